/*
 * Drives one enemy: initProperty rolls its level and kind, with the arena picking a row of
 * ARENA_ANIID and sometimes an elite upgrade, then fills stats and starting buffs. Each frame
 * action dispatches on the state code in baseInfo[3], and the doStop, doMove, doPursue, doEscape,
 * doAttack, doHurt and doDie handlers move between states with setState. On death, loot awards
 * experience, mission progress, money and item drops; in the arena, doSport then awards ladder
 * points and uses setArena to size the next wave. The static fields raena_num, setElite and
 * curEneLv are shared by every enemy and work together with CGame's arena counters.
 */
package game.object;

import game.AchievementRecord;
import game.CGame;
import game.item.Data;
import game.mdl.Animation;
import game.script.Mission;
import game.script.Script;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

public class XEnemy extends XObject
{
    /**
     * Slot count passed to initBuffList in initProperty.
     */
    private static final byte ENEMY_BUFF_LIST_SIZE=12;
    /**
     * Countdown of arena spawns left in the current wave, shared by all enemies; setArena resets
     * it to CGame.ARENA_NUM and initProperty decrements it once per arena spawn.
     */
    public static byte raena_num=4;
    /**
     * While true, arena spawns use the elite column of ARENA_ANIID; setArena turns it on for
     * rounds 9 and 19 and up, and doSport turns it off when a wave is cleared.
     */
    public static boolean setElite=false;
    /**
     * Level of the latest arena spawn, taken after the level fluctuation but before any free-area
     * bonus.
     */
    public static short curEneLv=0;
    public boolean isElite=false;
    Animation EliteAni=null;
    /**
     * Passed with action 59 when the elite effect is drawn in paint.
     */
    short eliteAsc[]=new short[2];
    /**
     * Each row is {animation id, normal role id, elite role id}; for example the row {30,3,19}
     * gives animation 30 with role 3, or role 19 when elite.
     */
    final short ARENA_ANIID[][]={
									{11,2,18}, {30,3,19}, {31,4,20}, {32,5,21}, {33,6,22},
									{34,7,23}, {35,8,24}, {36,9,25}, {37,10,26}
								};
	@Override
	public void initProperty(){
		// Index 12 holds the level and index 13 the role id; both must be set before getProbyLevel
		// runs below.
		property = new short[20];
		property[13] = baseInfo[33];
		property[12] = baseInfo[34];
		property[12]+=CGame.getEnemyLevFluctuation();
		// Scene flag 2 marks the arena; its enemies swap in a random animation and role from
		// ARENA_ANIID.
		if( CGame.testSceneFlag( (byte)2 ) ){ //竞技场敌人设定
			int enemyIndex=Tools.random(ARENA_ANIID.length);
			baseInfo[6]=ARENA_ANIID[enemyIndex][0];
			property[13]=ARENA_ANIID[enemyIndex][1];
			if(setElite) {
				isElite=true;
				EliteAni=Animation.animations[CGame.effectAniID];
				property[13] = ARENA_ANIID[enemyIndex][2];
			}
			// Pre-decrement: with raena_num at 4, spawns one to four leave 3, 2, 1 and 0, and a
			// fifth spawn drives it to -1, so it is hidden through flag 128 and loses elite
			// status.
			if(--raena_num<0) {
				clearFlag(8);
				clearFlag(16);
				 setFlag(128);
				 isElite=false;
				 CGame.firstEnterArena=false;
			}else if(CGame.firstEnterArena) {
				clearFlag(128);
				 setFlag(16);
				 setFlag(8);
				 setState((short)0);
			}
			curEneLv=property[12];
		}		
		if( CGame.curHero!=null && CGame.curHero.isInFreeArea ){
			// Each free-area difficulty step adds 30 levels; difficulty 2 raises a level 10 enemy
			// to 70.
			property[12] += CGame.curHero.difficulty *30;	//增加角怪物等级
		}
		// baseInfo[49] is the chance of an elite upgrade and baseInfo[48] the elite role id, where
		// -1 disables it.
		if( Tools.isHappend(baseInfo[49]) && baseInfo[48]!=-1) {
			this.EliteAni=Animation.animations[CGame.effectAniID];
			isElite=true;
			property[13] = baseInfo[48];
		}
		// Stats for the final level and role are copied over the front of property, so this must
		// run after every level and role change above.
		short[] tempPro = getProbyLevel( property[12], property[13] );
		System.arraycopy( tempPro, 0, property, 0, tempPro.length );
		// When max HP saturates at 32767, the damage shift in baseInfo[43] grows by one, which
		// halves again every hit taken through changeHP and reduceProtect_fp.
		if( property[1] == 32767 ){ //最大SP为32767时提高伤害衰减位数
			baseInfo[43]++;
		}
		// Starts at full HP.
		property[0] = property[1];
		protect_fp_value = property[1]; //护体fp保护值
		// Reads baseInfo[6], so it must come after the arena animation swap.
		initSpeed();
		// The buff list must exist before addBuff is called below.
		initBuffList( ENEMY_BUFF_LIST_SIZE );
		// Only buff ids 0 to 12 are applied to the enemy itself; loot treats -1 in these slots as
		// no effect.
		if (baseInfo[31]>=0 && baseInfo[31] <= 12){
			addBuff((byte) baseInfo[31], (byte) baseInfo[44], (short)(8)); //附加攻击效果
		}
		if (baseInfo[32]>=0 && baseInfo[32] <= 12){
			addBuff((byte) baseInfo[32], (byte) baseInfo[44], (short)(8)); //附加攻击效果
		}
		// Uses the final role id in property[13], so it runs last.
		checkFiveProperty();
	}

	/*
	 * 初始化移动速度
	 */
	@Override
	public void initSpeed(){
		// X speed comes from the move action of the enemy's own animation, so it follows whatever
		// baseInfo[6] holds.
		property[14] = Animation.animations[ baseInfo[ 6 ] ].getActionVX( dActor.ACTION_MAP_ENEMY[ 1 ][ 0 ] ); //速度X 
	}

