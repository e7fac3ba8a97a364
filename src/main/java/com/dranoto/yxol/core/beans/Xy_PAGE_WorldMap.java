/*
 * Keeps world map page state: map offsets, line and site counts, selection, sizes, an image
 * object, a title, and fixed arrays of 12 clouds, 50 lines and 50 sites. The constructor fills all
 * three arrays. init zeroes the scalars and passes each array to SuperMethod.memset before nulling
 * it.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

/**
 * 世界地图 Xy_PAGE_WorldMap
 * 
 */
public final class Xy_PAGE_WorldMap implements SuperBean {

	public int type, map_x, map_y, map_t_x, map_t_y;
	public int map_line_count, map_site_count;
	/** 地点信息 int */
	public int sel_index, sel_site_id;
	/** 背景界面高 int */
	public int xy_page_bg_h, scr_id;
	public Object cloud_img_date;
	/** 标题信息 String */
	public String title;
	/** 云 Xy_WorldMap_Item[12] */
	public Xy_WorldMap_Item[] cloud;
	/** 地图线条 Xy_WorldMap_Line[50] */
	public Xy_WorldMap_Line[] map_line;
	/** 地图地点 Xy_WorldMap_Item[50] */
	public Xy_WorldMap_Item[] map_site;

	public Xy_PAGE_WorldMap() {
		cloud = Xy_WorldMap_Item.createBeanArray(12);
		map_line = Xy_WorldMap_Line.createBeanArray(50);
		map_site = Xy_WorldMap_Item.createBeanArray(50);
	}

	public void init() {
		this.type = 0;
		this.map_x = 0;
		this.map_y = 0;
		this.map_t_x = 0;
		this.map_t_y = 0;
		this.map_line_count = 0;
		this.map_site_count = 0;
		this.sel_index = 0;
		this.sel_site_id = 0;
		this.xy_page_bg_h = 0;
		this.scr_id = 0;
		this.cloud_img_date = null;
		this.title = null;
		SuperMethod.memset(this.cloud);
		SuperMethod.memset(this.map_line);
		SuperMethod.memset(this.map_site);
		// The arrays are nulled only after all three memset calls, so each call still receives its
		// array.
		this.cloud = null;
		this.map_line = null;
		this.map_site = null;
	}
}
