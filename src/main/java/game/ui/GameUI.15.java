package game.ui;

import game.CGame;
import game.INFO;
import game.item.Goods;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


/**
 * Draws the gem shop screen. All selection, paging and popup state lives in static fields, so it
 * carries over from frame to frame and is shared by every caller.
 */
public class GameUI extends dFormID {
	public static boolean isBack = false;

	public static byte cur_interface = 2;
	public static byte p_Sel_L1 = 0;
	public static byte p_Sel_L2 = 0;
	public static byte p_Sel_L3 = 0;
	public static byte page_Idx = 0;
	private static short t_x = 0;
	private static short t_y = 0;
	public static byte tempIdx = 0;
	public static byte BackTime = 4;
	public static Goods[][] tempShopGoods = null;
	public static Goods[] gift = null;
	public static boolean isShowTips_1 = false;
	public static boolean isShowTips_2 = false;
	public static Image zuangshi = null;

	/**
	 * These are text offsets for the info panel, one per column selection from 0 to 2, paired by
	 * index with EXP_y.
	 */
	private static short[] EXP_x = { 10, -110, 0 };
	private static short[] EXP_y = { -30, -30, -30 };

	/**
	 * Renders one frame of the shop. cur_interface 1 shows the per-tab offer panels, and 2 shows
	 * the paged goods grid. Any other value draws only the tab bar, gem count and popups.
	 */
	public static void showForm_tapjoy(Graphics g) {
		// The decoration image is loaded on first use and then kept for later frames.
		if (zuangshi == null) {
			zuangshi = Tools.loadImage("zuangshi");
		}
		CGame.cls(g, 0);
		UIdata.drawSLAni(g, (short) 38, p_Sel_L1 + 3);
		// p_Sel_L1 picks which page frame (39-44) sits under the tabs. Values outside 0..5 draw no
		// page frame.
		switch (p_Sel_L1) {
		case 0:
			UIdata.drawFrame(g, (short) 39);
			break;
		case 1:
			UIdata.drawFrame(g, (short) 40);
			break;
		case 2:
			UIdata.drawFrame(g, (short) 41);
			break;
		case 3:
			UIdata.drawFrame(g, (short) 42);
			break;
		case 4:
			UIdata.drawFrame(g, (short) 43);
			break;
		case 5:
			UIdata.drawFrame(g, (short) 44);
			UIdata.drawSLAni(g, (short) 44, p_Sel_L3 + 3);
			// The goods grid holds 14 slots per page. tempIdx = page_Idx * 14 + i, so page 1, slot
			// 3 gives 17. The loop stops at the first index past the end of tempShopGoods[0]. The
			// byte cast keeps the index correct only while page_Idx * 14 + 13 stays at or below
			// 127, which means page_Idx at most 8.
			for (byte i = 0; i < 14; i++) {
				tempIdx = (byte) (page_Idx * 14 + i);
				if (tempIdx < tempShopGoods[0].length) {
					t_x = UIdata.getBlockCenterX(44, i + 3);
					t_y = UIdata.getBlockCenterY(44, i + 3);
					CGame.drawPublicIcon(g, tempShopGoods[0][tempIdx].getIconID(), t_x, t_y);
					if (p_Sel_L1 == 1) {
						Tools.drawImageNumber(g, String.valueOf(20), UIdata
								.getBlock(44, i + 3), 40, (byte) 3);
					}
				} else {
					break;
				}
			}
			CGame.drawPublicIcon(g, tempShopGoods[1][16].getIconID(), UIdata
					.getBlockCenterX(44, 16), t_y = UIdata
					.getBlockCenterY(44, 16));
			break;
		default:
			break;
		}
		// The tab animation is drawn again after the page frame so the selected tab stays on top
		// of it.
		UIdata.drawSLAni(g, (short) 38, p_Sel_L1 + 3);
		switch (cur_interface) {
		case 1:
			// p_Sel_L2 indexes the INFO arrays and EXP_x/EXP_y, so it must stay within 0..2.
			if (p_Sel_L1 == 0) {
				UIdata.drawSLAni(g, (short) 39, p_Sel_L2 + 2);
				if (p_Sel_L2 == 0) {
					UIdata.drawFrameByOffset(g, (short) 47, (short) -10, (short) 30);
					showInfo(g, INFO.EXP_title[p_Sel_L2], INFO.EXP_price[p_Sel_L2],
							INFO.EXP_explain[p_Sel_L2], EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, 40, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy 1.5 times EXP",
								"You have successfully buy 1.5 times EXP\uff0cwhich cost 6 gems");
					}
					if (isShowTips_2) {
						// Frame 48 is the popup background that showLack writes into. It must be
						// drawn before the text.
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy EXP", 6);
					}
				}
				if (p_Sel_L2 == 1) {
					UIdata.drawFrameByOffset(g, (short) 47, (short) 110, (short) 30);
					showInfo(g, INFO.EXP_title[p_Sel_L2], INFO.EXP_price[p_Sel_L2],
							INFO.EXP_explain[p_Sel_L2], EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, -80, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy 2 times EXP",
								"You have successfully buy 2 times EXP\uff0cwhich cost 9 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy EXP", 9);
					}
				}
				if (p_Sel_L2 == 2) {
					UIdata.drawFrameByOffset(g, (short) 47, (short) 0, (short) 30);
					showInfo(g, INFO.EXP_title[p_Sel_L2], INFO.EXP_price[p_Sel_L2],
							INFO.EXP_explain[p_Sel_L2], EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, 20, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy 4 times EXP",
								"You have successfully buy 4 times EXP\uff0cwhich cost 20 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy EXP", 20);
					}
				}
			}
			if (p_Sel_L1 == 1) {
				UIdata.drawSLAni(g, (short) 40, p_Sel_L2 + 2);
				switch (p_Sel_L2) {
				case 0:
					UIdata.drawFrameByOffset(g, (short) 47, (short) -10, (short) 30);
					showInfo(g, INFO.COINS_title[p_Sel_L2], INFO.COINS_price[p_Sel_L2],
							INFO.COINS_explain[p_Sel_L2], EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, 40, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy 10000 Gold",
								"You have successfully buy 10000 Gold\uff0cwhich cost 5 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy Gold", 5);
					}
					break;
				case 1:
					UIdata.drawFrameByOffset(g, (short) 47, (short) 110, (short) 30);
					showInfo(g, INFO.COINS_title[p_Sel_L2], INFO.COINS_price[p_Sel_L2],
							INFO.COINS_explain[p_Sel_L2], EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, -80, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy 30000 Gold",
								"You have successfully buy 30000 Gold\uff0cwhich cost 6 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy Gold", 6);
					}
					break;
				case 2:
					UIdata.drawFrameByOffset(g, (short) 47, (short) 0, (short) 30);
					showInfo(g, INFO.COINS_title[p_Sel_L2], INFO.COINS_price[p_Sel_L2],
							INFO.COINS_explain[p_Sel_L2], EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, 25, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy 50000 Gold",
								"You have successfully buy 50000 Gold\uff0cwhich cost 7 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy Gold", 7);
					}
					break;
				}
			}
			if (p_Sel_L1 == 2) {
				UIdata.drawSLAni(g, (short) 41, p_Sel_L2 + 2);
				switch (p_Sel_L2) {
				case 0:
					UIdata.drawFrameByOffset(g, (short) 47, (short) -10, (short) 30);
					showInfo(g, INFO.GIFT_title[p_Sel_L2], INFO.GIFT_price[p_Sel_L2],
							INFO.GIFT_explain[p_Sel_L2], EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, 40, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy Lvl 1 Gift Bag",
								"You have successfully buy Lvl 1 Gift Bag\uff0cwhich cost 3 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy Gift bag", 3);
					}
					break;
				case 1:
					UIdata.drawFrameByOffset(g, (short) 47, (short) 110, (short) 30);
					showInfo(g, INFO.GIFT_title[p_Sel_L2], INFO.GIFT_price[p_Sel_L2],
							INFO.GIFT_explain[p_Sel_L2], EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, -80, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy Lvl 2 Gift Bag",
								"You have successfully buy Lvl 2 Gift Bag\uff0cwhich cost 4 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy Gift bag", 4);
					}
					break;
				case 2:
					UIdata.drawFrameByOffset(g, (short) 47, (short) 0, (short) 30);
					showInfo(g, INFO.GIFT_title[p_Sel_L2], INFO.GIFT_price[p_Sel_L2],
							INFO.GIFT_explain[p_Sel_L2], EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, 25, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy Lvl 3 Gift Bag",
								"You have successfully buy Lvl 3 Gift Bag\uff0cwhich cost 9 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy Gift bag", 9);
					}
					break;
				}
			}
			if (p_Sel_L1 == 3) {
				UIdata.drawSLAni(g, (short) 42, p_Sel_L2 + 2);
				StringBuffer desc;
				switch (p_Sel_L2) {
				case 0:
					UIdata.drawFrameByOffset(g, (short) 47, (short) -10, (short) 30);
					desc = new StringBuffer();
					// Tab 3 maps selections to gift entries out of order: selection 0 uses
					// gift[1], selection 1 uses gift[0], and selection 2 uses gift[2]. gift
					// therefore needs at least three entries.
					desc.append(gift[1].getDescInfo());
					showInfo(g, INFO.GOLD_title[p_Sel_L2], INFO.GOLD_price[p_Sel_L2], desc
							.toString(), EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, 40, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy Apocalypto.Sky",
								"You have successfully buy Apocalypto.Sky\uff0cwhich cost 6 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy Relic", 6);
					}
					break;
				case 1:
					desc = new StringBuffer();
					desc.append(gift[0].getDescInfo());
					UIdata.drawFrameByOffset(g, (short) 47, (short) 110, (short) 30);
					showInfo(g, INFO.GOLD_title[p_Sel_L2], INFO.GOLD_price[p_Sel_L2], desc
							.toString(), EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, -80, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy Apocalypto.Sola",
								"You have successfully buy Apocalypto.Sora\uff0cwhich cost 6 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy Relic", 6);
					}
					break;
				case 2:
					UIdata.drawFrameByOffset(g, (short) 47, (short) 0, (short) 30);
					desc = new StringBuffer();
					desc.append(gift[2].getDescInfo());
					showInfo(g, INFO.GOLD_title[p_Sel_L2], INFO.GOLD_price[p_Sel_L2], desc
							.toString(), EXP_x[p_Sel_L2], EXP_y[p_Sel_L2]);
					showZuangshi(g, 25, 20);
					if (isShowTips_1) {
						showTip3(g, "Buy Holy Resistance Ring",
								"You have successfully buy Holy Resistance Ring\uff0cwhich cost 6 gems");
					}
					if (isShowTips_2) {
						UIdata.drawFrame(g, (short) 48);
						showLack(g, "Buy Relic", 6);
					}
					break;
				}
			}
			// The warehouse tab has a single offer, so it reuses column 1's offsets and a fixed
			// animation block.
			if (p_Sel_L1 == 4) {
				UIdata.drawSLAni(g, (short) 43, 2);
				UIdata.drawFrameByOffset(g, (short) 47, (short) 110, (short) 30);
				showInfo(g, "Warehouse", "Price\uff1a10", "Public Warehouse", EXP_x[1],
						EXP_y[1]);
				showZuangshi(g, -80, 20);
				if (isShowTips_1) {
					showTip3(g, "Buy warehouse",
							"You have successfully buy warehouse\uff0cwhich cost 10 gems");
				}
				if (isShowTips_2) {
					UIdata.drawFrame(g, (short) 48);
					showLack(g, "Buy warehouse", 10);
				}
			}
			if (p_Sel_L1 == 5) {
			}
			break;
		case 2:
			UIdata.drawSLAni(g, (short) 44, p_Sel_L3 + 3);
			// Same 14-slot page layout as the p_Sel_L1 == 5 branch above. tempShopGoods[0] must be
			// non-null here, even when the page is empty.
			for (byte i = 0; i < 14; i++) {
				tempIdx = (byte) (page_Idx * 14 + i);
				if (tempIdx < tempShopGoods[0].length) {
					t_x = UIdata.getBlockCenterX(44, i + 3);
					t_y = UIdata.getBlockCenterY(44, i + 3);
					CGame.drawPublicIcon(g, tempShopGoods[0][tempIdx].getIconID(), t_x, t_y);
					if (p_Sel_L1 == 1) {
						Tools.drawImageNumber(g, String.valueOf(20), UIdata
								.getBlock(44, i + 3), 40, (byte) 3);
					}
				} else {
					break;
				}
			}
			// Block 16 always shows tempShopGoods[1][16], so tempShopGoods[1] needs at least 17
			// entries whenever this screen is drawn.
			CGame.drawPublicIcon(g, tempShopGoods[1][16].getIconID(), UIdata
					.getBlockCenterX(44, 16), t_y = UIdata
					.getBlockCenterY(44, 16));
			// The selection cursor runs over four rows of slots: 0-3, 4-6, 7-10 and 11-13. Each
			// row shifts the info frame by a fixed base, and the text is drawn at the negated
			// offset. For example, p_Sel_L3 = 2 moves the frame by 2 * 40 - 18 = 62, and the text
			// is drawn at -62.
			if (p_Sel_L3 < tempShopGoods[0].length + 1) {
				if (p_Sel_L3 < 4) {
					UIdata.drawFrameByOffset(g, (short) 47,
							(short) (p_Sel_L3 * 40 - 18), (short) 21);
					// Goods are read at p_Sel_L3 + page_Idx * 12. With page_Idx = 0 this is simply
					// the selected slot.
					showInfo(g,
							tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName(),
							"Price\uff1a"
									+ String
											.valueOf(tempShopGoods[0][p_Sel_L3 + page_Idx
													* 12].getPrice_Exchange()),
							tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getDescInfo(),
							(short) (18 - p_Sel_L3 * 40), (short) (-21));
					showZuangshi(g, 40 - p_Sel_L3 * 40, 11);
					tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName();
				}
				if ((p_Sel_L3 > 3) && (p_Sel_L3 < 7)) {
					UIdata.drawFrameByOffset(g, (short) 47,
							(short) (p_Sel_L3 * 40 - 258), (short) 21);
					showInfo(g,
							tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName(),
							"Price\uff1a"
									+ String
											.valueOf(tempShopGoods[0][p_Sel_L3 + page_Idx
													* 12].getPrice_Exchange()),
							tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getDescInfo(),
							(short) (258 - p_Sel_L3 * 40), (short) (-21));
					tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName();
					showZuangshi(g, 280 - p_Sel_L3 * 40, 11);
				}
				if ((p_Sel_L3 > 6) && (p_Sel_L3 < 11)) {
					UIdata.drawFrameByOffset(g, (short) 47,
							(short) ((p_Sel_L3 - 7) * 40 - 18), (short) 25);
					showInfo(g,
							tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName(),
							"Price\uff1a"
									+ String
											.valueOf(tempShopGoods[0][p_Sel_L3 + page_Idx
													* 12].getPrice_Exchange()),
							tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getDescInfo(),
							(short) (18 - (p_Sel_L3 - 7) * 40), (short) (-25));
					showZuangshi(g, 40 - (p_Sel_L3 - 7) * 40, 15);
					tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName();
				}
				if ((p_Sel_L3 > 10) && (p_Sel_L3 < 14)) {
					UIdata.drawFrameByOffset(g, (short) 47,
							(short) ((p_Sel_L3 - 7) * 40 - 258), (short) 25);
					// Slot 13 is the special block-16 item. It is labelled "X 10" and its
					// displayed price is getPrice_Exchange() + 1.
					if (p_Sel_L3 == 13) {
						showInfo(g,
								tempShopGoods[1][16].getName() + " X " + 10,
								"Price\uff1a"
										+ String
												.valueOf(tempShopGoods[1][16]
														.getPrice_Exchange() + 1), tempShopGoods[1][16]
										.getDescInfo(), (short) (258 - (p_Sel_L3 - 7) * 40),
								(short) (-25));
						showZuangshi(g, 280 - (p_Sel_L3 - 7) * 40, 15);
						tempShopGoods[1][16].getName();
					} else {
						showInfo(g,
								tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName(),
								"Price\uff1a"
										+ String
												.valueOf(tempShopGoods[0][p_Sel_L3 + page_Idx
														* 12].getPrice_Exchange()),
								tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getDescInfo(),
								(short) (258 - (p_Sel_L3 - 7) * 40), (short) (-25));
						showZuangshi(g, 280 - (p_Sel_L3 - 7) * 40, 15);
						tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName();
					}
				}
			}
			// The purchase message uses the same slot-13 split as the info panel. The price shown
			// here adds 1 in both branches.
			if (isShowTips_1) {
				if (p_Sel_L3 == 13) {
					showTip3(g, "Buy equipment", "You have sucessfully"
							+ tempShopGoods[1][16].getName() + "cost"
							+ String.valueOf(tempShopGoods[1][16].getPrice_Exchange() + 1)
							+ "gems");
				} else {
					showTip3(g, "Buy equipment", "You have sucessfully"
							+ tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName() + "cost"
							+ String.valueOf(tempShopGoods[0][p_Sel_L3 + page_Idx * 12]
									.getPrice_Exchange() + 1) + "gems");
				}
			}
			// The lack popup passes the item's exchange price as the amount needed. Only slot 13
			// adds 1 to that price.
			if (isShowTips_2) {
				UIdata.drawFrame(g, (short) 48);
				if (p_Sel_L3 == 13) {
					showLack(g, tempShopGoods[1][16].getName(), tempShopGoods[1][16]
							.getPrice_Exchange() + 1);
				}
				else {
					showLack(g, tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getName(),
							tempShopGoods[0][p_Sel_L3 + page_Idx * 12].getPrice_Exchange());
				}
			}
			break;
		default:
			break;
		}

		// This overlay is drawn after both interfaces so it covers whatever they drew.
		UIdata.drawUIAni(g, 38, 2);

		// The back animation plays for BackTime frames, which starts at 4. After that the counter
		// is reset, gameState is set to 3, and the tab selection returns to 0.
		if (isBack) {
			UIdata.drawSLAni(g, (short) 38, 2);
			BackTime--;
			if (BackTime <= 0) {
				isBack = false;
				BackTime = 4;
				CGame.gameState = 3;
				p_Sel_L1 = 0;
			}

		}
		// The gem count comes from the hero's good 36 of type 1 and shows 0 when the hero has
		// none.
		int num = 0;
		Goods stone = CGame.curHero.getAGood(36, (byte) 1);
		if (stone != null) {
			num = stone.counter;
		}
		drawTxt(g, String.valueOf(num), 38, 9, 24, 16438538);
		// This prompt is drawn last so it appears above every other panel on the screen.
		if (CGame.showBUYtip) {
			UIdata.drawFrame(g, (short) 48);
			drawTxt(g, "get gems", 48, 2, 0, 0xffffff);
			drawTxt(g, "[/N]please choose the mode to get gems.", 48, 3,
					0, 0xffffff);
		}

	}

	/**
	 * Confirmation popup with a title line and a message line, both in frame 49.
	 */
	public static void showTip3(Graphics g, String info1, String info2) {
		UIdata.drawFrame(g, (short) 49);
		drawTxt(g, info1, 49, 2, 0, 0xffffff);
		drawTxt(g, info2, 49, 3, 0, 0xffffff);
	}

	/**
	 * Writes title, price and description into blocks 2-4 of frame 47, each shifted by (x, y) and
	 * drawn in its own table color.
	 */
	public static void showInfo(Graphics g, String info1, String info2, String info3,
			short x, short y) {
		drawTxt_1(g, info1, 47, 2, x, y, 20,
				Tools.CSS_COLOR_TABLE[10]);
		drawTxt_1(g, info2, 47, 3, x, y, 20,
				Tools.CSS_COLOR_TABLE[8]);
		drawTxt_1(g, info3, 47, 4, x, y, 20,
				Tools.CSS_COLOR_TABLE[1]);
	}

	/**
	 * Places the decoration relative to the center of frame 47's block 3. Positive x moves it
	 * left, and positive y moves it down.
	 */
	public static void showZuangshi(Graphics g, int x, int y) {
		t_x = UIdata.getBlockCenterX(47, 3);
		t_y = UIdata.getBlockCenterY(47, 3);
		g.drawImage(zuangshi, t_x - x, t_y + y, 0);
	}

	/**
	 * Popup showing the gems needed (x) against the gems currently held. It loads the image itself
	 * because it can be reached before the shop screen has drawn.
	 */
	public static void showLack(Graphics g, String name, int x) {
		if (zuangshi == null) {
			zuangshi = Tools.loadImage("zuangshi");
		}
		int num = 0;
		Goods stone = CGame.curHero.getAGood(36, (byte) 1);
		if (stone != null) {
			num = stone.counter;
		}
		drawTxt(g, " " + name, 48, 2, 0, 0xffffff);
		drawTxt(g, "[/N] " + INFO.BUYNEED + x, 48, 3, 0, 0xffffff);
		// The leading "[/N][/N]" pushes this line below the previous one in the same block 3.
		drawTxt(g, "[/N][/N] " + INFO.HAVENOW + num, 48, 3, 0, 0xffffff);
		showZuangshi(g, 2, 6);
		showZuangshi(g, 18, 22);
	}

	/**
	 * Counts down the shared BackTime while isback is true and resets it to 4 once it reaches
	 * zero. It only clears the isBack field, not the argument that was passed in.
	 */
	public static void showBack(Graphics g, boolean isback, short formID, int blockID) {
		if (isback) {
			BackTime--;
			UIdata.drawSLAni(g, formID, blockID);
			if (BackTime <= 0) {
				isBack = false;
				BackTime = 4;
			}
		}
	}

}
