/*
 * Describes an image by size, data object and name; init resets every field to zero or null, and a
 * static factory builds arrays of fresh instances.
 */
package com.dranoto.yxol.core.model;

import com.dranoto.yxol.core.beans.SuperBean;

public final class BmpInfo implements SuperBean	//图象信息
{
    public int    width;				//图象宽
    public int    height;				//图象高
    public Object	pData;				//图象数据
    public String name;					//图象名
    public void init()
    {
        width  = 0;
        height = 0;
        pData  = null;
        name   = null;
    }

    /**
     * Every slot gets a new object, so no entry is null; size zero gives an empty array, a
     * negative size throws NegativeArraySizeException.
     */
    public static BmpInfo[] createBeanArray(int arraySize)
    {
        BmpInfo[] beanArray = new BmpInfo[arraySize];
        for (int i = 0; i < arraySize; i++)
        {
            beanArray[i] = new BmpInfo();
        }
        return beanArray;
    }
}
