/*
 * Loads a bitmap font from /bin/font.bin into a sorted code table and a packed glyph bit array,
 * then renders strings by expanding glyph bits into an ARGB buffer drawn with Graphics.drawRGB.
 * The protected drawString measures the string, turns the anchor into a top-left corner, and
 * stores length, width and colours in static fields. It then calls one private renderer per type,
 * and each renderer reads that shared state, so calls must not interleave.
 */
package game.font;

import game.util.Tools;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import lt.melvinor.GRAS;

public class FontMgr
{
	private static String FONT_PATH = "/bin/font.bin";
	
	/**
	 * Glyph height and full-width glyph width in pixels; it stays 0 until initFontLib reads it.
	 */
	public static byte fontSize = 0;
	
	/**
	 * Bytes per glyph row, which is the pixel count rounded up to whole bytes; fontSize 12 gives
	 * ((11>>3)+1) = 2.
	 */
	public static byte font_bit = 0;
	
	private static byte[] fontLibPixel;
	
	/**
	 * Gradient colours for the transition style, chosen by glyph row: row 0 uses the first entry
	 * and each lower row uses the next.
	 */
	private static final int TRANSITION_COLOR_TABLE[] =
	{
		0xFFBBFF00,
		
		0xFFAAFF11,
		
		0xFF99FF22,
		
		0xFF88FF33,
		
		0xFF77FF44,
		
		0xFF66FF55,
		
		0xFF55FF66,
		
		0xFF44FF77,
		
		0xFF33FF88,
		
		0xFF22FF99,
		
		0xFF11FFAA,
		
		0xFF00FFBB
	};
	
	protected static final byte NONE = -1;
	
	protected static final byte TYPE_NOMAL = 0;
	
	protected static final byte TYPE_DUAL = 1;
	
	protected static final byte TYPE_TRANSITION = 2;
	
	protected static final byte TYPE_BG = 3;
	
	/**
	 * Character codes in file order; binarySearch needs them sorted ascending, and a code's index
	 * is its glyph index.
	 */
	private static short fontInf[] = null;

	/**
	 * Pixel width of the whole string, used as both the buffer row stride and the drawn width.
	 */
	private static int scanLength = 0;

	private static int strRGB[] = null;

	private static int strlen = 0;

	private static int color1 = 0;

	private static int color2 = 0;

	/**
	 * Reads the size byte, a short count, that many character codes, and then the glyph bitmaps.
	 * Any exception is only printed, and fields already set are kept.
	 */
	public static void initFontLib()
	{
		DataInputStream dis = new DataInputStream(Tools.getResourceAsStream(FONT_PATH));
		
		try
		{
			fontSize = dis.readByte();
			
			font_bit = (byte)(((fontSize - 1) >> 3) + 1);
			
			short fontsNum = dis.readShort();
			
			fontInf = new short[fontsNum];
			
			int i = 0;
			
			for(i = 0; i < fontsNum; i++)
			{
				fontInf[i] = dis.readShort();
			}
			
			int fontPixelLength = fontSize * (((fontSize - 1) >> 3) + 1);

			fontLibPixel = new byte[fontsNum * fontPixelLength];
			
			for(i = 0; i < fontsNum; i++)
			{
				GRAS.read(dis, fontLibPixel);
			}
			
			dis.close();
		}
		catch(Exception e)
		{
			System.out.println("字库初始化失败！");
		}
	}

	public static final short stringWidth(String str)
	{
		short width = 0;

		// Half width for codes below 127 and full width otherwise; "Ab中" at size 12 is 6+6+12 =
		// 24.
		for(int i = str.length() - 1; i >= 0; i--)
		{
			if(str.charAt(i) < '\177')
				width += (fontSize >> 1);
			else
				width += fontSize;
		}

		return width;
	}

	private static final void setDrawInfo(int strRGB_len, int color_1, int color_2)
	{
		// A new array starts all zero, which drawRGB treats as transparent, and the dual renderer
		// relies on zero to mean an unpainted pixel.
		strRGB = null;

		strRGB = new int[strRGB_len];

		color1 = conversionColor(color_1);
		color2 = conversionColor(color_2);
	}
	
