package game.ui;

import game.AchievementRecord;
import game.CGame;
import game.Record;
import game.TouchScreen;
import game.font.FontDrawer;
import game.item.Goods;
import game.object.XHero;
import game.sound.SoundManager;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

public class GameUI extends dFormID {

    public static XHero curHero;
    public static boolean hasBuyHouse = false;
    public static boolean hasBuyWareHouse=false;
	public static boolean help = false;
    public static byte cur_interface = 2;
    public static byte p_Sel_L2 = 0;
    public static byte p_Sel_L3 = 0;
    public static byte p_Sel_L4 = 0;
    public static byte p_Sel_L5 = 0;
    public static byte p_Sel_L6 = 0;
    public static byte p_Sel_L7 = 0;
    public static byte page_Idx = 0;
    private static short[] tempBlock = null;
    private static short t_x = 0, t_y = 0;
    private static String strTemp = null;
    public static byte tempIdx = 0;
    public static Goods[] tempGoods = null;
    public static boolean showSet = false;
    public static boolean showAchieve = false;	
	 public static boolean showWarehouse=false;
	static boolean showBuyWarehouse=false;
    public static boolean showTask = false;
    public static String[][] strTaskInf = null;
    public static byte cursor_index = 0;
    static byte saveIndex = 0;
    static short[] dlgBlock = null;
    public static boolean showFocus = true;
	 private static short warehouseIndex = 0;
    public static Goods[] warehouseGoods = null;
    public static byte preState = -1;

