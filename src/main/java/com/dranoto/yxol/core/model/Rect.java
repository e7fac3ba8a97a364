/*
 * Holds a rectangle as four public ints. The copying setRect takes over the other rectangle's four
 * values, so later changes to either one do not affect the other.
 */
package com.dranoto.yxol.core.model;

/**
 * A rectangle by its top-left corner and size. A negative field marks it as invalid.
 */
public final class Rect
{
	public int x, y, w, h;

	public Rect()
	{
	}

	public Rect(int _x, int _y, int _w, int _h)
	{
		setRect(_x, _y, _w, _h);
	}

	public void setRect(int _x, int _y, int _w, int _h)
	{
		x = _x;
		y = _y;
		w = _w;
		h = _h;
	}

	public void setRect(Rect other)
	{
		setRect(other.x, other.y, other.w, other.h);
	}
}
