/*
 * XObject is the base actor for map characters. It keeps its live data in two short arrays indexed
 * by position: baseInfo holds identity, flags, state, animation and position, and property holds
 * stats. Each tick action() counts down timers, lets the object's script take over if it claims
 * the tick, then sends control to the do* hook for the current state, which subclasses fill in.
 * Moves write a candidate position into dstX/dstY, check it against Map collision, and only then
 * commit it to baseInfo[8]/[9]. attEnemy turns attack frames into damage through the attacker's
 * buffs and switches the target into the state handled by doHurt or doDie; other parts drive
 * cut-scene timelines, buffs, floating tips and saving.
 */
package game.object;

import game.CGame;
import game.INFO;
import game.font.FontDrawer;
import game.item.Buff;
import game.item.Data;
import game.item.ItemMgr;
import game.item.Skill;
import game.mdl.Animation;
import game.mdl.Map;
import game.script.Script;
import game.ui.GameUI;
import game.util.Tools;
import game.util.dDebug;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Subclasses supply initProperty, initSpeed, setAction, levUp, addOtherPro and most do* state
 * hooks; the versions here are empty, so a plain XObject never leaves a state on its own except
 * through defence, auto-move and death.
 */
public class XObject implements dActor
{
    public static short happendY = 0;

    /** 强制移动总次数*/
    public static byte autoMoveNumInScript = 0;

    public static boolean showScript_Att = false;

    public static short curShowHurtEnemyID = 0;

    /** 地图上没有路径  */
    public static final byte NO_PATH = (byte)0x7F;
    
    /**
     * Largest sideways shift, in map cells, that getCorrectPath(dir, redir) tries before it
     * reports NO_PATH.
     */
    public static final byte CORRECT_MOVE_STEP_NUM = 2;
    
    /**
     * Indexed by direction 0..3, this gives the centre of the band that getDirectionTo maps to
     * that direction, on a 0..255 circle: 1 is 0, 3 is 64, 0 is 128 and 2 is 192.
     */
    public static final short DIRECTION_ANGLE[] =
    { 128, 0, 192, 64 };

    /**
     * Selects the damage formula in attEnemy; INJURY_REMOTE has no case there, so such a hit
     * returns false after the hero UI update.
     */
    public static final byte INJURY_NONE = 0x00;
    public static final byte INJURY_CLOSE = 0x01;
    public static final byte INJURY_REMOTE = 0x02;

    /**
     * Bits of a trailer keyframe's flag byte; FLAG_KICKOFF_TRAILER (8) is also cleared directly on
     * baseInfo[2] by UpdateTrailer and die().
     */
    static final int FLAG_FLIP_X = 0x00000001;
    static final int FLAG_HIDE = 0x00000002;
    static final int FLAG_DEACTIVATE = 0x00000004;
    static final int FLAG_KICKOFF_TRAILER = 0x00000008;

    /** 每帧便是数据的长度 */
    public static final int FRAME_LENGTH = 9;

    /** 在每帧数据中的存放顺序 */
    static final int FRAME_INDEX_POSITION = 0;
    /**
     * Byte offsets within one keyframe: frame number in bytes 0-1, action 2, text id 3, x in 4-5,
     * y in 6-7, flags in 8; each two-byte field is joined with CGame.CombineShort.
     */
    static final int TEXT_ID_POSITION = 3;
    static final int ACTION_ID_POSITION = 2;
    static final int POS_X_POSTIION = 4;
    static final int POS_Y_POSITION = 6;
    static final int FRAME_FLAG_POSITION = 8;

    /**
     * Upper bound returned by getCorrectPath(dir) when no obstacle is found within this many
     * cells.
     */
    public static final byte PATH_MAX_STEP_NUM = 6;

    /**
     * Values read by playKeyFrameScreenEffect; codes 0 and 1 have no case there and produce
     * nothing.
     */
    private static final byte KFV_SHAKE_1 = 2;
    private static final byte KFV_SHAKE_2 = 3;
    private static final byte KFV_FLASH_1 = 4;
    private static final byte KFV_SHAKE_FLASH = 5;
    private static final byte KFV_PAUSE = 6;
    private static final byte KFV_ATT_SHAKE = 7;
    private static final byte KFV_ATT_SHAKE_FLASH = 8;

    /** 提示信息的最大条数与显示时间 */
    private static final byte MAX_TIPS_LEN = 5;
    private static final byte DISPLAYTIME_TIPS = 20;

    /**
     * Indices into INFO.tipsInfo for addTipsInfo; an index at or past that array's length makes
     * addTipsInfo show the caller's own string.
     */
    public static final byte TIPS_IDX_MP = 0;
    public static final byte TIPS_IDX_SP = 1;
    public static final byte TIPS_IDX_INCD = 2;
    public static final byte TIPS_IDX_GAG_FULL = 3;
    public static final byte TIPS_IDX_NONE = 4;

    /**
     * Static, so every object shares one ring-buffer head, while each keeps its own curShowLen,
     * tips_info and tips_counter.
     */
    private static byte pTipsStart = 0;
    public static final String[] tipsInfo = INFO.tipsInfo;

    public static short SPEED_X = 20;
    public static short SPEED_Y = 15;
    public static short SPEED_AY = -2;

    /**
     * 0:classID, 1:actorID, 2:标志位, 3:状态, 4:layer, 5:scriptID, 6:动画ID, 7:动作ID,
     * 8:X, 9:Y, 10-13:激活区域, 15:朝向
     */
    public short baseInfo[] = null;

    /**
     * Spawn position, copied from baseInfo[8]/[9] in init after the script has been set up.
     */
    public short bornX;
    public short bornY;

    public Buff[] buffList = null;
    public byte fivePropertyFlag = 0;

    /**
     * setState resets this to -1 so the first action() tick in a new state sees 0; it stops
     * counting at 32767 to stay inside short range.
     */
    public short logicStateRunTime = -1; // 逻辑状态运行的时间

    public short waitCounter = 0;

    /**
     * Decremented once per action() call; attEnemy ignores targets at 20 or more, and only a
     * target at exactly 0 is knocked into the hurt state.
     */
    public short timerNoHurtState = 0;// 无敌时间
    public short combo_delay_timer = 0;// 连击延时计数器
    public short autoEndMoveDir;

    /**
     * attID scales the INJURY_NONE damage bonus; hurtID is written on the target from the
     * attacker's current frame before it enters the hurt state.
     */
    public byte attID, hurtID;

    /** 剧情人物移动到达的X0Y0 */
    public short autoMoveEndX;
    public short autoMoveEndY;

    /** 自动移动时,方向连续被修正的次数 */
    public int autoMoveDirChangeCounter;

    /** 下一步移动的目标X0Y0 */
    public short dstX, dstY;

    public byte[][] currentConducts;
    public byte[][] currentConditions;
    public byte[] curScriptConditions;

    public short scanStartSubScriptID;
    /**
     * m_timelineIndex selects the row of CGame.m_trailers for the current trailer; UpdateTrailer
     * sets it to -1 when a keyframe kicks the object out.
     */
    public int cutInState, cutOutState, m_timelineIndex;
    /**
     * The state held before the last setState call.
     */
    public short prev_state;

    /**
     * 0:hp, 1:hpMax, 2:mp, 3:mpMax, 4:att, 5:def, 6:matt, 7:mdef, 8:crit, 12:level,
     * 13:成长公式类型, 14:移动速度
     */
    public short[] property = null;
    public byte curSkillState;
    /** 瞬间状态标志 */
    public byte instant_flag = 0;
    public short conditionIndex = 0;

    /**
     * One scratch array returned by getActivateBox, getAttackBox and getCollisionBlock; each call
     * overwrites it, so callers must copy a box before asking for another.
     */
    public short[] tempBox = new short[4];

    /** 0:帧序号, 1:帧延时 */
    public short asc[] = new short[2];

    /**
     * Set by addBuff whenever a buff with flag 1 is requested, even when it is then refused.
     */
    public boolean nnusual = false;
    public byte isInSpecialLV = -1;

    /**
     * Number of live tips for this object, never above MAX_TIPS_LEN.
     */
    private byte curShowLen = 0;
    private String[] tips_info = null;
    private short[] tips_counter = null;

    /**
     * Cursor into the current timeline that UpdateTrailer moves forward or back one keyframe at a
     * time, so it persists between frames.
     */
    public int m_currentKeyFrameIndex = 0;
    public short protect_fp_value = 0;
    public boolean showProtect_fp = false;

    /**
     * baseInfo[2] is a short, so the compound assignment keeps only the low 16 bits of flag.
     */
    public final void setFlag(int flag)
    {
        baseInfo[2] |= flag;
    }

