/*
 * Runs a boss on top of XEnemy. Each action tick sets flag 2048, lets checkSubject switch the boss
 * to state 8 when the object it references is in state 8, and then runs the parent's action. In
 * state 0 the boss waits out waitCounter and then, if the hero is in view, picks an attack and
 * enters state 5. The attack plays until the action ends, and then the boss returns to state 0
 * with a 30-tick pause. setAction maps the current attack or hurt id and a direction to an
 * animation action.
 */
package game.object;

import game.CGame;
import game.script.Script;

/** BOSS类,譬如桃树精, 烈豹，猿颍等等. */

public class XBoss extends XEnemy {

    public void doStop() {
        // The countdown runs one step per tick. The hero check only starts once it reaches 0, so
        // the 30 set at the end of doAttack spaces attacks apart.
        if( waitCounter > 0 ) waitCounter--;
        else{
            //如果不能移动或攻击，则不调用以上两个。
            if( !this.checkInstantFlag(16) && !this.checkInstantFlag(32) && !this.checkInstantFlag(64) ){
                //如果以上都没有，则找找有无目标。
                if( this.isInViewArea (CGame.curHero) ){
                    // setAction reads attID when the state is 5.
                    this.attID = this.getNextAttackID ();
                    this.setState ( (short)5 );
                }
            }
        }
    }
    public void doMove() {
    }
    public boolean action() {
        //设定不能被推开.
        this.setFlag ( 2048 );

        //检查目标，目标有效处于不同的逻辑点。
        this.checkSubject ();
        // checkSubject runs first, so a switch to state 8 is already in place when super.action()
        // runs.
        return( super.action() );
    }

    //检查目标。
    public void checkSubject(){
        //目标无效则不处理。
        if( this.baseInfo.length <= 51 || baseInfo[51] == -1 || CGame.objList[baseInfo[51]] == null || this.baseInfo[3] == 8 ) return;
        // The guard requires a baseInfo longer than 51, an index other than -1, a live object at
        // that index, and a boss not already in state 8.
        if( CGame.objList[baseInfo[51]].baseInfo[3] == 8)
            this.setState ( (short)8 );
    }
    /** BOSS的攻击方式和普通怪物有所区别. */
    public void doAttack() {
        // Resetting the timer to 1 on every tick keeps it running for the whole attack.
        this.setNoHurtStateTimer ((short) 1);
        if( this.isKeyFrame() ){
            //根据关键帧应该的移动。
            this.moveAttackDistance ();
            //如果要生成实体。
            switch( this.isAttackFrame() ){
                case 2: //组合。
                    this.combo_delay_timer = (byte)10;
                    break;
                case 1: //生成矩形。
                    //如果生成失败就跳过去了。
                    if( this.attack () ){
                        this.combo_delay_timer = (byte)10;
                    }
                    else{
                        // When attack() creates nothing, the frame's delay is skipped and the
                        // combo delay is cleared.
                        this.skipCurFrameDelay ();
                        this.combo_delay_timer = (byte)0;
                    }
                    break;
                default:
                    break;
            }
        }
        //这个流程应该和普通怪物不同的.
        XObject.playKeyFrameScreenEffect((byte)this.getAttackFrameReserveID (), checkInstantFlag(2) );

        // Requiring at least one tick in the state stops isActionOver from ending the attack on
        // its first tick.
        if( this.logicStateRunTime > 0 && this.isActionOver() ){
            this.waitCounter = (short)30;
            this.setState ( (short)0 );
        }
    }
    public void doHurt() {
        /** 受到攻击,并且能造成对方的状态变化时才进入HURT. */
        if( hurtID > 3 ) hurtID -= 3;
        this.setNoHurtStateTimer ((short) 1);
        if( this.logicStateRunTime > 0 && this.isActionOver() ){
            if( this.checkInstantFlag( 16 ) || this.checkInstantFlag( 32 ) || this.checkInstantFlag( 64 ) ){
                this.setState ( (short)0 );
                return;
            }
            else{
                // Integer math gives 5 - property[0]*5/property[1]. For example, 40 and 100 give 5
                // - 2 = 3.
                Script.systemVariates[58] = (short)((byte)( 5-(property[0] * 5) / property[1] ));
                // A hero in range triggers a counterattack straight from the hurt state, and
                // hurtID is not cleared.
                if( this.isInAttackArea ( CGame.curHero ) ){
                    this.attID = this.getNextAttackID ();
                    this.setState ( (short)5 );
                    return;
                }
                this.setState ( (short)0 );
                hurtID = 0;
            }
        }
    }
    public void setAction(){
        //这里的编码规则有所变动。
        baseInfo[15] = 3;

        // The id is attID in state 5, hurtID in state 6 and 0 otherwise.
        int id = 0;
        switch( baseInfo[3] ){
            case 5:
                id = attID;
                break;
            case 6:
                id = hurtID;
                break;
            default:break;
        }
        short dir = 3;
        // The direction defaults to 3 when baseInfo has no entry 50.
        if( baseInfo.length > 50 ){
            dir = baseInfo[50];
            baseInfo[15] = dir;
        }
        // Four directions per id. For example, attID 2 with direction 1 gives index 9. An index
        // past the row leaves the animation unchanged.
        if( (id << 2) + dir >= dActor.ACTION_MAP_ENEMY[ baseInfo[3] ].length ) return;
        //角色的方向是底下四个。
        this.setAnimationAction( dActor.ACTION_MAP_ENEMY[baseInfo[3]][(id << 2) + dir ] );
    }
}
