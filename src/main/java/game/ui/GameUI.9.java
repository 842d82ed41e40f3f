package game.ui;
import game.CGame;
import game.TouchScreen;
import game.util.Key;

public class GameUI extends dFormID{
	public static short pFrame_Lev1;
    public static byte cur_interface = 2; 

    public static byte p_Sel_L1 = 0; // 一级菜单
    public static byte p_Sel_L2 = 0;
    public static byte p_Sel_L3 = 0;
    public static byte p_Sel_L4 = 0;
    public static byte p_Sel_L5 = 0;
    public static byte p_Sel_L6 = 0;
    public static byte p_Sel_L7 = 0;
    public static byte p_Sel_L8 = 0;
    /** 当前页码 */
    public static byte page_Idx = 0;

    /** 总页数 */
    public static byte page_num = 0;
    public static short p_Sel_L1_1 = 0;
    public static final short LIST_LEV1[] = { // 一级菜单
    0,
    19,
    27,
    6,
    21,
    18,
    32,
    20,
    30,
    31,
    9,
    36,
    38
    };
   
    public static final byte LIST_LEV2[][] = { // 二级菜单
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
    {39, 40, 41, 42, 43, 44}
    };

    public static boolean setGoodsShortKey = false;
    public static boolean showSet = false;
    public static boolean showAchieve = false;
    public static boolean showTask = false;
    public static byte page = 0;
    public static byte helpIndex = 0;
    public static boolean showTaskDesc = false;
    /** 移動焦點 */
    private static short tarFocusPos[] = new short[2];
    /**
     * This maps a skill slot to its neighbour for the pressed direction, using a fixed adjacency
     * table. The table differs for roleIndex 0.
     */
    private static final byte navigateSkill(byte curIndex) {
        byte preIndex = curIndex;
        switch (curIndex) {
            case 0:
                // For roleIndex 0, the extra slots 18 to 20 take part in navigation. For other
                // roles those links point back into 0 to 17, which gives a smaller grid.
                if (CGame.curHero.roleIndex == 0) {
                    // The arguments are the targets for up, down, left and right in that order.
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
                // A value of -1 blocks that direction, so slot 10 cannot move up or down.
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
        // The adjacency table below covers indices up to 20. This check stops the cursor on a
        // heroes with fewer skills from landing on an index past its skill list.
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
        // Key codes 1, 2, 4 and 8 are up, down, left and right. Only the first pressed direction
        // in that order is taken, so a diagonal press resolves to up or down. If no key is
        // pressed, curIndex is returned unchanged.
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
        // offset is the step just taken (1 for a single move, groupLen for a row or column jump),
        // so the clamps below can undo exactly that step.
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
            // With wrap (keys bit 1) the result is taken modulo groupLen, not counts. Adding
            // groupLen first keeps a single step back from 0 positive, so -1 with groupLen 4 gives
            // 3. The back-to-parent, paging and clamping bits are then ignored.
            curIndex = (short)((short)(curIndex + groupLen) % groupLen);
        }
        else {
            // 返回上级
            if ((keys & 2) != 0) {
                // Moving above index 0 leaves the level by decrementing cur_interface. When paging
                // (bit 8) is also set, this happens only on the first page, so from a later page
                // the step back turns the page instead.
                if (curIndex < 0 && ((keys & 8) == 0 || page_Idx <= 0)) {
                    cur_interface--;
                }
                else if (Key.isKeyPressed(8192)){
                    cur_interface--;
                }
            }
            // 设置页码
            if ((keys & 8) != 0) {
                if (curIndex < 0 && page_Idx > 0) {
                    page_Idx--;
                    // The cursor moves onto the previous page: with counts 12 and curIndex -1 it
                    // becomes 11, the last slot. The cast to byte assumes counts stays within the
                    // byte range.
                    curIndex = (byte)(counts + curIndex);
                }
                else if (curIndex >= counts && page_Idx < page_num - 1) {
                    page_Idx++;
                    // The cursor moves onto the next page: with groupLen 4 and curIndex 12 it
                    // becomes 0. The page index only moves while page_Idx is below page_num - 1,
                    // so the last page never advances.
                    curIndex = (byte)(curIndex % groupLen);
                }
            }
            // 限制游标范围
            if ((keys & 4) != 0) {
                // Bits 4 and 0x10 run the same clamp. A negative cursor is pinned to 0. An index
                // at or past counts is pulled back by the last step, so a row jump past the end
                // returns to the column it came from instead of snapping to the last item.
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

    /**
     * This sets the focus target for the first menu level from the frame id in
     * LIST_LEV1[pFrame_Lev1]. Each case adds a fixed block offset inside that frame's layout. Ids
     * without a case leave tarFocusPos unchanged.
     */
    private static void checkTarFocus_Lev1() {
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
                // The page * 12 term rebases the global selection to a block on the visible page,
                // so 12 entries per page are assumed here. Case 19 assumes 10 per page.
                tarFocusPos[0] = UIdata.getBlockCenterX(18, p_Sel_L1 + 12 - page * 12);
                tarFocusPos[1] = UIdata.getBlockCenterY(18, p_Sel_L1 + 12 - page * 12);
                break;
            case 19: {
                tarFocusPos[0] = UIdata.getBlockCenterX(19, p_Sel_L1 + 9 - page * 10);
                tarFocusPos[1] = UIdata.getBlockCenterY(19, p_Sel_L1 + 9 - page * 10);
            }
            break;
            case 20: {
                // Frame 20 uses layout 29 and follows p_Sel_L1_1 instead of p_Sel_L1.
                tarFocusPos[0] = UIdata.getBlockCenterX(29, p_Sel_L1_1 + 3 - page * 10);
                tarFocusPos[1] = UIdata.getBlockCenterY(29, p_Sel_L1_1 + 3 - page * 10);
            }
            break;

            case 23:
                tarFocusPos[0] = UIdata.getBlockCenterX(23, p_Sel_L1 + 15);
                tarFocusPos[1] = UIdata.getBlockCenterY(23, p_Sel_L1 + 15);
                break;
            case 27:
                // The focus sits 25 units left of the block's right edge rather than at its
                // centre.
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
        // LIST_LEV2 has one row per LIST_LEV1 entry, and this index check keeps pFrame_Lev1 inside
        // it. p_Sel_L1 must still be below the row length, for example 5 for row 0.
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
                    // Frame 43 always focuses block 2 whatever the selection.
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
                        // While the task description is open, the focus moves to the corner of
                        // block 31 instead of a list entry.
                        tarFocusPos[0] = UIdata.getBlockX_R(5, 31);
                        tarFocusPos[1] = UIdata.getBlockY_U(5, 31);
                    }
                    else {
                        tarFocusPos[0] = UIdata.getBlockCenterX(5, p_Sel_L3 + 22);
                        tarFocusPos[1] = UIdata.getBlockCenterY(5, p_Sel_L3 + 22);
                    }
                }
                break;
                case 13: {
                    // Sub-panel blocks are placed relative to their parent entry, so the child
                    // centre is added to the parent block centre to get a screen position.
                    tarFocusPos[0] = (short)(UIdata.getBlockCenterX(14, p_Sel_L3 + 2) + UIdata.getBlockCenterX(13, p_Sel_L2 + 24));
                    tarFocusPos[1] = (short)(UIdata.getBlockCenterY(14, p_Sel_L3 + 2) + UIdata.getBlockCenterY(13, p_Sel_L2 + 24));
                }
                break;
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
        // Unlike levels 2 and 3, the methods from level 4 on do not range-check pFrame_Lev1. They
        // are only reached once a lower level has a valid selection.
        switch (LIST_LEV2[pFrame_Lev1][p_Sel_L1]) {
            case 2: {
                if (setGoodsShortKey) {
                    tarFocusPos[0] = UIdata.getBlockCenterX(17, p_Sel_L5 + 24);
                    tarFocusPos[1] = UIdata.getBlockCenterY(17, p_Sel_L5 + 24);
                }
                else {
                    // Layout 10 is used when p_Sel_L2 is 0 and layout 12 otherwise.
                    short tempFmId;
                    if (p_Sel_L2 == 0) {
                        tempFmId = 10;
                    }
                    else {
                        tempFmId = 12;
                    }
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
        // Frame 19 is selected through LIST_LEV1, so it skips the LIST_LEV2 lookup entirely.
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
                case 16: {
                    // The block range inside layout 31 depends on TouchScreen.cangku: offset 6
                    // when it is set and 29 when it is not. Level 7 uses offsets 9 and 32 in the
                    // same way.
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
                // This focus is placed relative to the level 6 entry (block 2, p_Sel_L6 + 14) that
                // it belongs to.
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
}
