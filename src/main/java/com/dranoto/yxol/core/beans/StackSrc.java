/*
 * Records one stack source point: a time, a default-point flag, an ID and an ACT reference. init
 * zeroes the numbers, clears the flag and drops the ACT, and createBeanArray returns an array with
 * every slot already constructed.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.model.ACT;

/**
 * 历史点结构 StackSrc 堆栈源点结构
 * 
 */
public final class StackSrc implements SuperBean{
	public int time;
	/** 是否是默认的点 boolean */
	public boolean isDefSrc;
	public int ID;
	public ACT pData;

    public void init() {
        time       = 0;
        isDefSrc    = false;
        ID         = 0;
        pData       = null;
    }

    public static StackSrc[] createBeanArray(int arrayLength) {
         StackSrc[] arrayBeans = new StackSrc[arrayLength];
         for (int i = 0; i < arrayLength; i++) {
             arrayBeans[i] = new StackSrc();
         }
         return arrayBeans;
     }
}
