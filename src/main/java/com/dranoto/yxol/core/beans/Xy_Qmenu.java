package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

/**
 * 快捷菜单 Xy_Qmenu
 * 
 */
public final class Xy_Qmenu implements SuperBean {
	/** 是否显示 true false */
	public boolean isShow;
	/** 是否绘制完成 int */
	public int draw_OK;
	/** 选择 int */
	public int sel;
	/** x int */
	public int x;
	/** y int */
	public int bg_y;// y
	/** 内容 Xy_Menu[9] */
	public Xy_Menu[] menus;

	/**
	 * menus always holds nine prefilled entries.
	 */
	public Xy_Qmenu() {
		menus = Xy_Menu.createBeanArray(9);
	}

	public void init() {
		this.isShow = false;
		this.draw_OK = 0;
		this.sel = 0;
		this.x = 0;
		this.bg_y = 0;
		// Hands the nine entries to SuperMethod.memset but keeps the array reference, so menus
		// stays non-null after init.
		SuperMethod.memset(this.menus);
	}
}