    private static final void doForm_system2() {
        switch (cur_interface) {
            case 1:
                // Back returns to the top menu with the settings panel, so every other panel flag
                // is cleared and the tab selection resets to 0.
                if (Key.isKeyPressed(8192)) {
                    showAchieve = false;
                    showSet = true;
                    showTask = false;
					showWarehouse = false;
                    cur_interface = 0;
                    p_Sel_L2 = 0;
                }
                switch (p_Sel_L2) {
                    case 3:
                        preState = CGame.gameState;
                        doForm_Task();
                        break;
                }
                break;
            case 2:
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 1;
                }
				if (Key.isKeyPressed(1)) {// 上
					// Moving up from the top row scrolls the window back first. The row index only
					// drops once the window is at the start, and it is clamped at 0.
					if (p_Sel_L3 == 0 && cursor_index > 0) {
						cursor_index--;
					} else {
						p_Sel_L3 = (byte) (p_Sel_L3 - 1 < 0 ? 0 : p_Sel_L3 - 1);
					}
				}
				if (Key.isKeyPressed(2)) {// 下
					// This list shows seven rows, so scrolling stops at ach_num - 7 and only
					// starts once the highlight is on row 6.
					if ((cursor_index < AchievementRecord.ach_num - 7) && (p_Sel_L3 == 6)) {
						cursor_index++;
					}
					if (p_Sel_L3 < 6) {
						p_Sel_L3++;
					}
				}
                // Confirm acts on the settings row. Rows 1 to 4 write fixed volumes of 0, 50 or
                // 100, and row 5 turns on help.
                if (Key.isKeyPressed(20480)) {
                    switch (p_Sel_L3) {
						case 0:{
                            CGame.setState((byte) 1);
                            break;
						}
                        case 1:{
                            SoundManager.setMusicVolume((byte) 50);
                            SoundManager.setAudioVolume((byte) 50);
                            break;
						}
                        case 2:{
                            SoundManager.setAudioVolume((byte) 100);
                            break;
						}
                        case 3:{
                            SoundManager.setMusicVolume((byte) 0);
                            SoundManager.setAudioVolume((byte) 0);
                            break;
						}
                        case 4:{
                            SoundManager.setAudioVolume((byte) 0);
                            break;
						}
                        case 5:{
                            help = true;
                            break;
						}
						default:
							break;
                    }
                }
                break;
            case 3:
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 1;
                }
                break;
            case 4:
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 3;
                }
				if (Key.isKeyPressed(1)) {// 上
					// This is the same upward rule as the achievement list, using p_Sel_L5 and a
					// six-row window.
					if (p_Sel_L5 == 0 && cursor_index > 0) {
						cursor_index--;
					} else {
						p_Sel_L5 = (byte) (p_Sel_L5 - 1 < 0 ? 0 : p_Sel_L5 - 1);
					}
				}
				if (Key.isKeyPressed(2)) {// 下
					// The list scrolls only while the highlight sits on the last visible row (5),
					// and it stops once cursor_index reaches length - 6. With 10 tasks the window
					// can start at rows 0 to 4.
					if ((cursor_index < strTaskInf.length - 6) && (p_Sel_L5 == 5)) {
						cursor_index++;
					}
					if (p_Sel_L5 < 5) {
						p_Sel_L5++;
					}
				}
                break;
            case 5:
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 1;
                }
                break;
            case 6:{
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 5;
                }
				if(TouchScreen.cangku){
					// Slots are 12 per page, so the goods index is p_Sel_L7 + page_Idx * 12; on
					// page 2 slot 3 that is 3 + 24 = 27. Only p_Sel_L7 is checked against the
					// array length here, not the full index.
					if (Key.isKeyPressed(20480) && p_Sel_L7 < warehouseGoods.length && warehouseGoods[p_Sel_L7+page_Idx*12]!=null) {
                        // The item leaves the warehouse list under its key as a string before it
                        // goes to the hero, then initGoods rebuilds both arrays so the next press
                        // sees the new contents.
                        XHero.warehouseGoodsList.remove(String.valueOf(warehouseGoods[p_Sel_L7+page_Idx*12].key));
						// The counter is cast to byte and then widened to short, so counts above
						// 127 wrap to negative values; 200 becomes -56.
						curHero.addGoods(warehouseGoods[p_Sel_L7+page_Idx*12], (short)(byte)warehouseGoods[p_Sel_L7+page_Idx*12].counter);
                        initGoods(p_Sel_L6);
                    }
					break;
				}
                // Both the slot and the full page index are bounds-checked here, and the entry
                // must be non-null before it is moved.
                if (Key.isKeyPressed(20480) && p_Sel_L7 < tempGoods.length && p_Sel_L7 + page_Idx * 12 < tempGoods.length && tempGoods[p_Sel_L7+page_Idx*12]!=null) {
                    // The good is recorded on CGame.curHero before it leaves the hero's goodsList,
                    // so the record is made while the item still exists.
                    CGame.curHero.recordGood(tempGoods[p_Sel_L7+page_Idx*12], tempGoods[p_Sel_L7+page_Idx*12].counter);
                    curHero.goodsList.remove(String.valueOf(tempGoods[p_Sel_L7+page_Idx*12].key));
					// Only goods whose top four key bits are all zero trigger addAGood_Task.
					if(tempGoods[p_Sel_L7+page_Idx*12].getKeyPro(0xF0000000)==0){
						curHero.addAGood_Task();
					}
					initGoods(p_Sel_L6);
                }
                break;
			}
        }
    }

    private static final void showForm_system2(Graphics g) {
        UIdata.drawFrame(g, (short) 16);//菜单
        UIdata.drawFrame(g, (short) 37);
        UIdata.drawSLAni(g, (short) 37, p_Sel_L2 + 1);
        switch (cur_interface) {
            case 1:
                switch (p_Sel_L2) {
                    case 0:
                        showAchieve = false;
                        showTask = false;
                        showSet = true;
                        break;
                    case 1:
                        showAchieve = true;
                        showTask = false;
                        UIdata.drawFrame(g, (short) 3);
                        UIdata.drawFrame(g, (short) 37);
                        UIdata.drawSLAni(g, (short) 37, p_Sel_L2 + 1);
                        for (byte i = 0; i < 7; i++) {
                            if (page_Idx * 7 + i >= AchievementRecord.ach_num) {
                                break;
                            }
                            drawTxt(g, AchievementRecord.ach_desc[(page_Idx * 7 + i) * 3] + (AchievementRecord.achievement_finished[page_Idx * 7 + i][0] ? "(DONE)" : ""), 3, i + 21, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                        }
                        break;
					case 2:{					
						 // Without a warehouse, this case only draws the notice and sets
						 // hasBuyHouse. It clears showFocus and does not set up the goods arrays.
						 if(!hasBuyWareHouse){
							//显示没有购买，是否跳到购买页面
							hasBuyHouse=true;
							UIdata.drawFrame(g, (short) 49);
							drawTxt(g, "Activated Warehouse", 49, 2, 0, 0xffffff);
							drawTxt(g, "This function is unavailable now, you will turn to the purchase page", 49, 3, 0, 0xffffff);
							showFocus=false;
							break;
						 }
						showAchieve = false;
						showTask = false;
						showSet = false;
						showWarehouse=true;
						// initGoods runs on every frame this tab is drawn, so tempGoods and
						// warehouseGoods are rebuilt before the icon loops read them.
						initGoods((byte)0);
						UIdata.drawFrame(g, (short) 31);
                        UIdata.drawSLAni(g, (short) 31, 29);
                        UIdata.drawSLAni(g, (short) 31, 6);
						UIdata.drawFrame(g, (short) 37);
                        UIdata.drawSLAni(g, (short) 37, 3);
						byte goodsCount = 12;
						for (byte i = 0; i < goodsCount; i++) {
                            // While on interface 1 the page offset is page_Idx * 12. The result is
                            // stored in a byte, so indexes above 127 wrap around.
                            tempIdx = (byte) ((cur_interface == 1 ? page_Idx : 0) * 12 + i);
                            if (tempIdx >= tempGoods.length) {
                                break;
                            }
                            t_x = UIdata.getBlockCenterX(31, i + 32);
                            t_y = UIdata.getBlockCenterY(31, i + 32);
                            CGame.drawPublicIcon(g, tempGoods[tempIdx].getIconID(), t_x, t_y);
                        }                      
                        if (cur_interface == 1) {
                            drawPageScrolBar(g, UIdata.getBlock(31, 50));
                        }
						for (byte i = 0; i < goodsCount; i++) {
                            // The warehouse offset only applies when cur_interface is 2. On the
                            // other interfaces this draws from the start of the array.
                            warehouseIndex = (short) (byte) ((cur_interface == 2 ? page_Idx : 0) * 12 + i);
                            if (warehouseIndex >= warehouseGoods.length) {
                                break;
                            }
                            t_x = UIdata.getBlockCenterX(31, i + 9);
                            t_y = UIdata.getBlockCenterY(31, i + 9);
							CGame.drawPublicIcon(g, warehouseGoods[warehouseIndex].getIconID(), t_x, t_y);
                        }
						break;
					}
                    case 3:
                        showSet = false;
                        showAchieve = false;
                        showTask = true;
                        p_Sel_L4 = 0;
                        initForm_Task2();
                        UIdata.drawFrame(g, (short) 5);
                        UIdata.drawFrame(g, (short) 37);
                        UIdata.drawSLAni(g, (short) 37, 4);
                        UIdata.drawSLAni(g, (short) 5, p_Sel_L4 + 12);
                        for (byte i = 0; i < 6; i++) {
                            if (page_Idx * 6 + i >= strTaskInf.length) {
                                break;
                            }
                            drawTxt(g, strTaskInf[page_Idx * 6 + i][0], 5, i + 22, Graphics.LEFT | Graphics.TOP, 0xffffff);
                        }
                        break;
                }
                break;
            case 2:
                if (showAchieve) {
                    UIdata.drawFrame(g, (short) 3);
                    UIdata.drawSLAni(g, (short) 3, p_Sel_L3 + 13);
                    UIdata.drawFrame(g, (short) 37);
                    UIdata.drawSLAni(g, (short) 37, p_Sel_L2 + 1);
                    drawPageScorlBar_2(g, UIdata.getBlock(3, 29), AchievementRecord.ach_num, p_Sel_L3);
                    for (byte i = 0; i < 7; i++) {
                        // The window starts at cursor_index with no per-row bound. The down key
                        // caps cursor_index at ach_num - 7, which keeps all seven rows in range.
                        drawTxt(g, AchievementRecord.ach_desc[(cursor_index + i) * 3] + (AchievementRecord.achievement_finished[cursor_index + i][0] ? "(DONE)" : ""), 3, i + 21, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                    }
                    tempBlock = UIdata.getBlock(3, 30);
                    // The description comes from (row + cursor_index) * 3 + 1. Each achievement
                    // takes three strings, and the second is its description.
                    strTemp = "[C=10]"+"Description:" +"[/C][/N]" + AchievementRecord.ach_desc[(p_Sel_L3 + cursor_index) * 3 + 1];
                    drawAutoVScrolStr(g, strTemp, tempBlock, 0, 0xffffff);
                }
                if (showTask) {
                    showForm_Task2(g);
                }
                if (showSet) {
                    UIdata.drawSLAni(g, (short) 16, p_Sel_L3 + 13);
                }
                break;
            case 3:
                UIdata.drawFrame(g, (short) 5);
                UIdata.drawSLAni(g, (short) 5, p_Sel_L4 + 12);
                UIdata.drawFrame(g, (short) 37);
                UIdata.drawSLAni(g, (short) 37, 4);
                tempBlock = UIdata.getBlock(5, 31);
                for (byte i = 0; i < 6; i++) {
                    if (page_Idx * 6 + i >= strTaskInf.length) {
                        break;
                    }
                    drawTxt(g, strTaskInf[page_Idx * 6 + i][0], 5, i + 22, Graphics.LEFT | Graphics.TOP, 0xffffff);
                }
                break;
            case 4:
                UIdata.drawFrame(g, (short) 5);
                UIdata.drawSLAni(g, (short) 5, p_Sel_L4 + 12);
                UIdata.drawFrame(g, (short) 37);
                UIdata.drawSLAni(g, (short) 37, 4);
                UIdata.drawSLAni(g, (short) 5, p_Sel_L5 + 14);
                drawPageScorlBar_2(g, UIdata.getBlock(5, 32), (short) strTaskInf.length, p_Sel_L5);
                for (byte i = 0; i < 6; i++) {
                    if (page_Idx * 6 + i >= strTaskInf.length) {
                        break;
                    }
                    // The rows are drawn from cursor_index, but the loop stops based on page_Idx.
                    // With fewer than six tasks it relies on that check to end early.
                    drawTxt(g, strTaskInf[cursor_index + i][0], 5, i + 22, Graphics.LEFT | Graphics.TOP, 0xffffff);
                }
                tempBlock = UIdata.getBlock(5, 31);
				
				// The detail text is only drawn when the highlighted task exists. Each task row
				// holds its name, mission text and bonus text at indexes 0, 1 and 2.
				if(p_Sel_L5+page_Idx*6<strTaskInf.length){
					 strTemp ="[C=10]"+"Misson :" +"[/C][/N]"+ strTaskInf[cursor_index + p_Sel_L5][1]
                         +  "[/N][C=10]"+"Bonus of mission:" +"[/C][/N]"+ strTaskInf[cursor_index + p_Sel_L5][2];
                        drawAutoVScrolStr(g, strTemp, tempBlock, 0, 0xffffff);
				}
               
                break;
            case 5:{
                UIdata.drawFrame(g, (short) 31);
                UIdata.drawSLAni(g, (short) 31, p_Sel_L6 + 29);
                UIdata.drawSLAni(g, (short) 31, p_Sel_L6 + 6);
                UIdata.drawFrame(g, (short) 37);
                UIdata.drawSLAni(g, (short) 37, 3);
                byte goodsCount = 12;
                for (byte i = 0; i < goodsCount; i++) {
                    tempIdx = (byte) ((cur_interface == 5 ? page_Idx : 0) * 12 + i);
                    if (tempIdx >= tempGoods.length) {
                        break;
                    }
                    t_x = UIdata.getBlockCenterX(31, i + 32);
                    t_y = UIdata.getBlockCenterY(31, i + 32);
                    CGame.drawPublicIcon(g, tempGoods[tempIdx].getIconID(), t_x, t_y);
					// This check always passes, because the loop already breaks when tempIdx
					// reaches the length. Counts are skipped for category 0.
					if (tempIdx < tempGoods.length) {
						if (p_Sel_L6 != 0) {
							Tools.drawImageNumber(g, String.valueOf(tempGoods[tempIdx].counter), UIdata.getBlock(
									31, i + 32), 40, (byte) 3);
						}
					}
                }
                drawPageScrolBar(g, UIdata.getBlock(31, 50));
				for (byte i = 0; i < goodsCount; i++) {
                            warehouseIndex = (short) (byte) ((cur_interface == 2 ? page_Idx : 0) * 12 + i);
                            if (warehouseIndex >= warehouseGoods.length) {
                                break;
                            }
                            t_x = UIdata.getBlockCenterX(31, i + 9);
                            t_y = UIdata.getBlockCenterY(31, i + 9);
							CGame.drawPublicIcon(g, warehouseGoods[warehouseIndex].getIconID(), t_x, t_y);
                                if (warehouseIndex < warehouseGoods.length) {
									if (p_Sel_L6 != 0) {
										Tools.drawImageNumber(g, String.valueOf(warehouseGoods[warehouseIndex].counter), UIdata.getBlock(
											31, i + 9), 40, (byte) 3);
									}
								}
                        }
                break;
			}
            case 6:
                UIdata.drawFrame(g, (short) 31);
                UIdata.drawSLAni(g, (short) 31, p_Sel_L6 + 29);
                UIdata.drawSLAni(g, (short) 31, p_Sel_L6 + 6); 
                UIdata.drawFrame(g, (short) 37);
                UIdata.drawSLAni(g, (short) 37, 3);
				// The cangku flag picks the highlighted grid: hero goods use blocks 32 and up, and
				// warehouse goods use blocks 9 and up.
				if(!TouchScreen.cangku){
					UIdata.drawSLAni(g, (short) 31, p_Sel_L7 + 32);
				}else{
					UIdata.drawSLAni(g, (short) 31, p_Sel_L7 + 9);
				}
                byte goodsCount = 12;
                for (byte i = 0; i < goodsCount; i++) {
                    tempIdx = (byte) ((cur_interface == 5 ? page_Idx : 0) * 12 + i);
                    if (tempIdx >= tempGoods.length) {
                        break;
                    }
                    t_x = UIdata.getBlockCenterX(31, i + 32);
                    t_y = UIdata.getBlockCenterY(31, i + 32);
                    CGame.drawPublicIcon(g, tempGoods[tempIdx].getIconID(), t_x, t_y);
					if (tempIdx < tempGoods.length) {
						if (p_Sel_L6 != 0) {
							Tools.drawImageNumber(g, String.valueOf(tempGoods[tempIdx].counter), UIdata.getBlock(
									31, i + 32), 40, (byte) 3);
						}
					}
                }

                drawPageScrolBar(g, UIdata.getBlock(31, 50));
			for (byte i = 0; i < goodsCount; i++) {
                            warehouseIndex = (short) (byte) ((cur_interface == 2 ? page_Idx : 0) * 12 + i);
                            if (warehouseIndex >= warehouseGoods.length) {
                                break;
                            }
                            t_x = UIdata.getBlockCenterX(31, i + 9);
                            t_y = UIdata.getBlockCenterY(31, i + 9);
							CGame.drawPublicIcon(g, warehouseGoods[warehouseIndex].getIconID(), t_x, t_y);
                                if (warehouseIndex < warehouseGoods.length) {
									if (p_Sel_L6 != 0) {
										Tools.drawImageNumber(g, String.valueOf(warehouseGoods[warehouseIndex].counter), UIdata.getBlock(
											31, i + 9), 40, (byte) 3);
									}
								}
                        }			
				if(!TouchScreen.cangku){
					// A tooltip is only drawn when the highlighted slot holds an item, using the
					// same 12-per-page index as the input handler.
					if (tempGoods.length > p_Sel_L7 + page_Idx * 12) {
						int fontColor = getColor(tempGoods[p_Sel_L7 + page_Idx * 12]);
						showNotes(g, tempGoods[p_Sel_L7 + page_Idx * 12].getDescInfo4Note(), UIdata.getBlockCenterX(31, p_Sel_L7 + 32), UIdata.getBlockY_U(31, p_Sel_L7 + 32), fontColor, 0x99000000,  0x2c0c0c, Graphics.LEFT | Graphics.TOP);
					}
				}else{
					if (warehouseGoods.length > p_Sel_L7 + page_Idx * 12) {
						int fontColor = getColor(warehouseGoods[p_Sel_L7 + page_Idx * 12]);
						showNotes(g, warehouseGoods[p_Sel_L7 + page_Idx * 12].getDescInfo4Note(), UIdata.getBlockCenterX(31, p_Sel_L7 + 9), UIdata.getBlockY_U(31, p_Sel_L7 + 9), fontColor, 0x99000000,  0x2c0c0c, Graphics.LEFT | Graphics.TOP);
					}
				}
				break;
			default:
				break;
		}
    }

    private static final void showForm_system(Graphics g) {
        UIdata.drawFrame(g, (short) 16);//菜单
        UIdata.drawFrame(g, (short) 37);
        UIdata.drawSLAni(g, (short) 37, p_Sel_L2 + 1);
        g.setColor(0x390008);
        // This bar uses the tempBlock left over from earlier drawing, so tempBlock must be set
        // before this runs. The fill width scales with volume: width 100 at volume 50 fills 50
        // pixels.
        g.drawRect(tempBlock[0], tempBlock[1], tempBlock[2], tempBlock[3]);
        g.fillRect(tempBlock[0], tempBlock[1], tempBlock[2] * SoundManager.volumeMusic / 100, tempBlock[3]);
        // The second bar reloads its block, so the audio bar is drawn in block 11 of frame 16.
        tempBlock = UIdata.getBlock(16, 11);
        g.drawRect(tempBlock[0], tempBlock[1], tempBlock[2], tempBlock[3]);
        g.fillRect(tempBlock[0], tempBlock[1], tempBlock[2] * SoundManager.volumeAudio / 100, tempBlock[3]);
        switch (cur_interface) {
            case 1:
                if (showTask) {
                    showForm_Task(g);
                }
                break;
            case 2:
                UIdata.drawFrame(g, (short) 3);
                UIdata.drawSLAni(g, (short) 3, p_Sel_L3 + 13);
                for (byte i = 0; i < 7; i++) {
					if (page_Idx * 7 + i >= AchievementRecord.ach_num) {
                        break;
                    }
                    drawTxt(g, AchievementRecord.ach_desc[(page_Idx * 7 + i) * 3] + (AchievementRecord.achievement_finished[page_Idx * 7 + i][0] ? "(DONE)" : ""), 3, i + 21, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                }

                break;
            case 3:
                UIdata.drawFrame(g, (short) 4);
                // Each achievement takes three consecutive strings in ach_desc, indexed from (row
                // + page * 7) * 3.
                drawTxt(g, AchievementRecord.ach_desc[(p_Sel_L3 + page_Idx * 7) * 3], 4, 9, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                drawTxt(g, AchievementRecord.ach_desc[(p_Sel_L3 + page_Idx * 7) * 3 + 1], 4, 10, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                drawTxt(g, AchievementRecord.ach_desc[(p_Sel_L3 + page_Idx * 7) * 3 + 2], 4, 11, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                // The icon marks an achievement that is finished ([0] set) but whose second flag
                // ([1]) is not yet set.
                if (AchievementRecord.achievement_finished[p_Sel_L3 + page_Idx * 7][0] && (!AchievementRecord.achievement_finished[p_Sel_L3 + page_Idx * 7][1])) {
                    UIdata.drawUIAniInPos(g, 4, 12, UIdata.getBlockCenterX(4, 13), UIdata.getBlockCenterY(4, 13));
                }
                break;
        }
		
			if(showBuyWarehouse){
				UIdata.drawFrame(g, (short) 27);
				drawTxt(g, "You haven't activate your warehouse, buy it now?", 27, 2, Graphics.LEFT | Graphics.TOP, 0xffffff);//是否购买
				UIdata.drawUIAniInPos(g, 19, 6, UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(27, 3));
				UIdata.drawUIAniInPos(g, 19, 7, UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(27, 4));//不购买
			}
        }


    public static void initForm_Save() {
		CGame.resetAutoTips();
        saveIndex = 0;
        // The rectangle is x, y, width, height. The text rows in showForm_Save are placed relative
        // to dlgBlock[1].
        dlgBlock = new short[]{30, 96, 340, 48};
    }

    public static void exitForm_Save() {
    }

    public static void doForm_Save() {
        if (Key.isKeyPressed(1) || Key.isKeyPressed(2)) {
            // With only two choices, up and down both toggle between Yes (0) and No (1).
            saveIndex++;
            saveIndex %= 2;
        }
        // Only Yes saves the game. Either choice, or back, returns to CGame.preState.
        if (Key.isKeyPressed(20480)) {
            if (saveIndex == 0) {
                CGame.record();
                // This flag is set after CGame.record() returns, so it only follows a save
                // attempt.
                Record.bHadRecord = true;
                CGame.showTips("Saved");
			} 
            CGame.setState(CGame.preState);
        } else if (Key.isKeyPressed(8192)) {
            CGame.setState(CGame.preState);
        }

    }

    public static void showForm_Save(Graphics g) {
        int otherColor = 0xffffff;
			// The text is only drawn when winDraw returns true.
			if (Tools.winDraw(g, dlgBlock, 0x95151E4A)) {
				FontDrawer.drawString(g, "Save or not?", 200, dlgBlock[1] + 3, Graphics.HCENTER | Graphics.TOP, 0xffffff);
				FontDrawer.drawString(g, "Yes", 200, dlgBlock[1] + 12 + 5, Graphics.HCENTER | Graphics.TOP, (saveIndex == 0) ? 0xFF0000 : 0xffffff);
				FontDrawer.drawString(g, "No", 200, dlgBlock[1] + 24 + 10, Graphics.HCENTER | Graphics.TOP, (saveIndex == 1) ? 0xFF0000 : otherColor);
		}
		}

    public static void  pointSave(int x, int y) {
        // A tap on an option that is already selected confirms it by faking the confirm key. A tap
        // on the other option only moves the selection. These rectangles are passed as they stand
        // to isPointInRect.
        if (Tools.isPointInRect((short) x, (short) y, new short[]{176, 94, 230, 125})) {
            if (saveIndex == 0) {
                Key.setKeyPressed(20480);

            } else {
                saveIndex = 0;
            }
        }
        if (Tools.isPointInRect((short) x, (short) y, new short[]{176, 127, 223, 155})) {
            if (saveIndex == 1) {
                Key.setKeyPressed(20480);
            }else {
                saveIndex = 1;
            }
        }
    }
}
