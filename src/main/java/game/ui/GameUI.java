/*
 * Runs the in-game menus, shops, crafting, warehouse, lottery, gem store and role-selection
 * screens from static state. initFrame_Lev1 stores a LIST_LEV1 index in pFrame_Lev1, and the form
 * id found there picks the branch in initFrame_Lev1, doLogic and paint. A form is therefore a
 * group of init, do (key handling, once per frame) and show (drawing) methods that share fields.
 * cur_interface is the nesting depth inside a form, and p_Sel_L1 to p_Sel_L9 hold the cursor at
 * each depth, with page_Idx and page_num for paging. Touch handlers post key codes through
 * Key.setKeyPressed, and a focus marker glides toward the target that doFocus computes.
 */
package game.ui;

import game.AchievementRecord;
import game.CGame;
import game.GameEffect;
import game.INFO;
import game.MessageQQ;
import game.Record;
import game.TouchScreen;
import game.font.FontDrawer;
import game.item.Data;
import game.item.Goods;
import game.item.ItemMgr;
import game.item.Skill;
import game.mdl.Animation;
import game.mdl.Map;
import game.object.XEnemy;
import game.object.XHero;
import game.object.XObject;
import game.object.XPet;
import game.object.dActor;
import game.script.Mission;
import game.script.Script;
import game.sound.SoundManager;
import game.util.GameInfo;
import game.util.Key;
import game.util.Tools;
import game.util.dConfig;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 界面
 */
public class GameUI extends dFormID {

    private static final String BAGISFULL = "Your package is full";

    /**
     * Default and selected font colours, 0xFFFFFF and 0xFF0000 written in decimal.
     */
    public static final int DEF_FONT_COLOR = 16777215;
    public static final int SEL_FONT_COLOR = 16711680;

    /**
     * showNotes caps a tooltip's width with the same literal 110.
     */
    public static final byte MAX_NOTE_W = 110;
    public static final byte T_NOTE_U = 0;
    public static final byte T_NOTE_D = 1;

    public static final byte TYPE_SCROLL_LR = 0;
    public static final byte TYPE_SCROLL_UD = 1;

    /**
     * Set from CGame.curHero by into_UI and init_UI. Several methods below still read
     * CGame.curHero directly, so both must refer to the same hero.
     */
    public static XHero curHero;

    /**
     * doFocus maps the values 0 to 8 to checkTarFocus_Lev1 to Lev9. navigateMenu can decrement
     * this when bit 2 of its keys argument is set.
     */
    public static byte cur_interface = 2;            //当前处于第几层的界面

    /**
     * Depth values for cur_interface. initFrame_Lev1 starts every form at INTERFACE_LEV1.
     */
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

    /**
     * Matches the literal 5 that doForm_mainMenu passes to navigateMenu as both count and group
     * length, one per entry of LIST_LEV2[0].
     */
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

    /**
     * Bit values for navigateMenu's keys argument. navigateMenu tests 1 (wrap the cursor), 2 (step
     * cur_interface back), 4 and 16 (clamp) and 8 (turn pages). Callers in this class pass the
     * literal numbers rather than these names.
     */
    private static final byte NM_FLAG_CYC = 1;
    private static final byte NM_FLAG_FWD = 2;
    private static final byte NM_FLAG_CHK = 4;
    private static final byte NM_FLAG_FLP = 8;
    private static final byte NM_FLAG_NONE = 16;
    private static final byte NM_FLAG_WAREHOUSE = 32;

    /**
     * refrashGoodArr adds exchange_type to the same literal 43, so EXCHANGE_STONE, EXCHANGE_ARENA
     * and EXCHANGE_PK select shops 43, 44 and 45.
     */
    private static final byte EXCHAGE_SHOPID = 43;
    private static final byte EXCHANGE_STONE = 0;
    private static final byte EXCHANGE_ARENA = 1;
    private static final byte EXCHANGE_PK = 2;

    /**
     * 页面信息
     */
    public static byte p_Sel_L1 = 0;            //一排 左右 光标  显示层
    /**
     * resetSel clears p_Sel_L1 to p_Sel_L6 together with page_Idx, page and p_Sel_L1_1. p_Sel_L7
     * to p_Sel_L9 keep their values from one form to the next.
     */
    public static byte p_Sel_L2 = 0;            //二排 上下 光标
    public static byte p_Sel_L3 = 0;            //三排 上下 光标
    public static byte p_Sel_L4 = 0;            //四排 上下 光标
    public static byte p_Sel_L5 = 0;            //五排 上下 光标
    public static byte p_Sel_L6 = 0;            //六排 上下 光标
    public static byte p_Sel_L7 = 0;            //七排 上下 光标
    public static byte p_Sel_L8 = 0;            //八排 上下 光标
    public static byte p_Sel_L9 = 0;            //九排 上下 光标

    /**
     * Current page and page count. initPageInfo sets both, and navigateMenu with keys bit 8 moves
     * page_Idx within 0 to page_num - 1.
     */
    public static byte page_Idx = 0;
    public static byte page_num = 0;

    /**
     * Scratch {x, y, w, h} rectangle from UIdata.getBlock, overwritten by many draw methods. Read
     * it only right after the assignment that filled it.
     */
    private static short[] tempBlock = null;

    /**
     * Shared array whose meaning depends on the form: (property, block) pairs on the property
     * page, property deltas on the bag page, and a DEALER_EQUIP row in crafting.
     */
    public static short[] tempArray = null;
    private static short[] tempArray2 = null;

    /**
     * Short-typed cursor used by the hole/upgrade form in place of p_Sel_L1. checkTarFocus_Lev1
     * reads it for form 20.
     */
    public static short p_Sel_L1_1 = 0;

    /**
     * Index into LIST_LEV1. The form id stored there, not this index, picks the form in doLogic,
     * paint and initFrame_Lev1. For example, index 2 maps to form 27 (the left menu) and index 6
     * to form 32 (exchange).
     */
    public static short pFrame_Lev1;

    /**
     * Scratch coordinates and string shared by the draw code; each caller overwrites them before
     * use.
     */
    private static short t_x = 0;
    private static short t_y = 0;
    private static int t_v = 0;
    private static String strTemp = null;

    /**
     * Scratch index reused for navigation results and draw loops. It is a byte, so values above
     * 127 wrap negative when cast.
     */
    public static byte tempIdx = 0;
    private static short tempIdx2 = 0;

    private static Image helpImage;

    /**
     * Form id for each pFrame_Lev1 index (14 entries). Many show methods draw the UIdata frame
     * with the same number as the form; for example, form 6 draws frame 6 and form 19 draws frame
     * 19.
     */
    public static final short[] LIST_LEV1 = {0, 19, 27, 6, 21, 18, 32, 20, 30, 31, 9, 36, 38, 23};

    /**
     * Second-level page ids for each pFrame_Lev1 index. Row 0 lists the main menu tabs (1
     * property, 2 bag, 13 skill, 27 left menu, 16 system). Row 2 gives the page the left menu
     * opens for each helpIndex. checkTarFocus_Lev2 to Lev9 read LIST_LEV2[pFrame_Lev1][p_Sel_L1].
     */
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

    /**
     * Two-entry sequence controller passed to heroAni.drawAction on the property page.
     * clearTempAsc zeroes it when that page opens or closes, so the pose restarts from its first
     * frame.
     */
    private static short[] tempAsc = new short[2];

    /**
     * One flag per main menu tab, loaded from Script.systemVariates[39] onward. A tab whose flag
     * is set is skipped by navigation and drawn with a cover animation.
     */
    public static boolean[] UI_MENU_CLOSE = new boolean[LIST_LEV2[0].length];

    public static byte contex;

    /**
     * hasBuyWareHouse is set by the gem store's warehouse purchase, and the system page's
     * warehouse tab requires it.
     */
    public static boolean hasBuyEXP;
    public static boolean hasBuyHouse;
    public static boolean hasBuyWareHouse;
    /**
     * Starts the short back-button highlight. The show methods count BackTime down each frame and,
     * at 0, clear this flag and restore BackTime to 4.
     */
    public static boolean isBack;

    /**
     * Set when the left menu is entered from the main menu's left-menu tab, so exitForm_leftmenu
     * returns to the main menu instead of only clearing p_Sel_L1.
     */
    static boolean fromMainMenu = false;
    /**
     * Frame countdown for the back highlight; whichever show method reaches 0 puts it back to 4.
     */
    public static byte BackTime = 4;

    /************************************************************

     页面信息 -> 刷新页面

     ************************************************************/

    public static Image beijing;
    /**
     * Images below are loaded lazily by the first draw that needs them and then kept.
     */
    static Image guangbo;
    static Image male;
    static Image famale;
    static Image huadong;
    private static Image lv1;
    private static Image touch;
    public static boolean showGoodInfo;

    public static final String[] LEFT_MENU_STR = INFO.LEFT_MENU_STR;

    /**
     * Used as both count and group length for the left menu, so helpIndex wraps within the menu
     * strings.
     */
    public static final byte LEFT_MENU_LEN = (byte) LEFT_MENU_STR.length;

    /**
     * Cursor in the left menu. doForm_leftmenu copies it into p_Sel_L1, and checkTarFocus_Lev1
     * places the marker from it for form 27.
     */
    public static byte helpIndex = 0;

    /**
     * Set by settings row 5. showForm_mainMenu then draws only the help image and turns the focus
     * marker off.
     */
    public static boolean help;

    static byte showMouseIndex = 0;

    /**
     * Bar images loaded in initialize(). drawBar crops them to the filled width, or the filled
     * height for SP.
     */
    public static Image img_HP;
    public static Image img_MP;
    private static Image img_SP;
    private static Image img_EXP;

    /**
     * Type codes for drawBar; drawNomalUI passes the literals 0 to 3 that match them.
     */
    public static final byte BAR_HP = 0;
    public static final byte BAR_MP = 1;
    public static final byte BAR_EXP = 2;
    public static final byte BAR_SP = 3;

    /**
     * Current x of the scrolling broadcast text. drawBroadcast moves it left one pixel per frame.
     */
    static short localX = 0;

    public static boolean showTaskDesc = false;

    /**
     * Shop index read by initForm_Shop, and also the row of Data.DEALER_SKILL that the skill shop
     * lists.
     */
    public static byte curShopID = 0;
    /**
     * Goods per shop tab: [0] equipment, [1] items and, in the shop form only, [2] the hero's own
     * equipment for selling, which is rebuilt after each sale. The exchange form and the gem store
     * allocate only two rows.
     */
    public static Goods tempShopGoods[][] = null;
    /**
     * Quantity in the shop's buy/sell dialog. Buying keeps it in 1 to 100; selling wraps it
     * between 1 and the stack count.
     */
    private static short curSelGoodsNum = 1;

    /**
     * Currency labels drawn after "Need" and "Have" in the exchange form, indexed by
     * exchange_type.
     */
    private static final String[] EXCHANGE = {"\u5929\u7a7a\u6676\u77f3", "\u7ade\u6280\u70b9\u6570",
            "\u65f6\u7a7a\u8fde\u63a5\u70b9\u6570"};
    /**
     * Picks the currency the exchange form charges (0: the count of good 36, 1: ARENAScore, 2:
     * PKScore) and the shop it lists (43 + exchange_type).
     */
    public static byte exchange_type = 0;
    /**
     * Buff level chosen in the skill shop, kept in 1 to 5 by left and right. price is the skill
     * price times this level.
     */
    private static byte buffLv = 1;
    private static int price = 0;
    /**
     * Result of the last makeBuff call, or -1 when none is pending. After a result, cancel goes to
     * equipment choice when it is 0 and to the skill list otherwise.
     */
    private static byte doRes = -1;
    /**
     * Same bound as the literal 5 in doForm_SkillShop's level clamp.
     */
    static final byte maxBuffLv_buy = 5;

    private static final byte S_A_IDX = 2;
    private static final byte B_G_IDX = 1;
    private static final byte B_E_IDX = 0;

    private static final String SALE_STR = "Sell";
    private static final String BUY_STR = "Buy";

    /**
     * Second step of discarding. The first confirm on the discard row opens the dialog through
     * showDropGood; the next confirm sets this flag, and in that same frame the discard row drops
     * the stack.
     */
    static boolean sureDropGood = false;
    static final String[][] roleExp = INFO.roleExp;

    /**
     * {x, y, w, h} of the dialog box, set by initForm_Save and initForm_Lottery.
     */
    static short[] dlgBlock = null;

    /**
     * Equipment list for the current crafting, skill shop or hole/upgrade step. Crafting fills it
     * with the hero's copies of an equipment material.
     */
    private static Goods[] equips = null;
    /**
     * Three crafting material slots: the material goods, how many of each the hero holds, and the
     * frame 19 blocks where each is drawn.
     */
    static Goods[] mater = new Goods[3];
    static short[] cur_mater_count = new short[3];
    static short[] mater_block = {25, 27, 28};
    /**
     * Recipe from GameInfo.getMakeInfo. Starting at index 1 it holds (material id, count) pairs,
     * with the gold cost last. An id of 100 or more means equipment with id - 100.
     */
    public static short[] makeInfo;
    /**
     * Gold cost of the current recipe, copied from the last makeInfo entry.
     */
    public static short needMoney = 0;

    public static boolean showMakeInfo = false;
    static boolean showMakeAni = false;
    /**
     * Sequence controller for the crafting and hole animations. An animation counts as finished
     * when both entries read 0 after an update.
     */
    static short[] makeAsc = new short[2];
    static Animation makeAni = null;
    /**
     * Action ids in the effect animation: 63 for crafting, 64 for the hole/upgrade step.
     */
    static short makeAniId = 63;
    static short makeHoleAniId = 64;
    static boolean needSelectEquip = false; //是否需要选择装备
    static boolean showSelectEquipInfo = false;

    private static final byte MATERNUM = 20;
    /**
     * Good ids that calculate_Money_rate looks up as the upgrade, lucky and hole stones (it uses
     * the literals 18, 19 and 20).
     */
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

    /**
     * Set when a touch lands on a scroll bar block in the hole/upgrade or region forms.
     */
    public static boolean canDragger;
    //商城

    public static Image zuangshi;

    static final byte showLen = 4;
    /**
     * doForm_Lottery lists shop 46 + p_Sel_L1, which starts at the same base as this constant.
     */
    static final byte lotteryShopID = 46;

    /**
     * Page derived from the cursor each frame (cursor / items per page) by crafting, the skill
     * shop and showEquips, separate from page_Idx.
     */
    public static byte page = 0;

    public static final String[] SELINFO = INFO.SELINFO;

    /**
     * Focus marker target, current and previous positions. showFocus moves the current position
     * half the remaining distance toward the target each frame.
     */
    private static short tarFocusPos[] = new short[2];
    private static short curFocusPos[] = new short[2];
    private static short preFocusPos[] = new short[2];
    public static boolean showFocus = true;

    private static final byte MAX_SCROLL_COUNTER = 15;
    /**
     * One scroll offset per scrolling text in a frame. p_scroll_counter picks the slot and paint
     * resets it to 0, so the nth scrolling text of a frame keeps the nth offset from frame to
     * frame.
     */
    private static short[] scroll_counter = new short[15];
    public static byte p_scroll_counter = 0;
    /**
     * Frames waited before vertical text starts to scroll (20). initScrollCounter resets it
     * whenever a key is pressed.
     */
    private static byte startScrollTimer = 0;

    /**
     * Pass count of the broadcast line (wraps at 4) and the index of the chosen BROADCAST line.
     */
    static byte broadcastTime = 0;
    static byte broadcastContent = 0;

    public static boolean showBuy = false;
    public static boolean showSuc = false;

    /**
     * Frame counter for the help screen's touch hint, which is hidden on every eighth frame.
     */
    static int showRenyiTimer = 0;

    /**
     * The hero's goods of the current tab. It is rebuilt after every action that changes the bag,
     * so indexes into it are only valid until the next rebuild.
     */
    public static Goods tempGoods[] = null;

    /**
     * Type code passed to ItemMgr.getHeroTypeGoods for each bag tab. Entry 0 (code 1) is also used
     * by the skill shop, the warehouse and the hole form.
     */
    public static final byte GOODS_TYPE_LIST[] = {1, 8, 12, 9};

    /**
     * While set, doForm_good handles only the item panel's keys and showForm_good draws the item
     * detail on top.
     */
    public static boolean showExplation = false;

    public static Goods selectedGood = null;

    public static boolean configPill = false;  //配置 药
    /**
     * Row in the shortcut page chooser: 0 and 1 pick a page, 2 cancels.
     */
    public static byte configIndex = 0;

    public static boolean setGoodsShortKey = false; //设置 快捷键
    /**
     * Index of the buff chosen in the item panel, moved with left and right.
     */
    static byte bufferIndex = 0;

    public static boolean showBufferInfo = false;
    public static boolean showDropGood = false;
    /**
     * Set when the item panel closes, so the next cursor move at depth 6 recomputes the removal
     * delta instead of the put-on delta.
     */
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

    /**
     * Rows of the older system menu. A negative entry marks a row that doForm_system skips when
     * moving up or down.
     */
    public static final byte[] systemBlockID = {5, -6, 7, 8, 9, 12, 13};
    public static final byte[] sigeanniuBlockID = {5, 6, 7, 8};

    public static boolean showPoint = false;

    /**
     * Rows of {name, description, reward text}, built by checkTaskInfo or checkTaskInfo2.
     */
    public static String strTaskInf[][];

    public static boolean showTask = false;

    /**
     * lastHP is the HP value drawn while the HP bar drains. While it is above current HP, drawBar
     * paints a white band down to it and lowers it each frame.
     */
    public static Image imgBossHpBk = null;
    public static Image imgBar = null;
    public static short lastHP = 0;
    /**
     * When set, the next drawBar call recomputes the drain step D_lv from the HP just lost.
     */
    public static boolean isHurt = false;

    /**
     * Number of rows scrolled past in lists that scroll by row (bag grid, achievements, tasks).
     */
    public static byte cursor_index = 0;
    /**
     * 0 selects Yes and 1 selects No in the save dialog; initForm_Lottery also clears it.
     */
    static byte saveIndex = 0;

    /**
     * Per-frame HP drain step: a seventh of the HP lost, but at least 5.
     */
    static short D_lv = 0;
    /**
     * True for adding a hole and false for upgrading. Set from row 0 or 1 of the hole form's
     * second menu.
     */
    public static boolean isMakeHole = true;
    static boolean noLuckyStone = false;
    static boolean usedLuckyStone = false;
    static int make_needMoney = 0;
    static byte make_rate = 0;
    static Goods luckyStone = null;
    static Goods lvUpStone = null;
    static Goods holeStone = null;

    private static short warehouseIndex = 0;
    /**
     * 0 opens the bag side (depth 1) and other values open the warehouse side (depth 2). Up and
     * down cycle it through warehouseInfo.
     */
    public static byte switch_warehouse = 0;
    public static Goods[] warehouseGoods = null;
    static boolean recordGoods = false;    //使用记住道具的功能
    static String[] warehouseInfo = INFO.warehouseInfo;
    static boolean showBuyWarehouse = false;

    /**
     * Set when the third entry on the role screen is confirmed after its unlock notice, which
     * switches doForm_SelRole to the record picker.
     */
    private static boolean doThird = false;
    /**
     * True when any saved record has gamePass 3, which relaxes the record check in the picker.
     */
    private static boolean canDoLast = false;
    /**
     * Role cursor before it is copied into p_Sel_L1, so doCImage reruns only when the choice
     * changes.
     */
    static byte preSEL = 0;
    /**
     * Pixels added to the chosen portrait's size; twice this is removed from the other portrait.
     */
    static byte changeSize = 5;

    /**
     * Number drawn on the role screen, set to 10 or 1 by the lock tests in showForm_SelRole; the
     * last test that fires wins.
     */
    static int num = 10;
    /**
     * Free-area difficulty, 0 to 2. Each step adds 30 to the minimum monster level shown.
     */
    static byte difficulty = 0; //难度
    /**
     * Confirmation stage for entering a region: the first confirm sets it and the next confirm
     * travels.
     */
    static boolean sureEntFree = false;
    /**
     * While a shortcut is being bound, paint draws the field HUD over the menu instead of under
     * it, so the shortcut slots show.
     */
    public static boolean bInRegShortCuts = false;
    /**
     * Game state saved before opening a sub-form. A value of 10 means the UI itself was open, so
     * several exits reopen a UI form instead of calling setState.
     */
    public static byte preState = -1;

    public static Goods gift[] = null;

    static final String[] typeInfo = INFO.typeInfo;
    static final String[] GoodType = INFO.GoodType;
    /**
     * Cost in good 36 for each lottery type, indexed by p_Sel_L1.
     */
    static final byte[] needStoneNum = {2, 4, 7, 10};

    /**
     * Bar and label colour for each of the four lottery progress tracks.
     */
    static final int lotteryColors[] = {16777215, 65280, 1351906, 16711680};

    /**
     * The first of the four tracks to reach 200 wins.
     */
    static short[] schedule = null; //记录抽奖的情况

    static Goods stone = null;
    static Goods special = null;

    /**
     * Lottery race state: the random draw that picks a track, the step added, the chosen track,
     * the favoured track (-1 for none) and the prize with its track index.
     */
    static byte add_NextType = 0;
    static byte add_process = 0;
    static byte add_temp = 0;
    static byte add_NextIndex = 0;
    static byte addOther_Index = -1;
    static Goods receiveGood = null;
    static byte curReceiveGoodIndex = 0;

    public static boolean bInCutover = false;

    /**
     * Success popup and "not enough gems" popup of the gem store; while either is shown, paint
     * hides the focus marker.
     */
    public static boolean isShowTips_1;
    public static boolean isShowTips_2;

    /**
     * Frames the lottery prize stays on screen before the form closes (50).
     */
    public static byte BackTime_2 = 50;
    /**
     * EXP rate bought in the gem store. Any value other than 1 makes the HUD show a timer and
     * blocks buying another boost.
     */
    public static double EXP_multiple = 1.0;
    /**
     * Per-option x and y offsets for the info text in the gem store's panels.
     */
    private static short[] EXP_x = {10, -110, 0};
    private static short[] EXP_y = {-30, -30, -30};
    private static String[] GOLD_explain = {"10000", "30000", "50000"};

    /**
     * Loads the UI layout data and the four bar images. It must run before drawNomalUI or drawBar,
     * which read those images' sizes.
     */
    public static void initialize() {
        UIdata.loadUIData("/bin/uiform.bin");
        img_HP = Tools.loadImage("HP");
        img_MP = Tools.loadImage("MP");
        img_EXP = Tools.loadImage("EXP");
        img_SP = Tools.loadImage("SP");
    }

    // 根据总数和每页数量计算总页数
    public static final void initPageInfo(int total, byte everyPage, boolean bCurPage) {
        // page_num is total / everyPage rounded up; for example, 25 items at 12 per page give 2,
        // then 3. When the division is exact and page_Idx is 2 or more, page_Idx steps back one
        // (24 items at 12 per page move page 2 to page 1). bCurPage then forces page 0 regardless.
        page_num = (byte) (total / everyPage);
        if ((total % everyPage) != 0) {
            page_num++;
        } else if ((page_Idx - 1) > 0 && (total % everyPage) == 0) {
            page_Idx--;
        }
        if (bCurPage) {
            page_Idx = 0;
        }
    }

    /**
     * Scroll thumb for row-scrolled grids, drawn only when there are two or more pages. Each step
     * is the rect height / everyPage; the position is cursor_index plus the cursor's row (p_Sel_L3
     * / 4). For example, height 120 with everyPage 5 gives 24 px per row.
     */
    private static final void drawPageScorlBar_3(Graphics g, short[] rect, short everyPage) {
        if (page_num >= 2) {
            if (huadong == null) {
                huadong = Tools.loadImage("huadong");
            }
            // The step passes through a byte cast, so a step above 127 px wraps negative.
            short unit = (short) (byte) (rect[3] / everyPage);
            g.drawImage(huadong, rect[0], rect[1] + (cursor_index + p_Sel_L3 / 4) * unit, 0);
        }
    }

    /**
     * Same thumb, positioned by cursor_index plus the row offset the caller passes in.
     */
    private static final void drawPageScorlBar_2(Graphics g, short[] rect, short everyPage, int pageCurCursorLen) {
        if (page_num >= 2) {
            if (huadong == null) {
                huadong = Tools.loadImage("huadong");
            }
            short unit = (short) (byte) (rect[3] / everyPage);
            g.drawImage(huadong, rect[0], rect[1] + (cursor_index + pageCurCursorLen) * unit, 0);
        }
    }

    /**
     * Thumb for page-based lists. Each step is the rect height / page_num and the thumb sits
     * page_Idx steps down; for example, height 90 over 3 pages gives 30 px per page.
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
     * Page thumb positioned by page rather than page_Idx. Unlike the others it has no page-count
     * check.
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
     * the first-level form. pFrame_Lev1 indexes LIST_LEV1, so it must be between 0 and 13.
     */
    public static final void into_UI(byte auto_Frame_Lev1, byte auto_Frame_Lev2) {
        // Pending automatic tips are cleared only while the scene name banner is showing.
        if (CGame.showSceneName) {
            CGame.resetAutoTips();
        }
        // State 10 is the value that preState is compared against elsewhere to tell that the UI
        // was open.
        CGame.setState((byte) 10);
        curHero = CGame.curHero;
        // tempIdx and bInRegShortCuts are cleared after the form's init runs, so these values
        // override anything the init set.
        initFrame_Lev1(auto_Frame_Lev1, auto_Frame_Lev2);

        tempIdx = 0;

        bInRegShortCuts = false;
    }

