package game.mdl;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lt.melvinor.GRAS;

/**
 * 图片模块库 (MLG)
 *
 * One record (a whole ani/<id>m.bin, or one entry of map.bin's MLG table):
 *   int n; byte png[n]                      the image (n = 0: none)
 *   short moduleCount; moduleCount x (short x, short y, short w, short h)   module rectangles
 * A mapping MLG (suit) with no modules of its own draws base's rectangles from its own image.
 * Palette index: one image per record, so only palette 0 exists.
 */
public class ContractionMLG
{
	private Image image;
	private short[] modules;

	public static ContractionMLG read(DataInputStream dis) throws Exception
	{
		ContractionMLG mlg = new ContractionMLG();
		// A length of 0 reads no bytes and leaves image null, so drawModule draws nothing.
		byte[] data = new byte[dis.readInt()];
		GRAS.read(dis, data);
		if (data.length > 0)
		{
			mlg.image = Image.createImage(data, 0, data.length);
		}
		// Each module takes four shorts (x, y, w, h); for example, module 3 starts at index 12.
		mlg.modules = new short[dis.readShort() * 4];
		for (int i = 0; i < mlg.modules.length; i++)
		{
			mlg.modules[i] = dis.readShort();
		}
		return mlg;
	}

	public void drawModule(Graphics g, int module, int x, int y, int anchor, int trans)
	{
		if (image == null)
		{
			return;
		}
		int i = module << 2;
		Drawer.drawImage(g, image, modules[i], modules[i + 1], modules[i + 2], modules[i + 3], x, y, anchor, trans);
	}

	public int getModuleWidth(int module)
	{
		return modules[(module << 2) + 2];
	}

	public int getModuleHeight(int module)
	{
		return modules[(module << 2) + 3];
	}

	// 映射: 代替base的模块
	public void setMapping(ContractionMLG base, int paletteIdx)
	{
		// Only a record with no rectangles of its own takes base's array, and that array is
		// shared, not copied.
		if (modules.length == 0)
		{
			modules = base.modules;
		}
	}

	public void destroy()
	{
		image = null;
		modules = null;
	}
}
