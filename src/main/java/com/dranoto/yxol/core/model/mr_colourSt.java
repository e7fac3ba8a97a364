/*
 * Three int fields b, g, r; the private constructor leaves outside code only the two shared static
 * instances.
 */
package com.dranoto.yxol.core.model;

public final class mr_colourSt
{
    public static mr_colourSt colorStTemp  = new mr_colourSt();
    public static mr_colourSt colorStTemp2 = new mr_colourSt();
    public int				  b, g, r;

    private mr_colourSt()
    {
    }
}
