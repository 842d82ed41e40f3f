/*
 * Models the player hero: its stats, combat, movement, inventory, equipment, skills, shortcut bar,
 * pet, crystals and money. Stats live in property, rebuilt by checkProperty from the level table
 * plus equipment and buffs, while property_Forever collects bonuses earned from attribute points;
 * levUp and addPoint lay those bonuses back on top. Each frame, action() reads input through
 * getActionType into cur_order and cur_dir, ticks timers in logicTimerCounter, and then runs the
 * handler for the current state code in baseInfo[3]. Attacks go from doAttack through attack(),
 * which picks targets, to attEnemy(), which rolls miss, damage and crit. initProperty must run
 * first, because most methods index arrays that it allocates.
 */
package game.object;

import game.AchievementRecord;
import game.CGame;
import game.INFO;
import game.MessageQQ;
import game.item.Buff;
import game.item.Data;
import game.item.Goods;
import game.item.ItemMgr;
import game.item.Skill;
import game.mdl.Animation;
import game.mdl.Map;
import game.sound.SoundManager;
import game.ui.GameUI;
import game.util.Key;
import game.util.Tools;
import game.util.dDebug;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Index roles used in this class: property[0]/[1] current and max HP, [2]/[3] current and max MP,
 * [12] level, [13] role index, [14] move speed, [17..21] attribute points, [22] unspent points,
 * [23]/[24] SP and its cap.
 */
public class XHero extends XObject
{
    /**
     * Upper bound on carried equipment, checked by cannotAddEquip before addGoods stores new
     * equipment.
     */
    public static final byte CANTACKEQUIPNUM = 36;
    public static final byte MALE = 0;
    public static final byte FAMALE = 1;
    public static final byte FAMALE_ANIID = 2;
    /**
     * Capacity passed to initBuffList when init() builds the buff list.
     */
    private static final byte HERO_BUFF_LIST_SIZE = 25;
    /**
     * Static, so one warehouse is shared by every XHero instance; recordGood fills it with the
     * same String-of-key scheme as goodsList.
     */
    public static Hashtable warehouseGoodsList = new Hashtable();
    public static int play_timer = 0;
    /**
     * Number of levels initHerosFather passes to levUp; levUp grants automatic attribute points
     * only for levels up to 100.
     */
    private static final byte herosFatherLev = 100;
    /**
     * Item level given to every piece created in initHerosFather.
     */
    private static final byte herosFatherEquipLev = 20;
    /**
     * Equipment IDs for initHerosFather; entry i is created and put on in equipment slot i, and
     * entry 0 also gets three fixed skills.
     */
    private static final byte[] herosFatherEquips_MALE =
    {
        30, 65, 65, 77
    };
    private static final byte[] herosFatherEquips_FEMALE =
    {
        4, 50, 50, 50
    };
    /**
     * Set to true whenever logicShortcuts opens the menu reached by key 4096.
     */
    public static boolean Task_GameRun = false;
    /**
     * Static counter, decremented by every reborn() call.
     */
    public static byte reborn_timer = 0;
    /**
     * Set to -1 by getActionType at the start of each frame and then filled from input: order 1
     * comes from a held direction, 2 from a double-pressed direction, 3 from an attack press, 4
     * from a started skill and 5 from a held attack key. Direction values 0 to 3 match the
     * direction switch in moveAStepTowards.
     */
    private short cur_dir,  cur_order;
    /**
     * Allocated in initProperty with one counter for each entry of Data.ROLE_INFO.
     */
    public short[] kill_enemy_counter = null;
    /**
     * Five equipment slots, each holding the goods key of the worn item or -1 when empty.
     */
    public int[] equipKeys = null;
    /**
     * Two pages of six slots. -1 marks an empty slot, a value below skill_List.length is a skill
     * index, and anything else is a goods key, so item keys must never fall below the skill count.
     */
    public int[][] shortcut = null;
    /**
     * Multipliers in 1/128 units, applied as (x * m) >> 7, so 128 means x1. [1] scales damage
     * taken, [3] adds to crits, [4] scales experience and [7] scales SP gain.
     */
    public short[] curModulus = null;
    /**
     * Three crystal counters, each held at or below 9999 by addCrystal and addAllCrystal.
     */
    public short[] crystal = null;
    public Skill[] skill_List = null;
    /**
     * Inventory keyed by String.valueOf(goods.key); equipment gets one entry per piece, while
     * consumables stack in one entry through counter.
     */
    public Hashtable goodsList = null;
    /**
     * Raised and lowered directly by addMoney and makeEquip, with no cap and no floor.
     */
    public int money = 1;
    public Skill curSkill = null;
    public XPet curPet = null;
    /**
     * Result of Skill.useSkill, reset to -1 at the top of logicShortcuts; only a value of 0 or
     * more starts a skill, and setAction uses curSkillState - 1 as the animation id in skill state
     * 10.
     */
    public byte curSkillState = 0;
    public byte curPetIdx = -1;
    /**
     * Stage of the held attack in doAccAttack, 0 to 2; setAction also uses it as the animation id
     * in state 11.
     */
    public byte accAtt_step = 0;
    public byte curShortCutsPage = 0;
    /**
     * Running counter written into the FLAG_EXT key field of each equipment piece or task good as
     * it enters goodsList, then incremented.
     */
    public short equipAddIndex = 0;
    /**
     * When set, changeHP and changeMP try potion items automatically once the value drops below
     * half of its maximum.
     */
    public boolean bAutoUseDrug = true;
    /**
     * Lets playMusicEffect play the attack sound once per state in states 5 and 11; setState
     * clears it.
     */
    public boolean bHadPlayMusic = false;
    /**
     * Grows by three per level gained in levUp.
     */
    public short skillPoint = 0;
    public byte money_addition = 0;
    /**
     * Extra SP multiplier in addSP: each gain is num * (sp_addition + 1) before scaling.
     */
    public byte sp_addition = 0;
    /**
     * Flat bonus added to every damage roll in attEnemy; doSkill and doDie reset it to 0.
     */
    public short att_addition = 0;
    public byte roleIndex = 0;
    public Vector freeArea = new Vector();
    public boolean isInFreeArea = false;
    public byte difficulty = 0;
    public boolean isFreeScene = true;
    public boolean canBackTown = true;
    public Hashtable task = new Hashtable();
    public Vector warehouse_petList = new Vector(12);
    public byte exportantID = -1;
    public int QQScore = 0;
    public int ARENAScore = 0;
    public int PKScore = 0;
    public int PKScore_suc = 0;
    public byte gamePass = 0;
    public Vector goodList_task = new Vector();
    /**
     * Frames spent in doStop, wrapped at 600; setState resets it.
     */
    public short standTime = 0;
    /**
     * Shared by both counters in logicTimerCounter, so when both of its conditions hold it
     * advances twice in one call.
     */
    public int logicTimer = 0;
    /**
     * Experience needed for the next level, recomputed by checkProperty from the current level.
     */
    public int NEEDEXP = 0;
    public int CUREXP = 0;
    /**
     * Points put into attributes 17..21 since each one's last milestone bonus; addPiontEff reads
     * and resets these.
     */
    public short[] addPointInfo = new short[5];
    public final String[] PUTEQUIP_RES = INFO.PUTEQUIP_RES;
    /**
     * Set before an attack moves the hero, so the next moveAStepTowards checks every pixel it
     * crosses; cleared only after a scan that finds nothing blocking.
     */
    boolean needCheckprePIX = false;

    public void initFreeArea()
    {
        isInFreeArea = false;
        difficulty = 0;
    }

    public void initEquip()
    {
    }

    /**
     * Builds the per-hero containers. initSkillList reads CGame.curHero.roleIndex, not
     * this.roleIndex, so CGame.curHero must already be set.
     */
    public void init()
    {
        initBuffList(HERO_BUFF_LIST_SIZE);
        initTipsInfo();
        initShortcuts();
        initEquipKeys();
        initPetList();
        initCrystal();
        initGoodsList();
        initModulus();
        initSkillList();
    }

    /**
     * Only the female role swaps the animation id in baseInfo[6]; the male role keeps whatever id
     * is already there.
     */
    public void initAni()
    {
        if (roleIndex == FAMALE)
        {
            baseInfo[6] = FAMALE_ANIID;
        }
    }

    @Override
    public void initProperty()
    {
        // roleIndex must be set before init(), because the skill list and later role checks depend
        // on it.
        roleIndex = CGame.roleIndex;
        init();
        // The property arrays are allocated after init(); none of the init* helpers touch them.
        property = new short[25];
        property_Forever = new short[25];
        baseInfo[15] = baseInfo[15];
        property[11] = 0;
        property[23] = 0;
        property[24] = 1000;
        property[13] = roleIndex;
        property[12] = 1;
        // Gives each of the five attributes 17..21 nine starting points and runs their point
        // bonuses through changePointInfo, so property_Forever gets the same effects a manual
        // addPoint would.
        for (byte i = 17; i <= 21; i++)
        {
            property[i] += 9;
            changePointInfo(i, 9);
        }
        // Rebuilds the stats from the level table, equipment and buffs; initSpeed and the pet
        // setup below need it done first.
        checkProperty();
        initSpeed();
        kill_enemy_counter = new short[Data.ROLE_INFO.length];
        // curPet is still null here, so carryPet takes its first-pet branch, activating the new
        // pet and placing it at the hero.
        carryPet(XPet.creatAPet(this));
        initEquip();
        // Fills HP and MP to their maximums last, after all the stat changes above.
        property[0] = property[1];
        property[2] = property[3];
    }

    /**
     * Turns this hero into a strong fixed build for the hero's-father role, and needs property and
     * skill_List already built.
     */
    public void initHerosFather()
    {
        // Raises the level by 100, capped at 200 inside levUp, which also adds three unspent
        // points per level gained into property[22].
        levUp(herosFatherLev);
        // A quarter of the unspent points goes into each of attributes 17, 18, 20 and 21, and the
        // whole pool is then cleared; with 300 points each of the four gains 75.
        property[17] += property[22] >> 2;
        property[18] += property[22] >> 2;
        property[20] += property[22] >> 2;
        property[21] += property[22] >> 2;
        property[22] = 0;
        addBuff((byte) 20, (byte) (12), (short) 8);
        byte fatherEquip[];
        // Picks the equipment set from CGame.curHero's role, not this hero's own roleIndex.
        if (CGame.curHero.roleIndex == MALE)
        {
            fatherEquip = herosFatherEquips_MALE;
        } else
        {
            fatherEquip = herosFatherEquips_FEMALE;
        }
        Goods temp;
        // Runs from the last slot down to slot 0; each piece is added to goodsList before
        // GameUI.putOnEquip wears it in slot i.
        for (int i = fatherEquip.length - 1; i >= 0; i--)
        {
            temp = ItemMgr.createGoods((short) 0, (short) fatherEquip[i], (byte) herosFatherEquipLev, true);
            // Slot 0 gets three holes filled with skills 15, 20 and 25, each with pro[2] set to 3;
            // the other pieces get their holes from creatRHole_Buffer.
            if (i == 0)
            {
                temp.hole = 3;
                temp.good_skills = new Skill[3];
                temp.good_skills[0] = ItemMgr.createSkill((short) 15);
                temp.good_skills[0].pro[2] = 3;
                temp.good_skills[1] = ItemMgr.createSkill((short) 20);
                temp.good_skills[1].pro[2] = 3;
                temp.good_skills[2] = ItemMgr.createSkill((short) 25);
                temp.good_skills[2].pro[2] = 3;
            } else
            {
                temp.creatRHole_Buffer();
            }
            addGoods(temp, (short) 1);
            GameUI.putOnEquip(temp, (byte) i);
        }
        // Refills HP and MP after the equipment changed the maximums.
        property[0] = property[1];
        property[2] = property[3];
        // Each skill receives levelUP with its own list index as the argument.
        for (byte i = 0; i < skill_List.length; i++)
        {
            skill_List[i].levelUP(i);
        }
    }

