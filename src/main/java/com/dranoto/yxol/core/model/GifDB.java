package com.dranoto.yxol.core.model;

/**
 * One entry of GIF data with its play time.
 */
public final class GifDB//GIF数据库
{
    public int	ID;				//数据ID
    public int	time;				//播放时间
    public Object 	pData;				//数据
}
