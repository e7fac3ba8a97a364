/*
 * Stores one world-map line as a type plus the endpoints (x1, y1) and (x2, y2); init zeroes all
 * five, and createBeanArray pre-fills arrays.
 */
package com.dranoto.yxol.core.beans;

/**
 * 地图线 Xy_WorldMap_Line
 * 
 */
public final class Xy_WorldMap_Line implements SuperBean {

	/** 类型 int */
	public int type;
	public int x1, y1, x2, y2;

	public void init() {
		this.type = 0;
		this.x1 = 0;
		this.y1 = 0;
		this.x2 = 0;
		this.y2 = 0;
	}

	public static Xy_WorldMap_Line[] createBeanArray(int arraySize) {
		Xy_WorldMap_Line[] line = new Xy_WorldMap_Line[arraySize];
		for (int i = 0; i < arraySize; i++) {
			line[i] = new Xy_WorldMap_Line();
		}
		return line;
	}
}
