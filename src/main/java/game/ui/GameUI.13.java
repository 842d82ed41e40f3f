package game.ui;
import game.CGame;
import game.INFO;
import game.MessageQQ;
import game.TouchScreen;
import game.font.FontDrawer;
import game.item.Goods;
import game.item.ItemMgr;
import game.script.Mission;
import game.script.Script;
import game.util.GameInfo;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

/**
 * Static UI state and screen handlers for the region-selection, gift and lottery forms. All fields
 * are static, so every form shares the same cursors and sub-screen index, and each init method
 * must reset the fields it reads.
 */
public class GameUI extends dFormID {
	public static boolean canDragger = false;

	public static boolean isBack = false;
	public static boolean showGoodInfo = false;
	public static String[][] strTaskInf;
	/**
	 * Sub-screen of the current form. Its meaning depends on the form: 0 to 2 in region selection,
	 * 0 to 4 in the lottery.
	 */
	public static byte cur_interface = 2;// 当前UI

	public static byte p_Sel_L1 = 0;// 1级光标
	public static byte p_Sel_L3 = 0;// 3级光标
	public static byte page_Idx = 0;// 页
	private static short t_x = 0, t_y = 0;

	/**
	 * Number of frames the back-button highlight stays on screen before the back key is injected;
	 * it is reset to 4 after each use.
	 */
	public static byte BackTime = 4;
	public static Goods[] tempGoods = null;
	static byte saveIndex = 0;
	static short dlgBlock[] = null;

	public static byte page = 0;

	public static boolean showFocus = true;// 显示选定
	static byte difficulty = 0;
	static boolean sureEntFree = false;

	public static byte preState = -1;

	public static Goods[] gift = null;
	static final String[] typeInfo = INFO.typeInfo;
	static final String[] GoodType = INFO.GoodType;
	/**
	 * Crystals needed for each lottery type, indexed by p_Sel_L1, so it allows at most 4 type
	 * entries.
	 */
	static final byte[] needStoneNum = { 2, 4, 7, 10 };

	/**
	 * One colour per prize tier, indexed in parallel with GoodType and schedule, so all three need
	 * at least 4 entries.
	 */
	static final int[] lotteryColors = new int[] { 0xffffff, 0x00ff00, 0x14a0e2, 0xff0000 };// 抽奖页面各进度条的颜色
	/**
	 * Progress per prize tier. A tier is awarded once its value reaches 200, and the bar width is
	 * scaled by value/200.
	 */
	static short[] schedule = null;// 进度条
	static Goods stone = null;

	/**
	 * Prize given when tier 3 fills. It is chosen and given its holes when the draw starts, so the
	 * prize exists before the bars run.
	 */
	static Goods special = null;// 抽取特等奖时使用
	static byte add_NextType = 0, add_process = 0, add_temp = 0, add_NextIndex = 0;
	/**
	 * Tier whose random progress is doubled for this draw, or -1 for none.
	 */
	static byte addOther_Index = -1;
	static Goods receiveGood = null;// 领取物品实例
	static byte curReceiveGoodIndex = 0;

	// ===================================自由出界选择==========================

