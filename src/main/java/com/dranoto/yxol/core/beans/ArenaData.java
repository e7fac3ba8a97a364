/*
 * Holds the setup for an arena fight: tile bounds, wait and auto-fight settings, both side names
 * and a fixed pool of Fighter slots.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

public final class ArenaData implements SuperBean {
	public boolean isCanToFighting = false;
	public int autoFight = 0;
	public int waitType = 0;
	public int type = 0;
	public int ID = 0;
	public int startTileX = 0;
	public int startTileY = 0;
	public int endTileX = 0;
	public int endTileY = 0;
	public int fighterSum = 0;
	public int autoFightOffx = 0;
	public int waitTime = 0;
	public int menuMask = 0;
	public String myName = null;
	public String otherName = null;
	/**
	 * Allocated once with eight Fighter instances. init() keeps this same array and passes it to
	 * SuperMethod.memset instead of allocating a new one, so any reference to the pool still
	 * points at it after a reset.
	 */
	public Fighter fighterDatas[] = Fighter.createBeanArray(8);
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		isCanToFighting = false;
		
		autoFight = 0;
		waitType = 0;
		type = 0;
		ID = 0;
		startTileX = 0;
		startTileY = 0;
		endTileX = 0;
		endTileY = 0;
		fighterSum = 0;
		autoFightOffx = 0;
		waitTime = 0;
		menuMask = 0;
		myName = null;
		otherName = null;
		SuperMethod.memset(fighterDatas);
	}
	
}
