package game.script;

import game.CGame;
import game.mdl.Map;
import game.object.XObject;
import game.object.XSysObject;
import game.ui.GameUI;
import game.util.Key;
import game.util.Tools;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import lt.melvinor.GRAS;

/**
 * 剧情脚本
 *
 * questvar.bin: short n; byte svType[n]              (systemVariates = new short[n])
 *               short m; m x (byte present; present != 0: UTF name, UTF desc,
 *                             UTF kill target, UTF item target, UTF reward text)
 * choice.bin:   short k; k x (UTF question; byte c; c x UTF option)   (dlgOpValue = new int[k])
 * script.bin:   short levelCount; int offset[levelCount + 1]; then the level blocks, offsets
 *               counted from the end of the table. A level block:
 *               short scriptCount; scriptCount x (byte groupCount;
 *                   groupCount x (short n; byte conditions[n]; short n; byte conducts[n]))
 *               short textCount; textCount x (UTF text; short n; short signs[n])
 *
 * An object's script (XObject.baseInfo[5]) is a list of groups. Each tick of GST_GAME_RUN the
 * first group whose conditions all hold (none = always) starts its conducts in GST_SCRIPT_RUN.
 * Operands follow the opcode byte; short = 2 bytes, big-endian.
 *
 * Conditions                                         holds when
 *   0 VAR      short var, byte op, short value       systemVariates[var] op value
 *   1 OPTION   byte dlg, byte option                  dlgOpValue[dlg] == option
 *   2 MISSION  short mission, byte op, short value   Mission.missions[mission].value op value
 *   3 TOUCH                                           the hero stands in the object's activate box
 *   4 TALK                                            TOUCH and OK (0x4000) pressed this frame
 *   5 ITEM     byte goods, short count                the hero carries at least count of goods id
 *   op: 0 ==, 1 !=, 2 <, 3 >=
 *
 * Conducts, run in order; those marked > hand over to a CGame state and go on after it
 *   0 DIALOG   byte type, short actor, byte pos, short head, short text   > GST_SCRIPT_DIALOG
 *   1 CHOICE   byte dlg                           > GST_OPDLG, the answer lands in dlgOpValue[dlg]
 *   2 SET      short var, short value             systemVariates[var] = value
 *   3 ADD      short var, short value             systemVariates[var] += value
 *   4 MISSION  short mission, short value         Mission.missions[mission].value = value
 *   5 VIEW     short x, short y, short speed      > GST_SCRIPT_VIEW_SPOT (camera pan)
 *   6 SCENE    byte level, short x, short y, byte dir   scene close/open to level; ends the script
 *   7 MOVE     short actor, short x, short y, byte dir  walk there (does not wait)
 *   8 WAITMOVE                                    wait until every MOVE has ended
 *   9 WAIT     short frames
 *  10 TRAILER  byte trailer                       > GST_TRAILER_RUN
 *  11 SKIP     byte on                            the right soft key may skip the script
 *  12 AUTO     byte on, short frames              dialogs turn pages by themselves
 *  13 DROPTASK                                    the hero drops all task goods
 *  14 CRYSTAL  byte type, short num               XHero.addCrystal
 *  15 EFFECT   byte idx, short time, short value  CGame.addScreenEffect2
 *  16 TILE     byte layer, short gx, short gy, byte value   Map.setLayerDataByGrid
 *  17 TEACH    short actor                        > the system object's tutorial (XSysObject.init_Teach)
 *  18 PET      byte what, short value             0 addIntimacy, 1 learnSkill, 2 changeLV
 *  19 FREEAREA                                    XHero.initFreeArea
 *  20 FORM     byte frame, byte shop              opens GameUI first-level form LIST_LEV1[frame]
 *                                                 (shop, skill shop, forge, ...) with curShopID = shop;
 *                                                 ends the script (the form goes back to GST_GAME_RUN)
 * After the last conduct the game goes back to GST_GAME_RUN.
 */
public class Script
{
	public static final short MISSION_DONE = 100;

	public static short[] systemVariates;
	public static byte[] svType;

	public static boolean doSkipScript;
	public static boolean CanskipScript;
	public static boolean autoScript;
	public static int autoScriptTime;
	public static boolean objAutoAction;
	public static boolean moreScript;
	public static XObject objScriptRun;

