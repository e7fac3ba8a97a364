/*
 * Holds two coordinate pairs of a page item plus an index; init zeroes all five fields.
 */
package com.dranoto.yxol.core.beans;

/**
 * 页面项坐标 page_item_Point
 * 
 */
public final class page_item_Point implements SuperBean {

	public int x1, y1;// 坐标
	/** 坐标2 int */
	public int x2, y2, index;// 坐标2

	public void init() {
		this.x1 = 0;
		this.y1 = 0;
		this.x2 = 0;
		this.y2 = 0;
		this.index = 0;
	}

	/**
	 * A size of zero yields an empty array, and a negative size throws NegativeArraySizeException.
	 */
	public static page_item_Point[] createBeanArray(int arraySize) {
		page_item_Point[] point = new page_item_Point[arraySize];
		for (int i = 0; i < arraySize; i++) {
			point[i] = new page_item_Point();
		}
		return point;
	}
}
