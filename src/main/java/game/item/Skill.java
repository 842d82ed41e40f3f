/*
 * Models one learnable skill: the pro array holds its type, ID, level, experience, state and
 * cooldown timer, and every cost, cooldown, duration and effect value is read from the static Data
 * tables by pro[PRO_ID] and scaled by the level. useSkill (hero or pet) checks MP and cooldown,
 * pays the cost and starts the timers. It then adds a timed property bonus through changHeroPro,
 * which records the amounts in changePro so they can be subtracted later, and applies buff pairs
 * through skillTo. levelUP spends the current hero's skill points after checkCon passes; for
 * detail type 2 it also grants permanent properties and buffs, tracked through buffIndex.
 */
package game.item;

import game.CGame;
import game.INFO;
import game.object.XHero;
import game.object.XObject;
import game.object.XPet;

public class Skill {
    
    /**
     * Set from getSkillInfo(IDX_KEEPTIME) when the skill is used; zero means no timed property
     * bonus is added, and the charged release of skills 36 and 57 resets it to 0.
     */
    public int keepTime = 0;
    
    /**
     * Key binding of the skill; -1 means unbound, and setShortKey sets all three fields together.
     */
    public int shortKey = -1;
    public byte shortPage = -1;
    public byte shortPos = -1;
    
    public short[] pro = null;
    /**
     * Two rows: row 0 for an XHero target and row 1 for any other object; each row holds the exact
     * amount changHeroPro added per property index, so removal subtracts the same values.
     */
    public short[][] changePro = null;
    public final static byte PRO_TYPE = 0;
    public final static byte PRO_ID = 1;
    public final static byte PRO_LEV = 2;
    public final static byte PRO_EXP = 3;
    public final static byte PR_SKILL_STATE = 4;
    public final static byte PRO_CD_TIMER = 5;
    public final static byte PRO_LEN = 7;
    
    /**
     * Selectors passed to getSkillInfo, not table columns.
     */
    public final static byte IDX_MP = 0;
    public final static byte IDX_SP = 1;
    public final static byte IDX_DR = 2;
    public final static byte IDX_EXP = 3;
    public final static byte IDX_CD = 4;
    public final static byte IDX_LVUPPOINT = 5;
    public final static byte IDX_MAXLV = 6;
    public final static byte IDX_KEEPTIME = 7;
    
    /**
     * Table columns read by getSkillInfo: MP1 is a column of SKILL_INFO, while the DR and EXP
     * columns index the SKILL_AFFECTED_PROPERTY row of the skill.
     */
    public final static byte DATA_IDX_MP2 = 8;
    public final static byte DATA_IDX_MP1 = 9;
    public final static byte DATA_IDX_SP2 = 9;
    public final static byte DATA_IDX_SP1 = 5;
    public final static byte DATA_IDX_DR2 = 10;
    public final static byte DATA_IDX_DR1 = 6;
    public final static byte DATA_IDX_EXP2 = 11;
    public final static byte DATA_IDX_EXP1 = 7;
    
    public final static byte SKILL_MAX_LEV = 12;
    
    /**
     * Values of SKILL_INFO column 3 as returned by get_target; useSkill(XPet) acts only on
     * TARGET_MYTEAM_SINGLE and TARGET_MYTEAM.
     */
    public final static byte TARGET_MYTEAM_SINGLE = 0;
    public final static byte TARGET_MYTEAM = 1;
    public final static byte TARGET_ENEMY_SINGLE = 2;
    public final static byte TARGET_ENEMY = 3;
    public final static byte TARGET_MYSELF = 4;
    public final static byte TARGET_MYSELF_HPO_SINGLE = 5;
    public final static byte TARGET_MYSELF_HPO = 6;
    
    public String[] lvUPInfo = INFO.lvUPInfo;
    /**
     * Result codes of levelUP; the final branch of its else-if chain covers the remaining case, so
     * one of these four is returned.
     */
    public final byte LVUPRES_LACKCON = 0;
    public final byte LVUPRES_MAX = 1;
    public final byte LVUPRES_SUC = 2;
    public final byte LVUPRES_FAIL = 3;
    
    /**
     * One slot per (buff, sign) pair of SKILL_AFFECTED_STATE, holding the hero buff slot returned
     * by addBuff; -1 means no buff placed yet, and levelUP creates the array on first use.
     */
    public byte[] buffIndex = null;
    
