/*
 * Holds one composed frame as module placements with a byte count.
 */
package com.dranoto.yxol.core.model;

/**
 * 真正的动画Frame，由不同的图像合成
 *
 */
public final class Frame
{
    /** 这个Frame所用的动画数量 */
    public byte             moduleAppCount;
    public ModuleApp moduleApp[];
}
