/*
 * Holds one page with tabs: title, current and default tab, TAB array, GLN_ITEM input and action
 * items, numeric selection data with a count, return and send flags, and an owned glnSendData.
 * init() zeroes the counters and flags, resets glnSendData in place, and sets the arrays and items
 * to null, so they stay null until new ones are assigned.
 */
package com.dranoto.yxol.core.beans;

import com.dranoto.yxol.core.model.GLN_ITEM;
import com.dranoto.yxol.core.model.TAB;

public final class GLN_PAGE implements SuperBean {
	public int whereFrom = 0;
	public int defActionType = 0;
	public int defTabID = 0;
	public int actSum = 0;
	public int NumSLTSum = 0;
	public int currTab = 0;
	public int pageSum = 0;
	public int isReturnToMap = 0;
	public int isNeedSendData = 0;
	public boolean isAction = false;
	public boolean isHasBack = false;
	public int ID = 0;
	public int moveTime = 0;
	public SendData glnSendData = new SendData();
	public int NumSLTDatas[] = null;
	public TAB subTabs[] = null;
	public GLN_ITEM input_item = null;
	public GLN_ITEM action_item = null;
	public String title = null;
	
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		whereFrom = 0;
		defActionType = 0;
		defTabID = 0;
		actSum = 0;
		NumSLTSum = 0;
		currTab = 0;
		pageSum = 0;
		isReturnToMap = 0;
		isNeedSendData = 0;
		isAction = false;
		isHasBack = false;
		ID = 0;
		moveTime = 0;
		glnSendData.init();
		NumSLTDatas = null;
		subTabs = null;
		input_item = null;
		action_item = null;
		title = null;
	}
	
}