    final String[] skillTips = INFO.skillTips;
    /**
     * Position i pairs with skillTips[i]; position 4 (ID 63) also triggers doAddHp in
     * addSkillTips.
     */
    final byte[] needTipsSkillID = new byte[] { 37, 44, 49, 58, 63, 64, 65, 66, 67, 68, 69 };
    
    /**
     * Adds (add true) or removes this skill's property bonus on obj. Each add allocates a fresh
     * changePro row for obj only, so the other row is kept.
     */
    public void changHeroPro(boolean add, XObject obj) {
        byte pos;
        if (obj instanceof XHero) {
            pos = 0;
        } else {
            pos = 1;
        }
        short[] tempPros = getAffectedPro();
        if (add) {
            if (changePro == null) {
                changePro = new short[2][];
            }
            // The new row starts zeroed, so properties the skill does not touch subtract nothing
            // on removal.
            changePro[pos] = new short[obj.property.length];
        }
        // Skill 37 also raises property 14 by twice its level (pro[2] is PRO_LEV), so level 3 adds
        // 6.
        if (pro[PRO_ID] == 37) {
            if (add) {
                changePro[pos][14] = (short) (pro[2] * 2);
                obj.property[14] += changePro[pos][14];
            } else {
                // Removing when no bonus row was stored returns before any property is changed.
                if (changePro == null || changePro[pos] == null || changePro[pos].length == 0) {
                    return;
                }
                obj.property[14] -= changePro[pos][14];
            }
        }
        for (int i = tempPros.length - 1; i >= 0; i--) {
            if (tempPros[i] == 0) {
                continue;
            }
            if (add) {
                // Base plus a fifth of the base per level above 1, with integer division: base 10
                // at level 3 gives 10 + 2*2 = 14, while a base below 5 never grows.
                changePro[pos][i] = (short) (tempPros[i] + tempPros[i] / 5 * (pro[PRO_LEV] - 1));
                obj.property[i] += changePro[pos][i];
            } else {
                if (changePro == null || changePro[pos] == null || changePro[pos].length == 0) {
                    return;
                }
                obj.property[i] -= changePro[pos][i];
            }
        }
    } // end changHeroPro
    
    /**
     * ID of the last buff applied by skillTo or levelUP.
     */
    public short bufferID = -1;
    
