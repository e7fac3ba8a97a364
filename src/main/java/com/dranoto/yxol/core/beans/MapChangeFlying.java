/*
 * Holds a flight between maps: destination map ID, name and coordinates, the aircraft ID, and the
 * flying players with an index and a count. init() clears all of these but leaves PC alone, so
 * that FlyingRole object survives a reset.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.model.FlyingRole;

public final class MapChangeFlying implements SuperBean {
	public int flyPlayersSUM = 0;
	public int playersIndex = 0;
	public int aircraftID = 0;
	public int map_destination_x = 0;
	public int map_destination_y = 0;
	public int mapID = 0;
	public String mapName = null;
	public FlyingRole player[] = null;
	/**
	 * 我的信息
	 */
	public FlyingRole PC = new FlyingRole();
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		flyPlayersSUM = 0;
		playersIndex = 0;
		aircraftID = 0;
		map_destination_x = 0;
		map_destination_y = 0;
		mapID = 0;
		mapName = null;
		player = null;
	}
	
}
