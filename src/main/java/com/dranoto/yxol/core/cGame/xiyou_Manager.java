/*
 * Static bridge between the platform layer and the game: platform code registers network, IO,
 * drawing and input implementations into static fields that game code reads back through the
 * getters, and forwards init, paint, key, download and net-wait events into xiyou_game, xiyou_file
 * and SuperMethod. Text input arrives through getInputable, which stores the string and then sends
 * the key handler a type-6 event.
 */
package com.dranoto.yxol.core.cGame;

import com.dranoto.yxol.core.ability.Basicable;
import com.dranoto.yxol.core.ability.Drawable;
import com.dranoto.yxol.core.ability.IOable;
import com.dranoto.yxol.core.ability.Netable;
import com.dranoto.yxol.core.adapter.ENUM;

/**
 * Android 接口
 *
 */
public final class xiyou_Manager implements ENUM {

	private static Netable netable = null;
	private static IOable IOable = null;
	private static Drawable drawable = null;
	private static Basicable basicable = null;
	private static String inputText = "";

	/**
	 * 加载字符串
	 */
	public final static String XIYOU_LOADSTR(int stringIndex) {
		return SuperMethod.XIYOU_LOADSTR(stringIndex);
	}
	
	/**
	 * 
	 * 记录屏幕宽 高
	 */
	public static final void setPlatformData(int screenWidth, int screenHeight, int cln_ver, float _scale) {
		SuperMethod.setPlatformData(screenWidth, screenHeight, cln_ver, _scale);
	}

	/**
	 * 初始化游戏,调用Xiyou_game文件下 游戏初始化
	 */
	public final static void xiyouGameInit() {
		xiyou_game.xiyouGameInit();
	}

	public final static void xy_ui_flush() {
		xiyou_game.xy_ui_flush();
	}

	public final static void paintXiyouGame() {
		GameParser.read();
		xiyou_game.paintXiyouGame();
	}

	public final static void xiyouGameWinKeyHandler(int data, int type, int p1, int p2) {
		xiyou_game.xiyouGameWinKeyHandler(data, type, p1, p2);
	}

	public final static void reSetNetWait(boolean net_wait) {
		// xiyou_GIF.gif_paintArray reads this flag and removes the entry with showID 9900011 while
		// it is false.
		SuperMethod.xiyou_net_wait = net_wait;

	}

	public final static void registerAbility_Netable(Netable _netable) {
		netable = _netable;
	}

	public final static Netable getAbility_Netable() {
		return netable;
	}

	public final static void downloadFileOk(String fileName, int downloadState){
		xiyou_file.downloadFileOk(fileName, downloadState);
	}

	public final static void registerAbility_IOable(IOable _IOable) {
		IOable = _IOable;
	}

	public final static IOable getAbility_IOable() {
		return IOable;
	}

	public final static void registerAbility_Drawable(Drawable _drawable) {
		drawable = _drawable;
	}

	public final static Drawable getAbility_Drawable() {
		return drawable;
	}

	public final static void registerAbility_Inputable(Basicable _inputable) {
		basicable = _inputable;
	}

	public final static Basicable getAbility_Basicable() {
		return basicable;
	}

	public final static void getInputable(String editText) {
		inputText = editText;
		// Type 6 with p1 0 reports submitted text and inputableCancel sends p1 1. The text is
		// stored first, so it is already available to mrc_editGetText while the handler runs.
		xiyou_game.xiyouGameWinKeyHandler(-1, 6, 0, -1);
	}

	/**
	 * The handle is ignored; every caller gets the most recent text passed to getInputable.
	 */
	public final static String mrc_editGetText(int xy_localEditHandle) {
		return inputText;
	}

	public final static void inputableCancel() {
		xiyou_game.xiyouGameWinKeyHandler(-1, 6, 1, -1);
	}
}