    /**
     * Returns -1 on refusal (tip 2 on cooldown, tip 0 lacking MP, tip 1 when skill 36/57 is not
     * ready), 10 for the charged release of 36/57, 9 for their activation, otherwise
     * pro[PR_SKILL_STATE].
     */
    public short useSkill(XHero hero) {
        // Skills 36 and 57 skip this check here and test their cooldown inside their own case.
        if (pro[PRO_CD_TIMER] > 0 && pro[PRO_ID] != 36 && pro[PRO_ID] != 57) {
            hero.addTipsInfo((byte) 2, null);
            return -1;
        }
        short dif;
        // While instant flag 8 is set the cost is zero, so the MP check always passes.
        if (hero.checkInstantFlag(8)) {
            dif = 0;
        } else {
            dif = getSkillInfo(IDX_MP);
        }
        if (hero.property[2] < dif) {
            hero.addTipsInfo((byte) 0, null);
            return -1;
        }
        // Ordinary skills pay MP and start cooldown and keep time before their effect; 36 and 57
        // do this only inside their branch.
        if (pro[PRO_ID] != 36 && pro[PRO_ID] != 57) {
            hero.changeMP((short) (-dif));
            pro[PRO_CD_TIMER] = getSkillInfo(IDX_CD);
            keepTime = getSkillInfo(IDX_KEEPTIME);
            if (keepTime > 0) {
                changHeroPro(true, hero);
            }
        }
        switch (pro[PRO_ID]) {
            case 0:
                // Heals by a percentage of property 1: property 200 with a DR value of 30 heals
                // 60.
                hero.changeHP((short) (hero.property[1] * getSkillInfo(IDX_DR) / 100));
                break;
            case 1:
                hero.changeMP((short) (hero.property[3] * getSkillInfo(IDX_DR) / 100));
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                hero.curModulus[2] = getSkillInfo(IDX_DR);
                break;
            case 36:
            case 57:
                if (pro[PRO_CD_TIMER] > 0) {
                    hero.addTipsInfo((byte) 2, null);
                    return -1;
                }
                // Release: the modulus is scaled by property 23 over property 24, e.g. DR 50 with
                // 30 of 60 gives -25; property 23 then moves into att_addition and is cleared
                // along with the flag.
                if (hero.checkInstantFlag(8)) {
                    skillTo(hero);
                    addSkillTips(hero);
                    hero.curModulus[2] = (short) (-(getSkillInfo(IDX_DR) * hero.property[23] / hero.property[24]));
                    hero.att_addition = hero.property[23];
                    hero.property[23] = 0;
                    hero.clearInstantFlag(8);
                    hero.changeMP((short) (-dif));
                    pro[PRO_CD_TIMER] = getSkillInfo(IDX_CD);
                    keepTime = 0;
                    return 10;
                }
                // Activation requires property 23 to equal property 24; it plays the effect from
                // SKILL_INFO column 4 and applies the bonus and buffs, but charges no MP and
                // starts no cooldown.
                if (hero.property[23] == hero.property[24]) {
                    if (Data.SKILL_INFO[pro[PRO_ID]][4] > 0) {
                        CGame.curEffectAniPlayer.insert(CGame.effectAniID, Data.SKILL_INFO[pro[PRO_ID]][4], hero.baseInfo[8], hero.baseInfo[9],
                                (short) 4);
                    }
                    keepTime = getSkillInfo(IDX_KEEPTIME);
                    if (keepTime > 0) {
                        changHeroPro(true, hero);
                    }
                    skillTo(hero);
                    addSkillTips(hero);
                    return 9;
                } else {
                    hero.addTipsInfo((byte) 1, null);
                    return -1;
                }
            default:
                break;
        }
        // Type 1 skills put their state buffs on the hero here; other types rely only on the bonus
        // and case effects above.
        if (pro[PRO_TYPE] == 1) {
            skillTo(hero);
            addSkillTips(hero);
        }
        // Column 5 is the cast effect; for team-wide skills it also plays on the pet when the
        // second role is shown.
        if (Data.SKILL_INFO[pro[PRO_ID]][5] > 0) {
            byte target = get_target();
            CGame.curEffectAniPlayer.insert(CGame.effectAniID, Data.SKILL_INFO[pro[PRO_ID]][5], hero.baseInfo[8], hero.baseInfo[9],
                    (short) 4);
            if (target == TARGET_MYTEAM && CGame.showSecondRole) {
                CGame.curEffectAniPlayer.insert(CGame.effectAniID, Data.SKILL_INFO[pro[PRO_ID]][5], hero.curPet.baseInfo[8], hero.curPet.baseInfo[9],
                        (short) 4);
            }
        }
        return pro[PR_SKILL_STATE];
    }
    
    /**
     * Returns true when the MP cost could be paid; no cooldown is checked here.
     */
    public boolean useSkill(XPet pet) {
        boolean ret = false;
        short dif;
        if (pet.checkInstantFlag(8)) {
            dif = 0;
        } else {
            dif = getSkillInfo(IDX_MP);
        }
        if (pet.property[2] < dif) {
            // The low-MP tip is shown once, on the current hero's pet, and then suppressed by
            // clearing showTipsFirst.
            if (pet.showTipsFirst) {
                CGame.curHero.curPet.addTipsInfo((byte) 0, null);
            }
            pet.showTipsFirst = false;
        } else {
            // Cooldown, keep time and MP are charged before the target test, so a target other
            // than the two team values pays the cost without applying buffs or bonus.
            pro[PRO_CD_TIMER] = getSkillInfo(IDX_CD);
            keepTime = getSkillInfo(IDX_KEEPTIME);
            pet.changeMP((short) (-dif));
            byte target = get_target();
            if (target == TARGET_MYTEAM_SINGLE) {
                skillTo(pet);
                addSkillTips(pet);
                if (keepTime > 0) {
                    changHeroPro(true, pet);
                }
            } else if (target == TARGET_MYTEAM) {
                skillTo(pet);
                skillTo(CGame.curHero);
                addSkillTips(CGame.curHero);
                addSkillTips(pet);
                if (keepTime > 0) {
                    changHeroPro(true, pet);
                    changHeroPro(true, CGame.curHero);
                }
            }
            if (Data.SKILL_INFO[pro[PRO_ID]][5] > 0) {
                CGame.curEffectAniPlayer.insert(CGame.effectAniID, Data.SKILL_INFO[pro[PRO_ID]][5], pet.baseInfo[8], pet.baseInfo[9],
                        (short) 4);
                if (target == TARGET_MYTEAM) {
                    CGame.curEffectAniPlayer.insert(CGame.effectAniID, Data.SKILL_INFO[pro[PRO_ID]][5], CGame.curHero.baseInfo[8], CGame.curHero.baseInfo[9],
                            (short) 4);
                }
            }
            ret = true;
        }
        return ret;
    }
    
