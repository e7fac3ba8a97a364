/*
 * Holds a cloud's current map position and a destination. The position is exposed through
 * moveable, so code written against that interface can get and set it.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.ability.moveable;

public final class Clouds implements SuperBean, moveable {
	public int map_x = 0;
	public int map_y = 0;
	public int map_destination_x = 0;
	public int map_destination_y = 0;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		map_x = 0;
		map_y = 0;
		map_destination_x = 0;
		map_destination_y = 0;
	}
	
	/**
	 * 创建对象数组
	 */
	public static Clouds[] createBeanArray(int count) {
		final Clouds[] array = new Clouds[count];
		for(int i=0; i<count; i++) {
			array[i] = new Clouds();
		}
		return array;
	} 
	
	//moveable
	@Override
	public int getPosx() {
		return map_x;
	}
	@Override
	public int getPosy() {
		return map_y;
	}
	@Override
	public void setPosx(int posx) {
		this.map_x = posx;
	}
	@Override
	public void setPosy(int posy) {
		this.map_y = posy;
	}
	
}
