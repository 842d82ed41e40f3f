package game.ui;

import game.CGame;
import game.GameEffect;
import game.INFO;
import game.font.FontDrawer;
import game.item.Goods;
import game.mdl.Animation;
import game.object.XHero;
import game.script.Script;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 界面
 */
public class GameUI extends dFormID {

    private static final String BAGISFULL = "Your package is full";

    public static final int DEF_FONT_COLOR = 16777215;
    public static final int SEL_FONT_COLOR = 16711680;

    public static final byte MAX_NOTE_W = 110;
    public static final byte T_NOTE_U = 0;
    public static final byte T_NOTE_D = 1;

    public static final byte TYPE_SCROLL_LR = 0;
    public static final byte TYPE_SCROLL_UD = 1;

    public static XHero curHero;

    public static byte cur_interface = 2;            //当前处于第几层的界面

    public static final byte INTERFACE_LEV1 = 0;
    public static final byte INTERFACE_LEV2 = 1;
    public static final byte INTERFACE_LEV3 = 2;
    public static final byte INTERFACE_LEV4 = 3;
    public static final byte INTERFACE_LEV5 = 4;
    public static final byte INTERFACE_LEV6 = 5;
    public static final byte INTERFACE_LEV7 = 6;
    public static final byte INTERFACE_LEV8 = 7;
    public static final byte INTERFACE_LEV9 = 8;

    public static final byte UI_MENU_PRO = 0;
    public static final byte UI_MENU_GOOD = 1;
    public static final byte UI_MENU_SKILL = 2;
    public static final byte UI_MENU_PET = 3;
    public static final byte UI_MENU_BOOK = 4;
    public static final byte UI_MENU_SYS = 5;

    public static final byte UI_PROPERTY_LEN = 5;
    private static final byte UI_PROPERTY_GROUPLEN = 2;

    public static final byte UI_GOOD_LEN = 16;
    public static final byte UI_GOOD_LEN2 = 12;
    private static final byte UI_GOOD_GROUPLEN = 4;
    public static final byte UI_GOODTYPE_LEN = 4;

    private static final byte UI_MM_LEN = 5;        //主菜单长度

    public static final byte UI_LEFTMENU = 2;
    public static final byte UI_MENU = 0;

    public static final byte UI_MAKEGOOD_LEN = 10;
    public static final byte UI_MAKEGOOD_LEN_2 = 12;
    public static final byte UI_MAKEGOO_GROUPLEN = 6;

    public static final byte UI_SHOP_LEN = 12;    //商城信息
    public static final byte UI_SHOP_GROUPLEN = 6;
    public static final byte UI_SHOP_TYPE = 3;    //商城信息

    public static final byte UI_SAN_LEN = 4;
    public static final byte UI_TASK_LEN = 6;
    private static final byte UI_TASK_TYPE = 2;

    public static final byte UI_ACHI_LEN = 7;

    public static final byte WAREHOUSE_PET_CAP = 12;
    private static final byte WAREHOUSE_PET_GROUP_LEN = 6;

    public static final byte UI_SKILLTYPE_LEN = 2;

    public static final byte UI_SYS_LEN = 7;
    //系统长度
    public static final byte UI_SYS_GROUPLEN = 7;
    private static final byte UI_SYS_ACHI = 0;
    private static final byte UI_SYS_UPLOAD_SCORE = 1;
    private static final byte UI_SYS_LOOKPOINT = 2;
    private static final byte UI_SYS_WAREHOUSE = 3;
    private static final byte UI_SYS_AUTO_DRUG = 4;
    private static final byte UI_SYS_MUSIC = 4;
    private static final byte UI_SYS_AUDIO = 5;
    private static final byte UI_SYS_BACK_MAIN = 6;

    private static final byte UI_SLECT_LEN = 3;

