/*
 * Holds potential-allocation page state: spare potential, level, layout sizes, base and added
 * potential per stat, player stat values, ids, a cost record, two strings and a SendData. The
 * constructor creates the Xy_ATTPOT_INFO and the SendData. init zeroes every number and sets every
 * reference to null, including those two owned objects.
 */
package com.dranoto.yxol.core.beans;

/**
 * 潜能 Xy_PAGE_ATTPOT_INFO
 * 
 */
public final class Xy_PAGE_ATTPOT_INFO implements SuperBean {
	/** 多余潜能 int */
	public int wx;
	/** 等级 int */
	public int lvl;
	/** 信息宽 int */
	public int xy_page_bg_w;
	/** 标题高 int */
	public int xy_page_tit_h;
	/** 潜力选择宽 int */
	public int xy_page_potsel_w;
	/** 跑马Y int */
	public int xy_page_titinfo_y;
	/** 潜能攻击p int */
	public int xy_page_pot_att_p;
	public int xy_page_pot_hp_p;
	public int xy_page_pot_ap_p;
	public int xy_page_pot_mp_p;
	public int xy_page_pot_sp_p;

	public int xy_page_pot_hp_p_add;
	public int xy_page_pot_ap_p_add;
	public int xy_page_pot_mp_p_add;
	public int xy_page_pot_sp_p_add;
	public int xy_page_pot_info_hp;
	public int xy_page_pot_info_mp;
	public int xy_page_pot_info_ap;
	public int xy_page_pot_info_sp;
	public int xy_page_pot_info_df;
	public int xy_page_pot_info_fz;

	public int fj_id;
	public int roletype;
	public int head_id;
	/** 消耗潜能 Xy_ATTPOT_INFO */
	public Xy_ATTPOT_INFO attpot_info;
	/** 消耗类型 String */
	public String pot_type;
	/** 名称 */
	public String name;
	public SendData sendData;

	/**
	 * Only the cost record and the SendData are built here; pot_type and name start null.
	 */
	public Xy_PAGE_ATTPOT_INFO() {
		this.attpot_info = new Xy_ATTPOT_INFO();
		this.sendData = new SendData();
	}

	public void init() {
		this.wx = 0;
		this.lvl = 0;
		this.xy_page_bg_w = 0;
		this.xy_page_tit_h = 0;
		this.xy_page_potsel_w = 0;
		this.xy_page_titinfo_y = 0;
		this.xy_page_pot_att_p = 0;
		this.xy_page_pot_hp_p = 0;
		this.xy_page_pot_ap_p = 0;
		this.xy_page_pot_mp_p = 0;
		this.xy_page_pot_sp_p = 0;

		this.xy_page_pot_hp_p_add = 0;
		this.xy_page_pot_ap_p_add = 0;
		this.xy_page_pot_mp_p_add = 0;
		this.xy_page_pot_sp_p_add = 0;
		/**
		 * 玩家潜能
		 */
		this.xy_page_pot_info_hp = 0;
		this.xy_page_pot_info_mp = 0;
		this.xy_page_pot_info_ap = 0;
		this.xy_page_pot_info_sp = 0;
		this.xy_page_pot_info_df = 0;
		this.xy_page_pot_info_fz = 0;

		this.fj_id = 0;
		this.roletype = 0;
		this.head_id = 0;
		// These objects are dropped rather than reset, so after init attpot_info and sendData are
		// null until reassigned, unlike beans that call sendData.init.
		this.attpot_info = null;
		this.pot_type = null;
		this.name = null;
		this.sendData = null;
	}
}
