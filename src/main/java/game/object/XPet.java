/*
 * A follower bound to the hero in curOwner: it keeps near that hero, hunts and hits nearby
 * enemies, casts support skills, drinks potions, levels up from experience, and can be written to
 * and read from a stream. action() is the per-frame entry point: it ticks timers and cooldowns,
 * regenerates HP/MP in a free scene, sometimes casts an assistant skill, then dispatches on the
 * state code in baseInfo[3] to one handler such as doStop, doFind, doAttack or doSend. Handlers
 * change state only through setState, and doStop decides whether the pet clears ailments, hunts
 * (13), follows (1) or warps (12). property[] is refilled from getProbyLevel whenever the level
 * changes. The static timers and flags are shared by every instance.
 */
package game.object;

import game.CGame;
import game.item.Buff;
import game.item.Goods;
import game.item.ItemMgr;
import game.item.Skill;
import game.mdl.Animation;
import game.mdl.Map;
import game.util.Tools;
import game.util.dDebug;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public class XPet extends XObject
{
	/**
	 * Squared distance, so it can be compared with the squared offsets in getDis2HeroIn and
	 * getDisEnemyIn without a square root; 35*35 = 1225 is within the pet's stop range of its
	 * owner or its target.
	 */
	private static final short DEF_MIN_DIS_2_OWNER = 35*35;

	/**
	 * 150*150 = 22500 still fits in a short; once the owner is farther than this, the follow and
	 * stop logic switch to the warp state 12.
	 */
	private static final short DEF_MIN_DIS_3_OWNER = 150*150;

	/**
	 * After an attack spell times out, the pet warps back only if it is not within this squared
	 * distance (4900) of the owner.
	 */
	private static final short DEF_MIN_DIS_4_OWNER = 70*70;

	/**
	 * While the owner is walking, a squared distance above 3600 makes a standing pet start moving,
	 * and a moving pet switch to state 11.
	 */
	private static final short DEF_MAX_DIS_2_OWNER = 60*60;

	/**
	 * Number of buff slots that initBufferList allocates.
	 */
	private static final byte HERO_BUFF_LIST_SIZE = 7;

	/**
	 * The female assistant skill indices minus the one action() just cast, rebuilt there before
	 * each first cast; doRoleSkill1 draws the second cast from it, so it must run after action()
	 * filled it.
	 */
	private byte FAMALE_Temp[];

	/**
	 * The hero whose position drives every follow and warp decision and whose level caps the pet's
	 * level in addExp.
	 */
	private XHero curOwner;

	/**
	 * Target picked by findEnemy as the nearest valid object; it is dropped when it gets flag 128
	 * or when the attack spell times out.
	 */
	public XObject curEnemy;

	/**
	 * Where doSend teleports the pet; null means the owner is the destination.
	 */
	public XObject send_target;

	/**
	 * When non-null, attEnemy scales damage by getAffectedPro()[11] as a percentage.
	 */
	public Skill curSkill;

	/**
	 * Indexed directly by number elsewhere (7 heal, 12 ailment clear, 13 and 18 male assistants, 9
	 * to 17 female ones), so the list from ItemMgr must be at least that long.
	 */
	public Skill skill_List[];

	/**
	 * Experience carried toward curLVneedExp; addExp subtracts each level's cost and keeps the
	 * remainder.
	 */
	public int curEXP;

	public int curLVneedExp;

	public byte face[];

	/**
	 * Frame state handed to drawAction for the effect drawn while the pet cannot attack; doAttack
	 * advances asc[1] on key frames.
	 */
	short asc[];

	/**
	 * Set when the heal skill is cast in logicCommon, so state 10 runs doAddHp, which applies the
	 * heal and clears it.
	 */
	boolean addHp;

	/**
	 * Same slot as the heal skill that logicCommon and doAddHp read from skill_List[7].
	 */
	public final byte ADDHPINDEX = 7;

	/**
	 * Cleared by doDie; action() sets it again once HP is above 1, and logicTimerCounter sets it
	 * when wudi_timer runs out. It gates attacking, potions and assistant casts.
	 */
	public boolean canAttack = true;

	/**
	 * skill_List indices for the timed assistant cast of roleIndex 0: one is picked at random and
	 * a second from the remaining four.
	 */
	private byte FAMALE_INITIATIVE_ASSISTANT[] = { 9, 10, 11, 12, 17 };

	/**
	 * skill_List indices for roleIndex 1: the first is cast by action(), the second by
	 * doRoleSkill1.
	 */
	private byte MALE_INITIATIVE_ASSISTANT[] = { 13, 18 };

	/**
	 * Static gate for the automatic heal skill; doDie clears it and saveAPet/readAPet carry it
	 * with the pet.
	 */
	public static boolean canAddHp = false;

	/**
	 * Counted down in logicTimerCounter; reaching zero turns canAttack back on.
	 */
	public static byte wudi_timer = 0;

	/**
	 * Counts doStop frames in which an attack could start; a new hunt begins only once it exceeds
	 * 10, unless a combo is running.
	 */
	public static byte delayNextAttTime = 0;

	/** 自由场景中回复HP/MP的计时 */
	static int logicTimer = 0;

	/**
	 * Frame counter for the timed assistant cast in action(); it is reset after every attempt,
	 * successful or not.
	 */
	public static short addBuffTimer = 0;

	/**
	 * Leaves baseInfo, property and buffList unset; initProperty or readAPet must fill them before
	 * action or paint runs.
	 */
	public XPet()
	{
		curOwner = null;
		curEnemy = null;
		send_target = null;
		curSkill = null;
		skill_List = null;
		curEXP = 0;
		curLVneedExp = 0;
		face = new byte[]
		               {
				   (byte)5, (byte)6, (byte)7
		               };
		asc = new short[2];
		addHp = false;
	}

	/**
	 * In a free scene the pet jumps 100 levels at once from level 1 to 101, and levUp adds the
	 * intimacy bonus only once for that call.
	 */
	public static final XPet creatAPet(XHero hero)
	{
		XPet pet = new XPet();
		initProperty(pet,hero);
		if( CGame.curHero.isFreeScene )
			pet.levUp((short) 100);
		pet.setSuitInfo();
		return pet;
	}

	/** 初始化基础参数 */
	public static void initProperty(XPet pet,XHero hero)
	{
		// baseInfo[6] is the animation index, 2 for roleIndex 0 and 1 otherwise; paint sets it
		// again every frame.
		pet.baseInfo = new short[16];
		byte petAniIdx;
		if( CGame.curHero.roleIndex == (byte) 0 )
			petAniIdx = 2;
		else
			petAniIdx = 1;
		pet.baseInfo[6] = (short) petAniIdx;
		pet.baseInfo[5] = -1;
		pet.property = new short[20];
		// property[14] is the step that tryMoveNext adds to the position, [12] the level, [13] the
		// table key given to getProbyLevel, [19] intimacy (0..100) and [18] a total raised by
		// levUp.
		pet.property[14] = 7;
		pet.property[12] = (short) 1;
		pet.property[15] = (short) 0;
		pet.property[13] = CGame.curHero.roleIndex == (byte) 0 ? (short) 45 : (short) 44;
		pet.property[19] = (short) 100;
		pet.property[18] = (short) 0;
		// getProbyLevel fills only the first tempPro.length slots, so the fields set above at
		// higher indices survive the copy.
		short tempPro[] = pet.getProbyLevel(pet.property[12],pet.property[13]);
		System.arraycopy(tempPro,0,pet.property,0,tempPro.length);
		// Cost of the next level, in int arithmetic: level 1 gives 1*1*45/10 = 4, plus 20 plus 30,
		// so 54; level 10 gives 450 + 200 + 30 = 680.
		pet.curLVneedExp = (int) (pet.property[12] * pet.property[12] * 45 / 10 + (int) pet.property[12] * 20 + 30);
		// Sets current HP to max HP and current MP to max MP.
		pet.property[0] = pet.property[1];
		pet.property[2] = pet.property[3];
		pet.curOwner = hero;
		pet.initBufferList();
		pet.initSkillList();
	}

	/**
	 * 初始化buff列表
	 */
	private void initBufferList()
	{
		// buffer列表
		buffList = new Buff[HERO_BUFF_LIST_SIZE];
	}

	/**
	 * 初始化基础技能列表
	 *
	 */
	private void initSkillList()
	{
		// 基础技能
		skill_List = skill_List = ItemMgr.getHeroSkill(CGame.curHero.roleIndex == (byte) 0 ? (short) 1 : (short) 0);
	}

	/**
	 * 学会的技能ID
	 */
	public boolean learnSkill(byte skillID)
	{
		// Checks only the first three slots: the skill fills the first empty slot, but a matching
		// pro[1] in an earlier slot stops the search. A negative id, a match or three full slots
		// return false.
		boolean result = false;
		if( skillID >= 0 )
			for(byte i = 0; i < 3; i++)
			{
				if( skill_List[i] == null )
				{
					skill_List[i] = ItemMgr.createSkill((short) skillID);
					System.out.println("你的宠物学会了技能" + skill_List[i].getName(true));
					return true;
				} else if( skill_List[i].pro[1] == skillID )
				{
					dDebug.error("PET->learnSkill() 已经学会的技能");
					return result;
				}
			}
		return result;
	}

	/**
	 * 增加经验
	 *
	 * @param num
	 * 经验点
	 */
	public final void addExp(short num)
	{
		// No gain while the pet's level is above the owner's or at 200 or more. At equal level,
		// experience still piles up but the loop below cannot level the pet.
		if( property[12] > curOwner.property[12] || property[12] >= 200 )
			return;
		curEXP += num;
		if( curEXP >= curLVneedExp )
			while(curEXP >= curLVneedExp && property[12] < curOwner.property[12] && property[12] < 200)
			{
				curEXP -= curLVneedExp;
				levUp((short)1);
			}
	}

	/**
	 * 增加忠诚度
	 *
	 * @param num
	 * 忠诚点
	 */
	public void addIntimacy(short num)
	{
		property[19] += num;
		// Clamps intimacy to 0..100.
		property[19] = property[19] < 0 ? (short)0:property[19] > 100 ? (short)100:property[19];
	}

	@Override
	public void changeHP(short daHp)
	{
		super.changeHP(daHp);
	}

	/**
	 * 修改等级
	 *
	 * @param lev
	 * 宠物等级
	 */
	public void changeLV(short lev)
	{
		// Sets the level outright: no intimacy bonus and no effect, but HP/MP are refilled and the
		// suit is redrawn.
		property[12] = lev;
		short tempPro[] = getProbyLevel(property[12],property[13]);
		System.arraycopy(tempPro,0,property,0,tempPro.length);
		curLVneedExp = (int) (property[12] * property[12] * 45 / 10 + (int) property[12] * 20 + 30);
		property[0] = property[1];
		property[2] = property[3];
		setSuitInfo();
	}

	/**
	 * 宠物升级
	 *
	 * @param levNum
	 * 升级个数
	 */
	@Override
	public void levUp(short levNum)
	{
		property[12] += levNum;
		// Intimacy bonus per call, not per level: intimacy 100 gives 100>>4 + 1 = 7.
		property[18] += (property[19] >> 4) + 1;
		short tempPro[] = getProbyLevel(property[12],property[13]);
		System.arraycopy(tempPro,0,property,0,tempPro.length);
		curLVneedExp = (int) (property[12] * property[12] * 45 / 10 + (int) property[12] * 20 + 30);
		property[0] = property[1];
		property[2] = property[3];
		if( !CGame.curHero.isFreeScene )
			CGame.curEffectAniPlayer.insert(CGame.effectAniID,(short) 8,baseInfo[8],baseInfo[9],(short) 4);
		setSuitInfo();
	}

	public void setSuitInfo()
	{
		if( CGame.curHero.roleIndex == 0 )
			setSuitInfo_famale();
		else
			setSuitInfo_male();
	}

	public void setSuit(int mlgIndex,int iIndex,int pIndex)
	{
		// Changes the entry at baseInfo[6] of the static Animation.animations table, not a field
		// of this pet.
		Animation.animations[baseInfo[6]].setSuit(mlgIndex,iIndex,pIndex);
	}

	public void setSuitInfo_famale()
	{
		short suit,weapon;
		// Level thresholds 22, 55, 95 and 140 choose tier 0..4. suit/100 gives the group and
		// suit%10 the tier, so level 60 gives 102 → setSuit(1,2,0) and 502 → setSuit(5,2,0).
		if( property[12] >= 140 )
		{
			suit = 104;
			weapon = 504;
		} else if( property[12] >= 95 )
		{
			suit = 103;
			weapon = 503;
		} else if( property[12] >= 55 )
		{
			suit = 102;
			weapon = 502;
		} else if( property[12] >= 22 )
		{
			suit = 101;
			weapon = 501;
		} else
		{
			suit = 100;
			weapon = 500;
		}
		setSuit(suit / 100,suit % 10,0);
		setSuit(weapon / 100,weapon % 10,0);
	}

	public void setSuitInfo_male()
	{
		// Same tiers as the female branch, but group 3 only and no separate weapon.
		short suit;
		if( property[12] >= 140 )
		{
			suit = 304;
		} else if( property[12] >= 95 )
		{
			suit = 303;
		} else if( property[12] >= 55 )
		{
			suit = 302;
		} else if( property[12] >= 22 )
		{
			suit = 301;
		} else
		{
			suit = 300;
		}
		setSuit(suit / 100,suit % 10,0);
	}

	/**
	 * 添加主人被动技能
	 */
	public void addPassiveSkill2Owner()
	{
		// Only skills of detail type 2 are applied to the owner, and the owner's checkProperty
		// then recomputes its stats with them.
		for(byte i = 0; i < skill_List.length; i++ )
			if( (skill_List[i] != null) && (skill_List[i].getDetailType() == (byte) 2) )
				skill_List[i].skillTo(curOwner);
		curOwner.checkProperty();
	}

	@Override
	public void checkProperty()
	{
		// Rebuilds the stats from the level table and then applies the buffs again, so buff
		// effects are not stacked twice.
		short tempPro[] = getProbyLevel(property[12],property[13]);
		System.arraycopy(tempPro,0,property,0,tempPro.length);
		recalculatedBuff();
	}

	/**
	 * 摘出主人被动技能
	 */
	public void romovePassiveSkillByOwner()
	{
		// Undoes, on the owner, the detail type 2 skills that addPassiveSkill2Owner applied.
		for(byte i = 0; i < skill_List.length; i++ )
			if( (skill_List[i] != null) && (skill_List[i].getDetailType() == (byte) 2) )
				skill_List[i].removeSkillBy(curOwner);
	}

	@Override
	public void paint(Graphics g,int dir,int count)
	{
		// Nothing is drawn while the second role is hidden. While the pet cannot attack, effect
		// action 60 is drawn at world position minus camera, flipped when facing 1.
		if( CGame.showSecondRole )
		{
			baseInfo[6] = CGame.curHero.roleIndex == 0 ? (short) 2:(short) 1;
			super.paint(g,dir,count);
			if( !canAttack )
				Animation.animations[CGame.effectAniID].drawAction(g,60,asc,baseInfo[8] - CGame.cameraX,baseInfo[9] - CGame.cameraY,baseInfo[15] == 1);
			showTipsInfo(g,dir,count);
		}
	}

	public void reSetAtt()
	{
		// Called while the owner is in state 5 or 10, so the pet keeps attacking as long as the
		// owner does.
		attEneTimer = 0;
		attEnemy = true;
	}

	@Override
	public boolean action()
	{
		boolean result = false;
		// While hidden, only skill cooldowns and durations tick, and the state machine is skipped.
		if( !CGame.showSecondRole )
		{
			logicSkillBuff();
			return result;
		} else
		{
			if( CGame.gameState == 7 )
				removeDeBuff();
			// Stops counting at 32767.
			if( logicStateRunTime < 32767 )
				logicStateRunTime++;
			if( timerNoHurtState > 0 )
				timerNoHurtState--;
		}
		// A script that claims the frame ends it before any other logic.
		if( scanScript() )
			return true;
		if( CGame.curHero.isFreeScene )
		{
			// Pre-increment then modulo, so the value cycles 0..99. Even values give +50 HP and
			// MP, capped at the maxima, which happens every other frame.
			logicTimer = ++logicTimer % 100;
			if( logicTimer % 2 == 0 )
			{
				property[0] += 50;
				if( property[0] > property[1] )
					property[0] = property[1];
				property[2] += 50;
				if( property[2] > property[3] )
					property[2] = property[3];
			}
		}
		logicTimerCounter();
		// doDie leaves HP at exactly 1, so the pet stays out of combat until something heals it
		// above 1.
		if( property[0] > 1 )
			canAttack = true;
		if( (curOwner.baseInfo[3] == 5) || (curOwner.baseInfo[3] == 10) )
			reSetAtt();
		// attEneTimer only grows while attEnemy is true; 50 ticks without the owner attacking
		// again end the spell, drop the target, and warp the pet if it is not within 70 of the
		// owner.
		if( attEneTimer > 50 )
		{
			attEneTimer = 0;
			attEnemy = false;
			curEnemy = null;
			if( !getDis2HeroIn(DEF_MIN_DIS_4_OWNER) && isActionOver() )
				setState((short) 12);
			result = true;
		} else
		{
			if( (curEnemy != null) && curEnemy.checkFlag(128) )
				curEnemy = null;
			addBuffTimer++;
			// Treats FPS_RATE+5 as milliseconds per frame: if that sum were 100, 1200 frames would
			// reach 120 seconds. Casting is skipped in safe scenes and while the pet cannot
			// attack.
			if( canAttack && ((addBuffTimer * (CGame.FPS_RATE + 5) / 1000) >= 120) && !CGame.isInSafeScene() )//每2分钟丢一次技能
			{
				byte skillIndex;
				if( CGame.curHero.roleIndex == 1 )
				{
					skillIndex = MALE_INITIATIVE_ASSISTANT[0];
				} else
				{
					skillIndex = (byte) Tools.random(FAMALE_INITIATIVE_ASSISTANT.length);
					skillIndex = FAMALE_INITIATIVE_ASSISTANT[skillIndex];
					// The five entries are distinct, so removing the picked one fills exactly four
					// slots for doRoleSkill1.
					FAMALE_Temp = new byte[FAMALE_INITIATIVE_ASSISTANT.length - 1];
					int j = 0;
					for(int i = 0; i < FAMALE_INITIATIVE_ASSISTANT.length; i++ )
						if( skillIndex != FAMALE_INITIATIVE_ASSISTANT[i] )
						{
							FAMALE_Temp[j] = FAMALE_INITIATIVE_ASSISTANT[i];
							j++;
						}
				}
				Skill tempSkill = skill_List[skillIndex];
				// On success state 10 runs with doRoleSkill1 set, so the second cast follows when
				// this animation ends. On failure the timer still restarts, so the next try is a
				// full interval away.
				if( tempSkill.useSkill(this) )
				{
					curSkillState = (byte) tempSkill.pro[4];
					setState((short) 10);
					doRoleSkill2 = false;
					doRoleSkill1 = true;
					addBuffTimer = 0;
					return true;
				} else
					addBuffTimer = 0;
			}
			switch(baseInfo[3])
			{
			case 0:
					doStop();
				break;
			case 1:
					doMove();
				break;
			case 4:
				super.doAutoMove();
				break;
			case 5:
					doAttack();
				break;
			case 6:
					doHurt();
				break;
			case 8:
					doDie();
				break;
			case 10:
					// Priority of the shared skill state: the two assistant stages, then ailment
					// clearing, then the heal, and otherwise a normal damaging skill.
					if( doRoleSkill1 )
						doRoleSkill1();
					else
					if( doRoleSkill2 )
						doRoleSkill2();
					else
					if( clearUnusual )
						clearUnusual();
					else
					if( addHp )
						doAddHp();
					else
						doSkill();
				break;
			case 11:
					doFollow();
				break;
			case 12:
					doSend();
				break;
			case 13:
					doFind();
				break;
			}
		}
		return result;
	}

	/**
	 * 使用一个物品
	 *
	 * @return 成功？
	 */
	public boolean useAItem(Goods item)
	{
		boolean result = true;
		// Only goods whose FLAG_TYP is 1 are accepted, and among them only detail type 0
		// (consumables) is applied.
		if( (item == null) || (item.getKeyPro(Goods.FLAG_TYP) != (byte) 1) )// 不是道具物品
			return false;
		if( item.getDetailType() == 0 )// 消耗品
		{
			for(byte idx = 0; idx < 12; idx++ )
			{
				// Only positive entries among the first 12 count: slot 0 heals, slot 2 restores
				// MP, and any other slot is added straight to property.
				if( item.getBaseAffectedPro()[idx] > 0 )
					if( idx == 0 )// 加HP
					{
						changeHP(item.getBaseAffectedPro()[idx]);
						addTipsInfo((byte) 4,"HP+" + item.getBaseAffectedPro()[idx]);
					} else
					if( idx == 2 )// 加MP
					{
						changeMP(item.getBaseAffectedPro()[idx]);
						addTipsInfo((byte) 4,"MP+" + item.getBaseAffectedPro()[idx]);
					} else
					// 其他属性变化
						property[idx] += item.getBaseAffectedPro()[idx];
			}
			short temp[] = item.getGoodsAffectState();
			// Pairs of (buff id, value); a negative value removes that buff.
			for(byte i = 0; i < temp.length; i += 2 )
				if( temp[i + 1] < 0 )
					removeBuff((byte) temp[i],(byte) 12,(short) 1);
			item.counter--;
			// Stacks are stored in the hero's goods list under the item's key as a string, and the
			// entry is removed when the count reaches 0.
			if( item.counter <= 0 )
				CGame.curHero.goodsList.remove("" + item.key);// 删除道具
		} else
		{
			CGame.initTips((byte) 1,(byte) 7);
			result = false;
		}
		return result;
	}

	/**
	 * 自动使用回复技能和回复道具
	 */
	public void logicCommon()
	{
		// Runs only in game state 3.
		if( CGame.gameState == 3 )
		{
			short needMp = skill_List[7].getSkillInfo((byte) 0);
			// The heal skill needs a roleIndex 0 hero, canAddHp, the hero or the pet at or below a
			// quarter of max HP (max 400 gives 100), a cooldown of zero in pro[5], and enough MP.
			if( (CGame.curHero.roleIndex == 0) && canAddHp && ((CGame.curHero.property[0] <= (CGame.curHero.property[1] >> 2)) || (property[0] <= (property[1] >> 2))) && (skill_List[7].pro[5] == 0) && (property[2] >= needMp) )
				if( skill_List[7].useSkill(this) )
				{
					addHp = true;
					curSkillState = (byte) skill_List[7].pro[4];
					setState((short) 10);
				}
			if( (property[0] <= (property[1] >> 1)) && canAttack )// 自动加血
			{
				// The goods object is built only for its key, which finds the matching stack the
				// hero owns. HP at or below half its max uses that potion.
				Goods item = ItemMgr.createGoods((short) 1,(short) 6,(byte) 0,true);
				Goods item1 = (Goods) CGame.curHero.goodsList.get("" + item.key);
				if( item1 != null )
				{
					useAItem(item1);
					showTipsFirst = true;
				}
			}
			if( (property[2] <= (property[3] >> 1)) && canAttack )// 自动加MP
			{
				Goods item = ItemMgr.createGoods((short) 1,(short) 7,(byte) 0,true);
				Goods item1 = (Goods) CGame.curHero.goodsList.get("" + item.key);
				if( item1 != null )
					useAItem(item1);
			}
		}
	}

	/**
	 * 与定时有关的逻辑处理
	 */
	public void logicTimerCounter()
	{
		if( attEnemy )
			attEneTimer++;
		if( wudi_timer > 0 )
		{
			wudi_timer--;
			if( wudi_timer <= 0 )
				canAttack = true;
		}
		// The combo delay does not tick while the pet is in attack state 5.
		if( (combo_delay_timer > 0) && (baseInfo[3] != 5) )
			combo_delay_timer--;
		logicSkillBuff();
		logicPermanentBuff();
	}

	/**
	 * 与技能有关的定时逻辑
	 */
	public void logicSkillBuff()
	{
		// Counts down every skill's cooldown pro[5] and keepTime. When keepTime reaches 0 the stat
		// change is undone on the pet, and for target type 1 also on the hero, and then changePro
		// is cleared.
		for(byte i = (byte) skill_List.length; i > 0; i-- )
		{
			if( skill_List[i - 1].pro[5] > 0 )
				skill_List[i - 1].pro[5]--;
			if( skill_List[i - 1].keepTime > 0 )
			{
				skill_List[i - 1].keepTime--;
				if( skill_List[i - 1].keepTime <= 0 )
				{
					byte targetType = skill_List[i - 1].get_target();
					if( targetType == 0 )
					{
						skill_List[i - 1].changHeroPro(false,this);
						skill_List[i - 1].changePro = null;
					} else
					if( targetType == 1 )
					{
						skill_List[i - 1].changHeroPro(false,this);
						skill_List[i - 1].changHeroPro(false,CGame.curHero);
						skill_List[i - 1].changePro = null;
					}
				}
			}
		}
	}

	/**
	 * 执行HURT动作的逻辑
	 */
	@Override
	public void doHurt()
	{
		// Renews a 3-tick invulnerability each frame of the hurt state, then returns to standing
		// with the hurt and attack ids reset.
		setNoHurtStateTimer((short) 3);
		moveHurtDistance(false);
		if( isActionOver() )
		{
			setState((short) 0);
			hurtID = 0;
			attID = 0;
		}
	}

	/** 追踪 */
	private void doFind()
	{
		if( curEnemy == null )
		{
			setState((short) 0);
			return;
		}
		// Out of range: step toward the facing; if blocked, sidestep with tryMoveNext; if the pet
		// has passed the target on its axis, turn to it; if it is still blocked, warp to the
		// enemy.
		if( !getDisEnemyIn(DEF_MIN_DIS_2_OWNER,curEnemy) )
		{
			if( !moveAStepTowards(baseInfo[15]) )
				tryMoveNext(curEnemy);
			else if( baseInfo[15] != getDirFaceWith(curEnemy) )
			{
				if( (((baseInfo[15] == 2) && (baseInfo[9] <= curEnemy.baseInfo[9])) || ((baseInfo[15] == 3) && (baseInfo[9] >= curEnemy.baseInfo[9])) || ((baseInfo[15] == 0) && (baseInfo[8] <= curEnemy.baseInfo[8])) || ((baseInfo[15] == 1) && (baseInfo[8] >= curEnemy.baseInfo[8]))) )
					setDirection(getDirFaceWith(curEnemy));
				if( !moveAStepTowards(baseInfo[15]) )
				{
					send_target = curEnemy;
					setState((short) 12);
				}
			}
		} else
		{
			if( isCombo )
			{
				// A combo cycles attID 1, 2, 3 and then 0, ending the combo when it wraps to 0.
				attID = (byte) (((attID + 1) > 3) ? 0:(attID + 1));
				setState((short) 5);
				if( attID == 0 )
					isCombo = false;
				return;
			}
			// Starting a combo only sets attID and isCombo; the combo's first attack comes from
			// the branch above on a later frame.
			if( !isCombo && Tools.isHappend(20) )
			{
				attID = 0;
				isCombo = true;
			} else
			if( Tools.isHappend(70) )
			{
				attID = (byte) Tools.random(4);
				setState((short) 5);
			} else
			{
				// The level band limits the skills to the first `age` slots, so level 40 gives age
				// 3 and a random index 0..2.
				int age; //      等级
				if( property[12] <= 18 )
					age = 1;
				else if( property[12] <= 36 )
					age = 2;
				else if( property[12] <= 55 )
					age = 3;
				else if( property[12] <= 80 )
					age = 4;
				else
					age = 5;
				int index = Tools.random(age);
				if( skill_List[index].useSkill(this) )
				{
					curSkillState = (byte) skill_List[index].pro[4];
					setState((short) 10);
				}
			}
		}
		if( isActionOver() )
			setAction();
	}

	public boolean findEnemy()
	{
		boolean result = true;
		// Runs only without a target. It scans draw-list indices bounded by attackBound[3] and
		// attackBound[1], each shifted by four map cell heights (cellHeight<<2), and keeps the
		// nearest object that passes the flag checks. It returns true exactly when curEnemy ends
		// non-null.
		if( curEnemy == null )
		{
			short attackBound[] = getAttackBox();
			int startID = CGame.getActorDrawListIndex((short) (attackBound[3] + (Map.curMap.cellHeight << 2)),CGame.normalDrawList,CGame.pNormalActorList);
			int endID = CGame.getActorDrawListIndex((short) (attackBound[1] - (Map.curMap.cellHeight << 2)),CGame.normalDrawList,CGame.pNormalActorList);
			int des = 0;
			boolean firstFind = true;
			for(int shellID = startID; shellID < endID; shellID++ )
			{
				XObject obj = CGame.objList[CGame.normalDrawList[shellID]];
				if( (obj != null) && !obj.checkFlag(64) && !obj.checkFlag(128) && obj.checkFlag(16) && CGame.canShowEnemy && obj.checkFlag(8) && obj.checkClassFlag(1) )
					if( firstFind )
					{
						des = getDesTarget(obj);
						curEnemy = obj;
						firstFind = false;
					} else
					{
						int tempDes = getDesTarget(obj);
						if( tempDes < des )
						{
							des = tempDes;
							curEnemy = obj;
						}
					}
			}
		}
		return curEnemy == null ? false:result;
	}

	public int getDesTarget(XObject target)
	{
		// Squared distance with no root; an offset of 3 and 4 gives 25. Only comparisons use it.
		return ((baseInfo[8] - target.baseInfo[8]) * (baseInfo[8] - target.baseInfo[8])) + ((baseInfo[9] - target.baseInfo[9]) * (baseInfo[9] - target.baseInfo[9]));
	}

	/** 宠物释放技能 */
	private void doSkill()
	{
		// The skill state shares doAttack's hit detection; the damage formula is chosen in
		// attEnemy by state 10.
		doAttack();
	}

	@Override
	public void doAttack()
	{
		// When the animation ends, the pet stands and turns to face a live target.
		if( isActionOver() )
		{
			setState((short) 0);
			if( (curEnemy != null) && !curEnemy.checkFlag(128) )
			{
				if( baseInfo[15] != getDirFaceWith(curEnemy) )
					setDirection(getDirFaceWith(curEnemy));
			}
		} else
		{
			short attackBound[] = getAttackBox();
			if( (curEnemy != null) && !curEnemy.checkFlag(128) )
			{
				// On key frames each valid enemy in the draw-list window whose collision box meets
				// the attack box is hit: type 0 (physical) for roleIndex 1, type 1 (magic)
				// otherwise.
				if( isKeyFrame() )
				{
					int startID = CGame.getActorDrawListIndex((short) (attackBound[3] + (Map.curMap.cellHeight << 2)),CGame.normalDrawList,CGame.pNormalActorList);
					int endID = CGame.getActorDrawListIndex((short) (attackBound[1] - (Map.curMap.cellHeight << 2)),CGame.normalDrawList,CGame.pNormalActorList);
					for(int shellID = startID; shellID < endID; shellID++ )
					{
						XObject beAttacker = CGame.objList[CGame.normalDrawList[shellID]];
						if( (beAttacker != null) && !beAttacker.checkFlag(64) && !beAttacker.checkFlag(128) && beAttacker.checkFlag(8) && beAttacker.checkClassFlag(1) )
							if( CGame.curHero.roleIndex == 1 )
							{
								if( Tools.isRectIntersect(attackBound,beAttacker.getCollisionArea()) )
									attEnemy(beAttacker,(byte) 0);
							} else
							{
								if( Tools.isRectIntersect(attackBound,beAttacker.getCollisionArea()) )
									attEnemy(beAttacker,(byte) 1);
							}
					}
				}
				XObject.playKeyFrameScreenEffect((byte) getAttackFrameReserveID(),checkInstantFlag(2));
			}
			if( isKeyFrame() )
				asc[1] += getAttackFrameSkipNum();
		}
	}

	/**
	 * 伤害
	 *
	 * @param beAttacker
	 * @param type
	 */
	@Override
	public boolean attEnemy(XObject beAttacker,byte type)
	{
		boolean result;
		// A target already in state 8 takes nothing. Objects with AI id 60 only play a reaction
		// when baseInfo[7] is 0 and never take damage.
		if( beAttacker.baseInfo[3] == 8 )
		{
			result = false;
		} else if( CGame.classAIIDs[beAttacker.baseInfo[0]] == 60 )
		{
			if( beAttacker.baseInfo[7] == (short) 0 )
			{
				beAttacker.setAnimationAction((short) 1);
				beAttacker.logicStateRunTime = 0;
				beAttacker.playAttEffect(false);
			}
			result = false;
		} else
		{
			short attDamge = 0;
			short minDamage = 0;
			switch(type)
			{
			case 0:
				{
					boolean bBackAtt;
					// Same facing as the pet means it is hit from behind, which can never miss.
					if( beAttacker.baseInfo[15] == baseInfo[15] )
						bBackAtt = true;
					else
						bBackAtt = false;
					// Hit chance is accuracy minus evasion, clamped to 5..70. With 50 and 20 it is
					// 30, and the attack misses when Tools.random() exceeds 30, unless instant
					// flag 64, 32 or 16 is set or it is a back attack.
					short hitPro = (short) (property[10] - beAttacker.property[9]);
					if( hitPro < 5 )
						hitPro = 5;
					else if( hitPro > 70 )
						hitPro = 70;
					if( !beAttacker.checkInstantFlag(64)
							&& !beAttacker.checkInstantFlag(32)
							&& !beAttacker.checkInstantFlag(16)
							&& !bBackAtt //背击
							&& (Tools.random() > hitPro) ) //MISS 概率
					{
						CGame.curEffectAniPlayer.insert(CGame.effectAniID,(short) 37,beAttacker.baseInfo[8],(short) (beAttacker.baseInfo[9] - 30),(short) 4);
						beAttacker.setNoHurtStateTimer((short) 3);
						return false;
					}
					switch(baseInfo[3])
					{
					case 5:
					case 11:
						// Basic attacks add half of attID times level and subtract defense: attack
						// 200, attID 2, level 30 and defense 50 give 200 + 30 − 50 = 180, with a
						// floor of 200>>3 + 2 = 27. A state other than 5, 11 or 10 leaves both at
						// 0.
						attDamge = (short) ((property[4] + ((attID * property[12]) >> 1)) - beAttacker.property[5]);
						minDamage = (short) ((property[4] >> 3) + attID);
						break;
					case 10:
						attDamge = property[4];
						minDamage = (short) (property[4] >> 3);
						if( curSkill != null )
							attDamge = (short) ((property[4] * curSkill.getAffectedPro()[11]) / 100);
						attDamge -= beAttacker.property[5];
						break;
					}
					setInstantFlag(2);
					attDamge = logicAttackBuff(beAttacker,attDamge,type);
					boolean beCrit = false;
					if( (Tools.random() < property[8]) ) //CRIT  暴击概率
					{
						beCrit = true;
						// A crit doubles the damage before the floor and the 9999 cap are applied.
						attDamge = (short) (attDamge << 1);
					}
					if( attDamge <= minDamage )
						attDamge = minDamage;
					//最高限度
					if( attDamge > 9999 )
						attDamge = 9999;
					beAttacker.changeHP((short) -attDamge);
					if( beCrit )
					{
						setInstantFlag(4);
						beAttacker.playAttEffect(true);
						CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge),(byte) 27,beAttacker.baseInfo[8],(short) (beAttacker.baseInfo[9] - 30));
					} else
					{
						beAttacker.playAttEffect(false);
						CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge),(byte) 17,beAttacker.baseInfo[8],(short) (beAttacker.baseInfo[9] - 30));
					}
					// A target at zero HP goes to the die state; otherwise it only flinches and
					// turns toward the pet when it is not invulnerable.
					if( beAttacker.property[0] <= 0 )
						beAttacker.setState((short) 8);
					else
					if( beAttacker.timerNoHurtState == 0 )
					{
						beAttacker.hurtID = (byte) getAttackFrameHurtID();
						beAttacker.setDirection(beAttacker.getDirFaceWith(this));
						beAttacker.setState((short) 6);
					}
					result = true;
					break;
				}
			case 1:
				{
					boolean bBackAtt;
					if( beAttacker.baseInfo[15] == baseInfo[15] )
						bBackAtt = true;
					else
						bBackAtt = false;
					// Unlike the physical branch, this magic hit chance is not clamped.
					short hitPro = (short) (property[10] - beAttacker.property[9]);
					if( !beAttacker.checkInstantFlag(64)
							&& !beAttacker.checkInstantFlag(32)
							&& !beAttacker.checkInstantFlag(16)
							&& !bBackAtt //背击
							&& (Tools.random() > hitPro) ) //MISS 概率
					{
						CGame.curEffectAniPlayer.insert(CGame.effectAniID,(short) 37,beAttacker.baseInfo[8],(short) (beAttacker.baseInfo[9] - 30),(short) 4);
						beAttacker.setNoHurtStateTimer((short) 3);
						return false;
					}
					// Magic uses property[6] against the target's property[7], with a floor of one
					// eighth and a 12999 cap.
					attDamge = property[6];
					minDamage = (short) (property[6] >> 3);
					setInstantFlag(2);
					beAttacker.playAttEffect(false);
					attDamge = logicAttackBuff(beAttacker,attDamge,type);
					// When a skill is active, the value computed by logicAttackBuff just above
					// is scaled by the skill percentage.
					if( curSkill != null )
						attDamge = (short) ((attDamge * curSkill.getAffectedPro()[11]) / 100);
					attDamge -= beAttacker.property[7];
					boolean beCrit = false;
					if( (Tools.random() < property[8]) ) //CRIT  暴击概率
					{
						beCrit = true;
						attDamge = (short) (attDamge << 1);
					}
					if( attDamge <= minDamage )
						attDamge = minDamage;
					//最高限度
					if( attDamge > 12999 )
						attDamge = 12999;
					beAttacker.changeHP((short) -attDamge);
					if( beCrit )
					{
						setInstantFlag(4);
						beAttacker.playAttEffect(true);
						CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge),(byte) 27,beAttacker.baseInfo[8],(short) (beAttacker.baseInfo[9] - 30));
					} else
					{
						beAttacker.playAttEffect(false);
						CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge),(byte) 17,beAttacker.baseInfo[8],(short) (beAttacker.baseInfo[9] - 30));
					}
					if( beAttacker.property[0] <= 0 )
						beAttacker.setState((short) 8);
					else
					if( beAttacker.timerNoHurtState == 0 )
					{
						// Unlike the physical branch, the target is not turned to face the pet.
						beAttacker.hurtID = (byte) getAttackFrameHurtID();
						beAttacker.setState((short) 6);
					}
					result = true;
					break;
				}
			default:
				result = false;
				break;
			}
		}
		return result;
	}

	public boolean attack()
	{
		// curEnemy must be non-null.
		return Tools.isRectIntersect(getAttackBox(),curEnemy.getCollisionArea());
	}

	/**
	 * 判断敌人是否在攻击区向
	 */
	public boolean bEnemyInAttackArea()
	{
		// Calls Tools.isPointInSector with the pet's facing angle and position, the fixed values
		// 270 and 30, and the enemy position.
		return Tools.isPointInSector(getDirectionAngle(baseInfo[15]),baseInfo[8],baseInfo[9],(270),(30),curEnemy.baseInfo[8],curEnemy.baseInfo[9]);
	}

	private void doFollow()
	{
		// Within 35 of the owner the pet stands facing the owner. Blocked with its action done, it
		// warps. Otherwise it turns once it has passed the owner on its axis, and it warps beyond
		// 150.
		if( getDis2HeroIn(DEF_MIN_DIS_2_OWNER) )
		{
			if( baseInfo[15] != getDirFaceWith(curOwner) )
				setDirection(getDirFaceWith(curOwner));
			setState((short) 0);
		} else if( !moveAStepTowards(baseInfo[15]) && isActionOver() )
			setState((short) 12);
		else
		{
			if( (baseInfo[15] != getDirFaceWith(curOwner)) && ((((baseInfo[15] == 2) && (baseInfo[9] <= curOwner.baseInfo[9])) || ((baseInfo[15] == 3) && (baseInfo[9] >= curOwner.baseInfo[9])) || ((baseInfo[15] == 0) && (baseInfo[8] <= curOwner.baseInfo[8])) || ((baseInfo[15] == 1) && (baseInfo[8] >= curOwner.baseInfo[8])))) )
				setDirection(getDirFaceWith(curOwner));
			if( getDis2HeroOut(DEF_MIN_DIS_3_OWNER) && isActionOver() )
				setState((short) 12);
		}
	}

	private void tryMoveNext(XObject target)
	{
		// Moves across the target's facing axis: vertically toward the target's y when the target
		// faces 0 or 1, otherwise horizontally. Equal y does nothing; equal x goes toward
		// direction 1.
		if( (target.baseInfo[15] != 2) && (target.baseInfo[15] != 3) )
		{
			if( target.baseInfo[9] > baseInfo[9] )
			{
				setDirection((short) 3);
				if( !moveAStepTowards(baseInfo[15]) )
				{
					send_target = target;
					setState((short) 12);
				} else
					setXY(baseInfo[8],(short) (baseInfo[9] + property[14]));
			} else if( target.baseInfo[9] < baseInfo[9] )
			{
				setDirection((short) 2);
				if( !moveAStepTowards(baseInfo[15]) )
				{
					send_target = target;
					setState((short) 12);
				} else
					setXY(baseInfo[8],(short) (baseInfo[9] - property[14]));
			}
		} else
		{
			if( target.baseInfo[8] >= baseInfo[8] )
			{
				setDirection((short) 1);
				if( !moveAStepTowards(baseInfo[15]) )
				{
					send_target = target;
					setState((short) 12);
				} else
					setXY((short) (baseInfo[8] + property[14]),baseInfo[9]);
			} else if( target.baseInfo[8] <= baseInfo[8] )
			{
				setDirection((short) 0);
				if( !moveAStepTowards(baseInfo[15]) )
				{
					send_target = target;
					setState((short) 12);
				} else
					setXY((short) (baseInfo[8] - property[14]),baseInfo[9]);
			}
		}
	}

	private void doSend()
	{
		if( send_target == null )
		{
			// Each frame the pet is placed 2 px up and left of the destination until the action
			// ends. Then it faces the destination and stands, clearing curEnemy or send_target.
			setXY((short) (curOwner.baseInfo[8] - 2),(short) (curOwner.baseInfo[9] - 2));
			if( isActionOver() )
			{
				if( baseInfo[15] != getDirFaceWith(curOwner) )
					setDirection(getDirFaceWith(curOwner));
				curEnemy = null;
				setState((short) 0);
			}
		} else
		{
			setXY((short) (send_target.baseInfo[8] - 2),(short) (send_target.baseInfo[9] - 2));
			if( isActionOver() )
			{
				if( baseInfo[15] != getDirFaceWith(send_target) )
					setDirection(getDirFaceWith(send_target));
				send_target = null;
				setState((short) 0);
			}
		}
	}

	@Override
	public void setAction()
	{
		// Row is the state and column is (variant<<2)+facing, so four facings per variant: attack
		// attID 2 facing 1 gives column 9. Death uses row 6 variant 2, and a skill uses
		// curSkillState-1.
		int id = 0;
		switch(baseInfo[3])
		{
		case 5:
			id = attID;
			break;
		case 6:
			id = hurtID;
			break;
		case 10:
			id = curSkillState - 1;
			break;
		}
		short anID = baseInfo[3];
		if( baseInfo[3] == 8 )
		{
			anID = 6;
			id = 2;
		}
		if( (anID >= 0) && (anID < dActor.ACTION_MAP_HERO.length) )
			setAnimationAction(dActor.ACTION_MAP_HERO[anID][(id << 2) + baseInfo[15]]);
	}

	private boolean getDis2HeroOut(short distance)
	{
		// Differences are narrowed to short and squared in int: an offset of 30 and 20 gives 1300,
		// which is outside 35 (1225).
		short dis_owner_x = (short) (curOwner.baseInfo[8] - baseInfo[8]);
		short dis_owner_y = (short) (curOwner.baseInfo[9] - baseInfo[9]);
		return Math.abs((dis_owner_x * dis_owner_x) + (dis_owner_y * dis_owner_y)) > distance;
	}

	private boolean getDisEnemyIn(short distance,XObject obj)
	{
		short dis_owner_x = (short) (obj.baseInfo[8] - baseInfo[8]);
		short dis_owner_y = (short) (obj.baseInfo[9] - baseInfo[9]);
		return Math.abs((dis_owner_x * dis_owner_x) + (dis_owner_y * dis_owner_y)) < distance;
	}

	/**
	 * 默认和主人的有效距离是35
	 *
	 * @param distance
	 */
	private boolean getDis2HeroIn(short distance)
	{
		short dis_owner_x = (short) (curOwner.baseInfo[8] - baseInfo[8]);
		short dis_owner_y = (short) (curOwner.baseInfo[9] - baseInfo[9]);
		return Math.abs((dis_owner_x * dis_owner_x) + (dis_owner_y * dis_owner_y)) < distance;
	}

	/**
	 * 站立状态的逻辑
	 */
	@Override
	public void doStop()
	{
		// The instant flags that stop misses (16, 32, 64) also freeze all standing logic.
		if( checkInstantFlag(16) || checkInstantFlag(32) || checkInstantFlag(64) )
			return;
		logicCommon();
		// Ailment clearing comes first: a roleIndex 0 hero, canAttack, flag 2048 missing on either
		// side, skill 12 not active and either one ailing cast skill 12.
		if( (CGame.curHero.roleIndex == 0) && canAttack && (!CGame.curHero.checkFlag(2048) || !checkFlag(2048)) && (skill_List[12].keepTime == 0) && (CGame.curHero.nnusual || nnusual) && skill_List[12].useSkill(this) )
		{
			clearUnusual = true;
			curSkillState = (byte) skill_List[12].pro[4];
			setState((short) 10);
		} else
		if( attEnemy && canAttack && findEnemy() && ((++delayNextAttTime > 10) || isCombo) )
		{
			setState((short) 13);
			delayNextAttTime = 0;
		} else
		if( (curOwner.baseInfo[3] == 1) && getDis2HeroOut(DEF_MAX_DIS_2_OWNER) )
		{
			setDirection(getDirFaceWith(curOwner));
			setState((short) 1);
		} else if( getDis2HeroOut(DEF_MIN_DIS_3_OWNER) && isActionOver() )
			setState((short) 12);
	}

	/**
	 * 跟着主人移动
	 */
	@Override
	public void doMove()
	{
		// Turns toward the owner only once it has reached or passed the owner on its current axis,
		// which avoids flipping every frame.
		if( (baseInfo[15] != getDirFaceWith(curOwner)) && ((((baseInfo[15] == 2) && (baseInfo[9] <= curOwner.baseInfo[9])) || ((baseInfo[15] == 3) && (baseInfo[9] >= curOwner.baseInfo[9])) || ((baseInfo[15] == 0) && (baseInfo[8] <= curOwner.baseInfo[8])) || ((baseInfo[15] == 1) && (baseInfo[8] >= curOwner.baseInfo[8])))) )
			setDirection(getDirFaceWith(curOwner));
		if( !moveAStepTowards(baseInfo[15]) && isActionOver() )
			setState((short) 12);
		else
		{
			// Beyond 60 it switches to state 11 (doFollow); within 35 it stands.
			if( getDis2HeroOut(DEF_MAX_DIS_2_OWNER) )
			{
				setDirection(getDirFaceWith(curOwner));
				setState((short) 11);
			} else if( getDis2HeroIn(DEF_MIN_DIS_2_OWNER) )
				setState((short) 0);
		}
	}

	/**
	 * The two stages of an assistant cast: the first casts the second skill when the animation
	 * ends, and the second waits for that animation before standing.
	 */
	boolean doRoleSkill1 = false;

	boolean doRoleSkill2 = false;

	boolean clearUnusual = false;

	/**
	 * Set by reSetAtt and cleared by the 50-tick timeout in action(); findEnemy-driven hunting
	 * only happens while it is true.
	 */
	public boolean attEnemy = false;

	public short attEneTimer = 0;

	/**
	 * While true, doFind skips the random choice and attacks with attID 1, 2, 3 and then 0.
	 */
	boolean isCombo = false;

	public boolean showTipsFirst = true;

	/**
	 * Same slot as skill_List[12], the ailment-clearing skill used in doStop.
	 */
	final byte clsUnusualID = 12;

	public void doRoleSkill1()
	{
		if( isActionOver() )
		{
			doRoleSkill1 = false;
			byte skillIndex;
			// roleIndex 1 always casts index 18 second, and the other role draws from FAMALE_Temp,
			// which action() built.
			if( CGame.curHero.roleIndex == 1 )
			{
				skillIndex = MALE_INITIATIVE_ASSISTANT[1];
			} else
			{
				skillIndex = (byte) Tools.random(FAMALE_Temp.length);
				skillIndex = FAMALE_Temp[skillIndex];
			}
			Skill tempSkill = skill_List[skillIndex];
			if( tempSkill.useSkill(this) )
			{
				doRoleSkill2 = true;
				curSkillState = (byte) tempSkill.pro[4];
				setState((short) 10);
			} else
			{
				doRoleSkill2 = false;
				setState((short) 0);
			}
		}
	}

	public void doRoleSkill2()
	{
		if( isActionOver() )
		{
			doRoleSkill2 = false;
			setState((short) 0);
		}
	}

	public void doAddHp()
	{
		if( isActionOver() )
		{
			short count;
			// Half the caster's magic power plus 25% of it per skill level above 1: power 200 at
			// level 3 gives 100 + 2*25*200/100 = 200. The pet's power is used for roleIndex 0 and
			// the hero's otherwise, and both get healed.
			if( CGame.curHero.roleIndex == 0 )
				count = (short) ((property[6] >> 1) + (((skill_List[7].pro[2] - 1) * 25 * property[6]) / 100));
			else
				count = (short) ((CGame.curHero.property[6] >> 1) + (((skill_List[7].pro[2] - 1) * 25 * CGame.curHero.property[6]) / 100));
			CGame.curHero.addHp(count);
			addHp(count);
			setState((short) 0);
			addHp = false;
		}
	}

	public void clearUnusual()
	{
		if( isActionOver() )
		{
			clearUnusual = false;
			// Clears the ailment flag on both the hero and the pet once the animation ends.
			CGame.curHero.nnusual = false;
			nnusual = false;
			setState((short) 0);
		}
	}

	/**
	 * 死去
	 */
	@Override
	public void doDie()
	{
		if( isActionOver() )
		{
			canAddHp = false;
			// HP stays at 1 rather than 0 and attacks are disabled; action() enables them again
			// only when HP rises above 1.
			property[0] = 1;
			canAttack = false;
			curEnemy = null;
			setState((short) 0);
		}
	}

	public static final void saveAPet(XPet pet,DataOutputStream dos)throws Exception
	{
		// A -1 byte marks a missing pet and 1 a present one. The static canAddHp is written with
		// each pet, and the field order must match readAPet exactly.
		if( pet == null )
			dos.writeByte((byte)-1);
		else
		{
			dos.writeByte((byte) 1);
			dos.writeBoolean(canAddHp);
			// baseInfo[]属性保存
			Tools.writeShortArray(dos,pet.baseInfo);
			// 战斗属性保存
			Tools.writeShortArray(dos,pet.property);
			// 技能列表的保存
			dos.writeByte(pet.skill_List.length);
			// 具体技能值
			for(byte i = 0; i < pet.skill_List.length; i++ )
				ItemMgr.saveASkill(pet.skill_List[i],dos);
			dos.writeInt(pet.curEXP);
			dos.writeInt(pet.curLVneedExp);
		}
	}

	public static final XPet readAPet(DataInputStream dis,XHero owner)throws Exception
	{
		XPet temp;
		// Fields are read back in saveAPet's order; any marker other than -1 means a pet follows,
		// and the skill count comes from one byte.
		if( dis.readByte() == -1 )
			temp = null;
		else
		{
			temp = new XPet();
			temp.curOwner = owner;
			canAddHp = dis.readBoolean();
			temp.baseInfo = Tools.readShortArr(dis);
			temp.property = Tools.readShortArr(dis);
			byte size = dis.readByte();
			temp.skill_List = new Skill[size];
			for(int i = 0; i < size; i++ )
				temp.skill_List[i] = ItemMgr.readASkill(dis);
			temp.curEXP = dis.readInt();
			temp.curLVneedExp = dis.readInt();
		}
		return temp;
	}
}
