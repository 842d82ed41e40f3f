/*
 * Static entry points that forward text drawing to FontMgr and pick its rendering type: plain,
 * outlined, background-filled or row-gradient. Widths come from FontMgr.fontSize, so
 * FontMgr.initFontLib must have run first.
 */
package game.font;

import javax.microedition.lcdui.Graphics;

public class FontDrawer
{
	public static final byte FONT_W = (byte)12;

	public static final byte FONT_H = (byte)12;

	public static final byte FONT_W_H = (byte)(FONT_W >> 1);

	public static final byte FONT_H_H = (byte)(FONT_H >> 1);

	public static void drawString(Graphics g, String str, int x, int y, int anchor, int color)
	{
		drawStringByFontLib(g, str, x, y, anchor, color);
	}

	/**
	 * Characters below 127 take half the font size and all others the full size; at fontSize 12,
	 * 'A' is 6 wide and '中' is 12.
	 */
	public static final byte charWidth(char c)
	{
		return (byte)((c < '\177') ? (FontMgr.fontSize >> 1) : FontMgr.fontSize);
	}

	public static final short stringWidth(String str)
	{
		return FontMgr.stringWidth(str);
	}

	//字库渲染
	public static void drawStringByFontLib(Graphics g, String str, int x, int y, int anchor, int color)
	{
		FontMgr.drawString(g, str, x, y, anchor, color, -1, FontMgr.TYPE_NOMAL);
	}

	public static void drawDualString(Graphics g, String str, int x, int y, int anchor, int insideColor, int boardColor)
	{
		// A board colour of -1 means no outline, so the call falls back to plain rendering.
		FontMgr.drawString(g, str, x, y, anchor, insideColor, boardColor, (boardColor == -1 ? FontMgr.TYPE_NOMAL : FontMgr.TYPE_DUAL));
	}

	public static void drawBgString(Graphics g, String str, int x, int y, int anchor, int insideColor, int bgColor)
	{
		FontMgr.drawString(g, str, x, y, anchor, insideColor, bgColor, FontMgr.TYPE_BG);
	}

	public static void drawTransitionString(Graphics g, String str, int x, int y, int anchor)
	{
		FontMgr.drawString(g, str, x, y, anchor, -1, -1, FontMgr.TYPE_TRANSITION);
	}
}
