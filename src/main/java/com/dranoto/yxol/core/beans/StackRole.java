/*
 * Holds one path-finding history entry, a distance paired with a Map_User_Info reference; init
 * clears both and createBeanArray allocates entries in bulk.
 */
package com.dranoto.yxol.core.beans;

/**
 * 寻路历史点结构 StackRole 寻路结构体
 * 
 */
public final class StackRole implements SuperBean{
	/** 距离 int */
	public int distance = 0;
	public Map_User_Info pRole = null;

    public void init() {
        distance = 0;
        // Only the reference is dropped, and the Map_User_Info object it pointed to is left
        // untouched.
        pRole = null;
    }

    public static StackRole[] createBeanArray(int arrayLength) {
         StackRole[] arrayBeans = new StackRole[arrayLength];
         for (int i = 0; i < arrayLength; i++) {
             arrayBeans[i] = new StackRole();
         }
         return arrayBeans;
     }
     
}
