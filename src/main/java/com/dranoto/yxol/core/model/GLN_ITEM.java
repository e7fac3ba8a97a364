/*
 * Holds one laid-out content item with its box, type, line-break flag and charset index.
 */
package com.dranoto.yxol.core.model;

import com.dranoto.yxol.core.beans.SendData;

public final class GLN_ITEM
{
    public int	 x, y, w, h;			//坐标位置，宽,高
    public String content;				//内容
    public int    	 type;				//标识符类型
    public int    	 is_newLine;		//是否为新的一行
    public int	 charsetIndex;		//字符集索引
    public boolean	 isAction;
    /**
     * Each item gets its own SendData instance at construction.
     */
    public SendData subSendData=new SendData();

}
