package com.dranoto.yxol.core.model;

/**
 * A door's position, target exit and level gate.
 */
public final class Map_Door//地图门信息
{
    public int	mapDoorX;			//地图门X坐标
    public int	mapDoorY;			//地图门Y坐标
    public int	mapDoorID;			//地图门ID
    public String	doorName;			//地图门名字
    public int	state;				//门的状态
    public int	exitID;				//出口ID
    public int	minimumLevelLimit;	//最小等级
    public boolean	notChangMap;
    public String prompted;
    public int        showTime;
}
