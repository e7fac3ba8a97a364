/*
 * Holds area-selection page state: a count, cloud_x, a top index and a 60-entry Arealist_Item
 * array built in the constructor. init zeroes the numbers, passes the array to SuperMethod.memset,
 * then drops it.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

/**
 * 选区页面信息 Xy_PAGE_SelArea
 * 
 */
public final class Xy_PAGE_SelArea implements SuperBean {

	public int count, cloud_x, page_top_index;
	/** 区列表 Arealist_Item[60] */
	public Arealist_Item[] arealist;

	public Xy_PAGE_SelArea() {
		arealist = Arealist_Item.createBeanArray(60);
	}

	public void init() {
		this.count = 0;
		this.cloud_x = 0;
		this.page_top_index = 0;
		SuperMethod.memset(this.arealist);
		this.arealist = null;
	}
}