    private static final byte UI_SLECT_1 = 0;
    private static final byte UI_SLECT_2 = 1;
    private static final byte UI_SLECT_3 = 2;
    private static final byte UI_SLECT_4 = 3;

    public static final byte UI_MAKE_TYPE = 3;

    public static final byte UI_MAKE = 1;

    public static final byte UI_SHOP = 3;
    public static final byte UI_EXCHANGE = 6;

    public static final byte UI_SKILLSHOP = 5;
    public static final byte UI_SKILLSHOP_LEN = 12;
    private static final byte UI_SKILLSHOP_GROUPLEN = 6;

    public static final byte UI_SPECIALREGION = 4;

    public static final byte UI_LOTTERY = 11;

    public static final byte UI_GIFT = 10;

    public static final byte UI_TAPJOY = 12;

    public static final byte UI_WAREHOUSE = 9;

    public static final byte UI_MAKEHOLE = 7;

    public static final byte UI_SELROLE = 8;

    public static final byte UI_NONE_LEV2 = -1;

    /**
     * 角色主屏幕导航位置
     */
    private static final byte TYPE_NAVIGATE_LR = 0;
    private static final byte TYPE_NAVIGATE_UD = 1;
    private static final byte TYPE_NAVIGATE_LD = 2;
    private static final byte TYPE_NAVIGATE_UR = 3;

    private static final byte NM_FLAG_CYC = 1;
    private static final byte NM_FLAG_FWD = 2;
    private static final byte NM_FLAG_CHK = 4;
    private static final byte NM_FLAG_FLP = 8;
    private static final byte NM_FLAG_NONE = 16;
    private static final byte NM_FLAG_WAREHOUSE = 32;

    private static final byte EXCHAGE_SHOPID = 43;
    private static final byte EXCHANGE_STONE = 0;
    private static final byte EXCHANGE_ARENA = 1;
    private static final byte EXCHANGE_PK = 2;

    /**
     * 页面信息
     */
    public static byte p_Sel_L1 = 0;            //一排 左右 光标  显示层
    public static byte p_Sel_L2 = 0;            //二排 上下 光标
    public static byte p_Sel_L3 = 0;            //三排 上下 光标
    public static byte p_Sel_L4 = 0;            //四排 上下 光标
    public static byte p_Sel_L5 = 0;            //五排 上下 光标
    public static byte p_Sel_L6 = 0;            //六排 上下 光标
    public static byte p_Sel_L7 = 0;            //七排 上下 光标
    public static byte p_Sel_L8 = 0;            //八排 上下 光标
    public static byte p_Sel_L9 = 0;            //九排 上下 光标

    public static byte page_Idx = 0;
    public static byte page_num = 0;

    private static short[] tempBlock = null;

    public static short[] tempArray = null;
    private static short[] tempArray2 = null;

    public static short p_Sel_L1_1 = 0;

    public static short pFrame_Lev1;

    private static short t_x = 0;
    private static short t_y = 0;
    private static int t_v = 0;
    private static String strTemp = null;

    public static byte tempIdx = 0;
    private static short tempIdx2 = 0;

    private static Image helpImage;

    public static final short[] LIST_LEV1 = {0, 19, 27, 6, 21, 18, 32, 20, 30, 31, 9, 36, 38};

    public static final byte[][] LIST_LEV2 =
            {
                    {1, 2, 13, 27, 16},
                    {19},
                    {5, 5, 5, 5, 5, 5, 5},
                    {6, 6, 6},
                    {23, 23, 23, 23},
                    {18, 18, 18, 18},
                    {32, 32},
                    {20},
                    {30},
                    {31},
                    {9},
                    {36},
                    {39, 40, 41, 42, 43, 44},
            };

    private static short[] tempAsc = new short[2];

    public static boolean[] UI_MENU_CLOSE = new boolean[LIST_LEV2[0].length];

    public static byte contex;

    public static boolean hasBuyEXP;
    public static boolean hasBuyHouse;
    public static boolean hasBuyWareHouse;
    public static boolean isBack;