    @Override
    public void initSpeed()
    {
        // Speed comes from the horizontal velocity of the hero's move action in the current
        // animation, so that animation must be loaded and baseInfo[6] set.
        property[14] = (short) (Animation.animations[baseInfo[6]].getActionVX(dActor.ACTION_MAP_HERO[1][0]));
    }

    public void initModulus()
    {
        if (curModulus == null)
        {
            curModulus = new short[8];
        }
        // Resets every multiplier it sets to 128 (x1) except [3], which becomes 0 so crits get no
        // extra bonus, and [4], which becomes 256 when MessageQQ.isBuyLevel[3] is true; addExp
        // reads 256 >> 7 = 2 as double experience. Slot 2 is never written here.
        curModulus[0] = 128;
        curModulus[1] = 128;
        curModulus[4] = (MessageQQ.isBuyLevel[3] ? (short) 256 : (short) 128);
        curModulus[3] = 0;
        curModulus[5] = 128;
        curModulus[6] = 128;
        curModulus[7] = 128;
    }

    public void initSkillList()
    {
        // Loads the skill set for the current hero's role and applies skills of detail type 2 to
        // the hero at once through skillTo.
        skill_List = ItemMgr.getHeroSkill((short) CGame.curHero.roleIndex);
        for (byte i = 0; i < skill_List.length; i++)
        {
            if (skill_List[i].getDetailType() == 2)
            {
                skill_List[i].skillTo(this);
            }
        }
    }

    public void initCrystal()
    {
        crystal = new short[3];
    }

    /**
     * Refuses and returns false when the crystal of that type is already at 9999; otherwise it
     * adds num and clamps, so 9990 + 20 stores 9999 and returns true.
     */
    public boolean addCrystal(byte type, short num)
    {
        if (crystal[type] >= 9999)
        {
            return false;
        } else
        {
            crystal[type] += num;
            if (crystal[type] > 9999)
            {
                crystal[type] = 9999;
            }
            return true;
        }
    }

    /**
     * Unlike addCrystal, this always adds and never reports the cap; each counter is clamped to
     * 9999 afterwards.
     */
    public void addAllCrystal(int num)
    {
        crystal[0] += num;
        crystal[1] += num;
        crystal[2] += num;
        crystal[0] = crystal[0] > 9999 ? (short) 9999 : crystal[0];
        crystal[1] = crystal[1] > 9999 ? (short) 9999 : crystal[1];
        crystal[2] = crystal[2] > 9999 ? (short) 9999 : crystal[2];
    }

    @Override
    public void paint(Graphics g, int sx, int sy)
    {
        // Nothing is drawn while CGame.changIngEquip is set, including tips and buff icons.
        if (!CGame.changIngEquip)
        {
            super.paint(g, sx, sy);
            showTipsInfo(g, sx, sy);
            showBuff(g);
        }
    }

    @Override
    public void setState(short ns)
    {
        // Clearing standTime and bHadPlayMusic on every state change makes the idle count restart
        // and lets the next attack play its sound again.
        standTime = 0;
        super.setState(ns);
        bHadPlayMusic = false;
    }

