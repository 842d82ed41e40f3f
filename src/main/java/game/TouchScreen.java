/*
 * Turns one touch point (screen x, y) into game input: either a simulated key press through
 * Key.setKeyPressed or direct changes to the selection and mode fields of GameUI and CGame.
 * logicPointer is the entry point. A pause or an open tips box takes the tap first, then
 * CGame.gameState picks a handler. The menu state goes through pointerUI, which dispatches on
 * GameUI.LIST_LEV1[pFrame_Lev1], and the main menu dispatches again on LIST_LEV2. Hit tests
 * compare the point with {x, y, width, height} boxes, mostly taken from UIdata.getBlock(form,
 * block). Many lists select an entry on the first tap and press key 16384 on a second tap of the
 * same entry, and GameUI.cur_interface acts as a sub-state that each handler both reads and
 * changes, so the next tap is read by whatever interface this one left.
 */
package game;

import game.item.Data;
import game.item.ItemMgr;
import game.object.dActor;
import game.script.Script;
import game.ui.GameUI;
import game.ui.UIdata;
import game.util.Key;

public abstract class TouchScreen {
	/**
	 * Set true when a tap lands on blocks 6..8 or 9..20 of form 31 in the system screen, and false
	 * for blocks 29..31 or 32..43, so it records which of the two grids the shared
	 * p_Sel_L6/p_Sel_L7 indices were last set from.
	 */
	public static boolean cangku = false;

	/**
	 * Set to true whenever a tab of form 37 is hit in system interfaces 0 or 1; this class only
	 * ever sets it to true.
	 */
	public static boolean wade = false;

	/**
	 * Hit test for a box given as {x, y, width, height} with both edges inclusive: {0,222,30,18}
	 * accepts x 0..30 and y 222..240, one pixel more than its size in each direction. The handlers
	 * below test boxes in this form.
	 */
	public static boolean isPointerInBox(int t_x, int t_y, short[] rect) {
		return t_x >= rect[0] && t_x <= rect[0] + rect[2] && t_y >= rect[1] && t_y <= rect[1] + rect[3];
	}

	/**
	 * Hit test for a rectangle given as two corners {x1, y1, x2, y2}, inclusive; here the third
	 * and fourth entries are coordinates, not sizes, so a box in the isPointerInBox form gives
	 * different hits.
	 */
	public static boolean isPointerInRect(int t_x, int t_y, short[] rect) {
		return t_x >= rect[0] && t_x <= rect[2] && t_y >= rect[1] && t_y <= rect[3];
	}

	/**
	 * Rows are {x, y, width, height} for isPointerInBox; rows 0 and 1 are the corner boxes at x
	 * 0..30 and 370..400, y 222..240, used below as the left and right choice buttons.
	 */
	private static final short POINTER[][] = {{0,222,30,18},{370,222,30,18},{81,168,77,72},{0,168,80,72},{159,168,100,72},{150,120,100,22},{150,142,100,22},{128,63,145,51},{128,130,145,51}};//按钮的坐标
	public static boolean bKeyPreSprint = false;//是否预先设置加速状态

