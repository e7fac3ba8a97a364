/*
 * Holds a message box: text, type, size, time, image, selected index and draw and network flags,
 * with two button labels and two owned SendData objects, act and act_cancel. init() resets both
 * SendData objects in place instead of replacing them.
 */
package com.dranoto.yxol.core.beans;

public final class MsgBox implements SuperBean {
	public int draw_OK = 0;
	public int sel_index = 0;
	public int net_cls = 0;
	public int type = 0;
	public int h = 0;
	
	public int identifying = 0;
	public int size = 0;
	public int time = 0;
	
	public int imgid = 0;
	
	public String but_name = null;
	public String but_cancel_name = null;
	public String text = null;
	public SendData act = new SendData();
	public SendData act_cancel = new SendData();
	/**
	 * 初始化
	 */
	@Override
	public void init() {
		draw_OK = 0;
		sel_index = 0;
		net_cls = 0;
		type = 0;
		h = 0;
		identifying = 0;
		size = 0;
		time = 0;
		
		imgid = 0;
		but_name = null;
		but_cancel_name = null;
		text = null;
		act.init();
		act_cancel.init();
	}
	
}
