/*
 * Runs map elements that react when touched. Unless scanScript() handles the tick, the element's
 * class AI id chooses the behaviour. Id 51 is a pickup that gives goods, equipment or a buff when
 * it overlaps the hero, and then dies. Id 60 is a box that moves from action 1 to action 2 and
 * then dies. On dying it spawns XGoods drops chosen from shop tables in Data, plus an optional
 * extra drop. die() either hides the element by setting flag 64 or marks it for removal by setting
 * flag 128, depending on baseInfo[5] and whether flag 64 is already set.
 */
package game.object;

import game.CGame;
import game.item.Data;
import game.item.Goods;
import game.item.ItemMgr;
import game.mdl.Animation;
import game.script.Script;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

/** 元素实体，主要是供触发用的，当目标碰撞到它时就激活。 */
public class XElement extends XObject {
    /** 稻草灰属性。以后用于指明搜集的内容。 */
    public static final byte PRO_LOOT_ID = 0;
    /**
     * Property slot holding the level used for equipment loot; the property array has PRO_LOOT_LEN
     * (two) slots.
     */
    public static final byte PRO_LOOT_LEV = 1;
    public static final byte PRO_LOOT_LEN = 2;

    /** 元素不改变方向。*/
    public void setDirection (short _d){}

    /** 动作状态。*/
    public boolean action() {
        // A true result from scanScript skips the AI for this tick.
        if( !scanScript() ){
            switch( CGame.classAIIDs[baseInfo[0]] ){
                case 51:
                    ai_loot_goos();
                    break;
                case 60:
                    // Only boxes advance this timer here. ai_box needs it above 0 before it trusts
                    // isActionOver.
                    logicStateRunTime++;
                    ai_box();
                    break;
            }
        }

        // Always returns true, whatever branch ran.
        return true;
    }

    /** 绘图。*/
    public void paint(Graphics g, int x, int y) {

        // Draws with animation baseInfo[6] at entry baseInfo[7], passing flag 1 as the last
        // argument.
        int animationID = baseInfo[6];
        Animation anim = Animation.animations[animationID];
        anim.drawFrame( g, baseInfo[7], asc[0], x, y, checkFlag(1));
    }

    private void ai_loot_goos() {
        if( Tools.isRectIntersect( getCollisionArea(), CGame.curHero.getCollisionArea() ) ){
            // Loot ids are split into bands. Below 100 is goods of type 1 with the same id. From
            // 100 to 199 is equipment of type 0 with id minus 100 at level property[1], so 137
            // gives equipment 37. From 200 to 299 is buff id minus 200. An id of 300 or more gives
            // nothing, but the element still dies.
            if( property[PRO_LOOT_ID] < 100 ){
                Goods tempGood = ItemMgr.createGoods( (short)1 ,(short)property[PRO_LOOT_ID], (byte)0, true );
                CGame.curHero.addGoods( tempGood, (short)1 );
                CGame.addPromptInfo( String.valueOf(tempGood.getIconID()), (byte)4 );
            }
            else if( property[PRO_LOOT_ID] < 200 ){
                Goods tempGood = ItemMgr.createGoods( (short)0 , (short)(property[PRO_LOOT_ID] - 100), (byte)property[PRO_LOOT_LEV], true );
                CGame.curHero.addGoods( tempGood, (short)1 );
                CGame.addPromptInfo( String.valueOf(tempGood.getIconID()), (byte)4 );
            }
            else if( property[PRO_LOOT_ID] < 300 ){
                CGame.curHero.addBuff( (byte)(property[PRO_LOOT_ID] - 200), (byte)1, (short)0  );
            }
            // The element dies on any touch, so it gives its loot once.
            die();
        }
    }