    public final void clearFlag(int flag)
    {
        baseInfo[2] &= ~flag;
    }

    public final boolean checkFlag(int flag)
    {
        return (baseInfo[2] & flag) != 0;
    }

    /**
     * These mirror the baseInfo[2] helpers but act on instant_flag, which scripts and combat set
     * and clear within a few ticks.
     */
    public final void setInstantFlag(int flag)
    {
        instant_flag |= flag;
    }

    public final void clearInstantFlag(int flag)
    {
        instant_flag &= ~flag;
    }

    public final boolean checkInstantFlag(int flag)
    {
        return (instant_flag & flag) != 0;
    }

    /**
     * Looks up the class-wide flags for this object's class id in baseInfo[0].
     */
    public final boolean checkClassFlag(int flag)
    {
        return checkClassFlag(CGame.classFlags[baseInfo[0]], flag);
    }

    public final static boolean checkClassFlag(int classFlag, int flag)
    {
        return (classFlag & flag) != 0;
    }

    /**
     * Copies the activation rectangle baseInfo[10..13] into the shared tempBox rather than
     * exposing baseInfo.
     */
    public final short[] getActivateBox()
    {
        tempBox[0] = baseInfo[10];
        tempBox[1] = baseInfo[11];
        tempBox[2] = baseInfo[12];
        tempBox[3] = baseInfo[13];

        return tempBox;
    }

    /**
     * Shifts both corners so the rectangle keeps its size; deltas are added to shorts and wrap if
     * they overflow.
     */
    public final void translateActivateBox(int deltaX, int deltaY)
    {
        baseInfo[10] += deltaX;
        baseInfo[11] += deltaY;
        baseInfo[12] += deltaX;
        baseInfo[13] += deltaY;
    }

    public void initProperty()
    {
    }

    /**
     * Keeps the caller's array itself, so later writes to baseInfo change the caller's data too;
     * state is forced to 0 before the script is initialised, and initProperty runs last so
     * subclasses see the final position.
     */
    public void init(short[] baseInfo)
    {
        this.baseInfo = baseInfo;

        baseInfo[3] = 0;// 状态

        Script.initObjectScript(this);

        bornX = baseInfo[8];
        bornY = baseInfo[9];

        initProperty();
    }

    public void initSpeed()
    {
    }

    public short[] property_Forever = null;

    /**
     * Scans only when a script id is set, the object is not already under script control (instant
     * flag 1) and no teaching object is active; true means the scan put the object under script
     * control.
     */
    public final boolean scanScript()
    {
        if (baseInfo[5] > -1 && !checkInstantFlag(1) && CGame.m_curTeachObj == null)
        {
            Script.scanScript(this);
            clearCutInOutState();
            if (checkInstantFlag(1))
                return true;
        }
        return false;
    }

    public final void clearCutInOutState()
    {
        cutInState = -1;
        cutOutState = -1;
    }

    public final void setLayer(short layer)
    {
        baseInfo[4] = layer;
    }

    /**
     * Per-tick update: when CGame.gameState is 7 debuffs are stripped first, timers advance, then
     * either the script consumes the tick or the state in baseInfo[3] picks a do* hook; an unknown
     * state returns false.
     */
    public boolean action()
    {
        if (CGame.gameState == 7)
            this.removeDeBuff();
        // Without the cap, the short would wrap from 32767 to a negative value and make
        // long-running states look freshly entered.
        if (logicStateRunTime < 32767)
            logicStateRunTime++;
        
        if (timerNoHurtState > 0)
            timerNoHurtState--;

        // A script that takes control skips the state hook for this tick entirely.
        if (scanScript())
        {
            return true;
        }
        switch (baseInfo[3])
        {
            case 0:
                doStop();
                break;
            case 2:
                doWait();
                break;
            case 3:
                doDialog();
                break;
            case 1:
                doMove();
                break;
            case 4:
                doAutoMove();
                break;
            case 5:
                doAttack();
                break;
            case 6:
                doHurt();
                break;
            case 7:
                doDefence();
                break;
            case 8:
                doDie();
                break;
            // States 0..8 have hooks; higher values such as 10, which isAttackFrame checks on the
            // hero, fall here unless a subclass overrides action.
            default:
                return false;
        }
        return true;
    }

    public void doStop()
    {
    }

    /**
     * Returns to state 0 as soon as both animation counters are back at zero.
     */
    public void doDefence()
    {
        if (isActionOver())
            setState((short) 0);
    }

    public void doWait()
    {
    }

    public void doDialog()
    {
    }

    public void doMove()
    {
    }
    
    /**
     * Final so the state 4 behaviour is always the target-seeking step in autoMove.
     */
    public final void doAutoMove()
    {
        autoMove();
    }
    
    public void doAttack()
    {
    }
    
    public void doHurt()
    {
    }

    /**
     * setState leaves logicStateRunTime at -1 and the next tick raises it to 0, so die() runs at
     * the earliest on the second tick in state 8, and only when the animation counters are at
     * zero.
     */
    public void doDie()
    {
        if (logicStateRunTime > 0 && isActionOver())
        {
            die();
        }
    }

    /**
     * Two-step removal: an object with a script that is not yet flagged 64 is hidden (flag 16
     * cleared) and marked 64; a second call, or any call without a script, clears 16 and 64, sets
     * 128 and clears the kick-off bit.
     */
    public void die()
    {
        if (baseInfo[5] > -1 & !checkFlag(64))
        {
            clearFlag(16);
            setFlag(64);
        }
        else
        {
            // Flag 16 is what paint() requires, so clearing it stops the object from being drawn.
            clearFlag(16);
            clearFlag(64);
            setFlag(128);
            clearFlag(FLAG_KICKOFF_TRAILER);
        }
    }
    
    /**
     * Base objects have no protection value to spend; subclasses may override.
     */
    public boolean reduceProtect_fp(XObject attacker)
    {
        return false;
    }

