package com.quatevex.sqlite.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quatevex.sqlite.model.MeCaiJiData;

import java.util.ArrayList;
import java.util.List;

public class MeCaiJiDataDAO {

	private DBOpenHelper helper;
	private SQLiteDatabase db;
	
	public MeCaiJiDataDAO(Context context) {
		helper = new DBOpenHelper(context);		
	}
	//判断是否有此号码
	public boolean IsNothingbianma(String bianma){
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select bianma from t_caijidata "
			  	+ "where bianma = ? ", new String[]{bianma});
		try {
			return cursor.moveToNext();
		} finally {
			cursor.close();
		}
	}
	//获取最后一条数据
	public MeCaiJiData GetOnelastdata(){
		db = helper.getWritableDatabase();
			Cursor cursor = db.rawQuery("select riqi,ID,bianma,zhuangtai "
				  	+ "from t_caijidata order by sid desc limit 0,1", null);
		try {
			if (cursor.moveToNext()) {		
				return new MeCaiJiData(cursor.getString(cursor.getColumnIndex("riqi") ),cursor.getString(cursor.getColumnIndex("ID")),cursor.getString(cursor.getColumnIndex("bianma")),cursor.getString(cursor.getColumnIndex("zhuangtai")));				
			}
			else 
			{			
				return null;
			}
		} finally {
			cursor.close();
		}
	}
	//查询编码有没有
	public MeCaiJiData GetOnebianma(String CanShu)
	{
		db = helper.getWritableDatabase();
	    Cursor cursor = db.rawQuery("select riqi,ID,bianma,zhuangtai "
			  	+ "from t_caijidata where bianma = ?", new String[]{CanShu});
		try {
			if (cursor.moveToNext()) {			
				return new MeCaiJiData(cursor.getString(cursor.getColumnIndex("riqi") ),cursor.getString(cursor.getColumnIndex("ID")),cursor.getString(cursor.getColumnIndex("bianma")),cursor.getString(cursor.getColumnIndex("zhuangtai")));		
			}
			else 
			{			
				return null;
			}
		} finally {
			cursor.close();
		}
	}
	
	//添加数据
	public void add(MeCaiJiData meCaiJiData) {
		db = helper.getWritableDatabase();
		db.execSQL("insert into t_caijidata "
				+ "(riqi,ID,bianma,zhuangtai) "
				+ "values (?,?,?,?)", new Object[]{meCaiJiData.getriqi() ,meCaiJiData.getID(), meCaiJiData.getbianma(),meCaiJiData.getzhuangtai()});
	}
	
	//更改数据
	public void update(MeCaiJiData meCaiJiData) {
	db = helper.getWritableDatabase();
	db.execSQL("update t_caijidata set riqi = ?,ID = ?,bianma = ?,zhuangtai = ? where bianma = ? ",
		new Object[]{meCaiJiData.getriqi() ,meCaiJiData.getID(),meCaiJiData.getbianma(),meCaiJiData.getzhuangtai(),meCaiJiData.getbianma()});
	}
		//Update status
	public void updatezhuangtai(String ID) {
		db = helper.getWritableDatabase();
		db.execSQL("update t_caijidata set zhuangtai = ? where ID = ? ",
			new Object[]{"已上传",ID});
		}
	//删除数据
		public void delete(String ID) {
			SQLiteDatabase database = helper.getWritableDatabase();
			database.execSQL("delete from t_caijidata where ID = ? ", new String[]{ID});
		
		}	
		//按状态查询数据
		public List<MeCaiJiData> getScrollData(String myzhuangtai) {
			List<MeCaiJiData> list = new ArrayList<>();
			db = helper.getWritableDatabase();
			Cursor cursor = db.rawQuery("select riqi,ID,bianma,zhuangtai "
					+ "from t_caijidata where zhuangtai = ?",new String[]{myzhuangtai});
			while (cursor.moveToNext()) {
				list.add(new MeCaiJiData(cursor.getString(cursor.getColumnIndex("riqi") ),cursor.getString(cursor.getColumnIndex("ID")),cursor.getString(cursor.getColumnIndex("bianma")),cursor.getString(cursor.getColumnIndex("zhuangtai"))));
			}
			cursor.close();
			return list;		
		}
			
}
