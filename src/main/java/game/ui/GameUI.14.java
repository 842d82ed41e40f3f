package game.ui;

import game.CGame;
import game.INFO;
import game.TouchScreen;
import game.item.Goods;
import game.item.ItemMgr;
import game.object.XHero;
import game.util.Key;
import game.util.Tools;

/**
 * 展示、高效管理GUI界面
 */
public class GameUI extends dFormID {
	/** 当前交互界面 */
	public static byte cur_interface = 2;
	/** 当前英雄 */
	public static XHero curHero;
	/** 当前选择数组，根据当前状态分别储存选择数据 */
	public static byte p_Sel_L1 = 0, p_Sel_L2 = 0, p_Sel_L3 = 0;
	/** 确认界面 */
	public static boolean isShowTips_1 = false, isShowTips_2 = false;
	/** 当前选中page */
	public static byte page_Idx = 0;
	/** 通用block */
	static short[] dlgBlock = null;
	/** 可分页 商店 */
	public static Goods[][] tempShopGoods = null;
	/** 礼包 */
	public static Goods[] gift = null;
	final static String[] typeInfo = INFO.typeInfo;
	/** 购买 经验时间 */
	public static boolean hasBuyEXP = false;
	/** 经验倍率 */
	public static double EXP_multiple = 1d;
	/** 购买仓库 */
	public static boolean hasBuyWareHouse = false;
	/** 取消 */
	public static boolean isBack = false;

	/**
	 * Maps a touch point to a key press. 20480 acts as confirm and 8192 as back, so touch input
	 * runs through the same key handling as physical keys.
	 */
	public static void point_Lottery(short press_x, short press_y) {

		switch (cur_interface) {
		case 0:
			// The confirm and back hit areas are 30 by 10 and 10 by 10 boxes at the bottom corners
			// of dlgBlock, which must already be set.
			if (Tools.isPointInRect(press_x, press_y, new short[] { (short) (dlgBlock[0] - 10),
					(short) (dlgBlock[1] + dlgBlock[3] - 10), (short) (dlgBlock[0] + 20),
					(short) (dlgBlock[1] + dlgBlock[3]) })) {
				Key.setKeyPressed(20480);
			} else if (Tools.isPointInRect(press_x, press_y, new short[] { (short) (dlgBlock[0] + dlgBlock[2] - 10),
					(short) (dlgBlock[1] + dlgBlock[3] - 10), (short) (dlgBlock[0] + dlgBlock[2]),
					(short) (dlgBlock[1] + dlgBlock[3]) })) {
				Key.setKeyPressed(8192);
			} else {
				// 每行高17，点中已选中的行视为确认
				for (byte i = 0; i < typeInfo.length; i++) {
					// Row i covers dlgBlock[1] + 10 + (i + 1) * 17 to the next 17 pixels down; row
					// 0 spans y + 27 to y + 44 across the full 400 width.
					if (Tools.isPointInRect(press_x, press_y, new short[] { 0,
							(short) (dlgBlock[1] + 10 + (i + 1) * 17), 400,
							(short) (dlgBlock[1] + 10 + (i + 2) * 17) })) {
						// The first tap on a row selects it, and a second tap on the same row
						// confirms.
						if (p_Sel_L1 == i) {
							Key.setKeyPressed(20480);
						} else
							p_Sel_L1 = i;
					}
				}
			}
			break;
		case 3:
			if (TouchScreen.isPointerInBox(press_x, press_y,UIdata.getBlock(27, 3)) ) {
				Key.setKeyPressed(20480);
			}else if (TouchScreen.isPointerInBox(press_x, press_y,UIdata.getBlock(27, 4)) ) {
				Key.setKeyPressed(8192);
			} 
			
			// This call discards its result and has no effect on the hit tests below.
			UIdata.getBlock(48, 5);
			// Blocks of group 48 are tested after group 27, so a point inside both gets both key
			// codes set.
			if (TouchScreen.isPointerInBox(press_x, press_y,UIdata.getBlock(48, 4)) ) {
				Key.setKeyPressed(8192);
			}
			if (TouchScreen.isPointerInBox(press_x, press_y,UIdata.getBlock(48, 5)) ) {
				Key.setKeyPressed(20480);
			}
			break;
		default:
			if (TouchScreen.isPointerInBox(press_x, press_y,UIdata.getBlock(9, 8)) ) {
				Key.setKeyPressed(20480);
			} else if (TouchScreen.isPointerInBox(press_x, press_y,UIdata.getBlock(9, 4)) ) {
				Key.setKeyPressed(8192);
			}
			break;
		}
	}

