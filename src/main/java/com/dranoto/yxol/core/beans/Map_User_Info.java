/*
 * Holds a character on the map: appearance IDs such as clothes, weapon, mount, aircraft and
 * portrait, facing, action and AI type, current and destination map coordinates, frame offsets,
 * name and dialogue text. init() resets every field, and createBeanArray() fills an array with new
 * instances.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.ability.moveable;

public final class Map_User_Info implements SuperBean, moveable {
	public int sex = 0;
	public int type = 0;
	public int style = 0;
	public boolean isShowName = false;
	public int level = 0;
	public int roleType = 0;
	
	public String dialogue = null;
	public int map_x = 0;
	public int map_y = 0;
	public int map_destination_x = 0;
	public int map_destination_y = 0;
	public int hauntType = 0;
	public int face_to = 0;
	public int actionID = 0;
	public int clothesID = 0;
	public int weaponID = 0;
	public int mountID = 0;
	public int hint = 0;
	public int aircraftID = 0;
	public int portraitID = 0;
	public int AI = 0;
	public int ID = 0;
	public int actOffFrame = 0;
	public int flyFrame = 0;
	public String name = null;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		sex = 0;
		style = 0;
		isShowName = false;
		level = 0;
		roleType = 0;
		
		type = 0;
		hauntType = 0;
		face_to = 0;
		actionID = 0;
		AI = 0;
		
		clothesID = 0;
		weaponID = 0;
		mountID = 0;
		hint = 0;
		aircraftID = 0;
		portraitID = 0;
		ID = 0;
		dialogue = null;
		map_x = 0;
		map_y = 0;
		map_destination_x = 0;
		map_destination_y = 0;
		actOffFrame = 0;
		flyFrame = 0;
		name = null;
	}
	
	/**
	 * 创建对象数组
	 */
	public static Map_User_Info[] createBeanArray(int count) {
		final Map_User_Info[] array = new Map_User_Info[count];
		for(int i=0; i<count; i++) {
			array[i] = new Map_User_Info();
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
