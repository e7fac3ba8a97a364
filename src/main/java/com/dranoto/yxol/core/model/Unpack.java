/*
 * Reads values in sequence from a byte array through a cursor that each read moves forward.
 * setData must come before any read, since every read dereferences data; both setData and init put
 * the cursor back at zero. When too few bytes remain, a read still advances the cursor by its full
 * width and returns zero, an empty string or null instead.
 */
package com.dranoto.yxol.core.model;

import com.dranoto.yxol.core.cGame.SuperMethod;

import java.io.UnsupportedEncodingException;

public final class Unpack
{
    private int	pos = 0;
    private byte[] data = null;

    public void init()
    {
        pos   = 0;
        data  = null;
    }
    public void setData(byte[] _data)
    {
        pos=0;
        data  = _data;
    }

    public int getPos()
    {
        return pos;
    }

    public final boolean unpack_GET_Boolean()
    {
        return unpack_GET_B() != 0;
    }

    public final int unpack_GET_B()
    {
        int get_uint8_B = 0;

        if (pos <= data.length - 1)
        {
            get_uint8_B = SuperMethod.get_uint8_B(data[0 + pos++]);
        }
        else
        {
            pos += 1;
        }

        return get_uint8_B;
    }

    public final int unpack_GET_H()
    {
        int get_uint16_H = 0;

        // Needs two bytes left: with length 10, pos 8 reads, pos 9 returns zero and moves to 11.
        if (pos <= data.length - 2)
        {
            // Bytes are passed from the higher offset to the lower.
            get_uint16_H = SuperMethod.get_uint16_H(data[1 + pos],
                                                    data[0 + pos]);
            pos += 2;
        }
        else
        {
            pos += 2;
        }

        return get_uint16_H;
    }

    public final int unpack_get_i()
    {
        int get_int32_i = 0;

        if (pos <= data.length - 4)
        {
            get_int32_i = SuperMethod.get_int32_i(data[3 + pos],
                                                  data[2 + pos],
                                                  data[1 + pos],
                                                  data[0 + pos]);
            pos += 4;
        }
        else
        {
            pos += 4;
        }

        return get_int32_i;
    }

    public final String unpack_GET_P(int len)
    {
        String str = "";

        if (pos <= data.length - len)
        {
            try
            {
                // Decodes len bytes as GB2312; if that charset is missing, the stack trace is
                // printed and an empty string returned, yet the cursor still advances.
                str = new String(data, pos, len, "GB2312");
            }
            catch (UnsupportedEncodingException ex)
            {
                ex.printStackTrace();
            }

            pos += len;
        }
        else
        {
            pos += len;
        }

        return str;
    }

    public final byte[] unpack_get_p(int srcPos, int len)
    {
        byte[] bs = null;

        if (pos <= data.length - len)
        {
            bs = new byte[len];
            // Copies len bytes starting at the caller's srcPos into a new array; the cursor moves
            // by len either way.
            System.arraycopy(data, srcPos, bs, 0, len);
            pos += len;
        }
        else
        {
            pos += len;
        }

        return bs;
    }
}
