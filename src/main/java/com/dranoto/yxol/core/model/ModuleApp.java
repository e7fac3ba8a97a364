/*
 * Places one module by byte ID at byte x, y.
 */
package com.dranoto.yxol.core.model;

public final class ModuleApp
{
    /** 拆分一个图模块的序列号 */
    public byte	moduleID;
    /** 这个模块在图中的位置	 */public byte x, y;
}
