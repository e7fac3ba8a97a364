/*
 * Holds one information entry with a player flag, style, id, type, text and an owned SendData.
 * init resets that SendData in place rather than replacing it.
 */
package com.dranoto.yxol.core.beans;

/**
 * 信息项 Xy_INFO_Item
 * 
 */
public final class Xy_INFO_Item implements SuperBean {
	/**
	 * 是否是玩家 int
	 */
	public int isplayer, style, id, type;
	/** 文本信息 String */
	public String txt;
	/** 数据 SendData */
	public SendData sendData;

	public Xy_INFO_Item() {
		this.sendData = new SendData();
	}

	public void init() {
		isplayer = 0;
		type = 0;
		style = 0;
		id = 0;
		this.txt = null;
		this.sendData.init();
	}

	/**
	 * Each element gets its own SendData through the constructor, so no two items share one.
	 */
	public static Xy_INFO_Item[] createBeanArray(int arrayLength) {
		Xy_INFO_Item[] selItem = new Xy_INFO_Item[arrayLength];
		for (int i = 0; i < arrayLength; i++) {
			selItem[i] = new Xy_INFO_Item();
		}
		return selItem;
	}
}
