/*
 * Pairs a dialog type with its text; init resets both, and createBeanArray returns an array with
 * every slot already constructed.
 */
package com.dranoto.yxol.core.beans;

/**
 * 对话 Xy_Dialog
 * 
 */
public final class Xy_Dialog implements SuperBean {
	public int type;
	public String dialog;

	public void init() {
		this.type = 0;
		this.dialog = null;
	}

	public static Xy_Dialog[] createBeanArray(int arraySize) {
		Xy_Dialog[] dia = new Xy_Dialog[arraySize];
		for (int i = 0; i < arraySize; i++) {
			dia[i] = new Xy_Dialog();
		}
		return dia;
	}
}
