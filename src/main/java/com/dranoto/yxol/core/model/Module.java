/*
 * Describes a rectangle cut from an image, given by an image ID and the ints x, y, w, h, which the
 * constructor only stores.
 */
package com.dranoto.yxol.core.model;

/**
 * 动画中各个用到的模块
 *
 */
public final class Module
{
    /** 这个Module是属于哪一个图象 */
    public byte	imgID;
    /** 切割这个Module时在这张图的坐标以及宽高 */
    public int    x, y, w, h;

    public Module(byte _imgID, int _x, int _y, int _w, int _h)
    {
        imgID = _imgID;
        x     = _x;
        y     = _y;
        w     = _w;
        h     = _h;
    }
}
