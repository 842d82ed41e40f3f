package game.ui;

import game.AchievementRecord;
import game.CGame;
import game.MessageQQ;
import game.font.FontDrawer;
import game.item.Data;
import game.item.Goods;
import game.item.Skill;
import game.object.XHero;
import game.script.Script;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

public class GameUI extends dFormID {

	public static XHero curHero;

	// 显示循环控制：当前游戏界面，末端正确跳转至初始界面

	public static byte cur_interface = 2;
	public static boolean showGoodInfo;

	public static byte p_Sel_L1 = 0;
	public static byte p_Sel_L2 = 0;
	public static byte p_Sel_L3 = 0;
	public static byte p_Sel_L4 = 0;
	public static byte p_Sel_L5 = 0;
	public static byte p_Sel_L9 = 0;

	public static byte page_Idx = 0;

	private static short[] tempBlock = null;
	private static short t_x = 0, t_y = 0;

	private static String strTemp = null;

	static byte bufferIndex = 0;
	public static boolean showBufferInfo = false;

	public static byte UI_SKILL_LEN = 4;

	public static boolean showSkillInfo = false;/* 技能界面查看技能描述 */

	public static boolean bBack2MM = false;

	// 系统菜单各项，负值表示该项被跳过
	public static final byte[] systemBlockID = { 5, -6, 7, 8, 9, 12, 13, };

	static boolean showBuyWarehouse = false;
	public static boolean showTask = false;

	// 是否聚焦中心栏位
	public static boolean showFocus = true;
	// 是否正在注册快捷键
	public static boolean bInRegShortCuts = false;
	public static byte preState = -1;

	private static void showGoodInfo(Graphics g, Goods good) {
		short x_c = UIdata.getBlockCenterX(30, 4);
		short y_u = (short) (UIdata.getBlockY_U(30, 4) + 18);
		int fontColor = getColor(good);
		// The info frame covers the centre slot, so the focus highlight is turned off while it is
		// shown.
		showFocus = false;
		UIdata.drawFrame(g, (short) 30);
		StringBuffer exp = new StringBuffer();
		exp.append(good.getDesc());
		// Property bonuses are listed only when this key property is zero; zero-valued entries are
		// left out and negative values already carry their own minus sign.
		if (good.getKeyPro(-268435456) == 0) {
			for (byte i = 0; good.apro != null && i < good.apro.length; i++) {
				if (good.apro[i] > 0) {
					exp.append("[/N]" + Data.STR_ROLE_PROPERTY_NAMES[i] + " + " + good.apro[i]);
				} else if (good.apro[i] < 0) {
					exp.append("[/N]" + Data.STR_ROLE_PROPERTY_NAMES[i] + " " + good.apro[i]);
				}
			}
		}
		String name = good.getName();// 获取名称

		t_x = UIdata.getBlockCenterX(30, 2);
		t_y = UIdata.getBlockCenterY(30, 2);

		UIdata.drawUIAniInPos(g, 7, 13, t_x, t_y);
		CGame.drawPublicIcon(g, good.getIconID(), t_x, t_y);
		Tools.fontOffsetY = 0;
		drawTxt(g, name, 30, 3, 17, fontColor);
		if (good.hole > 0) {
			for (int i = 0; i < good.hole; i++)
				UIdata.drawUIAniInPos(g, 7, 13, (short) (t_x - 30), (short) (t_y + i * 40));//镶嵌孔
			Tools.fontOffsetY = 30;
		}

		if (good.good_skills != null && good.good_skills.length != 0) {
			exp.append("[C=2][/N]additional status");
			for (int i = 0; i < good.good_skills.length; i++) {
				// pro[2] is the learned level; entries at level 0 add no text or icon.
				if (good.good_skills[i] != null && good.good_skills[i].pro[2] != 0) {
					String buffExp = good.good_skills[i].getDesc();
					// The skill text must contain an "L": the first one is replaced by the effect
					// value for the learned level, pro[2] - 1, and indexOf returning -1 would make
					// substring throw.
					buffExp = buffExp.substring(0, buffExp.indexOf("L"))
							+ good.good_skills[i].getAffVal(good.good_skills[i].pro[2] - 1)
							+ buffExp.substring(buffExp.indexOf("L") + 1, buffExp.length());
					CGame.drawPublicIcon(g, good.good_skills[i].getIconID(), (short) (t_x - 30),
							(short) (t_y + i * 40));//附加技能
					exp.append("[/N]" + buffExp);
					Tools.fontOffsetY = 20;
				}
			}
			exp.append("[/N][/C]");
		}

		if (showBufferInfo) {
			g.setColor(0x00ff00);
			// The highlight follows the same 40-pixel step used for the skill icons, so
			// bufferIndex must index a non-null entry of good_skills.
			g.drawRect(t_x + bufferIndex * 40 - 9, t_y + 11, 17, 17);
			showNotes(g, good.good_skills[bufferIndex].getName(false), (short) (t_x + bufferIndex * 40),
					(short) (t_y + 10), 1351906, -1728053248, 2886668, 20);
		}

		drawTxt(g, exp.toString(), 30, 4, 17, 0x00ffffff);

		// fontOffsetY is shared by the Tools text drawing, so it is put back to 0 before any other
		// text is drawn.
		Tools.fontOffsetY = 0;

	}

