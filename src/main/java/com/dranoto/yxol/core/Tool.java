/*
 * Draws text one pixel at a time from a bitmap font file kept in one static buffer. draw_HZK12
 * loads that buffer on first use, then walks the byte string while handling line breaks and
 * clipping to ret. It sends each byte pair with the high bit set to draw_z_test and each printable
 * single byte to draw_zm_test. Both renderers read the static color that draw_HZK12 sets, and they
 * emit one drawPoint per set font bit through xiyou_Manager's drawable.
 */
package com.dranoto.yxol.core;

import com.dranoto.yxol.core.adapter.ENUM;
import com.dranoto.yxol.core.cGame.xiyou_Manager;
import com.dranoto.yxol.core.model.Rect;

import java.io.InputStream;

/**
 * 字符处理类
 *
 */
public class Tool implements ENUM {
	
	private static final String Font_url = "/pics/HZK12";
	/**
	 * Shared pen color: draw_HZK12 overwrites it on every call and both glyph renderers read it,
	 * so calling them directly uses the color of the last text drawn.
	 */
	public static int color = 0;
	private static int ZI_HEI = 14;
	/**
	 * Room for 8178 glyphs of 24 bytes each (12 rows of 2 bytes); bytes the read does not fill
	 * stay zero and draw nothing.
	 */
	private static byte[] font_buf = new byte[24 * 8178];
	
