package com.dranoto.yxol.core.model;

/**
 * One piece of text inside a row.
 */
public final class ROW_ITEM//行元素
{
    public int	x, y, w, h;			//坐标和宽,高
    public String content;			//内容
    public int	type;				//类型
    public int	is_newLine;			//新的一行
}