    @Override
    public void setAction()
    {
        // Picks the animation id for the state: attID while attacking (5), hurtID while hurt (6),
        // curSkillState - 1 for a skill (10) and accAtt_step for the held attack (11); other
        // states use 0.
        int id = 0;
        switch (baseInfo[3])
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
            case 11:
                id = accAtt_step;
                break;
        }
        // Each id takes four columns, one per direction in baseInfo[15]; attID 2 facing direction
        // 1 gives column (2 << 2) + 1 = 9 in the state's row of ACTION_MAP_HERO.
        super.setAnimationAction(dActor.ACTION_MAP_HERO[baseInfo[3]][(id << 2) + baseInfo[15]]);
    }

    @Override
    public boolean action()
    {
        boolean flag = true;
        // In state 8 input and timers are skipped, so a dying hero neither reacts nor ticks
        // cooldowns.
        if (baseInfo[3] != 8)
        {
            this.cur_order = -1;
            if (!getActionType())
            {
                return flag;
            }
            this.logicTimerCounter();
        }
        // Only when the base class does not handle the state does the hero run its own handlers
        // for states 9, 10 and 11; any other unhandled state makes action() return false.
        if (!super.action())
        {
            switch (baseInfo[3])
            {
                case 9:
                    doSprint();
                    break;
                case 10:
                    doSkill();
                    break;
                case 11:
                    doAccAttack();
                    break;
                default:
                    flag = false;
                    break;
            }
        }
        return flag;
    }

    @Override
    public void doStop()
    {
        // Wraps the idle counter at 600 frames.
        standTime = (short) (++standTime % 600);
        // While any of instant flags 16, 32 or 64 is set, the hero neither turns nor starts
        // moving, attacking or casting from the stand state.
        if (!checkInstantFlag(16) && !checkInstantFlag(32) && !checkInstantFlag(64))
        {
            if (this.cur_dir != -1 && baseInfo[15] != this.cur_dir)
            {
                this.setDirection(this.cur_dir);
            }
            switch (this.cur_order)
            {
                case 1:
                    this.setState((short) 1);
                    break;
                case 3:
                    // getNextAttackID continues the combo while the combo window is open, and
                    // restarts at 0 otherwise.
                    this.attID = this.getNextAttackID();
                    this.setState((short) 5);
                    break;
                case 4:
                    this.setState((short) 10);
                    break;
            }
        }
    }

    public void logicTimerCounter()
    {
        // In PK scenes logicTimer runs through 0..100, and nnusual is cleared when the counter
        // hits 0 or 100.
        if (nnusual && CGame.isInPkScene)
        {
            logicTimer = ++logicTimer % 101;
            if (logicTimer % 100 == 0)
            {
                nnusual = false;
            }
        }
        if (isFreeScene)
        {
            // In free scenes the counter wraps at 100, and every even value restores 50 HP and 50
            // MP, each clamped to its maximum.
            logicTimer = ++logicTimer % 100;
            if (logicTimer % 2 == 0)
            {
                property[0] += 50;
                if (property[0] > property[1])
                {
                    property[0] = property[1];
                }
                property[2] += 50;
                if (property[2] > property[3])
                {
                    property[2] = property[3];
                }
            }
        }
        // The combo window only counts down outside attack state 5, so it stays open for as long
        // as an attack animation plays.
        if (combo_delay_timer > 0 && baseInfo[3] != 5)
        {
            --combo_delay_timer;
        }
        // For each skill, pro[5] is the cooldown, counted down to 0. keepTime is the effect
        // duration; when it reaches 0, changHeroPro(false, this) takes the skill's stat change
        // back off.
        for (byte i = (byte) skill_List.length; i > 0; i--)
        {
            if (skill_List[i - 1].pro[5] > 0)
            {
                skill_List[i - 1].pro[5] -= 1;
            }
            if (skill_List[i - 1].keepTime > 0)
            {
                skill_List[i - 1].keepTime -= 1;
                if (skill_List[i - 1].keepTime <= 0)
                {
                    skill_List[i - 1].changHeroPro(false, this);
                }
            }
        }
        logicPermanentBuff();
    }

    @Override
    public void doMove()
    {
        // When cur_order is -1 there is no input, so the hero returns to stand. Attack and skill
        // orders take precedence over moving on.
        switch (this.cur_order)
        {
            case -1:
                this.setState((short) 0);
                break;
            case 3:
                this.attID = this.getNextAttackID();
                this.setState((short) 5);
                break;
            case 4:
                this.setState((short) 10);
                break;
        }
        if (baseInfo[3] == 1)
        {
            if (this.cur_dir != -1 && baseInfo[15] != this.cur_dir)
            {
                this.setDirection(this.cur_dir);
            }
            // When the straight step is blocked, the code compares getCorrectPath towards the left
            // and the right direction; 127 from both means neither turn is taken, and otherwise
            // the side with the smaller value wins, with ties going right.
            if (!this.moveAStepTowards(baseInfo[15]))
            {
                short leftDir = (short) getLeftDirection();
                short rightDir = (short) getRightDirection();
                short path1 = (short) this.getCorrectPath(baseInfo[15], leftDir);
                short path2 = (short) this.getCorrectPath(baseInfo[15], rightDir);
                if (path1 != 127 || path2 != 127)
                {
                    if (path1 < path2)
                    {
                        this.moveAStepTowards(leftDir);
                    } else
                    {
                        this.moveAStepTowards(rightDir);
                    }
                }
            }
        }
    }

    public void doSprint()
    {
        // The sprint sound plays on the first running frame only.
        if (this.logicStateRunTime == 1)
        {
            SoundManager.playAudio((byte) 8);
        }
        switch (this.cur_order)
        {
            // Attacking during a sprint always uses attack id 3 rather than continuing the combo
            // chain.
            case 3:
                this.attID = 3;
                this.setState((short) 5);
                break;
            case 4:
                this.setState((short) 10);
                break;
            default:
                // Without a new order, the sprint keeps moving the attack distance until its
                // animation ends.
                if (this.isActionOver())
                {
                    this.setState((short) 0);
                } else
                {
                    this.moveAttackDistance();
                }
                break;
        }
    }

    @Override
    public void doAttack()
    {
        // An effect id of -1 makes attack() add no buff; the hero returns to stand when the
        // animation finishes.
        doAttack((byte) -1, (byte) 0, (byte) 0);
        if (this.isActionOver())
        {
            this.setState((short) 0);
        }
    }

    public void doAttack(byte effAttID, byte lev, byte probability)
    {
        // All work happens on animation key frames. Flags 4 (crit) and 2 (hit) are cleared first
        // so they describe only this frame's hit, as set by attEnemy.
        if (this.isKeyFrame())
        {
            this.clearInstantFlag(4);
            this.clearInstantFlag(2);
            // The female hero's skill at curSkillState 5 moves backwards on its key frames, while
            // every other attack moves forward.
            if (baseInfo[3] == 10 && curSkillState == 5 && roleIndex == FAMALE)
            {
                needCheckprePIX = true;
                this.moveAttackDistance_back();
            } else
            {
                needCheckprePIX = true;
                this.moveAttackDistance();
            }
            // isAttackFrame 1 is a hitting frame: a landed hit (flag 2) opens a 10-frame combo
            // window, and a miss skips the frame delay and closes the window. Value 2 opens the
            // window without hitting.
            switch (this.isAttackFrame())
            {
                case 0:
                    break;
                case 1:
                    this.attack(effAttID, lev, probability);
                    if (!bHadPlayMusic)
                    {
                        playMusicEffect();
                    }
                    if (this.checkInstantFlag(2))
                    {
                        this.combo_delay_timer = 10;
                    } else
                    {
                        this.skipCurFrameDelay();
                        this.combo_delay_timer = 0;
                    }
                    break;
                case 2:
                    this.combo_delay_timer = 10;
                    break;
            }
            playKeyFrameScreenEffect((byte) getAttackFrameReserveID(), this.checkInstantFlag(2));
        }
    }

    /**
     * Sound 4 marks a crit (flag 4), sound attID a plain hit (flag 2) and sound 5 a miss. In skill
     * state 10 misses are silent and bHadPlayMusic is not set, so each hit of a skill can play its
     * sound.
     */
    private void playMusicEffect()
    {
        switch (baseInfo[3])
        {
            case 5:
                bHadPlayMusic = true;
                if (checkInstantFlag(4))
                {
                    SoundManager.playAudio((byte) 4);
                } else if (this.checkInstantFlag(2))
                {
                    SoundManager.playAudio((byte) attID);
                } else
                {
                    SoundManager.playAudio((byte) 5);
                }
                break;
            case 10:
                if (checkInstantFlag(4))
                {
                    SoundManager.playAudio((byte) 4);
                } else if (this.checkInstantFlag(2))
                {
                    SoundManager.playAudio((byte) attID);
                }
                break;
            case 11:
                if (this.isKeyFrame())
                {
                    bHadPlayMusic = true;
                    if (checkInstantFlag(4))
                    {
                        SoundManager.playAudio((byte) 4);
                    } else if (this.checkInstantFlag(2))
                    {
                        SoundManager.playAudio((byte) attID);
                    } else
                    {
                        SoundManager.playAudio((byte) 5);
                    }
                }
                break;
        }
    }

    public void doSkill()
    {
        // Re-armed every frame, so the hero cannot be hurt during the whole skill.
        this.setNoHurtStateTimer((short) 2);
        if (this.isActionOver() && this.logicStateRunTime > 0)
        {
            // When a skill whose pro[1] is 36 or 57 ends at curSkillState 10, its flat damage
            // bonus and buffer are taken off; curSkill is cleared before returning to stand.
            if ((this.curSkill.pro[1] == 36 || this.curSkill.pro[1] == 57) && this.curSkillState == 10)
            {
                this.att_addition = 0;
                this.removeBuffer(this.curSkill.bufferID);
                this.curSkill.bufferID = -1;
            }
            this.curSkill = null;
            this.setState((short) 0);
        } else
        {
            if (this.logicStateRunTime == 0)
            {
                SoundManager.playAudio((byte) 7);
            }
            short[] temp = null;
            skillSwitch:
            switch (this.curSkill.pro[0])
            {
                case 0:
                    temp = this.curSkill.getSkillAffectState();
                    // the first state that can be inflicted by an attack is carried by this attack
                    for (byte i = 0; i < temp.length; i += 2)
                    {
                        if (Data.STATE_INFO[temp[i]][2] == 1)
                        {
                            // The carried state's level is the skill level in pro[2]; the chance
                            // comes from Buff.getRate with that level shifted left by four.
                            this.doAttack((byte) temp[i], (byte) this.curSkill.pro[2], Buff.getRate((byte) temp[i], (byte) (this.curSkill.pro[2] << 4)));
                            break skillSwitch;
                        }
                    }
                    // With no inflictable state, -2 attacks without adding a buff, just like -1.
                    this.doAttack((byte) -2, (byte) 0, (byte) 0);
                    break;
                case 1:
                    // Other skills with pro[0] 1 do no damage in this handler; only pro[1] 36 or
                    // 57 at curSkillState 10 attack.
                    if ((this.curSkill.pro[1] == 36 || this.curSkill.pro[1] == 57) && curSkillState == 10)
                    {
                        this.doAttack((byte) -2, (byte) 0, (byte) 0);
                    }
                    break;
            }
        }
    }

    public void doAccAttack()
    {
        // Step 0 plays the wind-up: finishing it moves on, and releasing the key (cur_order not 5)
        // before then cancels to stand. Step 1 waits for the release, and step 2 strikes.
        switch (this.accAtt_step)
        {
            case 0:
                if (this.isActionOver())
                {
                    this.accAtt_step++;
                    this.setAction();
                } else if (this.cur_order != 5)
                {
                    this.setState((short) 0);
                }
                break;
            case 1:
                if (this.cur_order != 5)
                {
                    this.accAtt_step++;
                    this.setAction();
                }
                break;
            case 2:
                this.setNoHurtStateTimer((short) 1);
                // The released strike carries buff 3 at level 5 with a 35 chance and keeps the
                // hero unhurtable; accAtt_step returns to 0 when it ends.
                this.doAttack((byte) 3, (byte) 5, (byte) 35);
                if (this.isActionOver())
                {
                    this.accAtt_step = 0;
                    this.setState((short) 0);
                }
                break;
        }
    }

    @Override
    public void doHurt()
    {
        // Each hurt frame refreshes three frames of invulnerability and applies knockback.
        this.setNoHurtStateTimer((short) 3);
        this.moveHurtDistance(false);
        if (this.logicStateRunTime == 1)
        {
            SoundManager.playAudio((byte) 6);
        }
        // Recovering from a hit grants 3 SP and resets the combo, hurt and held-attack progress.
        if (this.isActionOver())
        {
            this.addSP((short) 3);
            this.setState((short) 0);
            this.hurtID = 0;
            this.attID = 0;
            this.accAtt_step = 0;
        }
    }

    public final boolean attack(byte effAttID, byte lev, byte probability)
    {
        boolean someOneBeAttacked = false;
        // The target range in the draw list comes from CGame.getActorDrawListIndex on
        // attackBound[3] plus two map cells and attackBound[1] minus two map cells; objects
        // outside it are never tested.
        short[] attackBound = this.getAttackBox();
        int startID = CGame.getActorDrawListIndex((short) ((attackBound[3] + (Map.curMap.cellHeight << 1))), CGame.normalDrawList, CGame.pNormalActorList);
        int endID = CGame.getActorDrawListIndex((short) ((attackBound[1] - (Map.curMap.cellHeight << 1))), CGame.normalDrawList, CGame.pNormalActorList);
        for (int shellID = startID; shellID < endID; shellID++)
        {
            byte attType;
            // The male role deals type 0 damage based on property[4] and the female role type 1
            // damage based on property[6]; attEnemy branches on this.
            if (roleIndex == MALE)
            {
                attType = 0;
            } else
            {
                attType = 1;
            }
            XObject obj = CGame.objList[CGame.normalDrawList[shellID]];
            // Only objects without flags 64 and 128, with flag 8 and class flag 1 are hit; in
            // scenes with scene flag 2 that also requires CGame.canShowEnemy unless the object is
            // an XElement.
            if (obj != null
                    && !obj.checkFlag(64)
                    && !obj.checkFlag(128)
                    && obj.checkFlag(8)
                    && obj.checkClassFlag(1)
                    && ((!CGame.testSceneFlag((byte) 2)) || CGame.canShowEnemy || obj instanceof XElement))
            {
                if (Tools.isRectIntersect(attackBound, obj.getCollisionArea()) && attEnemy(obj, attType))
                {
                    someOneBeAttacked = true;
                    if (!CGame.isInPkScene)
                    {
                        // Outside PK scenes the last object hit becomes the one whose HP the hero
                        // shows.
                        curShowHurtEnemyID = obj.baseInfo[1];
                    }
                    // A buff is added only for a positive effect id, so -1, -2 and 0 add none, and
                    // only to targets without flag 2048 when Tools.isHappend(probability)
                    // succeeds. Its level is lev << 2 capped at 12, so lev 2 gives 8 and lev 5
                    // gives 12.
                    if (effAttID != -1 && effAttID != -2 && effAttID > 0 && !obj.checkFlag(2048) && Tools.isHappend(probability))
                    {
                        obj.addBuff((byte) effAttID, (byte) (lev << 2 < 12 ? lev << 2 : 12), (short) 1);
                    }
                }
            }
        }
        return someOneBeAttacked;
    }

    public final boolean getActionType()
    {
        // Orders are cleared each frame, so a state handler only sees input read in this frame.
        this.cur_order = -1;
        this.cur_dir = -1;
        // While held by instant flags 16, 32 or 64, only the restricted key handling runs.
        if (this.checkInstantFlag(16) || this.checkInstantFlag(32) || this.checkInstantFlag(64))
        {
            this.logicUncontrollableState();
        } else
        {
            switch (baseInfo[3])
            {
                case 0:
                case 1:
                    // logicShortcuts also returns true for page switches, menus and empty slots,
                    // which leave curSkillState at -1, so the skill starts only when it is 0 or
                    // more.
                    if (logicShortcuts())
                    {
                        if (curSkillState >= 0)
                        {
                            cur_order = 4;
                            cur_dir = baseInfo[15];
                            this.setState((short) 10);
                        }
                    } else if (Key.isKeyPressed(16384))
                    {
                        this.cur_order = 3;
                        this.cur_dir = this.baseInfo[15];
                    } else if (Key.isKeyHold(16384))
                    {
                        this.cur_order = 5;
                        this.cur_dir = this.baseInfo[15];
                    } else if (Key.isKeyDblPressed(1))
                    {
                        this.cur_order = 2;
                        this.cur_dir = 2;
                    } else if (Key.isKeyDblPressed(2))
                    {
                        this.cur_order = 2;
                        this.cur_dir = 3;
                    } else if (Key.isKeyDblPressed(4))
                    {
                        this.cur_order = 2;
                        this.cur_dir = 0;
                    } else if (Key.isKeyDblPressed(8))
                    {
                        this.cur_order = 2;
                        this.cur_dir = 1;
                    } else if (Key.isKeyHold(1))
                    {
                        this.cur_order = 1;
                        this.cur_dir = 2;
                    } else if (Key.isKeyHold(2))
                    {
                        this.cur_order = 1;
                        this.cur_dir = 3;
                    } else if (Key.isKeyHold(4))
                    {
                        this.cur_order = 1;
                        this.cur_dir = 0;
                    } else if (Key.isKeyHold(8))
                    {
                        this.cur_order = 1;
                        this.cur_dir = 1;
                    }
                    break;
                // While attacking or hurt, only skills and a held attack key are read, so a held
                // attack can turn into the charged attack.
                case 5:
                case 6:
                    if (logicShortcuts())
                    {
                        if (curSkillState >= 0)
                        {
                            cur_order = 4;
                            cur_dir = baseInfo[15];
                            this.setState((short) 10);
                        }
                    } else if (Key.isKeyHold(16384))
                    {
                        this.cur_order = 5;
                        this.cur_dir = this.baseInfo[15];
                    }
                    break;
                case 9:
                    if (logicShortcuts())
                    {
                        if (curSkillState >= 0)
                        {
                            cur_order = 4;
                            cur_dir = baseInfo[15];
                            this.setState((short) 10);
                        }
                    } else if (Key.isKeyPressed(16384))
                    {
                        this.cur_order = 3;
                        this.cur_dir = this.baseInfo[15];
                    }
                    break;
                // During the held attack only the attack key is watched; doAccAttack treats a
                // missing order 5 as the release.
                case 11:
                    if (Key.isKeyHold(16384))
                    {
                        this.cur_order = 5;
                        this.cur_dir = this.baseInfo[15];
                    }
                    break;
            }
        }
        // The return value is always true in this implementation, so action() never returns early
        // from here.
        return true;
    }

    public byte getNextAttackID()
    {
        byte b;
        // While the combo window is open, attack ids run 0, 1, 2, 3; after 3, or once the window
        // has closed, the chain restarts at 0. attID 1 with the timer at 5 gives 2.
        if (this.combo_delay_timer > 0 && this.attID < 3)
        {
            b = ++this.attID;
        } else
        {
            b = 0;
        }
        return b;
    }

    /**
     * Returns true only in states 0, 1, 3, 4 and 9.
     */
    public boolean canScanScript()
    {
        boolean z;
        switch (this.baseInfo[3])
        {
            case 0:
            case 1:
            case 3:
            case 4:
            case 9:
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    public boolean attEnemy(XObject beAttacker, byte type)
    {
        boolean z;
        short criRATE;
        short attDamge = 0;
        // Objects already in state 8 cannot be hit again.
        if (beAttacker.baseInfo[3] == 8)
        {
            z = false;
        } else
        {
            // Objects whose AI class is 60 take no damage; when baseInfo[7] is 0 they restart
            // animation action 1 and play a hit effect.
            if (CGame.classAIIDs[beAttacker.baseInfo[0]] == 60)
            {
                if (beAttacker.baseInfo[7] == 0)
                {
                    beAttacker.setAnimationAction((short) 1);
                    beAttacker.logicStateRunTime = 0;
                    beAttacker.playAttEffect(false);
                }
                z = false;
            } else
            {
                short minDamage = 0;
                // An idle pet takes the first object the hero strikes as its enemy.
                if (this.curPet != null && this.curPet.curEnemy == null)
                {
                    this.curPet.curEnemy = beAttacker;
                }
                boolean bBackAtt;
                // Facing the same way as the hero means the target is hit from behind, and such
                // hits cannot miss.
                if (beAttacker.baseInfo[15] == this.baseInfo[15])
                {
                    bBackAtt = true;
                } else
                {
                    bBackAtt = false;
                }
                // Miss chance is (target's property[9] minus hero's property[10]) / 5 plus 50 for
                // type 0 or 30 for type 1; outside PK it gains 2 per level the target is above the
                // hero, then it is clamped to 5..70. With 100 and 50 that is 60, and a target
                // three levels higher gives 66.
                short hitPro = (short) (beAttacker.property[9] - this.property[10]);
                short missRate;
                if (type == 0)
                {
                    missRate = (short) ((hitPro / 5) + 50);
                } else
                {
                    missRate = (short) ((hitPro / 5) + 30);
                }
                if (!CGame.isInPkScene)
                {
                    missRate += (beAttacker.property[12] - this.property[12]) * 2;
                }
                if (missRate < 5)
                {
                    missRate = 5;
                } else if (missRate > 70)
                {
                    missRate = 70;
                }
                // Targets held by instant flags 16, 32 or 64 never dodge.
                if (!beAttacker.checkInstantFlag(64)
                        && !beAttacker.checkInstantFlag(32)
                        && !beAttacker.checkInstantFlag(16)
                        && !bBackAtt
                        && Tools.random() < missRate)
                {
                    CGame.curEffectAniPlayer.insert(CGame.effectAniID, (short) 37, beAttacker.baseInfo[8], (short) (beAttacker.baseInfo[9] - 30), (short) 4);
                    beAttacker.setNoHurtStateTimer((short) 3);
                    // On a dodge a target whose baseInfo[42] is 3 turns to the hero and
                    // counterattacks with a random attID, unless it is already attacking.
                    if (beAttacker.baseInfo[42] == 3 && beAttacker.baseInfo[3] != 5)
                    {
                        beAttacker.setDirection(beAttacker.getDirFaceWith(this));
                        beAttacker.attID = (byte) Tools.random(0, 3);
                        beAttacker.setState((short) 5);
                    }
                    z = false;
                } else
                {
                    switch (type)
                    {
                        case 0:
                            switch (baseInfo[3])
                            {
                                // Normal and held attacks deal property[4] plus attID * level / 2
                                // minus the target's property[5], with a minimum of property[4] /
                                // 8 + attID.
                                case 5:
                                case 11:
                                    attDamge = (short) (this.property[4] + (((this.attID * this.property[12]) >> 1)) - beAttacker.property[5]);
                                    minDamage = (short) ((this.property[4] >> 3) + this.attID);
                                    break;
                                case 10:
                                    attDamge = this.property[4];
                                    minDamage = (short) (this.property[4] >> 3);
                                    if (this.curSkill != null)
                                    {
                                        // Skill damage scales property[4] by a = affected pro [11]
                                        // plus 20% of a per skill level above 1, as a percentage:
                                        // a = 150 at level 3 gives 150 + 60 = 210, so 2.1 times
                                        // property[4]. Any other state leaves the damage at 0
                                        // before the floor.
                                        attDamge = (short) ((this.property[4] * (this.curSkill.getAffectedPro()[11] + (this.curSkill.getAffectedPro()[11] * (this.curSkill.pro[2] - 1) * 20) / 100)) / 100);
                                    }
                                    attDamge -= beAttacker.property[5];
                                    break;
                            }
                            // Flag 2 records the landed hit for doAttack and playMusicEffect.
                            this.setInstantFlag(2);
                            // Crit chance is property[8] as a percentage, capped at 60.
                            if (this.property[8] > 60)
                            {
                                criRATE = 60;
                            } else
                            {
                                criRATE = (short) this.property[8];
                            }
                            this.addSP((short) 2);
                            attDamge = logicAttackBuff(beAttacker, attDamge, type);
                            attDamge += this.att_addition;
                            // Adds a random percentage from Tools.createRandom(5) of the current
                            // damage; PK scenes then cut the result to a quarter.
                            attDamge += Tools.createRandom(5) * attDamge / 100;
                            if (CGame.isInPkScene)
                            {
                                attDamge = (short) (attDamge >> 2);
                            }
                            boolean crit = false;
                            if (Tools.random() < criRATE)
                            {
                                // A crit doubles the damage and adds curModulus[3] / 128 of the
                                // doubled value; with the default curModulus[3] of 0 it is exactly
                                // double.
                                attDamge = (short) (attDamge << 1);
                                crit = true;
                                this.setInstantFlag(4);
                                attDamge += (short) ((this.curModulus[3]) * attDamge >> 7);
                            }
                            // The minimum is applied after the crit and the cap of 9999 last, so
                            // the cap always wins.
                            if (attDamge <= minDamage)
                            {
                                attDamge = minDamage;
                            }
                            if (attDamge > 9999)
                            {
                                attDamge = 9999;
                            }
                            if (crit)
                            {
                                beAttacker.playAttEffect(true);
                                CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge), (byte) 27, beAttacker.baseInfo[8], (short) (beAttacker.baseInfo[9] - 30));
                            } else
                            {
                                beAttacker.playAttEffect(false);
                                CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge), (byte) 17, beAttacker.baseInfo[8], (short) (beAttacker.baseInfo[9] - 30));
                            }
                            beAttacker.changeHP((short) -attDamge);
                            // A target at 0 HP or below goes to state 8. Otherwise it enters hurt
                            // state 6 and faces the hero only if it is not invulnerable and its
                            // baseInfo[42] is not 3; in PK scenes only hurtID 2 causes the hurt
                            // state.
                            if (beAttacker.property[0] <= 0)
                            {
                                beAttacker.setState((short) 8);
                            } else if (beAttacker.timerNoHurtState == 0 && beAttacker.baseInfo[42] != 3)
                            {
                                beAttacker.hurtID = (byte) getAttackFrameHurtID();
                                beAttacker.setDirection(beAttacker.getDirFaceWith(this));
                                if (CGame.isInPkScene)
                                {
                                    if (beAttacker.hurtID == 2)
                                    {
                                        beAttacker.setState((short) 6);
                                    }
                                } else
                                {
                                    beAttacker.setState((short) 6);
                                }
                            }
                            z = true;
                            break;
                        case 1:
                            if (this.curSkill != null && baseInfo[3] == 10)
                            {
                                // Type 1 uses property[6] with the same skill scaling, minus the
                                // target's property[7].
                                attDamge = (short) (this.property[6] * (this.curSkill.getAffectedPro()[11] + (this.curSkill.getAffectedPro()[11] * (this.curSkill.pro[2] - 1) * 20) / 100) / 100);
                            } else
                            {
                                attDamge = this.property[6];
                            }
                            attDamge -= beAttacker.property[7];
                            minDamage = (short) (this.property[6] >> 3);
                            this.setInstantFlag(2);
                            if (this.property[8] > 60)
                            {
                                criRATE = 60;
                            } else
                            {
                                criRATE = (short) this.property[8];
                            }
                            attDamge = logicAttackBuff(beAttacker, attDamge, type);
                            attDamge += this.att_addition;
                            attDamge += Tools.createRandom(1) * attDamge / 100;
                            // This floor uses the target's own property[6] / 8 and is applied
                            // before the PK quartering and the crit, and the cap here is 12999.
                            if (attDamge < beAttacker.property[6] >> 3)
                            {
                                attDamge = (short) (beAttacker.property[6] >> 3);
                            }
                            if (CGame.isInPkScene)
                            {
                                attDamge = (short) (attDamge >> 2);
                            }
                            crit = false;
                            if (Tools.random() < criRATE)
                            {
                                attDamge = (short) (attDamge << 1);
                                this.setInstantFlag(4);
                                crit = true;
                                attDamge += (short) ((this.curModulus[3]) * attDamge >> 7);
                            }
                            if (attDamge <= minDamage)
                            {
                                attDamge = minDamage;
                            }
                            if (attDamge > 12999)
                            {
                                attDamge = 12999;
                            }
                            if (crit)
                            {
                                beAttacker.playAttEffect(true);
                                CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge), (byte) 27, beAttacker.baseInfo[8], (short) (beAttacker.baseInfo[9] - 30));
                            } else
                            {
                                beAttacker.playAttEffect(false);
                                CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge), (byte) 17, beAttacker.baseInfo[8], (short) (beAttacker.baseInfo[9] - 30));
                            }
                            beAttacker.changeHP((short) -attDamge);
                            if (beAttacker.property[0] <= 0)
                            {
                                beAttacker.setState((short) 8);
                            } else if (beAttacker.timerNoHurtState == 0 && beAttacker.baseInfo[42] != 3)
                            {
                                beAttacker.hurtID = (byte) getAttackFrameHurtID();
                                if (CGame.isInPkScene)
                                {
                                    if (beAttacker.hurtID == 2)
                                    {
                                        beAttacker.setState((short) 6);
                                    }
                                } else
                                {
                                    beAttacker.setState((short) 6);
                                }
                            }
                            this.addSP((short) 2);
                            z = true;
                            break;
                        default:
                            z = false;
                            break;
                    }
                }
            }
        }
        return z;
    }

    public final void addExp(short num)
    {
        // Dead heroes and heroes at the level cap of 200 gain nothing.
        if (baseInfo[3] != 8 && property[12] < 200)
        {
            // The gain is (curModulus[4] >> 7) * num * GameUI.EXP_multiple, so bought double
            // experience turns 30 into 60 when the multiple is 1.
            CUREXP += (curModulus[4] >> 7) * num * GameUI.EXP_multiple;
            int temp_exp = CUREXP;
            if (temp_exp >= NEEDEXP)
            {
                // Each levUp recomputes NEEDEXP, so every later level in the loop uses the new
                // threshold. At level 1 NEEDEXP is 54, so a total of 60 gives level 2 with 6 left
                // over.
                while (temp_exp >= NEEDEXP)
                {
                    temp_exp -= NEEDEXP;
                    levUp((short) 1);
                }
                CUREXP = (short) temp_exp;
                SoundManager.playAudio((byte) 9);
                // The level-up animation is shown only outside free scenes, but the sound always
                // plays.
                if (!isFreeScene)
                {
                    CGame.curEffectAniPlayer.insert(CGame.effectAniID, (short) 8, baseInfo[8], baseInfo[9], (short) 4);
                }
            }
        }
    }

    @Override
    public void levUp(short levNum)
    {
        short preLv = this.property[12];
        // Levels are capped at 200, with levNum cut to the real gain; the QQScore bonus of 10 per
        // level is only added when the cap is not hit.
        if (this.property[12] + levNum > 200)
        {
            levNum = (short) (200 - preLv);
            this.property[12] = 200;
        } else
        {
            this.property[12] += levNum;
            CGame.curHero.QQScore += levNum * 10;
        }
        AchievementRecord.updatePersonalRecord((byte) 4, property[12]);
        // Each level gained gives three unspent attribute points and three skill points.
        this.property[22] += levNum * 3;
        this.skillPoint += levNum * 3;
        // checkProperty runs before the per-level points so that addOtherPro below adds
        // property_Forever to the freshly rebuilt stats exactly once.
        this.checkProperty();
        for (int lv = 1; lv <= levNum; lv++)
        {
            // Automatic points stop after level 100: from level 98 gaining 5, only the steps to 99
            // and 100 add them.
            if ((preLv + lv) > 100)
            {
                break;
            }
            // Each level adds one point to attributes 19 and 21, plus attribute 17 for the male
            // role or 18 for the female role, and runs their point bonuses.
            this.property[19]++;
            changePointInfo((byte) 19, 1);
            this.property[21]++;
            changePointInfo((byte) 21, 1);
            if (CGame.curHero.roleIndex == MALE)
            {
                this.property[17]++;
                changePointInfo((byte) 17, 1);
            } else
            {
                this.property[18]++;
                changePointInfo((byte) 18, 1);
            }
        }
        this.addOtherPro();
        this.property[0] = this.property[1];
        this.property[2] = this.property[3];
        if (CGame.gameState == 3)
        {
            CGame.initTips((byte) 0, (byte) 17);
        }
        if (this.property[12] == 200)
        {
            CGame.initTips((byte) 1, (byte) 24);
        }
    }

    /**
     * Adds num points' worth of point bonuses one point at a time, so milestone bonuses fire at
     * the right counts; index must be 17..21.
     */
    public void changePointInfo(byte index, int num)
    {
        for (int point = 1; point <= num; point++)
        {
            this.addPointInfo[index - 17]++;
            addPiontEff(index);
        }
    }

    /**
     * Returns a fresh array for attributes 17..21 and null for any other index. Even positions
     * hold property indices and odd positions a companion value for each.
     */
    public short[] getExtProAffectInfo(byte index)
    {
        short[] temp = null;
        switch (index)
        {
            case 17:
                temp = new short[]
                        {
                            4, 100, 5, 50
                        };
                break;
            case 18:
                temp = new short[]
                        {
                            6, 100, 3, 1000, 7, 50
                        };
                break;
            case 19:
                temp = new short[]
                        {
                            9, 25, 5, 100
                        };
                break;
            case 20:
                temp = new short[]
                        {
                            5, 50, 7, 50, 1, 1000
                        };
                break;
            case 21:
                temp = new short[]
                        {
                            10, 50, 8, 17
                        };
                break;
        }
        return temp;
    }

    @Override
    public void checkProperty()
    {
        // Current HP and MP are saved because the table copy overwrites them.
        short temp1 = this.property[0];
        short temp2 = this.property[2];
        // The level and role table replaces the leading entries of property, wiping earlier
        // equipment, buff and point additions, which the following calls add back.
        short[] tempPro = getProbyLevel(this.property[12], this.property[13]);
        System.arraycopy(tempPro, 0, this.property, 0, tempPro.length);
        // NEEDEXP = 4.5L² + 20L + 30 with integer division; level 10 needs 450 + 200 + 30 = 680.
        NEEDEXP = ((this.property[12] * this.property[12] * 45) / 10 + (20 * this.property[12])+30);
        this.initSpeed();
        // Resetting the multipliers here also drops any bonus written into curModulus since the
        // last rebuild.
        this.initModulus();
        this.checkEquipAddInfo();
        recalculatedBuff();
        this.property[0] = temp1;
        this.property[2] = temp2;
        this.adjustHPMP();
    }

    public boolean addPoint(byte index)
    {
        boolean z = true;
        // Returns false without change when there are no unspent points.
        if (this.property[22] > 0)
        {
            // Active skill changes and all property_Forever bonuses come off first, so adding the
            // updated property_Forever below counts each bonus exactly once, including the one
            // addPiontEff adds for this point.
            logicSkill(false);
            short preHp = this.property[0];
            short preMp = this.property[2];
            for (int i = 0; i < this.property.length; i++)
            {
                this.property[i] -= this.property_Forever[i];
            }
            this.property[index]++;
            this.property[22]--;
            this.addPointInfo[index - 17]++;
            addPiontEff(index);
            this.addOtherPro();
            // HP and MP are put back to their earlier values rather than refilled.
            this.property[0] = preHp;
            this.property[2] = preMp;
            this.adjustHPMP();
            this.logicPermanentBuff();
            logicSkill(true);
        } else
        {
            z = false;
        }
        return z;
    }

    /**
     * Applies (add true) or removes (add false) the stat changes of active skills: pet skills with
     * target 1 and hero skills with target 0, both taken from CGame.curHero. Removing also nulls
     * each skill's changePro. Callers pair a false call before changing stats with a true call
     * after.
     */
    public void logicSkill(boolean add)
    {
        byte i;
        if (CGame.curHero.curPet != null)
        for (i = (byte) (CGame.curHero.curPet.skill_List.length - 1); i >= 0; i--)
        {
            if (CGame.curHero.curPet.skill_List[i].keepTime > 0 && CGame.curHero.curPet.skill_List[i].get_target() == 1)
            {
                CGame.curHero.curPet.skill_List[i].changHeroPro(add, this);
                if (!add)
                {
                    CGame.curHero.curPet.skill_List[i].changePro = null;
                }
            }
        }
        for (i = (byte) (CGame.curHero.skill_List.length - 1); i >= 0; i--)
        {
            if (CGame.curHero.skill_List[i].keepTime > 0 && CGame.curHero.skill_List[i].get_target() == 0)
            {
                CGame.curHero.skill_List[i].changHeroPro(add, this);
                if (!add)
                {
                    CGame.curHero.skill_List[i].changePro = null;
                }
            }
        }
    }

    public void addPiontEff(int index)
    {
        // addPointInfo[index - 17] counts points since the last milestone, and each milestone
        // resets it to 0. Four points in attribute 17 add 4 to property_Forever[4] and 1 to [5].
        int proIndex = index - 17;
        int point = this.addPointInfo[proIndex];
        if (index == 17)
        {
            property_Forever[4]++;
            if (point % 4 == 0)
            {
                property_Forever[5]++;
                this.addPointInfo[proIndex] = 0;
            }
        } else if (index == 18)
        {
            property_Forever[6]++;
            property_Forever[3] += 3;
            if (point % 4 == 0)
            {
                property_Forever[7]++;
                this.addPointInfo[proIndex] = 0;
            }
        } else if (index == 19)
        {
            // Attribute 19 gives +1 to both [9] and [5] only on every second point.
            if (point % 2 == 0)
            {
                property_Forever[9]++;
                property_Forever[5]++;
                this.addPointInfo[proIndex] = 0;
            }
        } else if (index == 20)
        {
            // Attribute 20 gives +3 to [1] per point, and +1 to both [5] and [7] every second
            // point.
            property_Forever[1] += 3;
            if (point % 2 == 0)
            {
                property_Forever[5]++;
                property_Forever[7]++;
                this.addPointInfo[proIndex] = 0;
            }
        } else if (index == 21)
        {
            // Attribute 21 gives +1 to [10] per point, and +1 to [8] only every fiftieth point.
            property_Forever[10]++;
            if (point % 50 == 0)
            {
                property_Forever[8]++;
                this.addPointInfo[proIndex] = 0;
            }
        }
    }

    @Override
    public void addOtherPro()
    {
        // Must only run on stats that do not already contain property_Forever, otherwise the
        // bonuses are counted twice; levUp runs it after checkProperty, and addPoint after
        // subtracting the old values.
        for (int i = 0; i < this.property.length; i++)
        {
            this.property[i] += this.property_Forever[i];
        }
    }

    public void initPetList()
    {
    }

    public boolean addAPet(XPet pet)
    {
        // Always reports success.
        carryPet(pet);
        return true;
    }

    public void removeAPet(byte idx)
    {
    }

    /**
     * Switches the active pet. Passing null deactivates the current pet by clearing flags 16 and
     * 8, setting 128 and removing its passive skills. A first pet is activated and moved to the
     * hero. A replacement takes over the old pet's objList slot. Passing the pet already carried
     * does nothing.
     */
    private void carryPet(XPet pet)
    {
        if (this.curPet != pet)
        {
            if (pet == null)
            {
                this.curPet.clearFlag(16);
                this.curPet.clearFlag(8);
                this.curPet.setFlag(128);
                this.curPet.romovePassiveSkillByOwner();
                this.curPet = null;
            } else if (this.curPet == null)
            {
                pet.setFlag(16);
                pet.setFlag(8);
                pet.setFlag(4);
                pet.clearFlag(128);
                pet.setXY(this.baseInfo[8], this.baseInfo[9]);
                if (pet.baseInfo[1] < CGame.objList.length && CGame.objList[pet.baseInfo[1]] != pet)
                {
                }
            } else
            {
                this.curPet.clearFlag(16);
                this.curPet.clearFlag(8);
                this.curPet.setFlag(128);
                this.curPet.romovePassiveSkillByOwner();
                pet.setFlag(16);
                pet.setFlag(8);
                pet.setFlag(4);
                pet.clearFlag(128);
                pet.setXY(this.baseInfo[8], this.baseInfo[9]);
                pet.baseInfo[1] = this.curPet.baseInfo[1];
                CGame.objList[pet.baseInfo[1]] = pet;
            }
            this.curPet = pet;
            // The pet's animation is loaded on demand if it is not in memory.
            if (curPet != null && Animation.animations[pet.baseInfo[6]] == null)
            {
                CGame.loadAni(pet.baseInfo[6]);
            }
        }
    }

    public void carryPet(byte idx)
    {
        // -1 releases the current pet; any other index is only recorded here, and no pet is
        // attached.
        if (idx == -1)
        {
            this.carryPet(null);
            this.curPetIdx = -1;
        } else
        {
            this.curPetIdx = idx;
        }
    }

    public void initGoodsList()
    {
        this.goodsList = new Hashtable();
    }

    public boolean useAItem(Goods item)
    {
        boolean z = false;
        // Only consumables (FLAG_TYP 1) can be used, and never in PK scenes; for other goods the
        // method returns false without effect.
        if (item != null && item.getKeyPro(Goods.FLAG_TYP) == 1 && !CGame.isInPkScene)
        {
            if (item.getDetailType() == 0)
            {
                // Items 6 and 7 are passed to the pet when it is present and CGame.showSecondRole
                // is set, and blocked with a tip when the pet cannot attack; either way they are
                // not consumed here and the result is false.
                if (item.getID() == 6 || item.getID() == 7)
                {
                    if (this.curPet != null && !this.curPet.canAttack)
                    {
                        CGame.showTips("It's unavailable for now");
                    } else if (this.curPet != null && CGame.showSecondRole)
                    {
                        this.curPet.useAItem(item);
                    }
                } else if (item.getBriefDesc().indexOf("pet") >= 0 && !addAPet(XPet.creatAPet(this)))
                {
                    CGame.initTips((byte) 1, (byte) 1);
                } else
                {
                    // The first 12 affected values are applied: 0 heals HP, 2 restores MP, both
                    // with a tip, and any other positive value is added straight to property,
                    // where it lasts until the next rebuild of the stats.
                    for (byte idx = 0; idx < 12; idx++)
                    {
                        if (item.getBaseAffectedPro()[idx] > 0)
                        {
                            if (idx == 0)
                            {
                                this.changeHP(item.getBaseAffectedPro()[idx]);
                                this.addTipsInfo((byte) 4, "HP+" + item.getBaseAffectedPro()[idx]);
                            } else if (idx == 2)
                            {
                                this.changeMP(item.getBaseAffectedPro()[idx]);
                                this.addTipsInfo((byte) 4, "MP+" + item.getBaseAffectedPro()[idx]);
                            } else
                            {
                                property[idx] += item.getBaseAffectedPro()[idx];
                            }
                        }
                    }
                    short[] temp = item.getGoodsAffectState();
                    for (byte i = 0; i < temp.length; i += 2)
                    {
                        // States come in (id, value) pairs: a negative value removes the buff, a
                        // positive one adds it at level 12, and 0 is ignored.
                        if (temp[i + 1] < 0)
                        {
                            this.removeBuff((byte) temp[i], (byte) (12), (short) 1);
                        } else if (temp[i + 1] > 0)
                        {
                            this.addBuff((byte) temp[i], (byte) (12), (short) 1);
                        }
                    }
                    // Item 12 revives a pet that cannot attack, setting its HP to a quarter of its
                    // maximum and starting XPet.wudi_timer at 20.
                    if (item.getID() == 12 && this.curPet != null)
                    {
                        if (!curPet.canAttack)
                        {
                            this.curPet.property[0] = (short) (this.curPet.property[1] >> 2);
                            XPet.wudi_timer = 20;
                            XPet.canAddHp = true;
                        }
                    }
                    // One use is consumed, and the stack's entry is removed when its counter
                    // reaches 0.
                    item.counter--;
                    if (item.counter <= 0)
                    {
                        this.goodsList.remove(String.valueOf(item.key));
                    }
                    z = true;
                }
            } else
            {
                CGame.initTips((byte) 1, (byte) 7);
            }
        }
        return z;
    }

    public boolean useAItem(int key)
    {
        // A missing key gives null, which useAItem rejects.
        return this.useAItem((Goods) this.goodsList.get(String.valueOf(key)));
    }

    public Goods getCurEquip(byte index)
    {
        // An empty slot looks up the key "-1" and normally yields null.
        return (Goods) this.goodsList.get(String.valueOf(equipKeys[index]));
    }

    /**
     * Builds fivePropertyFlag from the weapon in slot 0, setting bit 1 << p for each of its
     * values; only the empty-slot case resets the flags to 0.
     */
    public void checkFiveProperty()
    {
        final Goods temp = getCurEquip((byte) 0);
        if (temp == null)
        {
            fivePropertyFlag = 0x00;
        } else
        {
            final short t_p[] = temp.getEquipFiveProperty();
            for (byte i = 0; i < t_p.length; i++)
            {
                fivePropertyFlag |= (1 << t_p[i]);
            }
        }
    }

    public void initEquipKeys()
    {
        equipKeys = new int[5];
        for (byte i = 0; i < equipKeys.length; i++)
        {
            equipKeys[i] = -1;
        }
    }

    public void putOffEquip(byte index)
    {
        // Does nothing when the slot is empty. The item stays in goodsList but loses its bonuses,
        // buffs and QQScore contribution.
        if (equipKeys[index] != -1)
        {
            Goods temp = (Goods) this.goodsList.get(String.valueOf(equipKeys[index]));
            temp.bEuiped = false;
            equipKeys[index] = -1;
            for (int i = 0; i < temp.apro.length; i++)
            {
                this.property[i] -= temp.apro[i];
            }
            temp.removeBuff2Owner(this);
            this.QQScore -= temp.getQQScore();
        }
    }

    /**
     * Returns 0 (male) or 1 (female) when the item is not in the class list for property[13], 2
     * when its required level is above the hero's level, and -1 when it can be worn.
     */
    public byte checkPutOnCon(Goods g)
    {
        final short weaponCanPutOn[] = Data.CLASS_EQUIP_USED[this.property[13]];
        boolean ISmyEquip = false;
        final short equipID = g.getID();
        for (int i = 0; i < weaponCanPutOn.length; i++)
        {
            final short weaponID = Data.CLASS_EQUIP_USED[this.property[13]][i];
            if (equipID == weaponID)
            {
                ISmyEquip = true;
                break;
            }
        }
        if (!ISmyEquip)
        {
            return roleIndex == MALE ? (byte) 0 : (byte) 1;
        }
        if (g.getNeedLv() > this.property[12])
        {
            return (byte) 2;
        }
        return (byte) -1;
    }

    public void putOnEquip(Goods g, byte index)
    {
        // Passing null takes off whatever is in the slot.
        if (g == null)
        {
            putOffEquip(index);
            return;
        }
        if (g.getKeyPro(Goods.FLAG_TYP) != 0)
        {
            dDebug.error("XHero.putOnEquip() -> 试图装备一件不是装备的物品");
            return;
        }
        // Skill changes are removed first and reapplied last, so they are computed on the stats
        // with the new equipment.
        this.logicSkill(false);
        // GameUI.putOffEquip is called to clear the piece already in the slot before the new key
        // is stored.
        if (equipKeys[index] != -1)
        {
            final Goods temp = this.getAGood(equipKeys[index]);
            temp.bEuiped = false;
            GameUI.putOffEquip(index);
        }
        equipKeys[index] = g.key;
        g.addBuff2Owner(this);
        this.logicPermanentBuff();
        for (int i = 0; i < g.apro.length; i++)
        {
            this.property[i] += g.apro[i];
        }
        g.bEuiped = true;
        this.logicSkill(true);
        this.QQScore += g.getQQScore();
    }

    public void checkEquipAddInfo()
    {
        // Adds the first 12 bonus values of every worn piece; any of those stats that ends at 0 or
        // below is set to 1.
        for (byte i = 0; i < 5; i++)
        {
            final Goods temp = getAGood(equipKeys[i]);
            if (temp != null)
            {
                for (byte idx = 0; idx < 12; idx++)
                {
                    this.property[idx] += temp.apro[idx];
                    if (property[idx] <= 0)
                    {
                        property[idx] = 1;
                    }
                }
            }
        }
    }

    public void dropAllTaskGoods()
    {
        final Enumeration e = this.goodsList.keys();
        while (e.hasMoreElements())
        {
            final Goods temp = ((Goods) this.goodsList.get(e.nextElement()));
            // Drops every consumable of detail type 1 from the inventory.
            if ((temp.getKeyPro(Goods.FLAG_TYP) == 1)
                    && (temp.getDetailType() == 1))
            {
                this.goodsList.remove(String.valueOf(temp.key));
            }
        }
    }

    public void addAGood_Task()
    {
        // Moves at most one pending task good per call, taking the oldest first and stamping its
        // FLAG_EXT from equipAddIndex.
        if (goodList_task.size() != 0)
        {
            final Goods g = (Goods) goodList_task.elementAt(0);
            g.setKeyPro(Goods.FLAG_EXT, equipAddIndex++);
            this.goodsList.put(String.valueOf(g.key), g);
            goodList_task.removeElementAt(0);
        }
    }

    public boolean dropGoods(Goods g, short num)
    {
        boolean z = false;
        final Goods temp;
        if (g != null)
        {
            temp = (Goods) this.goodsList.get(String.valueOf(g.key));
            if (temp != null)
            {
                // Fails without change when the stack holds fewer than num; otherwise it subtracts
                // num and removes the entry at 0.
                if (temp.counter >= num)
                {
                    temp.counter -= num;
                    if (temp.counter <= 0)
                    {
                        this.goodsList.remove(String.valueOf(g.key));
                    }
                    z = true;
                }
            }
        }
        return z;
    }

    public boolean dropGoods(byte type, short id, short num)
    {
        final Enumeration e = this.goodsList.keys();
        boolean z;
        while (true)
        {
            if (!e.hasMoreElements())
            {
                z = false;
                break;
            }
            final Goods temp = (Goods) this.goodsList.get(e.nextElement());
            // Acts on the first matching stack in enumeration order and subtracts even when fewer
            // than num are held; the entry is removed once the count is 0 or below.
            if (temp.getKeyPro(Goods.FLAG_TYP) == type
                    && temp.getKeyPro(Goods.FLAG_ID) == id)
            {
                temp.counter -= num;
                if (temp.counter <= 0)
                {
                    this.goodsList.remove(String.valueOf(temp.key));
                }
                z = true;
                break;
            }
        }
        return z;
    }

    public boolean cannotAddEquip(short num)
    {
        // True when the count returned by ItemMgr.getHeroTypeGoods for type 1 plus num would
        // exceed 36.
        return (ItemMgr.getHeroTypeGoods((byte) 1, CGame.curHero).length + num) > CANTACKEQUIPNUM;
    }

    public boolean addGoods(Goods g, short num)
    {
        Goods temp;
        switch (g.getKeyPro(Goods.FLAG_TYP))
        {
            // Equipment is stored one entry per piece; num 3 stores g plus two copies and advances
            // equipAddIndex by 3. The method returns false only when the bag check fails.
            case 0:
                if (cannotAddEquip(num))
                {
                    CGame.showTips("包裹已满");
                    return false;
                }
                g.setKeyPro(Goods.FLAG_EXT, equipAddIndex++);
                goodsList.put(String.valueOf(g.key), g);
                num -= 1;
                while (num > 0)
                {
                    num--;
                    temp = ItemMgr.getCopyGoods(g);
                    temp.setKeyPro(Goods.FLAG_EXT, equipAddIndex++);
                    this.goodsList.put(String.valueOf(temp.key), temp);
                }
                break;
            case 1:
                // Consumables stack by key: a new stack sets its counter to num, and an existing
                // one grows by num.
                temp = (Goods) this.goodsList.get(String.valueOf(g.key));
                if (temp == null)
                {
                    g.counter = num;
                    this.goodsList.put(String.valueOf(g.key), g);
                } else
                {
                    temp.counter += num;
                }
                break;
        }

        return true;
    }

    public void recordGood(Goods g, short num)
    {
        Goods temp;
        switch (g.getKeyPro(Goods.FLAG_TYP))
        {
            // Unlike addGoods, no FLAG_EXT is stamped here, so the stored keys are those of g and
            // of what ItemMgr.getCopyGoods returns.
            case 0:
                warehouseGoodsList.put(String.valueOf(g.key), g);
                num -= 1;
                while (num > 0)
                {
                    num--;
                    temp = ItemMgr.getCopyGoods(g);
                    warehouseGoodsList.put(String.valueOf(temp.key), temp);
                }
                break;
            case 1:
                temp = (Goods) warehouseGoodsList.get(String.valueOf(g.key));
                if (temp == null)
                {
                    g.counter = num;
                    warehouseGoodsList.put(String.valueOf(g.key), g);
                } else
                {
                    temp.counter += num;
                }
                break;
        }

    }

    public Goods getAGood(int key)
    {
        return (Goods) this.goodsList.get(String.valueOf(key));
    }

    /**
     * Returns the first inventory entry matching both type and ID, or null when none does.
     */
    public Goods getAGood(int id, byte type)
    {
        final Enumeration e = this.goodsList.keys();
        Goods goods;
        while (true)
        {
            if (!e.hasMoreElements())
            {
                goods = null;
                break;
            }
            goods = (Goods) this.goodsList.get(e.nextElement());
            if (goods.getKeyPro(Goods.FLAG_TYP) == type && goods.getID() == id)
            {
                break;
            }
        }
        return goods;
    }

    /**
     * Collects the unequipped goods matching ID and type into an array sized by a first counting
     * pass.
     */
    public Goods[] getGoods(int id, byte type)
    {
        final Hashtable temp = new Hashtable();
        Enumeration e = this.goodsList.keys();
        int num  = 0;
        while (e.hasMoreElements())
        {
            final Goods good = (Goods) this.goodsList.get(e.nextElement());
            if (good.getKeyPro(Goods.FLAG_TYP) == type && good.getID() == id && !good.bEuiped)
            {
                temp.put(String.valueOf(good.key), good);
                num++;
            }
        }
        final Goods[] res = new Goods[num];
        e = temp.keys();
        int index = 0;
        while (e.hasMoreElements())
        {
            final Goods good = (Goods) temp.get(e.nextElement());
            if (good.getKeyPro(Goods.FLAG_TYP) == type && good.getID() == id)
            {
                res[index] = good;
                index++;
            }
        }
        return res;
    }

    public boolean canEquiped(Goods equip)
    {
        return true;
    }

    public void logicUncontrollableState()
    {
        // These keys work even while the hero is held, with no CGame.canOpenUI check.
        if (Key.isKeyPressed(16))
        {
            this.curShortCutsPage = (byte) (++this.curShortCutsPage % 2);
        } else if (Key.isKeyPressed(4096))
        {
            GameUI.into_UI((byte) 2, (byte) -1);
        } else if (Key.isKeyPressed(8192))
        {
            GameUI.into_UI((byte) 0, (byte) 0);
        } else
        {
            // Only the first pressed shortcut key is handled. An item slot is cleared before use
            // when the item is missing or this is its last one, and then useAItem is tried.
            for (byte i = 0; i < dActor.SHORTCUTS_KEYS.length; i++)
            {
                if (Key.isKeyPressed(dActor.SHORTCUTS_KEYS[i]))
                {
                    if (shortcut[curShortCutsPage][i] >= 0)
                    {
                        if (shortcut[curShortCutsPage][i] >= skill_List.length)
                        {
                            Goods item = (Goods) goodsList.get(String.valueOf(shortcut[curShortCutsPage][i]));
                            if (item == null || item.counter <= 1)
                            {
                                shortcut[curShortCutsPage][i] = -1;
                            }
                            useAItem(item);
                        } else
                        {
                            short[] temp = skill_List[shortcut[curShortCutsPage][i]].getSkillAffectState();
                            // A skill with no affect states cannot be used while held.
                            if (temp == null || temp.length == 0)
                            {
                                return;
                            }
                            // only a skill carrying state 33 can be used while the hero is held
                            for (byte id = 0; id < temp.length; id += 2)
                            {
                                if (temp[id] == 33)
                                {
                                    curSkillState = (byte) skill_List[shortcut[curShortCutsPage][i]].useSkill(this);
                                    if (curSkillState >= 0)
                                    {
                                        curSkill = skill_List[shortcut[curShortCutsPage][i]];
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Two pages of six slots, all starting empty (-1).
     */
    public void initShortcuts()
    {
        shortcut = new int[2][6];
        for (byte i = 0; i < 2; i++)
        {
            for (byte n = 0; n < 6; n++)
            {
                shortcut[i][n] = -1;
            }
        }
    }

    public void regShortcuts(byte shortcutsPage, byte pos, int key, Skill skill)
    {
        // A skill previously in the target slot loses its binding.
        if (shortcut[shortcutsPage][pos] != -1 && shortcut[shortcutsPage][pos] < skill_List.length)
        {
            skill_List[shortcut[shortcutsPage][pos]].shortPos = -1;
            skill_List[shortcut[shortcutsPage][pos]].shortKey = -1;
        }
        // A skill already bound elsewhere is removed from that slot first, so each skill sits in
        // at most one slot.
        if (skill.shortKey != -1)
        {
            this.shortcut[skill.shortPage][skill.shortPos] = -1;
            skill.shortPos = -1;
            skill.shortKey = -1;
        }
        this.shortcut[shortcutsPage][pos] = key;
        skill.setShortKey(key, shortcutsPage, pos);
    }

    /**
     * Binds an item key; only a skill previously in the slot has its binding fields cleared.
     */
    public void regShortcuts(byte shortcutsPage, byte pos, int key)
    {
        if (shortcut[shortcutsPage][pos] != -1 && shortcut[shortcutsPage][pos] < skill_List.length)
        {
            skill_List[shortcut[shortcutsPage][pos]].shortPos = -1;
            skill_List[shortcut[shortcutsPage][pos]].shortKey = -1;
        }
        this.shortcut[shortcutsPage][pos] = key;
    }

    public boolean logicShortcuts()
    {
        byte i;
        boolean z = true;
        byte keyIdx;
        // Reset every call, so curSkillState stays -1 unless a skill is actually started below.
        curSkillState = -1;
        if (Key.isKeyPressed(16))
        {
            this.curShortCutsPage = (byte) (++this.curShortCutsPage % 2);
        } else if (Key.isKeyPressed(4096))
        {
            // Menus open only when CGame.canOpenUI allows it; otherwise a tip is shown.
            if (CGame.canOpenUI)
            {
                GameUI.into_UI((byte) 2, (byte) -1);
                Key.setKeyPressed(4096);
                Task_GameRun = true;
            } else
            {
                CGame.showTips("You can't access menu now");
            }
        } else if (Key.isKeyPressed(8192))
        {
            if (CGame.canOpenUI)
            {
                GameUI.into_UI((byte) 0, (byte) 0);
            } else
            {
                CGame.showTips("You can't access menu now");
            }
        } else
        {
            keyIdx = -1;
            for (i = 0; i < dActor.SHORTCUTS_KEYS.length; i++)
            {
                if (Key.isKeyPressed(dActor.SHORTCUTS_KEYS[i]))
                {
                    keyIdx = i;
                    break;
                }
            }
            // Returns false only when no shortcut, page or menu key was pressed; everything else
            // returns true.
            if (keyIdx < 0)
            {
                return false;
            }
            if (shortcut[curShortCutsPage][keyIdx] >= 0)
            {
                if (shortcut[curShortCutsPage][keyIdx] >= skill_List.length)
                {
                    Goods item = (Goods) goodsList.get(String.valueOf(shortcut[curShortCutsPage][keyIdx]));
                    if ((item != null && item.counter <= 1) || item == null)
                    {
                        shortcut[curShortCutsPage][keyIdx] = -1;
                    }
                    useAItem(item);
                } else
                {
                    curSkillState = (byte) skill_List[shortcut[curShortCutsPage][keyIdx]].useSkill(this);
                    if (curSkillState >= 0)
                    {
                        curSkill = skill_List[shortcut[curShortCutsPage][keyIdx]];
                    }
                }
            }
        }
        return z;
    }

    public void drawShortcuts(Graphics g, byte pos, short[] block)
    {
        // Draws the slot's icon centred in block, whose entries are x, y, width and height; an
        // item slot whose item has gone is cleared instead.
        if (shortcut[curShortCutsPage][pos] != -1)
        {
            if (shortcut[curShortCutsPage][pos] >= skill_List.length)
            {
                final Goods good = (Goods) goodsList.get(String.valueOf(shortcut[curShortCutsPage][pos]));
                if (good == null)
                {
                    shortcut[curShortCutsPage][pos] = -1;
                } else
                {
                    CGame.drawPublicIcon(g, good.getIconID(), (short) (block[0] + (block[2] >> 1)), (short) (block[1] + (block[3] >> 1)));
                }
            } else
            {
                CGame.drawPublicIcon(g, skill_List[shortcut[curShortCutsPage][pos]].getIconID(), (short) (block[0] + (block[2] >> 1)), (short) (block[1] + (block[3] >> 1)));
                // For a skill on cooldown, a black bar covers pro[5] / getSkillInfo(4) of the icon
                // height from the bottom: 15 of 30 on a 20-pixel block covers 10 pixels.
                short temp = skill_List[shortcut[curShortCutsPage][pos]].getSkillInfo((byte) 4);
                if (temp > 0)
                {
                    temp = (short) ((skill_List[shortcut[curShortCutsPage][pos]].pro[5] * block[3]) / temp);
                    g.setColor(0);
                    g.fillRect(block[0], block[1] + block[3] - temp, block[2], temp);
                }
            }
        }
    }

    @Override
    public boolean moveAStepTowards(short direction)
    {
        boolean z = false;
        // dstX and dstY start at the current position, and tryMoveAStep moves them by the speed in
        // property[14].
        this.dstX = this.baseInfo[8];
        this.dstY = this.baseInfo[9];
        short preX = dstX,  preY = dstY;
        this.tryMoveAStep(direction, this.property[14]);
        boolean moveable;
        // The step is allowed when baseInfo[4] is 100 or the map reports no collision at the
        // destination.
        if ((this.baseInfo[4] == 100) || (Map.isCollision(dstX, dstY) == 0))
        {
            moveable = true;
        } else
        {
            moveable = false;
        }
        if (moveable)
        {
            // Direction 0 scans towards smaller x, 1 towards larger x, 2 towards smaller y and 3
            // towards larger y. Any blocking object on a crossed pixel aborts the move with false
            // and leaves the flag set.
            if (needCheckprePIX)
            {
                // check every pixel between the old and new position for a blocking object
                short tempX = 0, tempY = 0;
                switch (direction)
                {
                    case 0:
                        while (true)
                        {
                            tempX--;
                            if (preX + tempX <= dstX)
                            {
                                break;
                            }
                            if (CGame.getBlockedObj(this, (short) (preX + tempX), dstY) != null)
                            {
                                return z;
                            }
                        }
                        break;
                    case 1:
                        while (true)
                        {
                            tempX++;
                            if (preX + tempX >= dstX)
                            {
                                break;
                            }
                            if (CGame.getBlockedObj(this, (short) (preX + tempX), dstY) != null)
                            {
                                return z;
                            }
                        }
                        break;
                    case 2:
                        while (true)
                        {
                            tempY--;
                            if (preY + tempY <= dstY)
                            {
                                break;
                            }
                            if (CGame.getBlockedObj(this, dstX, (short) (preY + tempY)) != null)
                            {
                                return z;
                            }
                        }
                        break;
                    case 3:
                        while (true)
                        {
                            tempY++;
                            if (preY + tempY >= dstY)
                            {
                                break;
                            }
                            if (CGame.getBlockedObj(this, dstX, (short) (preY + tempY)) != null)
                            {
                                return z;
                            }
                        }
                        break;
                }
                this.needCheckprePIX = false;
            }
            // An object at the destination stops the move, but the method still returns true.
            if (CGame.getBlockedObj(this, dstX, dstY) == null)
            {
                this.setXY(dstX, dstY);
            }
            z = true;
        } else if (this.tryCorrectMove4Phy(direction) && this.property[14] > 0)
        {
            this.setXY(dstX, dstY);
            z = true;
        }
        return z;
    }

    /**
     * Moves the destination to the cell edge: left or up snaps to the start of the current cell,
     * so x 37 becomes 32; right or down snaps to one pixel before the cell holding the
     * destination, so 50 becomes 47. Returns whether the position would change.
     */
    private boolean tryCorrectMove4Phy(int dir)
    {
        switch (dir)
        {
            case 0:
                dstX = (short) ((this.baseInfo[8] >> 4) << 4);
                break;
            case 1:
                dstX = (short) ((dstX >> 4) << 4);
                dstX--;
                break;
            case 2:
                dstY = (short) ((this.baseInfo[9] >> 4) << 4);
                break;
            case 3:
                dstY = (short) ((dstY >> 4) << 4);
                dstY--;
                break;
        }
        return dstX != this.baseInfo[8] || dstY != this.baseInfo[9];
    }

    public void setSuit(int mlgIndex, int iIndex, int pIndex)
    {
        Animation.animations[baseInfo[6]].setSuit(mlgIndex, iIndex, pIndex);
    }

    public void setSuitBase(final Goods equip)
    {
        if (equip == null)
        {
            return;
        }
        // Entry 4 of the item's EQUIP_INFO row chooses the image, and 999 means nothing is
        // changed.
        short imgIndex = Data.EQUIP_INFO[equip.getKeyPro(Goods.FLAG_ID)][4];
        if (imgIndex != 999)
        {
            setSuit(imgIndex / 100, 0, 0);
            String equipInfo = equip.getBriefDesc();
            // The brief description must be empty or a number, since Integer.parseInt throws on
            // any other text.
            if (!equipInfo.equals(""))
            {
                int info = Integer.parseInt(equipInfo);
                setSuit(info / 100, 0, 0);
            }
            // The last call resets image 0 for the male role or image 3 for the female role.
            if (CGame.curHero.roleIndex == MALE)
            {
                setSuit(0, 0, 0);
            } else
            {
                setSuit(3, 0, 0);
            }
        }

    }

    public void checkSuitInfo()
    {
        // Applies the suit images of every worn piece whose getParts() is 0.
        for (int i = 0; i < equipKeys.length; i++)
        {
            Goods temp = (Goods) goodsList.get(String.valueOf(equipKeys[i]));
            if (temp != null && temp.getParts() == 0)
            {
                setSuitInfo(temp);
            }
        }
    }

    public void setSuitInfo(final Goods equip)
    {
        if (equip == null)
        {
            return;
        }
        final short imgIndex = Data.EQUIP_INFO[equip.getKeyPro(Goods.FLAG_ID)][4];
        if (imgIndex != 999)
        {
            setSuit(imgIndex / 100, imgIndex % 10, 0);
            final int particle;
            if (CGame.curHero.roleIndex == MALE)
            {
                particle = 0;
            } else
            {
                particle = 3;
            }

            // The hole count picks the second argument from 0 to 3, and three holes at item level
            // 11 or above pick 4.
            if (equip.hole == 3 && equip.getLv() >= 11)
            {
                setSuit(particle, 4, 0);
            } else if (equip.hole == 3)
            {
                setSuit(particle, 3, 0);
            } else if (equip.hole == 2)
            {
                setSuit(particle, 2, 0);
            } else if (equip.hole == 1)
            {
                setSuit(particle, 1, 0);
            } else
            {
                setSuit(particle, 0, 0);
            }
            // A numeric brief description finally selects image info / 100 with frame info % 10;
            // any other text makes Integer.parseInt throw.
            String equipInfo = equip.getBriefDesc();
            if (!equipInfo.equals(""))
            {
                int info = Integer.parseInt(equipInfo);
                setSuit(info / 100, info % 10, 0);
            }
        }
    }

    /**
     * Returns the first slot whose worn item has FLAG_ID armId, or -1.
     */
    public byte getPosEquipArm(byte armId)
    {
        byte i;
        for (i = 0; i < equipKeys.length; i++)
        {
            Goods temp = getCurEquip(i);
            if (temp != null && temp.getKeyPro(Goods.FLAG_ID) == armId)
            {
                return i;
            }
        }
        i = -1;
        return i;
    }

    public void addMoney(int num)
    {
        // Any amount is added, including a negative one, and the new total is reported to the
        // achievement record.
        this.money += num;
        AchievementRecord.updatePersonalRecord((byte) 5, money);
    }

    @Override
    public void changeHP(short num)
    {
        if (num > 0)
        {
            this.property[0] += num;
            if (property[0] > property[1])
            {
                property[0] = property[1];
            }
        } else
        {
            // Before damage, flag 64 is cleared and the last buff in the list with pro[0] 0 is
            // removed.
            if (checkInstantFlag(64))
            {
                clearInstantFlag(64);
                for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
                {
                    if (buffList[i] != null && buffList[i].pro[0] == 0 && !checkInstantFlag(64))
                    {
                        removeBuff(i);
                        break;
                    }
                }
            }
            // Damage is scaled by curModulus[1] / 128: -100 stays -100 at 128 and becomes -50 at
            // 64. HP stops at 0.
            this.property[0] += (((curModulus[1] * num)) >> 7);
            if (this.property[0] < 0)
            {
                this.property[0] = 0;
            } else if (bAutoUseDrug)
            {
                // Below half HP, items 0, 1 and 2 are tried in order until one is used; that use
                // heals through the positive branch.
                if (property[0] < (property[1] >> 1))
                {
                    for (byte i = 0; i < 3; i++)
                    {
                        if (useAItem(ItemMgr.getAKeyByID4Item((short) i)))
                        {
                            break;
                        }
                    }
                }
            }
        }
    }

    public short getItemNumById(byte id)
    {
        final Goods temp = (Goods) goodsList.get(String.valueOf(ItemMgr.getAKeyByID4Item((short) id)));
        // Reports 0 when the item is not held.
        return temp == null ? 0 : temp.counter;
    }

    @Override
    public void changeMP(short num)
    {
        // Unlike changeHP, MP loss is not scaled.
        if (num > 0)
        {
            this.property[2] += num;
            if (property[2] > property[3])
            {
                property[2] = property[3];
            }
        } else
        {
            this.property[2] += num;
            if (this.property[2] < 0)
            {
                this.property[2] = 0;
            }
            if (bAutoUseDrug)
            {
                // Below half MP, items 3, 4 and 5 are tried in order until one is used.
                if (property[2] < (property[3] >> 1))
                {
                    for (byte i = 3; i < 6; i++)
                    {
                        if (useAItem(ItemMgr.getAKeyByID4Item((short) i)))
                        {
                            break;
                        }
                    }
                }
            }
        }
    }

    public void addSP(short num)
    {
        if (num > 0)
        {
            // A gain is num * (sp_addition + 1), scaled by curModulus[7] / 128 and capped at
            // property[24]; with sp_addition 1 and num 2 that adds 4. A loss is applied directly
            // and floored at 0.
            short s = (short) (this.sp_addition * num + num);
            property[23] += curModulus[7] * s >> 7;
            if (property[23] > property[24])
            {
                property[23] = property[24];
            }
        } else
        {
            property[23] += num;
            if (property[23] < 0)
            {
                property[23] = 0;
            }
        }
    }

    /**
     * makeInfo holds the equipment ID at [0], three crystal costs at [1..3], the money cost at
     * [4], then (item ID, count) pairs from index 5. Everything is checked before anything is
     * spent.
     */
    public boolean makeEquip(short[] makeInfo)
    {
        boolean z;
        if (money < makeInfo[4])
        {
            CGame.initTips((byte) 2, (byte) 3);
            z = false;
        } else if (this.crystal[0] >= makeInfo[1]
                && this.crystal[1] >= makeInfo[2]
                && this.crystal[2] >= makeInfo[3])
        {
            // There is one slot per material pair: a length of 9 gives (9 - 4) >> 1 = 2 pairs, at
            // 5/6 and 7/8.
            Goods[] temp = new Goods[(makeInfo.length - 4) >> 1];
            byte i = 5;
            while (true)
            {
                if (i >= makeInfo.length)
                {
                    break;
                }
                temp[(i - 5) >> 1] = (Goods) (goodsList.get(String.valueOf(ItemMgr.getAKeyByID4Item(makeInfo[i]))));
                if (temp[(i - 5) >> 1] == null || temp[(i - 5) >> 1].counter < makeInfo[i + 1])
                {
                    CGame.initTips((byte) 1, (byte) 5);
                    return false;
                }
                i += 2;
            }
            money -= makeInfo[4];
            crystal[0] -= makeInfo[1];
            crystal[1] -= makeInfo[2];
            crystal[2] -= makeInfo[3];
            for (i = 0; i < temp.length; i++)
            {
                // Material i's count sits at index i * 2 + 6, and stacks that reach exactly 0 are
                // removed.
                temp[i].counter -= makeInfo[i * 2 + 6];
                if (temp[i].counter == 0)
                {
                    goodsList.remove(String.valueOf(temp[i].key));
                }
            }
            byte lev = 0;
            // The roll sets the item level: above 95 gives 6, above 85 gives 5, above 70 gives 4,
            // above 55 gives 3, above 35 gives 2, above 10 gives 1, and anything else gives 0; a
            // roll of 90 yields 5.
            byte temp_ran = Tools.random();
            if (temp_ran > 95)
            {
                lev = 6;
            } else if (temp_ran > 85)
            {
                lev = 5;
            } else if (temp_ran > 70)
            {
                lev = 4;
            } else if (temp_ran > 55)
            {
                lev = 3;
            } else if (temp_ran > 35)
            {
                lev = 2;
            } else if (temp_ran > 10)
            {
                lev = 1;
            }
            this.addGoods(ItemMgr.createGoods((short) 0, makeInfo[0], lev, true), (short) 1);
            CGame.initTips((byte) 1, (byte) 6);
            z = true;
        } else
        {
            CGame.initTips((byte) 1, (byte) 4);
            z = false;
        }
        return z;
    }

    @Override
    public void doDie()
    {
        // Flag 64 is set on the first death frame; once the animation ends, skill and bonus are
        // cleared and the game moves to state 4.
        if (this.logicStateRunTime == 0)
        {
            this.setFlag(64);
        } else if (this.logicStateRunTime > 0)
        {
            if (this.isActionOver())
            {
                this.curSkill = null;
                this.att_addition = 0;
                this.clearFlag(16);
                this.clearFlag(64);
                this.clearFlag(8);
                CGame.setState((byte) 4);
            }
        }
    }

    /**
     * Drops the hero's lists and pet reference; the hero cannot be used afterwards without
     * initialising again.
     */
    public void destory()
    {
        this.clearBuffList();
        buffList = null;
        skill_List = null;
        curPet = null;
        shortcut = null;
        goodsList = null;
    }

    /**
     * Checks that attributes 17..21 add up to 45 + 8 * level, which is 125 at level 10.
     */
    public boolean checkData()
    {
        short temp = 0;
        for (byte i = 17; i <= 21; i++)
        {
            temp += property[i];
        }
        return temp == (45 + (property[12] << 3));
    }

    /**
     * Restores full HP and MP, decrements the shared reborn_timer and sets every buff with flag 1
     * to pro[2] = 1.
     */
    public void reborn()
    {
        this.setFlag(16);
        this.setFlag(8);
        this.setFlag(4);
        this.property[0] = this.property[1];
        this.property[2] = this.property[3];
        reborn_timer--;
        this.setState((short) 0);
        for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
        {
            if (buffList[i] != null && buffList[i].checkFlag((short) 1))
            {
                buffList[i].pro[2] = 1;
            }
        }
        // Grants 110 frames of invulnerability after rebirth.
        this.setNoHurtStateTimer((short) 110);
    }

    public void clearSomeVal()
    {
    }

    /**
     * The slot must hold equipment, because temp is dereferenced; the result is the negated
     * changeProIfputOn, or all zeros when that array is null.
     */
    public short[] getPropertyChangeIfPutoffEquip(byte pos)
    {
        final Goods temp = getAGood(equipKeys[pos]);
        final short[] tempPro2 = new short[12];
        if (temp.changeProIfputOn != null)
        {
            for (int i = tempPro2.length - 1; i >= 0; i--)
            {
                tempPro2[i] = (short) (-temp.changeProIfputOn[i]);
            }
            return tempPro2;
        }
        return tempPro2;
    }

    /**
     * True when any buff with flag 1 is active.
     */
    public boolean checkCanNotPutOnEquip()
    {
        boolean cannotPut = false;
        for (byte i = (byte) (this.buffList.length - 1); i >= 0; i--)
        {
            if (this.buffList[i] != null && this.buffList[i].checkFlag((short) 1))
            {
                cannotPut = true;
                break;
            }
        }
        return cannotPut;
    }

    /**
     * Works out the stat change of wearing g by actually wearing it, diffing the first 12 stats,
     * taking it off and re-wearing the previous piece. Only property is restored from the
     * snapshot, so the other effects come from those real equip calls.
     */
    public short[] getPropertyChangeIfPutOnEquip(Goods g, byte pos)
    {
        final Goods temp = getAGood(equipKeys[pos]);
        final short[] tempPro2 = new short[12];
        final short[] prePro = new short[property.length];
        System.arraycopy(property, 0, prePro, 0, prePro.length);
        System.arraycopy(property, 0, tempPro2, 0, tempPro2.length);
        this.putOnEquip(g, pos);
        for (int i = tempPro2.length - 1; i >= 0; i--)
        {
            tempPro2[i] = (short) (property[i] - tempPro2[i]);
        }
        this.putOffEquip(pos);
        if (temp != null)
        {
            this.putOnEquip(temp, pos);
        }
        for (int i = property.length - 1; i >= 0; i--)
        {
            this.property[i] = prePro[i];
        }
        return tempPro2;
    }
}
