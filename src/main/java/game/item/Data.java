package game.item;

import game.CGame;
import game.util.Tools;

import java.io.DataInputStream;

/**
 * 游戏数据表 (物品、装备、技能、状态、角色、商店)，读自 goods.bin
 *
 * goods.bin (big-endian, DataInputStream), the tables one after another in this order:
 *   table  = short rows; rows x (short n; short[n])          (a row as Tools.readShortArr)
 *   texts  = short rows; rows x (short n; n x UTF)
 *   names  = short n; n x UTF
 *    1 EQUIP_INFO            table   [id] icon, price, level, part, suit, score, buff, -, show level
 *    2 EQUIP_AFFECTED_PROPERTY table [id] 12 property bonuses
 *    3 EQUIP_FIVE_PROPERTY   table
 *    4 STR_EQUIP_NAMES       texts   [id] name, description, brief
 *    5 GOODS_INFO            table   [id] icon, price, -, type, -, -, -, show level
 *    6 GOODS_AFFECTED_PROPERTY table
 *    7 GOODS_AFFECTED_STATE  table
 *    8 STR_GOODS_NAMES       texts
 *    9 SKILL_INFO            table   [id] 12 columns (see Skill)
 *   10 SKILL_AFFECTED_PROPERTY table
 *   11 SKILL_AFFECTED_STATE  table
 *   12 STR_SKILL_NAMES       texts   brief = "<digits>-<level>"
 *   13 STATE_INFO            table   [id] effect action, icon, attack flag, seconds
 *   14 STR_STATE_NAMES       names
 *   15 ROLE_INFO             table   (only the row count is used)
 *   16 ROLE_FORMULA_PARAM    short roles; roles x (short n; n x (short 4; int[4]))  [role][property][a,b,c,d]
 *   17 ROLE_FIVE_PROPERTY    table
 *   18 STR_ROLE_NAMES        texts
 *   19 CLASS_SKILL           table   [class] skillId, needLevel pairs
 *   20 CLASS_EQUIP_USED      table
 *   21 STR_ROLE_PROPERTY_NAMES names
 *   22 DEALER_EQUIP          table   [shop] ids
 *   23 DEALER_GOODS          table
 *   24 DEALER_SKILL          table
 *   25 STR_DEALER_NAMES      texts   [shop][1] = number of random loot items
 */
public class Data
{
	public static short[][] EQUIP_INFO;
	public static short[][] EQUIP_AFFECTED_PROPERTY;
	public static short[][] EQUIP_FIVE_PROPERTY;
	public static String[][] STR_EQUIP_NAMES;

	public static short[][] GOODS_INFO;
	public static short[][] GOODS_AFFECTED_PROPERTY;
	public static short[][] GOODS_AFFECTED_STATE;
	public static String[][] STR_GOODS_NAMES;

	public static short[][] SKILL_INFO;
	public static short[][] SKILL_AFFECTED_PROPERTY;
	public static short[][] SKILL_AFFECTED_STATE;
	public static String[][] STR_SKILL_NAMES;

	public static short[][] STATE_INFO;
	public static String[] STR_STATE_NAMES;

	public static short[][] ROLE_INFO;
	public static int[][][] ROLE_FORMULA_PARAM;
	public static short[][] ROLE_FIVE_PROPERTY;
	public static String[][] STR_ROLE_NAMES;
	public static short[][] CLASS_SKILL;
	public static short[][] CLASS_EQUIP_USED;
	public static String[] STR_ROLE_PROPERTY_NAMES;

	public static short[][] DEALER_EQUIP;
	public static short[][] DEALER_GOODS;
	public static short[][] DEALER_SKILL;
	public static String[][] STR_DEALER_NAMES;

	// 读取物品定义文件
	public static void loadGameData()
	{
		try
		{
			DataInputStream dis = Tools.getFileStream(CGame.FN_GOODS);
			// The tables have no offsets or tags, so they must be read in the file's exact order.
			// One wrong reader shifts every table after it.
			EQUIP_INFO = readTable(dis);
			EQUIP_AFFECTED_PROPERTY = readTable(dis);
			EQUIP_FIVE_PROPERTY = readTable(dis);
			STR_EQUIP_NAMES = readTexts(dis);

			GOODS_INFO = readTable(dis);
			GOODS_AFFECTED_PROPERTY = readTable(dis);
			GOODS_AFFECTED_STATE = readTable(dis);
			STR_GOODS_NAMES = readTexts(dis);

			SKILL_INFO = readTable(dis);
			SKILL_AFFECTED_PROPERTY = readTable(dis);
			SKILL_AFFECTED_STATE = readTable(dis);
			STR_SKILL_NAMES = readTexts(dis);

			STATE_INFO = readTable(dis);
			STR_STATE_NAMES = readNames(dis);

			ROLE_INFO = readTable(dis);
			// This is not a plain table. It holds a role count, then per role a count of int
			// arrays, one per property, each read by Tools.readIntArr.
			ROLE_FORMULA_PARAM = new int[dis.readShort()][][];
			for (int i = 0; i < ROLE_FORMULA_PARAM.length; i++)
			{
				ROLE_FORMULA_PARAM[i] = new int[dis.readShort()][];
				for (int j = 0; j < ROLE_FORMULA_PARAM[i].length; j++)
				{
					ROLE_FORMULA_PARAM[i][j] = Tools.readIntArr(dis);
				}
			}
			ROLE_FIVE_PROPERTY = readTable(dis);
			STR_ROLE_NAMES = readTexts(dis);
			CLASS_SKILL = readTable(dis);
			CLASS_EQUIP_USED = readTable(dis);
			STR_ROLE_PROPERTY_NAMES = readNames(dis);

			DEALER_EQUIP = readTable(dis);
			DEALER_GOODS = readTable(dis);
			DEALER_SKILL = readTable(dis);
			STR_DEALER_NAMES = readTexts(dis);
			dis.close();
		}
		catch (Exception e)
		{
			// On a read error, the tables read so far are set and later ones keep their old
			// values, which are null on a first load.
			e.printStackTrace();
		}
	}

	/**
	 * Row widths vary; each row carries its own length.
	 */
	private static short[][] readTable(DataInputStream dis) throws Exception
	{
		// Counts are signed shorts: at most 32767 rows. A count of 0x8000 or more reads as
		// negative and throws NegativeArraySizeException.
		short[][] table = new short[dis.readShort()][];
		for (int i = 0; i < table.length; i++)
		{
			table[i] = Tools.readShortArr(dis);
		}
		return table;
	}

	private static String[][] readTexts(DataInputStream dis) throws Exception
	{
		// Each row of a texts block is itself a names list.
		String[][] texts = new String[dis.readShort()][];
		for (int i = 0; i < texts.length; i++)
		{
			texts[i] = readNames(dis);
		}
		return texts;
	}

	private static String[] readNames(DataInputStream dis) throws Exception
	{
		String[] names = new String[dis.readShort()];
		for (int i = 0; i < names.length; i++)
		{
			// readUTF reads a 2-byte length, then modified UTF-8.
			names[i] = dis.readUTF();
		}
		return names;
	}
}
