package game.ui;
import game.CGame;
import game.INFO;
import game.MessageQQ;
import game.Record;
import game.TouchScreen;
import game.font.FontDrawer;
import game.item.Goods;
import game.mdl.Map;
import game.object.XHero;
import game.script.Script;
import game.util.GameInfo;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// UI state fields and the form drawing and input code for the
// warehouse, role selection and region selection screens.
public class GameUI extends dFormID {
    public static XHero curHero;
    static Image famale;
    static Image male;

    public static byte cur_interface = 0x2;
    public static byte p_Sel_L1 = 0;
    public static byte p_Sel_L2 = 0;
    public static byte p_Sel_L3 = 0; // 選單, L1:選單, L2:分頁, L3:行
    public static byte page_Idx = 0; // 分頁
    private static short t_x = 0;
    private static short t_y = 0; // 幫助繪圖
    public static byte tempIdx = 0;
    public static Goods[] tempGoods = null; // 當前使用的item, bag或ware的一筆
    public static byte p_scroll_counter = 0;
    private static short warehouseIndex = 0;
    public static byte switch_warehouse = 0;

    public static Goods[] warehouseGoods = null; // bag 或 warehouse
    static boolean recordGoods = false;

    static String[] warehouseInfo = INFO.warehouseInfo; // 在此选择是使用warehouse或bag

    private static boolean doThird = false; // 是否进入第三章存档选择
    private static boolean canDoLast = false; // 存档中有已通关(gamePass == 3)的角色

