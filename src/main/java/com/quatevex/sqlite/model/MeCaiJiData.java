/*
 * Immutable holder: the four strings are set once in the constructor with no checks, so nulls pass
 * straight through to the getters.
 */
package com.quatevex.sqlite.model;

/**
 * 采集数据：t_caijidata 表中的一条记录
 */
public class MeCaiJiData {
	private String riqi;
	private String ID;
	private String bianma;
	private String zhuangtai;

	public MeCaiJiData(String riqi, String ID, String bianma, String zhuangtai) {
		this.riqi = riqi;
		this.ID = ID;
		this.bianma = bianma;
		this.zhuangtai = zhuangtai;
	}

	public String getriqi() {
		return riqi;
	}

	public String getID() {
		return ID;
	}

	public String getbianma() {
		return bianma;
	}

	public String getzhuangtai() {
		return zhuangtai;
	}
}