    public static final void exit_UI() {
        // Forms 36, 20 and 32 (lottery, hole/upgrade, exchange) keep their cursors on exit; all
        // other forms reset them through resetSel.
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

    public static void doLogic() {
        // The focus target is computed first, from the cursors as the previous frame's input left
        // them. The marker therefore trails input by one frame.
        doFocus();
        // Any key restarts text scrolling, so text moved by input starts again from its first
        // line.
        if (Key.isAnyKeyPressed()) {
            initScrollCounter();
        }
        // A frame in which key code 0 reads as pressed skips all form input.
        if (Key.isKeyPressed(0)) {
            return;
        }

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

    public static void paint(Graphics g) {
        // Reset first so each scrolling text claims the same scroll_counter slot as in the
        // previous frame.
        p_scroll_counter = 0;
        // Normally the field HUD is drawn under the form.
        if (!bInRegShortCuts) {
            drawNomalUI(g);
        }

        switch (LIST_LEV1[pFrame_Lev1]) //当前窗口
        {

            case 0:
                showForm_mainMenu(g);
                // While binding shortcuts the HUD is drawn on top instead, so the shortcut slots
                // show over the menu.
                if (bInRegShortCuts) {
                    drawNomalUI(g);
                }
                showFocus(g); //显示焦点
                // The back-to-menu prompt clears the screen and returns early, skipping the
                // firefly effect.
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
                // The shop's quantity dialog (depth 2) hides the focus marker.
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
                // Any open store popup or the gem dialog hides the focus marker.
                if (!isShowTips_1 && !isShowTips_2 && !CGame.showBUYtip) {
                    showFocus(g); 				//显示焦点
                }
                break;
        }
        GameEffect.draw_FireFly(g);
    }

    /**
     * Switches form: depth goes to 0, the marker jumps onto its target with no glide, then the
     * form's init runs. UI_Lev2 is used only by the main menu, as its starting tab.
     */
    public static void initFrame_Lev1(byte UI_Lev1, byte UI_Lev2) {
        pFrame_Lev1 = UI_Lev1;
        cur_interface = INTERFACE_LEV1;
        // The target is computed before the init, so it uses the cursor values left from before
        // the switch; doFocus corrects it on the next frame and the marker then glides.
        checkTarFocus_Lev1();
        curFocusPos[0] = preFocusPos[0] = tarFocusPos[0];
        curFocusPos[1] = preFocusPos[1] = tarFocusPos[1];
        switch (LIST_LEV1[pFrame_Lev1]) {
            case 0:
                initForm_mainMenu(UI_Lev2);
                break;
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

    public static void initFrame_Lev2(short frame) {
        // Both lower cursors are cleared so a page never starts on a row left by another page.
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
     * Closes the page being left before another one opens. For page 27 this runs the left menu's
     * init rather than an exit.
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
        // Opens on tab ui_Lev2 of LIST_LEV2[0], then reloads the closed-tab flags from system
        // variables 39 to 43.
        p_Sel_L1 = ui_Lev2;
        initFrame_Lev2((short) LIST_LEV2[0][p_Sel_L1]);
        // 根据系统变量确定各菜单项是否关闭
        for (byte i = 0; i < UI_MENU_CLOSE.length; i++) {
            UI_MENU_CLOSE[i] = (Script.systemVariates[39 + i] == 1);
        }
    }

    private static final void exitForm_mainMenu() {
        resetSel();
    }

  /**
   * At depth 0, up and down pick a tab. Cancel leaves to state 3; confirm or right on the
   * left-menu tab switches to form 27; confirm or right on another tab enters it at depth 1. At
   * deeper depths the tab's own handler runs.
   */
  private static final void doForm_mainMenu()
  {
    if (cur_interface == 0)
    {
      if (Key.isKeyPressed(8192))
      {
        exitForm_mainMenu();
        
        CGame.setState((byte)3);
        
        isBack = false;
        return;
      }
      // pFrame_Lev1 2 maps to form 27. fromMainMenu tells the left menu to come back here when it
      // closes.
      if ((Key.isKeyPressed(20480) || Key.isKeyPressed(8)) && 
        (LIST_LEV2[0][p_Sel_L1] == 27))
      {
        cur_interface = 0;
        
        fromMainMenu = true;
        pFrame_Lev1 = 2;
        showMouseIndex = 4;
        checkTaskInfo(); // the left menu's page draws the task list (strTaskInf)
        return;
      }
      
      if (Key.isKeyPressed(20480) || Key.isKeyPressed(8)) {
        cur_interface = 1;
      } else {
        // keys 1 wraps the index within the five tabs.
        tempIdx = (byte)navigateMenu((short)5, (byte)5, (short)p_Sel_L1, 
          (byte)1, (byte)1);
        
        if (p_Sel_L1 != tempIdx) {
          // The key is still pressed in this frame, so each repeated call moves one more step in
          // the same direction until the cursor reaches an open tab.
          while (UI_MENU_CLOSE[tempIdx]) {
            tempIdx = (byte)navigateMenu((short)5, (byte)5, 
              (short)tempIdx, (byte)1, (byte)1);
          }
          // The old page is closed before p_Sel_L1 changes, because both calls compute their page
          // id from p_Sel_L1.
          exitFrame_Lev2((short)LIST_LEV2[0][p_Sel_L1]);
          p_Sel_L1 = ((byte)tempIdx);
          initFrame_Lev2((short)LIST_LEV2[0][p_Sel_L1]);
        }
      }
    } else {
      switch (LIST_LEV2[0][p_Sel_L1]) { 
        case 1: doForm_porperty();
          break;
        case 2: doForm_good();
          break;
        case 13: doForm_skill();
          break;
        case 16: doForm_system2();
          break;
        case 27: doForm_leftmenu();
          break;
        default: 
          break;
        }
      }
  }

  private static final void showForm_mainMenu(Graphics g) {
	  // Help mode draws only the full-screen help image and a touch hint, then returns.
	  if (help) {
          if (null == helpImage) {
        	  helpImage = Tools.loadImage("help");
          }
          if (null == touch) {
        	  touch = Tools.loadImage("touch");
          }
          g.drawImage(helpImage, 0, 0, 0);
          showRenyiTimer++;
          if (showRenyiTimer % 8 != 0) {
        	  g.drawImage(touch, 200, 140, Graphics.BOTTOM | Graphics.HCENTER);
          }
          showFocus = false;
          return;
        }
	  // While a bag item is being bound to a shortcut, nothing on this page is drawn.
	  if (setGoodsShortKey) {
		  return;
	  }
	  if (27 != LIST_LEV2[0][p_Sel_L1]) {
	  switch (LIST_LEV2[0][p_Sel_L1]) {
	  case 1 :
		  showForm_porperty(g);
		  showFocus = true;
		  break;
   	  case 2 :
   		  showForm_good(g);
   		  break;
   	  case 13 :
   		  showForm_skill(g);
   		  break;
   	  case 16 :
   		  showForm_system2(g);
   		  break;
   	  case 27 :
   		  showForm_leftmenu(g);
   		  showFocus = true;
   		  break;
   	  }
	  }
	  // The tab bar (frame 0) is drawn over the page. Tab 2 gets no highlight animation.
	  UIdata.drawFrame(g, (short)0);
	  if(p_Sel_L1 != 2)
	  UIdata.drawSLAni(g, (short)0, (short)(p_Sel_L1 + 2));
	  
      // A cover animation is drawn on each closed tab's block (block index + 2).
      for (byte m = (byte)(UI_MENU_CLOSE.length - 1); m >= 0; m--) {
        if (UI_MENU_CLOSE[m])
        { 
            UIdata.drawUIAniInBlock(g, 7, 7, 
              UIdata.getBlock(0, m + 2));
        }
      }
      if (isBack)
      {
        UIdata.drawSLAni(g, (short)0, (short)7);
        // The back highlight lasts four frames, then clears itself.
        BackTime = (byte)(BackTime - 1); if (BackTime <= 0)
        {
          isBack = false;
          BackTime = 4;
        }
      }
  }

  private static final void initForm_porperty()
  {
    tempArray = null;
    // Pairs of (property index, block id). The first twelve entries form three two-pair groups,
    // each drawn as one text: properties 0/1 and 2/3 as current/max, and the group containing 15
    // as CUREXP * 100 / NEEDEXP percent. Each later pair draws one property; for example, (22, 43)
    // draws property[22] in block 43.
    tempArray = new short[] { 
      1, 34, 
      0, 34, 
      3, 36, 
      2, 36, 
      11, 35, 
      15, 35, 
      22, 43, 
      4, 44, 
      5, 
      48, 
      6, 
      45, 
      7, 
      49, 
      8, 
      46, 
      9, 
      50, 
      10, 
      47, 
      

      14, 51 };
    
    clearTempAsc();
  }

  private static final void exitForm_porperty()
  {
    tempArray = null;
    clearTempAsc();
  }

  private static final void doForm_porperty()
  {
    // Left and right move by one, up and down by two, across a two-column grid of five attributes.
    // keys 6 means stepping before row 0, or pressing cancel, drops back to the tab bar, and a
    // step past the end is undone.
    p_Sel_L2 = ((byte)navigateMenu((short)5, (byte)2, (short)p_Sel_L2, 
      (byte)2, (byte)6));
    
    if (Key.isKeyPressed(20480))
    {
      // The rows are attribute properties 17 to 21. Confirm spends a point on the selected one and
      // shows tip (1, 25) when addPoint refuses.
      if (!curHero.addPoint((byte)(p_Sel_L2 + 17)))
      {
        CGame.initTips((byte)1, (byte)25);
      }
    }
  }

  private static final void showForm_porperty(Graphics g)
  {
    // Draws the hero's pose centred at the bottom of block 2, the five attributes in blocks 38 to
    // 42, the role-specific badges, money, level, and the property rows in the form built by
    // initForm_porperty.
    UIdata.drawFrame(g, (short)1);
    

    tempBlock = UIdata.getBlock(1, 2);
    XHero hero = curHero;
    Animation heroAni = hero.getAnimation();
    heroAni.drawAction(g, dActor.ACTION_MAP_HERO[0][3], tempAsc, 
      tempBlock[0] + (tempBlock[2] >> 1), tempBlock[1] + 
      tempBlock[3] - 10, true);
    
    byte i = 0;
    for (i = 0; i < 5; i = (byte)(i + 1))
    {
      Tools.drawImageNumber(g, curHero.property[(i + 17)] + "", 
        UIdata.getBlock(1, i + 38), 6, (byte)3);
    }
    UIdata.drawUIAniInBlock(g, 7, 
      CGame.curHero.roleIndex == 0 ? 9 : 10, 
      UIdata.getBlock(1, 31));
    UIdata.drawUIAniInBlock(g, 7, 
      CGame.curHero.roleIndex == 0 ? 11 : 12, 
      UIdata.getBlock(1, 32));
    
    Tools.drawImageNumber(g, curHero.money + "", 
      UIdata.getBlock(1, 37), 17, (byte)3);
    
    Tools.drawLV(g, UIdata.getBlock(1, 33), 
      curHero.property[12]);
    short[] temp = null;
    byte c = 3;
    
    strTemp = null;
    switch (cur_interface)
    {
    case 0: 
      // The loop step of 2 together with the extra += 2 inside handles a whole two-pair group in
      // one pass.
      for (i = 0; i < tempArray.length; i = (byte)(i + 2))
      {
        if (i < 12)
        {
          // For example, with property 0 = 80 and property 1 = 120 the first group prints
          // "80/120"; the EXP group prints e.g. 450 * 100 / 900 = "50%".
          strTemp = 
            (tempArray[(i + 2)] == 15 ? curHero.CUREXP * 100 / 
            curHero.NEEDEXP + "%" : 
            curHero.property[tempArray[(i + 2)]] + "/" + 
            curHero.property[tempArray[i]]);
          
          // Skips the group's second pair so the next loop step lands on the next group; the
          // group's block id is read from that second pair.
          i = (byte)(i + 2);
          Tools.drawImageNumber(g, strTemp, 
            UIdata.getBlock(1, tempArray[(i + 1)]), 6, (byte)3);
        }
        else
        {
          strTemp = curHero.property[tempArray[i]] + "";
          Tools.drawImageNumber(g, strTemp, 
            UIdata.getBlock(1, tempArray[(i + 1)]), 6, (byte)3);
        }
      }
      break;
    case 1: 
      // properties affected by the selected attribute are drawn highlighted
      temp = curHero.getExtProAffectInfo((byte)(p_Sel_L2 + 17));
      // At depth 1, rows whose property appears in the affect list for the selected attribute are
      // drawn in colour 1 instead of 3.
      for (i = 0; i < tempArray.length; i = (byte)(i + 2))
      {
        c = 3;
        // The affect list also holds pairs, so only its even entries are compared.
        for (byte n = 0; n < temp.length; n = (byte)(n + 2)) {
          if (tempArray[i] == temp[n])
          {
            c = 1; 
            break;
          }
        }
        if (i < 12)
        {
          strTemp = 
            (tempArray[(i + 2)] == 15 ? curHero.CUREXP * 100 / 
            curHero.NEEDEXP + "%" : 
            curHero.property[tempArray[(i + 2)]] + "/" + 
            curHero.property[tempArray[i]]);
          
          Tools.drawImageNumber(g, strTemp, 
            UIdata.getBlock(1, tempArray[(i + 1)]), 6, (byte)c);
          
          i = (byte)(i + 2);
        }
        else
        {
          strTemp = curHero.property[tempArray[i]] + "";
          Tools.drawImageNumber(g, strTemp, 
            UIdata.getBlock(1, tempArray[(i + 1)]), 6, (byte)c);
        }
      }
      // The attribute cursor is drawn only while property[22] is above 0.
      if (curHero.property[22] > 0) {
        UIdata.drawSLAni(g, (short)1, (short)(p_Sel_L2 + 24));
      }
      break;
    }
    
    strTemp = null;
    tempBlock = null;
  }

  public static final void initForm_good() {
    // Loads the bag tab at p_Sel_L2, which is 0 here because initFrame_Lev2 has just cleared it,
    // with 16 cells per page. tempArray becomes twelve zeros, so the stat column draws plain
    // values until a preview delta fills it.
    tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], 
      curHero);
    initPageInfo(tempGoods.length, (byte)16, true);
    tempArray = new short[12];
    
    tempIdx = 0;
    configPill = false;
    configIndex = 0;
  }

  private static final void exitForm_good()
  {
    tempGoods = null;
    tempArray = null;
  }

//道具界面
  public static final void putOnEquip(Goods equip, byte pos)
  {
    // Equips a good and records on it, in changeProIfputOn, how much each of the first 12
    // properties changed, so putOffEquip can later subtract exactly those amounts. An item already
    // in the slot is removed first. changIngEquip stays raised for the whole swap.
    CGame.changIngEquip = true;
    // Whether HP and MP were full before the change, so they can be refilled after their maximums
    // move.
    boolean tempHP = CGame.curHero.property[0] == 
      CGame.curHero.property[1];
    
    boolean tempMP = CGame.curHero.property[2] == 
      CGame.curHero.property[3];
    
    Goods oldEquip = CGame.curHero.getAGood(
      CGame.curHero.equipKeys[pos]);
    
    // An occupied slot is emptied first, so the snapshot below excludes the old item's bonuses.
    if (oldEquip != null)
    {
      CGame.curHero.setSuitBase(equip);
      putOffEquip(pos);
    }
    // The snapshot is taken before the hero's putOnEquip and subtracted after it, leaving the
    // change per property; for example, attack 100 becoming 115 stores 15.
    equip.changeProIfputOn = new short[12];
    
    for (int n = equip.changeProIfputOn.length - 1; n >= 
      0; n--) {
      equip.changeProIfputOn[n] = 
        CGame.curHero.property[n];
    }
    CGame.curHero.putOnEquip(equip, pos);
    for (int n = equip.changeProIfputOn.length - 1; n >= 
      0; n--)
    {
      equip.changeProIfputOn[n] = 
        ((short)(CGame.curHero.property[n] - 
        equip.changeProIfputOn[n]));
    }
    // Current HP and MP (properties 0 and 2) are kept out of the delta, so removing the item never
    // lowers them through it; putOffEquip caps them at the new maximum instead.
    equip.changeProIfputOn[0] = 0;
    equip.changeProIfputOn[2] = 0;
    CGame.curHero.setSuitInfo(equip);
    if (tempHP == true) {
      CGame.curHero.property[0] = CGame.curHero.property[1];
    }
    if (tempMP == true) {
      CGame.curHero.property[2] = CGame.curHero.property[3];
    }
    CGame.changIngEquip = false;
  }

  /**
   * Removes the item in slot pos and restores properties by subtracting the delta stored when it
   * was put on, discarding whatever the hero's own putOffEquip computed. Current HP and MP are
   * then capped at their maximums. The slot must hold an item, and that item's changeProIfputOn
   * must have been set by putOnEquip.
   */
  public static void putOffEquip(byte pos)
  {
    CGame.changIngEquip = true;
    
    Goods equip = CGame.curHero.getAGood(
      CGame.curHero.equipKeys[pos]);
    
    if (equip.getParts() == 0)
    {
      CGame.curHero.setSuitBase(equip);
    }
    short[] prePro = new short[CGame.curHero.property.length];
    // The snapshot taken before removal is copied back over the hero's own recalculation, so only
    // the stored delta applies; for example, attack 120 with a stored +15 becomes 105.
    System.arraycopy(CGame.curHero.property, 0, prePro, 0, prePro.length);
    
    CGame.curHero.putOffEquip(pos);
    System.arraycopy(prePro, 0, CGame.curHero.property, 0, 
      CGame.curHero.property.length);
    
    for (int n = equip.changeProIfputOn.length - 1; n >= 
      0; n--)
    {
      CGame.curHero.property[n] = 
        ((short)(prePro[n] - equip.changeProIfputOn[n]));
    }
    
    if (CGame.curHero.property[0] > CGame.curHero.property[1]) {
      CGame.curHero.property[0] = CGame.curHero.property[1];
    }
    if (CGame.curHero.property[2] > CGame.curHero.property[3]) {
      CGame.curHero.property[2] = CGame.curHero.property[3];
    }
    CGame.changIngEquip = false;
  }

	/**
	 * Bag page handler. While the item panel or shortcut binding is open, only their keys are
	 * handled. Otherwise cur_interface picks the level: 1 tab choice, 2 item grid, 3 item action
	 * menu, 4 slot choice, 5 equipped slots, 6 equipped item menu, 7 slot choice for a selected
	 * item, 8 shortcut slot.
	 */
	private static final void doForm_good() {
		if (showExplation) {
			// For items with attached buffs, left and right pick one (keys 4 clamps to the buff
			// count) and confirm shows its name note.
			if(selectedGood.good_skills!=null){
				if(Key.isKeyPressed(20480)){
					showBufferInfo = true;
				}
				bufferIndex = (byte)navigateMenu((byte)selectedGood.good_skills.length, (byte) selectedGood.good_skills.length, bufferIndex, (byte)0, (byte)4);
			}
			// Cancel first closes the buff note and only then the panel itself.
			if(Key.isKeyPressed(8192)){
				if(showBufferInfo){
					showBufferInfo = false;
				}
				else{
					Tools.fontOffsetY = 0;
					showExplation = false;
					showFocus = true;//为了控制render
					showBufferInfo = false;
					bufferIndex = 0;
					backFromExp = true;
				}
			}
			return;//目的是显示时,按键失效
		}
		// Shortcut binding for a consumable happens in two steps: first a page (0 or 1, applied
		// live to curShortCutsPage) or row 2 to cancel, then one of six slots where confirm
		// registers the item's key.
		if(configPill){
			if(setGoodsShortKey){
				p_Sel_L9 = (byte)GameUI.navigateMenu((short)6, (byte)6, p_Sel_L9, (byte)0, (byte)4);
				if(Key.isKeyPressed(20480)){
					CGame.curHero.regShortcuts(configIndex, (byte)(p_Sel_L9), selectedGood.key);
					setGoodsShortKey = false;
					bInRegShortCuts = false;
					configPill = false;
				}
				else if(Key.isKeyPressed(8192)){
					configPill = false;
					bInRegShortCuts = false;
					setGoodsShortKey = false;
				}
			}
			else{
				configIndex = (byte)navigateMenu((short)3, (byte)3, configIndex, (byte)3, (byte)4);
				if(configIndex <2)
					curHero.curShortCutsPage = configIndex;
				if(Key.isKeyPressed(20480)){
					if(configIndex == 2) {
						configIndex = 0;
						configPill = false;
					}
					else{
						bInRegShortCuts = true;
						setGoodsShortKey = true;
					}
				}
				else if(Key.isKeyPressed(8192)){
					configPill = false;
					bInRegShortCuts = false;
					setGoodsShortKey = false;
				}
			}
			return;
		}
		else{
			showFocus = true;//普通状态下是显示焦点分块
		}
		switch(cur_interface){
		case 1:
			// Up and down move over the four tabs, reloading the tab's goods and resetting paging.
			// keys 6 lets up from the first tab, or cancel, return to the tab bar.
			tempIdx = (byte)navigateMenu((short) (4), (byte)4, p_Sel_L2, (byte)1, (byte)6);
			if(p_Sel_L2!=tempIdx){
				p_Sel_L2 = tempIdx;
				tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
		        initPageInfo(tempGoods.length,(byte) 16,true);
			}
			else{
				// Enters the grid at cell 0; down enters as well as confirm.
				if(Key.isKeyPressed(20480) || Key.isKeyPressed(2)){
					cur_interface = 2;
					p_Sel_L3=0;
				}
			}
			break;
		case 2:
			int tem_len = tempGoods.length;
			if(page_Idx>0){
				tem_len = tempGoods.length+1;
			}
			// Only tabs 0 and 1 open the action menu; tabs 2 and 3 only show the info panel (see
			// below). The item taken is p_Sel_L3 + cursor_index * 4: the cursor's cell plus four
			// cells for every row scrolled.
			if(Key.isKeyPressed(20480)
					&&p_Sel_L3<tempGoods.length
					&&p_Sel_L3+page_Idx*17<tem_len && tempGoods[p_Sel_L3+page_Idx*16]!=null
					&&p_Sel_L2<(byte)2){
				selectedGood = tempGoods[p_Sel_L3+cursor_index*4];
				cur_interface = 3;
				p_Sel_L4 = 0;
			}
			else if(Key.isKeyPressed(1)){
				// Up moves one row (four cells) while the cursor is below the first row (p_Sel_L3
				// of 4 or more); otherwise it scrolls the list up one row, if it has been
				// scrolled.
				if(p_Sel_L3 -3>0)
					p_Sel_L3-=4;
				else{
					if(cursor_index>0)
						cursor_index--;
				}	
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 1;
			}
			else if(Key.isKeyPressed(2)&&p_Sel_L3+cursor_index*5<tempGoods.length){
				// past the third row the list scrolls instead of the cursor moving
				if(p_Sel_L3/4>2)
					cursor_index++;
				else{
					p_Sel_L3+=4;
				}
			}
						
			// Tabs 2 and 3 open the item info on confirm, indexing by page_Idx * 16.
			if(p_Sel_L2>(byte)1){
				if(Key.isKeyPressed(20480)
						&&p_Sel_L3+page_Idx*16<tempGoods.length && tempGoods[p_Sel_L3+page_Idx*16]!=null)
				{
					selectedGood = tempGoods[p_Sel_L3+page_Idx*16];
					showExplation = true;
				}
			}
			
			break;
		case 3:
			// Action menu: equipment has three rows (equip, info, discard) and consumables four
			// (use, shortcut, info, discard), clamped by keys 4.
			p_Sel_L4 = (byte)GameUI.navigateMenu((p_Sel_L2==0?(short)(3):(short)(4)), (byte)(p_Sel_L2==0?(3):(4)), p_Sel_L4, (byte)1, (byte)4);
			// While the discard dialog is open, cancel closes it and returns to the grid. Confirm
			// sets sureDropGood, and that same key press then reaches the discard row below.
			if(showDropGood){
				if(Key.isKeyPressed(20480)){
					sureDropGood = true;
				}
				else
					if(Key.isKeyPressed(8192)){
					sureDropGood = false;
					showDropGood = false;
					cur_interface = 2;
					break;
				}
			}
			if(Key.isKeyPressed(20480)){
				showFocus = true;
				switch(p_Sel_L4){
				case 0:
					if(p_Sel_L2 == 0){
						// Equipping is refused in abnormal status, or when checkPutOnCon returns a
						// reason index into PUTEQUIP_RES; otherwise the slot picker (depth 7)
						// opens.
						if(CGame.curHero.checkCanNotPutOnEquip()){
							CGame.showTips("You can't change equip in abnormal status");
							break;
						}
						byte con = CGame.curHero.checkPutOnCon(tempGoods[p_Sel_L3+cursor_index*4]);
						if(con!=-1){
							CGame.showTips(CGame.curHero.PUTEQUIP_RES[con]);
						}
						else{
							cur_interface = 7;
							selectedGood = null;
							selectedGood = tempGoods[p_Sel_L3+cursor_index*4];
							// Starting slot by part type: part 0 goes to slot 0, part 2 to slot 3,
							// and other parts to slot 2 if empty, else slot 4 if empty, else slot
							// 1.
							switch(selectedGood.getParts()){
							case 0:
								p_Sel_L8 = 0;
								break;
							case 2:
								p_Sel_L8 = 3;
								break;
							default:
								if(CGame.curHero.equipKeys[2]==-1)
									p_Sel_L8 = 2;
								else if(CGame.curHero.equipKeys[4]==-1)
									p_Sel_L8 = 4;
								else 
									p_Sel_L8 = 1;
								break;
							}
							// tempArray now holds the property changes this item would cause in
							// that slot; showForm_good draws them as arrows in the stat column.
							tempArray = CGame.curHero.getPropertyChangeIfPutOnEquip(selectedGood, p_Sel_L8);
						}
					}
					else if(p_Sel_L2 == 1){
						// Items cannot be used in PK scenes. The tab is reloaded either way and
						// the view returns to the grid.
						if(CGame.isInPkScene){
							CGame.showTips("Current scene is not available");
						}
						else
							curHero.useAItem(tempGoods[p_Sel_L3+page_Idx * 16]);
						tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
				        initPageInfo(tempGoods.length,(byte) 16,true);
						cur_interface = 2;
					}
					break;
				case 1:
					if(p_Sel_L2 == 0){
						selectedGood = tempGoods[p_Sel_L3+cursor_index*4];
						showExplation = true;
					}
					else if(p_Sel_L2 == 1){
						showFocus = false;
						selectedGood = tempGoods[p_Sel_L3+page_Idx * 16];
						configPill = true;//配置快捷栏
					}
					break;
				case 2:
					if(p_Sel_L2 ==0){
						if(!showDropGood){
							showDropGood = true;
						}
						// Drops the whole stack (its counter), refreshes task progress for
						// equipment, and rebuilds the tab. initPageInfo with false keeps the
						// current page unless it has just emptied.
						if(sureDropGood){
							curHero.dropGoods(tempGoods[p_Sel_L3+page_Idx * 16],tempGoods[p_Sel_L3+page_Idx * 16].counter);
							curHero.addAGood_Task();
							
							tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
							initPageInfo(tempGoods.length,(byte) 16,false);
							cur_interface = 2;
							sureDropGood = false;
							showDropGood = false;
						}
					}
					else if(p_Sel_L2 == 1)
					{
						selectedGood = tempGoods[p_Sel_L3+page_Idx * 16];
						showExplation = true;
					}
					break;
				case 3:
					if(p_Sel_L2 ==1){
						if(!showDropGood){
							showDropGood = true;
						}
						if(sureDropGood){
							curHero.dropGoods(tempGoods[p_Sel_L3+page_Idx * 16],tempGoods[p_Sel_L3+page_Idx * 16].counter);
							
							tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
							initPageInfo(tempGoods.length,(byte) 16,false);
							cur_interface = 2;
							sureDropGood = false;
							showDropGood = false;
						}
						
					}
					break;
				}
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 2;
			}
			break;
		case 4:
			// Depth 4 moves between equipment slots with navigateGoodsEquip and recomputes the
			// preview. Confirm equips the item through curHero.putOnEquip and returns to cell 0 of
			// the grid.
			tempIdx = navigateGoodsEquip(p_Sel_L5, (byte)4, false);
			if(p_Sel_L5!=tempIdx){
				p_Sel_L5 = tempIdx;
				tempArray = curHero.getPropertyChangeIfPutOnEquip(tempGoods[p_Sel_L3+page_Idx * 16], p_Sel_L5);
			}
			else if(Key.isKeyPressed(20480)){
				curHero.putOnEquip(tempGoods[p_Sel_L3+page_Idx * 16], p_Sel_L5);
				tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
		        initPageInfo(tempGoods.length,(byte) 16,true);
				cur_interface = 2;
				p_Sel_L3=0;
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 3;
			}
			break;
		case 5:
			// Depth 5 walks the five equipped slots. Confirm on a filled slot opens its menu with
			// the removal delta preloaded.
			p_Sel_L6 = navigateGoodsEquip(p_Sel_L6, (byte)4, false);
			if(Key.isKeyPressed(20480) && curHero.getCurEquip(p_Sel_L6)!=null){
				cur_interface = 6;
				p_Sel_L7=0;
				tempArray = curHero.getPropertyChangeIfPutoffEquip(p_Sel_L6);
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 1;
			}
			break;
		case 6:
			// Row 0 removes the item (refused in abnormal status), row 1 shows its info, row 2
			// closes the menu.
			if(Key.isKeyPressed(20480)){
				if(p_Sel_L7==0){
					if(CGame.curHero.checkCanNotPutOnEquip()){
						CGame.showTips("You can't change equip in abnormal status");
						break;
					}
					putOffEquip(p_Sel_L6);
					tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
			        initPageInfo(tempGoods.length,(byte) 16,true);
					cur_interface = 5;
				}
				else if(p_Sel_L7==1){
					showExplation = true;
					selectedGood = (Goods)curHero.goodsList.get(String.valueOf(curHero.equipKeys[p_Sel_L6]));
				}
				else if(p_Sel_L7==2){
					cur_interface = 5;
				}
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 5;
			}
			else{
				tempIdx = (byte)GameUI.navigateMenu((short)3, (byte)3, p_Sel_L7, (byte)1, (byte)4);
				// Moving the cursor refreshes the preview: after returning from the info panel it
				// shows the removal delta, otherwise the delta of putting nothing into that slot.
				if(tempIdx!=p_Sel_L7){
					p_Sel_L7 = tempIdx;
					if(backFromExp){
						tempArray = curHero.getPropertyChangeIfPutoffEquip(p_Sel_L6);
						backFromExp = false;
					}
					else
						tempArray = curHero.getPropertyChangeIfPutOnEquip(null, p_Sel_L6);
				}
			}
			break;
		case 7:
			if(Key.isKeyPressed(8192)){
				cur_interface = 3;
			}
			else if(Key.isKeyPressed(20480)){
				// Goods accepted by isGoodestGood may be worn only once. If another slot holds the
				// same id, the equip is refused with a tip.
				if(isGoodestGood(selectedGood)){
					boolean canPutOn = true;
					for(byte i=0; i<5; i++){
						Goods temp = CGame.curHero.getAGood(CGame.curHero.equipKeys[i]);
						if(temp!=null&&temp.getKeyPro(Goods.FLAG_ID)==selectedGood.getKeyPro(Goods.FLAG_ID)&&i!=p_Sel_L8){
							canPutOn = false;
							CGame.showTips("You can only equip one of this equipment");
							break;
						}
					}
					if(canPutOn){
						putOnEquip(selectedGood, p_Sel_L8);
						tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
						cur_interface = 2;
					}
				}
				else{
					putOnEquip(selectedGood, p_Sel_L8);
					tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
					cur_interface = 2;
				}
			}
			else{
				// Directions move only between slots allowed for the item's part type, and the
				// preview is recomputed every frame.
				p_Sel_L8 = navigateGoodsEquip(p_Sel_L8, selectedGood.getParts(), true);
				tempArray = CGame.curHero.getPropertyChangeIfPutOnEquip(selectedGood, p_Sel_L8);
			}
			break;
		case 8:
			if(Key.isKeyPressed(8192)){
				cur_interface = 7;
				bInRegShortCuts = false;
			}
			else if(Key.isKeyPressed(20480)){
				cur_interface=3;
				bInRegShortCuts = false;
			}
			else{
				// Two-column grid of six slots, clamped.
				p_Sel_L9 = (byte)navigateMenu((short)6, (byte)2, p_Sel_L9, (byte)2, (byte)4);
			}
			break;
		}
	}

	private static final void showForm_good(Graphics g) {
			// Nothing is drawn while a consumable is being bound; the HUD then shows the shortcut
			// bar instead.
			if(!setGoodsShortKey){
				UIdata.drawFrame(g, (short)2);

				// The stats are properties 4 to 10. In preview levels (7, 4, or 6 on row 0) a
				// nonzero delta draws an up or down arrow and the changed value, floored at 1; for
				// example, 40 with a delta of -45 shows 1.
				for(byte i = 0; i < 7; i++){
					tempIdx = (byte) (i+4);

					short showInfo = tempArray[tempIdx];
					if((cur_interface==7||cur_interface==4||(cur_interface==6&&p_Sel_L7==0))&&showInfo!=0){
						UIdata.drawUIAniInBlock(g, 7, showInfo>0?(4):(5), UIdata.getBlock(2, i+50));
						Tools.drawImageNumber(g, String.valueOf(Math.max(curHero.property[tempIdx]+showInfo, 1)), UIdata.getBlock(2, i+13+30), 6, (showInfo>0?((byte)(1)):((byte)(0))));
					}
					else
						Tools.drawImageNumber(g, String.valueOf(curHero.property[tempIdx]), UIdata.getBlock(2, i+13+30), 6, (byte)(3));
				}
				
				// The tab highlight is drawn at depth 1 and deeper, and the cell highlight at
				// depth 2.
				if(cur_interface>=1){
					UIdata.drawSLAni(g, (short)2, p_Sel_L2+9+10);
				}
	
				if(cur_interface==2){
					UIdata.drawSLAni(g, (short)2, p_Sel_L3+10+13);
				}
				// tempIdx = cursor_index * 4 + i keeps the 16 visible icons in line with the
				// scrolled rows. Counts are drawn on every tab except equipment.
				for(byte i=0; i < 16 && (tempIdx =(byte)( cursor_index*4+i)) < tempGoods.length; ++ i)
				{
					t_x = UIdata.getBlockCenterX(2, i+10+13);
					t_y = UIdata.getBlockCenterY(2, i+10+13);
					CGame.drawPublicIcon(g, tempGoods[tempIdx].getIconID(), t_x, t_y);
					if(tempIdx<tempGoods.length
							&&p_Sel_L2!=0){
						Tools.drawImageNumber(g, String.valueOf(tempGoods[tempIdx].counter), UIdata.getBlock(2, i+10+13), 40, (byte)3);//40:为锚点
					}
				}
	
				if(cur_interface==4){
					UIdata.drawSLAni(g, (short)2, p_Sel_L5+1+14);
				}
	
				if(cur_interface==5){
					UIdata.drawSLAni(g, (short)2, p_Sel_L6+14);
				}
	
				// The five equipped items are drawn in blocks 14 to 18.
				for(byte i = 0; i < 5;++i){
					t_x = UIdata.getBlockCenterX(2, i+14);
					t_y = UIdata.getBlockCenterY(2, i+14);
					Goods tempEquipGoods = curHero.getCurEquip(i);
					if(tempEquipGoods!=null){
						CGame.drawPublicIcon(g, tempEquipGoods.getIconID(), t_x, t_y);
					}
				}
	
				// Depth 6 draws the equipped item's menu (frame 11) centred on its slot.
				if(cur_interface==6){
					t_x = UIdata.getBlockCenterX(2, p_Sel_L6+14);
					t_y = UIdata.getBlockCenterY(2, p_Sel_L6+14);
					UIdata.drawFrameByOffset(g, (short)11, t_x, t_y);
					UIdata.drawSLAni(g, (short)11, p_Sel_L7+1+1, t_x, t_y);
				}
	
				if(cur_interface==3){
					showFocus = true;
					if(!setGoodsShortKey){
						// Moves the focus marker up 16 px for every six cells of p_Sel_L3, the
						// same shift the menu below applies to its own position.
						curFocusPos[1] = (short)(curFocusPos[1] - p_Sel_L3/6*16);
					}
					t_x = UIdata.getBlockCenterX(2, p_Sel_L3+23);
					t_y = UIdata.getBlockCenterY(2, p_Sel_L3+23);
					short tempFmId;
					if(p_Sel_L2==0){
						tempFmId = 10;
					}
					else{
						tempFmId = 12;
					}
					// A consumable's shortcut page chooser uses frame 25, drawn 30 px lower;
					// otherwise the action menu is frame 10 (equipment) or 12.
					if(configPill){
						UIdata.drawFrameByOffset(g, (short)25, t_x, (short)(t_y - p_Sel_L3/6*16 + 30));
						UIdata.drawSLAni(g, (short)25, configIndex+2, t_x, (short)(t_y - p_Sel_L3/6*16 + 30));
					}
					else{
						UIdata.drawFrameByOffset(g, tempFmId, t_x, (short)(t_y - p_Sel_L3/6*16));
						UIdata.drawSLAni(g, tempFmId, p_Sel_L4+2, t_x, (short)(t_y - p_Sel_L3/6*16));
					}
				}
				else if(cur_interface==7){
					// Depth 7 previews the item's icon in the chosen slot.
					t_x = UIdata.getBlockCenterX(2, p_Sel_L8+14);
					t_y = UIdata.getBlockCenterY(2, p_Sel_L8+14);
					CGame.drawPublicIcon(g, tempGoods[p_Sel_L3+page_Idx * 16].getIconID(), t_x, t_y);
				}
				if(cur_interface == 2){
					if(cur_interface!=5
							&&cur_interface !=6
							&&cur_interface!=2){
						UIdata.drawSLAni(g, (short)2, p_Sel_L3+10+13);
					}
					// The scroll thumb counts rows as tempGoods.length / 4 + 1; for example, 10
					// items give 3 rows.
					drawPageScorlBar_3(g, UIdata.getBlock(2, 22+20), (short) (tempGoods.length/4+1));
					
					if(p_Sel_L3+page_Idx * 16<tempGoods.length && tempGoods[p_Sel_L3+page_Idx * 16] != null
							&& !showExplation){
						int fontColor = getColor(tempGoods[p_Sel_L3+page_Idx * 16]);
						if(p_Sel_L3+cursor_index*4<tempGoods.length){
							showNotes(g, tempGoods[p_Sel_L3+cursor_index*4].getDescInfo4Note(),
									UIdata.getBlockCenterX(2, p_Sel_L3+23), UIdata.getBlockY_U(2, p_Sel_L3+23),
									fontColor, -1728053248, 2886668, 20);
						}
					}
				}
		
				if(showExplation){
					showGoodInfo(g,selectedGood);
				}
				
				// The discard dialog uses frame 27 with confirm and cancel icons, and hides the
				// focus marker while shown.
				if(showDropGood){
					showFocus = false;
					UIdata.drawFrame(g, (short)27);
					GameUI.drawTxt(g, "Are you sure to dispose" + (p_Sel_L4 == 2 ? "Equip？" : "物品？"), 27, 2, 17, 0x00ffffff);
					UIdata.drawUIAniInPos(g, 19, 6, UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(27, 3));
					UIdata.drawUIAniInPos(g, 19, 7, UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(27, 4));	
				}
			}
	}

	/**
	 * Draws the item detail in frame 30: the icon, the name coloured by getColor, one socket icon
	 * per hole, then the description. For equipment (type 0) it adds each nonzero apro bonus, and
	 * it adds the text of each learned buff.
	 */
	private static void showGoodInfo(Graphics g, Goods good) {
		short x_c = UIdata.getBlockCenterX(30, 4);
		short y_u = (short) (UIdata.getBlockY_U(30, 4) + 18);
		int fontColor = getColor(good);
		showFocus = false;
		UIdata.drawFrame(g, (short) 30);
		StringBuffer exp = new StringBuffer();
		exp.append(good.getDesc());
		if (good.getKeyPro(Goods.FLAG_TYP) == 0) {
			// apro entries are property bonuses. Positive ones get " + " and negative ones keep
			// their own sign; for example, -3 prints "Name -3".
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
			// fontOffsetY pushes the description 30 px down when socket icons are drawn;
			// drawAutoVScrolStr adds it to the block's top and removes it from its height.
			Tools.fontOffsetY = 30;
		}

		if (good.good_skills != null && good.good_skills.length != 0) {
			exp.append("[C=2][/N]additional status");
			for (int i = 0; i < good.good_skills.length; i++) {
				if (good.good_skills[i] != null && good.good_skills[i].pro[2] != 0) {
					String buffExp = good.good_skills[i].getDesc();
					// The buff description's first capital "L" is replaced by the effect value for
					// the buff's level, getAffVal(pro[2] - 1); at level 3 that is getAffVal(2).
					// Buffs with level 0 are left out.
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

		// The selected buff gets a green box, and a note above it shows the buff's name.
		if (showBufferInfo) {
			g.setColor(0x00ff00);
			g.drawRect(t_x + bufferIndex * 40 - 9, t_y + 11, 17, 17);
			showNotes(g, good.good_skills[bufferIndex].getName(false), (short) (t_x + bufferIndex * 40),
					(short) (t_y + 10), 1351906, -1728053248, 2886668, 20);
		}

		drawTxt(g, exp.toString(), 30, 4, 17, 0x00ffffff);

		// Cleared so later text is not shifted.
		Tools.fontOffsetY = 0;

	}

	/**
	 * Name colour by rank. Goods accepted by isGoodestGood are orange at level 11 or above and
	 * gold below. Otherwise, three holes are red at level 11 or above and purple below; two holes
	 * blue, one green, none white.
	 */
	public static int getColor(Goods good) {
		int fontColor = 0xffffff;// 白色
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

	/**
	 * True for ids 70, 71, 80 and 110 to 114. The gift and gem store relic sets are built from 70,
	 * 71 and 80.
	 */
	public static boolean isGoodestGood(Goods good) {
		return good.getKeyPro(Goods.FLAG_ID) == 70
				|| good.getKeyPro(Goods.FLAG_ID) == 71 || good.getKeyPro(Goods.FLAG_ID) == 80
				|| good.getKeyPro(Goods.FLAG_ID) >= 110 && good.getKeyPro(Goods.FLAG_ID) <= 114;
	}

	public static void showNotes(Graphics g, String info, short x, short y, int fontColor, int bgColor, int boderColor,
			int anchor) {
		// Draws a tooltip above (x, y). Its width is the text width + 8, minus the markup's width
		// when "[C=2]" is present, capped at 110. Its height adds 12 px per 110 px of uncapped
		// width, plus 10. For example, a 150 px string gives width 110 and height (158 / 110 + 1)
		// * 12 + 10 = 34.
		short t_w = (short) (FontDrawer.stringWidth(info) + 8);
		// stringWidth counts the colour tags as text, so their width is taken back off.
		if (info.indexOf("[C=2]") != -1) {
			t_w -= FontDrawer.stringWidth("[C=2][/C]");
		}

		short t_h = (short) ((t_w / 110 + 1) * 12 + 10);
		if (t_w > 110)
			t_w = 110;
		short centerX = (short) (x - (t_w >> 1));
		short t_x = (short) (x - t_w / 2);
		short t_y = (short) (y - t_h - 7);
		short[] bgBlock = { t_x, t_y, t_w, t_h };
		// The box is drawn at (x - w / 2, y - h - 7), with the note image's bottom edge at y + 5.
		Tools.OPEN_STEP = 4;
		Tools.winDraw(g, bgBlock, bgColor);
		g.drawImage(Tools.imgNote, x, y + 5, Graphics.HCENTER | Graphics.BOTTOM);
		Tools.drawBlockString(g, info, (short) 0, new short[] { (short) (t_x + 8), (short) (t_y + 6), t_w, (short) (t_h + 3) },
				fontColor, anchor, false);

	}

	private final static void initForm_skill() {

		// The shortcut page cursor starts on the hero's current page.
		UI_SKILL_LEN = (byte) curHero.skill_List.length;
		p_Sel_L4 = curHero.curShortCutsPage;
		p_Sel_L5 = 0;
	}

	private final static void exitForm_skill() {
		strTemp = null;
	}

	/**
	 * Skill page handler. Depth 1 moves across the skill grid; depth 2 is the action menu (level
	 * up, bind, info, back); depth 3 picks a shortcut page; depth 8 picks the slot. While the info
	 * overlay is open, cancel only closes it.
	 */
	private final static void doForm_skill() {
		if (showSkillInfo) {
			if (Key.isKeyPressed(8192))
				showSkillInfo = false;
		} else {
			switch (cur_interface) {
			case 1:
				showFocus = true;
				// navigateSkill follows a fixed neighbour table, and cancel returns to the tab
				// bar.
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
				p_Sel_L3 = (byte) navigateMenu((short) 4, (byte) 4, p_Sel_L3, (byte) 1, (byte) 4);
				if (Key.isKeyPressed(20480)) {
					switch (p_Sel_L3) {
					case 0:/* 升级 */
						// levelUP returns an index into lvUPInfo, which is shown as the tip.
						byte lvInfo = CGame.curHero.skill_List[p_Sel_L2].levelUP(p_Sel_L2);
						CGame.showTips(CGame.curHero.skill_List[p_Sel_L2].lvUPInfo[lvInfo]);
						break;
					case 1:/* 注册 */
						short[] pro = CGame.curHero.skill_List[p_Sel_L2].pro;
						Skill skill = CGame.curHero.skill_List[p_Sel_L2];
						// Only learned skills (pro[2] of at least 1) can be bound, and never those
						// of detail type 2.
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
				if (Key.isKeyPressed(8192)) {
					cur_interface = 2;
					break;
				}
				if (Key.isKeyPressed(20480)) {
					// Row 2 of the page chooser backs out. Rows 0 and 1 go to slot choice, with
					// the HUD drawn on top.
					if (p_Sel_L4 == 2) {
						cur_interface = 2;
						showFocus = false;
						break;
					} else {
						showFocus = true;
						cur_interface = 8;
						bInRegShortCuts = true;
					}
					break;
				}
				p_Sel_L4 = (byte) navigateMenu((short) 3, (byte) 3, p_Sel_L4, (byte) 1, (byte) 4);
				// Rows 0 and 1 switch the shortcut bar live as the cursor moves.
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
					curHero.regShortcuts(curHero.curShortCutsPage, p_Sel_L5, p_Sel_L2,
							CGame.curHero.skill_List[p_Sel_L2]);
					cur_interface = 1;
					bInRegShortCuts = false;
					break;
				}
				p_Sel_L5 = (byte) navigateMenu((short) 6, (byte) 6, p_Sel_L5, (byte) 0, (byte) 4);
				break;

			// Cancel or up leaves without binding. Confirm binds the skill at p_Sel_L2 to slot
			// p_Sel_L9 of the current page, then returns to the grid.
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
		// Frame 13 or 35 by role, but icon positions are read from frame 13 for both. Each skill
		// sits in block 24 + index.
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
					if (pro[2] < 1) {
						tempBlock = UIdata.getBlock(13, i + 24);
						// 0x50000000 is an ARGB fill: translucent black over an unlearned skill's
						// icon.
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
				// The selected skill's name and description share one text block.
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
				// The depth-2 and depth-3 menus are drawn centred on the selected icon, with
				// frames 14 and 25.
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

			// The info overlay (frame 9) hides the focus marker.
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

	/**
	 * Older system page handler: back-to-menu prompt, warehouse purchase prompt, and achievement
	 * list and detail levels.
	 */
	private final static void doForm_system() {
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
						preState = CGame.gameState;
						// The warehouse needs purchase flag isBuyLevel[0] and system variable 44
						// of at least 1. isBuyLevel[7] then decides between opening index 9 (form
						// 31) and the buy prompt.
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
				// Up and down skip rows whose systemBlockID is negative and stop at both ends;
				// moving up from row 2 passes row 1 (-6) and lands on row 0.
				if (Key.isKeyPressed(1))
					do {
						p_Sel_L2 = (p_Sel_L2 - 1 < 0) ? 0 : --p_Sel_L2;
					} while (systemBlockID[p_Sel_L2] < 0);
				if (Key.isKeyPressed(2))
					do {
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
				// Seven achievements per page. Confirm opens the detail only for an entry that
				// exists.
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
				// A reward can be claimed once: finished[n][0] must be set and finished[n][1] not
				// yet set.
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

    /**
     * System page for main menu tab 16. At depth 1, p_Sel_L2 picks the view (settings,
     * achievements, warehouse, tasks); depth 2 scrolls the achievement or settings list; 3 and 4
     * are the task lists; 5 and 6 move goods between bag and warehouse.
     */
    private static final void doForm_system2() {
        switch (cur_interface) {
            case 1:
                // Cancel at depth 1 returns to the tab bar on the settings view.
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
                        doForm_Task2(); // the page's own list; doForm_Task moved the tab cursor to Storage
                        break;
                }
                break;
            case 2:
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 1;
                }
				// Up moves the row cursor, and scrolls the seven-row window only from the top row.
				// Down scrolls once the cursor is on row 6 while more achievements remain; with 10
				// achievements cursor_index can reach 3.
				if (Key.isKeyPressed(1)) {// 上
					if (p_Sel_L3 == 0 && cursor_index > 0) {
						cursor_index--;
					} else {
						p_Sel_L3 = (byte) (p_Sel_L3 - 1 < 0 ? 0 : p_Sel_L3 - 1);
					}
				}
				if (Key.isKeyPressed(2)) {// 下
					if ((cursor_index < AchievementRecord.ach_num - 7) && (p_Sel_L3 == 6)) {
						cursor_index++;
					}
					if (p_Sel_L3 < 6) {
						p_Sel_L3++;
					}
				}
                // Confirm acts on the settings row. Rows 1 to 4 write fixed volumes of 0, 50 or
                // 100, and row 5 turns on help. Only while the settings are shown: the achievements'
                // rows share this state, and their row 0 was taken as "Main menu".
                if (showSet && Key.isKeyPressed(20480)) {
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
						case 6: // the save dialog (GST_GAME_SAVE), back to this menu after
							CGame.preState = CGame.gameState;
							CGame.setState(CGame.GST_GAME_SAVE);
							break;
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
					if (p_Sel_L5 == 0 && cursor_index > 0) {
						cursor_index--;
					} else {
						p_Sel_L5 = (byte) (p_Sel_L5 - 1 < 0 ? 0 : p_Sel_L5 - 1);
					}
				}
				if (Key.isKeyPressed(2)) {// 下
					// Same scrolling for the six-row task list; with 9 tasks the window scrolls up
					// to 3 rows.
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
				// TouchScreen.cangku picks the direction. When set, confirm moves the selected
				// warehouse good into the bag. When clear, it stores a bag good through recordGood
				// and removes it from the bag by key.
				if(TouchScreen.cangku){
					if (Key.isKeyPressed(20480) && p_Sel_L7 < warehouseGoods.length && warehouseGoods[p_Sel_L7+page_Idx*12]!=null) {
                        XHero.warehouseGoodsList.remove(String.valueOf(warehouseGoods[p_Sel_L7+page_Idx*12].key));
						curHero.addGoods(warehouseGoods[p_Sel_L7+page_Idx*12], (short)(byte)warehouseGoods[p_Sel_L7+page_Idx*12].counter);
                        initGoods(p_Sel_L6);
                    }
					break;
				}
                // The selected good is p_Sel_L7 plus 12 per page.
                if (Key.isKeyPressed(20480) && p_Sel_L7 < tempGoods.length && p_Sel_L7 + page_Idx * 12 < tempGoods.length && tempGoods[p_Sel_L7+page_Idx*12]!=null) {
                    CGame.curHero.recordGood(tempGoods[p_Sel_L7+page_Idx*12], tempGoods[p_Sel_L7+page_Idx*12].counter);
                    curHero.goodsList.remove(String.valueOf(tempGoods[p_Sel_L7+page_Idx*12].key));
					// Storing equipment (type 0) also refreshes task progress.
					if(tempGoods[p_Sel_L7+page_Idx*12].getKeyPro(Goods.FLAG_TYP)==0){
						curHero.addAGood_Task();
					}
					initGoods(p_Sel_L6);
                }
                break;
			}
        }
    }

    /**
     * Draws frame 16 with the tab strip (frame 37), then the view for the current depth. At depth
     * 1 the view also sets the show flags that doForm_system2 and checkTarFocus_Lev3 read, so
     * drawing must run before the next frame's input.
     */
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
						 // Without hasBuyWareHouse it draws the activation notice and hides the
						 // marker. Otherwise both goods lists are reloaded every frame through
						 // initGoods(0).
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
						initGoods((byte)0);
						UIdata.drawFrame(g, (short) 31);
                        UIdata.drawSLAni(g, (short) 31, 29);
                        UIdata.drawSLAni(g, (short) 31, 6);
						UIdata.drawFrame(g, (short) 37);
                        UIdata.drawSLAni(g, (short) 37, 3);
						byte goodsCount = 12;
						for (byte i = 0; i < goodsCount; i++) {
                            // Paging applies only to the active side: the bag follows page_Idx at
                            // depth 1 and the warehouse at depth 2, and the other side shows its
                            // first 12.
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
                        // The task list is rebuilt every frame at depth 1 with p_Sel_L4 forced to
                        // 0, so it always shows active tasks.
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
                        // Seven rows starting at cursor_index. ach_desc holds three strings per
                        // achievement, so entry n starts at n * 3 and its description is at n * 3
                        // + 1.
                        drawTxt(g, AchievementRecord.ach_desc[(cursor_index + i) * 3] + (AchievementRecord.achievement_finished[cursor_index + i][0] ? "(DONE)" : ""), 3, i + 21, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                    }
                    tempBlock = UIdata.getBlock(3, 30);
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
                    // Six rows from cursor_index. The detail combines the description and reward
                    // of row cursor_index + p_Sel_L5.
                    drawTxt(g, strTaskInf[cursor_index + i][0], 5, i + 22, Graphics.LEFT | Graphics.TOP, 0xffffff);
                }
                tempBlock = UIdata.getBlock(5, 31);
				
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
                    // cur_interface is 5 here, so the bag grid pages by page_Idx while the
                    // warehouse grid, which pages only at depth 2, shows its first 12.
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
                break;
			}
            case 6:
                UIdata.drawFrame(g, (short) 31);
                UIdata.drawSLAni(g, (short) 31, p_Sel_L6 + 29);
                UIdata.drawSLAni(g, (short) 31, p_Sel_L6 + 6); 
                UIdata.drawFrame(g, (short) 37);
                UIdata.drawSLAni(g, (short) 37, 3);
				// The cell cursor follows the side that cangku picks: warehouse blocks from 9 or
				// bag blocks from 32.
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
				// The tooltip describes the good under the cursor on the same side.
				if(!TouchScreen.cangku){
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
        g.drawRect(tempBlock[0], tempBlock[1], tempBlock[2], tempBlock[3]);
        // Volume bars fill width * volume / 100; a 60 px block at volume 50 fills 30 px.
        g.fillRect(tempBlock[0], tempBlock[1], tempBlock[2] * SoundManager.volumeMusic / 100, tempBlock[3]);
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
                drawTxt(g, AchievementRecord.ach_desc[(p_Sel_L3 + page_Idx * 7) * 3], 4, 9, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                drawTxt(g, AchievementRecord.ach_desc[(p_Sel_L3 + page_Idx * 7) * 3 + 1], 4, 10, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                drawTxt(g, AchievementRecord.ach_desc[(p_Sel_L3 + page_Idx * 7) * 3 + 2], 4, 11, Graphics.HCENTER | Graphics.TOP, 0xffffff);
                if (AchievementRecord.achievement_finished[p_Sel_L3 + page_Idx * 7][0] && (!AchievementRecord.achievement_finished[p_Sel_L3 + page_Idx * 7][1])) {
                    UIdata.drawUIAniInPos(g, 4, 12, UIdata.getBlockCenterX(4, 13), UIdata.getBlockCenterY(4, 13));
                }
                break;
        }
		
			// Warehouse purchase prompt drawn over the page.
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
        // Resets the save dialog to Yes and sets its box to x 30, y 96, 340 by 48.
        dlgBlock = new short[]{30, 96, 340, 48};
    }

    public static void exitForm_Save() {
    }

    public static void doForm_Save() {
        // Up or down toggles between Yes and No.
        if (Key.isKeyPressed(1) || Key.isKeyPressed(2)) {
            saveIndex++;
            saveIndex %= 2;
        }
        // Confirm on Yes writes the record and marks that one exists. Any confirm or cancel then
        // returns to CGame.preState.
        if (Key.isKeyPressed(20480)) {
            if (saveIndex == 0) {
                CGame.record();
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
			// Text is drawn only once winDraw reports the box has finished opening; the selected
			// row is red.
			if (Tools.winDraw(g, dlgBlock, 0x95151E4A)) {
				FontDrawer.drawString(g, "Save or not?", 200, dlgBlock[1] + 3, Graphics.HCENTER | Graphics.TOP, 0xffffff);
				FontDrawer.drawString(g, "Yes", 200, dlgBlock[1] + 12 + 5, Graphics.HCENTER | Graphics.TOP, (saveIndex == 0) ? 0xFF0000 : 0xffffff);
				FontDrawer.drawString(g, "No", 200, dlgBlock[1] + 24 + 10, Graphics.HCENTER | Graphics.TOP, (saveIndex == 1) ? 0xFF0000 : otherColor);
		}
		}

    public static void  pointSave(int x, int y) {
        // Touch: tapping the selected row posts the confirm key, and tapping the other row only
        // selects it.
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

	private static final void initForm_MakeEquip() {
		p_Sel_L1 = 0;
		page = 0;
		tempArray = null;
		makeInfo = null;

		// The recipe list comes from Data.DEALER_EQUIP[2] (p_Sel_L1 is 0 here), ten per page, and
		// the first recipe is loaded at once.
		tempArray = Data.DEALER_EQUIP[p_Sel_L1 + 2];
		initPageInfo(tempArray.length, (byte) 10, true);
		initSelectGood();
		showFocus = true;
	}

	public static final void initSelectGood() {

		// Creates the product for the selected recipe and fills the three material slots from
		// makeInfo.
		selectedGood = ItemMgr.createGoods((short) 0,
				tempArray[p_Sel_L1 + page_Idx * 16], (byte) 0, true);
		
		makeInfo = GameInfo.getMakeInfo(selectedGood.getID());

		// The loop stops before the final gold entry; i >> 1 maps entries 1, 3 and 5 to slots 0, 1
		// and 2.
		for (int i = 1; i < makeInfo.length - 1; i += 2) {
			// Equipment materials are counted by how many copies the hero carries, and equips
			// keeps that list for the craft; for example, entry 112 needs equipment 12. Item
			// materials are counted by stack size.
			if (makeInfo[i] >= 100) {
				mater[i >> 1] = ItemMgr.createGoods((short) 0,
						(short) (makeInfo[i] - 100), (byte) 0, true);

				equips = CGame.curHero.getGoods(makeInfo[i] - 100, (byte) 0);
				if (equips == null || equips.length == 0)
					cur_mater_count[i >> 1] = 0;
				else
					cur_mater_count[i >> 1] = (short) equips.length;
			} else {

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

	private static final void exitForm_MakeEquip() {
		tempArray = null;
		makeAni = null;
		page = 0;
		equips = null;
		resetSel();

	}

	/**
	 * Clears cursors L1 to L6, p_Sel_L1_1 and both page values, and turns the focus marker back
	 * on.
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

	/**
	 * Crafting levels: 0 recipe list, 1 action menu (info, make, back), 2 confirmation, 3 making
	 * animation and result, 4 item info, 5 choosing which equipment to consume when more than one
	 * qualifies.
	 */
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
 
			// Five-column grid: up and down move by 5, and keys 16 clamps within the recipe count.
			tempIdx = (byte) (navigateMenu((short) (byte) tempArray.length,
					(byte) 5, p_Sel_L1, (byte) 2, (byte) 16));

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
					// Makeable only when each slot holds at least its count (makeInfo[i * 2 + 2])
					// and the hero's gold covers needMoney.
					for (int i = 0; i < mater.length; i++) {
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
						// The recipe is reloaded so equips matches the first material. With
						// several qualifying items the player picks one at depth 5; otherwise the
						// only one is used.
						initSelectGood();
						if (makeInfo[1] >= 100) {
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
				// The effect animation is fetched once and reused; the craft is applied by
				// showForm_MakeEquip when the animation ends.
				showMakeAni = true;
				if (makeAni == null) {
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
			// Keys count only after the animation has finished. Cancel returns to the list and
			// confirm shows the item info.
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
			// While showSelectEquipInfo is clear, confirm takes equips[p_Sel_L6] as the first
			// material and goes to confirmation. The list navigation below runs only while it is
			// set.
			if (!showSelectEquipInfo) {
				if (Key.isKeyPressed(20480)) {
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

	public static final void show_beijing(Graphics g) {
		// 获取贴图
		if (beijing == null) {
			beijing = Tools.loadImage("beijing");
		}
		g.drawImage(beijing, 0, 0, 0);
	}

	/**
	 * Draws the recipe grid for page p_Sel_L1 / 10, the dimmed product icon, each material with
	 * its needed count (colour 5 when short, 3 when enough), the gold cost and a text list. Each
	 * level adds its dialog. The crafting itself also happens here, when the animation ends.
	 */
	private static final void showForm_MakeEquip(Graphics g) {
		CGame.cls(g, 0);
		show_beijing(g);

		UIdata.drawFrame(g, (short) 19);
		UIdata.drawSLAni(g, (short) 19, p_Sel_L1 % 10 + 9);
		// show sel
		showBack(g, isBack, (short) 19, 33);
		// page is derived from the cursor on every frame.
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
			// The product is dimmed because it is not owned yet.
			Tools.fillPolygon(g, tempBlock[0] + 1, tempBlock[1] + 1, tempBlock[2] - 2,
					tempBlock[3] - 2, 0x50000000);

			for (i = 0; i < mater.length; i++) {
				t_x = UIdata.getBlockCenterX(19, mater_block[i]);
				t_y = UIdata.getBlockCenterY(19, mater_block[i]);
				CGame.drawPublicIcon(g, mater[i].getIconID(), t_x, t_y);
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
		if (p_Sel_L1 < tempArray.length) {
			// show infr
			StringBuffer info = new StringBuffer();
			t_x = UIdata.getBlockCenterX(30, 2);
			t_y = UIdata.getBlockCenterY(30, 2);

			t_y += 10;

			// The material list marks each line [C=2] when short and [C=1] when enough, with the
			// gold line last.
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
					// When the animation finishes, the craft is applied once: holes and buffs are
					// rolled, materials and gold are removed, the product is added and the game is
					// saved. Clearing showMakeAni stops it from repeating.
					if (makeAsc[0] == 0 && makeAsc[1] == 0) {
						selectedGood.creatRHole_Buffer();
						int addEff = 0;
						// add mater value
						for (j = 0; j < mater.length; j++) {
							// if is equip
							if (mater[j]
									.getKeyPro(Goods.FLAG_TYP) == 0) {
								CGame.curHero.dropGoods(
										equips[p_Sel_L6],
										(short) (byte) makeInfo[(j << 1) + 2]);
								// The bonus comes from the consumed equipment: half its level plus
								// its holes; level 8 with 2 holes gives 6.
								addEff = (equips[p_Sel_L6].getLv() >> 1)
										+ equips[p_Sel_L6].hole;
							} else {
								CGame.curHero.dropGoods(mater[j],
										(short) makeInfo[(j << 1) + 2]);
							}
						}
						// A bonus of 5 or more becomes (bonus - 5) + Tools.random(bonus - 5); a
						// bonus of 6 gives 1 plus Tools.random(1).
						if (addEff >= 5) {
							addEff = addEff - 5 + Tools.random(addEff - 5);
						}

						CGame.curHero.addMoney(-needMoney);

						// The bonus is added only to the product's nonzero apro entries among the
						// first 12.
						for (byte k = 0; k < 12; k++) {
							if (selectedGood.apro[k] != 0) {

								selectedGood.apro[k] += addEff;
							}
						}

						CGame.curHero.addGoods(selectedGood, (short) 1);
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

	/**
	 * Draws the equipment picker (frame 29) for the page containing index, ten per page, and sets
	 * both page and page_Idx from it. When the back highlight ends here, it also posts the cancel
	 * key.
	 */
	public static void showEquips(Graphics g, short index) {

		show_beijing(g);
		UIdata.drawFrame(g, (short) 29);
		UIdata.drawSLAni(g, (short) 29, 3 + index % 10);
		// show sel
		if (isBack) {
			UIdata.drawSLAni(g, (short) 29, 18);
			BackTime--;
			if (BackTime <= 0) {
				isBack = false;
				BackTime = 4;
				Key.setKeyPressed(8192);
				p_Sel_L1 = 0;
			}
		}
		page = (byte) (index / 10);
		page_Idx = page;

		drawPageScrolBar(g, UIdata.getBlock(29, 17));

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

	/**
	 * Returning to the main menu reopens it on tab 3 (the left-menu tab) and rereads the
	 * closed-tab flags.
	 */
	private static final void exitForm_leftmenu() {
		if (fromMainMenu) {
			p_Sel_L1 = 3;
			pFrame_Lev1 = 0;
			initFrame_Lev2(LIST_LEV2[0][p_Sel_L1]);
			for (byte i = 0; i < UI_MENU_CLOSE.length; i++) {
				UI_MENU_CLOSE[i] = Script.systemVariates[i + 39] == 1;
			}
			fromMainMenu = false;
		} else {

			p_Sel_L1 = 0;
		}
	}

	/**
	 * Depth 0 is the left menu list. Cancel leaves to state 3, or back to the main menu when
	 * entered from there. Confirm runs the row's action: row 0 opens the task page, rows 1 to 4
	 * open into_Msg dialogs 2 to 5 (row 2 is refused at level 200 or above), row 5 switches to
	 * index 10 (form 9) and row 6 opens the exchange form.
	 */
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

			// helpIndex wraps within the menu and is mirrored into p_Sel_L1.
			helpIndex = (byte) (navigateMenu(LEFT_MENU_LEN, LEFT_MENU_LEN,
					helpIndex, (byte) 1, (byte) 1));
			p_Sel_L1 = helpIndex;
			break;
		default:
			// Deeper levels belong to the page from LIST_LEV2[2], where every row maps to 5, the
			// task page.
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
		
		// At depth 0 and on the task page the task list is drawn under the tab bar, and the method
		// returns early; the last two draws run only for other pages.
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
	 * The list is built for p_Sel_L2's choice, six per page.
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

	/**
	 * At depth 1, left toggles between the two task lists: the result goes to p_Sel_L3, while
	 * checkTaskInfo picks the list from p_Sel_L2.
	 */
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
	 * Task list handler. At depth 1 left and right switch between active and completed tasks and
	 * rebuild the list; confirm or down enters depth 2. Cancel goes back to depth 0, and when
	 * XHero.Task_GameRun is set it first restores preState.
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

	/**
	 * Draws six task names from page page_Idx; at depth 2 it also draws the selected task's
	 * description and reward.
	 */
	private static final void showForm_Task2(final Graphics g) {
		UIdata.drawFrame(g, (short) 5);
		UIdata.drawSLAni(g, (short) 5, GameUI.p_Sel_L3 + 12);
		UIdata.drawSLAni(g, (short) 37, 4);
		for (byte i = 0; i < 6; i++) {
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

	/**
	 * Same as showForm_Task2, but the highlighted list tab follows p_Sel_L2.
	 */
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

	/**
	 * Builds strTaskInf from the active tasks (p_Sel_L2 == 0) or the completed ones. A mission
	 * whose value is 99 gets a suffix on its name.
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
			if (Mission.missions[taskID[n]].value == 99) {
				strTaskInf[n][0] += "未提交";
			}

			strTaskInf[n][1] = Mission.missions[taskID[n]].desc;
			// The first capital "M" in the description is replaced by the hero's recorded count
			// for that task, 0 if none; "Kill M wolves" with a count of 3 reads "Kill 3 wolves".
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

	/**
	 * Same as checkTaskInfo, but p_Sel_L4 chooses between the active and completed lists.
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
		// Loads the equipment and items of shop curShopID into tabs 0 and 1. Tab 2, the sell list,
		// is filled when the player moves to it.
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
	 * Depth 0 picks a tab (left and right wrap over 3), depth 1 a cell in a six-wide grid of 12,
	 * and depth 2 the quantity dialog, which buys on tabs 0 and 1 and sells on tab 2.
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
				// The sell list is rebuilt on every visit to tab 2.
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
				if (GameUI.p_Sel_L2 + GameUI.page_Idx * 12 < GameUI.tempShopGoods[GameUI.p_Sel_L1].length) {
					if (GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
							+ GameUI.page_Idx * 12] != null) {
						cur_interface = 2;
						curSelGoodsNum = 1;
						return;
					}
				}
			}
			// keys 14 turns pages at either end of the grid, clamps, and lets a step before cell
			// 0, or cancel, return to the tabs.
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
					tempGoods = ItemMgr
							.getCopyGoods(GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
									+ GameUI.page_Idx * 12]);
					// The cost is price times quantity; 250 gold at quantity 4 needs 1000.
					if (curHero.money < tempGoods.getPrice()
							* GameUI.curSelGoodsNum) {
						// When gold is short and the purchase flag and system variable 44 are set,
						// tip (2, 3) opens and the dialog closes; otherwise a plain message shows.
						if (MessageQQ.isBuyLevel[0]
								&& Script.systemVariates[44] >= 1) {

							CGame.initTips((byte) 2, (byte) 3);
							cur_interface = 1;
						} else {
							CGame.showTips("Not enough gold");
						}
					} else if (tempGoods.getKeyPro(Goods.FLAG_TYP) == 0
							&& CGame.curHero.cannotAddEquip(GameUI.curSelGoodsNum)) {
						// Equipment (type 0) also needs room for curSelGoodsNum items.
						CGame.showTips("Your package is full");
					} else {
						curHero.addGoods(tempGoods, GameUI.curSelGoodsNum);
						curHero.money -= tempGoods.getPrice()
								* GameUI.curSelGoodsNum;
						cur_interface = 1;
						CGame.showTips("Buy Sucessfully");
					}
				}

				// Right raises the quantity up to 100, and left lowers it down to 1.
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

					// Goods with a nonzero type and detail type 1 cannot be sold; confirm does
					// nothing for them.
					if (tempGoods.getKeyPro(Goods.FLAG_TYP) != 0
							&& tempGoods.getDetailType() == 1) {
						break;
					}
					curHero.dropGoods(tempGoods, GameUI.curSelGoodsNum);
					// The sale pays calPrice per unit.
					curHero.addMoney(calPrice(tempGoods)* GameUI.curSelGoodsNum);

					GameUI.tempShopGoods[2] = null;
					GameUI.tempShopGoods[2] = ItemMgr.getHeroTypeGoods(
							(byte) 0, curHero);
					cur_interface = 1;
					CGame.showTips("Sell Sucessfully");
				} else if (Key.isKeyPressed(8)) {
					// The quantity wraps: right at the stack size returns to 1, and left at 1
					// jumps to the stack size.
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
		// Icons are drawn at depths 0 and 1, with stack counts for items on the sell tab.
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

						if (GameUI.p_Sel_L1 == 2
								&& GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.tempIdx]
										.getKeyPro(Goods.FLAG_TYP) == 1) {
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
										.getKeyPro(Goods.FLAG_TYP) == 1) {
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
						// The sell tab shows calPrice; the buy tabs show the list price.
						int p = GameUI.tempShopGoods[GameUI.p_Sel_L1][GameUI.p_Sel_L2
								+ GameUI.page_Idx * 12].getPrice();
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
				// The dialog's total is the unit price times curSelGoodsNum.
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

	private static int calPrice(Goods good)
	{
		// Sell price: one eighth of the list price, then +10% per hole, +5% per level and +5% per
		// attached buff. Each step uses the running total and integer division; price 800 with 2
		// holes at level 4 gives 100, then 120, then 144.
		int n;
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
	 * Lists the pets in curHero.warehouse_petList. Cancel always leaves; down enters the grid,
	 * where confirm moves the selected pet out of that list with addAPet.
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
		// Pet icons come from property[15], drawn in blocks from 19.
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
			// The bar shows property[16] over property[11]; the level (property[12]) and
			// property[19] are drawn as numbers.
			g.fillRect(
					GameUI.tempBlock[0] + 1,
					GameUI.tempBlock[1] + 1,
					(GameUI.tempBlock[2] - 2) * tempPet.property[16]
							/ tempPet.property[11], GameUI.tempBlock[3] - 2);
		}

	}

	private static final void initForm_Exchange() {
		GameUI.tempShopGoods = new Goods[2][];

		// Loads shop 43 + exchange_type, twelve per page, then sets pFrame_Lev1 to 6 (form 32)
		// itself.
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

    /**
     * Depth 0 toggles the equipment and item tabs with left or right, depth 1 picks a cell, depth
     * 2 confirms. The cost is the good's exchange price in the currency set by exchange_type;
     * equipment adds one copy and items add 20.
     */
    private final static void doForm_Exchange() {
        switch (cur_interface) {
            // 标签页选择
            case 0:
                if (Key.isKeyPressed(4) || Key.isKeyPressed(8)) {
                    p_Sel_L1 = (byte) (++p_Sel_L1 % 2);
                    initPageInfo(tempShopGoods[p_Sel_L1].length, (byte) 12, true);
                }
                if (Key.isKeyPressed(8192)) {
                    exitForm_Exchange();
                    // When opened from inside the UI (preState 10), cancel reopens index 2, the
                    // left menu; otherwise it restores preState.
                    if (10 == preState) {
                        into_UI((byte) 2, (byte) -1);
                    } else {
                        CGame.setState(preState);
                    }
                } else if (Key.isKeyPressed(20480)) {
                    cur_interface = 1;
                }
                break;
            // 页面选择
            case 1:
                p_Sel_L2 = (byte) navigateMenu((short) 12, (byte) 6,
                        (short) p_Sel_L2, (byte) 2, (byte) 0x0e);
                if (Key.isKeyPressed(8192)) {
                    p_Sel_L2 = 0;
                    cur_interface = 0;
                    initPageInfo(tempShopGoods[p_Sel_L1].length, (byte) 12, true);
                    showFocus = true;
                }
                if (Key.isKeyPressed(20480)) {
                    if (tempShopGoods[p_Sel_L1] != null
                            && p_Sel_L2 + page_Idx * 12 < tempShopGoods[p_Sel_L1].length
                            && tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12] != null) {
                        // 展示物品描述框
                        cur_interface = 2;
                    }
                }
                break;
            // 物品描述
            case 2:
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 1;
                    showFocus = true;
                } else if (Key.isKeyPressed(20480)) {
                    showFocus = true;
                    int price = tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12].getPrice_Exchange();
                    switch (exchange_type) {
                        case 0: {
                            // Currency 0 is the count of good 36 in the bag; being short, or
                            // having none, opens tip (2, 20).
                            Goods stone = CGame.curHero.getAGood(36, (byte) 1);
                            if (stone != null) {
                                if (stone.counter < price) {
                                    CGame.initTips((byte) 2, (byte) 20);
                                    break;
                                }
                                // Only equipment needs a free bag slot.
                                if (p_Sel_L1 == 0) {
                                    if (CGame.curHero.cannotAddEquip((short) 1)) {
                                        CGame.showTips("Your package is full");
                                    } else {
                                        curHero.dropGoods(stone, (short) price);
                                        curHero.addGoods(tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12], (short) 1);
                                        refrashGoodArr();
                                        CGame.showTips("Exchange Sucessfully");
                                    }
                                } else {
                                    curHero.dropGoods(stone, (short) price);
                                    curHero.addGoods(tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12], (short) 20);
                                    refrashGoodArr();
                                }
                            } else {
                                CGame.initTips((byte) 2, (byte) 20);
                            }
                        }
                        break;

                        case 1: {
                            // 竞技积分
                            if (curHero.ARENAScore < price) {
                                CGame.showTips("Not enough ");
                            } else {
                                if (p_Sel_L1 == 0) {
                                    if (CGame.curHero.cannotAddEquip((short) 1)) {
                                        CGame.showTips("Your package is full");
                                    } else {
                                        curHero.ARENAScore -= price;
                                        curHero.addGoods(tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12], (short) 1);
                                        refrashGoodArr();
                                        CGame.showTips("Exchange Sucessfully");
                                    }
                                } else {
                                    curHero.ARENAScore -= price;
                                    curHero.addGoods(tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12], (short) 20);
                                    refrashGoodArr();
                                }
                            }
                        }
                        break;

                        case 2: {
                            // 时空
                            if (curHero.PKScore < price) {
                                CGame.showTips("Not enough Space-Time institution points");
                            } else {
                                if (p_Sel_L1 == 0) {
                                    if (CGame.curHero.cannotAddEquip((short) 1)) {
                                        CGame.showTips("Your package is full");
                                    } else {
                                        curHero.PKScore -= price;
                                        curHero.addGoods(tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12], (short) 1);
                                        refrashGoodArr();
                                        CGame.showTips("Exchange Sucessfully");
                                    }
                                } else {
                                    curHero.PKScore -= price;
                                    curHero.addGoods(tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12], (short) 20);
                                    refrashGoodArr();
                                }
                            }
                        }
                        break;
                    }
                    // After any attempt the view returns to the grid.
                    cur_interface = 1;
                }
                break;
        }
    }

    private static final void showForm_Exchange(Graphics g) {
        CGame.cls(g, 0x000000);
        // 底图
        UIdata.drawFrame(g, (short) 32);
        // 标签页
        UIdata.drawSLAni(g, (short) 32, p_Sel_L1 + 11);

        // 滚动条
        drawPageScrolBar(g, UIdata.getBlock(32, 28));
        // 依次读取装备
        // 有当前页索引 和 总页数
        if (cur_interface != 0) {
            UIdata.drawSLAni(g, (short) 32, p_Sel_L2 + 14);
        }
        for (byte i = 0; i < 12; i++) {
            tempIdx = (byte) (page_Idx * 12 + i);
            if (tempIdx < tempShopGoods[p_Sel_L1].length) {
                t_x = UIdata.getBlockCenterX(32, i + 14);
                t_y = UIdata.getBlockCenterY(32, i + 14);
                CGame.drawPublicIcon(g, tempShopGoods[p_Sel_L1][tempIdx].getIconID(), t_x, t_y);
                // Items are exchanged in stacks of 20, so every item cell shows 20.
                if (p_Sel_L1 == 1) {
                    Tools.drawImageNumber(g, String.valueOf(20),
                            UIdata.getBlock(32, i + 14), 40, (byte) 0x03);
                }
            } else {
                break;
            }
        }
        if (p_Sel_L2 + page_Idx * 12 < tempShopGoods[p_Sel_L1].length
                && cur_interface != 0) {
            drawTxt(g, new StringBuffer().append("Need").append(EXCHANGE[exchange_type]).toString(), 32, 8, 20, 0xFFFFFF);
            drawTxt(g, new StringBuffer().append("Have").append(EXCHANGE[exchange_type]).toString(), 32, 9, 24, 0xFFFFFF);
            drawTxt(g, String.valueOf(tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12].getPrice_Exchange()),
                    32, 29, 24, 0xFAD50A);
            // 描述
            if (cur_interface != 0) {
                drawTxt(g, tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12].getDescInfo(),
                        32, 27, 17, 0xFFFFFF);
            }

        }
        // 宝石数量
        {
            // The balance line shows whichever currency exchange_type selects.
            int t_num = 0;
            switch (exchange_type) {
                case 0: {
                    Goods stone = CGame.curHero.getAGood(36, (byte) 1);
                    if (stone != null) {
                        t_num = stone.counter;
                    }
                }
                break;
                case 1:
                    t_num = CGame.curHero.ARENAScore;
                    break;
                case 2:
                    t_num = CGame.curHero.PKScore;
                    break;
            }
            drawTxt(g, String.valueOf(t_num), 32, 30, 24, 0xFAD50A);
        }

        if (cur_interface == 2) {
            showFocus = false;
            UIdata.drawFrame(g, (short) 27);
            drawTxt(g, new StringBuffer().append("Exchange this goods?")
                    .append(p_Sel_L1 == 0 ? "Equip\uff1f" : "Items\uff1f").toString(),
                    27, 2,
                    17, 0xFFFFFF);
            UIdata.drawUIAniInPos(g, 19, 6,
                    UIdata.getBlockCenterX(27, 3),
                    UIdata.getBlockCenterY(27, 3));

            UIdata.drawUIAniInPos(g, 19, 7,
                    UIdata.getBlockCenterX(27, 4),
                    UIdata.getBlockCenterY(27, 4));

        }
    }

    /**
     * 技能商店页面
     */
    private static final void initForm_SkillShop() {
        // Twelve skills per page from the curShopID row of Data.DEALER_SKILL.
        initPageInfo(Data.DEALER_SKILL[curShopID].length, (byte) 12, true);
        p_Sel_L1 = page = 0;
    }

    private static final void exitForm_SkillShop() {
        page = 0;
        resetSel();
        equips = null;
    }

    /**
     * Skill shop: depth 0 picks a skill; depth 1 picks its level (1 to 5) with price = skill price
     * * level; depth 2 picks an equipment to carry it; depth 3 shows the result. Only a makeBuff
     * result of 2 is charged, and the game is then saved.
     */
    private static final void doForm_SkillShop() {
        switch (cur_interface) {
            // 技能选择
            case 0:
                // 取消
                if (Key.isKeyPressed(8192)) {
                    exitForm_SkillShop();
                    CGame.setState(CGame.preState);
                }
                // 选择技能
                else if (Key.isKeyPressed(20480)) {
                    showFocus = false;
                    buffLv = 1;
                    price = ItemMgr.getSkillPrice(Data.DEALER_SKILL[curShopID][p_Sel_L1]);
                    cur_interface = 1;
                } else {
                    p_Sel_L1 = (byte) navigateMenu((byte) Data.DEALER_SKILL[curShopID].length,
                            (byte) 6, (byte) p_Sel_L1, (byte) 2, (byte) 0x10);
                }
                break;
            // 技能设置
            case 1:
                // 取消
                if (Key.isKeyPressed(8192)) {
                    buffLv = 1;
                    cur_interface = 0;
                    showFocus = true;
                } else if (Key.isKeyPressed(20480)) {
                    // 装备列表
                    equips = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[0], curHero);
                    // At least one equipment and enough gold are needed; a shortage of gold
                    // returns to the list.
                    if (equips.length == 0) {
                        CGame.showTips("There is no equipment for socket");
                    } else if (CGame.curHero.money < price) {
                        CGame.showTips("Lack of Money");
                        cur_interface = 0;
                        showFocus = true;
                    } else {
                        cur_interface = 2;
                    }
                } else if (Key.isKeyPressed(4)) {
                    buffLv = (byte) ((buffLv - 1 < 1) ? 1 : --buffLv);
                } else if (Key.isKeyPressed(8)) {
                    buffLv = (byte) (buffLv + 1 > 5 ? 5 : ++buffLv);
                }
                // Recomputed every frame; a skill priced 300 at level 3 costs 900.
                price = ItemMgr.getSkillPrice(Data.DEALER_SKILL[curShopID][p_Sel_L1]) * buffLv;
                break;
            // 装备选择
            case 2:
                // 取消
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 1;
                    p_Sel_L3 = 0;
                } else if (Key.isKeyPressed(20480)) {
                    // 刷一遍界面
                    {
                        // Confirm at depth 2 applies the buff to equips[p_Sel_L3] and moves to
                        // depth 3 with the result in doRes.
                        if (p_Sel_L3 >= equips.length) {
                            break;
                        }
                        tempIdx = (byte) navigateMenu((byte) equips.length, (byte) 5, p_Sel_L3, (byte) 2, (byte) 0x10);
                        if (tempIdx != p_Sel_L3) {
                            p_Sel_L3 = (byte) tempIdx;
                            initPageInfo(equips.length, (byte) 10, true);
                        }
                    }
                    // 如果已经有一次了
                    if (doRes != -1 && Key.isKeyPressed(8192)) {
                        cur_interface = (doRes == 0 ? (byte) 2 : (byte) 0);
                        doRes = -1;
                    }
                    // 制作附加状态
                    byte res = equips[p_Sel_L3].makeBuff(buffLv, Data.DEALER_SKILL[curShopID][p_Sel_L1]);
                    if (res == 2) {
                        CGame.curHero.addMoney(-price);
                        CGame.record();
                    }
                    doRes = res;
                    CGame.showTips(Goods.MAKEBUFFINFO[res]);
                    cur_interface = 3;
                }
                // 上下选择
                {
                    // Up and down move through a five-wide equipment grid, paging every ten.
                    tempIdx = (byte) navigateMenu((byte) equips.length, (byte) 5, p_Sel_L3, (byte) 2, (byte) 0x10);
                    if (tempIdx != p_Sel_L3) {
                        p_Sel_L3 = (byte) tempIdx;
                        initPageInfo(equips.length, (byte) 10, true);
                    }
                }
                break;
            // 刚进来的 产看提示信息
            case 3:
                // 已经展示过
                if (doRes != -1) {
                    // Once a result is pending, cancel returns to equipment choice for result 0
                    // and to the skill list otherwise.
                    if (Key.isKeyPressed(8192)) {
                        cur_interface = (doRes == 0 ? (byte) 2 : (byte) 0);
                        doRes = -1;
                    }
                    break;
                }
                // 取消
                if (Key.isKeyPressed(8192)) {
                    cur_interface = 2;
                    // 重选
                } else if (Key.isKeyPressed(20480)) {
                    // Before any result, confirm at depth 3 tries makeBuff again.
                    byte res = equips[p_Sel_L3].makeBuff(buffLv, Data.DEALER_SKILL[curShopID][p_Sel_L1]);
                    if (res == 2) {
                        CGame.curHero.addMoney(-price);
                        CGame.record();
                    }
                    doRes = res;
                    CGame.showTips(Goods.MAKEBUFFINFO[res]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示技能商店
     */
    private static final void showForm_SkillShop(Graphics g) {
        // The page is p_Sel_L1 / 12 each frame; the price, name and brief text are shown for the
        // selected skill.
        CGame.cls(g, 0x000000);
        show_beijing(g);
        UIdata.drawFrame(g, (short) 18);
        if (isBack) {
            UIdata.drawSLAni(g, (short) 18, 27);
            if (--BackTime <= 0) {
                isBack = false;
                BackTime = 4;
                Key.setKeyPressed(8192);
                p_Sel_L1 = 0;
            }
        }
        switch (cur_interface) {
            case 0:
                int fontColor = 10;
                page = (byte) (p_Sel_L1 / 12);
                page_Idx = page;
                UIdata.drawSLAni(g, (short) 18, p_Sel_L1 + 12 - page * 12);
                drawPageScrolBar(g, UIdata.getBlock(18, 26));

                Tools.drawImageNumber(g, String.valueOf(CGame.curHero.money),
                        UIdata.getBlock(18, 9), 3, (byte) 4);

                for (int i = page * 12; i < (page + 1) * 12 && i < Data.DEALER_SKILL[curShopID].length; i++) {

                    CGame.drawPublicIcon(g,
                            ItemMgr.getSkillIconID(Data.DEALER_SKILL[curShopID][i]),
                            UIdata.getBlockCenterX(18, i + 12 - page * 12),
                            UIdata.getBlockCenterY(18, i + 12 - page * 12));

                    if (p_Sel_L1 == i && cur_interface != 2) {
                        // 技能价格
                        Tools.drawImageNumber(g,
                                String.valueOf(ItemMgr.getSkillPrice(Data.DEALER_SKILL[curShopID][i])),
                                UIdata.getBlock(18, 8), 3, (byte) 4);
                        // 技能描述
                        drawTxt(g, new StringBuffer().append("[C=").append(fontColor).append("]")
                                .append(ItemMgr.getSkillName(Data.DEALER_SKILL[curShopID][i])).append("[/C]")
                                .append("[/N]").append(ItemMgr.getSkillBriefDesc(Data.DEALER_SKILL[curShopID][i])).toString(),
                                18,
                                25, 17, 0xFFFFFF);
                    }
                }
                break;
            case 1:
                UIdata.drawFrame(g, (short) 24);
                // 技能名称
                Tools.drawBlockStr(g, ItemMgr.getSkillName(Data.DEALER_SKILL[curShopID][p_Sel_L1]),
                        UIdata.getBlock(24, 4), 17, 0xFFFFFF, false);
                // 制造提示
                drawTxt(g, "Please choose the level of additional status", 24, 5, 17, 0xFFFFFF);
                // buff等级
                String t_temp = String.valueOf( buffLv);
                Tools.drawBlockStr(g, t_temp,
                        UIdata.getBlock( 24, 6 ), 17, 0xFFFFFF, false);
                // 价格
                t_temp = String.valueOf( price);
                Tools.drawBlockStr(g, t_temp,
                        UIdata.getBlock( 24, 7 ), 17, 0xFFFFFF, false);
                break;
            case 2:
                showEquips(g, (short) p_Sel_L3);
                if (p_Sel_L3 < equips.length) {
                    int color = getColor(equips[p_Sel_L3]);
                    showNotes(g, equips[p_Sel_L3].getDescInfo4Note(),
                            UIdata.getBlockCenterX(29, 3 + p_Sel_L3 % 10),
                            UIdata.getBlockY_U(29, 3 + p_Sel_L3 % 10), color
                            , 0x99000000, 0x2C0C0C, 20);
                }
                break;
            case 3:
                showGoodInfo(g, equips[p_Sel_L3]);
                if (doRes == -1) {
                    t_x = UIdata.getBlockCenterX(9, 8);
                    t_y = UIdata.getBlockCenterY(9, 8);
                    UIdata.drawUIAniInPos(g, 18, 6, t_x, t_y);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 导航
     */
    public static final byte navigateGoodsEquip(byte curIndex, byte goodType, boolean putEquip) {
        // Moves among the five equipment slots by a fixed neighbour table per slot, where -1
        // blocks a direction. When putEquip is set, goodType then fixes the slot: part 0 always
        // gets slot 0 and part 2 always slot 3. Other parts cannot land on 0 or 3 and fall back to
        // an empty slot 2, then 4, else 1.
        switch (curIndex) {
            case 0:
                curIndex = doKeyMove(curIndex, (byte) 3, (byte) 4,
                        (byte) 1, (byte) 2);
                break;
            case 1:
                if (putEquip) {
                    curIndex = doKeyMove(curIndex, (byte) 3, (byte) 4,
                            (byte) 2, (byte) 2);
                } else {
                    curIndex = doKeyMove(curIndex, (byte) 3, (byte) 4,
                            (byte) 2, (byte) 0);
                }
                break;
            case 2:
                if (putEquip) {
                    curIndex = doKeyMove(curIndex, (byte) 3, (byte) 4,
                            (byte) 1, (byte) 1);
                } else {
                    curIndex = doKeyMove(curIndex, (byte) 3, (byte) 4,
                            (byte) 0, (byte) 1);
                }
                break;
            case 3:
                curIndex = doKeyMove(curIndex, (byte) -1, (byte) 0,
                        (byte) 1, (byte) 2);
                break;
            case 4:
                curIndex = doKeyMove(curIndex, (byte) 0, (byte) -1,
                        (byte) 1, (byte) 2);
                break;
            default:
                break;
        }
        if (putEquip) {
            if (goodType == 0) {
                curIndex = 0;
            } else if (goodType == 2) {
                curIndex = 3;
            } else if (curIndex == 0 || curIndex == 3) {
                if (CGame.curHero.equipKeys[2] == -1) {
                    curIndex = 2;
                } else if (CGame.curHero.equipKeys[4] == -1) {
                    curIndex = 4;
                } else {
                    curIndex = 1;
                }
            }
        }
        return curIndex;
    }

    private static final byte navigateSkill(byte curIndex) {
        // Neighbour table over a grid of up to 21 skills, with some links depending on roleIndex.
        byte preIndex = curIndex;
        switch (curIndex) {
            case 0:
                if (CGame.curHero.roleIndex == 0) {
                    curIndex = doKeyMove(curIndex, (byte)15, (byte)1, (byte)6, (byte)18);
                    break;
                }   
                else
                    curIndex = doKeyMove(curIndex, (byte)15, (byte)1, (byte)6, (byte)6);
            break;
            case 1:
                curIndex = doKeyMove(curIndex, (byte)0, (byte)2, (byte)7, (byte)7);
                break;
            case 2:
                curIndex = doKeyMove(curIndex, (byte)1, (byte)13, (byte)11, (byte)3);
                break;
            case 3:
                if (CGame.curHero.roleIndex == 0) {
                    curIndex = doKeyMove(curIndex, (byte)5, (byte)4, (byte)2, (byte)19);
                    break;
                }   
                else
                    curIndex = doKeyMove(curIndex, (byte)5, (byte)4, (byte)2, (byte)8);
                break;
            case 4:
                curIndex = doKeyMove(curIndex, (byte)3, (byte)5, (byte)13, (byte)12);

                break;
            case 5:
                if (CGame.curHero.roleIndex == 0) {
                    curIndex = doKeyMove(curIndex, (byte)4, (byte)3, (byte)14, (byte)20);
                    break;
                }   
                else
                    curIndex = doKeyMove(curIndex, (byte)4, (byte)3, (byte)14, (byte)9);
                break;
            case 6:
                if (CGame.curHero.roleIndex == 0) {
                    curIndex = doKeyMove(curIndex, (byte)9, (byte)7, (byte)18, (byte)0);
                }   
                else
                    curIndex = doKeyMove(curIndex, (byte)9, (byte)7, (byte)0, (byte)0);
                break;
            case 7:
                curIndex = doKeyMove(curIndex, (byte)6, (byte)8, (byte)1, (byte)1);
                break;
            case 8:
                if (CGame.curHero.roleIndex == 0) {
                    curIndex = doKeyMove(curIndex, (byte)7, (byte)9, (byte)19, (byte)10);
                    break;
                }   
                else
                    curIndex = doKeyMove(curIndex, (byte)7, (byte)9, (byte)3, (byte)10);
                break;
            case 9:
                if (CGame.curHero.roleIndex == 0) {
                    curIndex = doKeyMove(curIndex, (byte)8, (byte)6, (byte)20, (byte)14);
                    break;
                }   
                else
                    curIndex = doKeyMove(curIndex, (byte)8, (byte)6, (byte)5, (byte)14);
                break;
            case 10:
                curIndex = doKeyMove(curIndex, (byte)-1, (byte)-1, (byte)8, (byte)11);
                break;
            case 11:
                curIndex = doKeyMove(curIndex, (byte)17, (byte)12, (byte)10, (byte)2);
                break;
            case 12:
                curIndex = doKeyMove(curIndex, (byte)11, (byte)17, (byte)4, (byte)13);
                break;
            case 13:
                curIndex = doKeyMove(curIndex, (byte)2, (byte)14, (byte)12, (byte)4);
                break;
            case 14:
                curIndex = doKeyMove(curIndex, (byte)13, (byte)15, (byte)9, (byte)5);
                break;
            case 15:
                curIndex = doKeyMove(curIndex, (byte)14, (byte)0, (byte)17, (byte)16);
                break;
            case 16:
                if (CGame.curHero.roleIndex == 0) {
                    curIndex = doKeyMove(curIndex, (byte)20, (byte)18, (byte)15, (byte)17);
                    break;
                }   
                else
                    curIndex = doKeyMove(curIndex, (byte)16, (byte)16, (byte)15, (byte)17);
                break;
            case 17:
                curIndex = doKeyMove(curIndex, (byte)12, (byte)11, (byte)16, (byte)15);
                break;
            case 18:
                curIndex = doKeyMove(curIndex, (byte)16, (byte)19, (byte)0, (byte)6);
                break;
            case 19:
                curIndex = doKeyMove(curIndex, (byte)18, (byte)20, (byte)3, (byte)8);
                break;
            case 20:
                curIndex = doKeyMove(curIndex, (byte)19, (byte)16, (byte)5, (byte)9);
                break;
        }
        // A move past the end of the hero's skill list is undone.
        if (curIndex >= CGame.curHero.skill_List.length) { // 超出技能列表时保持原位
            curIndex = preIndex;
        }
        return curIndex;
    }

    /**
     * 按鍵移動
     * @param curIndex
     * @param up    上
     * @param down  下
     * @param left  左
     * @param right 右
     * @return      具体设置curIndex
     */
    private static final byte doKeyMove(byte curIndex, byte up, byte down, byte left, byte right) {
        // Only the first pressed direction, in the order up, down, left, right, applies; -1
        // disables that direction.
        if (up != -1 && Key.isKeyPressed(1)) {
            curIndex = up;
        }
        else if (down != -1 && Key.isKeyPressed(2)) {
            curIndex = down;
        }
        else if (left != -1 && Key.isKeyPressed(4)) {
            curIndex = left;
        }
        else if (right != -1 && Key.isKeyPressed(8)) {
            curIndex = right;
        }
        return curIndex;
    }

    /**
     * 页面导航
        type:
        0 左右二分
        1 上下二分
        2 上下左右四向
        3 竖向二分带跳页
     */
    private static final short navigateMenu(short counts, byte groupLen, short curIndex, byte type, byte keys) {
        // offset is the step just taken (1, or groupLen for a row jump), so the clamps can undo
        // it.
        byte offset = 1;
        switch (type) {
            case 0: {
                if (Key.isKeyPressed(4)) {
                    curIndex--;
                }
                else if (Key.isKeyPressed(8)) {
                    curIndex++;
                }
            }
            break;
            case 1: {
                if (Key.isKeyPressed(1)) {
                    curIndex--;
                }
                else if (Key.isKeyPressed(2)) {
                    curIndex++;
                }
            }
            break;
            case 2: {
                if (Key.isKeyPressed(4)) {
                    curIndex--;
                }
                else if (Key.isKeyPressed(8)) {
                    curIndex++;
                }
                else if (Key.isKeyPressed(1)) {
                    offset = groupLen;
                    curIndex -= offset;
                }
                else if (Key.isKeyPressed(2)) {
                    offset = groupLen;
                    curIndex += offset;
                }
            }
            break;
            case 3: {
                if (Key.isKeyPressed(1)) {
                    curIndex--;
                }
                else if (Key.isKeyPressed(2)) {
                    curIndex++;
                }
                else if (Key.isKeyPressed(4)) {
                    offset = groupLen;
                    curIndex -= offset;
                }
                else if (Key.isKeyPressed(8)) {
                    offset = groupLen;
                    curIndex += offset;
                }
            }
            break;
        }
        // 循环游标
        if ((keys & 1) != 0) {
            // Wrap mode ignores counts: (index + groupLen) % groupLen, so with groupLen 5 moving
            // back from 0 gives 4 and moving on from 4 gives 0.
            curIndex = (short)((short)(curIndex + groupLen) % groupLen);
        }
        else {
            // 返回上级
            if ((keys & 2) != 0) {
                // Bit 2: stepping before 0 with no earlier page, or pressing cancel, drops
                // cur_interface by one. The cursor is not reset here, so the clamp bits still see
                // the negative value.
                if (curIndex < 0 && ((keys & 8) == 0 || page_Idx <= 0)) {
                    cur_interface--;
                }
                else if (Key.isKeyPressed(8192)){
                    cur_interface--;
                }
            }
            // 设置页码
            if ((keys & 8) != 0) {
                // Bit 8: passing either end turns the page. With counts 12 and groupLen 6, cursor
                // 11 moving down gives 17, so page_Idx rises and the cursor becomes 17 % 6 = 5;
                // moving up from row 0 gives 12 - 6 = 6 on the previous page.
                if (curIndex < 0 && page_Idx > 0) {
                    page_Idx--;
                    curIndex = (byte)(counts + curIndex);
                }
                else if (curIndex >= counts && page_Idx < page_num - 1) {
                    page_Idx++;
                    curIndex = (byte)(curIndex % groupLen);
                }
            }
            // 限制游标范围
            if ((keys & 4) != 0) {
                // Bits 4 and 16 clamp the same way: below 0 becomes 0, and at or past counts the
                // last step is undone; 4 moving down by 6 with counts 8 returns to 4.
                if (curIndex < 0)
                    curIndex = 0;
                if (curIndex >= counts)
                    curIndex = (byte)(curIndex - offset);
            }
            // 游标范围
            if ((keys & 0x10) != 0) {
                if (curIndex < 0)
                    curIndex = 0;
                if (curIndex >= counts)
                    curIndex = (byte)(curIndex - offset);
            }
        }
        return curIndex;
    }

    private static void checkTarFocus_Lev1() {
        // Target for depth 0 per form. Paged forms subtract page * items per page so the block
        // stays on the visible page; recipe cursor 13 on page 1 targets block 13 + 9 - 10 = 12.
        switch (LIST_LEV1[pFrame_Lev1]) {
            case 0:
                tarFocusPos[0] = UIdata.getBlockCenterX(0, p_Sel_L1 + 2);
                tarFocusPos[1] = UIdata.getBlockCenterY(0, p_Sel_L1 + 2);
                break;
            case 6:
                tarFocusPos[0] = UIdata.getBlockCenterX(6, p_Sel_L1 + 11);
                tarFocusPos[1] = UIdata.getBlockCenterY(6, p_Sel_L1 + 11);
                break;
            case 18:
                tarFocusPos[0] = UIdata.getBlockCenterX(18, p_Sel_L1 + 12 - page * 12);
                tarFocusPos[1] = UIdata.getBlockCenterY(18, p_Sel_L1 + 12 - page * 12);
                break;
            case 19: {
                tarFocusPos[0] = UIdata.getBlockCenterX(19, p_Sel_L1 + 9 - page * 10);
                tarFocusPos[1] = UIdata.getBlockCenterY(19, p_Sel_L1 + 9 - page * 10);
            }
            break;
            case 20: {
                tarFocusPos[0] = UIdata.getBlockCenterX(29, p_Sel_L1_1 + 3 - page * 10);
                tarFocusPos[1] = UIdata.getBlockCenterY(29, p_Sel_L1_1 + 3 - page * 10);
            }
            break;

            case 23:
                tarFocusPos[0] = UIdata.getBlockCenterX(23, p_Sel_L1 + 15);
                tarFocusPos[1] = UIdata.getBlockCenterY(23, p_Sel_L1 + 15);
                break;
            case 27:
                // The left menu's marker sits 25 px left of its row's right edge.
                tarFocusPos[0] = (short)(UIdata.getBlockX_R(15, helpIndex + 5) - 25);
                tarFocusPos[1] = UIdata.getBlockCenterY(15, helpIndex + 5);
                break;
            case 32:
                tarFocusPos[0] = UIdata.getBlockCenterX(32, p_Sel_L1 + 11);
                tarFocusPos[1] = UIdata.getBlockCenterY(32, p_Sel_L1 + 11);
                break;
            case 38:
                tarFocusPos[0] = UIdata.getBlockCenterX(38, p_Sel_L1 + 3);
                tarFocusPos[1] = UIdata.getBlockCenterY(38, p_Sel_L1 + 3);
                break;
        }
    }

    private static void checkTarFocus_Lev2() {
        // Only indexes that have a LIST_LEV2 row get a target; the page id picks which frame's
        // block the cursor maps to.
        if (pFrame_Lev1 < LIST_LEV2.length) {
            switch (LIST_LEV2[pFrame_Lev1][p_Sel_L1]) {
                case 1: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(1, p_Sel_L2 + 24);
                    tarFocusPos[1] = UIdata.getBlockCenterY(1, p_Sel_L2 + 24);
                }
                break;
                case 2:
                    tarFocusPos[0] = UIdata.getBlockCenterX(2, p_Sel_L2 + 19);
                    tarFocusPos[1] = UIdata.getBlockCenterY(2, p_Sel_L2 + 19);
                    break;
                case 5: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(5, p_Sel_L2 + 12);
                    tarFocusPos[1] = UIdata.getBlockCenterY(5, p_Sel_L2 + 12);
                }
                break;
                case 6: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(6, p_Sel_L2 + 14);
                    tarFocusPos[1] = UIdata.getBlockCenterY(6, p_Sel_L2 + 14);
                }
                break;
                case 13: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(13, p_Sel_L2 + 24);
                    tarFocusPos[1] = UIdata.getBlockCenterY(13, p_Sel_L2 + 24);
                }
                break;
                case 16: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(37, p_Sel_L2 + 1);
                    tarFocusPos[1] = UIdata.getBlockCenterY(37, p_Sel_L2 + 1);
                }
                break;
                case 19: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(19, p_Sel_L2 + 9);
                    tarFocusPos[1] = UIdata.getBlockCenterY(19, p_Sel_L2 + 9);
                }
                break;
                case 23:
                    tarFocusPos[0] = UIdata.getBlockCenterX(23, p_Sel_L2 + 19);
                    tarFocusPos[1] = UIdata.getBlockCenterY(23, p_Sel_L2 + 19);
                    break;
                case 32:
                    tarFocusPos[0] = UIdata.getBlockCenterX(32, p_Sel_L2 + 14);
                    tarFocusPos[1] = UIdata.getBlockCenterY(32, p_Sel_L2 + 14);
                    break;
                case 39: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(39, p_Sel_L2 + 2);
                    tarFocusPos[1] = UIdata.getBlockCenterY(39, p_Sel_L2 + 2);
                }
                break;
                case 40: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(40, p_Sel_L2 + 2);
                    tarFocusPos[1] = UIdata.getBlockCenterY(40, p_Sel_L2 + 2);
                }
                break;
                case 41: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(41, p_Sel_L2 + 2);
                    tarFocusPos[1] = UIdata.getBlockCenterY(41, p_Sel_L2 + 2);
                }
                break;
                case 42: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(42, p_Sel_L2 + 2);
                    tarFocusPos[1] = UIdata.getBlockCenterY(42, p_Sel_L2 + 2);
                }
                break;
                case 43: {
                    tarFocusPos[0] = UIdata.getBlockCenterX(43, 2);
                    tarFocusPos[1] = UIdata.getBlockCenterY(43, 2);
                }
                break;
            }
        }
    }

    private static void checkTarFocus_Lev3() {
        if (pFrame_Lev1 < LIST_LEV2.length) {
            switch (LIST_LEV2[pFrame_Lev1][p_Sel_L1]) {
                case 2:
                    tarFocusPos[0] = UIdata.getBlockCenterX(2, p_Sel_L3 + 23);
                    tarFocusPos[1] = UIdata.getBlockCenterY(2, p_Sel_L3 + 23);
                    break;
                case 5: {
                    if (showTaskDesc) {
                        tarFocusPos[0] = UIdata.getBlockX_R(5, 31);
                        tarFocusPos[1] = UIdata.getBlockY_U(5, 31);
                    }
                    else {
                        tarFocusPos[0] = UIdata.getBlockCenterX(5, p_Sel_L3 + 22);
                        tarFocusPos[1] = UIdata.getBlockCenterY(5, p_Sel_L3 + 22);
                    }
                }
                break;
                // Popup menus add the popup block's centre to the selected icon's centre, because
                // the popup is drawn relative to that icon.
                case 13: {
                    tarFocusPos[0] = (short)(UIdata.getBlockCenterX(14, p_Sel_L3 + 2) + UIdata.getBlockCenterX(13, p_Sel_L2 + 24));
                    tarFocusPos[1] = (short)(UIdata.getBlockCenterY(14, p_Sel_L3 + 2) + UIdata.getBlockCenterY(13, p_Sel_L2 + 24));
                }
                break;
                // Which list the marker follows depends on the system page's show flags, which are
                // set while drawing.
                case 16: {
                    if (showSet) {
                        tarFocusPos[0] = UIdata.getBlockCenterX(16, p_Sel_L3 + 13);
                        tarFocusPos[1] = UIdata.getBlockCenterY(16, p_Sel_L3 + 13);
                    }
                    else if (showTask) {
                        tarFocusPos[0] = UIdata.getBlockCenterX(5, p_Sel_L3 + 22);
                        tarFocusPos[1] = UIdata.getBlockCenterY(5, p_Sel_L3 + 22);
                    }
                    else if (showAchieve) {
                        tarFocusPos[0] = UIdata.getBlockCenterX(3, p_Sel_L3 + 13);
                        tarFocusPos[1] = UIdata.getBlockCenterY(3, p_Sel_L3 + 13);
                    }
                }
                break;
                case 44:
                    tarFocusPos[0] = UIdata.getBlockCenterX(44, p_Sel_L3 + 3);
                    tarFocusPos[1] = UIdata.getBlockCenterY(44, p_Sel_L3 + 3);
                	break;
            }
        }
    }

    private static void checkTarFocus_Lev4() {
        switch (LIST_LEV2[pFrame_Lev1][p_Sel_L1]) {
            case 2: {
                if (setGoodsShortKey) {
                    tarFocusPos[0] = UIdata.getBlockCenterX(17, p_Sel_L5 + 24);
                    tarFocusPos[1] = UIdata.getBlockCenterY(17, p_Sel_L5 + 24);
                }
                else {
                    short tempFmId;
                    if (p_Sel_L2 == 0) {
                        tempFmId = 10;
                    }
                    else {
                        tempFmId = 12;
                    }
                    // The bag's action menu follows p_Sel_L4 inside frame 10 or 12, offset by the
                    // selected cell.
                    byte arrayIdx = 0;
                    if (p_Sel_L2 == 0) {
                        arrayIdx = p_Sel_L4;
                    }
                    tarFocusPos[0] = (short)(UIdata.getBlockCenterX(tempFmId, p_Sel_L4 + 2) + UIdata.getBlockCenterX(2, p_Sel_L3 + 23));
                    tarFocusPos[1] = (short)(UIdata.getBlockCenterY(tempFmId, p_Sel_L4 + 2) + UIdata.getBlockCenterY(2, p_Sel_L3 + 23));
                }
            }
            break;
            case 13: {
                tarFocusPos[0] = (short)(UIdata.getBlockCenterX(25, p_Sel_L4 + 2) + UIdata.getBlockCenterX(13, p_Sel_L2 + 24));
                tarFocusPos[1] = (short)(UIdata.getBlockCenterY(25, p_Sel_L4 + 2) + UIdata.getBlockCenterY(13, p_Sel_L2 + 24));
            }
            break;
            case 16: {
                tarFocusPos[0] = UIdata.getBlockCenterX(5, p_Sel_L4 + 12);
                tarFocusPos[1] = UIdata.getBlockCenterY(5, p_Sel_L4 + 12);
            }
            break;
        }
    }

    private static void checkTarFocus_Lev5() {
        switch (LIST_LEV2[pFrame_Lev1][p_Sel_L1]) {
            case 2: {
                tarFocusPos[0] = UIdata.getBlockCenterX(2, p_Sel_L5 + 15);
                tarFocusPos[1] = UIdata.getBlockCenterY(2, p_Sel_L5 + 15);
            }
            break;
            case 13: {
                tarFocusPos[0] = UIdata.getBlockCenterX(17, p_Sel_L5 + 24);
                tarFocusPos[1] = UIdata.getBlockCenterY(17, p_Sel_L5 + 24);
            }
            break;
            case 16: {
                tarFocusPos[0] = UIdata.getBlockCenterX(5, p_Sel_L5 + 22);
                tarFocusPos[1] = UIdata.getBlockCenterY(5, p_Sel_L5 + 22);
            }
            break;
        }
    }

    private static void checkTarFocus_Lev6() {
        // Crafting (form 19) uses the equipment picker's grid (frame 29) at depth 5; other forms
        // use their page's slots.
        if (LIST_LEV1[pFrame_Lev1] == 19) {
            tarFocusPos[0] = UIdata.getBlockCenterX(29, p_Sel_L6 + 3 - page * 10);
            tarFocusPos[1] = UIdata.getBlockCenterY(29, p_Sel_L6 + 3 - page * 10);
        }
        else {
            switch (LIST_LEV2[pFrame_Lev1][p_Sel_L1]) {
                case 2: {  
                    tarFocusPos[0] = UIdata.getBlockCenterX(2, p_Sel_L6 + 14);
                    tarFocusPos[1] = UIdata.getBlockCenterY(2, p_Sel_L6 + 14);
                }
                break;
                // The warehouse cursor is on the warehouse side when cangku is set, otherwise on
                // the bag side.
                case 16: {
                    if (TouchScreen.cangku) {
                        tarFocusPos[0] = UIdata.getBlockCenterX(31, p_Sel_L6 + 6);
                        tarFocusPos[1] = UIdata.getBlockCenterY(31, p_Sel_L6 + 6);
                    }
                    else {
                        tarFocusPos[0] = UIdata.getBlockCenterX(31, p_Sel_L6 + 29);
                        tarFocusPos[1] = UIdata.getBlockCenterY(31, p_Sel_L6 + 29);
                    }
                }
                break;
            }
        }
    }

    private static void checkTarFocus_Lev7() {
        switch (LIST_LEV2[pFrame_Lev1][p_Sel_L1]) {
            case 2: {
                tarFocusPos[0] = (short)(UIdata.getBlockCenterX(11, p_Sel_L7 + 2) + UIdata.getBlockCenterX(2, p_Sel_L6 + 14));
                tarFocusPos[1] = (short)(UIdata.getBlockCenterY(11, p_Sel_L7 + 2) + UIdata.getBlockCenterY(2, p_Sel_L6 + 14));
            }
            break;
            case 16: {
                if (TouchScreen.cangku) {
                    tarFocusPos[0] = UIdata.getBlockCenterX(31, p_Sel_L7 + 9);
                    tarFocusPos[1] = UIdata.getBlockCenterY(31, p_Sel_L7 + 9);
                }
                else {
                    tarFocusPos[0] = UIdata.getBlockCenterX(31, p_Sel_L7 + 32);
                    tarFocusPos[1] = UIdata.getBlockCenterY(31, p_Sel_L7 + 32);
                }
            }
            break;
        }
    }

    private static void checkTarFocus_Lev8() {
        switch (LIST_LEV2[pFrame_Lev1][p_Sel_L1]) {
            case 2: {
                tarFocusPos[0] = UIdata.getBlockCenterX(2, p_Sel_L8 + 14);
                tarFocusPos[1] = UIdata.getBlockCenterY(2, p_Sel_L8 + 14);
            }
            break;
        }
    }

    private static void checkTarFocus_Lev9() {

        // Both the bag and the skill page bind to the shortcut bar's blocks from 24 in the HUD
        // frame 17.
        switch (LIST_LEV2[pFrame_Lev1][p_Sel_L1]) {
        case 2:
        case 13:// 技能、物品
            tarFocusPos[0] = UIdata.getBlockCenterX(17, 24 + p_Sel_L9);
            tarFocusPos[1] = UIdata.getBlockCenterY(17, 24 + p_Sel_L9);
            break;
        }

    }

    // 按当前界面计算焦点的目标位置
    private static void doFocus() {
        // Each depth 0 to 8 has its own target function; while showFocus is off the target stays
        // where it was.
        if (showFocus) {
            switch (cur_interface) {
            case 0:
                checkTarFocus_Lev1();
                break;
            case 1:
                checkTarFocus_Lev2();
                break;
            case 2:
                checkTarFocus_Lev3();
                break;
            case 3:
                checkTarFocus_Lev4();
                break;
            case 4:
                checkTarFocus_Lev5();
                break;
            case 5:
                checkTarFocus_Lev6();
                break;
            case 6:
                checkTarFocus_Lev7();
                break;
            case 7:
                checkTarFocus_Lev8();
                break;
            case 8:
                checkTarFocus_Lev9();
                break;
            }
        }
    }

    private static void showFocus(Graphics g) {
        if (showFocus) {
            // Eases the marker by half the remaining distance per frame (shift right by 1) and
            // snaps when both axes are within 1 px. From 0 to 40 it goes 20, 30, 35, 37, 38, 39,
            // then 40.
            if (curFocusPos[0] != tarFocusPos[0]
                    || curFocusPos[1] != tarFocusPos[1]) {
                short dis_x = (short) (tarFocusPos[0] - curFocusPos[0]);
                short dis_y = (short) (tarFocusPos[1] - curFocusPos[1]);
                // A trail image is drawn at the old position while the marker moves.
                UIdata.drawUIAniInPos(g, 7, 3, curFocusPos[0], curFocusPos[1]);
                if (Math.abs(dis_x) < 2 && Math.abs(dis_y) < 2) {
                    curFocusPos[0] = preFocusPos[0] = tarFocusPos[0];
                    curFocusPos[1] = preFocusPos[1] = tarFocusPos[1];
                } else {
                    curFocusPos[0] += (dis_x >> 1);
                    curFocusPos[1] += (dis_y >> 1);
                }
            }

            UIdata.drawUIAniInPos(g, 7, 2, curFocusPos[0], curFocusPos[1]);

        }

    }

    public final static void drawTxt_1(Graphics g, String str, int framId,
            int blockID, short offsetX, short offsetY, int anchor, int color) {

        // Like drawTxt, but shifts the block left by offsetX and up by offsetY first; the array
        // returned by getBlock is itself changed.
        short block[] = UIdata.getBlock(framId, blockID);
        block[0] -= offsetX; // 横向修正
        block[1] -= offsetY; // 纵向修正
        // UIdata.getIsscroll picks horizontal scroll (0), vertical scroll (1), or a plain block
        // draw.
        switch (UIdata.getIsscroll(framId, blockID)) {
        case 0: // 横向卷动显示
            drawAutoHScrolStr(g, str, block, anchor, color);
            break;
        case 1: // 纵向卷动显示
            drawAutoVScrolStr(g, str, block, anchor, color);
            break;
        default: // 不卷动
            Tools.drawBlockStr(g, str, block, anchor, color, false);
            break;
        }
    }

    public final static void drawTxt(Graphics g, String str, int framId,
            int blockID, int anchor, int color) {
        short block[] = UIdata.getBlock(framId, blockID);
        switch (UIdata.getIsscroll(framId, blockID)) {
        case 0: // 横向卷动显示
            drawAutoHScrolStr(g, str, block, anchor, color);
            break;
        case 1: // 纵向卷动显示
            drawAutoVScrolStr(g, str, block, anchor, color);
            break;
        default: // 不卷动
            Tools.drawBlockStr(g, str, block, anchor, color, false);
            break;
        }
    }

    public static void initScrollCounter() {
        startScrollTimer = 0;
        for (byte i = 0; i < scroll_counter.length; i++) {
            // 重置为0
            scroll_counter[i] = 0;
        }
    }

    public static void drawAutoVScrolStr(Graphics g, String str, short block[],
            int anchor, int color) {
        // Vertical auto-scroll. The block is shifted down by fontOffsetY and shortened by it.
        block[1] += Tools.fontOffsetY;
        block[3] -= Tools.fontOffsetY;
        int temph = Tools.drawBlockString(g, str,
                scroll_counter[p_scroll_counter], block, color, 20,
                false);
        // After a 20-frame wait since the last key, text taller than the block moves up 1 px per
        // frame and restarts from the bottom edge once it has fully passed. Only scrolling text
        // advances p_scroll_counter, so fitting text and text still waiting do not take a slot.
        if (startScrollTimer < 20) {
            startScrollTimer++;
        } else {
            if (block[3] < temph) {
                if (scroll_counter[p_scroll_counter] > -temph) {
                    scroll_counter[p_scroll_counter]--;
                } else {
                    scroll_counter[p_scroll_counter] = block[3]; // 开始从区域下方显示字符串
                }
                p_scroll_counter++;

            } else {
                scroll_counter[p_scroll_counter] = 0;
            }
        }
    }

    public static void drawAutoHScrolStr(Graphics g, String str,
            short block[], int anchor, int color) {
        // Horizontal auto-scroll, clipped to the block.
        Tools.setClip(g, block[0], block[1], block[2], block[3]);
        short tempw = FontDrawer.stringWidth(str);
        // Text wider than the block is drawn at its offset plus half the block width and moves 1
        // px left per frame, restarting at the block's right edge after passing fully. Both
        // branches advance p_scroll_counter.
        if (block[2] < tempw) {
            Tools.drawHScrollString(g, str,
                    (short) (scroll_counter[p_scroll_counter] + (block[2] >> 1)),
                    block, anchor, color);
            if (scroll_counter[p_scroll_counter] > -tempw) {
                scroll_counter[p_scroll_counter]--;
            } else {
                scroll_counter[p_scroll_counter] = block[2]; // 开始从区域右侧显示字符串
            }
            p_scroll_counter++;
        } else {
            scroll_counter[p_scroll_counter] = 0;
            Tools.drawHScrollString(g, str, scroll_counter[p_scroll_counter],
                    block, anchor, color);
            p_scroll_counter++;
        }
    }

    /*
     * 效果：广播滚动显示
     */
    private static void drawBroadcast(Graphics g) {
        // Scrolling broadcast line, shown only in a safe scene during state 3. When the pass count
        // is 0 a random BROADCAST line is picked; it moves left 1 px per frame and restarts from
        // the right edge each time it has fully left. The count wraps from 3 to 0 after three
        // passes, and a new line is then picked.
        if (CGame.isInSafeScene() && CGame.gameState == 3) {
            //广播效果
            short[] nameBox = UIdata.getBlock(17, 36);
            if (broadcastTime == 0) {
                localX = (short) (nameBox[0] + nameBox[2]);
                broadcastContent = (byte) Tools.random(dConfig.BROADCAST.length);
                broadcastTime += 1;
            }

            //绘制广播说明
            short[] title = UIdata.getBlock(17, 37);

            g.setColor(0);
            g.fillRect(title[0], title[1], title[2], title[3]);

            short titleX = title[0];
            short titleY = title[1];
            FontDrawer.drawString(g, "Campus Broadcast\uff1a", titleX, titleY + title[3]
                    , 0x24, 16411146);

            if (guangbo == null) {
                guangbo = Tools.loadImage("guangbo");
            }
            g.drawImage(guangbo, nameBox[0], nameBox[1] - 1, 0);

            short totalW = FontDrawer.stringWidth(dConfig.BROADCAST[broadcastContent]);
            localX--;
            Tools.setClip(g, nameBox[0], nameBox[1], nameBox[2], nameBox[3]);

            String broadcastText = dConfig.BROADCAST[broadcastContent];
            short localX = GameUI.localX;
            short nameBoxY = nameBox[1];
            FontDrawer.drawString(g, broadcastText, localX, nameBoxY + nameBox[3]
                    , 0x24, 0x00FFFFFF);

            // The clip is restored to the full 400 by 240 screen.
            Tools.setClip(g, 0, 0, 400, 240);
            if (GameUI.localX <= -totalW) {
                broadcastTime++;
                broadcastTime %= 4; //连播几次后清空
                GameUI.localX = (short) (nameBox[0] + nameBox[2]);
            }
        } else {
            broadcastTime = 0;
            broadcastContent = 0;
            localX = 0;
        }
    }

    public static void drawNomalUI(Graphics g) {
        // Draws the field HUD: EXP boost timer, gift icon, portraits, pet panel, scene name,
        // shortcut bar with cooldown shading, HP/MP/SP/EXP bars, buff icons, level, money and the
        // last hurt enemy's bar. It is skipped when baseInfo[3] is 8 or the game state is 8.
        if (CGame.curHero.baseInfo[3] == 8 || 8 == CGame.gameState) {
            return;
        }
        // 经验倍数
        if (EXP_multiple != 1) {
            // lastTime in ms becomes m:ss, zero-padding seconds under 10; 125000 ms prints "2:05".
            int minute = CGame.lastTime / 1000 / 60;
            int second = CGame.lastTime / 1000 - minute * 60;
            if (second / 10 == 0) {
                g.setFont(dConfig.F_BIG_DEFAULT);
                g.setColor(Tools.CSS_COLOR_TABLE[2]);
                g.drawString(EXP_multiple + "EXP: " + minute + ":0" + second, 186, 28, 0);
            } else {
                g.setFont(dConfig.F_BIG_DEFAULT);
                g.setColor(Tools.CSS_COLOR_TABLE[2]);
                g.drawString(EXP_multiple + "EXP: " + minute + ":" + second, 186, 28, 0);
            }

            int shortKeyPage = CGame.curHero.curShortCutsPage + 1;
            FontDrawer.drawString(g, shortKeyPage + "/2", 204, 188, 0, 0);
        }
        //绘制礼物
        if (CGame.shifoukaiqiGIFT) {
            // gift_flag counts frames; the two gift images alternate on each frame and the count
            // restarts above 100.
            if (CGame.gift_flag > 100) {
                CGame.gift_flag = 0;//把gift_flag 归零重新计数
            }
            if (CGame.gift_flag % 2 == 0) {
                if (CGame.img_gift1 == null) {
                    CGame.img_gift1 = Tools.loadImage("gift1");
                }
                g.drawImage(CGame.img_gift1, 368, 46, 20);
            } else {
                if (CGame.img_gift2 == null) {
                    CGame.img_gift2 = Tools.loadImage("gift2");
                }
                //绘制礼物图片
                g.drawImage(CGame.img_gift2, 368, 46, 20);
            }
            CGame.gift_flag++;
        }
        //弹出提示框
        if (CGame.shifoukaiqiGIFT && CGame.isShowTips && CGame.gift_shifou) {
            if (CGame.gift_time == 0) {
                g.setColor(0xFFFF00);
                CGame.showTips("You have got " + CGame.gift_count + " Gold");
            } else if (CGame.gift_time == 0) {
                g.setColor(255, 0, 0);
                CGame.showTips("You have got today's gift, please get it again tomorrow.");
            }
        }
        p_scroll_counter = 0;
        // 角色头像
        UIdata.drawUIAniInBlock(g, 7, (CGame.curHero.roleIndex == 0) ? 7 : 8,
                UIdata.getBlock(17, 22));
        // 状态Node
        UIdata.drawUIAni(g, 17, 1); // 状态框

        if (CGame.showSecondRole && CGame.curHero.curPet != null) {
            // 宠物头像
            UIdata.drawUIAniInBlock(g, 7, (CGame.curHero.roleIndex == 0) ? 19 : 18,
                    UIdata.getBlock(17, 23));
            // 状态Node
            UIdata.drawUIAni(g, 17, 2); // 状态框
            // 显示HP 等数值
            String strTemp = "" + CGame.curHero.curPet.property[0] + "/"
                    + CGame.curHero.curPet.property[1];
            Tools.drawImageNumber(g, strTemp,
                    UIdata.getBlock(17, 20), 17, (byte) 4);
            // bar
            tempBlock = UIdata.getBlock(17, 16);
            // Bars scale value over maximum; a 50 px block at 30/120 fills 12 px.
            int temp = tempBlock[2] * CGame.curHero.curPet.property[0]
                    / CGame.curHero.curPet.property[1];
            g.drawRegion(img_HP, 0, 0, temp, img_HP.getHeight(), 0, tempBlock[0],
                    tempBlock[1], 0);
            // 显示MP 等数值
            strTemp = "" + CGame.curHero.curPet.property[2] + "/"
                    + CGame.curHero.curPet.property[3];
            Tools.drawImageNumber(g, strTemp, UIdata.getBlock(17, 21), 17,
                    (byte) 4);
            // bar
            tempBlock = UIdata.getBlock(17, 17);
            temp = tempBlock[2] * CGame.curHero.curPet.property[2]
                    / CGame.curHero.curPet.property[3];
            drawBar(g, (byte) 1, tempBlock[0], tempBlock[1], temp);
            // bar exp
            tempBlock = UIdata.getBlock(17, 18);
            temp = tempBlock[2] * CGame.curHero.curPet.curEXP
                    / CGame.curHero.curPet.curLVneedExp;

            drawBar(g, (byte) 2, tempBlock[0], tempBlock[1], temp);
            // 显示lv 等数值
            Tools.drawImageNumber(g,
                    String.valueOf(CGame.curHero.curPet.property[12]),
                    UIdata.getBlock(17, 19), 17, (byte) 4);
        }
        // 地点label
        short[] nameBox = UIdata.getBlock(17, 30);
        g.setColor(0);
        g.fillRect(nameBox[0], nameBox[1], nameBox[2], nameBox[3]);
        drawTxt(g, GameInfo.sceneName[CGame.curLevelID], 17, 30, 17,
                0xFFFFFF);
        // 快捷菜单
        UIdata.drawUIAni(g, 17, 3);
        UIdata.drawUIAni(g, 17, 3);
        int i;
        // Shortcut entries of -1 are empty. Values above the skill count are item keys looked up
        // in goodsList; smaller values index skill_List.
        for (i = CGame.curHero.shortcut[CGame.curHero.curShortCutsPage].length - 1; i >= 0; i--) {
            if (CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i] != -1) {
                if (CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i] > CGame.curHero.skill_List.length) { // 是物品
                    Goods good = (Goods) CGame.curHero.goodsList.get("" + CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]);
                    if (good != null) {
                        t_x = UIdata.getBlockCenterX(17, 24 + i);

                        t_y = UIdata.getBlockCenterY(17, 24 + i);
                        CGame.drawPublicIcon(g, good.getIconID(), t_x, t_y);
                        Tools.drawImageNumber(g, String.valueOf(good.counter),
                                UIdata.getBlock(17, 24 + i), 40, (byte) 3);
                    }
                } else {
                    // 技能冷却显示
                    if (CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]]
                            .getSkillInfo((byte) 4) != 0) {
                        CGame.drawPublicIcon(
                                g,
                                CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]].getIconID(),
                                UIdata.getBlockCenterX(17, 24 + i),
                                UIdata.getBlockCenterY(17, 24 + i));
                        g.setColor(0);
                        short box[] = UIdata.getBlock(17, 24 + i);
                        // The height is reduced by 1, then the shaded part, pro[5] * h /
                        // getSkillInfo(4), is drawn from the bottom up; with h 30 and 20 of 40
                        // left, 15 px are shaded.
                        box[3]--;
                        // 填充冷却矩形
                        g.fillRect(box[0] + 1, box[1] + box[3] - CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]].pro[5] * box[3] / CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]].getSkillInfo((byte) 4), box[2] - 2, CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]].pro[5] * box[3] / CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]].getSkillInfo((byte) 4));
                    }
                }
            }
        }

        // While binding, the icon being bound is drawn in the chosen slot as a preview.
        if (bInRegShortCuts) {// 关联绑定
            if (setGoodsShortKey) {
                CGame.drawPublicIcon(g, selectedGood.getIconID(),
                        UIdata.getBlockCenterX(17, 24 + p_Sel_L9),
                        UIdata.getBlockCenterY(17, 24 + p_Sel_L9));
            } else {
                CGame.drawPublicIcon(g,
                        curHero.skill_List[p_Sel_L2].getIconID(),
                        UIdata.getBlockCenterX(17, 24 + p_Sel_L9),
                        UIdata.getBlockCenterY(17, 24 + p_Sel_L9));
            }
        }

        // 人物信息----HP,SP,MP,Exp
        String strTemp = "" + CGame.curHero.property[0] + "/" + CGame.curHero.property[1];
        // While the drain effect runs, the text shows lastHP instead of current HP.
        if (lastHP > CGame.curHero.property[0]) {
            strTemp = "" + lastHP + "/" + CGame.curHero.property[1];
        }
        Tools.drawImageNumber(g, strTemp, UIdata.getBlock(17, 14), 3,
                (byte) 4);
        // bar
        tempBlock = UIdata.getBlock(17, 9);//HP取景框四个参数的数组
        int temp = img_HP.getWidth()
                * CGame.curHero.property[0] / CGame.curHero.property[1];
        drawBar(g, (byte) 0, tempBlock[0], tempBlock[1], temp);

        // 显示MP 等数值
        strTemp = "" + CGame.curHero.property[2] + "/"
                + CGame.curHero.property[3];
        Tools.drawImageNumber(g, strTemp, UIdata.getBlock(17, 15), 3,
                (byte) 4);
        // bar
        tempBlock = UIdata.getBlock(17, 10);//MP
        temp = img_MP.getWidth()
                * CGame.curHero.property[2] / CGame.curHero.property[3];
        drawBar(g, (byte) 1, tempBlock[0], tempBlock[1], temp);

        // bar SP
        tempBlock = UIdata.getBlock(17, 12);
        // SP is a vertical bar: its height scales with property 23 over 24, and it is drawn from
        // the block's bottom-right corner.
        temp = img_SP.getHeight() * CGame.curHero.property[23]
                / CGame.curHero.property[24];

        drawBar(g, (byte) 3,
                (short) (tempBlock[0] + tempBlock[2]),
                (short) (tempBlock[1] + tempBlock[3]), temp);
        // bar exp
        tempBlock = UIdata.getBlock(17, 11);
        temp = img_EXP.getWidth()
                * CGame.curHero.CUREXP / CGame.curHero.NEEDEXP;
        drawBar(g, (byte) 2, tempBlock[0], (short) (tempBlock[1] + 8), temp);

        // 持续中的技能图标
        t_x = (short) (UIdata.getBlockX_L(17, 33) + 35);
        t_y = UIdata.getBlockCenterY(17, 33);
        // Buff icons step 16 px and wrap to a new row 17 px lower at the block's right edge; icons
        // with under 100 time left are drawn only on even counts, so they blink.
        int needShowNum = 0;
        for (i = (byte) (CGame.curHero.skill_List.length - 1); i >= 0; i--) {
            if (CGame.curHero.skill_List[i].keepTime > 0) {
                // 剩余时间较短时闪烁
                if (CGame.curHero.skill_List[i].keepTime < 100 && CGame.curHero.skill_List[i].keepTime % 2 == 0) {
                    CGame.drawPublicIcon(g, CGame.curHero.skill_List[i].getIconID(),
                            (short) (t_x + needShowNum * 16), t_y);
                } else if (CGame.curHero.skill_List[i].keepTime >= 100) {
                    CGame.drawPublicIcon(g, CGame.curHero.skill_List[i].getIconID(),
                            (short) (t_x + needShowNum * 16), t_y);
                }
                needShowNum++;
                if (t_x + needShowNum * 16 > UIdata.getBlockX_R(17, 33)) {
                    needShowNum = 0;
                    t_x = (short) (UIdata.getBlockX_L(17, 33) + 35);
                    t_y += 17;
                }
            }
        }
        // Pet buffs that have target 1 continue on the same rows.
        if (CGame.curHero.curPet != null) {
            for (i = (byte) (CGame.curHero.curPet.skill_List.length - 1); i >= 0; i--) {
                if (CGame.curHero.curPet.skill_List[i].get_target() == 1
                        && CGame.curHero.curPet.skill_List[i].keepTime > 0) {
                    if (CGame.curHero.curPet.skill_List[i].keepTime < 100
                            && CGame.curHero.curPet.skill_List[i].keepTime % 2 == 0) {
                        CGame.drawPublicIcon(g, CGame.curHero.curPet.skill_List[i].getIconID(),
                                (short) (t_x + needShowNum * 16), t_y);
                    } else if (CGame.curHero.curPet.skill_List[i].keepTime >= 100) {
                        CGame.drawPublicIcon(g, CGame.curHero.curPet.skill_List[i].getIconID(),
                                (short) (t_x + needShowNum * 16), t_y);
                    }
                    needShowNum++;
                    if (t_x + needShowNum * 16 > UIdata.getBlockX_R(17, 33)) {
                        needShowNum = 0;
                        t_x = (short) (UIdata.getBlockX_L(17, 33) + 35);
                        t_y += 17;
                    }
                }
            }
        }

        if (lv1 == null) {
            lv1 = Tools.loadImage("lv1");
        }
        //绘制头像框背景图片
        g.drawImage(lv1, 172, 234, 0);
        Tools.drawLV2(g, UIdata.getBlock(17, 13),
                CGame.curHero.property[12]);

        UIdata.drawUIAni(g, 17, 4);// 绿框
        //绘制金币数量
        Tools.drawImageNumber(g, String.valueOf(CGame.curHero.money),
                UIdata.getBlock(17, 32), 0x6, (byte) 3);
        // 受击敌人血条
        if (XObject.curShowHurtEnemyID > 0) {
            XObject curEnemy1 = CGame.objList[XObject.curShowHurtEnemyID];
            XEnemy curEnemy = (XEnemy) curEnemy1;
            // Enemies with baseInfo[42] == 3 get the wide bar (block width minus 100, drawn 38 px
            // in) with a frame image drawn normally and again with transform 2. Other enemies get
            // their level, name (red if elite) and a bar in block 8.
            if (curEnemy.baseInfo[42] == 3) {
                // Boss血条
                tempBlock = UIdata.getBlock(17, 31);
                temp = (tempBlock[2] - 100) * curEnemy.property[0] / curEnemy.property[1];
                g.setColor(0xff0000);
                g.fillRect(tempBlock[0] + 38, tempBlock[1], temp, tempBlock[3] - 5);
                if (imgBossHpBk == null) imgBossHpBk = Tools.loadImage("bossHp");
                tempBlock = UIdata.getBlock(17, 5);
                t_x = UIdata.getBlockCenterX(17, 5);
                t_y = UIdata.getBlockY_U(17, 5);
                g.drawImage(imgBossHpBk, t_x, t_y - 10, 24);
                g.drawRegion(imgBossHpBk, 0, 0, 75, 24, 2, t_x, t_y - 10, 0);
            } else {
                tempBlock = UIdata.getBlock(17, 35);//HP box for bars
                UIdata.drawBlock(g, (short) 17, (short) 35);
                tempBlock = UIdata.getBlock(17, 8);
                Tools.drawImageNumber(g, String.valueOf(curEnemy.property[12]), UIdata.getBlock(17, 6), 6, (byte) 3);
                drawTxt(g, Data.STR_ROLE_NAMES[curEnemy.property[13]][0], 17, 7, 17, curEnemy.isElite ? 0xff0000 : (CGame.testSceneFlag((byte) 2) ? 0xCD94F9 : 0xffffff));
                // A zero maximum draws an empty bar instead of dividing.
                if (curEnemy.property[1] != 0) {
                    temp = tempBlock[2] * curEnemy.property[0] / curEnemy.property[1];
                } else {
                    temp = 0;
                }
                g.setColor(0xff0000);
                g.fillRect(tempBlock[0], tempBlock[1], temp, tempBlock[3]);
            }
        }
    }

	public static final void drawBar(Graphics g, byte type, int x, short y, int w_h) {
		// Draws a bar by cropping its image: types 0 to 2 crop width w_h from the left and type 3
		// crops height w_h from the bottom of the SP image. Any exception from the draw is caught
		// and ignored.
		switch (type) {
		case 0:
			try {
				// HP drain: the white band spans lastHP over max and shrinks by D_lv each frame.
				// The first frame after a hit sets D_lv to a seventh of the loss, at least 5, so
				// losing 70 HP drains 10 per frame.
				if(lastHP > CGame.curHero.property[0]){
					if(isHurt){
						D_lv = (short) ((lastHP-CGame.curHero.property[0])/7);
						if(D_lv<5){
							D_lv = 5;
						}
						isHurt = false;
					}				
					g.setColor(0XFFFFFF);
					int showW = img_HP.getWidth()*(lastHP)/CGame.curHero.property[1];
					g.fillRect(x, y,showW,img_HP.getHeight());
					lastHP -= D_lv;
					// Snaps once within 3 HP of the current value.
					if(lastHP<=CGame.curHero.property[0]+3){
						lastHP=CGame.curHero.property[0];
					}
				}
				g.drawRegion(img_HP, 0, 0, w_h, img_HP.getHeight(), 0, x, y, 0);
			} catch (final Exception e) {
			}
			break;
		case 1:
			try {
				g.drawRegion(img_MP, 0, 0, w_h, img_MP.getHeight(), 0, x, y, 0);
			} catch (final Exception e) {
			}
			break;
		case 2:
			try {
				g.drawRegion(img_EXP, 0, 0, w_h, img_EXP.getHeight(), 0, x, y-8, 0);
			} catch (final Exception e) {
			}
			break;
		
		case 3:
			try {
				g.drawRegion(img_SP, 0, img_SP.getHeight()-w_h, img_SP.getWidth(), w_h, 0, x, y-2, 40);
			} catch (final Exception e) {
			}
			break;
		}
	}

	public static void initForm_makeHole(){
		equips=ItemMgr.getHeroTypeGoods((byte) 1, curHero);
		// Lists the hero's goods of type code 1, the same code the bag's equipment tab uses. With
		// none it shows a tip and restores preState at once.
		if(equips.length==0){
			CGame.showTips("没有装备");
			CGame.setState(CGame.preState);
		}
	}

	public static void exitForm_makeHole(){
		resetSel();
		equips = null;
		usedLuckyStone=false;
		noLuckyStone=false;
	}

