/*
 * Mutable name/value pair; the no-argument constructor leaves both fields null until the setters
 * fill them.
 */
package com.quatevex.sqlite.model;

/**
 * 系统参数：t_system 表中的一行（参数名、值）
 */
public class Mesystem {
	private String CanShu;
	private String Zhi;

	public Mesystem() {
	}

	public Mesystem(String CanShu, String Zhi) {
		this.CanShu = CanShu;
		this.Zhi = Zhi;
	}

	public String getCanShu() {
		return CanShu;
	}

	public void setCanShu(String CanShu) {
		this.CanShu = CanShu;
	}

	public String getZhi() {
		return Zhi;
	}

	public void setZhi(String Zhi) {
		this.Zhi = Zhi;
	}
}
