/*
 * Holds one chat room's type, paging and loading flags, plus a fixed buffer of forty Chat_Item
 * entries. init() keeps that buffer and hands it to SuperMethod.memset.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

public final class ChatRoom implements SuperBean {
	public int type = 0;
	public int new_flag = 0;
	public int list_loading = 0;
	public boolean reFresh = false;
	public int list_page = 0;
	public int list_h = 0;
	public int size = 0;
	/**
	 * init() does not touch this field, so its value survives a reset.
	 */
	public int AREA_Y;
	public Chat_Item item[] = Chat_Item.createBeanArray(40);
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		type = 0;
		new_flag = 0;
		list_loading = 0;
		reFresh = false;
		list_page = 0;
		list_h = 0;
		size = 0;
		SuperMethod.memset(item);
	}
	
}