    static boolean fromMainMenu = false;
    public static byte BackTime = 4;

    /************************************************************

     页面信息 -> 刷新页面

     ************************************************************/

    public static Image beijing;
    static Image guangbo;
    static Image male;
    static Image famale;
    static Image huadong;
    private static Image lv1;
    private static Image touch;
    public static boolean showGoodInfo;

    public static final String[] LEFT_MENU_STR = INFO.LEFT_MENU_STR;

    public static final byte LEFT_MENU_LEN = (byte) LEFT_MENU_STR.length;

    public static byte helpIndex = 0;

    public static boolean help;

    static byte showMouseIndex = 0;

    public static Image img_HP;
    public static Image img_MP;
    private static Image img_SP;
    private static Image img_EXP;

    public static final byte BAR_HP = 0;
    public static final byte BAR_MP = 1;
    public static final byte BAR_EXP = 2;
    public static final byte BAR_SP = 3;

    static short localX = 0;

    public static boolean showTaskDesc = false;

    public static byte curShopID = 0;
    public static Goods tempShopGoods[][] = null;
    private static short curSelGoodsNum = 1;

    private static final String[] EXCHANGE = {"\u5929\u7a7a\u6676\u77f3", "\u7ade\u6280\u70b9\u6570",
            "\u65f6\u7a7a\u8fde\u63a5\u70b9\u6570"};
    public static byte exchange_type = 0;
    private static byte buffLv = 1;
    private static int price = 0;
    private static byte doRes = -1;
    static final byte maxBuffLv_buy = 5;

    private static final byte S_A_IDX = 2;
    private static final byte B_G_IDX = 1;
    private static final byte B_E_IDX = 0;

    private static final String SALE_STR = "Sell";
    private static final String BUY_STR = "Buy";

    static boolean sureDropGood = false;
    static final String[][] roleExp = INFO.roleExp;

    static short[] dlgBlock = null;

    private static Goods[] equips = null;
    static Goods[] mater = new Goods[3];
    static short[] cur_mater_count = new short[3];
    static short[] mater_block = {25, 27, 28};
    public static short[] makeInfo;
    public static short needMoney = 0;

    public static boolean showMakeInfo = false;
    static boolean showMakeAni = false;
    static short[] makeAsc = new short[2];
    static Animation makeAni = null;
    static short makeAniId = 63;
    static short makeHoleAniId = 64;
    static boolean needSelectEquip = false; //是否需要选择装备
    static boolean showSelectEquipInfo = false;

    private static final byte MATERNUM = 20;
    static final short LVUPID = 18;
    static final short LUCKYSTONDID = 19;

    static final short HOLEID = 20;

    static final byte EQUIPINDEX = 0;    //可升级装备

    static final byte good_equip = 0;
    static byte good_index;
    static final byte good_pill = 1;
    static final byte good_other = 2;
    static final byte good_task = 3;
    static final byte page_Main = 0;
    static final byte page_opEquip = 1;
    static final byte page_good = 2;
    static byte page_index;

    public static boolean canDragger;
    //商城

    public static Image zuangshi;

    static final byte showLen = 4;
    static final byte lotteryShopID = 46;

    public static byte page = 0;

    public static final String[] SELINFO = INFO.SELINFO;

    private static short tarFocusPos[] = new short[2];
    private static short curFocusPos[] = new short[2];
    private static short preFocusPos[] = new short[2];
    public static boolean showFocus = true;

    private static final byte MAX_SCROLL_COUNTER = 15;
    private static short[] scroll_counter = new short[15];
    public static byte p_scroll_counter = 0;
    private static byte startScrollTimer = 0;

    static byte broadcastTime = 0;
    static byte broadcastContent = 0;

    public static boolean showBuy = false;
    public static boolean showSuc = false;

    static int showRenyiTimer = 0;