	/**
	 * Checks run in a fixed priority. While CGame.bGamePause is set, every tap becomes key 8192
	 * and nothing else is looked at. An open tips box (tipsType above 0 with text) consumes the
	 * tap next. Only after that does CGame.gameState pick the screen handler, and every branch
	 * returns or breaks, so one tap feeds one handler.
	 */
	public static void logicPointer(int t_x, int t_y) {
		if (CGame.bGamePause == true) {
			Key.setKeyPressed(8192);
			return;
		} else if (CGame.tipsType > 0 && CGame.tipsInfo != null) { //黑色的提示框
			if (CGame.tipsType == 1) {
				Key.setKeyPressed(16384);
			} else if (CGame.tipsType == 2) {
				// Tips type 2 reacts only in a strip at the bottom of tipsBox, exclusive at both
				// ends: with tipsBox[1] 100 and tipsBox[3] 80 that is y 151..179. Inside the
				// strip, x below 40 presses 4096 and x above 360 presses 8192; the middle is
				// ignored.
				if (t_y < CGame.tipsBox[1] + CGame.tipsBox[3] && t_y > CGame.tipsBox[1] + CGame.tipsBox[3] - 30) {
					if (t_x < 40) {
						Key.setKeyPressed(4096);
					} else if (t_x > 360) {
						Key.setKeyPressed(8192);
					}
				}
			}
			// Any other tips type, or a miss, also ends here, so the screen below never sees a tap
			// while tips are shown.
			return;
		}
		switch (CGame.gameState) {
			case 15: {
				//save界面
				GameUI.pointSave(t_x, t_y);
				return;
			}
			case 16: {
				GameUI.doPointer_selRole(t_x, t_y);
				return;
			}
			case 1: {
				// cur_inMMState picks the sub-screen of state 1: -2 turns any tap into 16384, 3
				// turns any tap into 8192, and values with no case ignore the tap.
				switch (CGame.cur_inMMState) {
					case -2: {
						Key.setKeyPressed(16384);
						break;
					}
					case 0: {
						// While the delete confirmation is up, only the two fixed boxes at y
						// 150..180 respond (left 4096, right 8192); the break keeps the record
						// slots from reacting behind it.
						if (CGame.sureDelRecord) {
							if (isPointerInBox(t_x, t_y, new short[]{0, 150, 30, 30})) {
								Key.setKeyPressed(4096);
							} else if (isPointerInBox(t_x, t_y, new short[]{374, 150, 38, 30})) {
								Key.setKeyPressed(8192);
							}
							break;
						}
						// Record slots are blocks 2..4 of form 26, and RECORD_CUR_ID is 1-based.
						// Tapping block 3 (i = 1) while slot 1 is current makes slot 2 current,
						// and tapping it again presses 16384. A slot hit returns, so the buttons
						// below are not tested.
						for (byte i = 0; i < 3; i++) {
							if (isPointerInBox(t_x, t_y, UIdata.getBlock(26, i + 2))) {
								if (Record.RECORD_CUR_ID == (i + 1)) {
									Key.setKeyPressed(16384);
								} else {
									Record.RECORD_CUR_ID = (byte) (i + 1);
								}
								return;
							}
						}
						//返回
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(26, 8))) {
							Key.setKeyPressed(16);
						}
						//删除存档按钮
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(26, 7))) {
							Key.setKeyPressed(8192);
						}
						//是
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(26, 5))) {
							Key.setKeyPressed(16384);
						}
						//否
						else if (isPointerInBox(t_x, t_y, UIdata.getBlock(26, 6))) {
							Key.setKeyPressed(8192);
						}
						else if (t_y < 14 && t_x < 72) {
							Key.setKeyPressed(16);
						}
						break;
					}
					case 2: {
						// With help open, any tap closes it and resets the help page index
						// p_Sel_L9 to 0, whatever its position.
						if (GameUI.help) {
							GameUI.help = false;
							GameUI.p_Sel_L9 = 0;
						} else {
							//帮助文字描述翻页
							for (byte i = 0; i < 6; i++) {
								if (isPointerInBox(t_x, t_y, UIdata.getBlock(50, i + 2))) {
									if (GameUI.p_Sel_L9 == i) {
										Key.setKeyPressed(16384);
									} else {
										GameUI.p_Sel_L9 = i;
									}
									break;
								}
							}
						}
						break;
					}
					case 3: {
						Key.setKeyPressed(8192);
						break;
					}
					case -1: {
						//引擎动态的buying
						short[] BUYING_INFO = {155, 127, 100, 40};
						//quni
						short[] HEROSELECT = {139, 171, 120, 24};
						//xinyouxi
						short[] NEWGAME = {156, 202, 100, 40};
						short[] TIPS = {26, 0, 120, 24};
						// While the showBUYtip overlay is up it takes every tap. Blocks 5 and 6 of
						// form 48 call mianfeigetzuanshi or start a charge through
						// MessageQQ.ltChg, and block 4 only closes it; block 4 is tested by a
						// separate if after that chain. The break stops the buttons underneath
						// from reacting.
						if (CGame.showBUYtip) {
							if (isPointerInBox(t_x, t_y, UIdata.getBlock(48, 5)))//mianfei
							{
								CGame.mianfeigetzuanshi();
								CGame.showBUYtip = false;
							} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(48, 6)))//fufei
							{
								MessageQQ.ltChg.startCharge();
								CGame.showBUYtip = false;
							}
							if (isPointerInBox(t_x, t_y, UIdata.getBlock(48, 4)))//fanhui
							{
								CGame.showBUYtip = false;
							}
							break;
						}
						// The title buttons are tested in this order and the first hit wins. The
						// TIPS box opens the showBUYtip overlay, and blocks 1 and 2 of form 51
						// pass CGame.SinaURL or CGame.TencentURL to MessageQQ.platformRequest_1.
						if (isPointerInBox(t_x, t_y, HEROSELECT)) {
							Key.setKeyPressed(16384);
						} else if (isPointerInBox(t_x, t_y, BUYING_INFO)) {
							Key.setKeyPressed(2);
						} else if (isPointerInBox(t_x, t_y, NEWGAME)) {
							Key.setKeyPressed(1);
						} else if (isPointerInBox(t_x, t_y, TIPS)) {
							if (!CGame.showBUYtip) {
								CGame.showBUYtip = true;
							}
						} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(51, 1)))
						{
							MessageQQ.platformRequest_1(CGame.SinaURL);
						} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(51, 2)))
						{
							MessageQQ.platformRequest_1(CGame.TencentURL);
						}
						break;
					}
					default:
						break;
				}
				break;
			}
			case 3: {
				//快捷操作处理
				//菜单
				if (isPointerInBox(t_x, t_y, new short[]{361, 2, 30, 30})) {
					if (!CGame.canOpenUI) {
						CGame.showTips("It's unavailable for now");
						return;
					}
					GameUI.into_UI((byte) 12, (byte) 0);
				}
				//说明页面 附加属性
				if (isPointerInBox(t_x, t_y, new short[]{322, 2, 20, 20})) {
					if (!CGame.canOpenUI) {
						CGame.showTips("It's unavailable for now");
						return;
					}
					GameUI.into_UI((byte) 0, (byte) 0);
				}
				//技能商店
				if (isPointerInBox(t_x, t_y, new short[]{288, 2, 20, 20})) {
					if (!CGame.canOpenUI) {
						CGame.showTips("It's unavailable for now");
						return;
					}
					GameUI.into_UI((byte) 0, (byte) 4);
					GameUI.cur_interface = 1;
					GameUI.p_Sel_L2 = 3;
				}
				//头像旁边
				for (byte i = 0; i < 6; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(17, i + 24))) {
						Key.setKeyPressed(dActor.SHORTCUTS_KEYS[i]);
						return;
					}
				}
				//screan2 动画播放暂停跳过
				if (isPointerInBox(t_x, t_y, new short[]{110, 302, 26, 16})) {
					Key.setKeyPressed(16);
					return;
				}
				//轮盘和按钮
				if (isPointerInBox(t_x, t_y, POINTER[0]) || isPointerInBox(t_x, t_y, POINTER[1])) {
					return;
				}
				//attack
				if (isPointerInBox(t_x, t_y, UIdata.getBlock(17, 42))) {
					Key.setKeyPressed(16384);
					CGame.isattack = true;
				}
				else if (isPointerInBox(t_x, t_y, UIdata.getBlock(17, 38))) {
					Key.setKeyPressed(1);
					CGame.isup = true;
				} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(17, 39))) {
					Key.setKeyPressed(2);
					CGame.isdown = true;
				} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(17, 40))) {
					Key.setKeyPressed(4);
					CGame.isleft = true;
				} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(17, 41))) {
					Key.setKeyPressed(8);
					CGame.isright = true;
				}
				break;
			}
			case 8: {
				// State 8 treats the right corner box as 8192 and the rest of the screen as 16384.
				if (isPointerInBox(t_x, t_y, POINTER[1])) {
					Key.setKeyPressed(8192);
				} else {
					Key.setKeyPressed(16384);
				}
				break;
			}
			case 10: {
				// While bBack2MM is set, only the two corner boxes answer (4096 left, 8192 right);
				// otherwise the tap goes to the menu screens through pointerUI.
				if (GameUI.bBack2MM) {
					if (isPointerInBox(t_x, t_y, POINTER[0])) {
						Key.setKeyPressed(4096);
					}
					//右
					else if (isPointerInBox(t_x, t_y, POINTER[1])) {
						Key.setKeyPressed(8192);
					}
				} else {
					pointerUI(t_x, t_y);
				}
				break;
			}
			case 13: {
				if (isPointerInBox(t_x, t_y, POINTER[0])) {
					Key.setKeyPressed(4096);
				}
				//右
				else if (isPointerInBox(t_x, t_y, POINTER[1])) {
					Key.setKeyPressed(8192);
				}
				break;
			}
			// States 14 and 12 hand the point unchanged to MessageQQ.pointMessage and
			// pointerOpDlg.
			case 14:
				MessageQQ.pointMessage(t_x, t_y);
				break;
			case 12:
				pointerOpDlg(t_x, t_y);
				break;
			default:
				break;
		}
	}

	public static void pointerUI(int t_x, int t_y) {
		// Dispatches on the id of the current first-level frame, and ids with no case ignore the
		// tap. For the main menu (id 0), showFocus is set after the handler runs, whatever it hit.
		switch (GameUI.LIST_LEV1[GameUI.pFrame_Lev1]) {
			case 0:
				pointerUI_MM(t_x, t_y);
				GameUI.showFocus = true;
				break;
			case 27:
				pointerUI_Leftmenu(t_x, t_y);
				break;
			case 6:
				pointerUI_shop(t_x, t_y);
				break;
			case 23:
				pointerUI_petShop(t_x, t_y);
				break;
			case 19:
				pointerUI_make(t_x, t_y);
				break;
			case 18:
				pointerUI_skillShop(t_x, t_y);
				break;
			case 31:
				pointerUI_warehouse(t_x, t_y);
				break;
			case 32:
				pointerUI_Exchange(t_x, t_y);
				break;
			case 36:
				GameUI.point_Lottery((short) t_x, (short) t_y);
				break;
			case 38:
				pointerUI_tapjoy(t_x, t_y);
				break;
			case 21:
				GameUI.doPoint_selRegion(t_x, t_y);
				break;
			case 20:
				GameUI.doPointer_MakeHole(t_x, t_y);
				break;
			case 9:
				GameUI.doPointGift(t_x, t_y);
				break;
		}
	}

	public static void pointerUI_warehouse(int t_x, int t_y) {
		// Category tab block ids of form 31: 29..31 for interface 1 and 6..8 for interface 2.
		short[] leftBoxSave = {29, 30, 31};
		short[] leftBoxGet = {6, 7, 8};
		switch (GameUI.cur_interface) {
			// Interface 0 is the passcode dialog. Its two rows select a value for switch_warehouse
			// (0 or 1) on the first tap and press 4096 when the selected row is tapped again; NO
			// and YES press 4096 and 8192.
			case 0:
				// The dialog's boxes are in form coordinates: UIdata moves the blocks by its offset.
				t_x -= UIdata.UI_offset_x;
				t_y -= UIdata.UI_offset_y;
				if (isPointerInBox(t_x, t_y, new short[]{50, 140, 137, 19})) {//passcode
					if (GameUI.switch_warehouse == 0) {
						Key.setKeyPressed(4096);
					} else {
						GameUI.switch_warehouse = 0;
					}
				} else if (isPointerInBox(t_x, t_y, new short[]{50, 160, 137, 19})) {//okok
					if (GameUI.switch_warehouse == 1) {
						Key.setKeyPressed(4096);
					} else {
						GameUI.switch_warehouse = 1;
					}
				} else if (isPointerInBox(t_x, t_y, new short[]{42, 181, 35, 20})) {//NO
					Key.setKeyPressed(4096);
				} else if (isPointerInBox(t_x, t_y, new short[]{161, 181, 39, 20})) {//YES
					Key.setKeyPressed(8192);
				}
				break;
			case 1:
			case 2: {
				short[] leftBox;
				if (GameUI.cur_interface == 1) {
					leftBox = leftBoxSave;
				} else {
					leftBox = leftBoxGet;
				}
				// Tapping a category tab selects it, or presses 4096 when it is already selected,
				// and in both cases reloads the goods with initGoods. The loop only breaks, so the
				// buttons and grid below are still tested for the same point.
				for (byte i = 0; i < leftBox.length; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, leftBox[i]))) {
						if (GameUI.p_Sel_L2 == i) {
							Key.setKeyPressed(4096);
						} else {//初始化装备品
							GameUI.p_Sel_L2 = i;
						}
						GameUI.initGoods(i);
						break;
					}
				}
				if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 2))) {
					Key.setKeyPressed(4096);
				}
				if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 3))) {
					Key.setKeyPressed(8192);
				}
				// The sixteen slots start at block 32 when cur_interface is 1 and at block 9
				// otherwise; in interface 2, for example, block 14 is slot 5. The first tap sets
				// p_Sel_L3, and a second tap on it presses 16384.
				for (byte i = 0; i < 16; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, ((GameUI.cur_interface == 1) ? 32 : 9) + i))) {
						if (GameUI.p_Sel_L3 != i) {
							GameUI.p_Sel_L3 = i;
						} else {
							Key.setKeyPressed(16384);
						}
						break;
					}
				}
			}
			break;
		}
	}

	public static void pointerUI_Exchange(int t_x, int t_y) {
		// The scrollbar hit only raises canDragger and does not end the tap, so the checks below
		// still run.
		if (isPointerInBox(t_x, t_y, UIdata.getBlock(32, 28))) {//滚动条
			GameUI.canDragger = true;
		}

		// Up and down are the form 32 arrows, and in interface 2 also blocks 3 and 4 of form 27.
		if (isPointerInBox(t_x, t_y, UIdata.getBlock(32, 6)) || (2 == GameUI.cur_interface && isPointerInBox(t_x, t_y, UIdata.getBlock(27, 3))))//up
		{
			Key.setKeyPressed(4096);
		} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(32, 31)) || (2 == GameUI.cur_interface && isPointerInBox(t_x, t_y, UIdata.getBlock(27, 4))))//down
		{
			Key.setKeyPressed(8192);
		} else {
			// Switching category sets p_Sel_L1 before tempShopGoods is indexed with it, then
			// rebuilds paging at 12 entries per page for that category's goods.
			if (isPointerInBox(t_x, t_y, UIdata.getBlock(32, 11)))//装备
			{
				GameUI.p_Sel_L1 = 0;
				GameUI.p_Sel_L2 = 0;
				GameUI.initPageInfo(GameUI.tempShopGoods[GameUI.p_Sel_L1].length, (byte) 12, true);
				GameUI.cur_interface = 0;
			}
			if (isPointerInBox(t_x, t_y, UIdata.getBlock(32, 12)))//物品
			{
				GameUI.cur_interface = 0;
				GameUI.p_Sel_L1 = 1;
				GameUI.p_Sel_L2 = 0;
				GameUI.initPageInfo(GameUI.tempShopGoods[GameUI.p_Sel_L1].length, (byte) 12, true);
			}
			// The twelve slots are blocks 14..25 of form 32. In interface 0 the first tap both
			// selects and presses 16384; in other interfaces the first tap only selects. Any slot
			// hit returns.
			for (byte i = 0; i < 12; i++) {
				if (isPointerInBox(t_x, t_y, UIdata.getBlock(32, 14 + i))) {
					if (GameUI.p_Sel_L2 != i) {
						GameUI.p_Sel_L2 = i;
						if (GameUI.cur_interface == 0) {
							Key.setKeyPressed(16384);
						}
					} else {
						Key.setKeyPressed(16384);
					}
					return;
				}
			}
			// In interface 2, blocks 8 and 9 of form 27 press 8192 and 4096.
			if (GameUI.cur_interface == 2) {
				if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 8))) {
					Key.setKeyPressed(8192);
				} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 9))) {
					Key.setKeyPressed(4096);
				}
			}
		}
	}

	public static void pointerUI_petShop(int t_x, int t_y) {
		if (isPointerInBox(t_x, t_y, UIdata.getBlock(23, 13)))//up
		{
			Key.setKeyPressed(4096);
		} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(23, 14)))//down
		{
			Key.setKeyPressed(8192);
		} else {
			// Interface 0 has a single category entry (block 15 of form 23, a loop of one) plus
			// twelve goods slots at blocks 19..30; touching a slot moves to interface 1 without
			// changing p_Sel_L2. Interface 1 selects or confirms slots, and touching block 15
			// moves back to interface 0.
			switch (GameUI.cur_interface) {
				case 0: {
					for (byte i = 0; i < 1; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(23, 15 + i))) {
							if (GameUI.p_Sel_L1 != i) {
								GameUI.p_Sel_L1 = i;
							} else {
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
					for (byte i = 0; i < 12; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(23, 19 + i))) {
							GameUI.cur_interface = 1;
						}
					}
					break;
				}
				case 1: {
					for (byte i = 0; i < 12; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(23, 19 + i))) {
							if (GameUI.p_Sel_L2 != i) {
								GameUI.p_Sel_L2 = i;
							} else {
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
					for (byte i = 0; i < 1; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(23, 15 + i))) {
							GameUI.cur_interface = 0;
							break;
						}
					}
					break;
				}
				default:
					break;
			}
		}
	}

	public static void pointerUI_skillShop(int t_x, int t_y) {
		if (isPointerInBox(t_x, t_y, UIdata.getBlock(18, 27)))//back
		{
			// The back block only raises isBack; no key is pressed.
			GameUI.isBack = true;
		} else {
			switch (GameUI.cur_interface) {
				case 0: {
					// A skill is stored as the absolute index page * 12 + i. With page 1 and
					// p_Sel_L1 at 15, tapping slot 3 sees 15 == 12 + 3; if 15 is below
					// Data.DEALER_SKILL[curShopID].length it presses 16384, then stores 15 again.
					// On page 0 the inner test can't hold when the outer one fails, so only the
					// else branch confirms.
					for (byte i = 0; i < 12; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(18, 12 + i))) {
							if (GameUI.p_Sel_L1 != i) {
								if (GameUI.p_Sel_L1 == GameUI.page * 12 + i) {
									if (GameUI.p_Sel_L1 < Data.DEALER_SKILL[GameUI.curShopID].length) {
										Key.setKeyPressed(16384);
									}
								}
								GameUI.p_Sel_L1 = (byte) (GameUI.page * 12 + i);
							} else {
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
					// The scrollbar is reached only when no slot was hit.
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(18, 26))) {
						GameUI.canDragger = true;
					}
					break;
				}
				case 1: {
					// Interface 1 maps two fixed boxes to keys 4 and 8, and the form 24 arrows to
					// 4096 and 8192.
					if (isPointerInBox(t_x, t_y, new short[]{108, 105, 45, 32}))
					{
						Key.setKeyPressed(4);
					}
					if (isPointerInBox(t_x, t_y, new short[]{260, 105, 45, 32}))
					{
						Key.setKeyPressed(8);
					}

					if (isPointerInBox(t_x, t_y, UIdata.getBlock(24, 9)))//up
					{
						Key.setKeyPressed(4096);
					} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(24, 8)))//down
					{
						Key.setKeyPressed(8192);
					}
					break;
				}
				case 2: {
					// A tap on block 15 of form 29 does nothing, and because it comes first in the
					// chain, the buy block is not tested for that tap.
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(29, 15)))
					{
					} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(29, 18)))//buy
					{
						Key.setKeyPressed(8192);
					}
					// Ten rows at blocks 3..12 of form 29 store page * 10 + i in p_Sel_L3, with
					// the same confirm rules as interface 0 but no length check. The loop breaks
					// rather than returns, so the scrollbar test still runs.
					for (byte i = 0; i < 10; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(29, 3 + i % 10))) {
							if (GameUI.p_Sel_L3 != i) {
								if (GameUI.p_Sel_L3 == GameUI.page * 10 + i)
									Key.setKeyPressed(16384);

								GameUI.p_Sel_L3 = (byte) (GameUI.page * 10 + i);
							} else {
								Key.setKeyPressed(16384);
							}
							break;
						}
					}
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(29, 17))) {//滚动条
						GameUI.canDragger = true;
					}
					break;
				}//end case 2

				case 3:
					// Interface 3 turns any tap into 8192.
					Key.setKeyPressed(8192);
					break;		
			}//end switch
		}
	}

	public static void pointerUI_shop(int t_x, int t_y) {
		// The two shop-wide buttons come first: block 6 presses 4096, and block 29 presses 8192
		// and raises isBack.
		if (isPointerInBox(t_x, t_y, UIdata.getBlock(6, 6)))//backing page
		{
			Key.setKeyPressed(4096);
		} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(6, 29)))//back
		{
			Key.setKeyPressed(8192);
			GameUI.isBack = true;
		} else {
			switch (GameUI.cur_interface) {
				case 0: {
					// The three tabs are blocks 11..13 of form 6. Tapping the third tab while
					// another is selected does not select it: p_Sel_L1 becomes 1 and key 8 is
					// pressed instead. Otherwise a change of tab resets page_Idx to 0, and tapping
					// the selected tab does nothing.
					for (byte i = 0; i < 3; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(6, 11 + i))) {
							if (i == 2 && GameUI.p_Sel_L1 != 2) {
								GameUI.p_Sel_L1 = 1;
								Key.setKeyPressed(8);
								return;
							}
							if (GameUI.p_Sel_L1 != i) {
								GameUI.p_Sel_L1 = i;
								GameUI.page_Idx = 0;
							}
							return;
						}
					}
					// Touching any of the twelve goods slots (blocks 14..25) enters interface 1
					// with that slot selected.
					for (byte i = 0; i < 12; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(6, 14 + i))) {
							GameUI.cur_interface = 1;
							GameUI.p_Sel_L2 = i;
							return;
						}
					}
					break;
				}
				case 1: {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(6, 28)))//滚动条
					{
						GameUI.canDragger = true;
					}

					// In interface 1 a tab hit returns to interface 0 and rebuilds paging for the
					// new tab at 12 per page, and slot hits select or confirm. A tap that hits
					// neither continues into the interface 2 checks below.
					for (byte i = 0; i < 3; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(6, 11 + i))) {
							GameUI.cur_interface = 0;
							if (i == 2 && GameUI.p_Sel_L1 != 2) {
								GameUI.p_Sel_L1 = 1;
								Key.setKeyPressed(8);
							} else {
								GameUI.p_Sel_L1 = i;
							}
							GameUI.initPageInfo(GameUI.tempShopGoods[GameUI.p_Sel_L1].length, (byte) 12, true);
							GameUI.page_Idx = 0;
							return;
						}
					}
					for (byte i = 0; i < 12; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(6, 14 + i))) {
							if (GameUI.p_Sel_L2 != i) {
								GameUI.p_Sel_L2 = i;
							} else {
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
				}
				//NOT break!!!
				case 2: {
					// Up and down use blocks 9 and 8 of form 24, and two fixed 32-pixel boxes
					// press keys 4 and 8; these run for interface 2 and for interface 1 taps that
					// matched nothing.
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(24, 9)))//up
					{
						Key.setKeyPressed(4096);
					} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(24, 8)))//down
					{
						Key.setKeyPressed(8192);
					}
					if (isPointerInBox(t_x, t_y, new short[]{114, 111, 32, 32}))
					{
						Key.setKeyPressed(4);
					} else if (isPointerInBox(t_x, t_y, new short[]{266, 111, 32, 32}))
					{
						Key.setKeyPressed(8);
					}
					break;
				}
			}
		}
	}

	public static void pointerUI_make(int t_x, int t_y) {
		// Block 6 of form 19 swallows taps before anything else is tested, the back block
		// included.
		if (isPointerInBox(t_x, t_y, UIdata.getBlock(19, 6))) {
			//此区域不响应点击
		} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(19, 33)))//back
		{
			Key.setKeyPressed(8192);
			GameUI.isBack = true;
		} else {
			switch (GameUI.cur_interface) {
				case 0:{
					// Here a scrollbar hit ends the tap, unlike in the exchange screen.
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(19, 31)))//滚动条
					{
						GameUI.canDragger = true;
						return;
					}
					// Recipes use the absolute index page * 10 + i, bounded by tempArray.length,
					// following the same rules as the skill shop.
					for (byte i = 0; i < 10; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(19, 9 + i))) {
							if (GameUI.p_Sel_L1 != i) {
								if (GameUI.p_Sel_L1 == GameUI.page * 10 + i) {
									if (GameUI.p_Sel_L1 < GameUI.tempArray.length) {
										Key.setKeyPressed(16384);
									}
								}
								GameUI.p_Sel_L1 = (byte) (GameUI.page * 10 + i);

								// Every entry of tempArray refreshes the recipe and the cost when
								// selected.
								if (GameUI.p_Sel_L1 < GameUI.tempArray.length) {
									if (GameUI.tempIdx != GameUI.p_Sel_L1) {//不同装备才更新合成装备信息
										GameUI.tempIdx = GameUI.p_Sel_L1;
										if (GameUI.p_Sel_L1 < GameUI.tempArray.length) {
											GameUI.needMoney = GameUI.makeInfo[GameUI.makeInfo.length - 1];
										}
										GameUI.initSelectGood();
									}
								}

							} else {
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
					break;
				}
				case 1: {
					if (!GameUI.showMakeInfo) {
						// Interface 1 shows three 36-by-18 option rows whose top-left corner is
						// the centre of the selected recipe's block, stacked downward. With
						// p_Sel_L1 13 the anchor is block 12 (13 % 10 + 9), and row 2 starts 36
						// pixels below its centre. Nothing responds while showMakeInfo is set.
						for (byte i = 0; i < 3; i++) {
							short t_x2 = UIdata.getBlockCenterX(19, GameUI.p_Sel_L1 % 10 + 9);
							short t_y2 = UIdata.getBlockCenterY(19, GameUI.p_Sel_L1 % 10 + 9);
							if (isPointerInBox(t_x, t_y, new short[]{t_x2, (short) (t_y2 + i * 18), 36, 18})) {
								if (GameUI.p_Sel_L2 != i) {
									GameUI.p_Sel_L2 = i;
								} else {
									Key.setKeyPressed(16384);
								}
								return;
							}
						}
					}
					break;
				}
				case 2: {
					// Interfaces 2 and 3 use the same two form 27 blocks with opposite keys: in
					// interface 2, block 9 presses 4096; in interface 3, block 8 does.
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 9)))//up
					{
						Key.setKeyPressed(4096);
					} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 8)))//down
					{
						Key.setKeyPressed(8192);
					}
					break;
				}
				case 3: {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 8))) {
						Key.setKeyPressed(4096);
					} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 9))) {
						Key.setKeyPressed(8192);
					}
					break;
				}
				case 5:
					// Interface 5 checks all ten rows of form 29 without stopping; tapping the row
					// already in p_Sel_L6 presses 16384.
					for (byte i = 0; i < 10; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(29, 3 + i))) {
							if (GameUI.p_Sel_L6 != i) {
								GameUI.p_Sel_L6 = i;
							} else {
								Key.setKeyPressed(16384);
								Key.setKeyPressed(16384);
							}
						}
					}
					break;
			}
		}
	}

	public static void pointerUI_Leftmenu(int t_x, int t_y) {
		// Any of the five entries (blocks 2..6 of form 0) switches straight to the main menu. The
		// frame is first built for entry 3. UI_MENU_CLOSE is then reloaded from
		// Script.systemVariates, where entry j reads index 39 + j and is closed when that value
		// equals 1. Finally the frame is rebuilt for the tapped entry.
		for (byte i = 0; i < 5; i++) {
			if (isPointerInBox(t_x, t_y, UIdata.getBlock(0, 2 + i))) {
				GameUI.p_Sel_L1 = 3;
				GameUI.pFrame_Lev1 = 0;
				GameUI.initFrame_Lev2((short) GameUI.LIST_LEV2[0][GameUI.p_Sel_L1]);
				//点开菜单，刷新
				for (byte j = 0; j < GameUI.UI_MENU_CLOSE.length; j++) {
					GameUI.UI_MENU_CLOSE[j] = (Script.systemVariates[39 + j] == 1);
				}
				GameUI.p_Sel_L1 = i;
				GameUI.initFrame_Lev2((short) GameUI.LIST_LEV2[0][GameUI.p_Sel_L1]);//初始左侧菜单
				GameUI.cur_interface = 0;
				return;
			}
		}
		// Blocks 4 and 3 of form 15 press 8192 and 4096.
		if (isPointerInBox(t_x, t_y, UIdata.getBlock(15, 4))) {//back
			Key.setKeyPressed(8192);
		} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(15, 3))) {//back
			Key.setKeyPressed(4096);
		} else {
			switch (GameUI.cur_interface) {
				case 0: {
					// The help topics are LEFT_MENU_LEN blocks starting at block 5 of form 15; the
					// loop does not stop at a hit.
					for (byte i = 0; i < GameUI.LEFT_MENU_LEN; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(15, i + 5))) {
							if (GameUI.helpIndex != i) {
								GameUI.helpIndex = i;
							} else {
								Key.setKeyPressed(16384);
							}
						}
					}
					break;
				}
				case 1: {
					//打开使用说明 UI_How2Play
					//指向右
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 12))) {
						Key.setKeyPressed(4);
					}
					//指向左
					else if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 13))) {
						Key.setKeyPressed(8);
					}
					// Six tutorial rows (blocks 22..27 of form 5) move to interface 2 with the
					// tapped row in p_Sel_L3.
					for (byte i = 0; i < 6; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 22 + i))) {
							GameUI.cur_interface = 2;
							GameUI.p_Sel_L3 = i;
						}
					}
					break;
				}

				// Interface 2 reacts only while showTaskDesc is false: rows select or confirm with
				// 16384, and either arrow goes back to interface 1.
				case 2:
					//左右和切换
					if (!GameUI.showTaskDesc) {
						//翻页
						for (byte i = 0; i < 6; i++) {
							if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 22 + i))) {
								if (GameUI.p_Sel_L3 != i) {
									GameUI.p_Sel_L3 = i;
								} else {
									//打开教程页面
									Key.setKeyPressed(16384);
								}
								return;
							}
						}
						//翻页
						//指向右
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 12))) {
							GameUI.cur_interface = 1;
						}
						//指向左
						else if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 13))) {
							GameUI.cur_interface = 1;
						}
					}

					break;
			}

		}
	}

	public static void pointerUI_MM(int t_x, int t_y) {
		// Three checks run before the menu list: an open help page closes on any tap, block 7 of
		// form 0 presses 8192 and raises isBack, and block 29 of form 1 presses 4096.
		if (GameUI.help)//帮助界面
		{
			GameUI.help = false;
			return;
		} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(0, 7))) {//返回键
			Key.setKeyPressed(8192);
			GameUI.isBack = true;
			return;
		} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(1, 29))) {//back
			Key.setKeyPressed(4096);
			return;
		}
		// Entries flagged in UI_MENU_CLOSE are skipped, so UI_MENU_CLOSE must be at least as long
		// as LIST_LEV2[0]. A hit clears cursor_index and the detail flags, sets showSet, rebuilds
		// the second-level frame and returns to interface 0. Tapping the current entry also sets
		// showFocus.
		for (byte i = 0; i < GameUI.LIST_LEV2[0].length; i++) {
			//左侧菜单被关闭了的时候不相应点选
			if (GameUI.UI_MENU_CLOSE[i]) {
				continue;
			}
			if (isPointerInBox(t_x, t_y, UIdata.getBlock(0, 2 + i))) {
				GameUI.cursor_index = 0;
				GameUI.showExplation = false;
				GameUI.showSkillInfo = false;
				//关闭
				GameUI.showAchieve = false;
				GameUI.showSet = true;
				GameUI.showTask = false;
				GameUI.showWarehouse = false;
				GameUI.showGoodInfo = false;
				if (GameUI.p_Sel_L1 != i) {
					GameUI.p_Sel_L1 = i;
					GameUI.initFrame_Lev2((short) GameUI.LIST_LEV2[0][GameUI.p_Sel_L1]);
					GameUI.cur_interface = 0;
				} else {
					GameUI.p_Sel_L1 = i;
					GameUI.initFrame_Lev2((short) GameUI.LIST_LEV2[0][GameUI.p_Sel_L1]);
					GameUI.cur_interface = 0;
					GameUI.showFocus = true;
				}
				return;
			}
		}
		// Any other tap goes to the handler for the selected entry's second-level id, and ids
		// without a case ignore it.
		switch (GameUI.LIST_LEV2[0][GameUI.p_Sel_L1]) {
			case 1: {
				pointerUI_MM_property(t_x, t_y);
				break;
			}

			case 2:
				pointerUI_MM_good(t_x, t_y);
				break;

			case 13:
				pointerUI_MM_skill(t_x, t_y);
				break;

			case 16:
				pointerUI_MM_system2(t_x, t_y);
				break;

			case 27:
				pointerUI_MM_help(t_x, t_y);
				break;

		}

	}

	public static void pointerUI_MM_property(int t_x, int t_y) {
		// Each of the five blocks 24..28 of form 1 moves to interface 1 and then selects or
		// confirms; the loop tests every block.
		for (byte i = 0; i < 5; i++) {
			if (isPointerInBox(t_x, t_y, UIdata.getBlock(1, 24 + i))) {
				if (GameUI.cur_interface != 1) {
					GameUI.cur_interface = 1;
				}

				if (GameUI.p_Sel_L2 != i) {
					GameUI.p_Sel_L2 = i;
				} else {
					Key.setKeyPressed(16384);
				}
			}
		}

	}

	public static void pointerUI_MM_help(int t_x, int t_y) {
		switch (GameUI.cur_interface) {
			case 0: {
				// Here the first tap on a help topic both selects it and presses 16384.
				for (byte i = 0; i < GameUI.LEFT_MENU_LEN; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(15, i + 5))) {
						if (GameUI.helpIndex != i) {
							GameUI.helpIndex = i;
							Key.setKeyPressed(16384);
						} else {
							Key.setKeyPressed(16384);
						}
					}
				}
				break;
			}
			case 1: {
				//打开使用说明 UI_How2Play
				//指向右
				if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 12))) {
					Key.setKeyPressed(4);
				}
				//指向左
				else if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 13))) {
					Key.setKeyPressed(8);
				}
				for (byte i = 0; i < 6; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 22 + i))) {
						GameUI.cur_interface = 2;
						GameUI.p_Sel_L3 = i;
					}
				}
				break;
			}

			case 2: {
				//左右和切换
				if (!GameUI.showTaskDesc) {
					//翻页
					for (byte i = 0; i < 6; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 22 + i))) {
							if (GameUI.p_Sel_L3 != i) {
								GameUI.p_Sel_L3 = i;
							} else {
								//打开教程页面
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
					//翻页
					//指向右
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 12))) {
						GameUI.cur_interface = 1;
					}
					//指向左
					else if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 13))) {
						GameUI.cur_interface = 1;
					}
				}

				break;
			}

		}
	}

	public static void pointerUI_MM_good(int t_x, int t_y) {
		// While showDropGood is set, its two buttons press 20480 or 8192, and the tap is then
		// still handled by the interface below.
		if (GameUI.showDropGood) {
			if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 9))) {
				Key.setKeyPressed(20480);
			} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 8))) {
				Key.setKeyPressed(8192);
			}
		}
		// While page_Idx is 0, paging is rebuilt from tempGoods at 16 per page on every tap.
		if (GameUI.page_Idx == 0) {
			GameUI.initPageInfo(GameUI.tempGoods.length, (byte) 16, true);
		}
		switch (GameUI.cur_interface) {
			// Interfaces 2 and 5 first check the fixed scrollbar box (x 360..380, y 60..220). A
			// hit raises canDragger and ends the tap; a miss continues into the interface 0 and 1
			// handling.
			case 2:
			case 5:
				//滚动条
				if (isPointerInBox(t_x, t_y, new short[]{360, 60, 20, 160})) {
					GameUI.canDragger = true;
					break;
				}
				//NOT break!!!
			case 0:
			case 1: {
				// Five blocks 14..18 of form 2 set p_Sel_L6. Entering interface 5 on a new
				// selection reloads tempGoods for the category in p_Sel_L2 through
				// ItemMgr.getHeroTypeGoods and rebuilds paging. A repeat tap enters interface 5,
				// or presses 16384 if already there.
				for (byte i = 0; i < 5; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(2, i + 14))) {
						GameUI.cursor_index = 0;
						if (GameUI.p_Sel_L6 != i) {
							GameUI.p_Sel_L6 = i;
							if (GameUI.cur_interface != 5) {
								GameUI.cur_interface = 5;
								GameUI.tempGoods = ItemMgr.getHeroTypeGoods(GameUI.GOODS_TYPE_LIST[GameUI.p_Sel_L2], CGame.curHero);
								GameUI.initPageInfo(GameUI.tempGoods.length, (byte) 16, true);
							}
						} else if (GameUI.cur_interface != 5) {
							GameUI.cur_interface = 5;
						} else {
							Key.setKeyPressed(16384);
						}
						return;
					}
				}
				// Four category blocks 19..22: paging is rebuilt before tempGoods is replaced, so
				// it uses the previous category's length. Interface 1 is then entered.
				for (byte i = 0; i < 4; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(2, i + 19))) {
						GameUI.cursor_index = 0;
						GameUI.initPageInfo(GameUI.tempGoods.length, (byte) 16, true);
						if (GameUI.showExplation) {
							GameUI.showExplation = false;
						}
						if (GameUI.p_Sel_L2 != i) {
							GameUI.p_Sel_L2 = i;
							GameUI.tempGoods = ItemMgr.getHeroTypeGoods(GameUI.GOODS_TYPE_LIST[GameUI.p_Sel_L2], CGame.curHero);
						}
						if (GameUI.cur_interface != 1) {
							GameUI.cur_interface = 1;
						}
						return;
					}
				}
				if (!GameUI.showExplation) {
					// The sixteen goods cells (blocks 23..38) are ignored while showExplation is
					// set. p_Sel_L3 is compared with cursor_index * 4 + i; when they differ, 16384
					// is pressed only if p_Sel_L3 already equals i, and the cell becomes selected
					// in interface 2.
					for (byte i = 0; i < 16; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(2, i + 23))) {
							if (GameUI.p_Sel_L3 != GameUI.cursor_index * 4 + i) {
								if (GameUI.p_Sel_L3 == i) {
									Key.setKeyPressed(16384);
								}
								GameUI.p_Sel_L3 = i;
								if (GameUI.cur_interface != 2) {
									GameUI.cur_interface = 2;
								}
							} else if (GameUI.cur_interface != 2) {
								GameUI.cur_interface = 2;
							} else {
								Key.setKeyPressed(16384);
							}
							break;
						}
					}
				}
				break;
			}
			case 3: {
				// With showDropGood set, interface 3 only answers blocks 3 and 4 of form 27.
				if (GameUI.showDropGood) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 3))) {
						Key.setKeyPressed(4096);
					}
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(27, 4))) {
						Key.setKeyPressed(8192);
					}
					break;
				}
				// The option boxes are tested relative to the centre of the selected goods cell,
				// lifted 16 pixels for each full row of 6 cells: with p_Sel_L3 7 the offset is 7 /
				// 6 * 16 = 16. The pill menu is shifted a further 25 pixels up.
				short t_x2 = UIdata.getBlockCenterX(2, GameUI.p_Sel_L3 + 23);
				short t_y2 = UIdata.getBlockCenterY(2, GameUI.p_Sel_L3 + 23);
				if (GameUI.configPill) {
					for (byte i = 0; i < 3; i++) {
						if (isPointerInBox(t_x - t_x2, t_y - t_y2 + GameUI.p_Sel_L3 / 6 * 16 - 25, UIdata.getBlock(25, i + 2))) {
							// In the pill menu a new option sets p_Sel_L4 and configIndex, and
							// options 0 and 1 also switch curHero.curShortCutsPage. Tapping the
							// current option goes to interface 8, resets p_Sel_L9 and presses
							// 16384.
							if (GameUI.configIndex != i) {
								GameUI.p_Sel_L4 = i;
								GameUI.configIndex = i;
								if (i < 2) {
									CGame.curHero.curShortCutsPage = i;
								}
							} else {
								GameUI.cur_interface = 8;
								GameUI.p_Sel_L9 = 0;
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
				} else {
					short tempFmId;
					// Category 0 uses the three-option menu of form 10, and any other category
					// uses the four-option menu of form 12.
					if (GameUI.p_Sel_L2 == 0) {
						tempFmId = 10;
					} else {
						tempFmId = 12;
					}
					if (tempFmId == 12) {
						for (byte i = 0; i < 4; i++) {
							if (!GameUI.showExplation && isPointerInBox(t_x - t_x2, t_y - t_y2 + GameUI.p_Sel_L3 / 6 * 16, UIdata.getBlock(12, i + 2))) {
								if (GameUI.p_Sel_L4 != i) {
									GameUI.p_Sel_L4 = i;
								} else {
									Key.setKeyPressed(16384);
								}
								return;
							}
						}
					} else if (!GameUI.showExplation) {
						for (byte i = 0; i < 3; i++) {
							if (isPointerInBox(t_x - t_x2, t_y - t_y2 + GameUI.p_Sel_L3 / 6 * 16, UIdata.getBlock(10, i + 2))) {
								if (GameUI.p_Sel_L4 != i) {
									GameUI.p_Sel_L4 = i;
								} else {
									Key.setKeyPressed(16384);
								}
								return;
							}
						}
					}
				}
				// A tap on a goods cell goes back to interface 2 and clears configPill when the
				// cell changes; a tap on a category goes to interface 1. Paging is rebuilt on each
				// pass of the category loop.
				for (byte i = 0; i < 16; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(2, i + 23))) {
						if (!GameUI.showExplation) {
							GameUI.cur_interface = 2;
							if (GameUI.p_Sel_L3 != i) {
								GameUI.p_Sel_L3 = i;
								GameUI.configPill = false;
							}
						}
						return;
					}
				}
				for (byte i = 0; i < 4; i++) {
					GameUI.initPageInfo(GameUI.tempGoods.length, (byte) 16, true);
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(2, i + 19))) {
						GameUI.showExplation = false;
						GameUI.cur_interface = 1;
						if (GameUI.p_Sel_L2 != i) {
							GameUI.p_Sel_L2 = i;
							GameUI.tempGoods = ItemMgr.getHeroTypeGoods(GameUI.GOODS_TYPE_LIST[GameUI.p_Sel_L2], CGame.curHero);
							GameUI.configPill = false;
						}
						break;
					}
				}
				break;
			}
			case 4: {
				// Interface 4 selects among the seven blocks 15..21 of form 2.
				for (byte i = 0; i < 7; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(2, i + 15))) {
						if (GameUI.p_Sel_L5 != i) {
							GameUI.p_Sel_L5 = i;
						} else {
							Key.setKeyPressed(16384);
						}
						break;
					}
				}
				break;
			}
			case 6: {
				// Interface 6 anchors its three form 11 options at the centre of block p_Sel_L6 +
				// 14. The category blocks are tested first and lead to interface 1.
				short t_x2 = UIdata.getBlockCenterX(2, GameUI.p_Sel_L6 + 15 - 1);
				short t_y2 = UIdata.getBlockCenterY(2, GameUI.p_Sel_L6 + 15 - 1);
				for (byte i = 0; i < 4; i++) {
					GameUI.initPageInfo(GameUI.tempGoods.length, (byte) 16, true);
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(2, i + 19))) {
						GameUI.showExplation = false;
						GameUI.cur_interface = 1;
						if (GameUI.p_Sel_L2 != i) {
							GameUI.p_Sel_L2 = i;
							GameUI.tempGoods = ItemMgr.getHeroTypeGoods(GameUI.GOODS_TYPE_LIST[GameUI.p_Sel_L2], CGame.curHero);
							GameUI.configPill = false;
						}
						return;
					}
				}
				for (byte i = 0; i < 3; i++) {
					if (isPointerInBox(t_x - t_x2, t_y - t_y2, UIdata.getBlock(11, i + 2))) {
						if (GameUI.p_Sel_L7 != i) {
							GameUI.p_Sel_L7 = i;
						} else {
							Key.setKeyPressed(16384);
						}
						break;
					}
				}
				break;
			}
			case 7: {
				// In interface 7 with p_Sel_L8 at 0, only block 14 answers, with 16384. Otherwise
				// blocks 15..18 pick p_Sel_L8 values 1..4, and a new pick recomputes tempArray
				// with curHero.getPropertyChangeIfPutOnEquip(selectedGood, p_Sel_L8).
				if (GameUI.p_Sel_L8 == 0) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(2, 14))) {
						Key.setKeyPressed(16384);
					}
					break;
				}
				for (byte i = 1; i < 5; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(2, i + 14))) {
						if (GameUI.p_Sel_L8 != i) {
							GameUI.p_Sel_L8 = i;
							GameUI.tempArray = CGame.curHero.getPropertyChangeIfPutOnEquip(GameUI.selectedGood, GameUI.p_Sel_L8);
							if (GameUI.cur_interface != 7) {
								GameUI.cur_interface = 7;
								GameUI.p_Sel_L2 = 0;
								GameUI.tempGoods = ItemMgr.getHeroTypeGoods(GameUI.GOODS_TYPE_LIST[GameUI.p_Sel_L2], CGame.curHero);
								GameUI.initPageInfo(GameUI.tempGoods.length, (byte) 16, true);
							}
						} else if (GameUI.cur_interface != 7) {
							GameUI.cur_interface = 7;
						} else {
							Key.setKeyPressed(16384);
						}
						break;
					}
				}
				break;
			}
			case 8: {
				// Interface 8 uses the six shortcut blocks 24..29 of form 17; confirming presses
				// 16384 and returns to interface 3.
				for (byte i = 0; i < 6; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(17, i + 24))) {
						if (GameUI.p_Sel_L9 != i) {
							GameUI.p_Sel_L9 = i;
						} else {
							Key.setKeyPressed(16384);
							GameUI.cur_interface = 3;
						}
						break;
					}
				}
				break;
			}
			default:
				break;
		}
	}

	public static void pointerUI_MM_skill(int t_x, int t_y) {
		switch (GameUI.cur_interface) {

			case 0:
				// In interface 0 any tap on a skill row presses 16384, selecting the row first if
				// needed; interface 1 confirms only on a second tap.
				for (byte i = 0; i < GameUI.UI_SKILL_LEN; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(13, 24 + i))) {
						if (GameUI.p_Sel_L2 != i) {
							GameUI.p_Sel_L2 = i;
							Key.setKeyPressed(16384);
						} else {
							Key.setKeyPressed(16384);
						}
						return;
					}
				}
				break;

			case 1:
				for (byte i = 0; i < GameUI.UI_SKILL_LEN; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(13, 24 + i))) {
						if (GameUI.p_Sel_L2 != i) {
							GameUI.p_Sel_L2 = i;
						} else {
							Key.setKeyPressed(16384);
						}
						return;
					}
				}
				break;

			case 2: {
				// Interface 2's four form 14 options are tested relative to the centre of the
				// selected skill row. A tap that misses them drops back to interface 1 whatever it
				// hits, and a skill row hit also moves the selection.
				short t_x2 = UIdata.getBlockCenterX(13, 24 + GameUI.p_Sel_L2);
				short t_y2 = UIdata.getBlockCenterY(13, 24 + GameUI.p_Sel_L2);

				for (byte i = 0; i < 4; i++) {
					if (isPointerInBox(t_x - t_x2, t_y - t_y2, UIdata.getBlock(14, 2 + i))) {
						if (GameUI.p_Sel_L3 != i) {
							GameUI.p_Sel_L3 = i;
						} else {
							Key.setKeyPressed(16384);
						}
						return;
					}
				}

				GameUI.cur_interface = 1;
				// 返回上页
				for (byte i = 0; i < GameUI.UI_SKILL_LEN; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(13, 24 + i))) {
						if (GameUI.p_Sel_L2 != i) {
							GameUI.p_Sel_L2 = i;
						}
						return;
					}
				}
				break;
			}

			case 3: {
				short t_x2 = UIdata.getBlockCenterX(13, 24 + GameUI.p_Sel_L2);
				short t_y2 = UIdata.getBlockCenterY(13, 24 + GameUI.p_Sel_L2);

				for (byte i = 0; i < 3; i++) {
					// Interface 3 offers three form 25 options around the selected row, and
					// options 0 and 1 also set curHero.curShortCutsPage.
					if (isPointerInBox(t_x - t_x2, t_y - t_y2, UIdata.getBlock(25, 2 + i))) {
						if (GameUI.p_Sel_L4 != i) {
							GameUI.p_Sel_L4 = i;
							if (i < 2) {
								CGame.curHero.curShortCutsPage = i;
							}
						} else {
							Key.setKeyPressed(16384);
						}
						return;
					}
				}

				break;
			}
			case 4: {
				// Interface 4 checks, in order: six quick-skill blocks 16..21 of form 17; two form
				// 14 options anchored at block p_Sel_L3 + 26 of form 13, whose choice also becomes
				// curShortCutsPage; then the skill rows, each pressing 16384.
				for (byte i = 0; i < 6; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(17, 16 + i))) {//快捷技能
						if (GameUI.p_Sel_L5 != i) {
							GameUI.p_Sel_L5 = i;
						} else {
							Key.setKeyPressed(16384);
						}
						return;
					}
				}
				short t_x2 = UIdata.getBlockCenterX(13, GameUI.p_Sel_L3 + 26);
				short t_y2 = UIdata.getBlockCenterY(13, GameUI.p_Sel_L3 + 26);

				for (byte i = 0; i < 2; i++) {
					if (isPointerInBox(t_x - t_x2, t_y - t_y2, UIdata.getBlock(14, 2 + i))) {
						if (GameUI.p_Sel_L4 != i) {
							GameUI.p_Sel_L4 = i;
							CGame.curHero.curShortCutsPage = GameUI.p_Sel_L4;
						} else {
							Key.setKeyPressed(16384);
						}
						return;
					}
				}

				for (byte i = 0; i < GameUI.UI_SKILL_LEN; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(13, 24 + i))) {
						if (GameUI.p_Sel_L2 != i) {
							GameUI.p_Sel_L2 = i;
							Key.setKeyPressed(16384);
						} else {
							Key.setKeyPressed(16384);
						}
						return;
					}
				}
				break;
			}
			case 8: {
				for (byte i = 0; i < 6; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(17, 24 + i))) {
						if (GameUI.p_Sel_L9 != i) {
							GameUI.p_Sel_L9 = i;
						} else {
							Key.setKeyPressed(16384);
						}
					}
				}
			}
		}
	}

	public static void pointerUI_MM_system2(int t_x, int t_y) {
		// The scrollbar is tested before the help check, so it still answers while help is open.
		if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 32))) {//滚动条
			GameUI.canDragger = true;
			return;
		} else if (GameUI.help)//帮助界面
		{
			GameUI.help = false;
			return;
		} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(1, 29))) {//back
			Key.setKeyPressed(4096);
			return;
		}
		// The tab strip (blocks 1..4 of form 37) is checked for every interface. Tabs 0, 1 and 3
		// set one of showSet, showAchieve or showTask; tab 2 leaves them unchanged here. Any tab
		// moves to interface 1 with its index in p_Sel_L2.
		for (byte i = 0; i < 4; i++) {
			if (isPointerInBox(t_x, t_y, UIdata.getBlock(37, 1 + i))) {
				if (i == 0) {
					GameUI.showSet = true;
					GameUI.showTask = false;
					GameUI.showAchieve = false;
				} else if (i == 1) {
					GameUI.showSet = false;
					GameUI.showTask = false;
					GameUI.showAchieve = true;
				} else if (i == 3) {
					GameUI.showSet = false;
					GameUI.showTask = true;
					GameUI.showAchieve = false;
				}
				if (GameUI.cur_interface != 1) {
					GameUI.cur_interface = 1;
					GameUI.p_Sel_L2 = i;
				} else if (GameUI.p_Sel_L2 != i) {
					GameUI.p_Sel_L2 = i;
				}
			}
		}
		switch (GameUI.cur_interface) {
			case 0:
			case 1: {
				// In interfaces 0 and 1 the tab strip is tested again, now also setting
				// showWarehouse for tab 2 and raising wade; cursor_index is cleared on every pass.
				for (byte i = 0; i < 4; i++) {
					GameUI.cursor_index = 0;
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(37, 1 + i))) {
						if (i == 0) {
							GameUI.showSet = true;
							GameUI.showTask = false;
							GameUI.showAchieve = false;
							GameUI.showWarehouse = false;
						} else if (i == 1) {
							GameUI.showSet = false;
							GameUI.showTask = false;
							GameUI.showAchieve = true;
							GameUI.showWarehouse = false;
						} else if (i == 3) {
							GameUI.showSet = false;
							GameUI.showTask = true;
							GameUI.showAchieve = false;
							GameUI.showWarehouse = false;
						} else if (i == 2) {
							GameUI.showSet = false;
							GameUI.showTask = false;
							GameUI.showAchieve = false;
							GameUI.showWarehouse = true;
						}
						wade = true;
						if (GameUI.cur_interface != 1) {
							GameUI.cur_interface = 1;
							GameUI.p_Sel_L2 = i;
						} else if (GameUI.p_Sel_L2 != i) {
							GameUI.p_Sel_L2 = i;
						}
					}
				}
				// The warehouse page ends the tap whatever it hits. Until hasBuyWareHouse is true,
				// only block 4 of form 49 responds, calling into_UI(12, 4) and setting p_Sel_L1 to
				// 4.
				if (GameUI.showWarehouse) {
					//选择仓库或背包
					if (!GameUI.hasBuyWareHouse) {//false, can buy
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(49, 4))) {
							GameUI.into_UI((byte) 12, (byte) 4);
							GameUI.p_Sel_L1 = 4;
						}
						return;
					} else {
						// Once bought, tabs 6..8 of form 31 set cangku true and tabs 29..31 set it
						// false; either kind enters interface 5 and loads that category with
						// initGoods. Slots 9..20 and 32..43 enter interface 6 with p_Sel_L7 set
						// and p_Sel_L6 reset to 0.
						for (byte i = 0; i < 3; i++) {
							if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 6 + i))) {
								cangku = true;
								if (GameUI.cur_interface != 5) {
									GameUI.cur_interface = 5;
									GameUI.p_Sel_L6 = i;
									GameUI.initGoods(i);
								}
							} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 29 + i))) {
								cangku = false;
								if (GameUI.cur_interface != 5) {
									GameUI.cur_interface = 5;
									GameUI.p_Sel_L6 = i;
									GameUI.initGoods(i);
								}
							}
						}
						for (byte i = 0; i < 12; i++) {
							if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 9 + i))) {
								cangku = true;
								if (GameUI.cur_interface != 6) {
									GameUI.cur_interface = 6;
								}
								GameUI.p_Sel_L7 = i;
								GameUI.p_Sel_L6 = 0;
								return;
							}
						}
						for (byte i = 0; i < 12; i++) {
							if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 32 + i))) {
								cangku = false;
								if (GameUI.cur_interface != 6) {
									GameUI.cur_interface = 6;
								}
								GameUI.p_Sel_L7 = i;
								GameUI.p_Sel_L6 = 0;
							}
						}
					}
					return;
				}
				if (GameUI.showAchieve) {
					// Achievement paging (AchievementRecord.ach_num entries, 7 per page) is
					// rebuilt on every pass. A row hit enters interface 2 with that row, but only
					// when not already in interface 2.
					for (byte i = 0; i < 7; i++) {
						GameUI.initPageInfo(AchievementRecord.ach_num, (byte) 7, false);
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(3, 21 + i))) {
							if (GameUI.cur_interface != 2) {
								GameUI.cur_interface = 2;
								GameUI.p_Sel_L3 = i;
							}
							return;
						}
					}
				}
				if (GameUI.showTask) {
					//翻页
					GameUI.cursor_index = 0;
					// The task page buttons (blocks 12 and 13 of form 5) enter interface 3, store
					// the page in p_Sel_L4 and rebuild the task form; the task rows enter
					// interface 4.
					for (byte i = 0; i < 2; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 12 + i))) {
							if (GameUI.cur_interface != 3) {
								GameUI.cur_interface = 3;
							}
							GameUI.p_Sel_L4 = i;
							GameUI.initForm_Task2();
							return;
						}
					}
					for (byte i = 0; i < 6; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 22 + i))) {
							if (GameUI.cur_interface != 4) {
								GameUI.cur_interface = 4;
								GameUI.p_Sel_L5 = i;
							}
							return;
						}
					}
				}
				if (GameUI.showSet)//character
				{
					// Settings rows 13..18 of form 16 enter interface 2 with the row selected.
					for (byte i = 0; i < 6; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(16, 13 + i))) {
							if (GameUI.cur_interface != 2) {
								GameUI.cur_interface = 2;
								GameUI.p_Sel_L3 = i;
							}
						}
					}
				}
				break;
			}
			// Interface 2 handles task rows, then achievement rows, then settings rows. For
			// settings the first tap only enters interface 2, the next selects a row, and a tap on
			// the selected row presses 20480.
			case 2:
				//左右和切换
				if (GameUI.showTask) {
					//翻页
					for (byte i = 0; i < 6; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 22 + i))) {
							if (GameUI.p_Sel_L3 != i) {
								GameUI.p_Sel_L3 = i;
							} else {
								//打开教程页面
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
				}

				if (GameUI.showAchieve) {
					for (byte i = 0; i < 7; i++) {
						if (isPointerInBox(t_x, t_y, UIdata.getBlock(3, 21 + i))) {
							if (GameUI.cur_interface != 2) {
								GameUI.cur_interface = 2;
								GameUI.p_Sel_L3 = i;
							} else {
								if (GameUI.p_Sel_L3 != i) {
									GameUI.p_Sel_L3 = i;
								}
							}
							return;
						}
					}
				}

				for (byte i = 0; i < 6; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(16, 13 + i))) {
						if (GameUI.cur_interface != 2) {
							GameUI.cur_interface = 2;
						} else {
							if (GameUI.p_Sel_L3 != i) {
								GameUI.p_Sel_L3 = i;
							} else {
								Key.setKeyPressed(20480);
							}
						}
					}
				}
				break;
			case 3: {
				// The page buttons first refresh task data with checkTaskInfo, so that paging over
				// strTaskInf (6 per page) and initForm_Task2 see the new list. Interface 3 ends
				// every tap here, hit or miss.
				for (byte i = 0; i < 2; i++) {
					GameUI.cursor_index = 0;
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 12 + i))) {
						GameUI.checkTaskInfo();
						GameUI.initPageInfo(GameUI.strTaskInf.length, (byte) 6, false);
						if (GameUI.cur_interface != 3) {
							GameUI.cur_interface = 3;
						}
						GameUI.p_Sel_L4 = i;
						GameUI.initForm_Task2();
						return;
					}
				}
				for (byte i = 0; i < 6; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 22 + i))) {
						if (GameUI.cur_interface != 4) {
							GameUI.cur_interface = 4;
							GameUI.p_Sel_L5 = i;
						}
						return;
					}
				}
				for (byte i = 0; i < 4; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(37, 1 + i))) {
						if (GameUI.cur_interface != 1) {
							GameUI.cur_interface = 1;
							GameUI.p_Sel_L2 = i;
						}
						return;
					}
				}
				return;
			}
			case 4: {
				// Interface 4 always stores the tapped task row in p_Sel_L5; the page buttons and
				// tabs then behave as in interface 3.
				for (byte i = 0; i < 6; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 22 + i))) {
						if (GameUI.cur_interface != 4) {
							GameUI.cur_interface = 4;
						}
						GameUI.p_Sel_L5 = i;
						return;
					}
				}
				for (byte i = 0; i < 2; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(5, 12 + i))) {
						if (GameUI.cur_interface != 3) {
							GameUI.cur_interface = 3;
						}
						GameUI.p_Sel_L4 = i;
						GameUI.initForm_Task2();
						return;
					}
				}
				for (byte i = 0; i < 4; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(37, 1 + i))) {
						if (GameUI.cur_interface != 1) {
							GameUI.cur_interface = 1;
							GameUI.p_Sel_L2 = i;
						}
						return;
					}
				}
				break;
			}
			case 5:
				// Interface 5 changes category without leaving the interface, and the category
				// loop does not stop; slot hits enter interface 6.
				for (byte i = 0; i < 3; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 6 + i))) {
						cangku = true;
						GameUI.p_Sel_L6 = i;
						GameUI.initGoods(i);
					} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 29 + i))) {
						cangku = false;
						GameUI.p_Sel_L6 = i;
						GameUI.initGoods(i);
					}
				}
				for (byte i = 0; i < 12; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 9 + i))) {
						cangku = true;
						if (GameUI.cur_interface != 6) {
							GameUI.cur_interface = 6;
						}
						GameUI.p_Sel_L7 = i;
						return;
					}
				}
				for (byte i = 0; i < 12; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 32 + i))) {
						cangku = false;
						if (GameUI.cur_interface != 6) {
							GameUI.cur_interface = 6;
						}
						GameUI.p_Sel_L7 = i;
					}
				}
				break;
			case 6: {
				// In interface 6 a tap on the selected index presses 20480. p_Sel_L7 does not
				// record which grid it came from, so tapping slot 3 of the second grid after slot
				// 3 of the first sets cangku false and counts as a repeat tap.
				for (byte i = 0; i < 12; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 9 + i))) {
						// 用户选中页面内的编号并将这个编号保存以计算装配物品的编号
						cangku = true;
						if (GameUI.p_Sel_L7 != i) {
							GameUI.p_Sel_L7 = i;
						} else {
							Key.setKeyPressed(20480);
						}
						return;
					}
				}
				for (byte i = 0; i < 12; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 32 + i))) {
						cangku = false;
						if (GameUI.p_Sel_L7 != i) {
							GameUI.p_Sel_L7 = i;
						} else {
							Key.setKeyPressed(20480);
						}
					}
				}
				for (byte i = 0; i < 3; i++) {
					if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 6 + i))) {
						cangku = true;
						if (GameUI.cur_interface != 5) {
							GameUI.cur_interface = 5;
							GameUI.p_Sel_L6 = i;
							GameUI.initGoods(i);
						}
					} else if (isPointerInBox(t_x, t_y, UIdata.getBlock(31, 29 + i))) {
						cangku = false;
						if (GameUI.cur_interface != 5) {
							GameUI.cur_interface = 5;
							GameUI.p_Sel_L6 = i;
							GameUI.initGoods(i);
						}
					}
				}
			}
			break;
			default:
				break;
		}
	}

	/**
	 * Handles only the bBack2MM state, where the left and right corner boxes press 4096 and 8192.
	 */
	public static void pointerUI_MM_system(int t_x, int t_y) {
		if (GameUI.bBack2MM) {
			if (isPointerInBox(t_x, t_y, POINTER[0]))//左
			{
				Key.setKeyPressed(4096);
			}
			//右
			else if (isPointerInBox(t_x, t_y, POINTER[1])) {
				Key.setKeyPressed(8192);
			}
		} else {
			switch (GameUI.cur_interface) {

				default:
					break;
			}
		}
	}

	/**
	 * Picks an option of the CGame dialog from the tap, using the dialog block's width and top.
	 */
	public static void pointerOpDlg(int t_x, int t_y) {
		// The dialog is centred on x 200 and extends half its width (dlgBlock[2] >> 1) each side,
		// so a width of 120 gives x 140..260. Option i spans y strictly between dlgBlock[1] + 9 +
		// (i + 1) * 15 and 15 pixels further: with a top of 50, option 0 covers 75..88 and the
		// border pixel 89 hits nothing. The first tap moves opIndex, and a second tap on it
		// presses 16384.
		if (t_x <= (200 + (CGame.dlgBlock[2] >> 1)) && t_x >= (200 - (CGame.dlgBlock[2] >> 1))) {
			for (int i = 0; i < CGame.dlgOpContent.length; i++) {
				if (t_y > CGame.dlgBlock[1] + 3 * 3 + (i + 1) * 5 * 3 && t_y < CGame.dlgBlock[1] + 3 * 3 + (i + 2) * 5 * 3) {
					if (CGame.opIndex == i) {
						Key.setKeyPressed(16384);
					} else {
						CGame.opIndex = i;
						return;
					}
					break;
				}
			}
		}

	}
	
	public static void pointerUI_tapjoy(int t_x, int t_y) {
		// Overlays are tried in the order isShowTips_1, isShowTips_2, showBUYtip. isShowTips_1
		// reacts only to block 4 of form 49, and a tap elsewhere falls through to the later
		// checks. The other two overlays answer blocks 5 (mianfeigetzuanshi), 4 (close) and 6
		// (charge) of form 48, and each of those taps hides the overlay.
		if(GameUI.isShowTips_1 && TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(49, 4)))//fanhui
		{
			GameUI.isShowTips_1 = false;
			return;
		}
		else if(GameUI.isShowTips_2)
		{
			if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(48, 5)))//mianfei
			{
				GameUI.isShowTips_2 = false;
				CGame.mianfeigetzuanshi();
			}
			else if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(48, 4))){
				GameUI.isShowTips_2 = false;
				return;
			}
			else if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(48, 6))){//fufei
				MessageQQ.ltChg.startCharge();
				GameUI.isShowTips_2 = false;
				return;
			}
		}
		else if(CGame.showBUYtip)
		{
			if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(48, 5)))//mianfei
			{
				CGame.showBUYtip = false;
				CGame.mianfeigetzuanshi();
			}
			else if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(48, 4))){
				CGame.showBUYtip = false;
				return;
			}
			else if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(48, 6))){//fufei
				MessageQQ.ltChg.startCharge();
				CGame.showBUYtip = false;
				return;
			}
		}
		//后退	
		else if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(38, 2)))
		{
			// Outside the overlays, block 2 of form 38 raises isBack and presses 8192, while block
			// 1 presses 4096.
			GameUI.isBack = true;
			Key.setKeyPressed(8192);
		}
		//主页
		else if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(38, 1)))
		{
			Key.setKeyPressed(4096);
		}
		else
		{
			switch(GameUI.cur_interface)
			{
				case 0:
					// The six tabs are blocks 3..8 of form 38. Only a different tab is taken, so a
					// tap on the current tab goes on to the content checks. Tabs 0..3 list three
					// entries each in forms 39..42, and tab 4 lists one entry in form 43; these
					// lead to interface 1. Tab 5 lists fourteen entries in form 44, which lead to
					// interface 2.
					for(byte i=0; i<6; i++)
					{
						if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(38, i + 3)) && GameUI.p_Sel_L1 != i)
						{
							GameUI.p_Sel_L1 = i;
							return;
						}
					}
					if(GameUI.p_Sel_L1 == 0)
					{
						for(byte i=0; i<3; i++)
						{
							if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(39, i + 2)))
							{
								GameUI.p_Sel_L2 = i;
								if(GameUI.cur_interface != 1)
								{
									GameUI.cur_interface = 1;
								}
							}
						}
					}
					if(GameUI.p_Sel_L1 == 1)
					{
						for(byte i=0; i<3; i++)
						{
							if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(40, i + 2)))
							{
								GameUI.p_Sel_L2 = i;
								if(GameUI.cur_interface != 1)
								{
									GameUI.cur_interface = 1;
								}
							}
						}
					}
					if(GameUI.p_Sel_L1 == 2)
					{
						for(byte i=0; i<3; i++)
						{
							if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(41, i + 2)))
							{
								GameUI.p_Sel_L2 = i;
								if(GameUI.cur_interface != 1)
								{
									GameUI.cur_interface = 1;
								}
							}
						}
					}
					if(GameUI.p_Sel_L1 == 3)
					{
						for(byte i=0; i<3; i++)
						{
							if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(42, i + 2)))
							{
								GameUI.p_Sel_L2 = i;
								if(GameUI.cur_interface != 1)
								{
									GameUI.cur_interface = 1;
								}
							}
						}
					}
					if(GameUI.p_Sel_L1 == 4)
					{
						if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(43, 2)))
						{
							GameUI.p_Sel_L2 = 0;
							if(GameUI.cur_interface != 1)
							{
								GameUI.cur_interface = 1;
							}
						}
					}
					if(GameUI.p_Sel_L1 == 5)
					{
						for(byte i=0; i<14; i++)
						{
							if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(44, i + 3)))
							{
								if(GameUI.cur_interface != 2)
								{
									GameUI.cur_interface = 2;
								}
								GameUI.p_Sel_L3 = i;
								return;
							}
						}
					}
					break;
				case 1:
					// Interface 1 selects or confirms entries of the current tab, and tab 5 has no
					// list here. A tab hit returns to interface 0 and resets p_Sel_L2.
					if(GameUI.p_Sel_L1 == 0)
					{
						for(byte i=0; i<3; i++)
						{
							if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(39, i + 2)))
							{
								if(GameUI.p_Sel_L2 != i)
								{
									GameUI.p_Sel_L2 = i;
								}
								else
								{
									Key.setKeyPressed(16384);
								}
								return;
							}
						}
					}
					if(GameUI.p_Sel_L1 == 1)
					{
						for(byte i=0; i<3; i++)
						{
							if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(40, i + 2)))
							{
								if(GameUI.p_Sel_L2 != i)
								{
									GameUI.p_Sel_L2 = i;
								}
								else
								{
									Key.setKeyPressed(16384);
								}
								return;
							}
						}
					}
					if(GameUI.p_Sel_L1 == 2)
					{
						for(byte i=0; i<3; i++)
						{
							if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(41, i + 2)))
							{
								if(GameUI.p_Sel_L2 != i)
								{
									GameUI.p_Sel_L2 = i;
								}
								else
								{
									Key.setKeyPressed(16384);
								}
								return;
							}
						}
					}
					if(GameUI.p_Sel_L1 == 3)
					{
						for(byte i=0; i<3; i++)
						{
							if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(42, i + 2)))
							{
								if(GameUI.p_Sel_L2 != i)
								{
									GameUI.p_Sel_L2 = i;
								}
								else
								{
									Key.setKeyPressed(16384);
								}
								return;
							}
						}
					}
					if(GameUI.p_Sel_L1 == 4)
					{
						if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(43, 2)))
						{
							if(GameUI.p_Sel_L2 != 0)
							{
								GameUI.p_Sel_L2 = 0;
							}
							else
							{
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
					for(byte i=0; i<6; i++)
					{
						if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(38, i + 3)))
						{
							GameUI.p_Sel_L1 = i;
							if(GameUI.cur_interface != 0)
							{
								GameUI.cur_interface = 0;
								GameUI.p_Sel_L2 = 0;							
							}
							return;
						}
					}
					break;
				case 2:
					// Interface 2 selects or confirms one of the fourteen form 44 entries; a tab
					// hit returns to interface 0 and clears p_Sel_L2 and p_Sel_L3.
					for(byte i=0; i<14; i++)
					{
						if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(44, i + 3)))
						{
							if(GameUI.p_Sel_L3 != i)
							{
								GameUI.p_Sel_L3 = i;
							}
							else
							{
								Key.setKeyPressed(16384);
							}
							return;
						}
					}
					for(byte i=0; i<6; i++)
					{
						if(TouchScreen.isPointerInBox(t_x, t_y, UIdata.getBlock(38, i + 3)))
						{
							GameUI.p_Sel_L1 = i;
							if(GameUI.cur_interface != 0)
							{
								GameUI.cur_interface = 0;
								GameUI.p_Sel_L2 = 0;
								GameUI.p_Sel_L3 = 0;
							}
							return;
						}
					}
					break;
			}
		}
	}
}
