/*
 * Holds the role-selection page: a refresh timer and three Login_Role_Info entries allocated up
 * front. init zeroes the timer, passes roles to SuperMethod.memset, then nulls it.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.cGame.SuperMethod;

/**
 * 人物Xy_PAGE_SelRole 缓冲页信息
 * 
 */
public final class Xy_PAGE_SelRole implements SuperBean {

	/** 创建刷新计时 int */
	public int cr_timer;
	/** 人物信息 Login_Role_Info[3] */
	public Login_Role_Info[] roles;

	public Xy_PAGE_SelRole() {
		roles = Login_Role_Info.createBeanArray(3);
	}

	public void init() {
		this.cr_timer = 0;
		SuperMethod.memset(this.roles);
		this.roles = null;
	}
}
