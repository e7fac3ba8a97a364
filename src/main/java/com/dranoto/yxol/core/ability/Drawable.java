package com.dranoto.yxol.core.ability;

import com.dranoto.yxol.core.model.Rect;

public interface Drawable {

	/**
	 * 显示图片方法
	 * 
	 * @param image
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param tx
	 * @param ty
	 * @param tw
	 * @param th
	 */
	void bitmapShowDAC(Object image, int x, int y, int w, int h, int tx, int ty, int tw, int th);

	/**
	 * Draws an image scaled by sx and sy at a float position. How anx and anchor are used depends
	 * on the implementing class.
	 */
	void bitmapShowDAC_Scale(Object image, float x, float y, float sx, float sy, float anx, int anchor);

	/**
	 * 绘制直线
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param color
	 */
	void drawLine(int x1, int y1, int x2, int y2, int color);

	/**
	 * 绘制点
	 * @param x
	 * @param y
	 * @param intARGB
	 */
	void drawPoint(int x, int y, int intARGB);

	/**
	 * 绘制一个面积区域
	 * @param nPosX X轴位置
	 * @param nPosY Y轴位置
	 * @param nWidth 横向宽度
	 * @param nHeight 纵向高度
	 * @param nColor 颜色
	 */
	void drawRectArea(int nPosX, int nPosY, int nWidth, int nHeight, int nColor);

	/**
	 * 绘制一个矩形线条
	 * @param nPosX X轴位置
	 * @param nPosY Y轴位置
	 * @param nWidth 横向宽度
	 * @param nHeight 纵向高度
	 * @param nColor 颜色
	 */
	void drawRectLine(int nPosX, int nPosY, int nWidth, int nHeight, int nColor);

	/**
	 * Plain text drawing clipped to rect, with rows limiting the lines drawn.
	 */
	void drawString(String string, int x, int y, Rect rect, int rows, int color);

	/**
	 * 绘制左对齐文本
	 * 
	 * @param string
	 * @param x
	 * @param y
	 * @param rect
	 * @param row
	 * @param color
	 * @param nFlag
	 */
	void drawTextLeft(String string, int x, int y, Rect rect, int row, int color, int nFlag);

	/**
	 * 绘制右对齐文本
	 * @param string
	 * @param x
	 * @param y
	 * @param rect
	 * @param row
	 * @param color
	 * @param nFlag
	 */
	void drawTextRight(String string, int x, int y, Rect rect, int row, int color, int nFlag);

	/**
	 * Height of one line of text; the measure methods below set the layout for the drawText calls.
	 */
	int getStringHeight();

	int getStringRow(String string, int maxWidth);

	int getStringWidth(String string);

	int getTextHeight(int row);

	/**
	 * 获得所占行数
	 * @param string
	 * @param maxWidth
	 * @param nFlag
	 * @return
	 */
	int getTextRow(String string, int maxWidth, int nFlag);

	int getTextWidth(String string, int nFlag);

	/**
	 * 设置地图内部显示
	 */
	void setMapShow();

}