    /**
     * 繪制仓库界面。
     */
    public static void showForm_warehouse(Graphics g) {
        CGame.cls(g, 0);

        switch (cur_interface) {
            case 0: // 彈出選擇小窗
                UIdata.drawFrame(g, (short) 27);
                UIdata.drawUIAniInPos(g, 19, 6, UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(27, 3)); // 仓库
                UIdata.drawUIAniInPos(g, 19, 7, UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(27, 4)); // 包裹

                for (int i = 0; i < warehouseInfo.length; i++) {
                    int fontColor = 0xffffff;
                    if (i == switch_warehouse) {
                        fontColor = 0xff0000; // 红
                    }
                    FontDrawer.drawString(g, warehouseInfo[i], 200, i * 17 + 105, 17, fontColor);
                }
                break;

            case 1: // 包裹
            case 2: // 仓库
                UIdata.drawFrame(g, (short) 31); // 外形
                UIdata.drawSLAni(g, (short) 31, p_Sel_L2 + 29); // 選項框(直式長條)
                UIdata.drawSLAni(g, (short) 31, p_Sel_L2 + 6); // 選項框(四等分)

                UIdata.drawFrame(g, (short) 0);// 描述
                UIdata.drawFrame(g, (short) 37);
                UIdata.drawSLAni(g, (short) 37, 3);
                // 包裹
                for (byte i = 0; i < 12; i++) { // i: 格子 0~11
                    // The slot index is stored in tempIdx and checked against tempGoods.length
                    // before any read, so a short last page stops the loop early. Only the bag
                    // (cur_interface 1) is paged; in warehouse mode the bag always shows its first
                    // 12 items.
                    if ((tempIdx = (byte) ((cur_interface == 1 ? page_Idx : 0) * 12 + i)) >= tempGoods.length) {
                        break;
                    }
                    t_x = UIdata.getBlockCenterX(31, i + 32);
                    t_y = UIdata.getBlockCenterY(31, i + 32);
                    CGame.drawPublicIcon(g, tempGoods[tempIdx].getIconID(), t_x, t_y);
                    // This check always passes here because the loop already broke when tempIdx
                    // reached tempGoods.length.
                    if (tempIdx < tempGoods.length) { // 物品数目

                        if (p_Sel_L2 != 0) {
                            Tools.drawImageNumber(g, String.valueOf(tempGoods[tempIdx].counter),
                                    UIdata.getBlock(31, i + 32), 40, (byte) 3);
                        }
                    }
                }
                if (cur_interface == 1) {
                    drawPageScrolBar(g, UIdata.getBlock(31, 50));
                }
                // 仓库
                for (byte i = 0; i < 12; i++) {
                    // The index is narrowed to byte before widening to short, so values above 127
                    // wrap negative. Only the warehouse (cur_interface 2) is paged; in bag mode it
                    // always shows its first 12 entries.
                    if ((warehouseIndex = (short) (byte) ((cur_interface == 2 ? page_Idx : 0) * 12 + i))
                            >= warehouseGoods.length) {
                        break;
                    }
                    t_x = UIdata.getBlockCenterX(31, i + 9);
                    t_y = UIdata.getBlockCenterY(31, i + 9);
                    CGame.drawPublicIcon(g, warehouseGoods[warehouseIndex].getIconID(), t_x, t_y);

                    // This check always passes because the loop above breaks once warehouseIndex
                    // reaches the array length.
                    if (warehouseIndex < warehouseGoods.length) { // 物品数目
                        if (p_Sel_L2 != 0) {
                            Tools.drawImageNumber(g, String.valueOf(warehouseGoods[warehouseIndex].counter),
                                    UIdata.getBlock(31, i + 9), 40, (byte) 3);
                        }
                    }
                }
                if (cur_interface == 2) {
                    drawPageScrolBar(g, UIdata.getBlock(31, 51));
                }

                if (recordGoods) {
                    if (cur_interface == 1) { // 包裹
                        UIdata.drawSLAni(g, (short) 31, p_Sel_L3 + 32);
                        // The selected item index is p_Sel_L3 + page_Idx * 12, for example row 3
                        // on page 2 gives 27. The note is drawn only when that index exists, so an
                        // empty slot shows the cursor with no note.
                        if (tempGoods.length > p_Sel_L3 + page_Idx * 12) {
                            int fontColor = GameUI.getColor(tempGoods[p_Sel_L3 + page_Idx * 12]);
                            showNotes(g, tempGoods[p_Sel_L3 + page_Idx * 12].getDescInfo4Note(),
                                    UIdata.getBlockCenterX(31, p_Sel_L3 + 32),
                                    UIdata.getBlockY_U(31, p_Sel_L3 + 32),
                                    fontColor, 0x99000000, 0x2c0c0c, 20);
                        }
                    } else if (cur_interface == 2) { // 仓库
                        UIdata.drawSLAni(g, (short) 31, p_Sel_L3 + 9);
                        // The index uses the same page arithmetic as the bag; the length check
                        // keeps an empty slot from being read.
                        if (warehouseGoods.length > p_Sel_L3 + page_Idx * 12) {
                            int fontColor = GameUI.getColor(warehouseGoods[p_Sel_L3 + page_Idx * 12]);
                            showNotes(g, warehouseGoods[p_Sel_L3 + page_Idx * 12].getDescInfo4Note(),
                                    UIdata.getBlockCenterX(31, p_Sel_L3 + 9),
                                    UIdata.getBlockY_U(31, p_Sel_L3 + 9),
                                    fontColor, 0x99000000, 0x2c0c0c, 20);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 初始化角色选择界面
     */
    public static void initForm_SelRole() {
        p_Sel_L1 = 0;
        preSEL = 0;
        canDoLast = false;
        // The save info must be read before the scan below, which looks for any saved hero with
        // gamePass 3 to enable the chapter-three path for files not yet at pass 1.
        Record.readRecordInfo();
        for (int i = 0; i < Record.savedHeroTemp.length; i++) {
            if (Record.savedHeroTemp[i] != null) {
                if (Record.savedHeroTemp[i].gamePass == 3) {
                    canDoLast = true;
                    break;
                }
            }
        }
        doThird = false;
        // This loads the portrait images for the current selection, which is always 0 at this
        // point. It must run before showForm_SelRole draws them.
        doCImage();
        CGame.destoryGameRun(false);
        Map.destoryBuffer(); // 移除原载入的图形缓冲区
    }

    public static void exitForm_SelRole() {
        doThird = false;
        resetSel();
        male = null;
        famale = null;
    }

    public static void doCImage() {
        if (CGame.canOpSwimsuit) {
            male = Tools.loadImage_("male.bin");
            famale = Tools.loadImage_("famale.bin");
        } else {
            male = Tools.loadImage("male");
            famale = Tools.loadImage("famale");
        }
        if (p_Sel_L1 == 0) {
            // The selected portrait grows by changeSize and the other shrinks by twice that. With
            // changeSize 5, a 100x100 image becomes 105x105, or 90x90 when not selected.
            male = Tools.enlargeImage(male, male.getWidth() + changeSize, male.getHeight() + changeSize);
            famale = Tools.enlargeImage(famale, famale.getWidth() - changeSize * 2, famale.getHeight() - changeSize * 2);
        } else if (p_Sel_L1 == 1) {
            famale = Tools.enlargeImage(famale, famale.getWidth() + changeSize, famale.getHeight() + changeSize);
            male = Tools.enlargeImage(male, male.getWidth() - changeSize * 2, male.getHeight() - changeSize * 2);
        } else {
            famale = Tools.enlargeImage(famale, famale.getWidth() + changeSize, famale.getHeight() + changeSize);
            male = Tools.enlargeImage(male, male.getWidth() + changeSize, male.getHeight() + changeSize);
        }

    }

    static byte preSEL = 0;
    static byte changeSize = 5;

    public static void doForm_SelRole() {
        // While doThird is set, input goes to the save-slot picker instead of the role menu.
        if (doThird) {
            CGame.doRecord();
            if (Key.isKeyPressed(20480)) {
                // RECORD_CUR_ID is 1-based (the pointer code sets it to i + 1), so the save array
                // is indexed with RECORD_CUR_ID - 1.
                if (Record.savedHeroTemp[Record.RECORD_CUR_ID - 1] != null) {
                    if (Record.savedHeroTemp[Record.RECORD_CUR_ID - 1] != null
                            && Record.savedHeroTemp[Record.RECORD_CUR_ID - 1].roleIndex == 0) {// 存档是Rasner
                        // The null test here never matters because the outer checks already
                        // require a non-null save; only gamePass 1 or canDoLast lets the file
                        // through.
                        if (Record.savedHeroTemp[Record.RECORD_CUR_ID - 1] == null // 没有记录
                                || Record.savedHeroTemp[Record.RECORD_CUR_ID - 1].gamePass == 1
                                || canDoLast) {

                            CGame.roleIndex = (byte) 0;
                            CGame.new_x = (short) (Map.getCellWidth() * 14 + (Map.getCellWidth() >> 1));
                            CGame.new_y = (short) (Map.getCellHeight() * 5 + (Map.getCellHeight() >> 1));
                            CGame.new_dir = 1;
                            CGame.initContinueGame_selRole(Record.RECORD_CUR_ID, (byte) 11);
                            // The chosen save's gamePass is set to 2 after the continue-game call,
                            // then releaseHero is called for that slot.
                            Record.savedHeroTemp[Record.RECORD_CUR_ID - 1].gamePass = 2;
                            CGame.releaseHero((byte) (Record.RECORD_CUR_ID - 1));
                        } else {
                            CGame.showTips("You can only choose Rasner's file");
                        }
                    } else {
                        CGame.showTips("You can only choose Rasner's file");
                    }
                } else {
                    CGame.showTips("You can only choose Rasner's file");
                }

            }
            if (Key.isKeyPressed(8192)) {
                doThird = false;
            }
        } else {
            if (CGame.openThirdRoad) {
                preSEL = (byte) navigateMenu((short) 3, (byte) 3, preSEL, (byte) 0, (byte) 1);
            } else {
                preSEL = (byte) navigateMenu((short) 3, (byte) 3, preSEL, (byte) 0, (byte) 1);
            }

            // Portraits are reloaded only when the highlighted role changes, so an unchanged
            // selection does not rebuild the images every frame.
            if (preSEL != p_Sel_L1) {
                p_Sel_L1 = preSEL;
                doCImage();
            }

            if (Key.isKeyPressed(20480)) {
                if (p_Sel_L1 == 0) {// 男主角
                    CGame.roleIndex = (byte) p_Sel_L1;
                    CGame.new_x = (short) (Map.getCellWidth() * 20 + (Map.getCellWidth() >> 1));
                    CGame.new_y = (short) (Map.getCellHeight() * 30 + (Map.getCellHeight() >> 1));
                    CGame.curLevelID = 0;
                    CGame.new_dir = 1;
                    // systemVariates[86] records the chosen role for scripts: 0 here and 1 for the
                    // second role.
                    Script.systemVariates[86] = 0;
                    CGame.initSEL_ContinueGame(Record.RECORD_CUR_ID);
                } else if (p_Sel_L1 == 1) {// 女主角
                    if (CGame.canOpFamale) {
                        // The first confirm on a purchasable role only raises showSuc and showBuy
                        // to show the unlock message. Entering the chapter needs a second confirm
                        // once showSuc is set.
                        if (!showSuc) {
                            showSuc = true;
                            showBuy = true;
                            CGame.BuyOpFamale = true;
                        } else {
                            CGame.roleIndex = (byte) p_Sel_L1;
                            CGame.new_x = (short) (Map.getCellWidth() * 16 + (Map.getCellWidth() >> 1));
                            CGame.new_y = (short) (Map.getCellHeight() * 25 + (Map.getCellHeight() >> 1));
                            CGame.curLevelID = 89;
                            // Entering as the second role removes one eighth of curHero.CUREXP,
                            // for example 800 becomes 700. This needs curHero to be non-null.
                            curHero.CUREXP -= curHero.CUREXP >> 3;
                            CGame.new_dir = 1;
                            Script.systemVariates[86] = 1;
                            CGame.initSEL_ContinueGame(Record.RECORD_CUR_ID);
                        }
                    } else {
                        CGame.showTips("This chapter is unavailable now");
                    }
                } else if (p_Sel_L1 == 2) { // 看3章
                    if (CGame.openThirdRoad) {
                        if (!showSuc) {
                            showSuc = true;
                            showBuy = true;
                            CGame.BuyOpThirdRoad = true;
                        } else {
                            doThird = true;
                        }
                    } else {
                        CGame.showTips("This chapter is unavailable now");
                    }
                }
            }
        }
    }

    static int num = 10;
    public static boolean showBuy = false;
    public static boolean showSuc = false;
    final static String[][] roleExp = INFO.roleExp;
    
    public static void showForm_SelRole(Graphics g) {
        CGame.cls(g, 0x0);
        p_scroll_counter = 0;

        UIdata.drawFrame(g, (short) 46); // frm_roleInfo
        drawTxt(g, roleExp[p_Sel_L1][1], 46, 2, 17, 0xffffff);
        if (p_Sel_L1 == 0) {
        } else {
        }

        if (p_Sel_L1 == 0) {
            UIdata.drawSLAni(g, (short) 46, p_Sel_L1 + 3);
        } else if (p_Sel_L1 == 1) {
            UIdata.drawSLAni(g, (short) 46, p_Sel_L1 + 3);

            if (CGame.canOpFamale) {
                if (showBuy) {
                    UIdata.drawFrame(g, (short) 49);
                    drawTxt(g, "Unlock The Hope" , 49, 2, 0, 0xffffff);
                    drawTxt(g, "succeed" , 48, 3, 0, 0xffffff);
                }
            }
        } else if (p_Sel_L1 == 2) {
            UIdata.drawSLAni(g, (short) 46, p_Sel_L1 + 3);

            if (CGame.openThirdRoad) {
                if (showBuy) {
                    UIdata.drawFrame(g, (short) 49);
                    drawTxt(g, "Unlock The Hope & The Reality" , 49, 2, 0, 0xffffff);
                    drawTxt(g, "succeed" , 48, 3, 0, 0xffffff);
                }
            }
        }
        if (doThird) {
            CGame.drawRecord(g);
        }

        // num holds the price shown on the role screen. The chapter-three block below runs after
        // this one and overwrites num whenever it assigns it, so that block's value is the one
        // drawn.
        if (!CGame.canOpFamale) {
            num = 10;
            UIdata.drawUIAniInPos(g, 46, 7, UIdata.getBlockCenterX(46, 4), UIdata.getBlockCenterY(46, 4));
        } else if (!showSuc && !CGame.openThirdRoad) {
            num = 1;
            UIdata.drawUIAniInPos(g, 46, 8, UIdata.getBlockCenterX(46, 4), UIdata.getBlockCenterY(46, 4));
        }

        if (!CGame.openThirdRoad) {
            num = 10;
            UIdata.drawUIAniInPos(g, 46, 7, UIdata.getBlockCenterX(46, 5), UIdata.getBlockCenterY(46, 5));
        } else if (!showSuc) {
            num = 1;
            UIdata.drawUIAniInPos(g, 46, 8, UIdata.getBlockCenterX(46, 5), UIdata.getBlockCenterY(46, 5));
        }
        drawTxt(g, String.valueOf(num), 38, 9, 24, 0xFAD50A);
        //Buy
        if(CGame.showBUYtip){
            UIdata.drawFrame(g, (short) 48);
            //标题
            drawTxt(g, "get gems" , 48, 2, 0, 0xffffff);
            //提示语
            drawTxt(g, "[/N]please choose the mode to get gems." , 48, 3, 0, 0xffffff);
        }
    }

    public static void doPointer_selRole(int x, int y) {
        if(CGame.showBUYtip) {
            // While the purchase tip is shown, taps are handled only against the tip's buttons and
            // nothing below is checked.
            if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(48, 5))) {//免费
                CGame.showBUYtip = false;
                CGame.mianfeigetzuanshi();
            } else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(48, 4))) {
                CGame.showBUYtip = false;
            } else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(48, 6))) {   //购买
                    MessageQQ.ltChg.startCharge();
                CGame.showBUYtip = false;
            }
        } else {
            //BUY
            if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(46, 6))) {
                CGame.showBUYtip = true;
            }
            // 第三章
            if (doThird) {
                for (byte i = 0; i < 3; i++) {
                    if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(26, i + 2))) {
                        // Tapping the already selected save slot acts as a confirm; tapping
                        // another slot only selects it. Slot i maps to RECORD_CUR_ID i + 1.
                        if (Record.RECORD_CUR_ID == i + 1) {
                            Key.setKeyPressed(20480);
                            return;
                        }
                        Record.RECORD_CUR_ID = (byte) (i + 1);
                        return;
                    }
                }
            }
            if (showBuy) {
                if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(49, 4))) {
                    showBuy = false;
                }
            } else {

                // The hit boxes are fixed screen rectangles as x, y, width, height. A tap on the
                // role already selected confirms it; otherwise it selects that role and reloads
                // the portraits.
                if (TouchScreen.isPointerInBox(x, y, new short[]{28, 54, 100, 140})) { // 男主角
                    if (p_Sel_L1 == 0) {
                        Key.setKeyPressed(20480);
                    } else {
                        p_Sel_L1 = preSEL = 0;
                        doCImage();
                    }
                } else if (TouchScreen.isPointerInBox(x, y, new short[]{28 + 123, 50, 100, 140})) { // 女主角
                    if (1 == p_Sel_L1) {
                        Key.setKeyPressed(20480);
                    } else {
                        p_Sel_L1 = preSEL = 1;
                        doCImage();
                    }
                } else if (TouchScreen.isPointerInBox(x, y, new short[]{276, 53, 100, 140})) { // 第三章
                    if (2 == p_Sel_L1) {
                        Key.setKeyPressed(20480);
                    } else {
                        p_Sel_L1 = preSEL = 2;
                        doCImage();
                    }
                }
            }
        }
    }

    static byte difficulty = 0;

    public static void initform_selectRegion() {
        difficulty = 0;
        sureEntFree = false;
    }

    public static void eixtform_selectRegion() {
    }

    static boolean sureEntFree = false;

    public static void doform_selectRegion() {
        switch (cur_interface) {
            case 0:
                p_Sel_L1 = (byte) navigateMenu((short) 2, (byte) 2, p_Sel_L1, (byte) 1, (byte) 4); // 主区, 征途
                if (Key.isKeyPressed(20480)) {
                    if (p_Sel_L1 == 0) { // 主区
                        // A negative exportantID means no main area has been assigned, so the
                        // main-area screen cannot be opened.
                        if (CGame.curHero.exportantID >= 0) {
                            cur_interface = 1;
                        } else {
                            CGame.showTips("There is no Main Areas now");
                        }
                    }
                    else if (p_Sel_L1 == 1) { // 征途
                        if (CGame.curHero.freeArea.size() == 0) {
                            CGame.showTips("There is no Free Areas now");
                        } else {
                            cur_interface = 2;
                        }
                    }
                }
                // Back returns to the state stored in CGame.preState.
                if (Key.isKeyPressed(8192)) {
                    CGame.setState(CGame.preState);
                }
                break;
            case 1: // 主区
                // Choosing an area is a two-step confirm: the first confirm sets sureEntFree, the
                // second starts the level and back clears it.
                if (sureEntFree) {
                    if (Key.isKeyPressed(20480)) {
                        int index = CGame.curHero.exportantID;
                        // Each area uses 7 entries in areaInfo: entry 4 is the level ID and
                        // entries 5 and 6 are the cell column and row. Coordinates point to the
                        // cell centre, for example column 3 with 16-pixel cells gives 3*16+8 = 56.
                        short selSecneID = (short) Integer.parseInt(GameInfo.areaInfo[index * 7 + 4]); // 关卡序号
                        short x = (short) (Integer.parseInt(GameInfo.areaInfo[index * 7 + 5]) * Map.getCellWidth()
                                + (Map.getCellWidth() >> 1)); // 地图坐标
                        short y = (short) (Integer.parseInt(GameInfo.areaInfo[index * 7 + 6]) * Map.getCellHeight()
                                + (Map.getCellHeight() >> 1));
                        CGame.new_level = (byte) selSecneID;
                        CGame.new_x = x;
                        CGame.new_y = y;
                        CGame.new_dir = 1;
                        CGame.setState((byte) 11);
                    }
                    if (Key.isKeyPressed(8192)) {
                        sureEntFree = false;
                    }
                    break;
                }
                if (Key.isKeyPressed(20480)) {
                    sureEntFree = true;
                }
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 0;
                }
                break;
            case 2: // 征途
                if (sureEntFree) { // 征途, 确认区域
                    if (Key.isKeyPressed(20480)) {
                        // freeArea holds area indexes whose string form is parsed as an int.
                        // p_Sel_L3 must be less than freeArea.size().
                        int index = Integer.parseInt(String.valueOf(CGame.curHero.freeArea.elementAt(p_Sel_L3))); // 区域序号
                        short selSecneID = (short) Integer.parseInt(GameInfo.areaInfo[index * 7 + 4]); // 关卡序号
                        short x = (short) (Integer.parseInt(GameInfo.areaInfo[index * 7 + 5]) * Map.getCellWidth()
                                + (Map.getCellWidth() >> 1)); // 地图坐标
                        short y = (short) (Integer.parseInt(GameInfo.areaInfo[index * 7 + 6]) * Map.getCellHeight()
                                + (Map.getCellHeight() >> 1));
                        CGame.new_level = (byte) selSecneID;
                        CGame.new_x = x;
                        CGame.new_y = y;
                        CGame.new_dir = 1;
                        CGame.setState((byte) 11);
                        // The free-area flag and difficulty are written to the hero after
                        // setState(11) is called, and sureEntFree is cleared so the next visit
                        // starts unconfirmed.
                        CGame.curHero.isInFreeArea = true;
                        CGame.curHero.difficulty = difficulty;
                        sureEntFree = false;
                    }
                    if (Key.isKeyPressed(8192)) {
                        sureEntFree = false;
                    }
                    break;
                }
                if (CGame.curHero.freeArea.size() > 0) {
                    difficulty = (byte) navigateMenu((short) 3, (byte) 3, difficulty, (byte) 0, (byte) 4);
                    if (Key.isKeyPressed(1)) {
                        // The row is clamped between 0 and size - 1, and the page is the row
                        // divided by 4, for example row 9 is on page 2.
                        p_Sel_L3 = (byte) (p_Sel_L3 - 1 < 0 ? 0 : p_Sel_L3 - 1);
                        initPageInfo(CGame.curHero.freeArea.size(), (byte) 4, true);
                        page_Idx = (byte) (p_Sel_L3 / 4);
                    } else if (Key.isKeyPressed(2)) {
                        p_Sel_L3 = (byte) (p_Sel_L3 + 1 > CGame.curHero.freeArea.size() - 1 ? CGame.curHero.freeArea.size()
                                - 1
                                : p_Sel_L3 + 1);
                        initPageInfo(CGame.curHero.freeArea.size(), (byte) 4, false);
                        page_Idx = (byte) (p_Sel_L3 / 4);
                    }
                }
                if (Key.isKeyPressed(20480)) {
                    sureEntFree = true;
                }
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 0;
                }
                break;
        }
    }

}