    public static Goods tempGoods[] = null;

    public static final byte GOODS_TYPE_LIST[] = {1, 8, 12, 9};

    public static boolean showExplation = false;

    public static Goods selectedGood = null;

    public static boolean configPill = false;  //配置 药
    public static byte configIndex = 0;

    public static boolean setGoodsShortKey = false; //设置 快捷键
    static byte bufferIndex = 0;

    public static boolean showBufferInfo = false;
    public static boolean showDropGood = false;
    static boolean backFromExp = false;
    /**
     * 技能
     */
    public static byte UI_SKILL_LEN = 4;

    public static boolean showSkillInfo = false;

    public static boolean showSet = false;
    public static boolean showAchieve = false;
    public static boolean showWarehouse = false;
    public static boolean bBack2MM = false;

    public static final byte[] systemBlockID = {5, -6, 7, 8, 9, 12, 13};
    public static final byte[] sigeanniuBlockID = {5, 6, 7, 8};

    public static boolean showPoint = false;

    public static String strTaskInf[][];

    public static boolean showTask = false;

    public static Image imgBossHpBk = null;
    public static Image imgBar = null;
    public static short lastHP = 0;
    public static boolean isHurt = false;

    public static byte cursor_index = 0;
    static byte saveIndex = 0;

    static short D_lv = 0;
    public static boolean isMakeHole = true;
    static boolean noLuckyStone = false;
    static boolean usedLuckyStone = false;
    static int make_needMoney = 0;
    static byte make_rate = 0;
    static Goods luckyStone = null;
    static Goods lvUpStone = null;
    static Goods holeStone = null;

    private static short warehouseIndex = 0;
    public static byte switch_warehouse = 0;
    public static Goods[] warehouseGoods = null;
    static boolean recordGoods = false;    //使用记住道具的功能
    static String[] warehouseInfo = INFO.warehouseInfo;
    static boolean showBuyWarehouse = false;

    private static boolean doThird = false;
    private static boolean canDoLast = false;
    static byte preSEL = 0;
    static byte changeSize = 5;

    static int num = 10;
    static byte difficulty = 0; //难度
    static boolean sureEntFree = false;
    public static boolean bInRegShortCuts = false;
    public static byte preState = -1;

    public static Goods gift[] = null;

    static final String[] typeInfo = INFO.typeInfo;
    static final String[] GoodType = INFO.GoodType;
    static final byte[] needStoneNum = {2, 4, 7, 10};

    static final int lotteryColors[] = {16777215, 65280, 1351906, 16711680};

    static short[] schedule = null; //记录抽奖的情况

    static Goods stone = null;
    static Goods special = null;

    static byte add_NextType = 0;
    static byte add_process = 0;
    static byte add_temp = 0;
    static byte add_NextIndex = 0;
    static byte addOther_Index = -1;
    static Goods receiveGood = null;
    static byte curReceiveGoodIndex = 0;

    public static boolean bInCutover = false;

    public static boolean isShowTips_1;
    public static boolean isShowTips_2;

    public static byte BackTime_2 = 50;
    public static double EXP_multiple = 1.0;
    private static short[] EXP_x = {10, -110, 0};
    private static short[] EXP_y = {-30, -30, -30};
    private static String[] GOLD_explain = {"10000", "30000", "50000"};

    public static void initialize() {
        UIdata.loadUIData("/bin/uiform.bin");
        img_HP = Tools.loadImage("HP");
        img_MP = Tools.loadImage("MP");
        img_EXP = Tools.loadImage("EXP");
        img_SP = Tools.loadImage("SP");
    }

