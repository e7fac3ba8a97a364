/*
 * Holds the current map's entry data: name, ID, tile bounds, position, entry mode, arena and
 * multi-map flags, a start time record and the doors in mapDoor.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.model.Map_Door;

public final class Map_Info implements SuperBean {
	public boolean isHasArenaBg = false;
	public boolean isMultiMap = false;
	public int startTileX = 0;
	public int startTileY = 0;
	public int endTileX = 0;
	public int endTileY = 0;
	public int entryMode = 0;
	public int mapDoorCount = 0;
	public int map_x = 0;
	public int map_y = 0;
	public int ID = 0;
	public int beginTimeRecord = 0;
	public String name = null;
	public Map_Door mapDoor[] = null;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		isHasArenaBg = false;
		isMultiMap = false;
		startTileX = 0;
		startTileY = 0;
		endTileX = 0;
		endTileY = 0;
		entryMode = 0;
		mapDoorCount = 0;
		map_x = 0;
		map_y = 0;
		ID = 0;
		beginTimeRecord = 0;
		name = null;
		// Each door's doorName and prompted are nulled before its slot is cleared, and then the
		// array is dropped. A null slot inside a non-null array throws NullPointerException here.
		if(mapDoor!=null){
			for(int i=0;i<mapDoor.length;i++){
				mapDoor[i].doorName = null;
				mapDoor[i].prompted = null;
				mapDoor[i] = null;
			}
			mapDoor = null;
		}
	}
	
}
