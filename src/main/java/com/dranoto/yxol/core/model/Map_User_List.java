package com.dranoto.yxol.core.model;

/**
 * Paging state for a player list: page size, selection and start offset.
 */
public final class Map_User_List//地图玩家列表
{
    public int	type;				//类型
    public String info;				//信息内容
    public int	currCounts;			//当前数量
    public int	seleIndex;			//选择索引
    public int	currPageMax;		//当前页数最大值
    public int	currIndex;			//当前的索引
    public int	startIndex;			//开始的索引
}
