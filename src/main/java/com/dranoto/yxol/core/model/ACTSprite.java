/*
 * Places one module by ID at x, y with a byte mtrans; the constructor only stores the four values.
 */
package com.dranoto.yxol.core.model;

public final class ACTSprite
{
	public int			moduleID;	/// 所属模块ID
	public int            x, y;
	public byte			mtrans;

	public ACTSprite(int _moduleID, int _x, int _y, byte _mtrans)
	{
		moduleID = _moduleID;
		x        = _x;
		y        = _y;
		mtrans   = _mtrans;
	}
}