	@Override
	public void setAction(){
		// States other than attack (5) and hurt (6) use id 0, so the index is just the direction.
		int id = 0;
		// 敌人靠ATTACK_ID来区分不同方向和策略的攻击
		switch (baseInfo[3]){
		case 5:
			id = attID;
			break;
		case 6:
			id = hurtID;
			break;
		}
		// Each id owns four direction slots: attID 2 facing direction 1 gives index 9; the bounds
		// check skips the change when a row is shorter.
		if (((id << 2) + baseInfo[15]) < dActor.ACTION_MAP_ENEMY[ baseInfo[3] ].length){
			setAnimationAction(dActor.ACTION_MAP_ENEMY[ baseInfo[3] ][(id << 2) + baseInfo[15]]);
		}
	}

	/**
	 * 改变对象行为状态
	 * @param
	 *   state 对象状态
	 */
	@Override
	public void setState(short state){
		super.setState(state);
	}

	/*
	 * 角色的对象行为逻辑
	 */
	@Override
	public boolean action(){
		// Hidden arena enemies skip all logic but report the frame as handled.
		if( CGame.testSceneFlag( (byte)2 ) && !CGame.canShowEnemy ) return true;
		logicPermanentBuff();
		// super.action handles the other states; pursuit (9) and escape (10) are handled here, and
		// any other unhandled state returns false.
		if( !super.action() ){
    /*
     * 执行敌人派生类的人工智能操作
     */
    		switch ( baseInfo[ 3 ] ){
    			case 9: //追击状态
    				doPursue();
    				break;
    			case 10:   //逃跑状态
    				doEscape();
    				break;
    			default:	
    				return false;
    		}
    	}
		return true;
	}
	@Override
    public void doStop(){
		// Leaves the state untouched while any of instant flags 16, 32 or 64 is set.
		if ( checkInstantFlag( 16 ) || checkInstantFlag( 32 ) || checkInstantFlag( 64 ) ){ //处于动画状态攻击则返回
			return;
		}
		// Waits at least 10 ticks in the stop state before deciding, so a hit during the approach
		// does not flip the enemy straight back.
		if( logicStateRunTime < 10 ) {//防止出现向主角移动，收到硬直后又切换回来的情况
			return;
		}
		byte ranNum=Tools.random();
		/*
		 * 可有条件转移状态
		 */
		switch( baseInfo[ 42 ] ){
			// Behaviour type 0 only wanders: on a roll above 80 it heads back toward its birth
			// point.
			case 0: 
			//随机动空间运动类型
				if( ranNum > 80 ){
					setDirection( getDirFaceWith( bornX, bornY ) );
					setState( (short)1 );
				}
				break;
			default :
				// Pursues when the hero, or an attackable pet, is in the view sector; otherwise it
				// may wander back toward its birth point.
				if( !isInViewArea( CGame.curHero ) && !( ( CGame.curHero.curPet != null ) && ( CGame.curHero.curPet.canAttack ) && isInViewArea( CGame.curHero.curPet ) ) ){ //如果玩家 不在屏幕内
					/*
					 * 如果目标点路径没有障碍那么立即转向并运动，否则随机选择一个移动方向运动
					 */
					if( ranNum > 60 ) {
						short n_dir = getDirFaceWith( bornX, bornY );
			        	// A path score above 2 counts as clear enough to walk straight back home.
			        	if( getCorrectPath( n_dir ) > 2 ){
			        		setDirection( n_dir );
			        		setState( (short)1 );
			        	} else {
			        		setDirection( n_dir );
			        		short l_dir = (short)getLeftDirection();
			        		short r_dir = (short)getRightDirection();
			        		byte path_l = getCorrectPath( l_dir );
			        		byte path_r = getCorrectPath( r_dir );
							if( ( path_l < 2 ) && ( path_r < 2 ) ){
								setDirection( (short)getBackDirection() );
							}
			        		// Takes the side with the longer clear path; ties go right.
			        		if( path_l > path_r ) {
			    				setDirection( l_dir );
			        		} else {
			        			setDirection( r_dir );
			        		}
			        		setState( (short)1 );
			        	}
					} else {
						// Halving the run time puts it back under the 10-tick gate, for example 12
						// becomes 6, so the next roll is delayed.
						logicStateRunTime >>= 1;			
					}
				}else{ //如果enemy发现  玩家了 则追击
					setState( (short)9 ); //追击
				}
				break;
		}	
	}
	
	/*
	 * 随机运动行为
	 */
	@Override
    public void doMove(){
    	// A blocked step drops back to standing, though a later setState in this method can
    	// override it.
    	if( !moveAStepTowards( baseInfo[15] ) ){
			setState( (short)0 );
		}
		/*
		 * 有条件性状态转移
		 */
		switch( baseInfo[ 42 ] ){
			case 0: //动空间运动类型
				break;
			default :
				// Types other than 0 break into pursuit as soon as a target is seen.
				if( isInViewArea( CGame.curHero ) || ( ( CGame.curHero.curPet != null ) && ( CGame.curHero.curPet.canAttack ) && isInViewArea( CGame.curHero.curPet ) ) )
					setState( (short)9 ); //追击
				break;
		}
		// At the end of the move animation a roll above 35 stops; otherwise the parity of the roll
		// turns it left (even) or right (odd).
		if( isActionOver() ){ //运动动画结束,随机移动:随机状态转移，随机运动方向
			byte ranNum=Tools.random();
			if(ranNum>35) {setState((short)0);
			}else setDirection((byte)(ranNum&1)==0? (short)getLeftDirection():(short)getRightDirection());
		}
    }
	/**
     * 追击行为
     */
	public void doPursue(){
		// On the first tick, and each time the animation ends, re-aims at the nearer target.
		if( logicStateRunTime == 0 || isActionOver() ){
			setDirection( getDirFaceWith( getMyAim() ) );
		}else{
			// The pet counts only when it exists, can attack and the second role is shown.
			if( isInAttackArea( CGame.curHero ) || ( ( CGame.curHero.curPet != null ) && ( CGame.curHero.curPet.canAttack ) && CGame.showSecondRole && isInAttackArea( CGame.curHero.curPet ) ) ){ //如果玩家在攻击范围切换到攻击状态
				setDirection( getDirFaceWith( getMyAim() ) );
				// attID is chosen before setState(5) so setAction picks the matching attack
				// animation.
				attID = getNextAttackID();
				setState( (short)5 );
			}else{
				// A blocked step switches to escape.
				if( !moveAStepTowards( baseInfo[15] ) ){
					setState( (short)10 ); //转移到逃跑状态
				}else if( (!isInViewArea( CGame.curHero ))|| (( CGame.curHero.curPet != null ) && (CGame.curHero.curPet.canAttack ) )
					&& ((!(isInViewArea( CGame.curHero ))) && !( ( CGame.curHero.curPet != null ) && ( CGame.curHero.curPet.canAttack ) && isInViewArea( CGame.curHero.curPet ) ))){ //如果玩家 不在可见(视觉)范围则转为站立状态
					setState( (short)0 );  //转移状态为站立状态
				}
			}
		}
	}