	/**
	 * Builds three gift goods with hole 3, then fills the shop and splits the first shop array
	 * into pages of 12.
	 */
	private final static void initForm_tapjoy() {
		/**
		 * 礼包
		 */
		gift = new Goods[3];
		Goods good = ItemMgr.createGoods((short) 0, (short) 70, (byte) 0, false);
		good.hole = 3;
		gift[0] = good;
		good = ItemMgr.createGoods((short) 0, (short) 71, (byte) 0, false);
		good.hole = 3;
		gift[1] = good;
		good = ItemMgr.createGoods((short) 0, (short) 80, (byte) 0, false);
		good.hole = 3;
		gift[2] = good;
		// Shop arrays must exist before refrashGoodArr fills them, and initPageInfo reads the
		// length of the first array.
		tempShopGoods = new Goods[2][];
		/**
		 * 商店
		 */
		refrashGoodArr();
		/**
		 * 点券商店可 分页
		 */
		initPageInfo(tempShopGoods[0].length, (byte) 12,true);
	}

	/**
	 * 点券
	 */
	private final static void doForm_tapjoy() {
		/** 当前剩余点券 */
		Goods stone = CGame.curHero.getAGood(36, (byte) 1);
		// When the hero holds no point item, discount is 0; the purchase branches below call
		// getAGood again and read counter on its result without this check.
		short discount;
		if (stone == null)
			discount = 0;
		else
			discount = stone.counter;
		// Key 4096 raises the buy tip, and key 8192 sets isBack, on every call whatever the
		// current interface.
		if (Key.isKeyPressed(4096)) {
			CGame.showBUYtip = true;
		}

		if (Key.isKeyPressed(8192)) {
			isBack = true;
		}
		switch (cur_interface) {
		case 1:
			switch (p_Sel_L1) {
			//经验
			
			case 0:
				// The experience multiplier can be bought only while it is 1.0; once any rate is
				// active, every tier shows the tip instead.
				if (EXP_multiple != 1.0) {
					CGame.showTips("It's unavailable for now");
				} else {
					if (p_Sel_L2 == 0 && Key.isKeyPressed(16384)) {
						// Each purchase checks that the point count minus the price is not
						// negative, so spending the last point exactly is allowed.
						if (CGame.curHero.getAGood(36, (byte) 1).counter
								- 6 >= 0) {
							CGame.curHero.getAGood(36, (byte) 1).counter -= 6;
							// Each tier sets the timer to 600000 and copies it into time; only the
							// multiplier (1.5, 2.0 or 4.0) and the cost (6, 9 or 20) differ.
							CGame.timer = 600000;
							isShowTips_1 = true;
							hasBuyEXP = true;
							EXP_multiple = 1.5;
							CGame.time=CGame.timer;
						} else {
							
							isShowTips_2 = true;
						}
					}
					if (p_Sel_L2 == 1 && Key.isKeyPressed(16384)) {
						if (CGame.curHero.getAGood(36, (byte) 1).counter
								- 9 >= 0) {
							CGame.curHero.getAGood(36, (byte) 1).counter -= 9;
							CGame.timer = 600000;
							isShowTips_1 = true;
							hasBuyEXP = true;
							EXP_multiple = 2.0;
							CGame.time=CGame.timer;
						} else
							isShowTips_2 = true;
					}
					if (p_Sel_L2 == 2 && Key.isKeyPressed(16384)) {
						if (CGame.curHero.getAGood(36, (byte) 1).counter
								- 20 >= 0) {
							CGame.curHero.getAGood(36, (byte) 1).counter -= 20;
							CGame.timer = 600000;
							isShowTips_1 = true;
							hasBuyEXP = true;
							EXP_multiple = 4.0;
							CGame.time=CGame.timer;
						} else
							isShowTips_2 = true;
					}
				}
				break;
				// 金币
				
				
			case 1:
				if (p_Sel_L2 == 0 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 5 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 5;
						CGame.curHero.addMoney(10000);
						isShowTips_1 = true;
					} else
						isShowTips_2 = true;
				}
				if (p_Sel_L2 == 1 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 6 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 6;
						CGame.curHero.addMoney(30000);
						isShowTips_1 = true;
					} else
						isShowTips_2 = true;
				}
				if (p_Sel_L2 == 2 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 7 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 7;
						CGame.curHero.addMoney(50000);
						isShowTips_1 = true;
					} else
						isShowTips_2 = true;
				}
				break;
				
