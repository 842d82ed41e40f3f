/*
 * Runs dropped loot items. A new item flies outward under gravity in ST_MOVE, lands at startY and
 * waits in ST_ONGROUND, and leaves through ST_DIE once its action ends. All instances share the
 * static count and totalNum. count spreads sibling drops left and right, and totalNum resets the
 * batch after the last one lands. A pickup gives goods, equipment or a buff to the current hero.
 * Items with a taskID also advance a collect count, which is kept as a string in the hero's task
 * map.
 */
package game.object;

import game.CGame;
import game.item.Goods;
import game.item.ItemMgr;
import game.mdl.Animation;
import game.mdl.Map;
import game.script.Mission;
import game.ui.GameUI;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

/** 稻草灰实体。 */
public class XGoods extends XObject {
    /** 稻草灰属性。以后用于指明搜集的内容。 */
    public static final byte PRO_LOOT_ID = 0;
    public static final byte PRO_LOOT_LEV = 1;
    public static final byte PRO_LOOT_LEN = 2;

    /** 物品的状态信息。 */
    public static final byte ST_MOVE = 0;
    public static final byte ST_ONGROUND = 1;
    public static final byte ST_DIE = 2;

    /** 统计生成物品的数量。 */
    public static byte count = 0;
    /**
     * XElement sets totalNum before spawning a batch. doMove clears count and totalNum once count
     * reaches totalNum.
     */
    public static byte totalNum = 0; //记录总数，当可生成量大于记录数时归零。

    /** 稻草灰状态。 */
    public short state = ST_MOVE;

    /** 寻物任务。-1表示不是寻物，否则是寻物对应的ID。 */
    public short taskID = -1;

    /** 逻辑的运行时间。 */
    public short logicTimer = 0;

    /** 掉落物品的横坐标x轴的速度。 */
    public short SPEEDX = 3;
    public short SPEEDAX = 2; //x轴的影响速度。

    /** 掉落物品的纵坐标y轴的速度，向上运动时为负值，向下运动时为正值。 */
    public short SPEEDY = 15;
    /**
     * Added to SPEEDY every move tick, while y drops by SPEEDY. From 15, the item rises by 13, 11
     * and so on, peaks when SPEEDY reaches 0, and then falls faster.
     */
    public short SPEEDAY = -2; //y轴的影响速度。

    /** 记录产生物品的Y轴位置。 */
    public short startY = 0;

    boolean showInfo = true;
    boolean showIcon = true;

    /** 动作状态。 */
    public boolean action() {
        switch(state){
            case ST_MOVE:
                doMove();
                break;
            case ST_ONGROUND:
                doWait();
                break;
            case ST_DIE:
                doDie();
                break;
            default:
                break;
        }
        return true;
    }

    /** 绘图。 */
    public void paint(Graphics g, int x, int y) {
        // Nothing is drawn after die() clears flag 16, while blinking hides the icon, or when
        // baseInfo[6] is negative.
        if( !checkFlag(16) || !showIcon || baseInfo[6] < 0 ) return;

        Animation anim = Animation.animations[CGame.equipIconAniID];
        if( anim  == null ) return;
        anim.drawFrame( g, baseInfo[7], asc[0], x, y, false);
    }

    /**
     * Allocates two property slots, id and level, then offsets SPEEDY with Tools.createRandom(2),
     * sets SPEEDX from count and sets flag 16.
     */
    public void initProperty() {
        property = new short[2];
        //根据count的值对SPEEDY初始化。和偏向于哪边。
        SPEEDY += Tools.createRandom(2);
        // The batch index alternates sides. Counts 0, 1, 2, 3 and 4 give 0, -1, 1, -2 and 2.
        SPEEDX = (short)((count %2 == 0)?(count >>1) : (-((count >>1)+1)));
        // Only count 0 gives 0, which is replaced by Tools.createRandom(2) doubled.
        if( SPEEDX == 0 ) SPEEDX = (short)(Tools.createRandom(2)*2);
        this.setFlag( 16 );
        count++; //总计。
    }

    /** 移动状态。 */
    public void doMove() {
        //先计算重力的影响。
        SPEEDY += SPEEDAY;
        // Screen y grows downward, so a positive SPEEDY moves the item up.
        baseInfo[9] -= SPEEDY;
        baseInfo[8] += SPEEDX;

        //对坐标的处理，如果坐标与地图有冲突则特殊处理下。
        adjustXY();
        //最终掉落到地上。
        if( baseInfo[9] >= startY ){
            //如果总数到了此回合最大值。
            if( count >= totalNum  ){ //还原。
                // An item lands once y reaches startY, and the last landing of a batch clears the
                // shared counters.
                count = 0;
                totalNum = 0;
            }
            state = ST_ONGROUND;
        }
    }