	public static void showform_selectRegion(Graphics g) {
		CGame.cls(g, 0x000000);
		switch (cur_interface) {
		case 0:// 选择自由出界或按照剧情
			show_beijing(g);
			UIdata.drawFrame(g, (short) 21);
			UIdata.drawSLAni(g, (short) 21, p_Sel_L1 + 5);
			if (isBack) {
				UIdata.drawSLAni(g, (short) 21, 7);
				// The countdown lives in the draw path, so the back key (8192) fires only after 4
				// rendered frames.
				BackTime--;
				if (BackTime <= 0) {
					isBack = false;
					BackTime = 4;
					Key.setKeyPressed(8192);
					p_Sel_L1 = 0;
				}
			}
			break;
		case 1:// 按照剧情
			show_beijing(g);
			UIdata.drawFrame(g, (short) 22);
			// areaInfo holds 7 strings per area: +1 is the name, +2 the minimum monster level as a
			// number string, +3 the description.
			int index = CGame.curHero.exportantID * 7;
			drawTxt(g, GameInfo.areaInfo[index + 1], 22, 8, 17, 0xff0000);
			StringBuffer areaInfo = new StringBuffer();
			areaInfo.append(GameInfo.areaInfo[index + 1]).append("[/N]");
			areaInfo.append("[C=10]minimum level of monsters ").append(GameInfo.areaInfo[index + 2]).append("[/C]").append("[/N]");
			areaInfo.append(GameInfo.areaInfo[index + 3]);
			drawTxt(g, areaInfo.toString(), 22, 9, 17, 0xffffff);
			StringBuffer taskInfo = new StringBuffer();
			int taskIds = Script.getCurMainTaskId();
			strTaskInf = null;
			taskInfo.append("[C=10]").append(Mission.missions[taskIds].name).append("[/C][/N]");
			taskInfo.append(Mission.missions[taskIds].desc);
			drawTxt(g, taskInfo.toString(), 22, 10, 17, 0xffffff);
			break;
		case 2:// 出界自由选择
			show_beijing(g);
			UIdata.drawFrame(g, (short) 23);
			UIdata.drawSLAni(g, (short) 23, difficulty + 7);
			if (isBack) {
				UIdata.drawSLAni(g, (short) 23, 20);
				BackTime--;
				if (BackTime <= 0) {
					isBack = false;
					BackTime = 4;
					Key.setKeyPressed(8192);
					p_Sel_L1 = 0;
				}
			}
			int currPage = 0;// 当前页
			// Four areas per page. For example, p_Sel_L3 = 6 gives page 1 (6 >> 2) and row 2 (6 %
			// 4).
			int L_3Sel = p_Sel_L3 % 4;// L_3当前页光标选中
			if (p_Sel_L3 > 3) {
				currPage = p_Sel_L3 >> 2;// 除以4
			}
			for (int i = (currPage << 2); i < (currPage << 2) + 4; i++) {
				if (i < CGame.curHero.freeArea.size()) {
					// freeArea stores boxed values, so each one is converted to a string and
					// parsed back to an int area index.
					int infoIndex = Integer.parseInt(String.valueOf(CGame.curHero.freeArea.elementAt(i)));
					drawTxt(g, GameInfo.areaInfo[infoIndex * 7 + 1], 23, i % 4 + 14, 17, 0xffffff);
				}
			}
			// With no free areas, or the cursor past the end, the details, cursor and scrollbar
			// are not drawn at all.
			if (p_Sel_L3 < CGame.curHero.freeArea.size()) {
				int infoIndex = Integer.parseInt(String.valueOf(CGame.curHero.freeArea.elementAt(p_Sel_L3)));
				infoIndex *= 7;
				StringBuffer key1 = new StringBuffer();
				key1.append(GameInfo.areaInfo[infoIndex + 1]).append("[/N]");
				// Each difficulty step adds 30 levels. For example, base 15 at difficulty 2 shows
				// 75.
				key1.append("[C=10]minimum level of monsters ").append(Integer.parseInt(GameInfo.areaInfo[infoIndex + 2]) + difficulty * 30)
						.append("[/C]").append("[/N]");
				key1.append(GameInfo.areaInfo[infoIndex + 3]);
				drawTxt(g, key1.toString(), 23, 18, 17, 0xffffff);// 景点详细信息
				UIdata.getBlock(23, L_3Sel + 10);
				g.setColor(0x00ff00);
				UIdata.drawSLAni(g, (short) 23, L_3Sel + 10);// 光标
				drawPageScrolBar(g, UIdata.getBlock(23, 19));
			}

			break;
		default:
			break;
		}
		// 显示敌人等级
		if (sureEntFree) {

			// Repeats the level calculation from the screens above so the confirm dialog matches
			// the level shown there.
			int minLv;
			if (cur_interface == 1) {
				int index1 = CGame.curHero.exportantID * 7;
				minLv = Integer.parseInt(GameInfo.areaInfo[index1 + 2]);
			} else {
				// Assumes p_Sel_L3 is a valid freeArea index whenever the confirm dialog is open
				// on this screen.
				int indexx = Integer.parseInt(String.valueOf(CGame.curHero.freeArea.elementAt(p_Sel_L3)));
				indexx *= 7;
				minLv = Integer.parseInt(GameInfo.areaInfo[indexx + 2]) + difficulty * 30;
			}
			UIdata.drawFrame(g, (short) 27);
			StringBuffer buffer = new StringBuffer().append("Recommended level[C=10]").append(minLv).append("[/C]级,");

			String xinxi = buffer.append("are you sure to enter?").toString();

			drawTxt(g, xinxi, 27, 2, 20, 0xffffff);
			UIdata.drawUIAniInPos(g, 19, 6, UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(27, 3));
			UIdata.drawUIAniInPos(g, 19, 7, UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(27, 4));
		}
	}

