package com.dranoto.yxol.core.model;

import com.dranoto.yxol.core.beans.Xy_Menu;

/**
 * A list row. itemSum and optionSum count the entries used in their arrays.
 */
public final class ROW_DATA//行数据
{
    public int	x, y, w, h;			//坐标和外框
    public String name;					//名称
    public String descr;				//内容
    public int	icon;				//ICON
    public int	srcID;				//头像ID
    public ROW_ITEM itemDatas[];
    public int	itemSum;			//数量
    public int	color;				//颜色
    
    public Xy_Menu optionDatas[];			//选项数据
    public int		optionSum;			//选项个数
}
