/*
 * Holds an animation's frames; the byte count caps out at 127.
 */
package com.dranoto.yxol.core.model;

/**
 * 地图上显示的一组随时间的变化动画
 *
 */
public final class Animation
{
    /** 这个动画模块的总帧数 */
    public byte	frameCount;
    public Frame frame[];
}
