package game.mdl;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 绘制图片区域，使用引擎自己的翻转编码:
 * 0 none, 1 rotate 90, 2 vertical flip, 3 rotate 270, 4 horizontal mirror, 5 rotate 180,
 * 6 rotate 90 then mirror, 7 rotate 270 then mirror (6 and 7, like 1 and 3, swap width and height).
 */
public class Drawer
{
	/** 引擎编码 -> Sprite.TRANS_* */
	private static final int[] TRANS = { 0, 5, 1, 6, 2, 3, 4, 7 };

	public static void drawImage(Graphics g, Image img, int sx, int sy, int w, int h, int x, int y, int anchor, int trans)
	{
		// trans must be 0..7. It goes through TRANS, so engine code 1 becomes TRANS[1] = 5.
		g.drawRegion(img, sx, sy, w, h, TRANS[trans], x, y, anchor);
	}
}