	/*
	 * 按概率选择下一个攻击ID
	 */
	public byte getNextAttackID(){
		// baseInfo[27] to baseInfo[30] are rising thresholds: with 40, 70, 90 and 100 a roll of 75
		// gives attack 2, and rolls below 40 or at 100 and above give attack 0.
		int i=0;
		int ranNum=Tools.random();
		/*
		 * 确定攻击策略
		 */
		if(ranNum>=baseInfo[27]) {
			if(ranNum<baseInfo[28]) {
				i=1;
			}else if(ranNum<baseInfo[29]) {
				i=2;
			}else if(ranNum<baseInfo[30]) {
				i=3;
			}
		}
		return (byte)i;
	}

	/*
	 * 逃跑或反击
	 */
	public void doEscape() {
		// While the hero is visible, turn away if the hero lies in the facing direction; otherwise
		// keep stepping and stand when blocked.
		if(isInViewArea(CGame.curHero)) {//在屏幕内还击
			if(bObjInDir(CGame.curHero,baseInfo[15])) {
				setDirection((short)XObject.geOppositeDir(baseInfo[15]));
			}else {
				if(!moveAStepTowards(baseInfo[15]))setState((short)0);
			}
		}else{
		    // Out of view, the parity of the run time picks a left or right turn before moving
		    // again.
		    setDirection((logicStateRunTime&1)==0? (short)getLeftDirection():(short)getRightDirection());
		    setState( (short)1 );
		}
	}

	@Override
	public void doAttack(){
		// Hit checks, movement and screen effects happen only on key frames.
		if( isKeyFrame() ){ //关键帧 进行逻辑判断(关键帧，判断碰撞，发射子弹。音效)
			// Flag 2 is set on the attacker by reduceProtect_fp and read below to choose the
			// screen effect, so it is reset on each key frame.
			clearInstantFlag( 4 );
			clearInstantFlag( 2 );
			moveAttackDistance();
			// A result of 1 is a hit-check frame and 2 a combo lock frame.
			switch ( isAttackFrame() ){ //判断是否是攻击帧
				case 1: //enemy 攻击帧，是否和玩家碰撞
					// A miss skips the frame's hold and zeroes the combo timer, which ends the
					// combo chain below.
					if( !attack() ){ //没有碰撞则跳过攻击帧
						skipCurFrameDelay(); //强制攻击帧所悬停的帧数下一帧
						combo_delay_timer = 0; //clear lock combo delay time, 未命中玩家时清空
					}else combo_delay_timer = 10; //设置锁定时间
					break;
				case 2: //combo delay lock time
					combo_delay_timer = 10; //设置锁定时间
				break;
			}
		}
		playKeyFrameScreenEffect( (byte)getAttackFrameReserveID(), checkInstantFlag( 2 ) ); //关键帧屏幕效果
		if( isActionOver() ){ //播放结束，切换状态
			setDirection( getDirFaceWith( getMyAim() ) ); //根据玩家所在位置切换方向
			// Type 3 chains attacks up to attID 3 while the hero is visible and the combo timer is
			// positive, replaying setAction without a state change; a hit on attack 1 moves on to
			// attack 2.
			if(baseInfo[ 42 ]==3 && isInViewArea( CGame.curHero )) {
				if(combo_delay_timer>0 && attID<3) {//如果可以继续攻击
				 	attID++;
				 	setAction();
				}else{
					setState((short)9); 
				}
			}else {
				// Every other type returns to standing after one attack.
				setState( (short)0 );
			}
		}
	}

	@Override
	public void doHurt(){
		// Folds hurt ids above 3 down by 3, so 5 becomes 2, keeping the index in setAction within
		// the hurt row.
		if( hurtID > 3 ){ //区分敌人受伤是哪个方向打过来的，进而区别敌人动画里面硬直的方向
			hurtID -= 3;
		}
		moveHurtDistance( false );
		// Skips the first tick so a freshly started hurt animation is not taken as finished.
		if( logicStateRunTime > 0 ){
			if( isActionOver() ){
				if( checkInstantFlag( 16 ) || checkInstantFlag( 32 ) || checkInstantFlag( 64 ) )setState( (short)0 ); //处于动画状态返回站立状态
				else setState( (short)9 ); //播放结束，切换到追击状态
			}
		}
	}

	/**
	 * 检查主角 和敌人 是否进入激活区域
	 * @return  boolean 主角 和敌人 是否进入激活区域
	 */
    public boolean amIInActiveArea(){
		short[] buf = getActivateBox();
		// Tests this enemy's own position against its activate box.
		return Tools.isPointInRect( baseInfo[ 8 ], baseInfo[ 9 ], buf );
    }

