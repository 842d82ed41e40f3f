package game.object;

import game.CGame;
import game.util.Tools;

import java.io.DataInputStream;

/**
 * 飞行道具数据 (flyer.bin)
 *
 * short n; n x (short k; k x shortArr)      flyBulletGroup[transmitter][k] ([0] = bullet group id)
 * short m; m x (short e; e x shortArr)      bulletGroupData[group][entry], >= 13 shorts:
 *   0 type (0 fixed angle, 1 aimed at the hero, 5 fixed angle from the hero), 1 animation, 2 action,
 *   3 -, 4 angle, 5 speed, 6 death effect, 7 ax, 8 ay, 9 dx, 10 dy, 11 flags, 12 delay
 * shortArr = short n; short[n]
 */
public class CFlyerData
{
	public static short[][][] flyBulletGroup;
	public static short[][][] bulletGroupData;

	public static void loadFlyerData()
	{
		try
		{
			DataInputStream dis = Tools.getFileStream(CGame.FN_FLYDATA);
			flyBulletGroup = readTables(dis);
			// Read in file order, transmitters first; both tables use the same nested layout.
			bulletGroupData = readTables(dis);
			dis.close();
		}
		catch (Exception e)
		{
			// On a read error, the tables already read stay set and the rest keep their previous
			// values.
			e.printStackTrace();
		}
	}

	private static short[][][] readTables(DataInputStream dis) throws Exception
	{
		short[][][] tables = new short[dis.readShort()][][];
		for (int i = 0; i < tables.length; i++)
		{
			// Each group has its own row count, then that many shortArr rows.
			tables[i] = new short[dis.readShort()][];
			for (int j = 0; j < tables[i].length; j++)
			{
				tables[i][j] = Tools.readShortArr(dis);
			}
		}
		return tables;
	}
}