public static void calculate_Money_rate() {
		short lv=0;
		// Cost and success rate for the selected item. A hole costs needLv * 20 * (holes + 1) +
		// FLAG_LEV * 500 at 100 - 20 per hole - 5 per FLAG_LEV percent; an upgrade costs needLv *
		// 10 * (holes + 1) + FLAG_LEV * 200 at 100 - 10 per hole - 5 per FLAG_LEV. A hole on a
		// level-30 item with 1 hole and FLAG_LEV 2 costs 2200 at 70%.
		lv = equips[p_Sel_L1_1].getNeedLv();
		// 制造需要的金币和成功率
				if(isMakeHole){
					make_needMoney=lv*20*(equips[p_Sel_L1_1].hole + 1)+equips[p_Sel_L1_1].getKeyPro(Goods.FLAG_LEV)*500;
					make_rate=(byte)(100-(equips[p_Sel_L1_1].hole*20)-(equips[p_Sel_L1_1].getKeyPro(Goods.FLAG_LEV)*5));
					// The rate never goes below 20.
					if(make_rate<20){
						make_rate=20;
					}
				}else{
					make_needMoney = lv * 10 * (equips[p_Sel_L1_1].hole + 1) + equips[p_Sel_L1_1].getKeyPro(Goods.FLAG_LEV)*200;
					make_rate = (byte) (100 - equips[p_Sel_L1_1].hole * 10-equips[p_Sel_L1_1].getKeyPro(Goods.FLAG_LEV)*5);
					if(make_rate<20){
						make_rate=20;
					}
				}
			
			

		 // The stones are looked up fresh, and the lucky stone choice is reset.
		 luckyStone=CGame.curHero.getAGood(19, (byte)1);
		 lvUpStone=CGame.curHero.getAGood(18, (byte)1);
		 holeStone=CGame.curHero.getAGood(20, (byte)1);
		 usedLuckyStone=false;
	}