	/*
	 * 判断玩家是否在视觉范围
	 */
	public boolean isInViewArea( XObject obj ){ //判断玩家在enemy的视觉范围
		// A sector at the enemy's position, facing its direction, sized by baseInfo[19] and
		// baseInfo[20]; only the target's position is tested.
		return Tools.isPointInSector( XObject.getDirectionAngle( baseInfo[ 15 ] ), baseInfo[ 8 ], baseInfo[ 9 ], baseInfo[ 19 ], baseInfo[ 20 ], obj.baseInfo[ 8 ], obj.baseInfo[ 9 ] );
	}

	/*
	 * 判断玩家是否在攻击区域
	 */
	public boolean isInAttackArea( XObject obj ){ //判断玩家是否在enemy 攻击sector范围
		// Same test as isInViewArea, but with baseInfo[26] and baseInfo[25], in that order, as the
		// sector sizes.
		return Tools.isPointInSector( XObject.getDirectionAngle( baseInfo[ 15 ] ), baseInfo[ 8 ], baseInfo[ 9 ], baseInfo[ 26 ], baseInfo[ 25 ], obj.baseInfo[ 8 ], obj.baseInfo[ 9 ] );
	}
	//	附着与敌人的攻击效果
	public boolean attack(){
		// Returns true on any box overlap, even when attEnemy does not land the hit; the pet is
		// checked only when the hero's box was missed.
		boolean temp=false;
		if( Tools.isRectIntersect( getAttackBox(), CGame.curHero.getCollisionArea() ) ){//=如果enemy攻击碰撞box 和 玩家碰撞矩形相交=
			temp=true;
			if(attEnemy( CGame.curHero, (byte)0 )) { //当enemy处于攻击状态时，玩家遭受攻击
				// After the baseInfo[44] chance, a 50% roll gives the first attached effect,
				// otherwise the second; -1 in either slot means none.
				if( Tools.isHappend( baseInfo[ 44 ]  )) {
					if(Tools.isHappend(50) && baseInfo[ 31 ] != -1 ) {//人物可能中攻击enemy附着效果
						CGame.curHero.addBuff( (byte)baseInfo[31], (byte)12, (short)(1));
					}else if( baseInfo[ 32 ] != -1 ) {
						CGame.curHero.addBuff( (byte)baseInfo[32], (byte)12, (short)(1));
					}
				}
			}
		}else if(  CGame.curHero.curPet != null && CGame.showSecondRole && CGame.curHero.curPet.canAttack && ( Tools.isRectIntersect( getAttackBox(), CGame.curHero.curPet.getCollisionArea() ) ) ){//敌人打宠物
			temp=true;
			if( attEnemy( CGame.curHero.curPet,(byte)0 ) ){
				// A hit on the pet also makes this enemy its target when it has none and turns the
				// pet to face it.
				CGame.curHero.curPet.reSetAtt();
				if( CGame.curHero.curPet.curEnemy == null ){ //宠物的攻击目标设为自己
					CGame.curHero.curPet.curEnemy = this;
					if( baseInfo[ 15 ] != getDirFaceWith( this ) ){ //调整宠物攻击方向
                        CGame.curHero.curPet.setDirection( getDirFaceWith( this ) );
					}
				}
				if( Tools.isHappend(baseInfo[ 44 ])){
					if( Tools.isHappend(50) && baseInfo[ 31 ] != -1 ) {//人物可能中攻击enemy附着效果
						if(CGame.curHero.curPet!=null && CGame.showSecondRole)CGame.curHero.curPet.addBuff( (byte)baseInfo[ 31 ], (byte)12, (short)(1));
					}else if( baseInfo[ 32 ] != -1 && CGame.curHero.curPet != null && CGame.curHero.curPet.canAttack && CGame.showSecondRole) {
						CGame.curHero.curPet.addBuff( (byte)baseInfo[ 32 ], (byte)12, (short)(1));
					}
				}
			}
		}
		return temp;
	}

	public XObject getMyAim(){
		// Picks the pet only when it is attackable, shown and strictly nearer; ties go to the
		// hero.
		return (CGame.curHero.curPet!= null&&CGame.curHero.curPet.canAttack&& CGame.showSecondRole && getTargetDis( CGame.curHero.curPet ) < getTargetDis( CGame.curHero )?CGame.curHero.curPet: CGame.curHero );
	}

	public int getTargetDis( XObject target ){
		// This is the squared distance of the target from this enemy.
		int dx = target.baseInfo[ 8 ] - baseInfo[ 8 ];
		int dy = target.baseInfo[ 9 ] - baseInfo[ 9 ];
		// No square root is taken, so dx 3 and dy 4 give 25; callers only compare these values.
		return dx * dx + dy * dy;
	}

	/*
	 * 扣减fp护体保护值
	 */
	@Override
	public boolean reduceProtect_fp( XObject attacker ){
		// Guard loss is (attacker property[4] + 1) shifted right by baseInfo[43]; attack 99 with
		// shift 1 removes 50.
		protect_fp_value -=  ( attacker.property[ 4 ] + 1 ) >> baseInfo[ 43 ];
		hurtID = (byte)attacker.getAttackFrameHurtID();
		setDirection( getDirFaceWith( attacker ) );
		setState( (short)6 ); //转入受伤状态
		playAttEffect( false );
		// The guard bar is shown only while some guard value remains.
		showProtect_fp = ( protect_fp_value > 0 ? true : false );
		attacker.setInstantFlag( 2 );
		// Always reports the guard as hit, after forcing the hurt state.
		return true; //表示fp护体值被攻击了
	}

	@Override
	public void doDie(){
		// On tick 0 the buffs are cleared; on tick 8 death effect 57 plays at the enemy's
		// position.
		if( logicStateRunTime == 0 ){
			clearBuffList();
		} else if( logicStateRunTime == 8 ){
			CGame.curEffectAniPlayer.insert( CGame.effectAniID, (short)(57), baseInfo[ 8 ], baseInfo[ 9 ], (short)4 ); 
		}
		// Once the death animation ends, the score needs the hero to be no more than 7 levels
		// above; loot runs before die and doSport runs last, only in the arena.
		if( logicStateRunTime > 0 && isActionOver() ){
			if( CGame.curHero.property[ 12 ] - property[ 12 ] <= 7 ){ //等级差不超过7才加分
				CGame.curHero.QQScore++;
			}
			loot();
			die();
			if( CGame.testSceneFlag( (byte)2 ) ) doSport();
		}
	}