    public short getSkillInfo(byte index) {
        short dif;
        // Defaults to the affected-property row, which the DR and EXP cases read; the other cases
        // read SKILL_INFO.
        short[] temp = Data.SKILL_AFFECTED_PROPERTY[pro[PRO_ID]];
        switch (index) {
            case IDX_MP:
                temp = Data.SKILL_INFO[pro[PRO_ID]];
                // Cost grows by a fifth of the base per level: base 10 at level 3 gives 10 + 30/5
                // = 16.
                dif = (short) (temp[DATA_IDX_MP1] + temp[DATA_IDX_MP1] * pro[PRO_LEV] / 5);
                break;
            case IDX_SP:
                dif = 1000;
                break;
            case IDX_DR:
                // Fixed 20 added: column 10 of 5 and column 6 of 2 at level 3 give 5 + 6 + 20 =
                // 31.
                dif = (short) (temp[DATA_IDX_DR2] + temp[DATA_IDX_DR1] * pro[PRO_LEV] + 20);
                break;
            case IDX_EXP:
                dif = (short) (temp[DATA_IDX_EXP2] + temp[DATA_IDX_EXP1] * pro[PRO_LEV]);
                break;
            case IDX_CD:
                // Scales the table value by 1000 / FPS_RATE: a value of 2 with FPS_RATE 100 gives
                // 20.
                dif = (short) (Data.SKILL_INFO[pro[PRO_ID]][8] * 1000 / CGame.FPS_RATE);
                break;
            case IDX_LVUPPOINT:
                dif = Data.SKILL_INFO[pro[PRO_ID]][11];
                break;
            case IDX_MAXLV:
                dif = Data.SKILL_INFO[pro[PRO_ID]][10];
                break;
            case IDX_KEEPTIME:
                dif = (short) (Data.SKILL_INFO[pro[PRO_ID]][7] * 1000 / CGame.FPS_RATE);
                break;
            default:
                // Any selector not listed yields -1.
                dif = -1;
                break;
        }
        return dif;
    }
    
    /**
     * Returns false without changing any state.
     */
    public boolean addExp(byte exp) {
        return false;
    }
    
    /**
     * index is this skill's position in the class skill table, passed on to checkCon and
     * getNeedLV; the checks run in order: conditions, level cap, then points.
     */
    public byte levelUP(byte index) {
        byte ret = -1;
        
        short point = getSkillInfo(IDX_LVUPPOINT);
        short maxLev = getSkillInfo(IDX_MAXLV);
        
        if (!checkCon(index)) {
            ret = LVUPRES_LACKCON;
        } else if (pro[PRO_LEV] >= maxLev) {
            ret = LVUPRES_MAX;
        } else if (CGame.curHero.skillPoint >= point) {
            pro[PRO_LEV]++;
            CGame.curHero.skillPoint -= point;
            if (getDetailType() == 2) {
                short[] t = getAffectedPro();
                for (int i = t.length - 1; i >= 0; i--) {
                    if (t[i] <= 0) {
                        continue;
                    }
                    // Level 1 adds the full base; each later level adds base/5, so totals match
                    // the changHeroPro formula: base 12 gives +12, then +2 per level.
                    if (pro[PRO_LEV] == 1) {
                        CGame.curHero.property_Forever[i] += t[i] + t[i] / 5 * (pro[PRO_LEV] - 1);
                        CGame.curHero.property[i] += t[i] + t[i] / 5 * (pro[PRO_LEV] - 1);
                    } else {
                        CGame.curHero.property_Forever[i] += t[i] / 5;
                        CGame.curHero.property[i] += t[i] / 5;
                    }
                }
                
                // State data comes in (buff ID, sign) pairs: a negative sign strips matching buffs
                // from the hero, a positive one (re)applies the buff at the new level.
                t = getSkillAffectState();
                for (byte i = 0; i < t.length; i += 2) {
                    if (t[i] <= 0) {
                        continue;
                    }
                    if (t[i + 1] < 0) {
                        for (byte j = (byte) (CGame.curHero.buffList.length - 1); j >= 0; j--) {
                            if (CGame.curHero.buffList[j] != null && CGame.curHero.buffList[j].pro[0] == t[i]) {
                                CGame.curHero.removeBuff(j);
                                CGame.curHero.logicPermanentBuff();
                            }
                        }
                    } else if (t[i + 1] > 0) {
                        if (buffIndex == null) {
                            buffIndex = new byte[t.length >> 1];
                            for (byte j = 0; j < buffIndex.length; j++) {
                                buffIndex[j] = -1;
                            }
                        }
                        // The slot recorded for this pair decides between a first add and
                        // replacing the older, lower-level buff.
                        if (buffIndex[i >> 1] == -1) {
                            buffIndex[i >> 1] = CGame.curHero.addBuff((byte) t[i], (byte) pro[PRO_LEV], (short) 8);
                            bufferID = t[i];
                            CGame.curHero.logicPermanentBuff();
                        } else {
                            if (CGame.curHero.buffList[buffIndex[i >> 1]] != null) {
                                CGame.curHero.removeBuff(buffIndex[i >> 1]);
                                CGame.curHero.logicPermanentBuff();
                            }
                            buffIndex[i >> 1] = CGame.curHero.addBuff((byte) t[i], (byte) pro[PRO_LEV], (short) 8);
                            bufferID = t[i];
                            CGame.curHero.logicPermanentBuff();
                        }
                    }
                }
            }
            ret = LVUPRES_SUC;
        } else if (CGame.curHero.skillPoint < point) {
            ret = LVUPRES_FAIL;
        }
        return ret;
    }
    
