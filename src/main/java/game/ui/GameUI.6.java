package game.ui;
import game.CGame;
import game.MessageQQ;
import game.item.Data;
import game.item.Goods;
import game.item.ItemMgr;
import game.mdl.Animation;
import game.script.Script;
import game.util.GameInfo;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI extends dFormID {
	public static boolean showGoodInfo = false;
	public static Image beijing = null; // 一级界面贴图
	
	public static boolean isBack = false;
	public static short[] makeInfo;
	public static byte cur_interface = 2; // 0,选择，1提示，2. 
	public static byte p_Sel_L1 = 0;
	public static byte p_Sel_L2 = 0;
	public static byte p_Sel_L3 = 0;
	public static byte p_Sel_L4 = 0;
	public static byte p_Sel_L5 = 0;
	public static byte p_Sel_L6 = 0;
	public static byte page_Idx = 0;

	public static short pFrame_Lev1 = 0;
	private static short[] tempBlock = null;
	public static short[] tempArray = null;
	public static short p_Sel_L1_1 = 0;
	private static short t_x = 0, t_y = 0;
	public static byte tempIdx = 0;

	public static final short[] LIST_LEV1 = { 0, 19, 27, 6, 21, 18, 32, 20, 30, 31, 9, 36, 38 };
	public static final byte[][] LIST_LEV2 = { { 1, 2, 13, 27, 16 }, { 19 }, { 5, 5, 5, 5, 5, 5, 5 }, { 6, 6, 6 },
			{ 23, 23, 23, 23 }, { 18, 18, 18, 18 }, { 32, 32 }, { 20 }, { 30 }, { 31 }, { 9 }, { 36 },
			{ 39, 40, 41, 42, 43, 44 } };
	public static boolean[] UI_MENU_CLOSE = new boolean[LIST_LEV2[0].length];
	
	///// choose
	static boolean fromMainMenu = false;
	public static byte BackTime = 4;
	
	

	////// 打造	
	public static Goods selectedGood = null;
	private static Goods[] equips = null;
	static Goods mater[] = new Goods[3];
	static short cur_mater_count[] = new short[3];
	static short mater_block[] = { 25, 27, 28 };
	public static short needMoney = 0;

	public static boolean showMakeInfo = false;
	static boolean showMakeAni = false;
	static short[] makeAsc = new short[2];
	static Animation makeAni = null;
	static short makeAniId = 63;

	static boolean showSelectEquipInfo = false;
	public static byte page = 0; // 分页
	public static final byte LEFT_MENU_LEN = (byte) LEFT_MENU_STR.length;

	public static byte helpIndex = 0;
	static byte showMouseIndex = 0;

	
	// 任务
	public static String[][] strTaskInf;
	
	// 交易类型
	public static byte exchange_type = 0;
	

	public static boolean showFocus = true;

	public static byte preState = -1;
	
	
	/**
	 * Loads list 2 of Data.DEALER_EQUIP, pages it by 10 and selects its first item; tempArray must
	 * be set before initSelectGood runs.
	 */
	private static final void initForm_MakeEquip() {
		p_Sel_L1 = 0;
		page = 0;
		tempArray = null;
		makeInfo = null;

		// p_Sel_L1 was just reset to 0, so this always reads entry 2.
		tempArray = Data.DEALER_EQUIP[p_Sel_L1 + 2];
		initPageInfo(tempArray.length, (byte) 10, true);
		initSelectGood();
		showFocus = true;
	}

	public static final void initSelectGood() {

		// The list index adds page_Idx * 16 to the selection, so page_Idx must agree with how
		// p_Sel_L1 was paged.
		selectedGood = ItemMgr.createGoods((short) 0,
				tempArray[p_Sel_L1 + page_Idx * 16], (byte) 0, true);
		
		makeInfo = GameInfo.getMakeInfo(selectedGood.getID());

		// makeInfo is read in pairs: odd indices hold material ids, the following even index holds
		// the count needed, and the last entry is the gold cost. With length 8, ids sit at 1, 3,
		// 5, counts at 2, 4, 6, and the cost at 7; i >> 1 maps 1, 3, 5 to material slots 0, 1, 2.
		for (int i = 1; i < makeInfo.length - 1; i += 2) {
			// Ids of 100 or more are type-0 goods whose real id is the value minus 100; owned
			// pieces are counted one per instance held by the hero.
			if (makeInfo[i] >= 100) {
				mater[i >> 1] = ItemMgr.createGoods((short) 0,
						(short) (makeInfo[i] - 100), (byte) 0, true);

				// equips is replaced for each such material, so afterwards it holds only the list
				// for the last id of 100 or more.
				equips = CGame.curHero.getGoods(makeInfo[i] - 100, (byte) 0);
				if (equips == null || equips.length == 0)
					cur_mater_count[i >> 1] = 0;
				else
					cur_mater_count[i >> 1] = (short) equips.length;
			} else {

				// Ids below 100 are type-1 goods; the owned amount is the stack counter found
				// under the goods key, or 0 if the hero has none.
				mater[i >> 1] = ItemMgr.createGoods((short) 1, makeInfo[i],
						(byte) 0, true);

				Goods item = (Goods) CGame.curHero.goodsList.get(String
						.valueOf(mater[i >> 1].key));
				if (null == item) {
					cur_mater_count[i >> 1] = 0;
				} else {
					cur_mater_count[i >> 1] = item.counter;
				}
			}
		}

		needMoney = makeInfo[makeInfo.length - 1];
	}

	/**
	 * Drops the list, the animation and the equipment candidates before the previous state
	 * returns.
	 */
	private static final void exitForm_MakeEquip() {
		tempArray = null;
		makeAni = null;
		page = 0;
		equips = null;
		resetSel();

	}

	/**
	 * Returns every selection level, paging and focus to its starting value.
	 */
	private static final void resetSel() {
		p_Sel_L1 = 0;
		p_Sel_L2 = 0;
		p_Sel_L3 = 0;
		p_Sel_L4 = 0;
		p_Sel_L5 = 0;
		p_Sel_L6 = 0;
		page_Idx = 0;
		page = 0;
		p_Sel_L1_1 = 0;
		showFocus = true;
	}

	private static final void doForm_MakeEquip() {
		boolean canBeMake;

		switch (cur_interface) {
		case 0:

			if (Key.isKeyPressed(8192)) {
				exitForm_MakeEquip();
				CGame.setState(CGame.preState);
				break;

			}
			
			if (Key.isKeyPressed(20480)) {
				showFocus = false;
				cur_interface = 1;
				p_Sel_L2 = 0;
				break;
			}
 
			tempIdx = (byte) (navigateMenu((short) (byte) tempArray.length,
					(byte) 5, p_Sel_L1, (byte) 2, (byte) 16));

			// A moved cursor rebuilds the selected good, its recipe and the paging.
			if (tempIdx != p_Sel_L1) {
				p_Sel_L1 = tempIdx;
				if(p_Sel_L1 < tempArray.length){
					needMoney = makeInfo[makeInfo.length - 1];					
				}
				initSelectGood();
				initPageInfo(tempArray.length, (byte) 10, true);
			}

			break;
		// 信息
		case 1:

			p_Sel_L2 = (byte) (navigateMenu((short) 3, (byte) 3,
					(short) (p_Sel_L2), (byte) 1, (byte) 14));

			if (Key.isKeyPressed(20480)) {
				switch (p_Sel_L2) {
				case 0:
					showMakeInfo = true;
					break;
				case 1:
					canBeMake = true;
					for (int i = 0; i < mater.length; i++) {
						// Every slot must meet its required count at index (i << 1) + 2; the first
						// shortfall blocks crafting.
						if (cur_mater_count[i] < makeInfo[(i << 1) + 2]) {
							canBeMake = false;
							break;
						}
					}
					if (CGame.curHero.money < needMoney) {
						canBeMake = false;
					}

					if (!canBeMake) {
						CGame.showTips("You don't have enough material to combine");
					} else {
						// Counts are rebuilt before choosing the next step, so the check above and
						// the branch below see current inventory.
						initSelectGood();
						if (makeInfo[1] >= 100) {
							// When more than one candidate piece exists, interface 5 lets the
							// player pick one; with a single piece, equips[0] is used directly.
							if (cur_mater_count[0] > 1) {
								showFocus = true;
								cur_interface = 5;
							} else {
								mater[0] = equips[0];
								cur_interface = 2;
							}
						} else {
							cur_interface = 2;
						}
					}

					break;
				case 2:
					showMakeInfo = false;
					cur_interface = 0;
					p_Sel_L2 = 0;
					showFocus = true;
					break;
				}
			}
			if (Key.isKeyPressed(8192)) {
				p_Sel_L2 = 0;
				showFocus = true;
				showMakeInfo = false;
			}

			break;
		// 确定
		case 2:
			if (Key.isKeyPressed(20480)) {
				showMakeAni = true;
				if (makeAni == null) {
					// The effect animation is fetched once and reused for later crafts.
					makeAni = Animation.animations[CGame.effectAniID];
				}
				cur_interface = 3;

			}
			if (Key.isKeyPressed(8192)) {
				cur_interface = 1;
			}

			break;
		// 打造中
		case 3:
			// Keys are ignored while the animation plays; the draw pass clears showMakeAni when it
			// ends.
			if (!showMakeAni) {
				if (Key.isKeyPressed(8192)) {
					initSelectGood();
					showFocus = true;
					cur_interface = 0;
					page_Idx = 0;
					p_Sel_L6 = 0;
				}
				if (Key.isKeyPressed(20480)) {
					cur_interface = 4;
					page_Idx = 0;
					p_Sel_L6 = 0;
				}
			}

			break;
		// 获得物品
		case 4:
			if (Key.isKeyPressed(8192)) {
				initSelectGood();
				showFocus = true;
				cur_interface = 0;
			}
			break;

		case 5:
			if (!showSelectEquipInfo) {
				if (Key.isKeyPressed(20480)) {
					// The chosen piece replaces the template in slot 0, so later drawing and
					// consumption use the exact instance.
					mater[0] = equips[p_Sel_L6];
					showFocus = false;
					showSelectEquipInfo = false;
					cur_interface = 2;
				}

				if (Key.isKeyPressed(8192)) {
					showFocus = true;
					showSelectEquipInfo = false;
				}
				break;
			}
			tempIdx = (byte) (navigateMenu((short) (byte) equips.length, (byte) 4,
					p_Sel_L6, (byte) 2, (byte) 16));

			if (tempIdx != p_Sel_L6) {
				p_Sel_L6 = tempIdx;
				initPageInfo(equips.length, (byte) 10, true);
			}

			// Key 20480 sets the info flag only when the cursor is on a real entry.
			if (Key.isKeyPressed(20480) && p_Sel_L6 < equips.length) {
				showSelectEquipInfo = true;
			}

			if (Key.isKeyPressed(8192)) {
				showFocus = true;
				cur_interface = 0;
				p_Sel_L6 = 0;
				page_Idx = 0;
			}

			break;
		}
	}

	

	/**
	 * The background image is loaded on first use and kept afterwards.
	 */
	public static final void show_beijing(Graphics g) {
		// 获取贴图
		if (beijing == null) {
			beijing = Tools.loadImage("beijing");
		}
		g.drawImage(beijing, 0, 0, 0);
	}


	private static final void showForm_MakeEquip(Graphics g) {
		CGame.cls(g, 0);
		show_beijing(g);

		UIdata.drawFrame(g, (short) 19);
		UIdata.drawSLAni(g, (short) 19, p_Sel_L1 % 10 + 9);
		// show sel
		showBack(g, isBack, (short) 19, 33);
		// Ten items per page: selection 13 gives page 1, and its cell is block 13 - 10 + 9 = 12.
		page = (byte) (p_Sel_L1 / 10);

		int i = 0;

		// 列表
		for (i = page * 10; i < ((page + 1) * 10) && i < tempArray.length; i++) {
			t_x = (short) UIdata.getBlockCenterX(19, i + 9 - page * 10);
			t_y = (short) UIdata.getBlockCenterY(19, i + 9 - page * 10);
			CGame.drawPublicIcon(g, ItemMgr.getGoodsIconID((short) 0,
					tempArray[i]), t_x, t_y);
		}

		drawPageScrolBar_4(g, UIdata.getBlock(19, 31));

		// The detail area is drawn only while the selection falls inside the list.
		if (p_Sel_L1 < tempArray.length) {

			if (cur_interface != 5) {
				drawTxt(g, ItemMgr.getDescInfo((short) 0,
						(short) (byte) tempArray[p_Sel_L1]), 19, 30,
						Graphics.TOP | Graphics.HCENTER, 0xffffff);
			}

			// 新产生的物品
			t_x = UIdata.getBlockCenterX(19, 26);
			t_y = UIdata.getBlockCenterY(19, 26);
			CGame.drawPublicIcon(g, selectedGood.getIconID(), t_x, t_y);
			tempBlock = UIdata.getBlock(19, 26);
			// Shades the result slot inside a one-pixel border.
			Tools.fillPolygon(g, tempBlock[0] + 1, tempBlock[1] + 1, tempBlock[2] - 2,
					tempBlock[3] - 2, 0x50000000);

			for (i = 0; i < mater.length; i++) {
				t_x = UIdata.getBlockCenterX(19, mater_block[i]);
				t_y = UIdata.getBlockCenterY(19, mater_block[i]);
				CGame.drawPublicIcon(g, mater[i].getIconID(), t_x, t_y);
				// Each slot shows the needed count in one style when the player has too few and in
				// another when enough is owned.
				Tools.drawImageNumber(g,
						String.valueOf(makeInfo[(i << 1) + 2]), UIdata
								.getBlock(19, mater_block[i]), 40,
						cur_mater_count[i] < makeInfo[(i << 1) + 2] ? (byte) 5
								: (byte) 3);
			}
			Tools.drawImageNumber(g, String.valueOf(needMoney),
					UIdata.getBlock(19, 29), 3,
					CGame.curHero.money < needMoney ? (byte) 5 : (byte) 4);
		}
		// The materials text and the sub-dialogs are skipped for the last list entry.
		if (p_Sel_L1 < tempArray.length - 1) {
			// show infr
			StringBuffer info = new StringBuffer();
			t_x = UIdata.getBlockCenterX(30, 2);
			t_y = UIdata.getBlockCenterY(30, 2);

			t_y += 10;

			info.append("[C=10]       Material you need[/C]");
			t_y += 23;
			info.append("[/N]");
			int j = 0;
			for (j = 0; j < mater.length; j++) {
				info.append("[/N]");
				info.append(mater[j].getName());
				info.append(cur_mater_count[j] < makeInfo[(j << 1) + 2] ? "[C=2]"
						: "[C=1]");
				info.append(" x ").append(makeInfo[(j << 1) + 2]).append("[/C]");
			}

			info.append("[/N]");
			info.append(" Gold");
			info
					.append(
							CGame.curHero.money < needMoney ? "[C=2]" : "[C=1]")
					.append(" x ").append(needMoney).append("[/C]");
			// mater money
			drawTxt(g, info.toString(), 19, 32, Graphics.TOP | Graphics.HCENTER,
					0xffffff);

			t_y = 0;

			switch (cur_interface) {
			case 2:

				UIdata.drawFrame(g, (short) 27);
				drawTxt(
						g,
						"The system will overwrite your current save data after junction, are you sure?",
						27, 2, Graphics.TOP | Graphics.LEFT, 0xffffff);

				// 确定取消
				UIdata.drawUIAniInPos(g, 19, 6,
						UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(
								27, 3));
				UIdata.drawUIAniInPos(g, 19, 7,
						UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(
								27, 4));

				break;
			// 信息
			case 1:
				UIdata.drawSLAni(g, (short) 19, p_Sel_L1 % 10 + 9);
				t_x = UIdata.getBlockCenterX(19, p_Sel_L1 % 10 + 9);
				t_y = UIdata.getBlockCenterY(19, p_Sel_L1 % 10 + 9);
				UIdata.drawFrameByOffset(g, (short) 28, (short) (t_x - 80),
						(short) (t_y + 35));

				UIdata.drawSLAni(g, (short) 28, p_Sel_L2 + 2, (short) (t_x - 80),
						(short) (t_y + 35));
				// show makeInfo;
				if (showMakeInfo) {
					UIdata.drawFrame(g, (short) 30);

					t_x = UIdata.getBlockCenterX(30, 2);
					t_y = UIdata.getBlockCenterY(30, 2);
					UIdata.drawUIAniInPos(g, 7, 13, t_x,
							t_y);
					CGame.drawPublicIcon(g, selectedGood.getIconID(), t_x, t_y);

					drawTxt(g, selectedGood.getName(), 30, 3, Graphics.TOP
							| Graphics.HCENTER, 0xffffff);

					t_y += 10;
					info.append("[/N][/N][C=10]       Material you need[/C]");

					t_y += 23;
					info.append("[/N]");

					for (j = 0; j < mater.length; j++) {
						info.append("[/N]");
						info.append(mater[j].getName());
						info
								.append(
										cur_mater_count[j] < makeInfo[(j << 1) + 2] ? "[C=2]"
												: "[C=1]");
						info.append(" x ").append(makeInfo[(j << 1) + 2])
								.append("[/C]");
					}

					info.append("[/N]");
					info.append(" Gold");
					info.append(
							CGame.curHero.money < needMoney ? "[C=2]"
									: "[C=1]").append(" x ")
							.append(needMoney).append("[/C]");

					drawTxt(g, info.toString(), 30, 4, Graphics.TOP
							| Graphics.HCENTER, 0xffffff);

					t_y = 0;

				}

				break;
			// makeAni
			case 3:
				if (showMakeAni) {
					makeAni.updateActionSquenceController(makeAniId, makeAsc);
					// Both controller values at zero mark the end of the sequence; the crafting
					// result is applied once, then showMakeAni is cleared so it does not repeat.
					if (makeAsc[0] == 0 && makeAsc[1] == 0) {
						selectedGood.creatRHole_Buffer();
						int addEff = 0;
						// add mater value
						for (j = 0; j < mater.length; j++) {
							// if is equip
							if (mater[j]
									.getKeyPro(-268435456) == 0) {
								CGame.curHero.dropGoods(
										equips[p_Sel_L6],
										(short) (byte) makeInfo[(j << 1) + 2]);
								// The bonus is half the picked piece's level plus its hole count;
								// level 10 with 2 holes gives 7.
								addEff = (equips[p_Sel_L6].getLv() >> 1)
										+ equips[p_Sel_L6].hole;
							} else {
								CGame.curHero.dropGoods(mater[j],
										(short) makeInfo[(j << 1) + 2]);
							}
						}
						// At 5 or more the bonus is shifted down by 5 plus a random part; the 7
						// above becomes 2 + random(2). Below 5 it is added unchanged.
						if (addEff >= 5) {
							addEff = addEff - 5 + Tools.random(addEff - 5);
						}

						CGame.curHero.addMoney(-needMoney);

						// Only the first 12 attributes that are already nonzero receive the bonus;
						// zero attributes stay zero.
						for (byte k = 0; k < 12; k++) {
							if (selectedGood.apro[k] != 0) {

								selectedGood.apro[k] += addEff;
							}
						}

						CGame.curHero.addGoods(selectedGood, (short) 1);
						// Saving happens after gold is paid and the item is added, so the stored
						// data includes the finished craft.
						CGame.record();

						showMakeAni = false;
						break;
					}
					makeAni.drawFrame(g, makeAniId, makeAsc[0], 200, 120,
							false);
				} else {

					t_x = UIdata.getBlockCenterX(27, 5);
					t_y = UIdata.getBlockCenterY(27, 5);

					UIdata.drawFrame(g, (short) 27);
					// 道具框
					UIdata.drawUIAniInPos(g, 7, 13, t_x, t_y);
					CGame.drawPublicIcon(g, selectedGood.getIconID(), t_x, t_y);
					drawTxt(g, selectedGood.getName(), 27, 6, Graphics.TOP
							| Graphics.HCENTER, getColor(selectedGood));

					drawTxt(g, "Combine succeed", 27, 7, Graphics.TOP
							| Graphics.HCENTER, 0xffffff);

					// 确定取消
					UIdata.drawUIAniInPos(g, 7, 14,
							UIdata.getBlockCenterX(27, 3), UIdata
									.getBlockCenterY(27, 3));
					UIdata.drawUIAniInPos(g, 19, 7,
							UIdata.getBlockCenterX(27, 4), UIdata
									.getBlockCenterY(27, 4));
				}
				break;
			// get it
			case 4:

				showGoodInfo(g, selectedGood);

				break;

			case 5:

				showEquips(g, (short) p_Sel_L6);
				if (p_Sel_L6 < equips.length) {
					drawTxt(g, ItemMgr.getDescInfo((short) 0,
							equips[p_Sel_L6].getID()), 19, 30,
							Graphics.TOP | Graphics.HCENTER, 0xffffff);
					int fontColor = getColor(equips[p_Sel_L6]);
					showNotes(g, equips[p_Sel_L6].getDescInfo4Note(), UIdata
							.getBlockCenterX(29, (p_Sel_L6 % 10 + 3)), UIdata
							.getBlockY_U(29, (p_Sel_L6 % 10 + 3)), fontColor,
							0x99000000, 0x2C0C0C, Graphics.TOP
									| Graphics.LEFT);
				}
				break;
			}
		}
	}

	public static void showEquips(Graphics g, short index) {

		show_beijing(g);
		UIdata.drawFrame(g, (short) 29);
		UIdata.drawSLAni(g, (short) 29, 3 + index % 10);
		// show sel
		if (isBack) {
			UIdata.drawSLAni(g, (short) 29, 18);
			// The back highlight lasts 4 frames; it then injects key 8192 and restores the counter
			// for the next use.
			BackTime--;
			if (BackTime <= 0) {
				isBack = false;
				BackTime = 4;
				Key.setKeyPressed(8192);
				p_Sel_L1 = 0;
			}
		}
		// The page follows the given index and is copied into page_Idx, which keeps
		// initSelectGood's list index aligned with the displayed page.
		page = (byte) (index / 10);
		page_Idx = page;

		drawPageScrolBar(g, UIdata.getBlock(29, 17));

		// Drawing also stops if p_Sel_L1 runs past the end of the current page.
		for (int i = page * 10; i < ((page + 1) * 10) && i < equips.length
				&& p_Sel_L1 <= ((page + 1) * 10); i++) {

			t_x = (short) UIdata.getBlockCenterX(29, i + 3 - page * 10);
			t_y = (short) UIdata.getBlockCenterY(29, i + 3 - page * 10);
			CGame.drawPublicIcon(g, equips[i].getIconID(), t_x, t_y);
		}

	}

	private static final void initForm_leftmenu() {
		helpIndex = 0;
		cur_interface = 0;
		showMouseIndex = 4;
	}

	private static final void exitForm_leftmenu() {
		// From the main menu, selection 3 of the first-level list is reopened and the close flags
		// are reloaded; otherwise only the selection resets.
		if (fromMainMenu) {
			p_Sel_L1 = 3;
			pFrame_Lev1 = 0;
			initFrame_Lev2(LIST_LEV2[0][p_Sel_L1]);
			for (byte i = 0; i < UI_MENU_CLOSE.length; i++) {
				// System variables 39 onward map one to one onto the entries of UI_MENU_CLOSE; a
				// value of 1 marks that entry closed. With five entries that is 39 to 43.
				UI_MENU_CLOSE[i] = Script.systemVariates[i + 39] == 1;
			}
			fromMainMenu = false;
		} else {

			p_Sel_L1 = 0;
		}
	}

	private static final void doForm_leftmenu() {

		switch (cur_interface) {

		// 选择
		case 0:

			if (Key.isKeyPressed(8192)) {
				if (!fromMainMenu) {
					CGame.setState((byte) 3);
				} else {

					exitForm_leftmenu();
				}
				break;
			}
			if (Key.isKeyPressed(20480)) {
				switch (helpIndex) {
				case 0:
					cur_interface = 1;
					initFrame_Lev2(LIST_LEV2[2][p_Sel_L1]);
					break;
				case 1:
					MessageQQ.into_Msg((byte) 2,
							false);
					break;
				case 2:
					// An attribute value of 200 or more shows the top-rank tip instead of opening
					// message 3.
					if (CGame.curHero.property[12] >= 200) {
						CGame.showTips("It's top rank aready");
					} else {
						MessageQQ.into_Msg((byte) 3,
								true);
					}
					break;
				case 3:
					MessageQQ.into_Msg((byte) 4, false);
					break;
				case 4:
					MessageQQ.into_Msg((byte) 5, false);
					break;
				case 5:
					preState = CGame.gameState;
					pFrame_Lev1 = 10;
					initFrame_Lev2(LIST_LEV1[10]); //系统
					break;
				case 6:
					preState = CGame.gameState;
					exchange_type = 0;
					into_UI((byte) 6, (byte) -1);
					break;
				}
				break;
			}

			// p_Sel_L1 mirrors helpIndex, so case 0 above can use it to index LIST_LEV2[2].
			helpIndex = (byte) (navigateMenu(LEFT_MENU_LEN, LEFT_MENU_LEN,
					helpIndex, (byte) 1, (byte) 1));
			p_Sel_L1 = helpIndex;
			break;
		default:
			// Only the entry mapped to 5 has handling here; other values do nothing.
			switch (LIST_LEV2[2][helpIndex]) {
			case 5:
				doForm_Task();
				break;
			}
			break;
		}

	}

	private static final void showForm_leftmenu(Graphics g) {
		CGame.cls(g, 0);
		
		switch (cur_interface) {
		case 0:
			showForm_Task(g);
			UIdata.drawFrame(g, (short) 0);
			UIdata.drawSLAni(g, (short) 0, 6);
			return;

		default:
			switch (LIST_LEV2[2][helpIndex]) {
			case 5:
				showForm_Task(g);
				UIdata.drawFrame(g, (short) 0);
				UIdata.drawSLAni(g, (short) 0, 6);
				return;
			}
		}

		UIdata.drawFrame(g, (short) 0);
		UIdata.drawSLAni(g, (short) 0, 6);
	}

	/**
	 * Task pages hold 6 entries; the task text must be built before paging reads its length.
	 */
	private static void initForm_Task() {
		p_Sel_L1 = 0;
		checkTaskInfo();
		initPageInfo(strTaskInf.length, (byte) 6, true);
	}

	public static void initForm_Task2() {
		checkTaskInfo2();
		initPageInfo(strTaskInf.length, (byte) 6, true);
	}

}