	public static void setArena(){
		// systemVariates[53] is the ladder round: rounds 0 to 4 get wave size 4 plus random(2),
		// round 9 and rounds 19 and up use fixed sizes with elites.
		if(Script.systemVariates[53]<5) {
			CGame.ARENA_NUM=(byte)(Tools.random(2)+4);
		}else if(Script.systemVariates[53]<9) {
			CGame.ARENA_NUM=(byte)(Tools.random(3)+4);
		}else if(Script.systemVariates[53]==9) {
			setElite=true;
			CGame.ARENA_NUM=4;
		}else if(Script.systemVariates[53]<15) {
			CGame.ARENA_NUM=(byte)(Tools.random(4)+4);
		}else if(Script.systemVariates[53]<19) {
			CGame.ARENA_NUM=(byte)(Tools.random(3)+5);
		}else {
			setElite=true;
			CGame.ARENA_NUM=6;
		}
		// Resets the spawn countdown used by initProperty.
		raena_num=CGame.ARENA_NUM;	
	}
	
	/*
	 * 获得天梯积分,
	 */
	public void doSport(){
		// Base points are (enemy level - hero level)/5 + 3: enemy 45 against hero 40 gives 4, then
		// the under-50 penalty brings it to 1.
		short arenaScore = (short)(( property[ 12 ] - CGame.curHero.property[ 12 ] )/5 + 3);
		if(CGame.curHero.property[ 12 ]<50) {
			arenaScore-=3;
		}else if(CGame.curHero.property[ 12 ]<100) {
			arenaScore-=2;
		}if (arenaScore < 1) {
			arenaScore = 1;
		}else if (arenaScore > 10) {
			arenaScore = 10;
		}
		Script.systemVariates[55]++;
		CGame.arena_killNum++;
		// Clearing the whole wave advances the round and sizes the next wave.
		if(CGame.arena_killNum==CGame.ARENA_NUM) {
			setElite=false;
			CGame.refresh_LP=true;
			CGame.canShowEnemy=false;
			CGame.arena_killNum=0;
			CGame.showNextLV=true;
			Script.systemVariates[53]++;
			// The suit bonus of 5 is added after the clamp, so it can reach 15.
			if(Script.systemVariates[53]==10 && (Script.systemVariates[52]==6 || Script.systemVariates[52]==7)) {//天梯套装奖励点
				arenaScore+=5;
			}
			setArena();
			// Round 20 finishes a ladder: setArena has just picked 6 elites, which are replaced
			// here with 4 normal enemies, and the ladder count in systemVariates[54] goes up.
			if(Script.systemVariates[53]==20) {
				setElite=false;
				CGame.ARENA_NUM=4;
				raena_num=CGame.ARENA_NUM;
				Script.systemVariates[54]++;
				CGame.refresh_LP=false;
				CGame.refresh_LV=true;
				CGame.initTips((byte)0, "Next wave will be started in 20 secs\uff0cget ready");
				AchievementRecord.updatePersonalRecord((byte)2, Script.systemVariates[54]);
				CGame.curHero.QQScore+=5;
				if(Script.systemVariates[52]==6 || Script.systemVariates[52]==7) {//天梯完全套装奖励
					// Full-suit reward: 5 points per finished ladder on top of the current points.
					arenaScore=(short)(Script.systemVariates[54]*5 + arenaScore);
				}
			}
		}		
		// A hero 20 or more levels above gets nothing, which overrides every bonus.
		if (CGame.curHero.property[ 12 ] - property[ 12 ] >= 20) {
			arenaScore = 0;
		}//超过20级没有天梯积分
		if (arenaScore > 0) {
			CGame.addPromptInfo("Arena point + " + arenaScore, (byte)5);
			CGame.curHero.ARENAScore += arenaScore;
		}
	}
	
	/**
	 * 改变对象状态
	 *
	 */
	@Override
	public void die(){
		// With baseInfo[5] non-negative and flag 64 not yet set, only flags change; otherwise the
		// enemy is hidden with flag 128, a respawn wait is set and the kill counters go up.
		if( ( ( ( baseInfo[ 5 ] > -1 ) ) & ( !checkFlag( 64 ) ) ) ){ 
			// Both branches drop the pet's target when it is this enemy, so the pet never keeps a
			// dead target.
			if (CGame.curHero.curPet != null && CGame.showSecondRole && this == CGame.curHero.curPet.curEnemy) {
				CGame.curHero.curPet.curEnemy = null;
			}
			clearFlag(16); //物体状态清除
			setFlag(64);
			isElite=false;
		} else {
			if( baseInfo[ 18 ] > 0 ){ //复活时间参数
				// The respawn wait is baseInfo[18] times 8; a value of 5 gives 40.
				waitCounter = (short)(baseInfo[ 18 ] << 3); //派生敌人等待时间参数
			}
			if (CGame.curHero.curPet != null && CGame.showSecondRole && this == CGame.curHero.curPet.curEnemy) {
				CGame.curHero.curPet.curEnemy = null;
			}
			clearFlag( 16 );
			clearFlag( 64 );
			clearFlag( 8 );
			setFlag( 128 );
			isElite=false;
			CGame.curHero.kill_enemy_counter[ property[ 13 ] ]++;
			AchievementRecord.updatePersonalRecord( (byte)1 , 1);
		}
	}