	public static int getColor(Goods good) {
		int fontColor = 0xffffff;// 白色
		// Checked in this order: the special set comes first, then hole count, and three holes at
		// level 11 or above outranks plain three holes.
		if (isGoodestGood(good)) {
			if (good.getLv() >= 11)
				fontColor = 0xfa6a0a;
			else
				fontColor = 0xfad50a;
		} else if (good.hole == 3 && good.getLv() >= 11) {
			fontColor = 0xff0000;
		} else if (good.hole == 3)
			fontColor = 0xff00ff;// 紫色
		else if (good.hole == 2)
			fontColor = 0x14a0e2;// 蓝色
		else if (good.hole == 1)
			fontColor = 0x00ff00;// 绿色
		return fontColor;
	}

	public static boolean isGoodestGood(Goods good) {
		// && binds tighter than ||, so this means 70, 71, 80, or the range 110 to 114.
		return good.getKeyPro(267386880) == 70
				|| good.getKeyPro(267386880) == 71 || good.getKeyPro(267386880) == 80
				|| good.getKeyPro(267386880) >= 110 && good.getKeyPro(267386880) <= 114;
	}

	public static void showNotes(Graphics g, String info, short x, short y, int fontColor, int bgColor, int boderColor,
			int anchor) {
		short t_w = (short) (FontDrawer.stringWidth(info) + 8);
		// The [C=2]...[/C] colour tags are measured as text by stringWidth, so their width is
		// taken back off to size the box by what is actually shown.
		if (info.indexOf("[C=2]") != -1) {
			t_w -= FontDrawer.stringWidth("[C=2][/C]");
		}

		// Height is taken from the width before it is capped, so wide text gets extra lines: a
		// width of 250 gives (250 / 110 + 1) * 12 + 10 = 46 pixels, and the box is then drawn 110
		// wide.
		short t_h = (short) ((t_w / 110 + 1) * 12 + 10);
		if (t_w > 110)
			t_w = 110;
		short centerX = (short) (x - (t_w >> 1));
		short t_x = (short) (x - t_w / 2);
		// The box sits above the anchor point, leaving 7 pixels for the note image drawn at y + 5.
		short t_y = (short) (y - t_h - 7);
		short[] bgBlock = { t_x, t_y, t_w, t_h };
		Tools.OPEN_STEP = 4;
		Tools.winDraw(g, bgBlock, bgColor);
		g.drawImage(Tools.imgNote, x, y + 5, Graphics.HCENTER | Graphics.BOTTOM);
		Tools.drawBlockString(g, info, (short) 0, new short[] { (short) (t_x + 8), (short) (t_y + 6), t_w, (short) (t_h + 3) },
				fontColor, anchor, false);

	}

	private final static void initForm_skill() {

		// The UI length follows the hero's skill list, so the skill blocks start at 24 and go up
		// to 24 + length - 1.
		UI_SKILL_LEN = (byte) curHero.skill_List.length;
		p_Sel_L4 = curHero.curShortCutsPage;
		p_Sel_L5 = 0;
	}

	private final static void exitForm_skill() {
		strTemp = null;
	}

