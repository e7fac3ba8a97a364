/*
 * Describes one menu entry: its type, its ID, the parent ID p_id, a name and the SendData issued
 * when it is selected.
 */
package com.dranoto.yxol.core.beans;

/**
 * 菜单 Xy_Menu
 * 
 */
public final class Xy_Menu implements SuperBean{

	/**
	 * 类型;问答 int
	 */
	public int type;
	/**
	 * 菜单ID; int
	 */
	public int ID;
	/**
	 * 上一级id; int
	 */
	public int p_id;

	public String name;// 菜单名称; String

	public SendData sendData;// ;数据 SendData

	public Xy_Menu() {
		sendData = new SendData();
	}

	public void init() {
		this.type = 0;
		this.ID = 0;
		this.p_id = 0;
		this.name = null;
		// The SendData object is kept and reset, so existing references to it stay valid across
		// init calls.
		this.sendData.init();
	}

	public static Xy_Menu[] createBeanArray(int arrayLength) {
		Xy_Menu[] menus = new Xy_Menu[arrayLength];
		for (int i = 0; i < arrayLength; i++) {
			menus[i] = new Xy_Menu();
		}
		return menus;
	}

}
