/*
 * Models one dialog option that carries an id, a state, a mission id, its text and the SendData to
 * send when the option is chosen.
 */
package com.dranoto.yxol.core.beans;

/**
 * Xy_Dialog_Sel 对话项
 * 
 */
public final class Xy_Dialog_Sel implements SuperBean {
	public int id;
	/**
	 * 状态 int
	 */
	public int state, mission_id;
	public String content;
	/** 数据 SendData */
	public SendData sendData;

	public Xy_Dialog_Sel() {
		sendData = new SendData();
	}

	public void init() {
		this.id = 0;
		this.state = 0;
		this.mission_id = 0;
		this.content = null;
		// Resets the owned SendData in place, which relies on the constructor having created it.
		this.sendData.init();
	}

	public static Xy_Dialog_Sel[] createBeanArray(int arraySize) {
		Xy_Dialog_Sel[] sel = new Xy_Dialog_Sel[arraySize];
		for (int i = 0; i < arraySize; i++) {
			sel[i] = new Xy_Dialog_Sel();
		}
		return sel;
	}
}
