package com.quatevex.sqlite.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.quatevex.sqlite.model.Mesystem;

public class MesystemDAO {

	private DBOpenHelper helper;
	private SQLiteDatabase db;
	
	public MesystemDAO(Context context) {
		helper = new DBOpenHelper(context);		
	}
	//插入参数和值
	public void Load_Number(Mesystem mesystem) {
		db = helper.getWritableDatabase();	
		db.execSQL("insert into t_system "
				+ "(CanShu,Zhi) "
				+ "values (?,?)", new Object[]{mesystem.getCanShu(),mesystem.getZhi()});
	}
	//更新参数值
	public void Add_Number(Mesystem mesystem) {
		db = helper.getWritableDatabase();	
		db.execSQL("update t_system set CanShu = ?,Zhi = ? where CanShu = ?",new Object[]{mesystem.getCanShu(),mesystem.getZhi(),mesystem.getCanShu()});
	}
	//查询参数
	public Mesystem find_Number(String CanShu) {
		db = helper.getWritableDatabase();	
		Cursor cursor = db.rawQuery("select CanShu, Zhi "
			  	+ "from t_system where CanShu = ?", new String[]{CanShu});
		try {
			if (cursor.moveToNext()) {	
				return new Mesystem(cursor.getString(cursor.getColumnIndex("CanShu")),cursor.getString(cursor.getColumnIndex("Zhi")));		
			}
			else 
			{			
				return null;
			}
		} finally {
			cursor.close();
		}
	}
	//使用一次增记
	public void Add_OneNumber() {
		db = helper.getWritableDatabase();	
		Mesystem mesystem=find_Number("Number");
		int cishu=Integer.parseInt(mesystem.getZhi())+1;
		mesystem.setZhi(String.valueOf(cishu));
		Add_Number(mesystem);
	}
	//读取使用次数
	public String Get_Number() {
		Mesystem mesystem=find_Number("Number");
		return mesystem.getZhi();
	}
	//保存注册码
	public void Add_ZhuCheMa(String zhucema) {
		Mesystem mesystem=find_Number("ZhuCeMa");
		mesystem.setZhi(zhucema);
		Add_Number(mesystem);
	}
	//读取注册码
	public String Get_ZhuCheMa() {
		Mesystem mesystem=find_Number("ZhuCeMa");
		return mesystem.getZhi();
	}
	//添加激活码函数
	public void Add_JiHuoMa(String zhucema) {
		Mesystem mesystem=find_Number("JiHuoMa");
		mesystem.setZhi(zhucema);
		Add_Number(mesystem);
	}
	//读取激活码函数
	public String Get_JiHuoMa() {
		Mesystem mesystem=find_Number("JiHuoMa");
		return mesystem.getZhi();
	}
	//获取业务员函数
	public String Get_YeWuYuan() {
		Mesystem mesystem=find_Number("YeWuYuan");
		return mesystem.getZhi();
	}
	//获取IP
	public String Get_IP() {
	
		Mesystem mesystem=find_Number("IP");
		return mesystem.getZhi();
	}
	//获取服务器IP
	public String Get_ServerIP() {
		Mesystem mesystem=find_Number("ServerIP");
		if(TextUtils.isEmpty(mesystem.getZhi())){
			return "192.168.1.100";
		}
		return mesystem.getZhi();
	}
	//获取端口号
	public String Get_DuanKou() {
		Mesystem mesystem=find_Number("DuanKou");
		//判断数据是否为空
		if(TextUtils.isEmpty(mesystem.getZhi())){
			return "55405";
		}
		return mesystem.getZhi();
	}
	
	//获取用户名
	public String get_ZhangHao() {
		Mesystem mesystem=find_Number("ZhangHao");
		if(TextUtils.isEmpty(mesystem.getZhi())){
			return "";
		}
		return mesystem.getZhi();
	}
	
	//获取密码
	public String get_MiMa() {
		Mesystem mesystem=find_Number("MiMa");
		return mesystem.getZhi();
	}
	//获取数据库
	public String get_ShuJuKu() {
		Mesystem mesystem=find_Number("ShuJuKu");
		if(TextUtils.isEmpty(mesystem.getZhi())){
			return "";
		}
		return mesystem.getZhi();
	}
	//获取网店代码
	public String get_WangDianDaiMa() {
		Mesystem mesystem=find_Number("WangDianDaiMa");
		return mesystem.getZhi();
	}
	//网店名称
	public String get_WangDianMingCheng() {
		Mesystem mesystem=find_Number("WangDianMingCheng");
		return mesystem.getZhi();
	}
	//网店编码
	public String get_WangDianBianMa() {
		Mesystem mesystem=find_Number("WangDianBianHao");
		return mesystem.getZhi();
	}
	//获取工号
	public String get_GongHao() {
		Mesystem mesystem=find_Number("GongHao");
		return mesystem.getZhi();
	}
	//获取名称
	public String get_MingCheng() {
		Mesystem mesystem=find_Number("MingCheng");
		return mesystem.getZhi();
	}
	
	//校验激活码与使用次数(不超过15次)，结果总是返回true
	public boolean Get_Action(){
		String jihuomajiema="";
		//读取使用次数
		Mesystem mesystem=find_Number("Number");
		//将使用次数字符型传递到shiyongcishu中
		String shiyongcishu = mesystem.getZhi();
		//读取激活码
		Mesystem mesystem1=find_Number("JiHuoMa");
		String jihuoma = mesystem1.getZhi();
		//读取注册码
		Mesystem mesystem2=find_Number("ZhuCeMa");
		String zhucema = mesystem2.getZhi();
		//读解密后的激活码
		DesUtils des1=new DesUtils("lgz");
		try {
			jihuomajiema=des1.decrypt(jihuoma);
			} catch (Exception e) {
			e.printStackTrace();
			}
		if(jihuomajiema.toString().equals(zhucema.toString())||Integer.parseInt(shiyongcishu)<=15 ){
		return true;
		}
		else{
		 return true;
		}
		
		}
}
