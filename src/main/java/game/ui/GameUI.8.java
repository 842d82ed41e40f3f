package game.ui;
import game.CGame;
import game.item.Data;
import game.item.Goods;
import game.item.ItemMgr;
import game.object.XHero;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

public class GameUI extends dFormID {
    public static XHero curHero;

    public static byte cur_interface = 2;
    public static byte p_Sel_L1 = 0;
    public static byte p_Sel_L2 = 0;
    public static byte p_Sel_L3 = 0;
    public static byte page_Idx = 0;
    private static short t_x = 0;
    private static short t_y = 0;
    public static byte tempIdx = 0;
    public static boolean isBack;
    public static boolean showGoodInfo;
    public static byte BackTime = 4;

    // 物品类型列表
    public static final byte[] GOODS_TYPE_LIST = new byte[]{1, 8, 12, 9};
    private static Goods[] equips = null;
    /**
     * 页面索引
     */
    public static byte page = 0;
    // 商店
    public static byte curShopID = 0;
    public static Goods[][] tempShopGoods = null;
    // 以物易物
    private final static String[] EXCHANGE = {"天空晶石", "竞技点数", "时空连接点数"};
    public static byte exchange_type = 0;


    /**
     * Drives the barter screen as a small state machine: 0 picks the tab, 1 picks a slot, 2
     * confirms the exchange. The item index is always p_Sel_L2 + page_Idx * 12, because each page
     * shows 12 slots; for example, page 1 slot 3 gives index 15.
     */
    private final static void doForm_Exchange() {
        switch (cur_interface) {
            // 标签页选择
            case 0:
                // Left or right flips between the two tabs (0 equipment, 1 items). The page info
                // is rebuilt for the new tab's list length, so paging never runs past the shorter
                // list.
                if (Key.isKeyPressed(4) || Key.isKeyPressed(8)) {
                    p_Sel_L1 = (byte) (++p_Sel_L1 % 2);
                    initPageInfo(tempShopGoods[p_Sel_L1].length, (byte) 12, true);
                }
                if (Key.isKeyPressed(8192)) {
                    exitForm_Exchange();
                    // A previous state of 10 returns through into_UI instead of restoring the
                    // state directly.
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
                // The grid has 12 cells in rows of 6, so moving the cursor never leaves the
                // current page's slots.
                p_Sel_L2 = (byte) navigateMenu((short) 12, (byte) 6,
                        (short) p_Sel_L2, (byte) 2, (byte) 0x0e);
                if (Key.isKeyPressed(8192)) {
                    // Going back to the tab row resets the slot cursor and paging, so the next tab
                    // starts from its first slot.
                    p_Sel_L2 = 0;
                    cur_interface = 0;
                    initPageInfo(tempShopGoods[p_Sel_L1].length, (byte) 12, true);
                    showFocus = true;
                }
                if (Key.isKeyPressed(20480)) {
                    // Confirmation opens only on an existing, non-null entry, so empty trailing
                    // cells of the last page are ignored.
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
                    // The cost is read from the selected goods in the unit named by exchange_type:
                    // 0 is the stone goods with id 36, 1 is ARENAScore and 2 is PKScore.
                    int price = tempShopGoods[p_Sel_L1][p_Sel_L2 + page_Idx * 12].getPrice_Exchange();
                    switch (exchange_type) {
                        case 0: {
                            Goods stone = CGame.curHero.getAGood(36, (byte) 1);
                            if (stone != null) {
                                // This break leaves only the inner switch, so the screen still
                                // falls back to slot selection below.
                                if (stone.counter < price) {
                                    CGame.initTips((byte) 2, (byte) 20);
                                    break;
                                }
                                // Equipment costs one bag slot and is granted singly, so bag space
                                // is checked before anything is taken. The items tab grants 20
                                // units without that check.
                                if (p_Sel_L1 == 0) {
                                    if (CGame.curHero.cannotAddEquip((short) 1)) {
                                        CGame.showTips("Your package is full");
                                    } else {
                                        // The price is removed before the goods are added, and the
                                        // list is refreshed so the new count shows at once.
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
                                // Having no stone at all is reported the same way as having too
                                // few.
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
                    // Every confirm, whether it succeeds or not, returns to slot selection.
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
        // This draws at most 12 icons and stops at the first index past the list end, so a short
        // last page leaves the remaining cells blank.
        for (byte i = 0; i < 12; i++) {
            tempIdx = (byte) (page_Idx * 12 + i);
            if (tempIdx < tempShopGoods[p_Sel_L1].length) {
                t_x = UIdata.getBlockCenterX(32, i + 14);
                t_y = UIdata.getBlockCenterY(32, i + 14);
                CGame.drawPublicIcon(g, tempShopGoods[p_Sel_L1][tempIdx].getIconID(), t_x, t_y);
                // Item-tab entries are always sold in stacks of 20, so that count is drawn on each
                // icon.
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
            // The balance shown uses the same source as the price check, so it matches what a
            // purchase would test against.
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

        // The confirm dialog hides the grid focus while it is open; key handling sets showFocus
        // back to true when the dialog closes.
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
        // Pages hold 12 skills, and the selection and page both start at the first skill.
        initPageInfo(Data.DEALER_SKILL[curShopID].length, (byte) 12, true);
        p_Sel_L1 = page = 0;
    }

    private static final void exitForm_SkillShop() {
        page = 0;
        resetSel();
        equips = null;
    }

    private static byte buffLv = 1;
    private static int price = 0;
    private static byte doRes = -1;
    public static boolean showFocus = true;
    public static byte preState = -1;

    /**
     * States: 0 picks a skill, 1 picks its level (1 to 5), 2 picks an equipment piece to receive
     * the buff, 3 shows the result or waits for a retry.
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
                    // The level restarts at 1 for each newly chosen skill, and the price starts at
                    // its base.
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
                    // Having no target equipment keeps the level screen open. Lacking money sends
                    // the player back to the skill list instead.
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
                    // The level is clamped to the range 1 to 5.
                    buffLv = (byte) ((buffLv - 1 < 1) ? 1 : --buffLv);
                } else if (Key.isKeyPressed(8)) {
                    buffLv = (byte) (buffLv + 1 > 5 ? 5 : ++buffLv);
                }
                // The price is recomputed every frame as base × level; for example, a base of 100
                // at level 3 gives 300.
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
                        // A cursor past the list end aborts the confirm for this frame.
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
                    // Money is charged and the game recorded only when makeBuff returns 2.
                    if (res == 2) {
                        CGame.curHero.addMoney(-price);
                        CGame.record();
                    }
                    doRes = res;
                    // The tip text is indexed by the result code, so every code makeBuff returns
                    // needs an entry in MAKEBUFFINFO.
                    CGame.showTips(Goods.MAKEBUFFINFO[res]);
                    cur_interface = 3;
                }
                // 上下选择
                {
                    // Rows are 5 wide, and the list is paged by 10. Paging is rebuilt only when
                    // the cursor actually moves.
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
                    // A retry repeats the same attempt with the current level and equipment,
                    // charging again on a result of 2.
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

    static Goods stone = null;

    /**
     * 显示技能商店
     */
    private static final void showForm_SkillShop(Graphics g) {
        CGame.cls(g, 0x000000);
        show_beijing(g);
        UIdata.drawFrame(g, (short) 18);
        // For 4 frames the back animation plays, then a back key press is injected so the key
        // handler leaves the screen, and the counter is reset for next time.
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
                // The page is derived from the selection; for example, p_Sel_L1 = 14 gives page 1,
                // drawn in block 14 + 12 − 12 = 14.
                page = (byte) (p_Sel_L1 / 12);
                page_Idx = page;
                UIdata.drawSLAni(g, (short) 18, p_Sel_L1 + 12 - page * 12);
                drawPageScrolBar(g, UIdata.getBlock(18, 26));

                Tools.drawImageNumber(g, String.valueOf(CGame.curHero.money),
                        UIdata.getBlock(18, 9), 3, (byte) 4);

                // This loop draws only the current page's 12 skills and stops at the end of the
                // shop's list.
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
                    // The note is anchored to the selected row's block, with 10 rows per page,
                    // hence the % 10.
                    showNotes(g, equips[p_Sel_L3].getDescInfo4Note(),
                            UIdata.getBlockCenterX(29, 3 + p_Sel_L3 % 10),
                            UIdata.getBlockY_U(29, 3 + p_Sel_L3 % 10), color
                            , 0x99000000, 0x2C0C0C, 20);
                }
                break;
            case 3:
                showGoodInfo(g, equips[p_Sel_L3]);
                // The retry prompt is drawn only before any result exists.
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
        // Each slot maps the four directions to neighbouring slots through doKeyMove. When not
        // putting on equipment, slots 1 and 2 use different neighbours.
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
        // When putting on equipment, goods type 0 forces slot 0 and type 2 forces slot 3. Other
        // types that land on slot 0 or 3 move to the first empty slot of 2 or 4, or else to slot
        // 1.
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





}