    /** 箱子。*/
    private void ai_box() {
        switch( baseInfo[7] ){
            case 1:
                if( logicStateRunTime > 0 && isActionOver() ){
                    // Clearing the timer makes action 2 run a tick before its end is tested.
                    setAnimationAction((short)2);
                    logicStateRunTime = 0;
                }
                break;
            case 2:
                if( logicStateRunTime > 0 && isActionOver() ){
                    die();
                    // The wait is baseInfo[18] times 8, so 5 gives 40 ticks.
                    waitCounter = (short)(baseInfo[18] << 3);
                    // Drops happen only when a loot actor id is configured (zero or more).
                    if( CGame.DEF_LOOT_ACTOR_ID >= 0 ){
                        //如果启用了掉落类型的角色。
                        XGoods tempGoods;
                        //对方要求了“必掉落”。
                        if( baseInfo[17] != -1 ){
                            // The shop comes from baseInfo[17], plus the hero's difficulty in a
                            // free area. In scene flag 2 this value is replaced. A hero whose
                            // property[12] is more than 10 above XEnemy.curEneLv gets shop 41.
                            // Otherwise bands of systemVariates[52] pick the shop, and 7 or more
                            // gives 42.
                            int shopID = baseInfo[17];
                            //如果掉落走商店。
                            if( CGame.curHero.isInFreeArea )shopID += CGame.curHero.difficulty;

                            //加在不同难度下的NPC生成不同的柜台
                            if(CGame.testSceneFlag((byte)2)){
                                //如果玩家的最大等级大于当前等级十级的怪物,出的肯定都是高级药水
                                if(CGame.curHero.property[ 12 ] - XEnemy.curEneLv > 10)
                                    shopID = 41;
                                else if(Script.systemVariates[52] < 3){
                                    // For systemVariates[52] below 3: shop 32 when
                                    // systemVariates[53] is 9, otherwise 35. The next bands follow
                                    // the same pattern.
                                    if(Script.systemVariates[53] == 9)
                                        shopID = 32;
                                    else
                                        shopID = 35;
                                }else if(Script.systemVariates[52] < 5){
                                    // For values 3 and 4: shop 33 or 36.
                                    if(Script.systemVariates[53] == 9)
                                        shopID = 33;
                                    else
                                        shopID = 36;
                                }else if(Script.systemVariates[52] < 7){
                                    // For values 5 and 6: shop 34 or 37.
                                    if(Script.systemVariates[53] == 9)
                                        shopID = 34;
                                    else
                                        shopID = 37;
                                }
                                else
                                    shopID = 42;
                            }

                            // The count comes from Tools.random applied to the shop's second
                            // name-table field, parsed as an integer, plus one.
                            int num = Tools.random( Integer.parseInt(Data.STR_DEALER_NAMES[ shopID ][1]) + 1 );

                            //本商店能掉的装备数量。
                            int equipNum = Data.DEALER_EQUIP[ shopID ].length;
                            //本商店能掉的药品数量。
                            int goodNum = Data.DEALER_GOODS[ shopID ].length;


                            //随机显示掉落表的数量。
                            XGoods.totalNum = (byte)num;

                            // XGoods.totalNum now holds this batch size, and XGoods resets its
                            // spawn counter once that many drops have landed. The nested
                            // isHappend(95) tests give four outcomes. When both the first and
                            // second pass, the drop is common goods. When the first passes and the
                            // second fails, it is common equipment, and only if the shop has any.
                            // When the first fails and the third passes, it is high goods. When
                            // both of those fail, it is high equipment.
                            for( int i=0; i<num; i++ ){ //要生成多个物品。
                                short goodId = 0;
                                tempGoods = null;
                                if( Tools.isHappend( 95 ) ){
                                    if( Tools.isHappend( 95 ) ){ //是基础药品。
//--------------------------基础药品的计算。
                                        //只随机普通药品。
                                        int goodIndex = Tools.random( goodNum -3 );
                                        // Common picks draw through Tools.random(goodNum - 3), so
                                        // the shop's last three entries are kept for the high-tier
                                        // branch.
                                        goodId = Data.DEALER_GOODS[ shopID ][ goodIndex];
                                        //生成物品。
                                        tempGoods = (XGoods)CGame.createObject( CGame.actorBaseInfo[CGame.DEF_LOOT_ACTOR_ID] );
                                        // A failed creation breaks the whole loop, so no further
                                        // drops spawn in this batch.
                                        if( tempGoods == null ) break;
                                        // Column 0 of the item's info row becomes the drop's
                                        // baseInfo[7], which XGoods.paint uses as the icon entry.
                                        tempGoods.baseInfo[7] = Data.GOODS_INFO[ goodId ][0];
                                    }
                                    else if( Data.DEALER_EQUIP[ shopID ].length > 0 ){
//--------------------------普通装备的掉落。
                                        //只随机普通装备。
                                        int equipIndex = Tools.random( equipNum -3 );
                                        goodId = Data.DEALER_EQUIP[ shopID ][ equipIndex];
                                        //生成物品。
                                        tempGoods = (XGoods)CGame.createObject( CGame.actorBaseInfo[CGame.DEF_LOOT_ACTOR_ID] );
                                        if( tempGoods == null ) break;
                                        // After this, 100 is added to goodId, so XGoods reads it
                                        // in its equipment band.
                                        tempGoods.baseInfo[7] = Data.EQUIP_INFO[ goodId ][0];
                                        //区分是装备项。
                                        goodId += 100;
                                    }
                                }
                                else if( Tools.isHappend( 95 )  ){//-----高级药品的掉落。
                                    //随机3个高级药品的。
                                    int goodIndex = goodNum - 4 + Tools.random( 3 ) + 1;
                                    // The high tier sits in the last three entries: index goodNum
                                    // - 3 + r. For example, 10 entries and r = 1 give index 8.
                                    goodId = Data.DEALER_GOODS[ shopID ][ goodIndex ];
                                    //生成物品。
                                    tempGoods = (XGoods)CGame.createObject( CGame.actorBaseInfo[CGame.DEF_LOOT_ACTOR_ID] );
                                    if( tempGoods == null ) break;
                                    tempGoods.baseInfo[7] = Data.GOODS_INFO[ goodId ][0];
                                }
                                else{//---------高级装备的掉落。
                                    //随机高级装备表的3个装备。
                                    int equipIndex = equipNum - 4 + Tools.random( 3 ) + 1;
                                    goodId = Data.DEALER_EQUIP[ shopID ][ equipIndex ];
                                    //生成物品。
                                    tempGoods = (XGoods)CGame.createObject( CGame.actorBaseInfo[CGame.DEF_LOOT_ACTOR_ID] );
                                    if( tempGoods == null ) break;
                                    tempGoods.baseInfo[7] = Data.EQUIP_INFO[ goodId ][0];
                                    //区分是装备项。
                                    goodId += 100;
                                }
                                //设定掉落物品的坐标。
                                if( tempGoods != null ){
                                    // The drop starts at the box's position. startY is the box's
                                    // y, so XGoods.doMove lands it back at that height, and
                                    // property[0] carries the id.
                                    tempGoods.baseInfo[8] = baseInfo[8];
                                    tempGoods.baseInfo[9] = baseInfo[9];
                                    tempGoods.startY = baseInfo[9];
                                    tempGoods.property[0] = goodId;
                                }
                            }
                        }

                        //判断是否单独又掉落一个物品。
                        if( baseInfo[15] >= 0 && Tools.random() < baseInfo[16] ){
                            // The extra drop happens when baseInfo[15] is 0 or more and
                            // Tools.random() is below baseInfo[16].
                            tempGoods = (XGoods)CGame.createObject( CGame.actorBaseInfo[CGame.DEF_LOOT_ACTOR_ID] );
                            if( tempGoods != null ){
                            // Ids of 100 and up index the equipment table after subtracting 100.
                            if( baseInfo[15] >= 100 )
                                tempGoods.baseInfo[7] = Data.EQUIP_INFO[ baseInfo[15]-100 ][0];
                            else tempGoods.baseInfo[7] = Data.GOODS_INFO[ baseInfo[15] ][0];
                            tempGoods.baseInfo[8] = baseInfo[8];
                            tempGoods.baseInfo[9] = baseInfo[9];
                            tempGoods.startY = baseInfo[9];
                            tempGoods.property[0] = (short)baseInfo[15];
                            }
                        }
                    }
                }
                break;
            default:break;
        }
    }

