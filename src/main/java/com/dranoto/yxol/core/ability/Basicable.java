package com.dranoto.yxol.core.ability;

/**
 * Platform services the core calls without depending on a particular device API.
 */
public interface Basicable {

	/**
	 * 垃圾回收
	 */
	void GC();

	/**
	 * 绘制版本信息
	 */
	void drawVersionInfo();

	/**
	 * 退出游戏
	 */
	void exitGame();

	/**
	 * 剩余内存空间
	 */
	int getFreeMemory();

	/**
	 * 获得平台名称
	 */
	String getPlatform();

	/**
	 * RMS剩余空间
	 */
	int getRmsSizeAvailable();

	/**
	 * 总内存空间
	 */
	int getTotalMemory();

	/**
	 * 跳转url
	 * 
	 * @param url
	 */
	void gotoURL(String url, boolean newWindow);

	/**
	 * 是否为触屏机器
	 */
	boolean isTouch();

	/**
	 * 打印日志
	 * 
	 * @param message
	 */
	void printLog(String message);

	/**
	 * 发送短信
	 * 
	 * @param address
	 *            对方手机号码
	 * @param data
	 *            短信内容
	 */
	void sendSMS(String address, String data);

	/**
	 * 显示本地输入框
	 * 
	 * @param title
	 *            输入框标题
	 * @param string
	 *            输入框内容
	 * @param maxSize
	 *            最大字符数
	 * @param constraints
	 *            输入框属性
	 */
	void xiyou_showLocalInput(String title, String string, int maxSize, int constraints);

}
