/*
 * Holds a role's live stats, currency, VIP state, auto path-finding buffer and its Map_User_Info.
 * The constructor allocates the buffer and the nested object, and init zeroes the numbers.
 */
package com.dranoto.yxol.core.beans;

/**
 * User_Info 角色信息
 */
public final class User_Info implements SuperBean {
	public int wx;
	/** 自动寻路当前步数 int */
	public int autoPathFindingStep;
	/** 经验值 int */
	public int exp_w;
	public int roleMoveTime;

	public int hp;
	public int mp;
	public int hp_max;
	public int mp_max;
	/** 银币 int */
	public int silver;
	/** 金币 int */
	public int gold;
	public int exp;
	
	public int is_vip;
	
	public int vip_level;

	/** 寻路点对象 */
	public byte[] autoPath;
	public Map_User_Info mapUserInfo;

	public User_Info() {
		// Both reference fields are created here, so init can call mapUserInfo.init without a null
		// check.
		autoPath = new byte[88];
		mapUserInfo = new Map_User_Info();
	}

	public void init() {
		this.wx = 0;
		this.autoPathFindingStep = 0;
		this.exp_w = 0;
		this.roleMoveTime = 0;

		this.hp = 0;
		this.mp = 0;
		this.hp_max = 0;
		this.mp_max = 0;
		this.silver = 0;
		this.gold = 0;
		this.exp = 0;
		this.is_vip = 0;
		this.vip_level = 0;
		// A new 88-byte array replaces the old one rather than clearing it in place, so any other
		// holder of the old buffer keeps its contents.
		this.autoPath = new byte[88];
		this.mapUserInfo.init();
	}

	public static User_Info[] createBeanArray(int arrayLength) {
		User_Info[] arrayBeans = new User_Info[arrayLength];
		for (int i = 0; i < arrayLength; i++) {
			arrayBeans[i] = new User_Info();
		}
		return arrayBeans;
	}
}
