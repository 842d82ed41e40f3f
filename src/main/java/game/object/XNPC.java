/*
 * Runs a wandering NPC. In state 0 it counts down the wait copied from baseInfo[17], and at 0 it
 * picks a random point in its activate box and enters state 1. A negative wait never reaches 0, so
 * that NPC stays put. State 1 calls moveTo, which returns true at once, so the NPC goes straight
 * back to state 0 with the wait reset. Animations come from ACTION_ID_NPC, indexed by state and
 * the start direction in baseInfo[15].
 */
package game.object;

import game.mdl.Animation;
import game.util.Tools;

public class XNPC extends XObject {

    /** 角色属性的长度。 */
    private static final byte PRO_LEN = 18;

    /** 自由走动的目标坐标。 */
    private static final byte PRO_MOVE_TAR_X = 15;
    /**
     * These index property, not baseInfo, so they do not clash with IDX_START_DIR, which is also
     * 15.
     */
    private static final byte PRO_MOVE_TAR_Y = 16;

    /** 初始方向。 */
    private static final byte IDX_START_DIR = 15;

    /** 自由走动的没停留时间。 */
    private static final byte PRO_WAIT_TIMER = 17;
    /**
     * The same index 17 holds the running countdown in property and its reset value in baseInfo.
     */
    private static final byte IDX_WAIT_TIME = 17;

    /** NPC编码的规则表。 */
    public static final short[][] ACTION_ID_NPC = {
        {0, 0, 1, 2},
        {3, 3, 4, 5},
        {0, 0, 1, 2},
        {0, 0, 1, 2},
        {3, 3, 4, 5},
    };

    public void initProperty(){
        property = new short[ PRO_LEN ];
        property[PRO_WAIT_TIMER] = baseInfo[IDX_WAIT_TIME];

        // After the direction is set, property[14] gets the x speed of animation action
        // ACTION_ID_NPC[1][0].
        setDirection( baseInfo[IDX_START_DIR] );
        //初始化X方向上的运动速度。
        property[14] = Animation.animations[baseInfo[6]].getActionVX( ACTION_ID_NPC[1][0] );
    }

    /** 设定动画编码的规则。 */
    public void setAction(){
        // Rows follow the state (0 to 4) and columns the start direction (0 to 3).
        super.setAnimationAction ( ACTION_ID_NPC[baseInfo[3]][baseInfo[IDX_START_DIR]] );
    }

    /** 按状态执行逻辑。 */
    public boolean action(){
        boolean t = false;
        if( !scanScript() ){
            switch( baseInfo[3] ){
                case 0:
                    doStop();
                    t = true;
                    break;
                case 1:
                    doMove();
                    t = true;
                    break;
                case 4:
                    doAutoMove(); //NPC也可以移动。
                    t = true;
                    break;
                default:
                        break;
            }
        }
        return t;
    }

    /** 站立状态下。 */
    public void doStop(){
        if( this.checkFlag( 16 ) ){
            // A wait of 0 starts a move. The countdown below only runs while the wait is positive.
            if( property[PRO_WAIT_TIMER] == 0 ){
                //准备移动。
                ai_move_path();
                //状态为移动。
                setState( (short)1 );
            }
            //在不需要自由走动时为负值。
            if( property[PRO_WAIT_TIMER] > 0 )  property[PRO_WAIT_TIMER] --;
        }
    }

    /** 移动状态下。 */
    public void doMove(){
        // On arrival the NPC returns to state 0 and the wait is reset from baseInfo.
        if( moveTo( property[PRO_MOVE_TAR_X], property[PRO_MOVE_TAR_Y] ) ){
            //移动结束。
            setState( (short)0 );
            //重置。
            property[PRO_WAIT_TIMER] = baseInfo[IDX_WAIT_TIME];
        }
    }

    /** 路径移动/巡逻。 */
    private void ai_move_path(){
        // The box is read as x bounds in entries 0 and 2 and y bounds in entries 1 and 3.
        short[] temp = getActivateBox();
        //随便在活动的范围内走动一下。
        property[PRO_MOVE_TAR_X] = Tools.random( temp[0], temp[2] );
        property[PRO_MOVE_TAR_Y] = Tools.random( temp[1], temp[3] );
    }

    /** 移动到指定的坐标，直接视为已到达目标。 */
    public final boolean moveTo( short _x, short _y ){
        // Ignores its arguments and reports arrival at once.
        return true;
    }
}