    public boolean checkCon(byte index) {
        boolean ret = true;
        boolean affCon = false;
        boolean preCon = false;
        String con = getSkillBriefDesc();
        // The brief description before the first "-" encodes the attribute requirement: an empty
        // prefix means none.
        con = con.substring(0, con.indexOf("-"));
        if (con.equals("")) {
            affCon = true;
        } else {
            // The first digit picks the attribute, the rest is the minimum: "215" requires
            // property 19 >= 15.
            int type = Integer.parseInt(con.substring(0, 1));
            int val = Integer.parseInt(con.substring(1, con.length()));
            if (CGame.curHero.property[17 + type] >= val) {
                affCon = true;
            }
        }
        short needLv = getNeedLV(index);
        if (CGame.curHero.property[12] < needLv) {
            affCon = false;
        }
        // SKILL_INFO column 2 names a prerequisite skill ID, -1 for none; it is met by any skill
        // in the hero's list with that ID at level 1 or more.
        int lastSkill = Data.SKILL_INFO[pro[PRO_ID]][2];
        if (lastSkill != -1) {
            for (int i = CGame.curHero.skill_List.length - 1; i >= 0; i--) {
                if (CGame.curHero.skill_List[i].pro[PRO_ID] == lastSkill && CGame.curHero.skill_List[i].pro[PRO_LEV] >= 1) {
                    preCon = true;
                    break;
                }
            }
        } else {
            preCon = true;
        }
        if (!affCon || !preCon) {
            ret = false;
        }
        return ret;
    }
    
    /**
     * Only IDs in needTipsSkillID show a type 4 tip with their matching text; other skills do
     * nothing here.
     */
    public void addSkillTips(XObject tar) {
        for (byte i = 0; i < needTipsSkillID.length; i++) {
            if (pro[PRO_ID] == needTipsSkillID[i]) {
                tar.addTipsInfo((byte) 4, skillTips[i]);
                if (i == 4) {
                    doAddHp();
                }
                break;
            }
        }
    }
    
    public void doAddHp() {
        // Half of property 6 plus a quarter of it per level above 1: property 100 at level 3 heals
        // 50 + 50 = 100.
        short count = (short) ((CGame.curHero.property[6] >> 1) + (pro[PRO_LEV] - 1) * 25 * CGame.curHero.property[6] / 100);
        CGame.curHero.addHp(count);
        // The pet gets the same amount only if present, shown and able to attack.
        if (CGame.curHero.curPet != null && CGame.showSecondRole && CGame.curHero.curPet.canAttack) {
            CGame.curHero.curPet.addHp(count);
        }
    }
    
