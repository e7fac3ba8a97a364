/*
 * Holds one frame: a state value and its sprites with their count.
 */
package com.dranoto.yxol.core.model;

public final class ACTFrame
{
    public int actSpriteState;		/// 状态
    public int actSpriteCount;	/// 插入帧数
    public ACTSprite[] actSprite;
}