    /** 按时间线更新剧情表现中的显示、朝向、位置与动作 */
    public void UpdateTrailer()
    {
        // One trailer row holds consecutive 9-byte keyframes sorted by frame number.
        byte timeline[] = CGame.m_trailers[CGame.m_currentTrailerIndex][m_timelineIndex];

        // A 27-byte row gives 3 keyframes; trailing bytes that do not fill a keyframe are ignored.
        int keyFrameCount = timeline.length / FRAME_LENGTH;

        int offset;
        // Walks m_currentKeyFrameIndex until it rests on an exact keyframe, on the pair that
        // brackets the current frame, or past the last keyframe; each pass moves one keyframe so a
        // cursor far away needs several passes.
        while (true)
        {
            offset = m_currentKeyFrameIndex * FRAME_LENGTH;
            int flags = timeline[offset + FRAME_FLAG_POSITION];
            // Exact match on the keyframe's frame number; the keyframe's effects are applied only
            // when the sub-frame counter m_currentTrailerFrameX3 is a multiple of 3, so once per
            // whole frame.
            if (CGame.m_currentTrailerFrame == CGame.CombineShort(timeline[offset + FRAME_INDEX_POSITION],
                    timeline[offset + FRAME_INDEX_POSITION + 1]))
            {
                if ((CGame.m_currentTrailerFrameX3 % 3) == 0)
                {
                    // Visible only when neither hide nor deactivate is set; otherwise flag 16 is
                    // cleared so paint() skips the object.
                    if (((flags & FLAG_HIDE) != FLAG_HIDE) && ((flags & FLAG_DEACTIVATE) != FLAG_DEACTIVATE))
                        setFlag(16);
                    else
                    {
                        clearFlag(16);
                        clearFlag(FLAG_KICKOFF_TRAILER);
                    }

                    // 是否翻转
                    if ((flags & FLAG_FLIP_X) == FLAG_FLIP_X)
                        setDirection((short) 1);
                    else
                        setDirection((short) 3);

                    // 是否有删除这个东西
                    if ((flags & FLAG_KICKOFF_TRAILER) == FLAG_KICKOFF_TRAILER)
                    {
                        // 将时间线的值设置为-1
                        m_timelineIndex = -1;
                        return;
                    }

                    // Position and action come straight from this keyframe, then the interpolation
                    // below runs from the same offset with zero elapsed sub-frames on a whole
                    // frame, so the position is unchanged by it.
                    int new_action = timeline[offset + ACTION_ID_POSITION] & 0xFF;
                    baseInfo[8] = CGame.CombineShort(timeline[offset + POS_X_POSTIION], timeline[offset + POS_X_POSTIION + 1]);
                    baseInfo[9] = CGame.CombineShort(timeline[offset + POS_Y_POSITION], timeline[offset + POS_Y_POSITION + 1]);

                    int string_id = timeline[offset + TEXT_ID_POSITION];
                    boolean state = string_id >= 0;
                    if (CGame.classAIIDs[baseInfo[0]] == 102)
                    {
                    }

                    setAnimationAction((short) new_action);
                }
                break;
            }
            // Stops when the frame is past the last keyframe, or strictly between this keyframe
            // and the next; && binds tighter than ||, so the second test is only reached when the
            // frame is not past the last keyframe.
            if (CGame.m_currentTrailerFrame > CGame.CombineShort(
                    timeline[timeline.length - FRAME_LENGTH + FRAME_INDEX_POSITION],
                    timeline[timeline.length - FRAME_LENGTH + FRAME_INDEX_POSITION + 1])
                    || CGame.m_currentTrailerFrame > CGame.CombineShort(timeline[offset + FRAME_INDEX_POSITION],
                            timeline[offset + FRAME_INDEX_POSITION + 1])
                    && CGame.m_currentTrailerFrame < CGame.CombineShort(timeline[offset + FRAME_LENGTH
                            + FRAME_INDEX_POSITION], timeline[offset + FRAME_LENGTH + FRAME_INDEX_POSITION + 1]))
            {
                break;
            }
            // Frame earlier than the current keyframe: step back; running off the start hides the
            // object and leaves the cursor at 0.
            if (CGame.m_currentTrailerFrame < CGame.CombineShort(timeline[offset + FRAME_INDEX_POSITION],
                    timeline[offset + FRAME_INDEX_POSITION + 1]))
            {
                m_currentKeyFrameIndex--;
                if (m_currentKeyFrameIndex < 0)
                {
                    clearFlag(16);
                    m_currentKeyFrameIndex = 0;
                    return;
                }
                continue;
            }
            // At or after the next keyframe: step forward and test again.
            if (CGame.m_currentTrailerFrame >= CGame.CombineShort(timeline[offset + FRAME_LENGTH
                    + FRAME_INDEX_POSITION], timeline[offset + FRAME_LENGTH + FRAME_INDEX_POSITION + 1]))
            {
                m_currentKeyFrameIndex++;
            }
        }

        // 在两个关键帧之间插值位置
        if (m_currentKeyFrameIndex < keyFrameCount - 1)
        {
            // Linear blend between this keyframe and the next in thirds of a frame, so movement is
            // smooth between whole frames.
            int x = CGame.CombineShort(timeline[offset + POS_X_POSTIION], timeline[offset + POS_X_POSTIION + 1]);
            int y = CGame.CombineShort(timeline[offset + POS_Y_POSITION], timeline[offset + POS_Y_POSITION + 1]);
            int nextX = CGame
                    .CombineShort(timeline[offset + FRAME_LENGTH + POS_X_POSTIION],
                            timeline[offset + FRAME_LENGTH + POS_X_POSTIION + 1]);
            int nextY = CGame
                    .CombineShort(timeline[offset + FRAME_LENGTH + POS_Y_POSITION],
                            timeline[offset + FRAME_LENGTH + POS_Y_POSITION + 1]);
            // Keyframes at frames 10 (x 100) and 12 (x 160) give totalCount 6; at
            // m_currentTrailerFrameX3 33, escape_frames is 3 and x becomes 60 * 3 / 6 + 100 = 130.
            int totalCount = (CGame.CombineShort(timeline[offset + FRAME_LENGTH + FRAME_INDEX_POSITION], timeline[offset + FRAME_LENGTH
                    + FRAME_INDEX_POSITION + 1]) - CGame.CombineShort(timeline[offset + FRAME_INDEX_POSITION], timeline[offset
                    + FRAME_INDEX_POSITION + 1])) * 3;
            int escape_frames = CGame.m_currentTrailerFrameX3 - CGame.CombineShort(timeline[offset + FRAME_INDEX_POSITION], timeline[offset
                    + FRAME_INDEX_POSITION + 1]) * 3;
            baseInfo[8] = (short) ((nextX - x) * escape_frames / totalCount + x);
            baseInfo[9] = (short) ((nextY - y) * escape_frames / totalCount + y);
        }
    }

    /**
     * Draws only objects with flag 16, using animation baseInfo[6], action baseInfo[7] and frame
     * asc[0]; buffs are painted on top.
     */
    public void paint(Graphics g, int dx, int dy)
    {
        if (checkFlag(16))
        {
            if (baseInfo[6] < 0)
            {
                dDebug.error("aminationID < 0  !!! actorID=" + baseInfo[1]);
                return;
            }

            Animation anim = Animation.animations[baseInfo[6]];
            if (anim == null)
            {
                dDebug.error("amination == null!!! ,actorID=" + baseInfo[1] + ",\n\tanimationID="
                        + baseInfo[6]);
                return;
            }

            // The last argument mirrors the frame when the object faces direction 1.
            anim.drawFrame(g, baseInfo[7], asc[0], dx, dy,
                    baseInfo[15] == 1);
            showBuff(g);
        }
    }

    /**
     * 播放攻击效果
     * @param bCrit
     *            是否暴击
     */
    public void playAttEffect(boolean bCrit)
    {
        // Chooses a hit-effect animation id, 3..5 from Tools.random for a critical hit and 0..2
        // otherwise, and plays it at the object's position; critical hits also queue two screen
        // effects.
        short tempID = 0;
        if (bCrit)
        {
            tempID = (short) (tempID + Tools.random(3, 5));
            CGame.addScreenEffect((byte) 0, (short) 5, (short) 2);
            CGame.addScreenEffect((byte) 1, (short) 1, (short) 2);
        }
        else
        {
            tempID = (short) (tempID + Tools.random(0, 2));
        }
        CGame.curEffectAniPlayer.insert(CGame.effectAniID, tempID,
                baseInfo[8],
                baseInfo[9], (short) 4);
    }
    
    /**
     * Moves one step of property[14] pixels in direction, unless the tile is blocked; layer 100
     * ignores tile collision. The result is true when the tile is passable even if another object
     * stands there and the position is kept.
     */
    public boolean moveAStepTowards(short direction)
    {
        boolean moveable = true;
        
        dstX = baseInfo[8];
        dstY = baseInfo[9];

        tryMoveAStep(direction, property[14]);

        // dstX/dstY were just moved by tryMoveAStep, so collision is tested at the candidate
        // position, not the current one.
        moveable = baseInfo[4] == 100 || Map.isCollision(dstX, dstY) == 0;

        if (moveable)
        {
            if (CGame.getBlockedObj(this, dstX, dstY) == null)
            {
                setXY(dstX, dstY);
            }
        }
        else
        {
            moveable = false;
        }

        return moveable;
    }
    
    /** 试图移动一步 */
    public final void tryMoveAStep(short dir, short step)
    {
        // Direction 0 decreases x, 1 increases x, 2 decreases y, 3 increases y; a negative step
        // moves the opposite way. The bounds test is all-or-nothing, so a step that would leave
        // the map is dropped entirely, and a zero step never moves.
        switch (dir)
        {
            case 0:
                // With step 8 and dstX 10, 10 > 8 so dstX becomes 2; with dstX 8 the step is
                // refused and dstX stays 8.
                if ((dstX > step && step > 0) || (step < 0 && dstX < Map.getMapWidth() + step))
                {
                    dstX -= step;
                }
                break;
            case 1:
                if ((dstX < Map.getMapWidth() - step && step > 0) || (step < 0 && dstX > -step))
                {
                    dstX += step;
                }
                break;
            case 2:
                if ((dstY > step && step > 0) || (step < 0 && dstY < Map.getMapHeight() + step))
                {
                    dstY -= step;
                }
                break;
            case 3:
                if ((dstY < Map.getMapHeight() - step && step > 0) || (step < 0 && dstY > -step))
                {
                    dstY += step;
                }
                break;
        }
    }

    /** 当变化时，同时进行属性的边界处理 */
    public void changeHP(short daHp)
    {
        // Damage (negative daHp) floors HP at 0 and clears instant flag 64; healing caps HP at
        // property[1]. The compound assignment narrows to short, so a change that overflows wraps
        // before the clamp; for example HP 30 and daHp -50 gives -20, then 0.
        if (daHp < 0)
        {
            property[0] += daHp;
            if (property[0] < 0)
                property[0] = 0;
            clearInstantFlag(64);
        }
        else
        {
            property[0] += daHp;
            if (property[0] > property[1])
                property[0] = property[1];
        }
    }

    /**
     * Clamps MP into 0..property[3] after the change.
     */
    public void changeMP(short num)
    {
        property[2] += num;
        if (property[2] < 0)
            property[2] = 0;
        else if (property[2] > property[3])
            property[2] = property[3];
    }

