package com.dranoto.yxol.core.model;

/**
 * 保存玩家在某个地图上需要保存的状态信息。
 *  用于切换地图时记忆上一个地图的点.
 *  具体指，玩家经过此地图情况，
 *	包括:是否到达过此图，是否已经放置过地图显示，是否失败返回或被抓回某个重生点
 *
 */
public final class MapFileInfo
{
	public String				mapName;		// 地图的中文名
    public int                  mapID;
	public boolean				isFinish;		// 玩家是否经过此地图
	public boolean				isShowIcon;		// 是否已经放置过地图显示
}
