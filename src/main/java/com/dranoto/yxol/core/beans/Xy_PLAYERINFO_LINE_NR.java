/*
 * Describes one text line on the player info page: its style, content, action text and a SendData
 * created for each instance.
 */
package com.dranoto.yxol.core.beans;

/**
 * 人物信息行 Xy_PLAYERINFO_LINE_NR
 * 
 */
public final class Xy_PLAYERINFO_LINE_NR implements SuperBean {

	/** 风格 int */
	public int style;
	/** 行内容 String */
	public String nr;
	/**
	 * 操作内容 String
	 */
	public String act_nr;
	/**
	 * 发送数据 SendData
	 */
	public SendData sendData;

	public Xy_PLAYERINFO_LINE_NR() {
		sendData = new SendData();
	}

	public void init() {
		this.style = 0;
		this.nr = null;
		this.act_nr = null;
		// Unlike Xy_PLAYERINFO_BUT, init discards sendData instead of resetting it, so the field
		// is null afterwards.
		this.sendData = null;
	}

	public static Xy_PLAYERINFO_LINE_NR[] createBeanArray(int arrayLength) {
		Xy_PLAYERINFO_LINE_NR[] data = new Xy_PLAYERINFO_LINE_NR[arrayLength];
		for (int i = 0; i < arrayLength; i++) {
			data[i] = new Xy_PLAYERINFO_LINE_NR();
		}
		return data;
	}
}
