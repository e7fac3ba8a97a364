/*
 * Groups the potential cost for life, mana, attack and speed with the potential price; init sets
 * all five to zero.
 */
package com.dranoto.yxol.core.beans;

/**
 * 潜能消耗 Xy_ATTPOT_INFO
 * 
 */
public final class Xy_ATTPOT_INFO implements SuperBean{
	/** 潜能消耗生命; */
	public int hp_w;
	/** 潜能消耗法力; */
	public int mp_w;
	/** 潜能消耗攻击; */
	public int ap_w;
	/** 潜能消耗速度; */
	public int sp_w;
	/** 潜能的价钱 */
	public int potinfo_x;

	public void init() {
		this.hp_w = 0;
		this.mp_w = 0;
		this.ap_w = 0;
		this.sp_w = 0;
		this.potinfo_x = 0;
	}
}
