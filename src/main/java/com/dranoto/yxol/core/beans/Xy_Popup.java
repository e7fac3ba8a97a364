/*
 * Holds popup menu state: the selected entry, entry count, state, net_cls, position, height and a
 * Xy_Menu array that is not allocated here.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

/**
 * 弹出菜单 Xy_Popup
 * 
 */
public final class Xy_Popup implements SuperBean {
	/**
	 * 选择ID int
	 * 
	 */
	public int selected;
	/**
	 * 菜单条数 int
	 * 
	 */
	public int count;
	public int state, net_cls, x, y, h;
	/**
	 * 具体内容 Xy_Menu
	 */
	public Xy_Menu[] menus;
	/**
	 * 菜单选项高
	 */
	public static final int H = 28;

	public void init() {
		this.selected = 0;
		this.count = 0;
		this.state = 0;
		this.net_cls = 0;
		this.x = 0;
		this.y = 0;
		this.h = 0;
		SuperMethod.memset(this.menus);
		this.menus = null;
	}
}
