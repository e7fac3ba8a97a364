/*
 * Places an animation by ID at byte x, y, plus an int map_y.
 */
package com.dranoto.yxol.core.model;

public final class AnimationApp
{
    /** 所构成这个Frame的动画ID */
    public byte	animationID;
    /** 这个Frame的x，y坐标 */
    public byte	x, y;
    /** 这个Frame在世界中的映射坐标 */
    public int	map_y;
}