	public static byte[][][] scriptLevelConditions;
	public static byte[][][] scriptLevelConducts;
	public static String[] dailogLevelText;
	public static short[][] dailogLevelSignInfo;

	public static String[] questionContent;
	public static String[][] optionContent;
	public static int[] dlgOpValue;

	private static String[] rewardText;

	/** 正在执行的脚本 */
	private static byte[] curConducts;
	private static int pc;
	private static int waitTimer;
	private static boolean waitMove;

	// 读取剧情变量与任务
	public static void loadQuestVar()
	{
		try
		{
			DataInputStream dis = Tools.getFileStream(CGame.FN_SCRIPT_CONFIG);
			svType = new byte[dis.readShort()];
			GRAS.read(dis, svType);
			systemVariates = new short[svType.length];
			Mission.missions = new Mission[dis.readShort()];
			rewardText = new String[Mission.missions.length];
			for (int i = 0; i < Mission.missions.length; i++)
			{
				if (dis.readByte() != 0)
				{
					Mission m = new Mission();
					m.name = dis.readUTF();
					m.desc = dis.readUTF();
					m.acceptDlg = dis.readUTF();
					m.putInDlg = dis.readUTF();
					rewardText[i] = dis.readUTF();
					Mission.missions[i] = m;
				}
			}
			dis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 读取选项对话
	public static void loadOptionDlgData()
	{
		try
		{
			DataInputStream dis = Tools.getFileStream(CGame.FN_OP);
			int count = dis.readShort();
			questionContent = new String[count];
			optionContent = new String[count][];
			dlgOpValue = new int[count];
			for (int i = 0; i < count; i++)
			{
				questionContent[i] = dis.readUTF();
				optionContent[i] = new String[dis.readByte()];
				for (int j = 0; j < optionContent[i].length; j++)
				{
					optionContent[i][j] = dis.readUTF();
				}
			}
			dis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 读取关卡脚本
	public static void loadScript(int level)
	{
		try
		{
			DataInputStream dis = Tools.getFileStream(CGame.FN_SCRIPT);
			int count = dis.readShort();
			int[] offset = new int[count + 1];
			for (int i = 0; i < offset.length; i++)
			{
				offset[i] = dis.readInt();
			}
			dis.skip(offset[level]);
			int scriptCount = dis.readShort();
			scriptLevelConditions = new byte[scriptCount][][];
			scriptLevelConducts = new byte[scriptCount][][];
			for (int i = 0; i < scriptCount; i++)
			{
				int groups = dis.readByte();
				scriptLevelConditions[i] = new byte[groups][];
				scriptLevelConducts[i] = new byte[groups][];
				for (int j = 0; j < groups; j++)
				{
					scriptLevelConditions[i][j] = new byte[dis.readShort()];
					GRAS.read(dis, scriptLevelConditions[i][j]);
					scriptLevelConducts[i][j] = new byte[dis.readShort()];
					GRAS.read(dis, scriptLevelConducts[i][j]);
				}
			}
			int textCount = dis.readShort();
			dailogLevelText = new String[textCount];
			dailogLevelSignInfo = new short[textCount][];
			for (int i = 0; i < textCount; i++)
			{
				dailogLevelText[i] = dis.readUTF();
				dailogLevelSignInfo[i] = Tools.readShortArr(dis);
			}
			dis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 对象绑定脚本
	public static void initObjectScript(XObject obj)
	{
		int id = obj.baseInfo[5];
		if (id < 0 || scriptLevelConditions == null)
		{
			obj.currentConditions = null;
			obj.currentConducts = null;
			return;
		}
		obj.currentConditions = scriptLevelConditions[id];
		obj.currentConducts = scriptLevelConducts[id];
	}

	// 检测脚本条件，满足则进入剧情状态
	public static void scanScript(XObject obj)
	{
		if (curConducts != null || obj.currentConditions == null
				|| CGame.gameState != CGame.GST_GAME_RUN || !CGame.curHero.canScanScript())
		{
			return;
		}
		for (int i = 0; i < obj.currentConditions.length; i++)
		{
			if (checkConditions(obj, obj.currentConditions[i]))
			{
				objScriptRun = obj;
				obj.curScriptConditions = obj.currentConditions[i];
				curConducts = obj.currentConducts[i];
				pc = 0;
				waitTimer = 0;
				waitMove = false;
				obj.setInstantFlag(1);
				CGame.setState(CGame.GST_SCRIPT_RUN);
				return;
			}
		}
	}

	private static boolean checkConditions(XObject obj, byte[] c)
	{
		int i = 0;
		while (i < c.length)
		{
			boolean hold;
			switch (c[i++])
			{
				case 0:
					hold = compare(systemVariates[getShort(c, i)], c[i + 2], getShort(c, i + 3));
					i += 5;
					break;
				case 1:
					hold = dlgOpValue[c[i]] == c[i + 1];
					i += 2;
					break;
				case 2:
					hold = compare(Mission.missions[getShort(c, i)].value, c[i + 2], getShort(c, i + 3));
					i += 5;
					break;
				case 3:
					hold = isHeroTouch(obj);
					break;
				case 4:
					hold = isHeroTouch(obj) && Key.isKeyPressed(16384);
					break;
				case 5:
					hold = CGame.curHero.getItemNumById(c[i]) >= getShort(c, i + 1);
					i += 3;
					break;
				default:
					hold = false;
					i = c.length;
					break;
			}
			if (!hold)
			{
				return false;
			}
		}
		return true;
	}

	private static boolean compare(int a, int op, int b)
	{
		switch (op)
		{
			case 0:
				return a == b;
			case 1:
				return a != b;
			case 2:
				return a < b;
			default:
				return a >= b;
		}
	}

	private static boolean isHeroTouch(XObject obj)
	{
		return Tools.isPointInRect(CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9], obj.getActivateBox());
	}

	private static short getShort(byte[] b, int i)
	{
		return CGame.CombineShort(b[i], b[i + 1]);
	}

	// 进入/退出剧情状态: the running script keeps its place, so a hand-off comes back to it
	public static void initScriptRun()
	{
	}

	public static void exitScriptRun()
	{
	}

	// 执行脚本
	public static void doScriptRun()
	{
		CGame.updateObject((byte) 2);
		if (objAutoAction)
		{
			doOtherScriptRun();
		}
		if (waitTimer > 0 && !doSkipScript)
		{
			waitTimer--;
			return;
		}
		waitTimer = 0;
		if (waitMove)
		{
			if (XObject.autoMoveNumInScript > 0)
			{
				return;
			}
			waitMove = false;
		}
		byte[] c = curConducts;
		while (c != null && pc < c.length)
		{
			int i = pc + 1;
			switch (c[pc])
			{
				case 0:
					pc += 9;
					CGame.dlgType = c[i];
					CGame.dlgActorID = getShort(c, i + 1);
					CGame.dlgShowPos = c[i + 3];
					CGame.dlgHeadActionID = getShort(c, i + 4);
					CGame.dlgTextID = getShort(c, i + 6);
					CGame.setState(CGame.GST_SCRIPT_DIALOG);
					return;
				case 1:
					pc += 2;
					CGame.dlgIndex = c[i];
					// 选项需要玩家选择，跳过到此为止
					doSkipScript = false;
					CGame.setState(CGame.GST_OPDLG);
					return;
				case 2:
					pc += 5;
					systemVariates[getShort(c, i)] = getShort(c, i + 2);
					break;
				case 3:
					pc += 5;
					systemVariates[getShort(c, i)] += getShort(c, i + 2);
					break;
				case 4:
					pc += 5;
					Mission.missions[getShort(c, i)].value = getShort(c, i + 2);
					break;
				case 5:
					pc += 7;
					CGame.vsDstX = getShort(c, i);
					CGame.vsDstY = getShort(c, i + 2);
					CGame.VS_SP = getShort(c, i + 4);
					if (doSkipScript)
					{
						CGame.doScriptViewSpot_scriptSkip();
						break;
					}
					CGame.setState(CGame.GST_SCRIPT_VIEW_SPOT);
					return;
				case 6:
					CGame.new_level = c[i];
					CGame.new_x = getShort(c, i + 1);
					CGame.new_y = getShort(c, i + 3);
					CGame.new_dir = c[i + 5];
					endScript();
					CGame.setState(CGame.GST_SCENE_OPEN_CLOSE);
					return;
				case 7:
					pc += 8;
					CGame.getObject(getShort(c, i)).setAutoMove(getShort(c, i + 2), getShort(c, i + 4), c[i + 6], true);
					objAutoAction = true;
					moreScript = true;
					break;
				case 8:
					pc += 1;
					if (XObject.autoMoveNumInScript > 0)
					{
						waitMove = true;
						return;
					}
					break;
				case 9:
					pc += 3;
					if (!doSkipScript)
					{
						waitTimer = getShort(c, i);
						return;
					}
					break;
				case 10:
					pc += 2;
					CGame.m_currentTrailerIndex = c[i];
					CGame.setState(CGame.GST_TRAILER_RUN);
					return;
				case 11:
					pc += 2;
					CanskipScript = c[i] != 0;
					break;
				case 12:
					pc += 4;
					autoScript = c[i] != 0;
					autoScriptTime = getShort(c, i + 1);
					break;
				case 13:
					pc += 1;
					CGame.curHero.dropAllTaskGoods();
					break;
				case 14:
					pc += 4;
					CGame.curHero.addCrystal(c[i], getShort(c, i + 1));
					break;
				case 15:
					pc += 6;
					CGame.addScreenEffect2(c[i], getShort(c, i + 1), getShort(c, i + 3));
					break;
				case 16:
					pc += 7;
					Map.setLayerDataByGrid(c[i], getShort(c, i + 1), getShort(c, i + 3), c[i + 5]);
					break;
				case 17:
					pc += 3;
					((XSysObject) CGame.getObject(getShort(c, i))).init_Teach();
					return;
				case 18:
					pc += 4;
					if (c[i] == 0)
					{
						CGame.curHero.curPet.addIntimacy(getShort(c, i + 1));
					}
					else if (c[i] == 1)
					{
						CGame.curHero.curPet.learnSkill((byte) getShort(c, i + 1));
					}
					else
					{
						CGame.curHero.curPet.changeLV(getShort(c, i + 1));
					}
					break;
				case 19:
					pc += 1;
					CGame.curHero.initFreeArea();
					break;
				case 20:
					GameUI.curShopID = c[i + 1];
					endScript();
					GameUI.into_UI(c[i], (byte) -1);
					return;
				default:
					pc = c.length;
					break;
			}
		}
		endScript();
		CGame.setState(CGame.GST_GAME_RUN);
	}

	private static void endScript()
	{
		if (objScriptRun != null)
		{
			objScriptRun.clearInstantFlag(1);
		}
		objScriptRun = null;
		curConducts = null;
		CanskipScript = false;
		autoScript = false;
		doSkipScript = false;
	}

	public static void drawScriptRun(Graphics g)
	{
		CGame.drawGameRun(g);
	}

	// 剧情中其他对象的移动 (对话时继续)
	public static void doOtherScriptRun()
	{
		XObject[] list = CGame.objList;
		for (int i = 0; list != null && i < list.length; i++)
		{
			if (list[i] != null && list[i].checkFlag(256))
			{
				list[i].autoMove();
			}
		}
		if (CGame.curHero.checkFlag(256))
		{
			CGame.curHero.autoMove();
		}
		if (XObject.autoMoveNumInScript <= 0)
		{
			objAutoAction = false;
			moreScript = false;
		}
	}

	// 进行中的任务 (已接受或未提交)
	public static int[] getActiveTaskId()
	{
		return getTaskId(false);
	}

	// 已完成的任务
	public static int[] getCompleteTaskId()
	{
		return getTaskId(true);
	}

	private static int[] getTaskId(boolean done)
	{
		int n = 0;
		int[] ids = new int[Mission.missions.length];
		for (int i = 0; i < Mission.missions.length; i++)
		{
			Mission m = Mission.missions[i];
			if (m != null && (done ? m.value == MISSION_DONE : m.value == 1 || m.value == 99))
			{
				ids[n++] = i;
			}
		}
		int[] result = new int[n];
		System.arraycopy(ids, 0, result, 0, n);
		return result;
	}

	// 当前主线任务: the first mission in progress, else mission 0
	public static int getCurMainTaskId()
	{
		int[] active = getActiveTaskId();
		return active.length > 0 ? active[0] : 0;
	}

	public static String getRewardText(int id)
	{
		return rewardText[id];
	}
}
