/*
 * Pairs a button name with the SendData it issues; the constructor creates the SendData, and init
 * resets it in place.
 */
package com.dranoto.yxol.core.beans;

/**
 * 人物信息按钮 Xy_PLAYERINFO_BUT
 * 
 */
public final class Xy_PLAYERINFO_BUT implements SuperBean {

	/**
	 * 名称 String
	 */
	public String name;

	/**
	 * 发送数据 SendData
	 */
	public SendData sendData;

	public Xy_PLAYERINFO_BUT() {
		sendData = new SendData();
	}

	public void init() {
		this.name = null;
		this.sendData.init();
	}
}
