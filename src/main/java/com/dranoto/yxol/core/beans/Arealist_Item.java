/*
 * Holds one area-list entry in public fields. init() resets each field to zero or null so the
 * instance can be reused, and createBeanArray() returns an array with a new instance in every
 * slot.
 */
package com.dranoto.yxol.core.beans;

public final class Arealist_Item implements SuperBean{
	public int id = 0;
	public int style = 0;
	public int state = 0;
	public String smod_id = null;
	public int color = 0;
	public String descr = null;
	public String name = null;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		id = 0;
		style = 0;
		state = 0;
		smod_id = null;
		color = 0;
		descr = null;
		name = null;
	}
	
	/**
	 * 创建对象数组
	 */
	public static Arealist_Item[] createBeanArray(int count) {
		final Arealist_Item[] array = new Arealist_Item[count];
		for(int i=0; i<count; i++) {
			array[i] = new Arealist_Item();
		}
		return array;
	} 
	
}
