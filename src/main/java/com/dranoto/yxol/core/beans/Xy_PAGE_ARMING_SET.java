/*
 * Holds equipment page state: level, selection state, layout sizes, potential values, a name, six
 * profile ids, a SendData and two Xy_Arming_info arrays. The constructor allocates profile_id,
 * sendData and a 50-entry arming_infos, while arming_type_index1 is not allocated here. init
 * zeroes the numbers, resets sendData, and passes arming_infos to SuperMethod.memset before
 * dropping it.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

/**
 * 装备 Xy_PAGE_ARMING_SET
 * 
 */
public final class Xy_PAGE_ARMING_SET implements SuperBean {
	public int lvl;
	/** 装备选择状态 int */
	public int xy_page_arming_sel_state;
	public int roletype;
	/** 信息宽 int */
	public int xy_page_bg_w;
	/** 标题高 int */
	public int xy_page_tit_h;
	/** 潜力选择宽 int */
	public int xy_page_potsel_w;
	/** 跑马Y int */
	public int xy_page_titinfo_y;
	public int xy_page_scan_y;
	public int xy_page_arming_sel;
	/** 选择装备第一级的数量 int */
	public int xy_page_arming_type_count;
	/** 显示序号 int */
	public int xy_page_arming_type_sel_page_index;

	public int xy_page_pot_info_hp;
	public int xy_page_pot_info_mp;
	public int xy_page_pot_info_ap;
	public int xy_page_pot_info_sp;
	public int xy_page_pot_info_df;
	public int xy_page_pot_info_fz;
	/** 名称 String */
	public String name;
	/** int[6] */
	public int[] profile_id;

	public SendData sendData;
	public Xy_Arming_info[] arming_type_index1;
	/** 装备信息 Xy_Arming_info[50] */
	public Xy_Arming_info[] arming_infos;

	public Xy_PAGE_ARMING_SET() {
		profile_id = new int[6];
		this.sendData = new SendData();
		this.arming_infos = Xy_Arming_info.createBeanArray(50);
	}

	public void init() {
		this.lvl = 0;
		this.xy_page_arming_sel_state = 0;
		this.roletype = 0;
		this.xy_page_bg_w = 0;
		this.xy_page_tit_h = 0;
		this.xy_page_potsel_w = 0;
		this.xy_page_titinfo_y = 0;
		this.xy_page_scan_y = 0;
		this.xy_page_arming_sel = 0;
		this.xy_page_arming_type_count = 0;
		this.xy_page_arming_type_sel_page_index = 0;

		this.xy_page_pot_info_hp = 0;
		this.xy_page_pot_info_mp = 0;
		this.xy_page_pot_info_ap = 0;
		this.xy_page_pot_info_sp = 0;
		this.xy_page_pot_info_df = 0;
		this.xy_page_pot_info_fz = 0;
		this.name = null;
		// Clears the existing six slots in place, so profile_id keeps its length across init.
		for (int i = 0; i < profile_id.length; i++) {
			this.profile_id[i] = 0;
		}
		this.sendData.init();
		this.arming_type_index1 = null;
		SuperMethod.memset(this.arming_infos);
		// After init arming_infos is null, so a new array must be assigned before its entries are
		// read again.
		this.arming_infos = null;
	}
}
