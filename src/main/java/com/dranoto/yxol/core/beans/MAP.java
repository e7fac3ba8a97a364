/*
 * Holds a loaded map: tile bounds and counts, pixel size, raw tile bytes in mapData, and arrays of
 * modules, animations and object and NPC animation placements, each with a count field beside it.
 * init() zeroes the counts and sizes, passes the sixteen-slot bmpInfo pool to SuperMethod.memset,
 * and nulls the other arrays, so they stay null until allocated again.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;
import com.dranoto.yxol.core.model.Animation;
import com.dranoto.yxol.core.model.AnimationApp;
import com.dranoto.yxol.core.model.BmpInfo;

public final class MAP implements SuperBean {
	public int imgNameCount = 0;
	public int moduleCount = 0;
	public int animationCount = 0;
	public int animationAppOBJCount = 0;
	public int animationAppNPCCount = 0;
	
	public int startTileX = 0;
	public int startTileY = 0;
	public int endTileX = 0;
	public int endTileY = 0;
	public int tile_x_count = 0;
	public int tile_y_count = 0;
	public int map_px_width = 0;
	public int map_px_height = 0;
	public int mapID = 0;
	
	/**
	 * init() leaves these two counts as they are, so they keep their last values across a reset.
	 */
	public int currTileXcount;
	public int currTileYcount;
	public BmpInfo bmpInfo[] = BmpInfo.createBeanArray(16);
	public byte mapData[] = null;
	public com.dranoto.yxol.core.model.Module mapModule[] = null;
	public Animation animation[] = null;
	public AnimationApp animationAppOBJ[] = null;
	public AnimationApp animationAppNPC[] = null;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		imgNameCount = 0;
		moduleCount = 0;
		animationCount = 0;
		animationAppOBJCount = 0;
		animationAppNPCCount = 0;
		
		startTileX = 0;
		startTileY = 0;
		endTileX = 0;
		endTileY = 0;
		tile_x_count = 0;
		tile_y_count = 0;
		map_px_width = 0;
		map_px_height = 0;
		mapID = 0;
		SuperMethod.memset(bmpInfo);
		mapData = null;
		mapModule = null;
		animation = null;
		animationAppOBJ = null;
		animationAppNPC = null;
	}
	
}