	/**
	 * While the description overlay is open, only its close key is read, so the selection state
	 * below stays frozen.
	 */
	private final static void doForm_skill() {
		if (showSkillInfo) {
			if (Key.isKeyPressed(8192))
				showSkillInfo = false;
		} else {
			switch (cur_interface) {
			case 1:
				showFocus = true;
				p_Sel_L2 = navigateSkill(p_Sel_L2);
				if (Key.isKeyPressed(20480)) {
					showFocus = false;
					cur_interface = 2;
					p_Sel_L3 = 0;
				}
				if (Key.isKeyPressed(8192)) {
					cur_interface = 0;
					p_Sel_L2 = 0;
				}
				break;
			case 2:
				showFocus = false;
				// The four options are upgrade, register, description and return, matching the
				// cases below.
				p_Sel_L3 = (byte) navigateMenu((short) 4, (byte) 4, p_Sel_L3, (byte) 1, (byte) 4);
				if (Key.isKeyPressed(20480)) {
					switch (p_Sel_L3) {
					case 0:/* 升级 */
						byte lvInfo = CGame.curHero.skill_List[p_Sel_L2].levelUP(p_Sel_L2);
						CGame.showTips(CGame.curHero.skill_List[p_Sel_L2].lvUPInfo[lvInfo]);
						break;
					case 1:/* 注册 */
						short[] pro = CGame.curHero.skill_List[p_Sel_L2].pro;
						Skill skill = CGame.curHero.skill_List[p_Sel_L2];
						// Skills with level below 1 are unlearned and cannot be placed on a
						// shortcut.
						if (pro[2] < 1) {
							CGame.showTips("You can't config this skill before learning it");
							break;
						}
						if (CGame.curHero.skill_List[p_Sel_L2].getDetailType() == 2)
							CGame.showTips("You can't config this skill");
						else {
							cur_interface = 3;
							p_Sel_L4 = curHero.curShortCutsPage;
						}
						break;
					case 2:/* 说明 */
						showSkillInfo = true;
						break;
					case 3:/* 返回 */
						cur_interface = 1;
						break;
					}
				}
				if (Key.isKeyPressed(8192)) {
					showFocus = true;
					cur_interface = 1;
					p_Sel_L3 = 0;
				}
				break;
			case 3:
				showFocus = false;
				// The back key is checked before confirm, so pressing both goes back.
				if (Key.isKeyPressed(8192)) {
					cur_interface = 2;
					break;
				}
				if (Key.isKeyPressed(20480)) {
					// Entry 2 is the return item. Only entries 0 and 1 are shortcut pages, which
					// is why only those are written to curShortCutsPage below.
					if (p_Sel_L4 == 2) {
						cur_interface = 2;
						showFocus = false;
						break;
					} else {
						showFocus = true;
						// Registration continues in state 8 with its own cursor, p_Sel_L9;
						// bInRegShortCuts hides the skill screen while it is active.
						cur_interface = 8;
						bInRegShortCuts = true;
					}
					break;
				}
				p_Sel_L4 = (byte) navigateMenu((short) 3, (byte) 3, p_Sel_L4, (byte) 1, (byte) 4);
				if (p_Sel_L4 < 2)
					curHero.curShortCutsPage = p_Sel_L4;
				break;
			case 4:
				showFocus = true;
				if (Key.isKeyPressed(8192)
						|| Key.isKeyPressed(1)) {
					showFocus = false;
					cur_interface = 2;
					bInRegShortCuts = false;
					break;
				}
				if (Key.isKeyPressed(20480)) {
					showFocus = false;
					// The skill's list index and the Skill object are both stored in the slot on
					// the current page.
					curHero.regShortcuts(curHero.curShortCutsPage, p_Sel_L5, p_Sel_L2,
							CGame.curHero.skill_List[p_Sel_L2]);
					cur_interface = 1;
					bInRegShortCuts = false;
					break;
				}
				p_Sel_L5 = (byte) navigateMenu((short) 6, (byte) 6, p_Sel_L5, (byte) 0, (byte) 4);
				break;

			case 8:
				showFocus = true;
				if (Key.isKeyPressed(8192)
						|| Key.isKeyPressed(1)) {
					showFocus = false;
					cur_interface = 2;
					bInRegShortCuts = false;
					break;
				}
				if (Key.isKeyPressed(20480)) {
					showFocus = false;
					curHero.regShortcuts(curHero.curShortCutsPage, p_Sel_L9, p_Sel_L2,
							CGame.curHero.skill_List[p_Sel_L2]);
					cur_interface = 1;
					bInRegShortCuts = false;
					break;
				}
				p_Sel_L9 = (byte) navigateMenu((short) 6, (byte) 6, p_Sel_L9, (byte) 0, (byte) 4);
				break;

			}
		}
	}

