package game.ui;
import game.CGame;
import game.font.FontDrawer;
import game.item.Data;
import game.item.Goods;
import game.object.XEnemy;
import game.object.XHero;
import game.object.XObject;
import game.util.GameInfo;
import game.util.Tools;
import game.util.dConfig;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI extends dFormID {
    public static XHero curHero;
    static Image guangbo;
    private static Image img_EXP;
    public static Image img_HP;
    public static Image img_MP;
    private static Image img_SP;
    private static Image lv1;
    public static byte cur_interface = 2;// 当前界面
    public static byte p_Sel_L1 = 0;// 一级菜单指针
    public static byte p_Sel_L2 = 0;// 二级菜单指针
    public static byte p_Sel_L9 = 0;// 快捷键设置菜单指针

    // 声明需要修改其值的图片块和文本块
    private static short[] tempBlock = null;
    private static short t_x = 0;
    private static short t_y = 0;
    private static String strTemp = null;

    public static short pFrame_Lev1;

    // 二级菜单 布局信息
    public static final byte[][] LIST_LEV2 = { { 1, 2, 13, 27, 16 },
            { 19 },// 2
            { 5, 5, 5, 5, 5, 5, 5 }, // 3
            { 6, 6, 6 }, // 4
            { 23, 23, 23, 23 }, // 5
            { 18, 18, 18, 18 }, // 6
            { 32, 32 }, // 7
            { 20 }, // 8
            { 30 }, // 9
            { 31 }, // 10
            { 9 }, // 11
            { 36 }, // 12
            { 39, 40, 41, 42, 43, 44 } };

    public static Goods selectedGood = null;
    public static boolean setGoodsShortKey = false;

    private static short[] tarFocusPos = new short[2];
    private static short[] curFocusPos = new short[2];
    private static short[] preFocusPos = new short[2];
    public static boolean showFocus = true;
    private static short[] scroll_counter = new short[15];
    public static byte p_scroll_counter = 0;
    private static byte startScrollTimer = 0;

    public static Image imgBossHpBk = null;
    public static short lastHP = 0;
    public static boolean bInRegShortCuts = false;
    public static double EXP_multiple = 1.0;


    private static void checkTarFocus_Lev9() {

        // Only rows 2 and 13 of LIST_LEV2 (skill and item lists) move the focus to shortcut slot
        // 24 + p_Sel_L9; any other row leaves the target unchanged.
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
        // Each case value of cur_interface selects its own target checker; a value outside 0..8
        // keeps the previous target.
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
            if (curFocusPos[0] != tarFocusPos[0]
                    || curFocusPos[1] != tarFocusPos[1]) {
                // Moves the focus marker half the remaining distance each frame, so it eases in;
                // e.g. from x=10 to x=50 it goes 30, 40, 45, 47, 48, and then snaps once both gaps
                // are under 2.
                short dis_x = (short) (tarFocusPos[0] - curFocusPos[0]);
                short dis_y = (short) (tarFocusPos[1] - curFocusPos[1]);
                // The trail frame is drawn at the old position only while the marker is moving;
                // the main frame below is drawn every call.
                UIdata.drawUIAniInPos(g, 7, 3, curFocusPos[0], curFocusPos[1]);
                // The snap is needed because halving with >> 1 stops short: a gap of 1 gives 0 and
                // -1 gives -1, so the marker could sit one pixel away forever.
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

        // The block array is changed in place below, so this relies on getBlock returning a copy
        // that is safe to modify.
        short block[] = UIdata.getBlock(framId, blockID);
        block[0] -= offsetX; // 横向修正
        block[1] -= offsetY; // 纵向修正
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

    /**
     * Call this when the shown text changes, so every scrolling line starts again from offset 0
     * after the 20-frame delay.
     */
    public static void initScrollCounter() {
        startScrollTimer = 0;
        for (byte i = 0; i < scroll_counter.length; i++) {
            // 重置为0
            scroll_counter[i] = 0;
        }
    }

    public static void drawAutoVScrolStr(Graphics g, String str, short block[],
            int anchor, int color) {
        block[1] += Tools.fontOffsetY;
        block[3] -= Tools.fontOffsetY;
        int temph = Tools.drawBlockString(g, str,
                scroll_counter[p_scroll_counter], block, color, 20,
                false);
        // Vertical scrolling waits 20 calls after initScrollCounter before moving, so the start of
        // the text can be read first.
        if (startScrollTimer < 20) {
            startScrollTimer++;
        } else {
            // Scrolls only when the text is taller than the block; after it scrolls fully past the
            // top it starts again from the block's bottom edge.
            if (block[3] < temph) {
                if (scroll_counter[p_scroll_counter] > -temph) {
                    scroll_counter[p_scroll_counter]--;
                } else {
                    scroll_counter[p_scroll_counter] = block[3]; // 开始从区域下方显示字符串
                }
                // p_scroll_counter moves on only while scrolling, unlike the horizontal version,
                // which moves on after every string.
                p_scroll_counter++;

            } else {
                scroll_counter[p_scroll_counter] = 0;
            }
        }
    }

    /**
     * Each horizontally scrolled string uses the slot p_scroll_counter and then moves on, so
     * strings must be drawn in the same order every frame, and at most 15 may scroll per frame.
     */
    public static void drawAutoHScrolStr(Graphics g, String str,
            short block[], int anchor, int color) {
        Tools.setClip(g, block[0], block[1], block[2], block[3]);
        short tempw = FontDrawer.stringWidth(str);
        if (block[2] < tempw) {
            Tools.drawHScrollString(g, str,
                    (short) (scroll_counter[p_scroll_counter] + (block[2] >> 1)),
                    block, anchor, color);
            if (scroll_counter[p_scroll_counter] > -tempw) {
                scroll_counter[p_scroll_counter]--;
            } else {
                // When the text has moved off the left edge by its full width, it comes back in
                // from the right edge.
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
        if (CGame.isInSafeScene() && CGame.gameState == 3) {
            //广播效果
            short[] nameBox = UIdata.getBlock(17, 36);
            // A broadcastTime of 0 means a new cycle: it picks a random message and places it just
            // right of the name box.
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
            // Moves one pixel left per frame; the static field holds the position and the local
            // copy below is only used for drawing.
            localX--;
            Tools.setClip(g, nameBox[0], nameBox[1], nameBox[2], nameBox[3]);

            String broadcastText = dConfig.BROADCAST[broadcastContent];
            short localX = GameUI.localX;
            short nameBoxY = nameBox[1];
            FontDrawer.drawString(g, broadcastText, localX, nameBoxY + nameBox[3]
                    , 0x24, 0x00FFFFFF);

            // Resets the clip to the full screen, which this code takes as 400x240.
            Tools.setClip(g, 0, 0, 400, 240);
            if (GameUI.localX <= -totalW) {
                broadcastTime++;
                // broadcastTime counts passes through 1, 2, 3, 0; when it wraps to 0 a new random
                // message is picked on the next frame.
                broadcastTime %= 4; //连播几次后清空
                GameUI.localX = (short) (nameBox[0] + nameBox[2]);
            }
        } else {
            // Leaving the safe scene or state 3 clears the cycle, so the next visit starts a fresh
            // broadcast.
            broadcastTime = 0;
            broadcastContent = 0;
            localX = 0;
        }
    }

    static byte broadcastTime = 0;
    static byte broadcastContent = 0;
    static short localX = 0;

    public static void drawNomalUI(Graphics g) {
        // The HUD is not drawn when the hero's baseInfo[3] is 8 or the game state is 8.
        if (CGame.curHero.baseInfo[3] == 8 || 8 == CGame.gameState) {
            return;
        }
        // 经验倍数
        if (EXP_multiple != 1) {
            // lastTime is in milliseconds; e.g. 125000 gives minute 2, second 5, shown as "2:05",
            // using the ":0" branch for seconds under 10.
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
            // gift_flag counts frames and is reset past 100; its parity swaps gift1 and gift2
            // every frame, which makes the icon flicker.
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
        // Resets the per-frame scroll slot index before any drawTxt call in this frame, so each
        // text block gets the same slot every frame.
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
            // The bar width is the block width scaled by current/max; e.g. width 60 with HP 30/120
            // gives 15. A max of 0 would divide by zero.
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
        // The same frame is drawn twice in a row.
        UIdata.drawUIAni(g, 17, 3);
        int i;
        for (i = CGame.curHero.shortcut[CGame.curHero.curShortCutsPage].length - 1; i >= 0; i--) {
            if (CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i] != -1) {
                // A shortcut value greater than the number of skills is an item key in goodsList;
                // smaller values index skill_List.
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
                        box[3]--;
                        // 填充冷却矩形
                        g.fillRect(box[0] + 1, box[1] + box[3] - CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]].pro[5] * box[3] / CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]].getSkillInfo((byte) 4), box[2] - 2, CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]].pro[5] * box[3] / CGame.curHero.skill_List[CGame.curHero.shortcut[CGame.curHero.curShortCutsPage][i]].getSkillInfo((byte) 4));
                    }
                }
            }
        }

        // While a shortcut is being bound, the chosen item or skill icon is drawn over the slot
        // the player has selected.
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
        // While lastHP is above current HP, the number shows lastHP, so the drop is displayed
        // late.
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
        // The SP bar scales by image height rather than width and is drawn from the block's
        // bottom-right corner.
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
                // Icons are laid out 16 pixels apart from 35 past the block's left edge, and wrap
                // to a new row 17 pixels lower once past the right edge.
                if (t_x + needShowNum * 16 > UIdata.getBlockX_R(17, 33)) {
                    needShowNum = 0;
                    t_x = (short) (UIdata.getBlockX_L(17, 33) + 35);
                    t_y += 17;
                }
            }
        }
        // Pet buffs carry on the same row and column as the hero's, and only skills whose target
        // is 1 are shown.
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
            if (curEnemy.baseInfo[42] == 3) {
                // Boss血条
                tempBlock = UIdata.getBlock(17, 31);
                // The boss bar is 100 pixels narrower than its block and starts 38 pixels in,
                // under the bossHp frame drawn next.
                temp = (tempBlock[2] - 100) * curEnemy.property[0] / curEnemy.property[1];
                g.setColor(0xff0000);
                g.fillRect(tempBlock[0] + 38, tempBlock[1], temp, tempBlock[3] - 5);
                if (imgBossHpBk == null) imgBossHpBk = Tools.loadImage("bossHp");
                tempBlock = UIdata.getBlock(17, 5);
                t_x = UIdata.getBlockCenterX(17, 5);
                t_y = UIdata.getBlockY_U(17, 5);
                g.drawImage(imgBossHpBk, t_x, t_y - 10, 24);
                // Transform 2 mirrors the first 75x24 of the frame horizontally, drawing the other
                // half of the frame at the same spot.
                g.drawRegion(imgBossHpBk, 0, 0, 75, 24, 2, t_x, t_y - 10, 0);
            } else {
                tempBlock = UIdata.getBlock(17, 35);//HP box for bars
                UIdata.drawBlock(g, (short) 17, (short) 35);
                tempBlock = UIdata.getBlock(17, 8);
                Tools.drawImageNumber(g, String.valueOf(curEnemy.property[12]), UIdata.getBlock(17, 6), 6, (byte) 3);
                // Elite enemy names are red; otherwise scene flag 2 selects purple, and white is
                // the default.
                drawTxt(g, Data.STR_ROLE_NAMES[curEnemy.property[13]][0], 17, 7, 17, curEnemy.isElite ? 0xff0000 : (CGame.testSceneFlag((byte) 2) ? 0xCD94F9 : 0xffffff));
                // This guard against a zero max HP exists only for normal enemies; the boss branch
                // above divides without it.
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

}
