/*
 * Opens a DBOpenHelper on the given context at construction and keeps it in helper.
 */
package com.quatevex.sqlite.dao;

import android.content.Context;

/**
 * 离线记录，保存在 DBOpenHelper 的数据库中
 */
public class MelixiangjiluDAO {

	private DBOpenHelper helper;

	public MelixiangjiluDAO(Context context) {
		helper = new DBOpenHelper(context);
	}
}