	protected static final void drawString(Graphics g, String str, int x, int y, int anchor, int color_1, int color_2, byte drawType)
	{
		if((strlen = str.length()) == 0)
			return;
		
		scanLength = stringWidth(str);
		
		int left = x - getXOffset(anchor, scanLength),top = y - getYOffset(anchor, fontSize);
	
		switch(drawType)
		{
		case TYPE_NOMAL:
		
			setDrawInfo(scanLength * fontSize, color_1, NONE);
			
			drawString(g, str, left, top);
			
			break;
		case TYPE_DUAL:
		
			// The two extra rows leave room for the outline above the top glyph row and below the
			// bottom one.
			setDrawInfo(scanLength * (fontSize + 2), color_1, color_2);
			
			drawDualString(g, str, left, top);
			
			break;
		case TYPE_BG:
			setDrawInfo(scanLength * fontSize, color_1, color_2);

			drawBgString(g, str, left, top);
			break;
		case TYPE_TRANSITION:
		
			setDrawInfo(scanLength * fontSize, NONE, NONE);
			
			drawTransitionString(g, str, left, top);
			
			break;
	
		default :
			break;
		}
		
	}

	private static final void drawString(Graphics g, String string, int x, int y)
	{
		int offset = 0;
	
		for(int index = 0; index < strlen; index++)
		{
			int cur_strUnicode = string.charAt(index);		
		
			int fontLibPos = binarySearch((short)cur_strUnicode);
			
			int charW = 0;
			
			if(cur_strUnicode < 127)
			{				 
				charW = (fontSize >> 1); 
			}
			else
			{
				charW = fontSize; 
			}
		
			for(int j = fontSize - 1; j >= 0; j--)
			{
				for(int i = charW - 1; i >= 0; i--)
				{
					// The glyph starts at fontLibPos times (fontSize << 1) bytes; row j adds
					// font_bit bytes, and column i picks byte i>>3 within that row.
					int pos = (fontSize << 1) * fontLibPos + font_bit * j + (i >> 3);
					
					// Bits run most significant first: column 10 tests byte 1 with mask 0x80 >> 2
					// = 0x20.
					if((fontLibPixel[pos] & (0x80 >> (i & 0x07))) != 0)  
					{
						strRGB[scanLength * j + i + offset] = color1;						
					}					
				}
			}
			
			offset += charW;
		}
		
		drawRGB(g, strRGB, 0, scanLength, x, y, scanLength, fontSize);
	}

	private static final void drawBgString(Graphics g, String string, int x, int y)
	{
		int offset = 0;		
		for(int index = 0; index < strlen; index++)
		{
			int cur_strUnicode = string.charAt(index);			
			int fontLibPos = binarySearch((short)cur_strUnicode);
			
			int charW = 0;			
			
			if(cur_strUnicode < 127)
			{				
				charW = (fontSize >> 1); 
			}
			else
			{
				charW = fontSize; 
			}

			for(int j = fontSize - 1; j >= 0; j--)
			{
				for(int i = charW - 1; i >= 0; i--)
				{
					int pos = (fontSize << 1) * fontLibPos + font_bit * j + (i >> 3);
					//底纹作用处
					if((fontLibPixel[pos] & (0x80 >> (i & 0x07))) != 0)  
					{
						strRGB[scanLength * j + i + offset] = color1;
					}
					else
					{
						// Clear bits get the background colour, so the whole glyph cell is filled
						// rather than left transparent.
						strRGB[scanLength * j + i + offset] = color2;
					}
				}
			}
			offset += charW;
		}
		
		drawRGB(g, strRGB, 0, scanLength, x, y, scanLength, fontSize);
	}
	