    /** 等待状态。 */
    public void doWait() {
        //如果属于寻物任务。并且放到容器中的道具同等于寻物吗的参数。
        if( taskID != -1 && Integer.parseInt(Mission.missions[taskID].putInDlg) ==
                Integer.parseInt( String.valueOf(CGame.curHero.task.get( String.valueOf(taskID) ))) ){
            // A task item whose collect count has already reached the target vanishes without
            // being picked up.
            this.showIcon = false;
            state = ST_DIE;
            logicTimer ++;
            return;
        }

        //在地上放一段时间后闪烁。
        if( logicTimer >= 300 ){
            // This extra increment, plus the one at the end of the method, makes blinking run two
            // steps per tick. The item shows when the timer divides by 3 and is removed at 400,
            // about 50 ticks after 300.
            logicTimer ++;
            if( logicTimer % 3 == 0 ) showIcon = true;
            else  showIcon = false;

            if( logicTimer >= 400 ) state = ST_DIE;
        }

        //判断是否被主角拾取。
        if( Tools.isRectIntersect( getCollisionArea(), CGame.curHero.getCollisionArea() ) ){
            //给角色的药品物品。
            if( property[PRO_LOOT_ID] < 100 ){
                // Goods band, as in XElement: ids below 100 become type 1 goods.
                Goods tempGood = ItemMgr.createGoods( (short)1 ,(short)property[PRO_LOOT_ID], (byte)0, true );
                if( taskID != -1 ){
                    short curNum = (short)Integer.parseInt( String.valueOf(CGame.curHero.task.get( String.valueOf(taskID) )) );
                    int needGoodsNum = Integer.parseInt( Mission.missions[taskID].putInDlg );
                    //如果物品数量没收集够，那就继续算收集。
                    if( curNum < needGoodsNum ){
                        CGame.curHero.addGoods( tempGood, (short)1 );
                        // Progress is stored as text keyed by the task id string, and it is parsed
                        // back on each pickup.
                        CGame.curHero.task.put(String.valueOf(taskID), String.valueOf(++curNum) );
                        //显示内容。
                        CGame.addPromptInfo( tempGood.getName()+ "("+curNum+"/"+needGoodsNum+")", (byte)6 );
                        //收集物品数据够了。
                        if( curNum == needGoodsNum ){
                            // A value of 99 marks the mission's collection done.
                            Mission.missions[taskID].value = 99;
                            CGame.showTips( tempGood.getName() + "Collection complete");
                        }
                    }//如果已经收集完了所有的物品就不记录。
                }
                else{
                    CGame.curHero.addGoods( tempGood, (short)1 );
                    // Non-task goods go straight to the hero, and the prompt text packs the icon
                    // entry and the name.
                    CGame.addPromptInfo( String.valueOf(baseInfo[7])+"T"+1+"N"+tempGood.getName()+"C"+0, (byte)4 );
                }
            }else if( property[PRO_LOOT_ID] < 220 ){        //可能是给角色的装备。
                // When the hero cannot take equipment, the tip shows only once (showInfo is then
                // false). The item stays on the ground, and logicTimer skips this tick.
                if( CGame.curHero.cannotAddEquip((short)1) ){
                    if(showInfo) CGame.curHero.addTipsInfo( (byte)3, null);
                    showInfo = false;
                    return;
                }
                //装备。
                Goods tempGood = ItemMgr.createGoods( (short)0 ,(short)(property[PRO_LOOT_ID]-100), (byte)property[PRO_LOOT_LEV], true );
                // Equipment is banded 100 to 219, so ids from 200 to 219 count as equipment here,
                // not buffs.
                tempGood.creatRHole_Buffer();

                //装备还是用不同的方式处理比较好。
                if( taskID != -1 ){
                    short curNum = (short)Integer.parseInt( String.valueOf(CGame.curHero.task.get( String.valueOf(taskID) )) );
                    int needGoodsNum = Integer.parseInt( Mission.missions[taskID].putInDlg );
                    if( curNum < needGoodsNum ){
                        CGame.curHero.addGoods( tempGood, (short)1 );
                        CGame.curHero.task.put(String.valueOf(taskID), String.valueOf(++curNum) );
                        CGame.addPromptInfo( tempGood.getName()+ "("+curNum+"/"+needGoodsNum+")", (byte)6 );
                        if( curNum == needGoodsNum ){
                            Mission.missions[taskID].value = 99;
                            CGame.showTips( tempGood.getName() + "Collection complete");
                        }
                    }//如果已经收集完了所有的物品就不记录。
                }
                else{
                    CGame.curHero.addGoods( tempGood, (short)1 );
                    CGame.addPromptInfo( String.valueOf(baseInfo[7])+"T"+0+"N"+tempGood.getName()+"C"+GameUI.getColor(tempGood), (byte)4 );
                }
            }
            else if( property[PRO_LOOT_ID] < 300 ){  //宝石给玩家一个BUFFER。
                CGame.curHero.addBuff( (byte)(property[PRO_LOOT_ID] - 200), (byte)1, (short)0  );
            }
            // Any band, even one that gave nothing, ends the item after a touch.
            state = ST_DIE;
        }

        logicTimer ++;
    }

    /** 死亡状态。 */
    public void doDie() {
        // doDie restores showInfo before removal.
        if( logicTimer >0 && isActionOver() ){
            showInfo= true;
            die();
        }
    }

    /** 销毁。 */
    public void die() {
        // Unlike XElement, removal here is unconditional: flag 128 is set and flags 16, 64 and 8
        // are cleared.
        clearFlag( 16 );
        clearFlag( 64 );
        setFlag( 128 );
        clearFlag( 8 );
    }

    /** 处理角色的坐标问题。当和地图碰撞时该怎么处理。 */
    public void adjustXY(){
        //X轴上的碰撞。
        if( Map.isCollision( (short)(baseInfo[8]+SPEEDX), baseInfo[9] ) != 0 ){
            // Only the next x step is tested. A blocked item keeps falling straight down, and x is
            // then clamped to the map's width.
            SPEEDX = 0;
        }

        if( baseInfo[8] < 0 ) baseInfo[8] = 0;
        if( baseInfo[8] > Map.getMapWidth() ) baseInfo[8] = (short)Map.getMapWidth();
    }
}
