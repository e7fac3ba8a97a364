/*
 * Declares init, the reset operation provided by the beans that implement this interface.
 */
package com.dranoto.yxol.core.beans;

public interface SuperBean {
    /**
     * 把对象中的成员基本类型数值、数组数值全部初始化为初始值
     */
    public void init();
}