    // 根据总数和每页数量计算总页数
    public static final void initPageInfo(int total, byte everyPage, boolean bCurPage) {
        // Total pages is the ceiling of total / everyPage, e.g. total 13 with everyPage 4 gives 3
        // pages and total 12 gives exactly 3. everyPage must be non-zero, and the result is cast
        // to byte, so totals above 127 pages wrap.
        page_num = (byte) (total / everyPage);
        if ((total % everyPage) != 0) {
            page_num++;
        } else if ((page_Idx - 1) > 0 && (total % everyPage) == 0) {
            page_Idx--;
        }
        // bCurPage runs last, so it overrides the step-back above and always returns to the first
        // page.
        if (bCurPage) {
            page_Idx = 0;
        }
    }

    private static final void drawPageScorlBar_3(Graphics g, short[] rect, short everyPage) {
        if (page_num >= 2) {
            if (huadong == null) {
                huadong = Tools.loadImage("huadong");
            }
            // The row height is cast through byte before it widens to short, so a value above 127
            // wraps to a negative step. For example, rect[3] 200 with everyPage 4 gives 50.
            short unit = (short) (byte) (rect[3] / everyPage);
            // The slider row is cursor_index plus p_Sel_L3 / 4, so four selection steps move the
            // bar by one row.
            g.drawImage(huadong, rect[0], rect[1] + (cursor_index + p_Sel_L3 / 4) * unit, 0);
        }
    }

    private static final void drawPageScorlBar_2(Graphics g, short[] rect, short everyPage, int pageCurCursorLen) {
        // The bar is drawn only when there are at least two pages. A single page has nothing to
        // scroll.
        if (page_num >= 2) {
            if (huadong == null) {
                huadong = Tools.loadImage("huadong");
            }
            short unit = (short) (byte) (rect[3] / everyPage);
            g.drawImage(huadong, rect[0], rect[1] + (cursor_index + pageCurCursorLen) * unit, 0);
        }
    }

    /**
     * The bar height is split by page_num, so the slider marks the current page, not the current
     * row.
     */
    private static final void drawPageScrolBar(Graphics g, short[] rect) {
        if (page_num >= 2) {
            if (huadong == null) {
                huadong = Tools.loadImage("huadong");
            }
            short unit = (short) (byte) (rect[3] / page_num);
            g.drawImage(huadong, rect[0], rect[1] + page_Idx * unit, 0);
        }
    }

    /**
     * There is no page_num >= 2 guard here, so page_num must be non-zero before this is called, or
     * the division throws ArithmeticException. The slider position follows the separate page
     * field, not page_Idx.
     */
    private static final void drawPageScrolBar_4(Graphics g, short[] rect) {
        if (huadong == null) {
            huadong = Tools.loadImage("huadong");
        }
        short unit = (short) (byte) (rect[3] / page_num);
        g.drawImage(huadong, rect[0], rect[1] + page * unit, 0);
    }

    /**
     * Opens the UI layer. It switches the game to state 10, takes the current hero, then builds
     * the first-level form. pFrame_Lev1 indexes LIST_LEV1, so it must be between 0 and 12.
     */
    public static final void into_UI(byte auto_Frame_Lev1, byte auto_Frame_Lev2) {
        // A scene-name tip that is still showing is cleared first, so it does not stay over the
        // menu.
        if (CGame.showSceneName) {
            CGame.resetAutoTips();
        }
        CGame.setState((byte) 10);
        curHero = CGame.curHero;
        initFrame_Lev1(auto_Frame_Lev1, auto_Frame_Lev2);

        tempIdx = 0;

        bInRegShortCuts = false;
    }

    public static final void exit_UI() {
        // Form ids 36, 20 and 32 keep their selection cursors when the UI is left. Every other
        // form has its cursors reset.
        if ((LIST_LEV1[pFrame_Lev1] != 36) &&
                (LIST_LEV1[pFrame_Lev1] != 20) &&
                (LIST_LEV1[pFrame_Lev1] != 32)) {
            resetSel();
        }
    }

    public static final void init_UI() {
        bInRegShortCuts = false;

        curHero = CGame.curHero;

        tempIdx = 0;
    }

