package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

/**
 * 菜单帧Xy_UI_Menu
 * 
 */
public final class Xy_UI_Menu implements SuperBean {
	/** 显示地图 int */
	public int prt_map;
	/** 宽 int */
	public int w;
	public int lay, p;
	/** lay数量 int */
	public int count_lay;
	/** 第一个索引 int */
	public int lay_first_index;
	/** 数量 int */
	public int count;
	/** 第二层y int */
	public int lay2_y;
	/** 主菜单 Xy_Menu[50] */
	public Xy_Menu[] menus;

	/**
	 * menus always holds fifty prefilled entries.
	 */
	public Xy_UI_Menu() {
		menus = Xy_Menu.createBeanArray(50);
	}

	public void init() {
		this.prt_map = 0;
		this.w = 0;
		this.lay = 0;
		this.p = 0;
		this.count_lay = 0;
		this.lay_first_index = 0;
		this.count = 0;
		this.lay2_y = 0;
		// Hands the entries to SuperMethod.memset but keeps the array reference, so menus stays
		// non-null after init.
		SuperMethod.memset(this.menus);
	}
}