	private final static void showForm_skill(Graphics g) {
		// While shortcuts are being registered, this screen draws nothing, leaving the shortcut
		// bar visible.
		if (!bInRegShortCuts) {
			if (CGame.curHero.roleIndex == 0) {
				UIdata.drawFrame(g, (short) 13);
			} else {
				UIdata.drawFrame(g, (short) 35);
			}
			Tools.drawImageNumber(g, String.valueOf(CGame.curHero.skillPoint), UIdata.getBlock(13, 49), 3, (byte) 3);
			for (byte i = 0; i < curHero.skill_List.length; i++) {
				if (curHero.skill_List[i] != null) {
					CGame.drawPublicIcon(g, curHero.skill_List[i].getIconID(), UIdata.getBlockCenterX(13, i + 24),
							UIdata.getBlockCenterY(13, i + 24));
					short[] pro = curHero.skill_List[i].pro;
					Skill skill = curHero.skill_List[i];
					// Unlearned skills get a translucent dark fill inset by one pixel inside their
					// block.
					if (pro[2] < 1) {
						tempBlock = UIdata.getBlock(13, i + 24);
						Tools.fillPolygon(g, tempBlock[0] + 1, tempBlock[1] + 1,
								tempBlock[2] - 2, tempBlock[3] - 2, 0x50000000);
					}// 半透明未学技能
				}

			}
			switch (cur_interface) {
			case 0:
				UIdata.drawSLAni(g, (short) 0, p_Sel_L1 + 2);
				strTemp = "Press comfirm to check the presentation of skills.";
				break;
			case 1:// 选择一个技能，查看
			{
				showFocus = true;
				short[] rectBlock = UIdata.getBlock(13, p_Sel_L2 + 24);
				g.setColor(0x00ff00);
				g.drawRect(rectBlock[0], rectBlock[1], rectBlock[2] - 1, rectBlock[3] - 1);
				strTemp = curHero.skill_List[p_Sel_L2].getName(true) + curHero.skill_List[p_Sel_L2].getDesc();
				drawTxt(g, strTemp, 13, 48, 17, 0x00ffffff);
				short[] pro = curHero.skill_List[p_Sel_L2].pro;
				Skill skill = curHero.skill_List[p_Sel_L2];
				if (pro[2] < 1) {
				}
				if (curHero.skill_List[p_Sel_L2].pro[0] == 2) {
				}
				UIdata.drawSLAni(g, (short) 0, p_Sel_L1 + 2);
			}
				break;
			case 2:
			{
				UIdata.drawSLAni(g, (short) 0, p_Sel_L1 + 2);
				showFocus = true;
				short t_x = UIdata.getBlockCenterX(13, p_Sel_L2 + 24);
				short t_y = UIdata.getBlockCenterY(13, p_Sel_L2 + 24);
				UIdata.drawFrameByOffset(g, (short) 14, t_x, t_y);
				UIdata.drawSLAni(g, (short) 14, p_Sel_L3 + 2, t_x, t_y);
			}
				break;
			case 3:
			{
				UIdata.drawSLAni(g, (short) 0, p_Sel_L1 + 2);
				showFocus = true;
				short t_x = UIdata.getBlockCenterX(13, p_Sel_L2 + 24);
				short t_y = UIdata.getBlockCenterY(13, p_Sel_L2 + 24);
				UIdata.drawFrameByOffset(g, (short) 25, t_x, t_y);
				UIdata.drawSLAni(g, (short) 25, p_Sel_L4 + 2, t_x, t_y);
			}
				break;
			}

			// The description overlay is drawn last, on top of the menus, and turns off the focus
			// highlight.
			if (showSkillInfo) {
				showFocus = false;
				UIdata.drawFrame(g, (short) 9);
				String exp = curHero.skill_List[p_Sel_L2].getDesc();
				String name = curHero.skill_List[p_Sel_L2].getName();// 获取名称
				t_x = UIdata.getBlockCenterX(9, 6);
				t_y = UIdata.getBlockCenterY(9, 6);
				CGame.drawPublicIcon(g, curHero.skill_List[p_Sel_L2].getIconID(), t_x, t_y);
				drawTxt(g, name, 9, 3, 17, 0x00ffffff);
				drawTxt(g, exp, 9, 5, 17, 0x00ffffff);

			}
		}
	}