	private static boolean isInit = false;
	private static void initFontBuf(){
		// String.class resolves the leading-slash path from the classpath root.
		Class<?> clas = ("").getClass();
		InputStream ins = clas.getResourceAsStream(Font_url);

		if (null != ins) {
			try {
				// A single read call may return fewer bytes than the buffer holds, so reading
				// repeats until the buffer is full or the stream ends.
				int off = 0;
				int n;
				while (off < font_buf.length && (n = ins.read(font_buf, off, font_buf.length - off)) > 0) {
					off += n;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					ins.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Set even when the resource is missing or a read fails, so loading is tried only once.
		isInit = true;
	}
	
	void draw_HZK12(byte[] tmpB, int x, int y, Rect ret, int NEWLine, int color) {
		draw_HZK12(tmpB, x, y, ret, NEWLine, color, (byte) 0);
	}

	public static void draw_HZK12(byte[] tmpB, int x, int y, Rect ret, int NEWLine, int _color, byte pbq) {
		if(!isInit){
			initFontBuf();
		}
		int offset = 0;
		int offver = 0;
		boolean Auto_newLine = false; 
		color = _color;
		// idx advances inside each branch, not in the loop header; when a glyph does not fit and
		// wrapping is on, idx stays put, so the same glyph is retried on the next line.
		for (int idx = 0; idx < tmpB.length; ) {
			try {
				if(tmpB[idx] == '\r' && 
						(idx + 1 < tmpB.length ? tmpB[idx + 1] == '\r' : false) && 
						(idx + 2 < tmpB.length ? tmpB[idx + 2] == '\n' : false)){
					idx += 3;
					offver += ZI_HEI;
					offset = 0;
					x = ret.x;
					continue;
				}else if(!(tmpB[idx] != '\r' || !((idx + 1 < tmpB.length) && (tmpB[idx + 1] == '\n')))){
					idx += 2;
					offver += ZI_HEI;
					offset = 0;
					x = ret.x;
					continue;
				}else if(!(tmpB[idx] != '\n' || !((idx + 1 < tmpB.length) && (tmpB[idx + 1] == '\r')))){
					idx += 2;
					offver += ZI_HEI;
					offset = 0;
					x = ret.x;
					continue;
				}else if(!(tmpB[idx] != '\t' || !((idx + 1 < tmpB.length) && (tmpB[idx + 1] == ' ')))){
					idx += 2;
					continue;
				}else if(tmpB[idx] =='\r'){
					idx++;
					continue;
				}
                // A set high bit marks a two-byte code that takes 13 pixels; each byte is turned
                // from signed to unsigned, e.g. -80 becomes 176. A last high byte with no partner
                // is skipped.
                if ((tmpB[idx] & 0x80) != 0) {
                	if (idx + 1 < tmpB.length) {
                		if(!(x + offset + 13 > ret.w + ret.x|| y + offver + 14 > ret.y+ret.h)){
		                	draw_z_test((short) ((tmpB[idx]+128) + 128), (short) ((tmpB[idx+1]+128) + 128), x + offset, y + offver);
		                	idx += 2;
		                	offset+=13;
		                	Auto_newLine = false; 
                		}else{
                			Auto_newLine = true; 
                		}
                	}else{
                		idx += 2;
                	}
                } else {
                	if(x + offset + 8 > ret.w + ret.x|| y + offver + 14 > ret.y+ret.h){
            			Auto_newLine = true; 
                	}else{
                		if(tmpB[idx] >= 33 && tmpB[idx] <= 126){
        					draw_zm_test((short) (tmpB[idx] + 128), x + offset, y + offver);
        				}
	                	idx += 1;
	                	offset+=8;
	                	Auto_newLine = false;
                	}
                }
                // Bit 2 of NEWLine turns on wrapping, which stops once the next line's top plus 14
                // would pass the rect bottom; without it, drawing stops at the first glyph that
                // overflows.
                if ((NEWLine & 2) == 2) {
					if(Auto_newLine){
						offset = 0;
						x = ret.x;
						offver += ZI_HEI;	
					}
	                if (y + offver + 14 > ret.h + ret.y) {
						break;
					}
				} else {
					if(Auto_newLine){
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
    /**
     * Example: high 176, low 161 gives pyl = 24 * (94 * 15 + 0) = 33840; row i uses bytes pyl+2i
     * and pyl+2i+1, most significant bit leftmost, for columns 0-7 and 8-15. Indexes outside
     * font_buf are skipped.
     */
    static void draw_z_test(short high, short low, int x, int y) {
        int i, j;
        // GB2312 zone/position to glyph offset, 24 bytes per glyph
        int pyl = 24 * (94 * (high - 161) + low - 161);
        try {
	        for (i = 0; i < 12; i++) {
	            for (j = 0; j < 8; j++) {
	            	int index = i * 2 + pyl;
	            	if(index >= 0 && index < font_buf.length){
		                if (((font_buf[index]) & (1 << (7 - j))) != 0) {
		                    xiyou_Manager.getAbility_Drawable().drawPoint(x + j, y + i, color);
	                    }
	            	}
	            }
	            for (j = 0; j < 8; j++) {
	            	int index = i * 2 + pyl + 1;
	            	if(index >= 0 && index < font_buf.length){
		                if (((font_buf[index]) & (1 << (7 - j))) != 0) {
		                    xiyou_Manager.getAbility_Drawable().drawPoint(x + 8 + j, y + i, color);
		                }
	            	}
	            }
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        	return ;
		}
    
    }

    /**
     * Single-byte glyphs start 188 slots in: 'A' arrives as 193, so pyl = 24 * (193 - 161 + 188) =
     * 5280. Codes 161 to 254 from draw_HZK12 give offsets 4512 to 6744, all inside font_buf.
     */
    static void draw_zm_test(short code, int x, int y) {
        int i, j;
        int pyl = 24 * (code - 161 + 188);
        try {
			for (i = 0; i < 12; i++) {
				for (j = 0; j < 8; j++) {
					if (((font_buf[i * 2 + pyl]) & (1 << (7 - j))) != 0) {
							xiyou_Manager.getAbility_Drawable().drawPoint(x + j, y + i, color);
					}
				}
				for (j = 0; j < 8; j++) {
					if (((font_buf[i * 2 + 1 + pyl]) & (1 << (7 - j))) != 0) {
							xiyou_Manager.getAbility_Drawable().drawPoint(x + 8 + j, y + i, color);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
    }
}