			case 2:
				if (p_Sel_L2 == 0 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 3 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 3;
						ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
						Goods good = ItemMgr.createGoods((short) 1, (short) 18, (byte) 0, false);
						CGame.curHero.addGoods(good, (short) 5);
						good = ItemMgr.createGoods((short) 1, (short) 19, (byte) 0, false);
						CGame.curHero.addGoods(good, (short) 1);
						isShowTips_1 = true;
					} else
						isShowTips_2 = true;
				}
				if (p_Sel_L2 == 1 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 4 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 4;
						ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
						Goods good = ItemMgr.createGoods((short) 1, (short) 18, (byte) 0, false);
						CGame.curHero.addGoods(good, (short) 10);
						good = ItemMgr.createGoods((short) 1, (short) 19, (byte) 0, false);
						CGame.curHero.addGoods(good, (short) 3);
						good = ItemMgr.createGoods((short) 1, (short) 20, (byte) 0, false);
						CGame.curHero.addGoods(good, (short) 1);
						isShowTips_1 = true;
					} else
						isShowTips_2 = true;
				}
				if (p_Sel_L2 == 2 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 9 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 9;
						ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
						Goods good = ItemMgr.createGoods((short) 1, (short) 18, (byte) 0, false);
						CGame.curHero.addGoods(good, (short) 15);
						good = ItemMgr.createGoods((short) 1, (short) 19, (byte) 0, false);
						CGame.curHero.addGoods(good, (short) 6);
						good = ItemMgr.createGoods((short) 1, (short) 20, (byte) 0, false);
						CGame.curHero.addGoods(good, (short) 3);
						isShowTips_1 = true;
					} else
						isShowTips_2 = true;
				}
				break;
				
			case 3:
				if (p_Sel_L2 == 0 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 6 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 6;
						ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
						// Goods made here get hole set to 3, the same as the matching gift entries
						// built in initForm_tapjoy.
						Goods good = ItemMgr.createGoods((short) 0, (short) 71, (byte) 0, false);
						good.hole = 3;
						CGame.curHero.addGoods(good, (short) 1);
						isShowTips_1 = true;
					} else
						isShowTips_2 = true;
				}
				if (p_Sel_L2 == 1 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 6 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 6;
						ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
						Goods good = ItemMgr.createGoods((short) 0, (short) 70, (byte) 0, false);
						good.hole = 3;
						CGame.curHero.addGoods(good, (short) 1);
						isShowTips_1 = true;
					} else
						isShowTips_2 = true;
				}
				if (p_Sel_L2 == 2 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 6 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 6;
						ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
						Goods good = ItemMgr.createGoods((short) 0, (short) 80, (byte) 0, false);
						good.hole = 3;
						CGame.curHero.addGoods(good, (short) 1);
						isShowTips_1 = true;
					} else
						isShowTips_2 = true;
				}
				break;
			case 4:
				if (Key.isKeyPressed(16384)) {
					// The warehouse is bought once; after hasBuyWareHouse is set, a later confirm
					// only shows a tip and costs nothing.
					if (!hasBuyWareHouse) {
						if (CGame.curHero.getAGood(36, (byte) 1).counter
								- 10 >= 0) {
							
							CGame.curHero.getAGood(36,(byte)1).counter-=10;
							hasBuyWareHouse = true;
							isShowTips_1 = true;
						} else
							isShowTips_2 = true;
					} else {
						CGame.showTips("You have bought the warehouse");
					}
				}
				break;
			default:
				break;
			}

			break;
		case 2:
			if (Key.isKeyPressed(16384)) {
				// Only proceeds when the row index is within the first shop array length plus one;
				// the extra slot past the last item is the fixed bundle handled as index 13.
				if (p_Sel_L3 < tempShopGoods[0].length + 1) {
					// Index 13 sells twenty of the seventeenth entry of the second shop array for
					// 11 points, instead of one item at its exchange price.
					if (p_Sel_L3 == 13) {
						if (CGame.curHero.getAGood(36, (byte) 1).counter - 11 >= 0) {
							CGame.curHero.getAGood(36, (byte) 1).counter -= 11;
							curHero.addGoods(tempShopGoods[1][16], (short) 20);
							// The shop arrays are rebuilt after each purchase, so any index read
							// before this call refers to the old contents.
							refrashGoodArr();
							isShowTips_1 = true;
						} else
							isShowTips_2 = true;
					} else {
						// The item index is the row plus the page offset: with 12 rows per page,
						// row 3 on page 2 reads index 3 + 2 * 12 = 27.
						if (CGame.curHero.getAGood(36, (byte) 1).counter
								- tempShopGoods[0][p_Sel_L3 + page_Idx * 12]
										.getPrice_Exchange() >= 0) {
							CGame.curHero.getAGood(36, (byte) 1).counter -= tempShopGoods[0][p_Sel_L3
									+ page_Idx * 12].getPrice_Exchange();
							curHero.addGoods(tempShopGoods[0][p_Sel_L3 + page_Idx * 12], (short) 1);
							refrashGoodArr();
							isShowTips_1 = true;
						} else
							isShowTips_2 = true;
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
