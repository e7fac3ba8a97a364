/*
 * Holds one animation instance: action, facing, current and maximum frame, layer, loop count,
 * auto-delete and shown flags, a screen position, and optional links to the Map_User_Info or
 * Fighter it belongs to. init() clears every field, links included, so a slot from
 * createBeanArray() can be reused.
 */
package com.dranoto.yxol.core.beans;

public final class GIF implements SuperBean{
	
	public int actionID = 0;
	public int face_to = 0;
	public int frameIndex = 0;
	public int max_frmae = 0;
	public int posType = 0;
	public int layer = 0;
	public int loop = 0;
	public boolean isAutoDel = false;
	public boolean isShowFinished = false;
	public boolean isShowScreen = false;
	public int screen_x = 0;
	public int screen_y = 0;
	public int showID = 0;
	public int actID = 0;
	public Map_User_Info actGamePlayer = null;
	public Fighter fighter = null;
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		actionID = 0;
		face_to = 0;
		frameIndex = 0;
		max_frmae = 0;
		posType = 0;
		layer = 0;
		loop = 0;
		isAutoDel = false;
		isShowFinished = false;
		isShowScreen = false;
		screen_x = 0;
		screen_y = 0;
		showID = 0;
		actID = 0;
		actGamePlayer = null;
		fighter = null;
	}
	
	/**
	 * 创建对象数组
	 */
	public static GIF[] createBeanArray(int count) {
		final GIF[] array = new GIF[count];
		for(int i=0; i<count; i++) {
			array[i] = new GIF();
		}
		return array;
	} 
	
}
