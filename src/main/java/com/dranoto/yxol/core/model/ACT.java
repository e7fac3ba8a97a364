/*
 * Plain container for an animation set: an image buffer with its size, frames, modules, actions,
 * key frame indices and four margin values.
 */
package com.dranoto.yxol.core.model;

public final class ACT
{
	public Object	bmpBuf;			/// 图像数据BUF
	public int			bmpWidth;		/// 图像宽度
	public int			bmpHeight;		/// 图像高度
	public int			actFrameCount;	/// 帧数
	public ACTFrame[]   actFrame;

	public int			actModuleCount; /// 模块数
	public ACTModule[]  actModule;

	public int			actActionCount; /// 动作数
	public ACTAction[]  actAction;

	public int			keyFramesSum;
	/**
	 * Always 16 slots; keyFramesSum, like each count field here, is stored apart from its array,
	 * so nothing keeps them equal.
	 */
	public int[]			keyFrames=new int[16];

	public int			backGaugeLeft;
	public int			backGaugeRight;
	public int			backGaugeTop;
	public int			backGaugeBottom;
}