    /**
     * AI ids 6, 51 and 60 get a two-slot property array. In scene flag 2, boxes also clear flags
     * 64 and 128.
     */
    public void initProperty() {

        switch( CGame.classAIIDs[baseInfo[0]] ){
            case 6:
            case 51:
                property = new short[PRO_LOOT_LEN];
                break;
            case 60:
                property = new short[PRO_LOOT_LEN];
                //场景的AI参数特殊赋值。
                if( CGame.testSceneFlag( (byte)2 ) ){
                    clearFlag(64);
                    clearFlag(128);
                }
                break;
        }

    }

    /** 死亡状态。*/
    public void doDie() {
        // Removal waits until the current action has run at least once and finished.
        if( logicStateRunTime >0 && isActionOver() ) die();
    }

    /** 销毁。*/
    public void die() {
        // With baseInfo[5] above -1, the first call hides the element and sets flag 64. Any later
        // call, or any call with baseInfo[5] at -1, takes the removal branch.
        if( baseInfo[5] > -1 & (!checkFlag(64)) ){
            clearFlag( 16 );
            setFlag( 64 );
        }//需要从地图上删除掉。
        else{
            clearFlag( 16 );
            clearFlag( 64 );
            setFlag( 128 );
            clearFlag( 8 );
        }//直接从地图上删除掉。
    }

}