    private static void clearTempAsc() {
        tempAsc[0] = 0;
        tempAsc[1] = 0;
    }

    /**
     * Per-frame input handling. The focus animation advances before any key check, so it keeps
     * moving even on frames where key 0 ends the handling early.
     */
    public static void doLogic() {
        doFocus();
        // Any key press restarts the text-scroll counters, so long labels scroll again from their
        // start.
        if (Key.isAnyKeyPressed()) {
            initScrollCounter();
        }
        // While key 0 is pressed, no form logic runs for this frame.
        if (Key.isKeyPressed(0)) {
            return;
        }

        // The switch is on the form id stored in LIST_LEV1, not on the index, so ids with no case
        // do nothing here.
        switch (LIST_LEV1[pFrame_Lev1]) {

            case 0:
                doForm_mainMenu();
                break;

            case 6:
                doForm_Shop();
                break;

            case 9:
                doForm_gift();
                break;

            case 18:
                doForm_SkillShop();
                break;

            case 19:
                doForm_MakeEquip();
                break;

            case 20:
                doForm_makeHole();
                break;

            case 21:
                doform_selectRegion();
                break;

            case 23:
                doForm_petShop();
                break;

            case 27:
                doForm_leftmenu();
                break;

            case 30:
                doForm_SelRole();
                break;

            case 31:
                doForm_warehouse();
                break;

            case 32:
                doForm_Exchange();
                break;

            case 36:
                doForm_Lottery();
                break;

            case 38:
                doForm_tapjoy();
                break;
        }
    }

    /**
     * Draws one frame. The scroll-counter cursor is reset to 0 first, because each scrolling label
     * drawn this frame takes the next slot of scroll_counter.
     */
    public static void paint(Graphics g) {
        p_scroll_counter = 0;
        // In shortcut-registration mode the common UI is drawn after the main menu, not before, so
        // it lies on top of it.
        if (!bInRegShortCuts) {
            drawNomalUI(g);
        }

        switch (LIST_LEV1[pFrame_Lev1]) //当前窗口
        {

            case 0:
                showForm_mainMenu(g);
                if (bInRegShortCuts) {
                    drawNomalUI(g);
                }
                showFocus(g); //显示焦点
                // The back-to-menu prompt clears the screen and returns at once, so the firefly
                // effect is not drawn over it.
                if (bBack2MM) {
                    CGame.cls(g, 0);
                    FontDrawer.drawString(g, "Back to Menu?", 200, 120, 17, 16777215);
                    FontDrawer.drawString(g, "Yes", 0, 240, 36, 16777215);
                    FontDrawer.drawString(g, "Back", 400, 240, 40, 16777215);

                    return;
                }
                break;

            case 6:
                showForm_Shop(g);
                // In the shop, the focus frame is hidden while cur_interface is 2.
                if (2 != cur_interface) {
                    showFocus(g); 				//显示焦点
                }
                break;

            case 9:
                showForm_gift(g);
                break;

            case 18:
                showForm_SkillShop(g);
                showFocus(g); 				//显示焦点
                break;

            case 19:
                showForm_MakeEquip(g);
                showFocus(g);
                break;

            case 20:
                showForm_makeHole(g);
                showFocus(g); 				//显示焦点
                break;

            case 21:
                showform_selectRegion(g);
                break;

            case 23:
                showForm_petShop(g);
                showFocus(g); 				//显示焦点
                break;

            case 27:
                showForm_leftmenu(g);
                showFocus(g); 				//显示焦点
                break;

            case 30:
                showForm_SelRole(g);
                break;

            case 31:
                showForm_warehouse(g);
                break;

            case 32:
                showForm_Exchange(g);
                showFocus(g); 				//显示焦点
                break;

            case 36:
                showForm_Lottery(g);
                break;

            case 38:
                showForm_tapjoy(g);
                // The tapjoy focus is drawn only when none of its tips and no buy tip are showing.
                if (!isShowTips_1 && !isShowTips_2 && !CGame.showBUYtip) {
                    showFocus(g); 				//显示焦点
                }
                break;
        }
        GameEffect.draw_FireFly(g);
    }