	private final static void doForm_system() {
		// The return-to-main-menu confirmation and the warehouse purchase prompt take every key
		// before the normal menu handling.
		if (bBack2MM) {
			if (Key.isKeyPressed(20480)) {
				CGame.setState((byte) 1);
				bBack2MM = false;
			} else if (Key.isKeyPressed(8192)) {
				bBack2MM = false;
			}
		} else if (showBuyWarehouse) {
			if (Key.isKeyPressed(8192)) {
				showFocus = true;
				showBuyWarehouse = false;
			}

			if (Key.isKeyPressed(20480)) {
				MessageQQ.into_Msg((byte) 7, true);
				showBuyWarehouse = false;
			}

		} else {
			switch (cur_interface) {
			case 1:
				switch (p_Sel_L2) {
				case 0:
					if (Key.isKeyPressed(20480)) {
					}
					break;
				case 1:
					if (Key.isKeyPressed(20480)) {
						// The state is saved so the warehouse screen can return to where it was
						// opened from.
						preState = CGame.gameState;
						// The warehouse needs both the purchase flag and system variable 44 at 1
						// or more; a second flag decides whether to open it directly or offer the
						// purchase first.
						if (MessageQQ.isBuyLevel[0] && Script.systemVariates[44] >= 1) {
							if (MessageQQ.isBuyLevel[7]) {
								into_UI((byte) 9, (byte) -1);
							} else {
								showFocus = false;
								showBuyWarehouse = true;
							}
						} else
							CGame.showTips("This function is not available now");
					}
					break;

				case 3:
					showTask = true;
					doForm_Task();
					break;
				}
				if (Key.isKeyPressed(1))
					do {
						// Moves one slot and keeps moving while the slot is negative (skipped). It
						// stops at index 0 or the last index, both of which hold positive IDs, so
						// the loop always ends.
						p_Sel_L2 = (p_Sel_L2 - 1 < 0) ? 0 : --p_Sel_L2;
					} while (systemBlockID[p_Sel_L2] < 0);
				if (Key.isKeyPressed(2))
					do {
						// Same skip rule going down, clamped to the last index of systemBlockID.
						p_Sel_L2 = (byte) ((p_Sel_L2 + 1 > systemBlockID.length - 1) ? (systemBlockID.length - 1) : ++p_Sel_L2);
					} while (systemBlockID[p_Sel_L2] < 0);
				if (Key.isKeyPressed(8192)) {
					cur_interface = 0;
					p_Sel_L2 = 0;
				}
				break;
			case 2://成就
				if (Key.isKeyPressed(8192)) {
					showFocus = true;
					cur_interface = 1;
					break;
				}
				if (Key.isKeyPressed(20480)
						&& p_Sel_L3 + page_Idx * 7 < AchievementRecord.ach_num) {
					cur_interface = 3;
					break;
				}
				p_Sel_L3 = (byte) navigateMenu((short) 7, (byte) 7, p_Sel_L3, (byte) 1, (byte) 12);
				break;
			case 3:
				if (Key.isKeyPressed(8192)) {
					cur_interface = 2;
				}
				// A reward is claimable only when flag [0] (finished) is set and flag [1] (already
				// claimed) is not.
				if (Key.isKeyPressed(20480)
						&& AchievementRecord.achievement_finished[p_Sel_L3 + page_Idx * 7][0]
						&& (!AchievementRecord.achievement_finished[p_Sel_L3 + page_Idx * 7][1])) {
					if (AchievementRecord.getAchievementResult((byte) (p_Sel_L3 + page_Idx * 7)))
						CGame.showTips("Gain reward successfully ");
				}
				break;
			}
		}
	}
}
