package com.quatevex.sqlite.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String DBNAME = "data.db";
	private static final int VERSION = 1;
	public DBOpenHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table t_caijidata (sid integer primary key,"
				+ "riqi varchar(50) DEFAULT '2018-01-01'," 
				 + "ID varchar(50) DEFAULT ''," 
				 + "bianma varchar(50) DEFAULT ''," 
				 + "zhuangtai varchar(20) DEFAULT '')");
		db.execSQL("create table t_system (sid integer primary key,"
				+ "CanShu varchar(20),Zhi varchar(20))");
		db.execSQL("insert into t_system(CanShu, Zhi) values('Number', '0')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('JiHuoMa', '0')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('ZhuCeMa', '0')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('YeWuYuan', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('IP', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('ServerIP', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('DuanKou', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('ZhangHao', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('MiMa', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('ShuJuKu', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('WangDianDaiMa', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('WangDianMingCheng', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('WangDianBianHao', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('GongHao', '')");
		db.execSQL("insert into t_system(CanShu, Zhi) values('MingCheng', '')");
		
		}	
	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