	public void loot(){
		short oldExp;
		/*
		 * 对付挖经验的小工具
		 */
		if( property[ 12 ] > CGame.curHero.property[ 12 ] ){
			oldExp = property[ 11 ];
			property[ 11 ] -= ( property[ 12 ] - CGame.curHero.property[ 12 ] ) * 2 * property[ 11 ] / 100;
			if( property[ 11 ] < ( oldExp >> 1 ) ) property[ 11 ] = (short)( oldExp >> 1 );
		}
		/*
		 * 获得杀怪经验
		 */
		 short temp = (short)( CGame.curHero.property[ 12 ] - property[ 12 ] );
		 // Experience shrinks by an eighth per level the hero is above: 80 exp at 4 levels above
		 // gives 40, at 8 levels gives 0; an enemy above the hero gives more.
		 temp = (short)( property[ 11 ] - ( property[ 11 ] * temp >> 3 ) );
		 // Arena kills give double experience.
		 if( CGame.testSceneFlag( (byte)2 ) ) temp *=2;
		 if( temp > 0 ) {
			 // While the pet is shown the hero gets half; the pet earns its own half below, using
			 // the pet's level.
			 if(CGame.curHero.curPet != null && CGame.showSecondRole) CGame.curHero.addExp( (short)( temp >> 1 ) );
			 else CGame.curHero.addExp( temp );
		 }
		 /*
		  * 伙伴掉经验服务
		  */
		 if( CGame.curHero.curPet != null && CGame.showSecondRole ){
			temp = (short)( CGame.curHero.curPet.property[ 12 ] - property[ 12 ] );
			temp = (short)( property[ 11 ] - ( property[ 11 ] * temp >> 3 ) );
			if( temp > 0 ) CGame.curHero.curPet.addExp( (short)( temp >> 1 ) );
		 }
		/*
		 * 接任务产生任务物品
		 */
		 short firstTaskID=-1;
		 // Bosses skip mission progress; baseInfo[39] is the first mission id, with -1 for none.
		 if(!(this instanceof XBoss))firstTaskID=baseInfo[39];
		 XGoods tempGoods;
         // Only missions whose value is 1 count; reaching the kill target sets the value to 99.
         if (!(this instanceof XBoss) && firstTaskID != -1 && Mission.missions[firstTaskID].value==1){
        	 int killEneNum=0;
        	 int needGoodsNum=0;
        	 // The kill target comes from acceptDlg and the item target from putInDlg; an empty
        	 // string gives 0.
        	 if(!Mission.missions[firstTaskID].acceptDlg.equals("")) killEneNum=Integer.parseInt(Mission.missions[firstTaskID].acceptDlg);
        	 if(!Mission.missions[firstTaskID].putInDlg.equals("")) needGoodsNum=Integer.parseInt(Mission.missions[firstTaskID].putInDlg);
        	 short firstTaskGoodsID=this.baseInfo[40];
        	 short firstTaskRate=this.baseInfo[41];
        	 // Progress is kept in the hero's task map as a count string keyed by the mission id,
        	 // starting at "0".
        	 if(CGame.curHero.task.get(String.valueOf(firstTaskID))==null) {
        		 CGame.curHero.task.put(String.valueOf(firstTaskID), "0"); 
        	 }
        	 short curNum=(short)Integer.parseInt(String.valueOf( CGame.curHero.task.get(String.valueOf(firstTaskID))));
        	 if(curNum<killEneNum) {
        		 curNum++;
        		 CGame.curHero.task.put(String.valueOf(firstTaskID), String.valueOf(curNum)); 
        		 CGame.addPromptInfo("Clear"+Data.STR_ROLE_NAMES[property[ 13 ]][0]+"("+curNum+"/"+killEneNum+")",(byte)6);
        		 if(curNum==killEneNum) {
        			 Mission.missions[firstTaskID].value=99;
        			 CGame.showTips(Data.STR_ROLE_NAMES[property[ 13 ]][0]+"Cleared");
        		 }
        	 }
        	 if(firstTaskGoodsID!=-1) {
        		 // Task items drop while the count is below the item target, at chance
        		 // baseInfo[41].
        		 if(curNum<needGoodsNum) {
        			 if(Tools.isHappend(firstTaskRate)) {
                    	 tempGoods = (XGoods) CGame.createObject( CGame.actorBaseInfo[ CGame.DEF_LOOT_ACTOR_ID ] );
                         // A failed create returns from loot entirely, skipping the money and
                         // other drops.
                         if (tempGoods == null) return;
                         tempGoods.baseInfo[ 8 ] = baseInfo[ 8 ];
        				 tempGoods.baseInfo[ 9 ] = baseInfo[ 9 ];
        				 // Ids of 100 and above are equipment, so 105 reads EQUIP_INFO[5].
        				 if(firstTaskGoodsID>=100) tempGoods.baseInfo[7] = Data.EQUIP_INFO[firstTaskGoodsID-100][0];
        				 else tempGoods.baseInfo[7] = Data.GOODS_INFO[firstTaskGoodsID][0];
        				 tempGoods.startY = baseInfo[ 9 ];
        				 tempGoods.property[0]=firstTaskGoodsID;
        				 tempGoods.taskID=firstTaskID;//任务物品
        			 }
        		 }
        	 }        	 
         }
         // The second mission mirrors the first, using baseInfo[50] to baseInfo[52].
         short secondTaskID=baseInfo[50];
         if (!(this instanceof XBoss) && secondTaskID != -1 && Mission.missions[secondTaskID].value==1){
        	 int killEneNum=0;
        	 if(!Mission.missions[secondTaskID].acceptDlg.equals("")) killEneNum=Integer.parseInt(Mission.missions[secondTaskID].acceptDlg);
        	 int needGoodsNum=0;
        	 if(!Mission.missions[secondTaskID].putInDlg.equals("")) needGoodsNum=Integer.parseInt(Mission.missions[secondTaskID].putInDlg);
        	 short sceondTaskGoodsID=this.baseInfo[51];
        	 short secondTaskRate=this.baseInfo[52];
        	 if(CGame.curHero.task.get(String.valueOf(secondTaskID))==null) {
        		 CGame.curHero.task.put(String.valueOf(secondTaskID), "0"); 
        	 }
        	 short curNum=(short)Integer.parseInt(String.valueOf( CGame.curHero.task.get(String.valueOf(secondTaskID))));
        	 if(curNum<killEneNum) {
        		 curNum++;
        		 CGame.curHero.task.put(String.valueOf(secondTaskID), String.valueOf(curNum)); 
        		 CGame.addPromptInfo("Clear"+Data.STR_ROLE_NAMES[property[ 13 ]][0]+"("+curNum+"/"+killEneNum+")",(byte)6);
        		 if(curNum==killEneNum) {
        			 Mission.missions[secondTaskID].value=99;
        			 CGame.showTips("Cleared");
        		 }
        	 }
        	 if(sceondTaskGoodsID!=-1) {
        		 if(curNum<needGoodsNum) {
        			 if(Tools.isHappend(secondTaskRate)) {
                    	 tempGoods = (XGoods) CGame.createObject( CGame.actorBaseInfo[ CGame.DEF_LOOT_ACTOR_ID ] );
                         if (tempGoods == null) return;
            			 tempGoods.baseInfo[ 8 ] = baseInfo[ 8 ];
            			 tempGoods.baseInfo[ 9 ] = baseInfo[ 9 ];
        				 if(sceondTaskGoodsID>=100) tempGoods.baseInfo[7] = Data.EQUIP_INFO[sceondTaskGoodsID-100][0];
        				 else tempGoods.baseInfo[7] = Data.GOODS_INFO[sceondTaskGoodsID][0];
        				 tempGoods.startY = baseInfo[ 9 ];
        				 tempGoods.property[0]=sceondTaskGoodsID;
        				 tempGoods.taskID=secondTaskID;//任务物品
        			 }
        		 }
        	 } 
         }         
		/*
		 * 获得杀怪金钱
		 */
		short moneyRate = 40;
		// The money chance starts at 40 and loses 2 per level the hero is above; 5 levels above
		// gives 30.
		if( property[ 12 ] < CGame.curHero.property[ 12 ] )
			moneyRate -= ( CGame.curHero.property[ 12 ] - property[ 12 ] ) << 1;
		if( Tools.random() < moneyRate ){
			// The amount is the level plus random(level), tripled for type 3 or doubled for
			// elites, then raised by the hero's percent bonus: 20 with a 50% bonus gives 30.
			int ranNum=Tools.random( property[ 12 ]) + property[ 12 ];
			if (baseInfo[42]==3)ranNum *= 3;
			else if(isElite)ranNum *= 2;
			ranNum+=CGame.curHero.money_addition*ranNum/100; //主角有 获取金钱追加
			CGame.curHero.addMoney(ranNum); //人物增加金额
			CGame.addPromptInfo(String.valueOf(ranNum), (byte)0);
		}
		/*
		 * 产生物品掉落
		 */ 
		if( CGame.DEF_LOOT_ACTOR_ID >= 0 ){
	        /*
	         * 产生装备掉落
	         */
			short cutExp = 0;
			// When systemVariates[127] is 0 and the hero is 10 or more levels above, drop rates
			// lose 5 per level: 12 levels cut 60.
			if( Script.systemVariates[ 127 ] == 0 && CGame.curHero.property[ 12 ] - property[ 12 ] >= 10 ) cutExp = (short)( ( CGame.curHero.property[ 12 ] - property[ 12 ] ) * 5 + cutExp );
											
			XGoods tempGoods1;
			XGoods tempGoods2;
		 	if( baseInfo[ 35 ] >= 0 ){ //存在掉落物品A
				// Chance is (rate - cut) * curModulus[5] >> 7, so a modulus of 128 leaves a rate
				// of 60 at 60.
				if( Tools.random() < ( ( baseInfo[ 36 ] - cutExp ) * CGame.curHero.curModulus[ 5 ] ) >> 7 ){
					tempGoods1 = (XGoods) CGame.createObject( CGame.actorBaseInfo[ CGame.DEF_LOOT_ACTOR_ID ] );
					if( tempGoods1 == null ) return;
					tempGoods1.baseInfo[ 8 ] = baseInfo[ 8 ];
					tempGoods1.baseInfo[ 9 ] = baseInfo[ 9 ];
					if( baseInfo[ 35 ] >= 100 )tempGoods1.baseInfo[ 7 ] = Data.EQUIP_INFO[ baseInfo[ 35 ] - 100 ][ 0 ];
					else tempGoods1.baseInfo[ 7 ] = Data.GOODS_INFO[ baseInfo[ 35 ] ][ 0 ];
					tempGoods1.startY = baseInfo[ 9 ];
					tempGoods1.property[ 0 ] = baseInfo[ 35 ];
				}
			}
		 	if( baseInfo[ 37 ] >= 0 ){ //存在掉落物品B
				if( Tools.random() < ( ( baseInfo[ 38 ] - cutExp ) * CGame.curHero.curModulus[ 5 ] ) >> 7 ){
					tempGoods2 = (XGoods) CGame.createObject( CGame.actorBaseInfo[ CGame.DEF_LOOT_ACTOR_ID ] );
					if( tempGoods2 == null ) return;
					tempGoods2.baseInfo[ 8 ] = baseInfo[ 8 ];
					tempGoods2.baseInfo[ 9 ] = baseInfo[ 9 ];
					if( baseInfo[ 37 ] >= 100 )tempGoods2.baseInfo[ 7 ] = Data.EQUIP_INFO[ baseInfo[ 37 ] - 100 ][ 0 ];
					else tempGoods2.baseInfo[ 7 ] = Data.GOODS_INFO[ baseInfo[ 37 ] ][ 0 ];
					tempGoods2.startY = baseInfo[ 9 ];
					tempGoods2.property[ 0 ] = baseInfo[ 37 ];
				}
			}
			// Shop drops use baseInfo[45], baseInfo[46] for elites, plus the difficulty in free
			// areas; the arena instead picks shop 38 to 41 by hero level.
			if( Tools.random() < ( ( baseInfo[ 47 ] - cutExp ) * CGame.curHero.curModulus[ 5 ] ) >> 7 ){
				int shopID=baseInfo[ 45 ];				
				if( isElite) {
					shopID=baseInfo[ 46 ];//精英怪使用另一个商店
				}
				if( CGame.curHero.isInFreeArea ) shopID += CGame.curHero.difficulty;
				if( CGame.testSceneFlag( (byte)2 ) ) {//天梯掉落随机物品
					if(CGame.curHero.property[ 12 ]<80) {
						shopID=38;
					}else if(CGame.curHero.property[ 12 ]<150) {
						shopID=39;
					}else {
						shopID=40;
					}
					if(CGame.curHero.property[ 12 ]-property[ 12 ]>10) {
						shopID=41;
					}
				}
				// The drop count is random(max + 1), with the max read from the shop's name table.
				int num=Tools.random(Integer.parseInt(Data.STR_DEALER_NAMES[shopID][1])+1);
				System.out.println(num);
				int equipNum=Data.DEALER_EQUIP[shopID].length;
				int goodNum=Data.DEALER_GOODS[shopID].length;
				XGoods.totalNum=(byte)(num);
				short goodId;
				for(int i=0; i<num;i++) {
					// A 95% roll draws from all but the final three entries, otherwise from the
					// final entries; the inner 95% roll picks goods over equipment.
					if(Tools.isHappend(95)) {
						if(Tools.isHappend(95)) {
							int goodIndex=Tools.random(goodNum-3);
							 goodId=Data.DEALER_GOODS[shopID][goodIndex];
							 tempGoods = (XGoods) CGame.createObject( CGame.actorBaseInfo[ CGame.DEF_LOOT_ACTOR_ID ] );
		                     if (tempGoods == null) return;
		        			 tempGoods.baseInfo[7] =Data.GOODS_INFO[goodId][0];
						}else {
							int goodIndex=Tools.random(equipNum-3);
							 goodId=Data.DEALER_EQUIP[shopID][goodIndex];
							 tempGoods = (XGoods) CGame.createObject(CGame.actorBaseInfo[ CGame.DEF_LOOT_ACTOR_ID ] );
		                     if (tempGoods == null) return;
		        			 tempGoods.baseInfo[7] =Data.EQUIP_INFO[goodId][0];
		        			 // Adding 100 marks equipment, matching the decoding of task and fixed
		        			 // drops above.
		        			 goodId+=100;//装备ID加100以区别于物品
						}						
					}else {
							if(Tools.isHappend(95)) {
								int goodIndex=Tools.random(3)+1+goodNum-4;
								 goodId=Data.DEALER_GOODS[shopID][goodIndex];
								 tempGoods = (XGoods) CGame.createObject( CGame.actorBaseInfo[ CGame.DEF_LOOT_ACTOR_ID ] );
			                     if (tempGoods == null) return;
			        			 tempGoods.baseInfo[7] =Data.GOODS_INFO[goodId][0];
							}else {
								int goodIndex=Tools.random(3)+1+equipNum-4;
								 goodId=Data.DEALER_EQUIP[shopID][goodIndex];
								 tempGoods = (XGoods) CGame.createObject(CGame.actorBaseInfo[ CGame.DEF_LOOT_ACTOR_ID ] );
			                     if (tempGoods == null) return;
			        			 tempGoods.baseInfo[7] =Data.EQUIP_INFO[goodId][0];
			        			 goodId+=100;	
							}
				    } 
					tempGoods.baseInfo[8] = baseInfo[ 8 ];         	 		         	
					tempGoods.baseInfo[9] = baseInfo[ 9 ];
					tempGoods.startY = baseInfo[ 9 ];
					tempGoods.property[0]=goodId;
				}
			}
		}
	}