    /**
     * Re-clamps HP and MP after the maxima change, as checkProperty needs after copying in level
     * stats.
     */
    public final void adjustHPMP()
    {

        if (property[0] < 0)
            property[0] = 0;
        else if (property[0] > property[1])
            property[0] = property[1];

        if (property[2] < 0)
            property[2] = 0;
        else if (property[2] > property[3])
            property[2] = property[3];
    }

    /** 这个方法为逻辑状态的执行 */
    public void setState(short con)
    {
        // Records the old state and restarts the run timer at -1; setAction then lets subclasses
        // pick the animation for the new state.
        prev_state = baseInfo[3];
        baseInfo[3] = con;
        logicStateRunTime = -1;

        setAction();

        // Entering state 8, which action() dispatches to doDie, drops the object to layer 0.
        if (con == 8)
            setLayer((short) 0);
    }

    /**
     * Changing facing calls setAction to pick the action for the new direction, but the frame and
     * delay counters are saved and put back so the animation keeps its place.
     */
    public void setDirection(short dir)
    {
        baseInfo[15] = dir;

        short t1 = asc[1];
        short t2 = asc[0];
        setAction();
        asc[1] = 0;
        asc[0] = 0;
        asc[1] = t1;
        asc[0] = t2;
    }

    public void setAction()
    {
    }

    /**
     * Clears the freeze flag 512, which updateAnimation checks, and restarts the new action from
     * frame 0, delay 0.
     */
    public final void setAnimationAction(short animationActionID)
    {
        if (checkFlag(512))
        {
            clearFlag(512);
        }

        baseInfo[7] = animationActionID;
        asc[1] = asc[0] = 0;
    }

    /**
     * Puts the counters on the last frame and its last delay tick of the current action, so the
     * next update reaches the end.
     */
    public final void setASC2End()
    {
        Animation ani = getAnimation();
        int squCount = ani.getSquenceCount(baseInfo[7]);
        setASC((short) (squCount - 1), (short) (ani.getDelayCount(baseInfo[7], squCount) - 1));
    }

    public final void setASC2Start()
    {
        setASC((short) 0, (short) 0);
    }

    public final void setASC(short sequence, short delay)
    {
        asc[0] = sequence;
        asc[1] = delay;
    }