    /**
     * Type 1 skips entries with ID <= 0, strips buffs on a negative sign and otherwise adds a
     * skill buff at level << 2 (level 3 gives 12); type 2 adds every pair's buff once the level is
     * above 0; other types do nothing.
     */
    public void skillTo(XObject tarObj) {
        short[] temp = getSkillAffectState();
        byte i;
        if (temp == null || temp.length == 0) {
            return;
        }
        switch (pro[PRO_TYPE]) {
            case 1:
                for (i = 0; i < temp.length; i += 2) {
                    if (temp[i] <= 0) {
                        continue;
                    } else if (temp[i + 1] < 0) {
                        for (byte j = (byte) (tarObj.buffList.length - 1); j >= 0; j--) {
                            if (tarObj.buffList[j] != null && tarObj.buffList[j].pro[0] == temp[i]) {
                                tarObj.removeBuff(j);
                            }
                        }
                    } else {
                        tarObj.addBuffer_skill((byte) temp[i], (byte) (pro[PRO_LEV] << 2), (short) 0, this);
                        bufferID = temp[i];
                    }
                }
                break;
            case 2:
                for (i = 0; i < temp.length; i += 2) {
                    if (pro[PRO_LEV] <= 0) {
                        continue;
                    } else {
                        tarObj.addBuff((byte) temp[i], (byte) (pro[PRO_LEV] << 2), (short) 8);
                    }
                }
                break;
        }
    }
    
    /**
     * Type 1 and 2 remove each listed buff ID at the current level; other types leave the target
     * unchanged.
     */
    public void removeSkillBy(XObject tarObj) {
        short[] temp = getSkillAffectState();
        if (temp == null || temp.length == 0) {
            return;
        }
        switch (pro[PRO_TYPE]) {
            case 1:
            case 2:
                for (byte i = 0; i < temp.length; i += 2) {
                    tarObj.removeBuff((byte) temp[i], (byte) pro[PRO_LEV], (short) 0);
                }
                break;
        }
    }
    
    /**
     * Below level 1 the name gets a locked marker only when flag is true; from level 1 on it
     * always shows the level.
     */
    public String getName(boolean flag) {
        return pro[PRO_LEV] < 1 ? (flag ? ItemMgr.getSkillName(pro[PRO_ID]) + "[C=2](Locked)[/C][/N]" : ItemMgr.getSkillName(pro[PRO_ID])) : ItemMgr.getSkillName(pro[PRO_ID]) + "[C=2](" + pro[PRO_LEV] + "Level)[/C]";
    }
    
    public String getName() {
        return ItemMgr.getSkillName(pro[PRO_ID]);
    }
    
    public short[] getSkillAffectState() {
        return Data.SKILL_AFFECTED_STATE[pro[PRO_ID]];
    }
    
    public String getSkillBriefDesc() {
        return ItemMgr.getSkillBriefDesc(pro[PRO_ID]);
    }
    
    public String getDesc() {
        return ItemMgr.getSkillDesc(pro[PRO_ID]);
    }
    
    public int getPrice() {
        return ItemMgr.getSkillPrice(pro[PRO_ID]);
    }
    
    public short getDetailType() {
        return ItemMgr.getSkillDetailType(pro[PRO_ID]);
    }
    
    public short getIconID() {
        return ItemMgr.getSkillIconID(pro[PRO_ID]);
        
    }
    
    public void setShortKey(int shortKey, byte shortPage, byte shortPos) {
        this.shortKey = shortKey;
        this.shortPage = shortPage;
        this.shortPos = shortPos;
    }
    
    public short[] getAffectedPro() {
        return ItemMgr.getSkillAffectedPro(pro[PRO_ID]);
    }
    
    public short getAffVal(int lev) {
        return Data.SKILL_AFFECTED_PROPERTY[pro[PRO_ID]][lev];
    }
    
    /**
     * Takes a row index of SKILL_AFFECTED_STATE directly rather than this skill's ID;
     * getAffectInfo does the same.
     */
    public short getBuffID(int index) {
        return Data.SKILL_AFFECTED_STATE[index][0];
    }
    
    public String getAffectInfo(int index) {
        return Data.STR_STATE_NAMES[Data.SKILL_AFFECTED_STATE[index][0]];
    }
    
    /**
     * Odd columns of the class row hold required levels: index 2 reads column 5.
     */
    public short getNeedLV(byte index) {
        return Data.CLASS_SKILL[CGame.curHero.roleIndex][(index << 1) + 1];
    }
    
    public byte get_target() {
        return (byte) Data.SKILL_INFO[pro[PRO_ID]][3];
    }
    
    /**
     * Same column 4 that useSkill plays as the activation effect of skills 36 and 57.
     */
    public byte getTargetCG() {
        return (byte) Data.SKILL_INFO[pro[PRO_ID]][4];
    }
    
}
