/*
 * Holds a download request's map name or list of map names, file count, icon ID, info text and
 * back state, all cleared by init() for reuse.
 */
package com.dranoto.yxol.core.beans;

public final class DownloadFile implements SuperBean{
	public int backState;
	public int fileSum;
	public int iconID;
	public String[] mapNameArray;
	public String mapName;
	public String info;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		backState = 0;
		fileSum = 0;
		iconID = 0;
		mapNameArray = null;
		mapName = null;
		info = null;
	}
	
}
