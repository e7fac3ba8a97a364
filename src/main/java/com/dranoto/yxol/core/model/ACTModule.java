/*
 * Holds one image cut as four public ints: the x and y in the sheet, and the width and height.
 */
package com.dranoto.yxol.core.model;

/**
 * One cut of an action set's sprite sheet: where it lies in the image and its size.
 */
public final class ACTModule
{
	public int			x, y, w, h;

	public ACTModule(int _x, int _y, int _w, int _h)
	{
		x = _x;
		y = _y;
		w = _w;
		h = _h;
	}
}
