/*
 * Describes one world-map site with image type, dtype, site id, coordinates, name and description.
 * init zeroes or nulls each field, and createBeanArray returns an array in which every slot is a
 * new instance.
 */
package com.dranoto.yxol.core.beans;

/**
 * 地图点 Xy_WorldMap_Item
 * 
 */
public final class Xy_WorldMap_Item implements SuperBean {

	/** 映射图片 int */
	public int img_type;
	/** 类型 int */
	public int dtype;
	public int site_id, x, y;
	/** 名称 String */
	public String name;
	/** 描述 String */
	public String descr;

	public void init() {
		this.img_type = 0;
		this.dtype = 0;
		this.site_id = 0;
		this.x = 0;
		this.y = 0;
		this.name = null;
		this.descr = null;
	}

	public static Xy_WorldMap_Item[] createBeanArray(int arraySize) {
		Xy_WorldMap_Item[] item = new Xy_WorldMap_Item[arraySize];
		for (int i = 0; i < arraySize; i++) {
			item[i] = new Xy_WorldMap_Item();
		}
		return item;
	}
}