	private static final void drawDualString(Graphics g, String string, int x, int y)
	{
		// Starting one full row in moves the glyph down one row, which leaves row 0 free for the
		// outline.
		int offset = scanLength;
		
		for(int index = 0; index < strlen; index++)
		{
			int cur_strUnicode = string.charAt(index);			

			int fontLibPos = binarySearch((short)cur_strUnicode);
			
			int charW = 0;
			
			if(cur_strUnicode < 127)
			{			
				charW = (fontSize >> 1); 
			}
			else
			{
				charW = fontSize; 
			}
			
			for(int j = fontSize - 1; j >= 0; j--)
			{
				for(int i = charW - 1; i >= 0; i--)
				{
					int pos = (fontSize << 1) * fontLibPos + font_bit * j + (i >> 3);
					
					if((fontLibPixel[pos] & (0x80 >> (i & 0x07))) != 0)  
					{
						pos = scanLength * j + i + offset;
						
						strRGB[pos] = color1;
						
						// Outline pixels are written only where the buffer is still zero, so they
						// never cover glyph pixels already set; sideways neighbours stay inside
						// this character's cell.
						if(i > 0 && strRGB[pos - 1] == 0)
							strRGB[pos - 1] = color2;
						
						if(i < charW - 1 && strRGB[pos + 1] == 0)
							strRGB[pos + 1] = color2;
						
						if(strRGB[pos - scanLength] == 0)
							strRGB[pos - scanLength] = color2;
						
						if(strRGB[scanLength + pos] == 0)
							strRGB[scanLength + pos] = color2;
					}
				}
			}
			
			offset += charW;
		} 
		
		drawRGB(g, strRGB, 0, scanLength, x, y, scanLength, fontSize + 2);
	}
	
	private static final void drawTransitionString(Graphics g, String str, int x, int y)
	{
		int offset = 0;
	
		for(int index = 0; index < strlen; index++)
		{
			int cur_strUnicode = str.charAt(index);				
			
			int fontLibPos = binarySearch((short)cur_strUnicode);
			
			int charW = 0;
			
			if(cur_strUnicode < 127)
			{				
				charW = (fontSize >> 1); 
			}
			else
			{
				charW = fontSize; 
			}
			
			for(int j = fontSize - 1; j >= 0; j--)
			{
				for(int i = charW - 1; i >= 0; i--)
				{
					int pos = (fontSize << 1) * fontLibPos + font_bit * j + (i >> 3);
					
					if((fontLibPixel[pos] & (0x80 >> (i & 0x07))) != 0)  
					{
						strRGB[scanLength * j + i + offset] = TRANSITION_COLOR_TABLE[j];
					}
				}
			}
			
			offset += charW;
		}
				
		drawRGB(g, strRGB, 0, scanLength, x, y, scanLength, fontSize);
	}
	
	/**
	 * Binary search over fontInf that returns the index on a hit, otherwise the last probed index,
	 * or -1 for an empty table.
	 */
	private static final int binarySearch(short strUnicode)
	{
		int start = 0, end = fontInf.length - 1, pos = -1;
		
		while(start <= end)
		{
			pos = (start + end)>>1;
			
			if(fontInf[pos] == strUnicode)
			{
				break;
			}
			else if(fontInf[pos] > strUnicode)
			{
				end = pos - 1;
			}
			else if(fontInf[pos] < strUnicode)
			{
				start = pos + 1;
			}
		}
		
		return pos;	
	}
	
	private static final int getXOffset(int anchor, int w)
	{
		// HCENTER moves left by half the width and RIGHT by the full width; a string 24 wide
		// centred at x=100 starts at 88.
		if((anchor & Graphics.HCENTER) != 0)
		{
			return w >> 1;
		}
		else if((anchor & Graphics.RIGHT) != 0)
		{
			return w;
		}		
		
		return 0;		
	}
	
	private static final int getYOffset(int anchor, int h)
	{
		if((anchor & Graphics.VCENTER) != 0)
		{
			return h >> 1;
		}
		else if((anchor & Graphics.BOTTOM) != 0)
		{
			return h;
		}
		else if((anchor & Graphics.BASELINE) != 0)
		{
			return h >> 1;
		}
		
		return 0;
	}
	
	private static final void drawRGB(Graphics g, int[] rgbData, int offset, int scanlength, int x, int y, int width, int height)
	{
		g.drawRGB(rgbData, offset, scanlength, x, y, width, height, true);
	}
	
	private static final int conversionColor(int color)
	{
		return (color & 0xFF000000) == 0 ? (color | 0xFF000000) : color; 
	}
}