	//检查敌人的五行属性
	public void checkFiveProperty(){
		// Sets one bit per element id for the role, so elements 1 and 3 give 0b1010; bits set
		// earlier are kept.
		short[] t_p = Data.ROLE_FIVE_PROPERTY[ property[ 13 ] ];
		for( byte i = 0; i < t_p.length; i++ ){
			fivePropertyFlag |= 1 << t_p[ i ];
		}
	}

	@Override
	public void paint( Graphics g, int clipOffsetX , int clipOffsetY ){
		// Hidden arena enemies are not drawn.
		if( CGame.testSceneFlag( (byte)2 ) && !CGame.canShowEnemy ) return;
		// The elite effect is drawn before the body, so it appears beneath it.
		if(isElite)
			EliteAni.drawAction(g, 59, eliteAsc, clipOffsetX , clipOffsetY, false);
		super.paint( g, clipOffsetX, clipOffsetY );
		// Type 3 puts its id in curShowHurtEnemyID on every paint, so the locked life bar tracks
		// this enemy.
		if( baseInfo[ 42 ] == 3 ) //被锁定生命条
			curShowHurtEnemyID = baseInfo[ 1 ]; 
	}

	@Override
	public void changeHP( short daHp ){
		if( daHp < 0 ){
			// Damage is shifted by baseInfo[43], rounding toward more damage: -20 with shift 1
			// gives -11.
			property[ 0 ] += (short)( daHp - 1 ) >> baseInfo[ 43 ];
			if( property[ 0 ] < 0 ) 
				property[ 0 ] = 0x00;
			// When instant flag 64 was set, it is cleared and the highest-index buff whose pro[0]
			// is 0 is removed.
			if( checkInstantFlag( 64 ) ){
				clearInstantFlag( 64 );
				for( byte i = (byte)(buffList.length - 0x01); i >= 0x00; i-- ){
					if( buffList[ i ] != null && buffList[ i ].pro[ 0 ] == 0x00 && !checkInstantFlag( 64 ) ){
						removeBuff( i );
						return;
					}
				}
				return;
			}
		}else{ //治疗效果
			// Healing is capped at max HP in property[1].
			property[ 0 ] += daHp;
			if( property[ 0 ] > property[ 1 ] )
				property[ 0 ] = property[ 1 ];
		}
	}
}