    /**
     * Returns null, after logging, when the id is negative or the slot is empty; any exception
     * from the lookup, such as an id past the table, is printed and also gives null.
     */
    public final Animation getAnimation()
    {
        try
        {
            int animationID = baseInfo[6];
            if (animationID < 0)
            {
                dDebug.error("aminationID <0!!! actorID=" + baseInfo[1] + "classID="
                        + baseInfo[0]);
                return null;
            }

            Animation anim = Animation.animations[animationID];
            if (anim == null)
            {
                dDebug.error("amination == null!!! actorID=" + baseInfo[1] + ",\n\tclassID="
                        + baseInfo[0] + ",\n\tanimationID=" + animationID);
                return null;
            }
            else
                return anim;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Zero frame and zero delay: true after the sequence wraps, but also right after
     * setAnimationAction or setASC2Start.
     */
    public final boolean isActionOver()
    {
        return asc[0] == 0 && asc[1] == 0;
    }

    public final void setXY(short x, short y)
    {
        baseInfo[8] = x;
        baseInfo[9] = y;
    }

    public final short getX()
    {
        return baseInfo[8];
    }

    public final short getY()
    {
        return baseInfo[9];
    }

    /**
     * Advances the frame counters unless the object is frozen by flag 512 or instant flag 1<<5.
     */
    public final void updateAnimation()
    {
        if (!checkFlag(512) && !checkInstantFlag(1 << 5))
        {
            short animationID = baseInfo[6];
            short actionID = baseInfo[7];

            // Advances only for animation ids above zero and non-negative action ids.
            if (animationID > 0 && actionID >= 0)
            {
                Animation anim = Animation.animations[animationID];
                anim.updateActionSquenceController(actionID, asc);
            }
        }
    }

    /**
     * Resolves one hit on beAttacker and returns true when damage was dealt. Dead targets (state
     * 8) and targets with a protection timer of 20 or more are skipped, a miss gives the target 3
     * ticks of protection, and a surviving target enters state 6 only if its timer is zero.
     */
    public boolean attEnemy(XObject beAttacker, byte injuryType)
    {
        // 敌人状态不是死亡状态并且没有得到无敌保护
        if (beAttacker.baseInfo[3] != 8 && beAttacker.timerNoHurtState < 20)
        {
            // When the target is an XHero, the current hero's HP before this hit is stored for the
            // UI together with a hurt marker.
            if(beAttacker instanceof XHero)
            {
                GameUI.lastHP = CGame.curHero.property[0];
                GameUI.isHurt = true;
            }
            // Targets whose class AI id is 60 take no damage; the first hit switches them from
            // action 0 to action 1 and plays the normal hit effect.
            if (CGame.classAIIDs[beAttacker.baseInfo[0]] == 60)
            {
                if (beAttacker.baseInfo[7] == 0)
                {
                    beAttacker.setAnimationAction((short) 1);
                    beAttacker.logicStateRunTime = 0;
                    beAttacker.playAttEffect(false);
                }
                return false;
            }
            switch (injuryType)
            {
                case INJURY_NONE:
                {
                    boolean isBackAtt = false;
                    // Attacker and target facing the same way counts as a hit from behind, which
                    // can never miss.
                    if(beAttacker.baseInfo[15] == baseInfo[15])
                        isBackAtt = true;

                    // 普通攻击的miss
                    short modifiable_miss = (short)(beAttacker.property[9] - this.property[10]);
                    // Miss rate grows with the target's property[9] over the attacker's
                    // property[10]: a difference of 40 gives 40/5 + 40/2 = 28, and the result is
                    // kept within 5..70.
                    short max_miss_rate = (short)(modifiable_miss / 5 + (modifiable_miss >> 1));
                    if(max_miss_rate > 70) max_miss_rate = 70;
                    if(max_miss_rate <  5) max_miss_rate = 5;
                    // 不可被miss状态,或者背击
                    if(!beAttacker.checkInstantFlag(64) && !beAttacker.checkInstantFlag(1<<5) 
                       && !beAttacker.checkInstantFlag(1<<4) && !isBackAtt && Tools.isHappend(max_miss_rate) ) 
                    {
                        // Effect 37 is shown 30 pixels above the target on a miss.
                        CGame.curEffectAniPlayer.insert(CGame.effectAniID, 
                                (short) 37, beAttacker.baseInfo[8], 
                                (short)(beAttacker.baseInfo[9] - 30), (short) 4);
                        beAttacker.setNoHurtStateTimer((short)3);
                        return false;
                    }

                    // Base damage is attack plus half of attID times level, minus the target's
                    // defence: 50 + (2 * 10 >> 1) - 30 = 30.
                    short attDamge = (short) (this.property[4] + (this.attID
                            * this.property[12] >> 1) - beAttacker.property[5]);
                    // The floor is one eighth of attack, so 50 attack never deals less than 6.
                    short minDamage = (short) (this.property[4] >> 3);
                    setInstantFlag(1 << 1);
                    // 最小值
                    if (attDamge <= minDamage)
                        attDamge = minDamage;
                    // 暴击率
                    if (Tools.random() < this.property[8])
                    {
                        // A critical hit doubles the damage before the number is shown; the shown
                        // value is taken before the 9999 cap, buff changes and PK quartering.
                        setInstantFlag(1 << 2);
                        attDamge <<= 1;
                        beAttacker.playAttEffect(true);
                        CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge), (byte) 27,
                                beAttacker.baseInfo[8], 
                                (short)(beAttacker.baseInfo[9] - 30));
                    }
                    else
                    {
                        beAttacker.playAttEffect(false);
                        CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge), (byte) 17,
                                beAttacker.baseInfo[8], 
                                (short)(beAttacker.baseInfo[9] - 30));
                    }
                    
                    // The cap is applied before buffs, so buffs can still raise the final value
                    // above 9999.
                    if (attDamge > 9999)
                        attDamge = 9999;

                    // Buffs run from the last slot to the first, each receiving the previous one's
                    // result.
                    attDamge = logicAttackBuff(beAttacker, attDamge, injuryType);
                    if (CGame.isInPkScene)
                    {
                        // PK scenes quarter the damage, for example 60 becomes 15.
                        attDamge >>= 2;
                    }
                    beAttacker.changeHP((short) -attDamge);

                    // A target brought to 0 HP goes to state 8 whatever its protection timer;
                    // otherwise it turns to face the attacker before entering state 6.
                    if (beAttacker.property[0] <= 0)
                    {
                        beAttacker.setState((short) 8);
                    }
                    else
                    {
                        if(beAttacker.timerNoHurtState == 0)
                        {
                            beAttacker.hurtID = (byte) getAttackFrameHurtID();
                            beAttacker.setDirection(beAttacker.getDirFaceWith(this));
                            beAttacker.setState((short) 6);
                        }
                    }
                    return true;
                }
                case INJURY_CLOSE:
                {
                    boolean isBackAtt = false;
                    if(beAttacker.baseInfo[15] == baseInfo[15])
                        isBackAtt = true;

                    // Objects whose property array has 10 or fewer entries skip the miss roll and
                    // always hit with this type.
                    if(this.property.length > 10)
                    {
                        // 命中 
                        short modifiable_miss = (short)(beAttacker.property[9] - this.property[10]);   
                        // The close-type miss rate adds the full difference and a base of 30: a
                        // difference of 20 gives 4 + 20 + 10 + 30 = 64, and a difference of 0
                        // gives 30.
                        short max_miss_rate =  (short)(modifiable_miss /5 + modifiable_miss + (modifiable_miss >>1) + 30);   
                        if(max_miss_rate > 70) max_miss_rate = 70;
                        if(max_miss_rate <  5) max_miss_rate = 5;
                        // 不可被miss状态,或者背击
                        if(!beAttacker.checkInstantFlag(64) && !beAttacker.checkInstantFlag(1<<5) 
                           && !beAttacker.checkInstantFlag(1<<4) && !isBackAtt && Tools.isHappend(max_miss_rate) ) 
                        {
                            CGame.curEffectAniPlayer.insert(CGame.effectAniID, 
                                    (short) 37, beAttacker.baseInfo[8], 
                                    (short)(beAttacker.baseInfo[9] - 30), (short) 4);
                            beAttacker.setNoHurtStateTimer((short)3);
                            return false;
                        }
                    }

                    // This type uses property[6] against the target's property[7], with the same
                    // one-eighth floor and no critical roll.
                    short attDamge = (short) (this.property[6] - beAttacker.property[7]);
                    short minDamage = (short) (this.property[6] >> 3);
                    setInstantFlag(1 << 1);
                    // 最小值
                    if (attDamge <= minDamage)
                        attDamge = minDamage;
                    beAttacker.playAttEffect(false);
                    CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(attDamge), (byte) 17,
                            beAttacker.baseInfo[8], 
                            (short)(beAttacker.baseInfo[9] - 30));

                    if (attDamge > 9999)
                        attDamge = 9999;

                    // For this type the buff pass receives CGame.curHero as its target, so that
                    // object's flag 2048 and timer decide whether buffs apply.
                    attDamge = logicAttackBuff(CGame.curHero, attDamge, injuryType);
                    if (CGame.isInPkScene)
                    {
                        attDamge >>= 2;
                    }
                    beAttacker.changeHP((short) -attDamge);

                    if (beAttacker.property[0] <= 0)
                    {
                        beAttacker.setState((short) 8);
                    }
                    else
                    {
                        if(beAttacker.timerNoHurtState == 0)
                        {
                            beAttacker.hurtID = (byte) getAttackFrameHurtID();
                            beAttacker.setDirection(beAttacker.getDirFaceWith(this));
                            beAttacker.setState((short) 6);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Screen effects for an animation keyframe value: pause, flash and the second shake fire at
     * once; the other shake and flash values fire only when isImpact is true.
     */
    public static final void playKeyFrameScreenEffect(byte keyFrameEffect, boolean isImpact)
    {
        switch (keyFrameEffect)
        {
            case KFV_PAUSE:
                CGame.allPause = true;
                CGame.addScreenEffect((byte) 1, (short) 1, (short) 5);
                break;
            case KFV_FLASH_1:
                CGame.addScreenEffect((byte) 1, (short) 1, (short) 2);
                break;
            case KFV_SHAKE_1:
                // KFV_SHAKE_1 shakes only on impact, while KFV_SHAKE_2 shakes unconditionally.
                if (isImpact)
                    CGame.addScreenEffect((byte) 0, (short) 5, (short) 2);
                break;
            case KFV_SHAKE_2:
                CGame.addScreenEffect((byte) 0, (short) 5, (short) 2);
                break;
            case KFV_SHAKE_FLASH:
                if (isImpact)
                {
                    CGame.addScreenEffect((byte) 0, (short) 5, (short) 2);
                    CGame.addScreenEffect((byte) 1, (short) 1, (short) 2);
                }
                break;
            case KFV_ATT_SHAKE:
                if (isImpact)
                    CGame.addScreenEffect((byte) 1, (short) 1, (short) 2);
                break;
            case KFV_ATT_SHAKE_FLASH:
                if (isImpact)
                {
                    CGame.addScreenEffect((byte) 1, (short) 1, (short) 2);
                    CGame.addScreenEffect((byte) 0, (short) 5, (short) 2);
                }
                break;
        }
    }

    /**
     * True when the point lies strictly beyond this object in dir, using the axis tryMoveAStep
     * moves along: for dir 0 with own x 100, x 80 is true and x 100 is false; unknown directions
     * give false.
     */
    public final boolean bPosInDir(short dir, short pos_x, short pos_y)
    {
        boolean inDir = true;
        switch (dir)
        {
            case 0:
                if (baseInfo[8] <= pos_x)
                    inDir = false;
                break;
            case 1:
                if (baseInfo[8] >= pos_x)
                    inDir = false;
                break;
            case 2:
                if (baseInfo[9] <= pos_y)
                    inDir = false;
                break;
            case 3:
                if (baseInfo[9] >= pos_y)
                    inDir = false;
                break;
            default:
                inDir = false;
        }
        return inDir;
    }

    public final boolean bObjInDir(XObject obj, short dir)
    {
        return bPosInDir(dir, obj.baseInfo[8], obj.baseInfo[9]);
    }

    /** 先向redir偏移若干格，再检查dir方向是否可通行，返回偏移格数 */
    public final byte getCorrectPath(short dir, short redir)
    {
        // For i = 1 and 2, shifts i cells toward redir and returns i as soon as the cell one step
        // further in dir is free; a blocked sideways cell ends the search with NO_PATH.
        byte i;
        for (i = 1; i <= CORRECT_MOVE_STEP_NUM; i++)
        {
            dstX = baseInfo[8];
            dstY = baseInfo[9];
            // The sideways step reuses tryMoveAStep, so a shift that would leave the map is
            // skipped and the check runs from the unshifted position.
            tryMoveAStep(redir, (short) (Map.curMap.cellWidth * i));
            if (Map.isCollision(dstX, dstY) != 0)
            {
                return NO_PATH;
            }
            tryMoveAStep(dir, (short) Map.curMap.cellWidth);
            if (Map.isCollision(dstX, dstY) == 0)
            {
                return i;
            }
        }
        return NO_PATH;
    }

    /** 返回dir方向上遇到障碍前的格数 */
    public final byte getCorrectPath(short dir)
    {
        // Returns the first distance, in cells, whose cell in dir is blocked: with a wall 3 cells
        // away the result is 3; no wall within 6 cells gives 6.
        byte i;
        for (i = 1; i <= PATH_MAX_STEP_NUM; i++)
        {
            dstX = baseInfo[8];
            dstY = baseInfo[9];
            // Each pass reloads dstX/dstY above, so cell i is measured from the object's own
            // position rather than from the previous probe.
            tryMoveAStep(dir, (short) (Map.curMap.cellWidth * i));
            if (Map.isCollision(dstX, dstY) != 0)
            {
                return i;
            }
        }
        return PATH_MAX_STEP_NUM;
    }

    /**
     * Both overloads reduce to the four-way direction from this object toward the target point.
     */
    public final short getDirFaceWith(short pos_x, short pos_y)
    {
        int dx = pos_x - baseInfo[8];
        int dy = pos_y - baseInfo[9];

        return getDirectionTo(dx, dy);
    }

    public final short getDirFaceWith(XObject obj)
    {
        int dx = obj.baseInfo[8] - baseInfo[8];
        int dy = obj.baseInfo[9] - baseInfo[9];

        return getDirectionTo(dx, dy);
    }

    /**
     * Angles 32..96 map to 3, 97..160 to 0, 161..223 to 2, and everything else to 1, so for
     * example 100 gives 0 and 240 gives 1.
     */
    public final static short getDirectionTo(int dx, int dy)
    {
        int angle = Tools.arcTan(dx, dy);
        return (short) (32 <= angle && angle <= 96 ? 3 : 96 < angle && angle <= 160 ? 0
                : (160 < angle && angle < 224 ? 2 : 1));
    }

    /**
     * Pairs 0 with 1 and 2 with 3; any other value gives -1.
     */
    public final static byte geOppositeDir(int direction)
    {
        int newDir = -1;
        switch (direction)
        {
            case 3:
                newDir = 2;
                break;
            case 0:
                newDir = 1;
                break;
            case 1:
                newDir = 0;
                break;
            case 2:
                newDir = 3;
                break;
        }
        return (byte) newDir;
    }
    
    public final byte getBackDirection()
    {
        return geOppositeDir(baseInfo[15]);
    }
    
    /** 对面的左方向 */
    public final byte getLeftDirection()
    {
        // Maps 1 to 2, 3 to 1, 0 to 3 and 2 to 0; getRightDirection is its exact inverse. An
        // unknown facing gives -1.
        int newDir = -1;
        switch (baseInfo[15])
        {
            case 1:
                newDir = 2;
                break;
            case 3:
                newDir = 1;
                break;
            case 0:
                newDir = 3;
                break;
            case 2:
                newDir = 0;
                break;
        }
        return (byte) newDir;
    }
    
    /** 对面的右方向 */
    public final byte getRightDirection()
    {
        int newDir = -1;
        switch (baseInfo[15])
        {
            case 3:
                newDir = 0;
                break;
            case 2:
                newDir = 1;
                break;
            case 0:
                newDir = 2;
                break;
            case 1:
                newDir = 3;
                break;
        }
        return (byte) newDir;
    }
    
    /**
     * Same values as DIRECTION_ANGLE for 0..3, but any other direction, including 1, gives 0
     * instead of failing.
     */
    public final static short getDirectionAngle(int direction)
    {
        int startAngle = 0;
        switch (direction)
        {
            case 0:
                startAngle = 128;
                break;
            case 3:
                startAngle = 64;
                break;
            case 2:
                startAngle = 192;
                break;
        }
        return (short) startAngle;
    }

    /**
     * Box type 2 of the current frame at the current position, in map coordinates.
     */
    public final short[] getAttackBox()
    {
        return getAttackBox(baseInfo[6], baseInfo[7],
                asc[0], baseInfo[8],
                baseInfo[9]);
    }

    public final short[] getAttackBox(short animID, short actionID, short sequenceIndex, short x, short y)
    {
        Animation anim = Animation.animations[animID];
        anim.getBoxesInfo((byte) 2, actionID, sequenceIndex, tempBox);

        // Facing 1 mirrors the box around the origin: left -5 and right 20 become left -20 and
        // right 5.
        if (baseInfo[15] == 1)
        {
            short temp = (short) -tempBox[0];
            tempBox[0] = (short) -tempBox[2];
            tempBox[2] = temp;
        }

        // The offsets become map coordinates around (x, y), written into the shared tempBox.
        Tools.translate2MapCoordinate(tempBox, x, y);
        return tempBox;
    }

    public final short[] getCollisionArea()
    {
        return getCollisionBlock(baseInfo[8], baseInfo[9]);
    }

    /**
     * Box type 1 of the current frame at (x, y), without mirroring for facing; null when the
     * object has no animation.
     */
    public final short[] getCollisionBlock(short x, short y)
    {
        if (baseInfo[6] < 0)
        {
            return null;
        }

        Animation animation = Animation.animations[baseInfo[6]];
        animation.getBoxesInfo((byte) 1, baseInfo[7],
                asc[0], tempBox);

        Tools.translate2MapCoordinate(tempBox, x, y);

        return tempBox;
    }

    /**
     * True only on the first delay tick of an attack frame, so attack frame logic fires once per
     * frame rather than once per tick.
     */
    public final boolean isKeyFrame()
    {
        boolean isAF = Animation.animations[baseInfo[6]].isAttackFrame(
                baseInfo[7], asc[0]);
        return asc[1] == 0 && isAF;
    }
    
    public final int getAttackFrameReserveID()
    {
        return Animation.animations[baseInfo[6]].getAttackFrameReserve(
                baseInfo[7], asc[0]);
    }

    public final int getAttackFrameHurtID()
    {
        int id = Animation.animations[baseInfo[6]].getAttackFrameHurtID(
                baseInfo[7], asc[0]);
        return id;
    }

    /**
     * Skipping is done by pushing the delay counter forward; negative skip values are ignored.
     */
    public final void skipCurFrameDelay()
    {
        int tempNum = Animation.animations[baseInfo[6]].getAttackFrameSkipNum(
                baseInfo[7], asc[0]);
        asc[1] += tempNum > 0 ? tempNum : 0;
    }

    public final int getAttackFrameMoveDistance()
    {
        int dis = Animation.animations[baseInfo[6]].getAttackFrameMoveDistance(
                baseInfo[7], asc[0]);
        return dis;
    }

    public final int getAttackFrameSkipNum()
    {
        int num = Animation.animations[baseInfo[6]].getAttackFrameSkipNum(
                baseInfo[7], asc[0]);
        return num;
    }

    /** 0:非攻击帧, 1:攻击帧, 2:生成粒子 */
    public final byte isAttackFrame()
    {
        // The frame's hurt id doubles as a particle id; ids of 3 or more spawn a particle instead
        // of being a plain attack frame.
        byte attackFrame = 1;
        byte particleID = (byte) getAttackFrameHurtID();

        byte particle_time = (byte) Animation.animations[baseInfo[6]]
                .getAttackFrameSkipNum(baseInfo[7], asc[0]);
        // A skip count above 6 adds its excess: hurt id 1 with skip 9 becomes 4, spawning particle
        // 1.
        if (particle_time > 6)
            particleID += particle_time - 6;

        if (particleID >= 3)
        {
            attackFrame = 2;
            // A hero with CGame.curHero in state 10 passes the current skill to the particle;
            // everyone else passes null.
            if (this instanceof XHero && CGame.curHero.baseInfo[3] == 10)
                XParticle.creatParticle(
                        (short) (byte) (particleID - 3), this, CGame.curHero.curSkill);
            else
                XParticle.creatParticle((short) (byte) (particleID - 3), this, null);
        }
        else if (asc[1] != 0 || getAttackFrameReserveID() == 0)
        {
            // Not a hit when the frame is between delay ticks or has reserve id 0.
            attackFrame = 0;
        }

        return attackFrame;
    }

    /**
     * Borrows the speed slot property[14] to carry the frame's move distance through
     * moveAStepTowards and restores it after, so the attack step gets the same collision checks as
     * walking.
     */
    public final void moveAttackDistance()
    {
        short moveDistance = (short) getAttackFrameMoveDistance();
        if (moveDistance != 0)
        {
            short oldMSP = property[14]; //移动速度属性
            property[14] = moveDistance;
            moveAStepTowards(baseInfo[15]);
            property[14] = oldMSP;
        }
    }
    
    public final void moveAttackDistance_back()
    {
        short moveDistance = (short) getAttackFrameMoveDistance();
        if (moveDistance != 0)
        {
            short oldMSP = property[14]; //移动速度属性
            // A negated distance makes tryMoveAStep step backward while the facing stays
            // unchanged.
            property[14] = (short) -moveDistance;
            short moveDir = baseInfo[15];
            moveAStepTowards(moveDir); 
            property[14] = oldMSP;
        }
    }

    /**
     * Pushes the object on key frames only: forward along its facing when inFacein, backward
     * otherwise; objects with instant flag 1<<5 are never pushed.
     */
    public final void moveHurtDistance(boolean inFacein)
    {
        if (checkInstantFlag(1 << 5))
            return;
        short moveDistance = (short) getAttackFrameMoveDistance();
        if (isKeyFrame() && moveDistance != 0)
        {
            short oldMSP = property[14];
            property[14] = moveDistance;
            moveAStepTowards(inFacein ? baseInfo[15] : geOppositeDir(baseInfo[15]));
            property[14] = oldMSP;
        }

    }
    
    /**
     * Starts state 4 toward the target with a fresh blocked counter; scripted moves also set flag
     * 256 and instant flag 1 and count in autoMoveNumInScript, all of which autoMove undoes on
     * arrival.
     */
    public final void setAutoMove(short targetX, short targetY, short targetDir, boolean inScript)
    {
        autoMoveEndX = targetX;
        autoMoveEndY = targetY;
        autoEndMoveDir = targetDir;
        autoMoveDirChangeCounter = 0;

        setState((short) 4);
        if (inScript)
        {
            setFlag(256);
            setInstantFlag(1);
            autoMoveNumInScript++;
        }
    }

    public final void autoMove()
    {
        // X is closed first, then y; an object already at the target keeps the default of 1.
        byte dir = 1;
                
        if (baseInfo[8] < autoMoveEndX)
        {
            dir = 1;
        }
        else if (baseInfo[8] > autoMoveEndX)
        {
            dir = 0;
        }
        else if (baseInfo[9] < autoMoveEndY)
        {
            dir = 3;
        }
        else if (baseInfo[9] > autoMoveEndY)
        {
            dir = 2;
        }
        
        // setDirection is called only on a change because it calls setAction.
        if (dir != baseInfo[15])
        {
            setDirection(dir);
        }

        // One step per tick toward the target along the current facing.
        autoMoveAStepTowards(baseInfo[15]);

        // 被阻挡4次或已到达目标附近则结束自动移动
        if (autoMoveDirChangeCounter == 4
                || autoMoveEndX - 8 < baseInfo[8] && baseInfo[8] <= autoMoveEndX + 8
                && baseInfo[9] > autoMoveEndY - 8 && baseInfo[9] < autoMoveEndY + 8)
        {
            // Ends after four blocked steps, or inside the target window: x in (endX-8, endX+8]
            // and y strictly within 8; the object then idles and takes the requested final facing.
            setState((short) 0);
            setDirection(autoEndMoveDir);
            if (checkFlag(256))
            {
                clearFlag(256);
                clearInstantFlag(1);
                autoMoveNumInScript--;
            }
        }
    }

    /**
     * Moves one speed step toward the target without passing it, and counts the step as blocked
     * when the cell is solid.
     */
    public final void autoMoveAStepTowards(short direction)
    {
        short x = baseInfo[8];
        dstX = x;
        short y = baseInfo[9];
        dstY = y;

        // 临时清除自身所在格的障碍数据
        byte temBlockData = Map.getLayerData((byte) 1, x, y);
        // The object's own cell in layer 1 is set to -1 for the test and put back at the end.
        Map.setLayerData((byte) 1, x, y, (byte) -1);

        tryMoveAStep(direction, property[14]);

        // 避免超出目标点
        switch (direction)
        {
            // Clamped to the target: x 100, target 105 and speed 8 give 108, reduced to 105.
            case 0:
                if (dstX < autoMoveEndX)
                {
                    dstX = autoMoveEndX;
                }
                break;
            case 1:
                if (dstX > autoMoveEndX)
                {
                    dstX = autoMoveEndX;
                }
                break;
            case 2:
                if (dstY < autoMoveEndY)
                {
                    dstY = autoMoveEndY;
                }
                break;
            case 3:
                if (dstY > autoMoveEndY)
                {
                    dstY = autoMoveEndY;
                }
                break;
        }

        // A blocked step leaves the position unchanged and raises the counter that autoMove stops
        // at when it reaches 4.
        if (Map.isCollision(dstX, dstY) != 0)
        {
            autoMoveDirChangeCounter++;
            dstX = baseInfo[8];
            dstY = baseInfo[9];
        }
        else
        {
            baseInfo[8] = dstX;
            baseInfo[9] = dstY;
        }

        Map.setLayerData((byte) 1, x, y, temBlockData);
    }

    /** 依据给定角度，得到攻击起始角 */
    public int getStartAngle(int angle)
    {
        // Start and end angles span the arc centred on the facing, wrapping on a 256 circle:
        // facing 1 (0) with width 64 gives start 224 and end 32.
        int dir_angle = getDirAngle(baseInfo[15]);
        int start_angle = dir_angle - angle / 2;
        if (start_angle < 0)
            start_angle = 256 - Math.abs(start_angle);
        return start_angle;
    }

    /** 依据给定角度，得到攻击结束角 */
    public int getEndAngle(int angle)
    {
        // Facing 2 (192) with width 160 gives end 272, wrapped to 16.
        int dir_angle = getDirAngle(baseInfo[15]);
        int end_angle = dir_angle + angle / 2;
        if (end_angle >= 256)
            end_angle %= 256;
        return end_angle;
    }

    /**
     * dir must be 0..3 or the table lookup throws.
     */
    public int getDirAngle(int dir)
    {
        return DIRECTION_ANGLE[dir];
    }

    /** 获取action总偏移量 */
    public static int getActionMoveDistance(int anim_id, int action_id)
    {
        int dis = 0;
        Animation anim = Animation.animations[anim_id];
        int len = anim.actionSequenceCounts[action_id];
        for (int i = 0; i < len; i++)
        {
            // Each sequence entry takes two slots; bits 10-14 of the first slot give its delay, so
            // a frame moving 4 pixels for 3 ticks adds 12.
            int delay = (anim.sequenceDatas[anim.actionSequenceOffset[action_id] + (i << 1)] >> 10) & 31;
            dis += anim.getAttackFrameMoveDistance(action_id, i) * delay;
        }
        return dis;
    }

    /**
     * Rebuilds stats from level (property[12]) and growth type (property[13]) while keeping
     * current HP and MP; only the first 12 entries are overwritten.
     */
    public void checkProperty()
    {
        short[] tempPro = getProbyLevel(property[12], property[13]);
        short temp1 = property[0];
        short temp2 = property[2];
        System.arraycopy(tempPro, 0, property, 0, tempPro.length);
        // buffList must not be null here, since recalculatedBuff reads its length.
        recalculatedBuff();
        initSpeed();
        property[0] = temp1;
        property[2] = temp2;

        adjustHPMP();
    }

    public void addOtherPro()
    {
    }

    /** 按等级用三次公式计算属性 */
    public short[] getProbyLevel(short level, short profession)
    {
        // Each of 12 stats is a cubic in level with coefficients scaled by 100; level below 1 or a
        // negative type gives all zeros.
        short pro[] = new short[12];

        if (level - 1 >= 0 && profession >= 0)
        {
            for (int i = 0; i < pro.length; i++)
            {
                int cubicCoef = Data.ROLE_FORMULA_PARAM[profession][i][0];
                int squareCoef = Data.ROLE_FORMULA_PARAM[profession][i][1];
                int linearCoef = Data.ROLE_FORMULA_PARAM[profession][i][2];
                int constant = Data.ROLE_FORMULA_PARAM[profession][i][3];
                // Every term is divided by 100 on its own: coefficients 1, 0, 200, 500 at level 10
                // give 10 + 0 + 20 + 5 = 35.
                pro[i] = (short) ((cubicCoef * level * level * level / 100)
                        + (squareCoef * level * level / 100) + (linearCoef * level / 100) + constant / 100);
            }

            // 溢出时取最大值
            if (pro[1] < 0)
            {
                pro[1] = Short.MAX_VALUE;
            }

            if (pro[11] < 0)
            {
                pro[11] = Short.MAX_VALUE;
            }
        }
        return pro;
    }

    /**
     * Fixed number of slots; addBuff fails once all are used.
     */
    public final void initBuffList(byte size)
    {
        buffList = new Buff[size];
    }

    /**
     * Each buff is destroyed through removeBuff before the list is dropped, and instant flags 64,
     * 32 and 16 are cleared with it; after this addBuff returns -1 until initBuffList is called
     * again.
     */
    public final void clearBuffList()
    {
        if (buffList != null)
        {
            for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
            {
                if (buffList[i] != null)
                {
                    removeBuff(i);
                }
            }
            buffList = null;
            clearInstantFlag(64);
            clearInstantFlag(32);
            clearInstantFlag(16);
        }
    }

    /**
     * Flag 1 requests are ignored here; on success the buff takes the skill's affected properties
     * and the skill's keep time becomes the buff's pro[2].
     */
    public final void addBuffer_skill(byte id, byte lev, short flag, Skill skill)
    {
        if (flag != 1)
        {
            byte index = addBuff(id, lev, flag);
            if (index >= 0 && skill != null)
            {
                buffList[index].eff_skill = skill.getAffectedPro();
                skill.keepTime = buffList[index].pro[2];
            }
        }
    }

    /** 添加buff，返回在buffList中的位置，失败返回-1 */
    public final byte addBuff(byte id, byte lev, short flag)
    {
        // Flag 1 marks nnusual and is refused outright on objects with flag 2048.
        if (flag == 1)
        {
            nnusual = true;
            if (checkFlag(2048))
            {
                return -1;
            }
        }
        if (id == 2048 && checkFlag(2048))
        {
            return -1;
        }
        if (buffList == null)
        {
            return -1;
        }
        // Scanning from the end picks the highest free slot; with flag 1 a buff of the same id
        // replaces the match instead.
        byte temp_insert_pos = -1;
        for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
        {
            if (buffList[i] == null)
            {
                if (temp_insert_pos < 0)
                {
                    temp_insert_pos = i;
                }
            }
            else if (buffList[i].pro[0] == id && flag == 1)
            {
                // The match is passed to removeBuff(id, lev, flag) and its slot is taken for the
                // new buff.
                removeBuff((byte) buffList[i].pro[0], (byte) buffList[i].pro[1], buffList[i].pro[4]);
                temp_insert_pos = i;
                break;
            }
        }
        // No free slot and no replacement: the buff is dropped and an error logged.
        if (temp_insert_pos == -1)
        {
            dDebug.error("buffList\u5df2\u6ee1\uff0cACTOR_ID:" + baseInfo[1]);
            return -1;
        }
        buffList[temp_insert_pos] = ItemMgr.createBuff(id, lev, flag);
        buffList[temp_insert_pos].pos_bufflist = temp_insert_pos;
        buffList[temp_insert_pos].owner = this;
        // An effect animation is played only for a positive STATE_INFO entry, buffs without flag 8
        // and CGame.gameState 3.
        short affId = Data.STATE_INFO[id][0];
        if (affId > 0 && !buffList[temp_insert_pos].checkFlag((short) 8) && CGame.gameState == 3)
        {
            CGame.curEffectAniPlayer.insert(CGame.effectAniID, affId, baseInfo[8], (short) (baseInfo[9] - 10),
                    (short) 4);
        }
        return temp_insert_pos;
    }

    /**
     * Removes only the last-slot buff with this id.
     */
    public final void removeBuffer(short bufferID)
    {
        for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
        {
            if (buffList[i] != null && buffList[i].pro[0] == bufferID)
            {
                removeBuff(i);
                break;
            }
        }
    }

    /**
     * The slot must hold a buff; its position is reset to -1 so the buff no longer points at this
     * list.
     */
    public final void removeBuff(byte idx)
    {
        Buff tb = buffList[idx];
        tb.destory();
        tb.pos_bufflist = -1;
        buffList[idx] = null;
    }

    /**
     * Removes every buff carrying buff flag 1.
     */
    public final void removeDeBuff()
    {
        if (buffList == null)
            return;
        for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
        {
            if (buffList[i] != null && buffList[i].checkFlag((short) 1))
            {
                removeBuff(i);
            }
        }
    }

    /**
     * Removes the last-slot buff with this id that carries flag and whose level does not exceed
     * lev.
     */
    public final void removeBuff(byte id, byte lev, short flag)
    {
        for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
        {
            if (buffList[i] != null && buffList[i].pro[0] == id && buffList[i].checkFlag(flag)
                    && buffList[i].pro[1] <= lev)
            {
                removeBuff(i);
                break;
            }
        }
    }

    /**
     * Clears buff flag 4 on each buff so its effect is applied again after checkProperty rebuilds
     * the stats.
     */
    public void recalculatedBuff()
    {
        for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
        {
            if (buffList[i] != null)
            {
                buffList[i].clearFlag((short) 4);
            }
        }
    }

    public final void logicPermanentBuff()
    {
        if (buffList != null)
        {
            for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
            {
                if (buffList[i] != null)
                {
                    buffList[i].logicPermanentBuff();
                }
            }
        }
    }

    /**
     * Passes damage through every buff from the last slot to the first; nothing changes when the
     * target has flag 2048 or any protection time left.
     */
    public final short logicAttackBuff(XObject beAttacker, short attdamage, byte type)
    {
        if (buffList != null && !beAttacker.checkFlag(2048) && beAttacker.timerNoHurtState <= 0)
        {
            for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
            {
                if (buffList[i] != null)
                {
                    attdamage = buffList[i].logicAttackBuff(beAttacker, attdamage, type);
                }
            }
        }
        return attdamage;
    }

    public final void showBuff(Graphics g)
    {
        if (buffList != null)
        {
            for (byte i = (byte) (buffList.length - 1); i >= 0; i--)
            {
                // Buffs are drawn unless they carry flag 2 without flag 1.
                if (buffList[i] != null && (!buffList[i].checkFlag((short) 2) || buffList[i].checkFlag((short) 1)))
                {
                    buffList[i].paint(g);
                }
            }
        }
    }

    /**
     * Only raises the timer, so a short protection never cuts a longer one.
     */
    public final void setNoHurtStateTimer(short timer)
    {
        if (timerNoHurtState < timer)
        {
            timerNoHurtState = timer;
        }
    }

    /**
     * Writes baseInfo then property; parseSaveInfo must read them in this same order.
     */
    public void getSaveInfo(DataOutputStream dos) throws Exception
    {
        Tools.writeShortArray(dos, baseInfo);
        Tools.writeShortArray(dos, property);
    }

    /**
     * Replaces both arrays with new ones read from the stream.
     */
    public void parseSaveInfo(DataInputStream dis) throws Exception
    {
        baseInfo = Tools.readShortArr(dis);
        property = Tools.readShortArr(dis);
    }

    /**
     * Empties this object's queue and resets the shared head; the arrays are allocated on first
     * use and then reused.
     */
    public final void initTipsInfo()
    {
        curShowLen = 0;
        pTipsStart = 0;
        if (tips_info == null)
        {
            tips_info = new String[MAX_TIPS_LEN];
            tips_counter = new short[MAX_TIPS_LEN];
        }
    }

    /**
     * Appends a tip with a 20-tick lifetime; when all five are live the newest slot is
     * overwritten, for example head 0 and length 5 give slot 4.
     */
    public final void addTipsInfo(byte typeIdx, String str)
    {
        if (tips_info == null)
        {
            initTipsInfo();
        }
        if (curShowLen < MAX_TIPS_LEN)
        {
            curShowLen++;
        }
        // The slot after the last live one in the five-entry ring: head 3 and length 3 give (3 +
        // 2) % 5 = 0.
        int index = (pTipsStart + curShowLen - 1) % MAX_TIPS_LEN;
        tips_info[index] = null;
        tips_info[index] = typeIdx < tipsInfo.length ? tipsInfo[typeIdx] : str;
        tips_counter[index] = DISPLAYTIME_TIPS;
    }

    public final void showTipsInfo(Graphics g, int x, int y)
    {
        if (tips_info == null)
        {
            initTipsInfo();
        }
        for (int i = 0; i < curShowLen; i++)
        {
            int index = (pTipsStart + i) % MAX_TIPS_LEN;
            // 保持文字在屏幕内
            if (tips_info[index] != null && tips_info[index].length() * 6 + x >= 400)
            {
                // Text is assumed 6 pixels per character: a 10-character tip at x 380 moves to 340
                // so it ends by 400.
                x = 400 - tips_info[index].length() * 6;
            }
            else if (tips_info[index] != null && x - tips_info[index].length() * 6 <= 0)
            {
                x = tips_info[index].length() * 6;
            }
            // Each draw uses up one tick; older entries sit 12 pixels higher than newer ones, and
            // every tip rises 2 pixels per tick.
            if (tips_counter[index] > 0 && tips_info[index] != null)
            {
                tips_counter[index]--;
                FontDrawer.drawDualString(g, tips_info[index], x,
                        y - 80 + tips_counter[index] * 2 - (curShowLen - i) * 12, 17, 5382943, 14005645);
            }
        }
        // 最早的一条显示结束后移出队列
        if (tips_counter[pTipsStart] == 0 && tips_info[pTipsStart] != null)
        {
            tips_info[pTipsStart] = null;
            // Only the head is retired per call, so several expired tips take several calls to
            // leave.
            curShowLen = (byte) (curShowLen - 1 < 0 ? 0 : curShowLen - 1);
            pTipsStart = (byte) ((pTipsStart + 1) % MAX_TIPS_LEN);
        }
    }

    /** 将坐标限制在地图内并避开镜头边缘 */
    public void adjustXY(short x, short y)
    {
        // Out-of-map coordinates are pulled half a cell inside the map edge.
        if (x < 0)
        {
            x = (short) (Map.getCellWidth() >> 1);
        }
        if (x > Map.getMapWidth())
        {
            x = (short) (Map.getMapWidth() - (Map.getCellWidth() >> 1));
        }
        if (y < 0)
        {
            y = (short) (Map.getCellHeight() >> 1);
        }
        if (y > Map.getMapHeight())
        {
            y = (short) (Map.getMapHeight() - (Map.getCellHeight() >> 1));
        }
        int cw = Map.getCellWidth();
        int ch = Map.getCellHeight();
        // With cameraX 200 and cell width 16, an x in (168, 200] moves to 208, half a cell inside
        // the left of the view; the right band uses the cell height and cameraX + 400.
        if (x <= CGame.cameraX && x > CGame.cameraX - (cw << 1))
        {
            x = (short) (CGame.cameraX + (cw >> 1));
        }
        else if (x >= CGame.cameraX + 400 && x < CGame.cameraX + 400 + (ch << 1))
        {
            x = (short) (CGame.cameraX + 400 - (ch >> 1));
        }
        setXY(x, y);
    }

    /**
     * Caps at the maximum but, unlike changeHP, does not floor at 0 for negative amounts.
     */
    public void addHp(short num)
    {
        property[0] += num;
        if (property[0] > property[1])
        {
            property[0] = property[1];
        }
    }

    public void levUp(short levNum)
    {
    }
}
