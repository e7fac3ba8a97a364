package com.dranoto.yxol.core.model;

import com.dranoto.yxol.core.beans.SendData;

/**
 * One tab page. itemFirstIndex to itemLastIndex mark the visible part of itemSum entries.
 */
public final class TAB//标签
{
    public int	ID;					//标识
    public int	option;				//选项
    public String title;			//标题
    public int	type;				//类型
    public int	tabImgPosX;			//标签图片的X坐标
    public int	tabImgPosY;			//标签图片的Y坐标
    public int	height;				//高度
    public boolean	isCanDoFocus;		//是否能成为焦点
    public int	focus;				//焦点
    public int	offy;				//坐标偏移
    public int	bg_color;			//背景色
    public ROW_DATA rowDatas[];			//行数据
    public GLN_ITEM itemDatas[];			//图标数据
    public int	itemFirstIndex;			//第一表项的下标
    public int	itemLastIndex;			//最后表项的下标
    public int	itemSum;				//表项的数量
	/**
	 * Each tab gets its own SendData instance.
	 */
	public SendData sendData=new SendData();

}
