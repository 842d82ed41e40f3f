package game.ui;

import game.CGame;
import game.MessageQQ;
import game.item.Goods;
import game.item.ItemMgr;
import game.object.XHero;
import game.object.XPet;
import game.script.Mission;
import game.script.Script;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

public class GameUI extends dFormID
{
	public static XHero curHero;

	public static byte cur_interface = 2;

	// 全局变量
	public static boolean isBack;
	public static short pFrame_Lev1;
	public static byte p_Sel_L1 = 0;
	public static byte p_Sel_L2 = 0;
	public static byte p_Sel_L3 = 0;
	public static byte p_Sel_L4 = 0;
	public static byte page_Idx = 0;
	private static short tempBlock[] = null;
	private static short t_x = 0;
	private static short t_y = 0;

	private static String strTemp = null;
	public static byte tempIdx = 0;
	public static Goods tempGoods[] = null;

	public static boolean showTask = false;
	public static byte curShopID = 0;
	public static Goods[][] tempShopGoods = null;
	private static short curSelGoodsNum = 1;
	static int num = 10;
	public static byte preState = -1;

	private static final void doForm_Task2() {
		GameUI.showTask = true;
		switch (GameUI.cur_interface) {
		case 1:
			if (Key.isKeyPressed(4)) {
				GameUI.tempIdx = (byte) GameUI.navigateMenu((short) 2, (byte) 2,
						GameUI.p_Sel_L2, (byte) 0, (byte) 4);
				if (GameUI.tempIdx != GameUI.p_Sel_L2) {
					GameUI.p_Sel_L3 = GameUI.tempIdx;
					checkTaskInfo();
					initPageInfo(GameUI.strTaskInf.length, (byte) 6, true);
				}
				return;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * In task step 1 the selection switches between the two lists and rebuilds the text. Key 8192
	 * closes the form and brings back the earlier game state when it was opened from gameplay, and
	 * confirm goes to step 2 to show details.
	 */
	private static final void doForm_Task() {
		switch (GameUI.cur_interface) {
		case 1:
			if (Key.isKeyPressed(8192)) {
				if (XHero.Task_GameRun) {
					CGame.setState(CGame.preState);
					XHero.Task_GameRun = false;
				}
				GameUI.cur_interface = 0;
				return;
			} else if (Key.isKeyPressed(20480) || Key.isKeyPressed(2)) {
				cur_interface = 2;
				p_Sel_L3 = 0;
				return;
			}

			GameUI.tempIdx = (byte) GameUI.navigateMenu((short) 2, (byte) 2,
					GameUI.p_Sel_L2, (byte) 0, (byte) 4);

			if (GameUI.tempIdx != GameUI.p_Sel_L2) {
				p_Sel_L2 = GameUI.tempIdx;
				checkTaskInfo();
				initPageInfo(strTaskInf.length, (byte) 6, true);
			}
			break;

		case 2:

			if (Key.isKeyPressed(8192)) {

				cur_interface = 1;
				p_Sel_L3 = 0;
			}
			break;
		}
	}

	private static final void showForm_Task2(final Graphics g) {
		UIdata.drawFrame(g, (short) 5);
		UIdata.drawSLAni(g, (short) 5, GameUI.p_Sel_L3 + 12);
		UIdata.drawSLAni(g, (short) 37, 4);
		for (byte i = 0; i < 6; i++) {
			// Six task titles per page; drawing stops at the end of the list.
			if (GameUI.page_Idx * 6 + i < strTaskInf.length) {
				drawTxt(g, strTaskInf[GameUI.page_Idx * 6 + i][0], (byte) 5,
						i + 22, (byte) 20, 0xffffff);
			} else {
				break;
			}
		}
		switch (cur_interface) {
		case 2:
			UIdata.drawSLAni(g, (short) 5, GameUI.p_Sel_L3 + 14);
			GameUI.tempBlock = UIdata.getBlock((short) 5, (byte) 31);

			// The details block is drawn only when the selected row holds a task, since the last
			// page can have fewer than 6.
			if (GameUI.p_Sel_L3 + GameUI.page_Idx * 6 < strTaskInf.length) {

				GameUI.strTemp = ("[C=10]Misson :[/C][/N]"
						+ strTaskInf[GameUI.page_Idx * 6 + GameUI.p_Sel_L3][1]
						+ "[/N][C=10]Bonus of mission:[/C][/N]" + strTaskInf[GameUI.page_Idx
						* 6 + GameUI.p_Sel_L3][2]);

				drawAutoVScrolStr(g, GameUI.strTemp, GameUI.tempBlock,
						(byte) 0, 0x00ffffff);
			}
			break;
		}
	}

	private static final void showForm_Task(final Graphics g) {
		UIdata.drawFrame(g, (short) 5);
		UIdata.drawSLAni(g, (short) 5, GameUI.p_Sel_L2 + 12);
		UIdata.drawSLAni(g, (short) 37, 4);
		for (byte i = 0; i < 6; i++) {
			if (GameUI.page_Idx * 6 + i < strTaskInf.length) {
				drawTxt(g, GameUI.strTaskInf[GameUI.page_Idx * 6 + i][0],
						(byte) 5, i + 22, (byte) 20, 0xffffff);
			} else {
				break;
			}
		}
		switch (cur_interface) {
		case 2:
			UIdata.drawSLAni(g, (short) 5, GameUI.p_Sel_L3 + 14);
			GameUI.tempBlock = UIdata.getBlock((short) 5, (byte) 31);

			if (GameUI.p_Sel_L3 + GameUI.page_Idx * 6 < strTaskInf.length) {

				GameUI.strTemp = "[C=10]Misson :[/C]"
						+ "[/N]"
						+ GameUI.strTaskInf[GameUI.page_Idx * 6 + GameUI.p_Sel_L3][1]
						+ "[/N]"
						+ "[C=10]Bonus of mission:[/C]"
						+ "[/N]"
						+ GameUI.strTaskInf[GameUI.page_Idx * 6 + GameUI.p_Sel_L3][2];
				drawAutoVScrolStr(g, GameUI.strTemp, GameUI.tempBlock,
						(byte) 0, 0x00ffffff);
			}
			break;
		}
	}
	
	public static String[][] strTaskInf;

	/**
	 * Builds strTaskInf as rows of {title, description, reward} for the active list when p_Sel_L2
	 * is 0 and for the completed list otherwise. It replaces the whole array, so any page index
	 * computed for the old list has to be reset by the caller through initPageInfo.
	 */
	public static void checkTaskInfo() {
		int[] taskID = null;
		if (GameUI.p_Sel_L2 == 0) {
			taskID = Script.getActiveTaskId();
		} else {
			taskID = Script.getCompleteTaskId();
		}
		strTaskInf = null;
		strTaskInf = new String[taskID.length][3];

		for (int n = 0; n < taskID.length; n++)
		{
			strTaskInf[n][0] = Mission.missions[taskID[n]].name;
			// A mission value of 99 marks it in the list with the "未提交" suffix.
			if (Mission.missions[taskID[n]].value == 99) {
				strTaskInf[n][0] += "未提交";
			}

			strTaskInf[n][1] = Mission.missions[taskID[n]].desc;
			if (strTaskInf[n][1].indexOf("M") != -1) {
				int num = 0;
				if ((CGame.curHero.task.get(String.valueOf(taskID[n])) != null)) {
					// The stored task value goes through String.valueOf and then parseInt, so it
					// has to be written as a decimal integer, otherwise a NumberFormatException is
					// thrown here.
					num = Integer.parseInt(String.valueOf(CGame.curHero.task.get(String
							.valueOf(taskID[n]))));

				}

				// Only the first "M" in the description is swapped for the hero's stored progress,
				// or 0 when nothing is stored. For example, "Kill M wolves" with a stored value of
				// 3 becomes "Kill 3 wolves". Any later "M" stays as it is.
				strTaskInf[n][1] = strTaskInf[n][1].substring(0,
						strTaskInf[n][1].indexOf("M"))
						+ num
						+ strTaskInf[n][1].substring(
								strTaskInf[n][1].indexOf("M") + 1,
								strTaskInf[n][1].length());
			}
			strTaskInf[n][2] = Script.getRewardText(taskID[n]);
		}
	}
	
	/**
	 * This does the same work as checkTaskInfo, but chooses active or completed from p_Sel_L4
	 * instead of p_Sel_L2.
	 */
	public static void checkTaskInfo2() {
		int[] taskID = null;
		if (GameUI.p_Sel_L4 == 0) {
			taskID = Script.getActiveTaskId();
		} else {
			taskID = Script.getCompleteTaskId();
		}
		strTaskInf = null;
		strTaskInf = new String[taskID.length][3];

		for (int n = 0; n < taskID.length; n++)
		{
			strTaskInf[n][0] = Mission.missions[taskID[n]].name;
			if (Mission.missions[taskID[n]].value == 99) {
				strTaskInf[n][0] += "未提交";
			}

			strTaskInf[n][1] = Mission.missions[taskID[n]].desc;
			if (strTaskInf[n][1].indexOf("M") != -1) {
				int num = 0;
				if ((CGame.curHero.task.get(String.valueOf(taskID[n])) != null)) {
					num = Integer.parseInt(String.valueOf(CGame.curHero.task.get(String
							.valueOf(taskID[n]))));

				}

				strTaskInf[n][1] = strTaskInf[n][1].substring(0,
						strTaskInf[n][1].indexOf("M"))
						+ num
						+ strTaskInf[n][1].substring(
								strTaskInf[n][1].indexOf("M") + 1,
								strTaskInf[n][1].length());
			}
			strTaskInf[n][2] = Script.getRewardText(taskID[n]);
		}
	}
	
	// ============================================= shop
	private static final void initForm_Shop() {
		GameUI.p_Sel_L1 = 0;
		GameUI.p_Sel_L2 = 0;
		GameUI.tempShopGoods = new Goods[3][];
		GameUI.tempShopGoods[0] = ItemMgr.getShopEquip(curShopID);
		GameUI.tempShopGoods[1] = ItemMgr.getShopItems(curShopID);

		initPageInfo(GameUI.tempShopGoods[GameUI.p_Sel_L1].length, (byte) 12,
				true);
	}

	private static final void exitForm_Shop() {
		GameUI.tempShopGoods[0] = null;
		GameUI.tempShopGoods[1] = null;
		GameUI.tempShopGoods[2] = null;
		GameUI.tempShopGoods = null;
	}

	/**
	 * The shop form has three steps in cur_interface. Step 0 picks the tab (0 equipment, 1 items,
	 * 2 the hero's own goods for selling), step 1 picks a slot in a 12-per-page grid, and step 2
	 * picks a quantity and confirms.
	 */
	private static final void doForm_Shop() {
		switch (cur_interface) {
		case 0:
			if (Key.isKeyPressed(8192)) {
				exitForm_Shop();
				CGame.setState(CGame.preState);
				return;
			}
			GameUI.tempIdx = (byte) GameUI.navigateMenu((short) 3, (byte) 3,
					GameUI.p_Sel_L1, (byte) 0, (byte) 4);

			if (GameUI.p_Sel_L1 != GameUI.tempIdx) {
				GameUI.p_Sel_L1 = GameUI.tempIdx;
				// The sell tab is rebuilt from the hero's inventory every time it is entered, so
				// it never shows goods that were already sold.
				if (GameUI.p_Sel_L1 == 2) {
					GameUI.tempShopGoods[2] = null;
					GameUI.tempShopGoods[2] = ItemMgr.getHeroTypeGoods(
							(byte) 0, curHero);
				}
				initPageInfo(GameUI.tempShopGoods[GameUI.p_Sel_L1].length,
						(byte) 12, true);
			} else if (Key.isKeyPressed(20480) || Key.isKeyPressed(2)) {
				cur_interface = 1;
				p_Sel_L2 = 0;
			}
			break;
		case 1:
			if (Key.isKeyPressed(20480)
					&& GameUI.tempShopGoods[GameUI.p_Sel_L1] != null) {
				// The grid index is p_Sel_L2 + page_Idx * 12, so for example slot 3 on page 1 is
				// entry 15. Quantity entry opens only on an existing, non-null entry.
				if (GameUI.p_Sel_L2 + GameUI.page_Idx * 12 < GameUI.tempShopGoods[GameUI.p_Sel_L1].length) {
					if (GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
							+ GameUI.page_Idx * 12] != null) {
						cur_interface = 2;
						// Every new purchase or sale starts at a quantity of 1.
						curSelGoodsNum = 1;
						return;
					}
				}
			}
			GameUI.p_Sel_L2 = (byte) GameUI.navigateMenu((short) 12, (byte) 6,
					GameUI.p_Sel_L2, (byte) 2, (byte) 14);
			break;
		case 2: // 货物数量
			// 取消

			if (Key.isKeyPressed(8192)) {
				cur_interface = 1;
				return;
			}

			Goods tempGoods;
			switch (GameUI.p_Sel_L1) {
			case 0:
			case 1:

				if (Key.isKeyPressed(20480)) {
					// The buyer gets a copy of the goods, which keeps the shop's own list from
					// changing.
					tempGoods = ItemMgr
							.getCopyGoods(GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
									+ GameUI.page_Idx * 12]);
					// Cost is unit price times quantity, and it is checked before the pack-space
					// check. Nothing changes unless both checks pass.
					if (curHero.money < tempGoods.getPrice()
							* GameUI.curSelGoodsNum) {
						// When gold is short and both flags are set, a purchase tip shows up
						// instead of the plain "Not enough gold" message.
						if (MessageQQ.isBuyLevel[0]
								&& Script.systemVariates[44] >= 1) {

							CGame.initTips((byte) 2, (byte) 3);
							cur_interface = 1;
						} else {
							CGame.showTips("Not enough gold");
						}
					} else if (tempGoods.getKeyPro(0xf0000000) == 0
							&& CGame.curHero.cannotAddEquip(GameUI.curSelGoodsNum)) {
						CGame.showTips("Your package is full");
					} else {
						curHero.addGoods(tempGoods, GameUI.curSelGoodsNum);
						curHero.money -= tempGoods.getPrice()
								* GameUI.curSelGoodsNum;
						cur_interface = 1;
						CGame.showTips("Buy Sucessfully");
					}
				}

				// A purchase quantity is kept between 1 and 100.
				if (Key.isKeyPressed(8) && GameUI.curSelGoodsNum < 100) {
					GameUI.curSelGoodsNum++;
				} else if (Key.isKeyPressed(4) && GameUI.curSelGoodsNum > 1) {
					GameUI.curSelGoodsNum--;
				}

				break;
			case 2:

				if (Key.isKeyPressed(20480)) {
					tempGoods = GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
							+ GameUI.page_Idx * 12];

					// Goods with a nonzero high key nibble and detail type 1 cannot be sold, and
					// confirming does nothing.
					if (tempGoods.getKeyPro(0xf0000000) != 0
							&& tempGoods.getDetailType() == 1) {
						break;
					}
					curHero.dropGoods(tempGoods, GameUI.curSelGoodsNum);
					curHero.addMoney(calPrice(tempGoods)* GameUI.curSelGoodsNum);

					// The sell list is rebuilt after a sale because dropGoods changes the
					// inventory, and the old entry may now be gone or have a different count.
					GameUI.tempShopGoods[2] = null;
					GameUI.tempShopGoods[2] = ItemMgr.getHeroTypeGoods(
							(byte) 0, curHero);
					cur_interface = 1;
					CGame.showTips("Sell Sucessfully");
				} else if (Key.isKeyPressed(8)) {
					// A sell quantity wraps around inside 1..counter. Pressing up at counter goes
					// back to 1, and pressing down at 1 goes to counter.
					if (GameUI.curSelGoodsNum < GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
							+ GameUI.page_Idx * 12].counter) {
						GameUI.curSelGoodsNum++;
					} else {
						if (GameUI.curSelGoodsNum == GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
								+ GameUI.page_Idx * 12].counter) {
							GameUI.curSelGoodsNum = 1;
						}
						break;
					}
				} else if (Key.isKeyPressed(4)) {
					if (GameUI.curSelGoodsNum > 1) {
						GameUI.curSelGoodsNum--;
					} else {
						GameUI.curSelGoodsNum = GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
								+ GameUI.page_Idx * 12].counter;
					}
				}
				break;
			}
			break;
		}
	}

	private static final void showForm_Shop(final Graphics g) {
		CGame.cls(g, 0);
		show_beijing(g);
		UIdata.drawFrame(g, (short) 6);
		UIdata.drawSLAni(g, (short) 6, GameUI.p_Sel_L1 + 11);

		GameUI.showBack(g, GameUI.isBack, (short) 6, 29);
		Tools.drawImageNumber(g, String.valueOf(curHero.money),
				UIdata.getBlock((short) 6, 9), 3, (byte) 4);
		if (GameUI.tempShopGoods[GameUI.p_Sel_L1] != null) {
			if (GameUI.cur_interface == 0) {
				for (byte i = 0; i < 12; i++) {
					GameUI.tempIdx = (byte) (GameUI.page_Idx * 12 + i);
					if (GameUI.tempIdx < GameUI.tempShopGoods[GameUI.p_Sel_L1].length) {
						GameUI.t_x = UIdata.getBlockCenterX((short) 6, i + 14);
						GameUI.t_y = UIdata.getBlockCenterY((short) 6, i + 14);
						CGame.drawPublicIcon(
								g,
								GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.tempIdx]
										.getIconID(), GameUI.t_x, GameUI.t_y);

						// Stack counts are drawn only on the sell tab and only for goods whose
						// high key nibble is 1.
						if (GameUI.p_Sel_L1 == 2
								&& GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.tempIdx]
										.getKeyPro(0xf0000000) == 1) {
							Tools.drawImageNumber(
									g,
									String.valueOf(GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.tempIdx].counter),
									UIdata.getBlock((short) 6, i + 14), 40,
									(byte) 3);
						}
					} else {
						break;
					}
				}
			}
			if (GameUI.cur_interface == 1) {

				UIdata.drawSLAni(g, (short) 6, GameUI.p_Sel_L2 + 14);
				for (byte i = 0; i < 12; i++) {
					GameUI.tempIdx = (byte) (GameUI.page_Idx * 12 + i);
					if (GameUI.tempIdx < GameUI.tempShopGoods[GameUI.p_Sel_L1].length) {

						GameUI.t_x = UIdata.getBlockCenterX((short) 6, i + 14);
						GameUI.t_y = UIdata.getBlockCenterY((short) 6, i + 14);
						CGame.drawPublicIcon(
								g,
								GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.tempIdx]
										.getIconID(), GameUI.t_x, GameUI.t_y);
						if (GameUI.p_Sel_L1 == 2
								&& GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.tempIdx]
										.getKeyPro(0xf0000000) == 1) {
							Tools.drawImageNumber(
									g,
									String.valueOf(GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.tempIdx].counter),
									UIdata.getBlock((short) 6, i + 14), 40,
									(byte) 3);
						}
					} else {
						break;
					}
				}
				drawPageScrolBar(g, UIdata.getBlock((short) 6, (byte) 28));

				if (GameUI.p_Sel_L2 + GameUI.page_Idx * 12 < GameUI.tempShopGoods[GameUI.p_Sel_L1].length) {

					{
						int p = GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
								+ GameUI.page_Idx * 12].getPrice();
						// On the sell tab the price shown is the sell price from calPrice, not the
						// buy price.
						if (GameUI.p_Sel_L1 == 2) {
							p = calPrice(GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
									+ GameUI.page_Idx * 12]);
						}
						Tools.drawImageNumber(g, String.valueOf(p),
								UIdata.getBlock((short) 6, (byte) 8), 3,
								(byte) 4);
					}

					drawTxt(
							g,
							GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
									+ GameUI.page_Idx * 12].getDescInfo(),
							(byte) 6, (byte) 27, (byte) 17, 0xffffff);

					GameUI.t_x = UIdata.getBlockCenterX((short) (6),
							GameUI.p_Sel_L2 + 14);
					GameUI.t_y = UIdata.getBlockCenterY((short) (6),
							GameUI.p_Sel_L2 + 14);
					showNotes(g,
							GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
									+ GameUI.page_Idx * 12].getName(),
							GameUI.t_x, (short) (GameUI.t_y - 10),
							getColor(GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
									+ GameUI.page_Idx * 12]), 0x99000000,
							0x2c0c0c, Graphics.TOP | Graphics.LEFT);
				}
			}
			if (GameUI.cur_interface == 2) {
				UIdata.drawFrame(g, (short) 24);
				Tools.drawBlockStr(g, GameUI.p_Sel_L1 < 2 ? "Buy" : "Sell",
						UIdata.getBlock((short) 24, (byte) 4), 17, 0xffffff,
						false);
				drawTxt(g, GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
						+ GameUI.page_Idx * 12].getName(), (byte) 24, (byte) 5,
						(byte) 17, 0xffffff);

				Tools.drawBlockStr(g, String.valueOf(GameUI.curSelGoodsNum),
						UIdata.getBlock((short) 24, (byte) 6), 17, 0xffffff,
						false);
				Tools.drawBlockStr(
						g,
						GameUI.p_Sel_L1 < 2 ? String
								.valueOf(GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
										+ GameUI.page_Idx * 12].getPrice()
										* GameUI.curSelGoodsNum) : String
								.valueOf(calPrice(GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
						+ GameUI.page_Idx * 12])
										* GameUI.curSelGoodsNum),
						UIdata.getBlock((short) 24, (byte) 7), 17, 0xffffff,
						false);
			}
		}
	}

	/**
	 * Sell price is one eighth of the buy price, then raised by 10% per hole, then by 5% per
	 * level, then by 5% per skill, each step building on the last result with integer division.
	 * For example, price 800 gives 100; 2 holes make it 120; level 3 adds 18 for 138; 1 skill adds
	 * 6 for 144.
	 */
	private static int calPrice(Goods good)
	{
		int n;
		// A price below 8 gives a sell value of 0.
		n = good.getPrice() >> 3;
		n += (good.hole * n * 10) / 100;
		n += (good.getLv() * n * 5) / 100;
		if (good.good_skills != null)
		{
			n += (good.good_skills.length * n * 5) / 100;
		}
		return n;
	}

	// ============================================================shop
	private static final void initForm_petShop() {
		GameUI.p_Sel_L1 = 0;
		GameUI.p_Sel_L2 = 0;

	}

	private static final void exitForm_petShop() {

	}

	/**
	 * Key 8192 leaves the pet shop from any step and goes back to the previous game state.
	 */
	private static final void doForm_petShop() {

		if (Key.isKeyPressed(8192)) {
			exitForm_petShop();
			CGame.setState(CGame.preState);
			return;
		}

		switch (cur_interface) {
		case 0:
			if (Key.isKeyPressed(2)) {
				p_Sel_L2 = 0;
				cur_interface = 1;
				return;
			}

			GameUI.tempIdx = (byte) GameUI.navigateMenu(
					(short) 1, (byte) 1,
					GameUI.p_Sel_L1, (byte) 0, (byte) 4);
			if (GameUI.tempIdx != GameUI.p_Sel_L1) {
				GameUI.p_Sel_L1 = GameUI.tempIdx;
			}
			break;
		case 1:
			// Confirming moves the selected warehouse pet into the hero's party. The index is
			// checked against size() first, so elementAt cannot go out of range.
			if (Key.isKeyPressed(20480)
					&& GameUI.p_Sel_L2 < curHero.warehouse_petList.size()) {
				XPet tempPet = (XPet) curHero.warehouse_petList
						.elementAt(GameUI.p_Sel_L2);
				if (tempPet != null) {
					curHero.warehouse_petList.removeElement(tempPet);
					curHero.addAPet(tempPet);

				}
				return;
			}
			GameUI.p_Sel_L2 = (byte) GameUI.navigateMenu((short) 12, (byte) 6,
					GameUI.p_Sel_L2, (byte) 2, (byte) 6);
			break;
		}

	}

	private static final void showForm_petShop(final Graphics g) {
		UIdata.drawFrame(g, (short) 23);
		for (byte i = 0; i < 1; i++) {
		}
		XPet tempPet;
		// Pets are drawn from the last one to the first, each in block i + 19.
		for (byte i = (byte) (curHero.warehouse_petList.size() - 1); i >= 0; i--) {
			tempPet = (XPet) curHero.warehouse_petList.elementAt(i);
			if (tempPet != null) {
				CGame.drawPublicIcon(g, tempPet.property[15], UIdata
						.getBlockCenterX((short) 23, i + 19), UIdata
						.getBlockCenterY((short) 23, i + 19));
			}
		}
		tempPet = null;
		switch (cur_interface) {
		case 1:
			if (GameUI.p_Sel_L2 < curHero.warehouse_petList.size()) {
				tempPet = (XPet) curHero.warehouse_petList
						.elementAt(GameUI.p_Sel_L2);
			}
			break;
		}
		if (tempPet != null) {
			Tools.drawImageNumber(g,
					String.valueOf((int) tempPet.property[12]), UIdata
							.getBlock((short) 23, (byte) 31), 3, (byte) 2);
			Tools.drawImageNumber(g,
					String.valueOf((int) tempPet.property[19]), UIdata
							.getBlock((short) 23, (byte) 32), 3, (byte) 2);
			GameUI.tempBlock = UIdata.getBlock((short) 23, (byte) 35);

			g.setColor(0x1ab90a);
			// The fill width is proportional to property[16] / property[11]. With a block width of
			// 102, the inner width is 100, so 30 out of 60 fills 50 pixels. A property[11] of 0
			// throws an ArithmeticException.
			g.fillRect(
					GameUI.tempBlock[0] + 1,
					GameUI.tempBlock[1] + 1,
					(GameUI.tempBlock[2] - 2) * tempPet.property[16]
							/ tempPet.property[11], GameUI.tempBlock[3] - 2);
		}

	}



	// ============================================================infoExchange
	public static byte exchange_type = 0;
	public static boolean showFocus = true;
	/**
	 * The exchange shop uses shop IDs starting at 43, shifted by exchange_type. refrashGoodArr has
	 * to run before initPageInfo reads the list length.
	 */
	private static final void initForm_Exchange() {
		GameUI.tempShopGoods = new Goods[2][];

		refrashGoodArr();
		initPageInfo(GameUI.tempShopGoods[0].length, (byte) 12, true);

		GameUI.pFrame_Lev1 = 6;
		GameUI.p_Sel_L1 = 0;
		GameUI.p_Sel_L2 = 0;

		GameUI.cur_interface = 0;
	}

	private static final void refrashGoodArr() {
		GameUI.tempShopGoods[0] = ItemMgr.getShopEquip(exchange_type + 43);
		GameUI.tempShopGoods[1] = ItemMgr.getShopItems(exchange_type + 43);


	}


	private static final void exitForm_Exchange() {
		showFocus = true;
		GameUI.p_Sel_L1 = 0;
		GameUI.p_Sel_L2 = 0;
		GameUI.tempShopGoods = null;
	}

}