public static void doForm_makeHole() {
		// Depth 0 picks an equipment in a five-wide grid, depth 1 picks hole or upgrade and
		// computes the cost, depth 3 confirms. At depth 2 a lucky stone adds 50 points of rate,
		// capped at 100. The work itself runs in showForm_makeHole when the animation ends.
		switch (cur_interface) {
		case 0:
			if (Key.isKeyPressed(20480)) {
				p_Sel_L2 = 0;
				cur_interface = 1;
				showSelectEquipInfo=false;
				showFocus=false;
			}
			if(Key.isKeyPressed(8192)){
				showFocus=true;
				exitForm_makeHole();
				CGame.setState(CGame.preState);
				break;
			}
			tempIdx2 = navigateMenu((short) equips.length, (byte) 5, p_Sel_L1_1, (byte) 0x02, (byte) 0x10);
			// Only results inside the list are accepted, so the cursor stays within 0 to length -
			// 1.
			if (tempIdx2 != p_Sel_L1_1&&tempIdx2>=0&&tempIdx2<equips.length) {
				p_Sel_L1_1 = tempIdx2;
				
				initPageInfo(equips.length, (byte) 10, true);// 选取武器后更新物品列表信息
				break;
			}
			
			break;

		case 1:// 第二级选择：选择打造项目
			p_Sel_L2 = (byte) navigateMenu((short) 2, (byte) 2, (short) p_Sel_L2, (byte) 1, (byte) 0x01);
			if (Key.isKeyPressed(20480)) {//打造
				// Row 0 adds a hole and row 1 upgrades.
				isMakeHole=p_Sel_L2==0;
				calculate_Money_rate();
				cur_interface =3;
			}
			if (Key.isKeyPressed(8192)){//返回选择界面
				showFocus=true;
				cur_interface = 0;

			}
			break;
		case 2:// 添加幸运石
			if(luckyStone==null){
				if(Key.isKeyPressed(20480)){
					luckyStone=null;
					cur_interface=3;
				}
				if(Key.isKeyPressed(8192)){
					
					luckyStone=null;
					cur_interface=3;
				}
				
			}else{
				if(Key.isKeyPressed(20480)){
					// 70% with a lucky stone becomes 100%, and 40% becomes 90%.
					if (make_rate + 50 > 100) {
						make_rate = 100;
					} else {
						make_rate = (byte) (make_rate + 50);
					}
					usedLuckyStone=true;
					cur_interface=3;
				}
				if(Key.isKeyPressed(8192)){
					
					luckyStone=null;
					cur_interface=3;
				}
			}
			showMakeAni=false;
			break;
		case 3:
			if(Key.isKeyPressed(20480)){
				// The matching stone and enough gold are required; only then does the animation
				// start.
				if(isMakeHole&&holeStone==null){
					CGame.showTips("Not enough tough crystal");
				}else if(!isMakeHole&&lvUpStone==null){
					CGame.showTips("Not enough improved crystal");
				}else if (CGame.curHero.money < make_needMoney) {
					CGame.showTips("金钱不足");
				}
				else {
					if(makeAni==null){
						makeAni=Animation.animations[CGame.effectAniID];
					}
					showMakeAni=true;
				}	
			}
			if(Key.isKeyPressed(8192)){
				cur_interface=0;
			}
			break;	
		}
	}

	public static void showForm_makeHole(Graphics g) {
		// ---------------------------------------------------------------------------------------------------------------------------//
		// 界面系统框框显示
		CGame.cls(g, 0);
		show_beijing(g);
		// ---------------------------------------------------------------------------------------------------------------------------//
		// 选择内容显示

		switch (cur_interface) {
		// Depth 0 draws the picker with a tooltip for the selected item.
		case 0://选择要强化的装备
			showEquips(g, p_Sel_L1_1);
			if (equips.length > 0&&p_Sel_L1_1<equips.length){
				int fontColor=getColor(equips[p_Sel_L1_1]);
				showNotes(g, equips[p_Sel_L1_1].getDescInfo4Note(), UIdata.getBlockCenterX(29, p_Sel_L1_1 % 10+3), UIdata.getBlockY_U(29, p_Sel_L1_1 % 10+3),fontColor,0x99000000,0x2C0C0C,Graphics.TOP | Graphics.LEFT);
			}
			FontDrawer.drawString(g, "Equipment selection", 200, 158-2, 17,0xff0000);
			break;

		case 1:
				UIdata.drawFrame(g, (short) 27);
				UIdata.drawUIAniInPos(g,19, 6, UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(27, 3));
				UIdata.drawUIAniInPos(g,19, 7, UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(27, 4));
				for (int i = 0; i < SELINFO.length; i++) {
					int fontColor=0xffffff;
					if(i==p_Sel_L2)fontColor=0xff0000;
					FontDrawer.drawString(g, SELINFO[i], 200, 122-17+i*17, 17, fontColor);
				}
			
			break;

		case 2:// 是否使用幸运石
			UIdata.drawFrame(g, (short) 27);
			if(luckyStone==null)drawTxt(g, "[/N]    [/N]          Not enough Lucky Crystal", 27, 2, 20, 0xffffff);
			else drawTxt(g, "[/N]   [/N]          Use Lucky Crystal or not?", 27, 2, 17, 0xffffff);
			UIdata.drawUIAniInPos(g,7, 16, UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(27, 3));
			UIdata.drawUIAniInPos(g,7, 17, UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(27, 4));
			break;
		case 3:// 制造/强化:
			UIdata.drawFrame(g, (short) 20);

			//所需水晶
			t_x=UIdata.getBlockCenterX(20, 2);
			t_y=UIdata.getBlockCenterY(20, 2);
			if(isMakeHole&&holeStone!=null){
				CGame.drawPublicIcon(g, holeStone.getIconID(),t_x,t_y);
			}else if(!isMakeHole&&lvUpStone!=null){
				CGame.drawPublicIcon(g, lvUpStone.getIconID(),t_x,t_y);
			}
			
			//当前装备
			t_x=UIdata.getBlockCenterX(20, 3);
			t_y=UIdata.getBlockCenterY(20, 3);
			CGame.drawPublicIcon(g, equips[p_Sel_L1_1].getIconID(),t_x,t_y);
			
			//幸运石
			if(usedLuckyStone){
				t_x=UIdata.getBlockCenterX(20, 4);
				t_y=UIdata.getBlockCenterY(20, 4);
				CGame.drawPublicIcon(g, luckyStone.getIconID(), t_x,t_y);
			}

			Tools.drawImageNumber(g, String.valueOf(make_needMoney), UIdata.getBlock(20, 7), 3, (byte) 4);
			Tools.drawImageNumber(g, String.valueOf(make_rate), UIdata.getBlock(20,8), 3, (byte) 4);
			
			
			
			// Depth 3 shows the stone, the item, the optional lucky stone, the cost and the rate,
			// and plays the animation once it has started.
			if(showMakeAni){
				makeAni.updateActionSquenceController(makeHoleAniId, makeAsc);
				// When the animation ends, makeHole or levUP runs once; its result index picks the
				// tip text. The game is saved, the list reloaded, and the form returns to depth 0
				// with the cursor on the first item.
				if(makeAsc[0]==0&&makeAsc[1]==0){
					if(isMakeHole){
						CGame.showTips(Goods.MAKEHOLEINFO[equips[p_Sel_L1_1].makeHole(make_rate,make_needMoney,holeStone,luckyStone)]);
						CGame.record();
						equips=ItemMgr.getHeroTypeGoods((byte) 1, curHero);
					}else{
						//进行强化
						 
						CGame.showTips(Goods.LEVUP_INFO[equips[p_Sel_L1_1].levUP(make_rate,make_needMoney,lvUpStone,luckyStone)]);
						CGame.record();
						equips=ItemMgr.getHeroTypeGoods((byte) 1, curHero);
					}
					
					cur_interface=0;
					showMakeAni=false;
					p_Sel_L1_1=0;
					
				}else{
					makeAni.drawFrame(g, makeHoleAniId,makeAsc[0],200, 120, false);
				}
			}
			
			break;
		}

	}

	public static void doPointer_MakeHole(int x, int y) {
		// Turns touches into keys per depth. Cells pick equipment and tapping the selected cell
		// posts key 16384; the scroll bar sets canDragger; back blocks set isBack; menu rows
		// select on the first tap and confirm with key 4096 on the second.
		switch (cur_interface) {
			case 0:// 选择装备
				if(showSelectEquipInfo){
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(9, 8))) {
						Key.setKeyPressed(4096);
					} else
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(9,4))) {
						Key.setKeyPressed(8192);
					}
					break;
				}
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(29, 15))) {
					Key.setKeyPressed(4096);
					break;
				} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(29, 18))) {
					isBack=true;
					break;
				} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(29, 17))) {
					canDragger=true;
					break;
				}
				for (byte i = 0; i < 10; i++) {
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(29, i %10+3))) {
						if(p_Sel_L1_1 != i) {
							// A tap on another cell first selects it; a second tap then posts key
							// 16384 through the branch below.
							if(p_Sel_L1_1==(page_Idx*10+i)&&p_Sel_L1_1<equips.length){
								Key.setKeyPressed(16384);
							}
							p_Sel_L1_1 = (short) (page_Idx*10+ i);
							break;
						} else {
							Key.setKeyPressed(16384);
							break;
						}
					}
				}
				break;
			case 1:// 子菜单
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 9))) {
					Key.setKeyPressed(4096);
				}else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 8))) {
					Key.setKeyPressed(8192);
				} else if (TouchScreen.isPointerInBox(x, y, new short[]{111,157,50,20})) {
					isBack=true;
				}
				for (byte i = 0; i < 2; i++) {
					if(TouchScreen.isPointerInBox(x, y, new short[]{175,(short)(100+20*i),52,20})){
						if(p_Sel_L2 != i) {
							p_Sel_L2 = i;
						} else {
							Key.setKeyPressed(4096);
						}
					}
				}
				break;
			case 2://是否使用幸运石
			case 3://进行强化或打造
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 9))) {
					Key.setKeyPressed(4096);
				} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 8))) {
					Key.setKeyPressed(8192);
				} 
				break;
			}
		
	}

	/**
	 * Reloads the bag goods and, through getHeroTypeGoods with a null hero, warehouseGoods, both
	 * of type GOODS_TYPE_LIST[type]. Paging follows the bag at depth 5 or the warehouse at depth
	 * 2, 16 per page.
	 */
	public static void initGoods(byte type) {
		warehouseIndex=0;
		tempIdx = 0;
		tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], curHero);
		//私有
		warehouseGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], null);
		if(cur_interface==5){
			initPageInfo(tempGoods.length,(byte)16, true);
		}
			else if (cur_interface == 2) {
			initPageInfo(warehouseGoods.length,(byte)16, true);
		}
	}

	/**
	 * Same reload, paging the bag at 12 per page.
	 */
	public static void initGoods_1(byte type) {
		warehouseIndex=0;
		tempIdx = 0;
		tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], curHero);
		//私有
		warehouseGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], null);
		initPageInfo(tempGoods.length,(byte)12, true);
	}

	/**
	 * Same reload, paging the warehouse at 12 per page.
	 */
	public static void initGoods_2(byte type) {
		warehouseIndex=0;
		tempIdx = 0;
		tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], curHero);
		//私有
		warehouseGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], null);
		initPageInfo(warehouseGoods.length,(byte)12, true);
	}

	public static void initForm_warehouse(){
		switch_warehouse=0;
		
		cur_interface = 0;
	}

	public static void exitForm_warehouse(){
		switch_warehouse=0;
		
		cur_interface = 0;
	}

	/**
	 * Depth 0 chooses the bag or warehouse side. Depths 1 and 2 pick a goods tab (three, up and
	 * down) and, after confirm or down, a cell in a four-wide grid of 12, where confirm moves the
	 * good to the other side. Cancel steps back one stage.
	 */
	public static void doForm_warehouse() {
		// ------------------------------------**实现焦点切换处理**

		switch (cur_interface) {
		
		case 0:
			
			if (Key.isKeyPressed(1)||Key.isKeyPressed(2)) {
				++switch_warehouse;
				switch_warehouse%=warehouseInfo.length;
				p_Sel_L2 = 0;
			}
			if (Key.isKeyPressed(20480)) {
				int i=1;
				// Side 0 goes to depth 1 (bag) and the others to depth 2 (warehouse).
				cur_interface=switch_warehouse!=0?(byte)2:(byte)i;  
				initGoods((byte)0);
			}
			if (Key.isKeyPressed(8192)) {
				// When reached from inside the UI, cancel reopens the main menu on tab 4, the
				// system page.
				if(10 == preState){
					into_UI((byte) 0, (byte)4);
					return;
				}
				
				CGame.setState(preState );
			}
			break;
		case 1:
			
			if (recordGoods) {
				if (Key.isKeyPressed(20480)) {
					if (p_Sel_L3 < tempGoods.length&& p_Sel_L3+page_Idx * 17 <tempGoods.length) {
						if (tempGoods[p_Sel_L3+page_Idx * 12] != null) {
								// recordGood stores the good and the bag entry is removed by its
								// key; equipment also refreshes task progress.
								CGame.curHero.recordGood(tempGoods[p_Sel_L3+page_Idx * 12],tempGoods[p_Sel_L3+page_Idx * 12].counter);
								GameUI.curHero.goodsList.remove(String.valueOf(tempGoods[p_Sel_L3+page_Idx * 12].key));
								if(tempGoods[p_Sel_L3+page_Idx * 12].getKeyPro(Goods.FLAG_TYP)==0){
									GameUI.curHero.addAGood_Task();
								}
								initGoods(p_Sel_L2);
								break;
						}
					}
				}
				if (Key.isKeyPressed(8192)) {
					recordGoods=false;
					p_Sel_L3=0;
					break;
				}
				// keys 12 pages through the grid and clamps the cursor.
				p_Sel_L3=(byte)navigateMenu((short) 12, (byte) 4, p_Sel_L3, (byte) 02, (byte) 0x0c);
				break;
			}
			tempIdx = (byte) navigateMenu((short) 3, (byte) 3, (short) p_Sel_L2, (byte) 1, (byte) 0x06);
			if (p_Sel_L2 != tempIdx) {
				p_Sel_L2 = tempIdx;
				initGoods(p_Sel_L2);
				break;
			}
			if (Key.isKeyPressed(20480) || Key.isKeyPressed(2)) {
				recordGoods=true;
				p_Sel_L3=0;
			} else if (Key.isKeyPressed(8192)) {
				cur_interface = 0;
				p_Sel_L2 = 0;
				p_Sel_L3 = 0;
			}
			break;
		case 2:
			
			if (recordGoods) {
				if (Key.isKeyPressed(20480)) {
					if (p_Sel_L3 < warehouseGoods.length) {
						if (warehouseGoods[p_Sel_L3+page_Idx * 12] != null) {
								// The good leaves the warehouse list by key and joins the bag with
								// its count.
								XHero.warehouseGoodsList.remove(String.valueOf(warehouseGoods[p_Sel_L3+page_Idx * 12].key));
								GameUI.curHero.addGoods(warehouseGoods[p_Sel_L3+page_Idx * 12], (short)(byte)(warehouseGoods[p_Sel_L3+page_Idx * 12].counter));
								initGoods(p_Sel_L2);
								break;
						}
					}
				}
				if (Key.isKeyPressed(8192)) {
					recordGoods=false;
					p_Sel_L3=0;
					break;
				}
				p_Sel_L3=(byte)navigateMenu((short) 12, (byte) 4, p_Sel_L3, (byte) 02, (byte) 0x0c);
				break;
			}
			tempIdx = (byte) navigateMenu((short) 3, (byte) 3, (short) p_Sel_L2, (byte) 1, (byte) 0x06);
			if (p_Sel_L2 != tempIdx) {
				p_Sel_L2 = tempIdx;
				initGoods(p_Sel_L2);
				break;
			}
			if (Key.isKeyPressed(20480) || Key.isKeyPressed(2)) {
				recordGoods=true;
				p_Sel_L3=0;
			} else if (Key.isKeyPressed(8192)) {
				cur_interface = 0;
				p_Sel_L2 = 0;
				p_Sel_L3 = 0;
			}
			break;
		}
	}

    /**
     * 繪制仓库界面。
     */
    public static void showForm_warehouse(Graphics g) {
        CGame.cls(g, 0);

        // Depth 0 draws the side chooser. Depths 1 and 2 draw both grids, with counts on every tab
        // but equipment; while picking, they also draw the cell cursor and a tooltip.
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
                    // Each side pages only while it is the active one.
                    if ((tempIdx = (byte) ((cur_interface == 1 ? page_Idx : 0) * 12 + i)) >= tempGoods.length) {
                        break;
                    }
                    t_x = UIdata.getBlockCenterX(31, i + 32);
                    t_y = UIdata.getBlockCenterY(31, i + 32);
                    CGame.drawPublicIcon(g, tempGoods[tempIdx].getIconID(), t_x, t_y);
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
                    if ((warehouseIndex = (short) (byte) ((cur_interface == 2 ? page_Idx : 0) * 12 + i))
                            >= warehouseGoods.length) {
                        break;
                    }
                    t_x = UIdata.getBlockCenterX(31, i + 9);
                    t_y = UIdata.getBlockCenterY(31, i + 9);
                    CGame.drawPublicIcon(g, warehouseGoods[warehouseIndex].getIconID(), t_x, t_y);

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
                        if (tempGoods.length > p_Sel_L3 + page_Idx * 12) {
                            int fontColor = GameUI.getColor(tempGoods[p_Sel_L3 + page_Idx * 12]);
                            showNotes(g, tempGoods[p_Sel_L3 + page_Idx * 12].getDescInfo4Note(),
                                    UIdata.getBlockCenterX(31, p_Sel_L3 + 32),
                                    UIdata.getBlockY_U(31, p_Sel_L3 + 32),
                                    fontColor, 0x99000000, 0x2c0c0c, 20);
                        }
                    } else if (cur_interface == 2) { // 仓库
                        UIdata.drawSLAni(g, (short) 31, p_Sel_L3 + 9);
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
        // Reads the saved records, notes whether any has gamePass 3, loads the portraits for
        // cursor 0, and tears down the running game and map buffers.
        p_Sel_L1 = 0;
        preSEL = 0;
        canDoLast = false;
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
        // Reloads both portraits (alternate files when canOpSwimsuit) and scales them: the chosen
        // one grows by changeSize and the other shrinks by twice that, while cursor 2 grows both.
        // With changeSize 5, a 100 x 140 portrait becomes 105 x 145 or 90 x 130.
        if (CGame.canOpSwimsuit) {
            male = Tools.loadImage_("male.bin");
            famale = Tools.loadImage_("famale.bin");
        } else {
            male = Tools.loadImage("male");
            famale = Tools.loadImage("famale");
        }
        if (p_Sel_L1 == 0) {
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

    public static void doForm_SelRole() {
        // Record picker: confirm continues only from a record with roleIndex 0 whose gamePass is
        // 1, or any such record once canDoLast is set. That record is then marked gamePass 2.
        if (doThird) {
            CGame.doRecord();
            if (Key.isKeyPressed(20480)) {
                if (Record.savedHeroTemp[Record.RECORD_CUR_ID - 1] != null) {
                    if (Record.savedHeroTemp[Record.RECORD_CUR_ID - 1] != null
                            && Record.savedHeroTemp[Record.RECORD_CUR_ID - 1].roleIndex == 0) {// 存档是Rasner
                        if (Record.savedHeroTemp[Record.RECORD_CUR_ID - 1] == null // 没有记录
                                || Record.savedHeroTemp[Record.RECORD_CUR_ID - 1].gamePass == 1
                                || canDoLast) {

                            CGame.roleIndex = (byte) 0;
                            // Positions are cell centres: column * cell width + half a cell, so a
                            // 16 px cell gives x 14 * 16 + 8 = 232.
                            CGame.new_x = (short) (Map.getCellWidth() * 14 + (Map.getCellWidth() >> 1));
                            CGame.new_y = (short) (Map.getCellHeight() * 5 + (Map.getCellHeight() >> 1));
                            CGame.new_dir = 1;
                            CGame.initContinueGame_selRole(Record.RECORD_CUR_ID, (byte) 11);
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

            if (preSEL != p_Sel_L1) {
                p_Sel_L1 = preSEL;
                doCImage();
            }

            // Row 0 starts role 0 at cell (20, 30) of level 0. Row 1, when canOpFamale is set,
            // first shows the unlock notice, then starts role 1 at cell (16, 25) of level 89 and
            // removes an eighth of CUREXP. Row 2, when openThirdRoad is set, opens the record
            // picker after its notice.
            if (Key.isKeyPressed(20480)) {
                if (p_Sel_L1 == 0) {// 男主角
                    CGame.roleIndex = (byte) p_Sel_L1;
                    CGame.new_x = (short) (Map.getCellWidth() * 20 + (Map.getCellWidth() >> 1));
                    CGame.new_y = (short) (Map.getCellHeight() * 30 + (Map.getCellHeight() >> 1));
                    CGame.curLevelID = 0;
                    CGame.new_dir = 1;
                    Script.systemVariates[86] = 0;
                    CGame.initSEL_ContinueGame(Record.RECORD_CUR_ID);
                } else if (p_Sel_L1 == 1) {// 女主角
                    if (CGame.canOpFamale) {
                        if (!showSuc) {
                            showSuc = true;
                            showBuy = true;
                            CGame.BuyOpFamale = true;
                        } else {
                            CGame.roleIndex = (byte) p_Sel_L1;
                            CGame.new_x = (short) (Map.getCellWidth() * 16 + (Map.getCellWidth() >> 1));
                            CGame.new_y = (short) (Map.getCellHeight() * 25 + (Map.getCellHeight() >> 1));
                            CGame.curLevelID = 89;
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

        // The lock icons use blocks 4 and 5; num ends as 10 or 1 depending on which test ran last.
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
        // While the gem dialog is shown, its three buttons take free gems, close it, or start a
        // charge. Otherwise touches open the dialog, pick a record (a second tap confirms), close
        // the unlock notice, or pick and then confirm one of three portraits.
        if(CGame.showBUYtip) {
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

    public static void initform_selectRegion() {
        difficulty = 0;
        sureEntFree = false;
    }

    public static void eixtform_selectRegion() {
    }

    public static void doform_selectRegion() {
        // Region travel. Depth 0 chooses the story area (needs exportantID of 0 or more) or a free
        // area (needs at least one). Depth 1 or 2 asks for confirmation, then sets the new level
        // and cell position from GameInfo.areaInfo and switches to state 11.
        switch (cur_interface) {
            case 0:
                p_Sel_L1 = (byte) navigateMenu((short) 2, (byte) 2, p_Sel_L1, (byte) 1, (byte) 4); // 主区, 征途
                if (Key.isKeyPressed(20480)) {
                    if (p_Sel_L1 == 0) { // 主区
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
                if (Key.isKeyPressed(8192)) {
                    CGame.setState(CGame.preState);
                }
                break;
            case 1: // 主区
                if (sureEntFree) {
                    if (Key.isKeyPressed(20480)) {
                        int index = CGame.curHero.exportantID;
                        // areaInfo holds seven strings per area: entry 1 is its name, 2 the
                        // minimum level, 3 the description, and 4 to 6 the level id and cell
                        // column and row.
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
                    // Left and right set difficulty 0 to 2; up and down move the area cursor, four
                    // areas per page.
                    difficulty = (byte) navigateMenu((short) 3, (byte) 3, difficulty, (byte) 0, (byte) 4);
                    if (Key.isKeyPressed(1)) {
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

	// ===================================自由出界选择==========================

	public static void showform_selectRegion(Graphics g) {
		// Draws the region menu, the story area with the current main task, or the free-area list
		// with four names per page and the selected area's details. The minimum monster level adds
		// 30 per difficulty step, so 25 at difficulty 2 shows 85.
		CGame.cls(g, 0x000000);
		switch (cur_interface) {
		case 0:// 选择自由出界或按照剧情
			show_beijing(g);
			UIdata.drawFrame(g, (short) 21);
			UIdata.drawSLAni(g, (short) 21, p_Sel_L1 + 5);
			if (isBack) {
				UIdata.drawSLAni(g, (short) 21, 7);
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
			int L_3Sel = p_Sel_L3 % 4;// L_3当前页光标选中
			if (p_Sel_L3 > 3) {
				currPage = p_Sel_L3 >> 2;// 除以4
			}
			for (int i = (currPage << 2); i < (currPage << 2) + 4; i++) {
				if (i < CGame.curHero.freeArea.size()) {
					int infoIndex = Integer.parseInt(String.valueOf(CGame.curHero.freeArea.elementAt(i)));
					drawTxt(g, GameInfo.areaInfo[infoIndex * 7 + 1], 23, i % 4 + 14, 17, 0xffffff);
				}
			}
			if (p_Sel_L3 < CGame.curHero.freeArea.size()) {
				int infoIndex = Integer.parseInt(String.valueOf(CGame.curHero.freeArea.elementAt(p_Sel_L3)));
				infoIndex *= 7;
				StringBuffer key1 = new StringBuffer();
				key1.append(GameInfo.areaInfo[infoIndex + 1]).append("[/N]");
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

			// The confirmation shows the same minimum level the detail panel used.
			int minLv;
			if (cur_interface == 1) {
				int index1 = CGame.curHero.exportantID * 7;
				minLv = Integer.parseInt(GameInfo.areaInfo[index1 + 2]);
			} else {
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
		// Touch for region travel: the back block sets isBack, rows select on the first tap and
		// confirm on the second, and dialog blocks post the confirm or cancel key.
		if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(21, 7))) {
			isBack = true;
		}
		switch (cur_interface) {
		case 0:
			for (byte i = 0; i < 2; i++) {
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(21, i + 5))) {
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
				// A difficulty button only changes difficulty and returns.
				for (byte i = 0; i < 3; i++) {
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(23, i + 7))) {
						difficulty = i;
						return;
					}
				}
				for (byte i = 0; i < 4; i++) {
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(23, i + 14))) {
						if (p_Sel_L3 != i) {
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
		// Three preview gifts: goods 70, 71 and 80, each set to three holes.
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
		// Confirm needs room for three equipment items and opens into_Msg dialog 6. Cancel goes
		// back the same way the exchange form does.
		p_Sel_L1 = (byte) navigateMenu((short) 3, (byte) 3, (short) p_Sel_L1, (byte) 2, (byte) 4);
		if (Key.isKeyPressed(20480)) {
			if (CGame.curHero.cannotAddEquip((short) 3)) {
				CGame.showTips("Your package is full");
			} else {
				MessageQQ.into_Msg((byte) 6, false);
			}
		}
		if (Key.isKeyPressed(8192)) {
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
		// The arrow marker sits just below and left of block 11.
		t_x = (short) (UIdata.getBlockX_L(9, 11) + 8);
		t_y = (short) (UIdata.getBlockY_D(9, 11) + 3);
		UIdata.drawUIAniInPos(g, 7, 6, t_x, t_y);
		StringBuffer desc = new StringBuffer();
		desc.append(gift[p_Sel_L1].getDescInfo());
		drawTxt(g, desc.toString(), 9, 16, 17, 0xffffff);

		int fontColor = getColor(gift[p_Sel_L1]);
		showNotes(g, gift[p_Sel_L1].getDescInfo4Note(), UIdata.getBlockCenterX(9, p_Sel_L1 + 10),
				UIdata.getBlockY_U(9, p_Sel_L1 + 10), fontColor, 0x99000000, 0x2C0C0C, 20);

		// Translucent backing behind the price line.
		short[] Box = UIdata.getBlock(9, 17);
		Tools.fillPolygon(g, Box[0], Box[1], Box[2], Box[3], 0x80000000);
		drawTxt(g, "  2元可以购买全部神器", 9, 17, 17, 0xfad50a);
	}

	public static void doPointGift(int x, int y) {
		// Touch: blocks 8 and 4 post confirm and cancel, and the three gift blocks select a gift.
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

	public static void initForm_Lottery() {
		// Resets the draw state and sizes the type dialog to height (typeInfo.length + 4) * 12 +
		// 15; four types give 111.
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
			// Depth 0 picks one of four types. Confirm takes a random prize from shop 46 + type
			// and prepares the special prize with holes and buffs. It then either asks for gems
			// (depth 3) or starts the race (depth 2) with a favoured track: track 1 at 20%, track
			// 2 at 7%, track 3 at 3%, none at 70%.
			p_Sel_L1 = (byte) navigateMenu((short) 4, (byte) 4, (short) p_Sel_L1, (byte) 1,(byte) 1);
			if (Key.isKeyPressed(8192)) {
				CGame.setState(CGame.preState);
				exitForm_Lottery();
			}
			if (Key.isKeyPressed(20480)) {
				tempGoods = ItemMgr.getShopEquip((byte) (p_Sel_L1 + 46));// 单一类型
				special = tempGoods[Tools.random(tempGoods.length)];// 抽取特等奖时使用
				special.creatRHole_Buffer((byte) (Tools.random(6) + 10), (byte) 3, (byte) (Tools.random(3) + 1));// 添加孔及buffer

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
							// The favoured track's step is doubled in showForm_Lottery.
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
				CGame.curHero.dropGoods(stone, (short)needStoneNum[p_Sel_L1]);
				
				
			}
			break;
		// Depth 1 repeats depth 0's start steps for the special-prize page.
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
		// Confirm here takes the free-gem route and returns to the type list.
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
		// The lottery race runs inside this draw method. Each frame at depth 2 it shows a random
		// prize from the list and adds a random step to one track; the first track to reach 200
		// awards its prize and saves.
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
			// The track comes from a draw of 0 to 99: below 35 track 0, below 60 track 1, below 82
			// track 2, otherwise track 3.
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
			// Occasionally the step is redrawn from Tools.random(20) and sent to track 2 or 3.
			if (Tools.isHappend(5)) {
				add_process = (byte) Tools.random(20);
				add_NextIndex = (byte) (Tools.random(2) + 2);
			}

			schedule[add_NextIndex] += add_process;
			for (i = 0; i < schedule.length; i++) {
				short[] box = UIdata.getBlock(36, i + 10);
				g.setColor(lotteryColors[i]);
				// A bar fills box width * progress / 200, so a value of 100 fills half.
				g.fillRect(box[0], box[1], box[2] * schedule[i] / 200, box[3]);
				if (schedule[i] >= 200) {
					receiveGood = tempGoods[p_Sel_L3];
					curReceiveGoodIndex = i;
					// Track 1 adds random holes and buffs, track 2 adds more of each, track 3
					// swaps in the special prize, and track 0 gives the plain good.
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
						receiveGood = special;
						break;
					default:
						break;
					}
					CGame.curHero.addGoods(receiveGood, (short) 1);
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
			// The prize shows for 50 frames, then the form closes back to preState.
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

	public static void point_Lottery(short press_x, short press_y) {

		switch (cur_interface) {
		case 0:
			// Touch: the corners of the dialog post confirm and cancel.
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
					// Rows are 17 px tall starting at dlgBlock[1] + 27; tapping the selected row
					// confirms it.
					if (Tools.isPointInRect(press_x, press_y, new short[] { 0,
							(short) (dlgBlock[1] + 10 + (i + 1) * 17), 400,
							(short) (dlgBlock[1] + 10 + (i + 2) * 17) })) {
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
			
			UIdata.getBlock(48, 5);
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

	private final static void initForm_tapjoy() {
		/**
		 * 礼包
		 */
		gift = new Goods[3];
		// Builds the three relic previews (70, 71, 80, each with three holes), loads shop 43 +
		// exchange_type, and pages it at 12.
		Goods good = ItemMgr.createGoods((short) 0, (short) 70, (byte) 0, false);
		good.hole = 3;
		gift[0] = good;
		good = ItemMgr.createGoods((short) 0, (short) 71, (byte) 0, false);
		good.hole = 3;
		gift[1] = good;
		good = ItemMgr.createGoods((short) 0, (short) 80, (byte) 0, false);
		good.hole = 3;
		gift[2] = good;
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
		// Gem store. Key 4096 opens the gem dialog, and cancel starts the back highlight, which
		// ends in showForm_tapjoy by setting state 3. Purchases need key 16384 and happen at depth
		// 1 by tab and option, or at depth 2 in the item grid. Each checks the count of good 36
		// first and sets isShowTips_1 on success or isShowTips_2 when short.
		short discount;
		if (stone == null)
			discount = 0;
		else
			discount = stone.counter;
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
				// EXP boosts cost 6, 9 or 20 gems for 1.5x, 2x or 4x and set CGame.timer to
				// 600000. Only one boost can run at a time.
				if (EXP_multiple != 1.0) {
					CGame.showTips("It's unavailable for now");
				} else {
					if (p_Sel_L2 == 0 && Key.isKeyPressed(16384)) {
						if (CGame.curHero.getAGood(36, (byte) 1).counter
								- 6 >= 0) {
							CGame.curHero.getAGood(36, (byte) 1).counter -= 6;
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
				// Gold packs cost 5, 6 or 7 gems for 10000, 30000 or 50000 gold.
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
				// Gift bags give goods 18 and 19 (5 and 1) for 3 gems, 18, 19 and 20 (10, 3, 1)
				// for 4 gems, or (15, 6, 3) for 9 gems.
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
				// Relics cost 6 gems each: good 71, 70 or 80 with three holes.
				if (p_Sel_L2 == 0 && Key.isKeyPressed(16384)) {
					if (CGame.curHero.getAGood(36, (byte) 1).counter - 6 >= 0) {
						CGame.curHero.getAGood(36, (byte) 1).counter -= 6;
						ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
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
				// The warehouse costs 10 gems and can be bought once.
				if (Key.isKeyPressed(16384)) {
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
				if (p_Sel_L3 < tempShopGoods[0].length + 1) {
					// Cell 13 sells the stack at tempShopGoods[1][16], adding 20 for 11 gems;
					// other cells sell one piece of equipment at its exchange price.
					if (p_Sel_L3 == 13) {
						if (CGame.curHero.getAGood(36, (byte) 1).counter - 11 >= 0) {
							CGame.curHero.getAGood(36, (byte) 1).counter -= 11;
							curHero.addGoods(tempShopGoods[1][16], (short) 20);
							refrashGoodArr();
							isShowTips_1 = true;
						} else
							isShowTips_2 = true;
					} else {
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

	public static void showForm_tapjoy(Graphics g) {
		// Draws the tab strip (frame 38), the tab's panel, the option info and popups at depth 1
		// or 2, the back highlight, the gem count and the gem dialog.
		if (zuangshi == null) {
			zuangshi = Tools.loadImage("zuangshi");
		}
		CGame.cls(g, 0);
		UIdata.drawSLAni(g, (short) 38, p_Sel_L1 + 3);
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
			// Fourteen equipment cells per page, with the stack item in block 16.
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
		UIdata.drawSLAni(g, (short) 38, p_Sel_L1 + 3);
		switch (cur_interface) {
		case 1:
			if (p_Sel_L1 == 0) {
				UIdata.drawSLAni(g, (short) 39, p_Sel_L2 + 2);
				// Each option has a fixed panel offset and price text; the success and lack popups
				// draw over it.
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
			if (p_Sel_L3 < tempShopGoods[0].length + 1) {
				// Rows of the grid place the info panel at different offsets: cells 0 to 3 and 4
				// to 6 on the first row, 7 to 10 and 11 to 13 on the second.
				if (p_Sel_L3 < 4) {
					UIdata.drawFrameByOffset(g, (short) 47,
							(short) (p_Sel_L3 * 40 - 18), (short) 21);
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

		UIdata.drawUIAni(g, 38, 2);

		// The gem store's back highlight ends by setting gameState to 3 directly.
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
		// The gem count is the counter of good 36, or 0 when the hero has none.
		int num = 0;
		Goods stone = CGame.curHero.getAGood(36, (byte) 1);
		if (stone != null) {
			num = stone.counter;
		}
		drawTxt(g, String.valueOf(num), 38, 9, 24, 16438538);
		if (CGame.showBUYtip) {
			UIdata.drawFrame(g, (short) 48);
			drawTxt(g, "get gems", 48, 2, 0, 0xffffff);
			drawTxt(g, "[/N]please choose the mode to get gems.", 48, 3,
					0, 0xffffff);
		}

	}

	/**
	 * Two-line success popup in frame 49.
	 */
	public static void showTip3(Graphics g, String info1, String info2) {
		UIdata.drawFrame(g, (short) 49);
		drawTxt(g, info1, 49, 2, 0, 0xffffff);
		drawTxt(g, info2, 49, 3, 0, 0xffffff);
	}

	public static void showInfo(Graphics g, String info1, String info2, String info3,
			short x, short y) {
		// Title, price and description in frame 47 blocks 2 to 4, shifted by (x, y) and drawn in
		// colours 10, 8 and 1 of the colour table.
		drawTxt_1(g, info1, 47, 2, x, y, 20,
				Tools.CSS_COLOR_TABLE[10]);
		drawTxt_1(g, info2, 47, 3, x, y, 20,
				Tools.CSS_COLOR_TABLE[8]);
		drawTxt_1(g, info3, 47, 4, x, y, 20,
				Tools.CSS_COLOR_TABLE[1]);
	}

	/**
	 * Draws the gem image at frame 47 block 3's centre, moved by -x and +y.
	 */
	public static void showZuangshi(Graphics g, int x, int y) {
		t_x = UIdata.getBlockCenterX(47, 3);
		t_y = UIdata.getBlockCenterY(47, 3);
		g.drawImage(zuangshi, t_x - x, t_y + y, 0);
	}

	/**
	 * Frame 48 "not enough" popup: the item name, the needed gems and the gems held, each next to
	 * a gem image.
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
		drawTxt(g, "[/N][/N] " + INFO.HAVENOW + num, 48, 3, 0, 0xffffff);
		showZuangshi(g, 2, 6);
		showZuangshi(g, 18, 22);
	}

	/**
	 * Back highlight countdown for the shop and crafting pages; unlike showEquips, it posts no key
	 * when it ends.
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