	// 处理出界选择界面的触摸
	public static void doPoint_selRegion(int x, int y) {
		// This hit test uses frame 21's back block on every sub-screen, not only on sub-screen 0.
		if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(21, 7))) {
			isBack = true;
		}
		switch (cur_interface) {
		case 0:
			for (byte i = 0; i < 2; i++) {
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(21, i + 5))) {
					// Tapping the row that is already selected confirms it; tapping another row
					// only moves the cursor.
					if (i == p_Sel_L1) {
						Key.setKeyPressed(20480);
					} else {
						p_Sel_L1 = i;
					}
				}
			}
			if(TouchScreen.isPointerInBox(x, y, UIdata.getBlock(21,3))){
				Key.setKeyPressed(20480);
			}else if(TouchScreen.isPointerInBox(x, y, UIdata.getBlock(21,4))){
				Key.setKeyPressed(8192);
			}
			break;
		case 1:
			if (sureEntFree) {
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 9))) {
					Key.setKeyPressed(20480);
				} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 8))) {
					Key.setKeyPressed(8192);
				}
			} else {
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(22, 12))) {
					Key.setKeyPressed(20480);
				} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(22,11))) {
					Key.setKeyPressed(8192);
				}
			}

			break;
		case 2:
			if (sureEntFree) {
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 9))) {
					Key.setKeyPressed(20480);
				} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 8))) {
					Key.setKeyPressed(8192);
				}
			}
			else{
				for (byte i = 0; i < 3; i++) {
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(23, i + 7))) {
						// A difficulty tap returns at once, so the same tap cannot also select an
						// area.
						difficulty = i;
						return;
					}
				}
				for (byte i = 0; i < 4; i++) {
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(23, i + 14))) {
						if (p_Sel_L3 != i) {
							// The position is computed from page_Idx and is byte-cast. Confirming
							// needs a second tap on the same row, and only if that row holds an
							// area.
							if (p_Sel_L3 == (byte) (page_Idx * 4 + i)) {
								if (page_Idx * 4 + i < CGame.curHero.freeArea.size()) {
									Key.setKeyPressed(16384);
								}
							} else {
								p_Sel_L3 = (byte) (page_Idx * 4 + i);
							}
						}
						else{
							Key.setKeyPressed(16384);
						}
					}
				}
			if(TouchScreen.isPointerInBox(x, y, UIdata.getBlock(23, 19))){
				// Starts a scrollbar drag, which is handled outside this method.
				canDragger=true;
			}
			
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(23, 20))) {
					isBack = true;
				}
			}
			
			break;
		default:
			break;
		}
	}

	// 进入礼品界面
	public static void initForm_gift() {
		p_Sel_L1 = 0;
		gift = new Goods[3];
		Goods g = ItemMgr.createGoods((short) 0x00, (short) 70, (byte) 0x00, false);
		g.hole = 3;
		gift[0] = g;
		Goods g1 = ItemMgr.createGoods((short) 0x00, (short) 71, (byte) 0x00, false);
		g1.hole = 3;
		gift[1] = g1;
		Goods g2 = ItemMgr.createGoods((short) 0x00, (short) 80, (byte) 0x00, false);
		g2.hole = 3;
		gift[2] = g2;
	}

	// 退出
	public static void exitForm_gift() {
		gift = null;
		p_Sel_L1 = 0;
	}

	// 处理按键
	public static void doForm_gift() {
		// A 3-item horizontal menu, which keeps p_Sel_L1 within the gift array.
		p_Sel_L1 = (byte) navigateMenu((short) 3, (byte) 3, (short) p_Sel_L1, (byte) 2, (byte) 4);
		if (Key.isKeyPressed(20480)) {
			// Checks room for all 3 gifts before the purchase message opens.
			if (CGame.curHero.cannotAddEquip((short) 3)) {
				CGame.showTips("Your package is full");
			} else {
				MessageQQ.into_Msg((byte) 6, false);
			}
		}
		if (Key.isKeyPressed(8192)) {
			// Coming from state 10 goes back into UI screen 2 instead of restoring the previous
			// state directly.
			if (10 == preState) {
				into_UI((byte) 2, (byte) -1);
			} else {
				CGame.setState(preState);
			}
		}
	}

	public static void showForm_gift(Graphics g) {
		CGame.cls(g, 0x00000);
		UIdata.drawFrame(g, (short) 9);
		UIdata.drawUIAniInPos(g, 19, 6, UIdata.getBlockCenterX(9, 8), UIdata.getBlockCenterY(9, 8));

		for (byte i = 0; i < gift.length; i++) {
			t_x = UIdata.getBlockCenterX(9, i + 10);
			t_y = UIdata.getBlockCenterY(9, i + 10);
			UIdata.drawUIAniInPos(g, 7, 13, t_x, t_y);
			CGame.drawPublicIcon(g, gift[i].getIconID(), t_x, t_y);
		}
		t_x = (short) (UIdata.getBlockX_L(9, 11) + 8);
		t_y = (short) (UIdata.getBlockY_D(9, 11) + 3);
		UIdata.drawUIAniInPos(g, 7, 6, t_x, t_y);
		StringBuffer desc = new StringBuffer();
		desc.append(gift[p_Sel_L1].getDescInfo());
		drawTxt(g, desc.toString(), 9, 16, 17, 0xffffff);

		int fontColor = getColor(gift[p_Sel_L1]);
		// The tooltip is anchored above the selected gift slot and coloured by item grade.
		showNotes(g, gift[p_Sel_L1].getDescInfo4Note(), UIdata.getBlockCenterX(9, p_Sel_L1 + 10),
				UIdata.getBlockY_U(9, p_Sel_L1 + 10), fontColor, 0x99000000, 0x2C0C0C, 20);

		short[] Box = UIdata.getBlock(9, 17);
		Tools.fillPolygon(g, Box[0], Box[1], Box[2], Box[3], 0x80000000);
		drawTxt(g, "  2元可以购买全部神器", 9, 17, 17, 0xfad50a);
	}

	public static void doPointGift(int x, int y) {
		if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(9, 8))) {
			Key.setKeyPressed(20480);
		} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(9, 4))) {
			Key.setKeyPressed(8192);
		}

		for (byte i = 0; i < 3; i++) {
			if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(9, i + 10))) {
				p_Sel_L1 = i;
			}
		}
	}

	// ================================抽奖界面===============================//
	public static byte BackTime_2 = 50;

	/**
	 * Resets every lottery field, because the static state is shared with the other forms. The
	 * dialog height grows 12 px per type entry; for example, 4 types give 8*12+15 = 111.
	 */
	public static void initForm_Lottery() {
		showFocus = false;
		special = null;
		receiveGood = null;
		addOther_Index = -1;
		p_Sel_L1 = 0;
		p_Sel_L3 = 0;
		cur_interface = 0;
		schedule = new short[4];// 进度条长度
		CGame.resetAutoTips();
		// 窗口参数
		saveIndex = 0;
		dlgBlock = new short[] { 30, 80, 340, (short) ((typeInfo.length + 4) * 12 + 15 * 1) };
	}

	// 退出抽奖页面时清理资源
	public static void exitForm_Lottery() {
		showFocus = true;
		special = null;
		schedule = null;
		receiveGood = null;
		tempGoods = null;
	}

	public static void doForm_Lottery() {
		switch (cur_interface) {
		case 0:
			p_Sel_L1 = (byte) navigateMenu((short) 4, (byte) 4, (short) p_Sel_L1, (byte) 1,(byte) 1);
			if (Key.isKeyPressed(8192)) {
				CGame.setState(CGame.preState);
				exitForm_Lottery();
			}
			if (Key.isKeyPressed(20480)) {
				// Types map to shop groups 46 to 49. The grand prize is picked and given its holes
				// and buffers before the bag and crystal checks.
				tempGoods = ItemMgr.getShopEquip((byte) (p_Sel_L1 + 46));// 单一类型
				special = tempGoods[Tools.random(tempGoods.length)];// 抽取特等奖时使用
				special.creatRHole_Buffer((byte) (Tools.random(6) + 10), (byte) 3, (byte) (Tools.random(3) + 1));// 添加孔及buffer

				if (CGame.curHero.cannotAddEquip((short) 1)) {
					CGame.showTips("Your package is full");
					break;
				} else {
					stone = CGame.curHero.getAGood(36, (byte) 1);// 去包中找
					// Goes to the buy-crystal screen (3) when the stack of crystals is missing or
					// too small; otherwise it starts the bar animation (2).
					if (needStoneNum[p_Sel_L1] > 0) {
						if (stone == null || stone.counter < needStoneNum[p_Sel_L1]) {
							cur_interface = 3;
						} else if (CGame.curHero.cannotAddEquip((short) 1)) {
							CGame.showTips("Your package is full");
						} else {
							schedule = new short[4];// 每项进度设为0
							add_process = 0;
							add_NextType = 0;
							add_temp = 0;
							add_NextIndex = 0;
							cur_interface = 2;
							addOther_Index = -1;// 特殊关照类型，该类型进度增加成两倍
							// Picks the doubled tier: 20% tier 1, 7% tier 2, 3% tier 3, and 70%
							// none.
							int temp = Tools.random(100);
							if (temp < 20) {
								addOther_Index = 1;// 增强20%
							} else if (temp < 27) {
								addOther_Index = 2;// 乾坤7%
							} else if (temp < 30) {
								addOther_Index = 3;// 梦幻3%
							}
						}

							
					} else {
						if (CGame.curHero.cannotAddEquip((short) 1)) {
							CGame.showTips("Your package is full");
						} else {
							schedule = new short[4];// 每项进度设为0
							add_process = 0;
							add_NextType = 0;
							add_temp = 0;
							add_NextIndex = 0;

							cur_interface = 2;
							addOther_Index = -1;// 特殊关照类型，该类型进度增加成两倍
							int temp = Tools.random(100);
							if (temp < 20) {
								addOther_Index = 1;// 增强20%
							} else if (temp < 27) {
								addOther_Index = 2;// 乾坤7%
							} else if (temp < 30) {
								addOther_Index = 3;// 梦幻3%
							}
						}
					}
				}
				// Runs on every path that passes the first bag check, including when screen 3 was
				// chosen.
				CGame.curHero.dropGoods(stone, (short)needStoneNum[p_Sel_L1]);
				
				
			}
			break;
		case 1:// 抽取特等奖第二页，领取特等奖
			if (Key.isKeyPressed(8192)) {
				cur_interface = 0;
			}
			if (Key.isKeyPressed(20480)) {
				if (CGame.curHero.cannotAddEquip((short) 1)) {
					CGame.showTips("Your package is full");
					break;
				} else {
					stone = CGame.curHero.getAGood(36, (byte) 1);// 去包中找
					if (needStoneNum[p_Sel_L1] > 0) {
						if (stone == null || stone.counter < needStoneNum[p_Sel_L1]) {
							cur_interface = 3;
						} else if (CGame.curHero.cannotAddEquip((short) 1)) {
							CGame.showTips("Your package is full");
						} else {
							schedule = new short[4];// 每项进度设为0
							add_process = 0;
							add_NextType = 0;
							add_temp = 0;
							add_NextIndex = 0;
							cur_interface = 2;
							addOther_Index = -1;// 特殊关照类型，该类型进度增加成两倍
							int temp = Tools.random(100);
							if (temp < 20) {
								addOther_Index = 1;// 增强20%
							} else if (temp < 27) {
								addOther_Index = 2;// 乾坤7%
							} else if (temp < 30) {
								addOther_Index = 3;// 梦幻3%
							}
						}
					} else {
						if (CGame.curHero.cannotAddEquip((short) 1)) {
							CGame.showTips("Your package is full");
						} else {
							schedule = new short[4];// 每项进度设为0
							add_process = 0;
							add_NextType = 0;
							add_temp = 0;
							add_NextIndex = 0;

							cur_interface = 2;
							addOther_Index = -1;// 特殊关照类型，该类型进度增加成两倍
							int temp = Tools.random(100);
							if (temp < 20) {
								addOther_Index = 1;// 增强20%
							} else if (temp < 27) {
								addOther_Index = 2;// 乾坤7%
							} else if (temp < 30) {
								addOther_Index = 3;// 梦幻3%
							}
						}
					}
				}
				CGame.curHero.dropGoods(stone, (short) needStoneNum[p_Sel_L1]);
			}
			break;
		case 3:
			if(Key.isKeyPressed(8192)){
				cur_interface = 0;
			}
			if(Key.isKeyPressed(20480)){
				CGame.mianfeigetzuanshi();
				cur_interface = 0;
			}
			break;
		case 4://领取奖品
			if(Key.isKeyPressed(8192)){
				cur_interface = 0;
			}
			break;
		default:
			break;
		}

	}

	public static void showForm_Lottery(Graphics g) {
		CGame.cls(g, 0x000000);
		switch (cur_interface) {
		case 0:
			if (Tools.winDraw(g, dlgBlock, 0x95151E4A)) {
				FontDrawer.drawString(g, "Type selection", 200, dlgBlock[1] + 3, 17, 0xffffff);
				FontDrawer.drawString(g, "Yes", dlgBlock[0] + 3, dlgBlock[3] + dlgBlock[1], 36,0xffffff);
				FontDrawer.drawString(g, "Back", dlgBlock[0] + dlgBlock[2] + 5, dlgBlock[3] + dlgBlock[1], 40, 0xffffff);
				
				for (byte typeIdx = 0; typeIdx < typeInfo.length; typeIdx++) {
					FontDrawer.drawString(g, typeInfo[typeIdx], 200, (typeIdx + 1) * 17 + (dlgBlock[1] + 10),
							17, p_Sel_L1 == typeIdx ? 0xff0000 : 0xffffff);
				}
			}
			break;
		case 1:
			showGoodInfo(g, special);
			short[] block = UIdata.getBlock(9, 17);
			Tools.fillPolygon(g, block[0], block[1], block[2], block[3], 0x80000000);// 透明信息框
			drawTxt(g, "    本次的[C=2]苍穹[/C]大奖", 9, 17, 17, 0xffffff);
			UIdata.drawUIAniInPos(g, 19, 6, UIdata.getBlockCenterX(9, 8), UIdata.getBlockCenterY(9, 8));
			break;
		case 2:// 抽取类型
			// This sub-screen advances the draw in its render method: each frame picks a new
			// displayed item and adds random progress to one tier.
			p_Sel_L3 = (byte) Tools.random(tempGoods.length);
			UIdata.drawFrame(g, (short) 36);
			t_x = UIdata.getBlockCenterX(36, 2);
			t_y = (short) (UIdata.getBlockCenterY(36, 2) + 2);
			CGame.drawPublicIcon(g, tempGoods[p_Sel_L3].getIconID(), t_x, t_y);
			drawTxt(g, tempGoods[p_Sel_L3].getName(), 36, 5, 17, 0xffffff);
			byte i;
			for (i = 0; i < GoodType.length; i++) {
				drawTxt(g, GoodType[i], 36, i + 6, 17, lotteryColors[i]);
			}
			// 根据随机类型和进度值更新进度条。
			add_NextType = (byte) Tools.random(100);// 35%维修散，25%增强，22%乾坤，18%梦幻
			// Adds 0 to 9 points, doubled to at most 18 on the favoured tier. The 5% override adds
			// 0 to 19 points to tier 2 or 3.
			add_process = (byte) Tools.random(10);
			if (add_NextType < 35) {
				add_NextIndex = 0;
			} else if (add_NextType < 60) {
				add_NextIndex = 1;
			} else if (add_NextType < 82) {
				add_NextIndex = 2;
			} else {
				add_NextIndex = 3;
			}
			if (addOther_Index == add_NextIndex) {
				add_process *= 2;
			}
			if (Tools.isHappend(5)) {
				add_process = (byte) Tools.random(20);
				add_NextIndex = (byte) (Tools.random(2) + 2);
			}

			// A short, so a full bar needs at least 12 frames at 18 points each.
			schedule[add_NextIndex] += add_process;
			for (i = 0; i < schedule.length; i++) {
				short[] box = UIdata.getBlock(36, i + 10);
				g.setColor(lotteryColors[i]);
				g.fillRect(box[0], box[1], box[2] * schedule[i] / 200, box[3]);
				// Several tiers can pass 200 in the same loop, and each one adds an item. The
				// state changes to 4 only after the loop ends.
				if (schedule[i] >= 200) {
					receiveGood = tempGoods[p_Sel_L3];
					curReceiveGoodIndex = i;
					switch (i) {
					case 1:// 增强
						receiveGood.creatRHole_Buffer((byte) (Tools.random(3) + 1), (byte) (Tools.random(3) + 1),
								(byte) 0);// 添加孔及buffer
						break;
					case 2:// 乾坤
						receiveGood.creatRHole_Buffer((byte) (Tools.random(6) + 3), (byte) (Tools.random(2) + 2),
								(byte) Tools.random(3));
						break;
					case 3:// 幻霹
						// Tier 3 gives the grand prize chosen earlier, not the item drawn in this
						// frame.
						receiveGood = special;
						break;
					default:
						break;
					}
					CGame.curHero.addGoods(receiveGood, (short) 1);
					// Saves right after the item is granted.
					CGame.record();
					cur_interface = 4;
				}
			}
			break;
		case 3:

			UIdata.drawFrame(g, (short) 48);
			drawTxt(g, "You don't have enough crystal, buy some now?", 48, 3, 20, 0xffffff);
			break;
		case 4:
			showGoodInfo(g, receiveGood);
			short[] block4 = UIdata.getBlock(9, 17);
			g.setColor(0x000000);
			g.fillRect(block4[0], block4[1], block4[2], block4[3]);
			drawTxt(g, "   You have obtained[C=2]" + GoodType[curReceiveGoodIndex] + "[/C]奖品", 9, 17, 17, 0xffffff);
			// Shows the result for 50 frames, then returns to the previous state. The counter is
			// reset after the exit so the next visit starts fresh.
			BackTime_2--;
			if (BackTime_2 <= 0) {
				CGame.showTips("Saved");
				CGame.setState(CGame.preState);
				exitForm_Lottery();
				BackTime_2 = 50;
			}
			break;
		}
	}
}