    /**
     * Makes UI_Lev1 the current first-level form and moves back to the top interface level. The
     * focus is snapped to its target right away, so no glide animation plays from the old form.
     */
    public static void initFrame_Lev1(byte UI_Lev1, byte UI_Lev2) {
        pFrame_Lev1 = UI_Lev1;
        cur_interface = INTERFACE_LEV1;
        checkTarFocus_Lev1();
        curFocusPos[0] = preFocusPos[0] = tarFocusPos[0];
        curFocusPos[1] = preFocusPos[1] = tarFocusPos[1];
        switch (LIST_LEV1[pFrame_Lev1]) {
            case 0:
                initForm_mainMenu(UI_Lev2);
                break;
            // Form 5 falls through, so the task form also runs the tapjoy initialisation.
            case 5:
                initForm_Task();
                // 继续执行下一分支
            case 38:
                initForm_tapjoy();
                break;
            case 6:
                initForm_Shop();
                break;
            case 9:
                initForm_gift();
                break;
            case 18:
                initForm_SkillShop();
                break;
            case 19:
                initForm_MakeEquip();
                break;
            case 20:
                initForm_makeHole();
                break;
            case 21:
                initform_selectRegion();
                break;
            case 23:
                initForm_petShop();
                break;
            case 27:
                initForm_leftmenu();
                break;
            case 30:
                initForm_SelRole();
                break;
            case 31:
                initForm_warehouse();
                break;
            case 32:
                initForm_Exchange();
                break;
            case 36:
                initForm_Lottery();
                break;
        }
    }

    /**
     * Both cursor rows are cleared before the sub-form init, so each sub-form starts at its first
     * entry.
     */
    public static void initFrame_Lev2(short frame) {
        p_Sel_L2 = 0;
        p_Sel_L3 = 0;
        switch (frame) {
            case 1:
                initForm_porperty();
                break;

            case 2:
                initForm_good();
                break;

            case 5:
                initForm_Task();
                break;

            case 9:
                initForm_gift();
                break;

            case 13:
                initForm_skill();
                break;

            case 27:
                initForm_leftmenu();
                break;

            case 36:
                initForm_Lottery();
                break;
        }
    }

    /**
     * Frame 27 calls the init routine on exit too, so leaving the left menu rebuilds it.
     */
    public static void exitFrame_Lev2(short frame) {
        p_Sel_L2 = 0;
        p_Sel_L3 = 0;
        switch (frame) {
            case 1:
                exitForm_porperty();
                break;

            case 2:
                exitForm_good();
                break;

            case 9:
                exitForm_gift();
                break;

            case 13:
                exitForm_skill();
                break;

            case 21:
                eixtform_selectRegion();
                break;

            case 27:
                initForm_leftmenu();
                break;

            case 31:
                exitForm_warehouse();
                break;

            case 36:
                exitForm_Lottery();
                break;
        }
    }

    //角色信息
    private static final void initForm_mainMenu(byte ui_Lev2) {
        // ui_Lev2 selects the first-level tab and indexes LIST_LEV2[0], so it must be between 0
        // and 4.
        p_Sel_L1 = ui_Lev2;
        initFrame_Lev2((short) LIST_LEV2[0][p_Sel_L1]);
        // 根据系统变量确定各菜单项是否关闭
        for (byte i = 0; i < UI_MENU_CLOSE.length; i++) {
            // Menu entry i is closed when system variable 39 + i equals 1. The indices used run
            // from 39 through 43.
            UI_MENU_CLOSE[i] = (Script.systemVariates[39 + i] == 1);
        }
    }

    private static final void exitForm_mainMenu() {
        resetSel();
    }
}
