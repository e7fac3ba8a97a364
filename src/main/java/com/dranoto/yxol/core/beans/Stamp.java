/*
 * Keeps selection, progress and map-file state together with two info strings and a MapFileInfo
 * array; init returns every field to zero or null.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.model.MapFileInfo;

/**
 * 戳 Stamp Stamp
 * 
 */
public final class Stamp implements SuperBean {

	public int selectKey;
	public int select;
	public int selectSub;
	public int finishPercent;
	public int finishSum;
	public int mapInfoIndex, mapInfoSum;
	/** 标记字符 String */
	public String info_main = null;
	/**
	 * 标记2字符 String
	 */
	public String info_minor = null;
	/**
	 * 数据 MapFileInfo
	 */
	public MapFileInfo[] mapInfoArray = null;
	/** 是否需要更新地图 */
	public int update;

	public void init() {
		selectKey = 0;
		select = 0;
		selectSub = 0;
		finishPercent = 0;
		finishSum = 0;
		mapInfoIndex = 0;
		mapInfoSum = 0;
		update = 0;
		info_main = null;
		info_minor = null;
		// Only this field's reference is dropped, so any caller holding the same array still sees
		// its entries.
		mapInfoArray = null;
	}
}
