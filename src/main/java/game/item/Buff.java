/*
 * Time-limited status effects (buffs and debuffs) on a game object. Each effect keeps its type,
 * level, countdown, effect animation id and flag bits in a short array, and records every stat
 * change it makes in a second array so it can undo them later. On each frame the owner calls the
 * countdown method, which removes the effect when time runs out or otherwise applies it once
 * (guarded by the applied flag) or ticks it. Attack-type effects instead run from the hit path,
 * and invalid() undoes the applied state. Some types change the owner's properties, while others
 * change fields on the current hero held by CGame.
 */
package game.item;

import game.CGame;
import game.mdl.Animation;
import game.object.XObject;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

public class Buff
{
  /**
   * Indexes into pro: type, level, countdown, effect animation id and flag bits, with PRO_LEN as
   * the array length.
   */
  public static final byte PRO_ID = 0;
  public static final byte PRO_LEV = 1;
  public static final byte PRO_TIMER = 2;
  public static final byte PRO_EFFECTID = 3;
  public static final byte PRO_FLAG = 4;
  public static final byte PRO_LEN = 6;

  public static final byte BUFF_TAR_SLEEP = 0;
  public static final byte BUFF_TAR_POISON = 1;
  public static final byte BUFF_TAR_REDUCE_SPEED = 2;
  public static final byte BUFF_TAR_FAINT = 3;
  public static final byte BUFF_TAR_FREEZ = 4;
  public static final byte BUFF_TAR_BURNING = 5;
  public static final byte BUFF_ARMO_PENETRATE = 6;
  public static final byte BUFF_ARMO_CURSE = 7;
  public static final byte BUFF_ABSORB_HP = 8;
  public static final byte BUFF_ADD_PATT = 9;
  public static final byte BUFF_ADD_MATT = 10;
  public static final byte BUFF_ADD_PDEF = 11;
  public static final byte BUFF_ADD_MDEF = 12;
  public static final byte BUFF_ADD_PROB = 13;
  public static final byte BUFF_ADD_HIT = 14;
  public static final byte BUFF_ADD_DOD = 15;
  public static final byte BUFF_GAIN_FRAGMENT = 16;
  public static final byte BUFF_ADD_ALLPRO = 17;
  public static final byte BUFF_ADD_MHP = 18;
  public static final byte BUFF_ADD_MMP = 19;
  public static final byte BUFF_RECOVER_HP = 20;
  public static final byte BUFF_RECOVER_MP = 21;
  public static final byte BUFF_RECOVER_SP = 22;
  public static final byte BUFF_ADD_GET_SP = 23;
  public static final byte BUFF_GAIN_GOOD = 24;
  public static final byte BUFF_GAIN_EXP = 25;
  public static final byte BUFF_ADD_SPEED = 26;
  public static final byte BUFF_REDUCE_PHURT = 27;
  public static final byte BUFF_REDUCE_MHURT = 28;
  public static final byte BUFF_ADD_CRI_DAMAGE = 29;
  public static final byte BUFF_ADD_CRI_PROB = 30;
  public static final byte BUFF_DRUGS_ATT = 31;
  public static final byte BUFF_DRUGS_DEF = 32;
  public static final byte BUFF_IMMUNITY = 33;
  public static final byte BUFF_FLARE = 34;
  public static final byte BUFF_INVINCIBLE = 35;
  public static final byte BUFF_MAX_LEV = 12;
  /**
   * Bits stored in pro[PRO_FLAG]: debuff, triggers on attack, already applied, never expires, and
   * a bit that also stops the countdown.
   */
  public static final short FLAG_DEBUFF = 1;
  public static final short FLAG_ATTACK = 2;
  public static final short FLAG_VALID = 4;
  public static final short FLAG_FOREVER = 8;
  public static final short FLAG_HURTENE = 16;
  /**
   * Effect record laid out by the PRO_ constants.
   */
  public short[] pro = null;
  /**
   * Slot of this effect in the owner's buffList, passed to owner.removeBuff when the effect
   * expires.
   */
  public byte pos_bufflist = 0;
  /**
   * Per-index deltas this effect added to a stat array; invalid() subtracts them again, and a null
   * value means nothing needs undoing.
   */
  public short[] changeRolePro = null;

  public XObject owner = null;

  /**
   * Skill data read only by type 34, whose entry 11 sets the size of its property[4] bonus.
   */
  public short[] eff_skill = null;

  /**
   * Frame counter for the regeneration types 20 and 21, wrapped at 1000.
   */
  short logicTimer = 0;

  /**
   * Passed unchanged to Animation.drawAction when the effect animation is drawn.
   */
  public short[] paintAsc=null;

  // Reverts whatever this buff changed on its owner or the hero.
  public void invalid()
  {
    // The applied bit is cleared first, so if the effect stays in the list the logic methods will
    // apply it again on a later frame.
    this.logicTimer = 0;
    clearFlag((short)4);
    switch (this.pro[0]) {
    case 31:
    case 32:
    case 2:
    case 9:
    case 10:
    case 11:
    case 12:
    case 18:
    case 19:
    case 15:
    case 14:
    case 26:
    case 6:
    case 30:
      // A null delta array means the effect was never applied, so there is nothing to subtract.
      if (this.changeRolePro == null)
        return;
      for (int i = 0; i < this.changeRolePro.length; i++) {
        this.owner.property[i] = (short)(this.owner.property[i] - this.changeRolePro[i]);
      }
      this.changeRolePro = null;
      break;
    case 7:
      // Curse resets the special level before the null check, so this happens even if the stat
      // deltas were never recorded.
      this.owner.isInSpecialLV = -1;
      if (this.changeRolePro == null)
        return;
      for (int i = 0; i < this.changeRolePro.length; i++) {
        this.owner.property[i] = (short)(this.owner.property[i] - this.changeRolePro[i]);
      }
      this.changeRolePro = null;
      break;
    case 25:
    case 35:
    case 29:
    case 24:
    case 23:
    case 13:
      if (this.changeRolePro == null)
        return;
      // These types changed the hero's curModulus, not the owner's properties, so the undo runs
      // over that array.
      for (int i = 0; i < CGame.curHero.curModulus.length; i++) {
        CGame.curHero.curModulus[i] -= this.changeRolePro[i];
      }
      this.changeRolePro = null;
      break;
    case 22:
      // This recomputes the same level times 5 that was added on apply, then clamps at 0 in case
      // other changes already lowered the total.
      CGame.curHero.sp_addition -= (byte)(this.pro[1] * 5);
      if (CGame.curHero.sp_addition < 0)
        CGame.curHero.sp_addition = 0;
      break;
    case 17:
    {
      if (this.changeRolePro == null)
        return;
      // All-stat bonus only wrote indexes 4 and up, so undo starts there too.
      for (int i = 4; i < this.changeRolePro.length; i++) {
        this.owner.property[i] = (short)(this.owner.property[i] - this.changeRolePro[i]);
      }
      this.changeRolePro = null;
      break;
    }
    case 16:
      CGame.curHero.money_addition -= (byte)(this.pro[1] * 2);
      if (CGame.curHero.money_addition < 0)
        CGame.curHero.money_addition = 0;
      break;
    case 3:
      // The faint, freeze and sleep instant flags are only cleared when this instance is flagged
      // as a debuff.
      if (checkFlag((short)1))
        this.owner.clearInstantFlag(16);
      break;
    case 4:
      if (checkFlag((short)1))
        this.owner.clearInstantFlag(32);
      break;
    case 0:
      if (!checkFlag((short)1))
        break;
      this.owner.clearInstantFlag(64);
      break;
    case 33:
      this.owner.clearFlag(2048);
      break;
    case 34:
      // Flare undoes the stat bonus only if it was applied, which needed eff_skill[11] > 0 when it
      // was applied.
      if ((this.eff_skill != null) && (this.eff_skill[11] > 0) && (this.changeRolePro != null)) {
        for (int i = 0; i < this.changeRolePro.length; i++) {
          this.owner.property[i] = (short)(this.owner.property[i] - this.changeRolePro[i]);
        }
        this.changeRolePro = null;
        this.eff_skill = null;
      }
      if (this.owner.checkInstantFlag(8))
        this.owner.clearInstantFlag(8);
      break;
    }
  }

  /**
   * Undoes all effects and then drops references; after this, any method that reads pro fails, so
   * the owner must not tick this instance again.
   */
  public void destory()
  {
    invalid();
    this.owner = null;
    this.pro = null;
  }

  // Counts the buff down and removes it when expired, otherwise runs its per-frame logic.
  public final void logicPermanentBuff() {
    // The post-decrement runs only for effects without flag 16 or 8 (short-circuit), so permanent
    // effects never count down. For example, a countdown of 0 is read as 0 and removes the effect,
    // while 1 becomes 0 and the logic still runs this frame.
    if ((!checkFlag((short)16)) && (!checkFlag((short)8)) && (this.pro[2]-- <= 0)) {
      this.owner.removeBuff(this.pos_bufflist);
    }
    else if (checkFlag((short)1))
      logicDebuff();
    else
      logicNormalBuff();
  }

  /**
   * Debuff effects. Types with a lasting change apply it once behind the applied flag, and the
   * damage-over-time types fire on fixed countdown steps.
   */
  public final void logicDebuff()
  {
    switch (this.pro[0]) {
    case 1:
      // Poison hits when the countdown is a multiple of 24, for HP times level / 128. With HP 640
      // at level 4, that is 640*4>>7 = 20 damage.
      if (this.pro[2] % 24 == 0) {
        int tempValue = this.owner.property[0] * getBuffValue() >> 7;
        if (tempValue > 0) {
          CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(tempValue), (byte)17, this.owner.baseInfo[8], (short)(this.owner.baseInfo[9] - 30));

          this.owner.changeHP((short)-tempValue);
        }
      }
      break;
    case 4:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.owner.setInstantFlag(32);
      }
      break;
    case 6:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        // Armour penetration lowers properties 5 and 7 by (level+1) percent. With level 4 and
        // property[5] = 200, the delta is -10. The deltas are kept so they can be undone.
        this.changeRolePro = new short[11];

        this.owner.property[5] = (short)(this.owner.property[5] + (this.changeRolePro[5] = (short)(-this.owner.property[5] * getBuffValue() / 100)));

        this.owner.property[7] = (short)(this.owner.property[7] + (this.changeRolePro[7] = (short)(-this.owner.property[7] * getBuffValue() / 100)));
      }
      break;
    case 3:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.owner.setInstantFlag(16);
      }
      break;
    case 5:
      // Burning hits every 12 countdown steps, for (countdown >> 2) plus property[1] times level /
      // 128, so it weakens as time runs out. With countdown 48, property[1] = 1000 and level 3,
      // the damage is 12 + 23 = 35.
      if (this.pro[2] % 12 == 0) {
        int tempValue = (this.pro[2] >> 2) + (this.owner.property[1] * getBuffValue() >> 7);

        CGame.curEffectAniPlayer.insertNumEffect(String.valueOf(tempValue), (byte)17, this.owner.baseInfo[8], (short)(this.owner.baseInfo[9] - 30));

        this.owner.changeHP((short)-tempValue);
        // Burning can kill, so it switches the owner to state 8 when HP reaches 0.
        if (this.owner.property[0] <= 0)
          this.owner.setState((short)8);
      }
      break;
    case 7:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        // Curse stores its level on the owner and lowers properties 4 to 10 by (level+1) percent
        // each.
        this.owner.isInSpecialLV = (byte)this.pro[1];
        this.changeRolePro = new short[11];
        for (byte i = 4; i < 11; i = (byte)(i + 1)) {
          this.owner.property[i] = (short)(this.owner.property[i] + (this.changeRolePro[i] = (short)(-this.owner.property[i] * getBuffValue() / 100)));
        }
      }
      break;
    case 2:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        // Slow uses a 15-slot delta array because it writes property index 14. It subtracts
        // level/4, with a minimum of 1 (level 9 gives -2, level 2 gives -1).
        this.changeRolePro = new short[15];
        this.changeRolePro[14] = (short)-getBuffValue();
        this.owner.property[14] = (short)(this.owner.property[14] + this.changeRolePro[14]);
      }
      break;
    case 0:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.owner.setInstantFlag(64);
      }
    }
  }

  /**
   * Beneficial effects. Most apply one stat change on their first frame behind the applied flag,
   * and the two regeneration types tick every frame.
   */
  public final void logicNormalBuff()
  {
    switch (this.pro[0]) {
    case 33:
      if (!checkFlag((short)4)) {
        setFlag((short)4);

        // Immunity removes every debuff from the owner's list except another type-33 debuff, then
        // sets owner flag 2048. invalid() clears that flag.
        for (byte i = 0; i < this.owner.buffList.length; i++) {
          if ((this.owner.buffList[i] != null) && (this.owner.buffList[i].checkFlag((short)1)) && (this.owner.buffList[i].pro[0] != 33))
          {
            this.owner.removeBuff(i);
          }
        }

        this.owner.setFlag(2048);
      }
      break;
    case 34:
      if (checkFlag((short)4))
        break;
      setFlag((short)4);
      this.owner.setInstantFlag(8);


      // The flare stat bonus is eff_skill[11] times level / 5, added to property[4], and only when
      // skill data with a positive entry 11 is attached.
      if ((this.eff_skill != null) && (this.eff_skill[11] > 0))
      {
        this.changeRolePro = new short[11];

        this.owner.property[4] = (short)(this.owner.property[4] + (this.changeRolePro[4] = (short)(this.eff_skill[11] * this.pro[1] / 5)));
      }

      break;
    case 35:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];
        // Type 35 subtracts (level*4 + 35) from the hero's curModulus[1], with the opposite sign
        // to the other curModulus types.
        this.changeRolePro[1] = (short)-getBuffValue();
        CGame.curHero.curModulus[1] += this.changeRolePro[1];
      }

      break;
    case 23:
      // Types 23, 24, 25, 29 and 13 add getBuffValue() to one slot of the current hero's
      // curModulus, whatever object owns the effect.
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];
        this.changeRolePro[7] = getBuffValue();
        CGame.curHero.curModulus[7] += this.changeRolePro[7];
      }
      break;
    case 24:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];
        this.changeRolePro[5] = getBuffValue();
        CGame.curHero.curModulus[5] += this.changeRolePro[5];
      }
      break;
    case 25:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];
        this.changeRolePro[4] = getBuffValue();
        CGame.curHero.curModulus[4] += this.changeRolePro[4];
      }
      break;
    case 29:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];
        this.changeRolePro[3] = getBuffValue();
        CGame.curHero.curModulus[3] += this.changeRolePro[3];
      }
      break;
    case 30:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        // Crit chance adds 2 + 2*level to property[8]. Level 3 gives +8.
        this.owner.property[8] = (short)(this.owner.property[8] + (this.changeRolePro[8] = getBuffValue()));
      }
      break;
    case 16:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        // Gold and SP bonuses add to shared hero totals and keep no delta, so invalid() recomputes
        // the amount from the level.
        CGame.curHero.money_addition += (byte)(this.pro[1] * 2);
      }
      break;
    case 22:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        CGame.curHero.sp_addition += (byte)(this.pro[1] * 5);
      }
      break;
    case 31:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        // The attack potion adds property[4] times (level*8+10) / 128. At level 2 with property[4]
        // = 256, that is 256*26>>7 = +52.
        this.owner.property[4] = (short)(this.owner.property[4] + (this.changeRolePro[4] = (short)(this.owner.property[4] * getBuffValue() >> 7)));
      }

      break;
    case 32:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        this.owner.property[5] = (short)(this.owner.property[5] + (this.changeRolePro[5] = (short)(this.owner.property[5] * getBuffValue() >> 7)));
      }
      break;
    case 20:
      // Regeneration adds the level to HP once each time the frame counter's remainder by FPS_RATE
      // equals 16, capped at max HP in property[1]. Type 21 does the same for MP, capped at
      // property[3].
      this.logicTimer = (short)(++this.logicTimer % 1000);
      if (this.logicTimer % CGame.FPS_RATE == 16) {
        short[] property = this.owner.property;

        property[0] = (short)(property[0] + this.pro[1]);
        if (this.owner.property[0] > this.owner.property[1]) {
          this.owner.property[0] = this.owner.property[1];
        }
      }
      break;
    case 21:
      this.logicTimer = (short)(++this.logicTimer % 1000);
      if (this.logicTimer % CGame.FPS_RATE == 16) {
        short[] property = this.owner.property;

        property[2] = (short)(property[2] + this.pro[1]);
        if (this.owner.property[2] > this.owner.property[3]) {
          this.owner.property[2] = this.owner.property[3];
        }
      }
      break;
    case 18:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        // Max HP and max MP grow by (level+1) percent. With max HP 500 at level 9, that is +50.
        this.owner.property[1] = (short)(this.owner.property[1] + (this.changeRolePro[1] = (short)(this.owner.property[1] * (this.pro[1] + 1) / 100)));
      }
      break;
    case 19:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        this.owner.property[3] = (short)(this.owner.property[3] + (this.changeRolePro[3] = (short)(this.owner.property[3] * (this.pro[1] + 1) / 100)));
      }
      break;
    case 17:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];
        XObject owner1 = this.owner;
        // The all-stat bonus raises properties 4 to 10 each by (level+1) percent.
        for (int i = 4; i < this.changeRolePro.length; i++) {
          this.owner.property[i] = (short)(this.owner.property[i] + (this.changeRolePro[i] = (short)((this.pro[1] + 1) * this.owner.property[i] / 100)));
        }
      }

      break;
    case 9:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        // Single-stat bonuses use the same (level+1) percent rule: type 9 uses index 4, 10 uses 6,
        // 11 uses 5, 12 uses 7, 14 uses 10 and 15 uses 9.
        this.owner.property[4] = (short)(this.owner.property[4] + (this.changeRolePro[4] = (short)((this.pro[1] + 1) * this.owner.property[4] / 100)));
      }
      break;
    case 10:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        this.owner.property[6] = (short)(this.owner.property[6] + (this.changeRolePro[6] = (short)((this.pro[1] + 1) * this.owner.property[6] / 100)));
      }
      break;
    case 11:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        this.owner.property[5] = (short)(this.owner.property[5] + (this.changeRolePro[5] = (short)((this.pro[1] + 1) * this.owner.property[5] / 100)));
      }
      break;
    case 12:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        this.owner.property[7] = (short)(this.owner.property[7] + (this.changeRolePro[7] = (short)((this.pro[1] + 1) * this.owner.property[7] / 100)));
      }
      break;
    case 14:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        this.owner.property[10] = (short)(this.owner.property[10] + (this.changeRolePro[10] = (short)((this.pro[1] + 1) * this.owner.property[10] / 100)));
      }
      break;
    case 15:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];

        this.owner.property[9] = (short)(this.owner.property[9] + (this.changeRolePro[9] = (short)((this.pro[1] + 1) * this.owner.property[9] / 100)));
      }
      break;
    case 13:
      if (!checkFlag((short)4)) {
        setFlag((short)4);
        this.changeRolePro = new short[11];
        this.changeRolePro[6] = getBuffValue();
        CGame.curHero.curModulus[6] += this.changeRolePro[6];
      }
      break;
    }

    // While flare is active, property 23 drops by 20 on countdown steps that are multiples of 5,
    // as long as it is positive.
    if ((this.pro[0] == 34) && (this.owner.property[23] > 0) && (this.pro[2] % 5 == 0))
    {
      this.owner.property[23] = (short)(this.owner.property[23] - 20);
    }
  }

  // Applies an attack buff on hit and returns the possibly reduced damage.
  public final short logicAttackBuff(XObject beAttacker, short attdamage, byte type)
  {
    // Only effects flagged for attacks run here, and only when Tools.random() is no greater than
    // level+1.
    if ((checkFlag((short)2)) && (this.pro != null) && (Tools.random() <= getBuffProb()))
    {
      switch (this.pro[0]) {
      case 6:
      case 7:
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        // Types 0 to 7 copy this effect onto the target at the same level, passing 1 as the third
        // argument.
        beAttacker.addBuff((byte)this.pro[0], (byte)this.pro[1], (short)1);

        break;
      case 8:
        // Life drain heals the owner by level percent of property[4] when the current hero has
        // role index 0, and of property[6] otherwise.
        this.owner.changeHP((short)((CGame.curHero.roleIndex == 0 ? this.owner.property[4] : this.owner.property[6]) * this.pro[1] / 100));

        break;
      case 28:
        if (type == 1)
          attdamage = (short)(attdamage - this.pro[1] * attdamage / 100);

        break;
      case 27:
        if (type == 1)
          attdamage = (short)(attdamage - this.pro[1] * attdamage / 100);

        break;
      }

      // Attack effects count down once per triggered hit, not per frame, unless flagged forever or
      // with flag 16.
      if ((!checkFlag((short)8)) && (!checkFlag((short)16)) && (this.pro[2]-- <= 0))
      {
        this.owner.removeBuff(this.pos_bufflist);
      }
    }

    return attdamage;
  }

  public void paint(Graphics g) {
    // Drawn only in game state 3, with a non-negative effect id and a positive entry 0 in the
    // STATE_INFO row for the type. The effect is drawn at the owner's world position minus the
    // camera, mirrored when baseInfo[15] is 1.
    if ((CGame.gameState != 3) || (this.pro[3] < 0) || (Data.STATE_INFO[this.pro[0]][0] <= 0)) {
      return;
    }
    Animation.animations[CGame.effectAniID].drawAction(g, this.pro[3], this.paintAsc, this.owner.baseInfo[8] - CGame.cameraX, this.owner.baseInfo[9] - CGame.cameraY, this.owner.baseInfo[15] == 1);
  }

  public final void drawIcon(Graphics g, short x, short y)
  {
    // Timed icons blink. They are hidden when bits 1 and 2 of the countdown are both zero:
    // countdown 0, 1, 8 and 9 hide it, and 2 to 7 show it. Permanent effects always draw.
    if ((!checkFlag((short)8)) && ((this.pro[2] & 0x6) == 0)) {
      return;
    }

    CGame.drawPublicIcon(g, getIconID(), x, y);
  }

  public final short getLastTime()
  {
    // Duration is the STATE_INFO column 3 value times 16, with the low bits set to 6, or -1 when
    // that value is negative. A value of 10 gives 166.
    return Data.STATE_INFO[this.pro[0]][3] < 0 ? -1 : (short)((Data.STATE_INFO[this.pro[0]][3] << 4 | 0x6) + 0);
  }

  private final short getBuffProb()
  {
    // Trigger chance for attack effects is the level plus one.
    return (short)(this.pro[1] + 1);
  }

  /**
   * Derives the strength value from the level. Most cases are simple linear forms, and types 9 to
   * 18 scale an owner stat by level/20.
   */
  private final short getBuffValue()
  {
    short value = 0;
    switch (this.pro[0]) {
    case 6:
      value = (short)(this.pro[1] + 1);
      break;
    case 7:
      value = (short)(this.pro[1] + 1);
      break;
    case 8:
      value = (short)(this.pro[1] << 2);
      break;
    case 2:
      value = (short)(this.pro[1] >> 2 > 0 ? this.pro[1] >> 2 : 1);

      break;
    case 1:
      value = this.pro[1];
      break;
    case 5:
      value = this.pro[1];
      break;
    case 34:
      // Addition binds tighter than the shift, so this is (10+level)*8. Level 2 gives 96.
      value = (short)(10 + this.pro[1] << 3);
      break;
    case 22:
      value = this.pro[1];
      break;
    case 21:
      value = (short)(this.pro[1] << 1);
      break;
    case 20:
      value = (short)(this.pro[1] * 3);
      break;
    case 13:
      value = this.pro[1];
      break;
    case 29:
      value = (short)(this.pro[1] << 1);
      break;
    case 30:
      value = (short)(2 + this.pro[1] * 2);
      break;
    case 16:
      value = (short)(this.pro[1] * 2);
      break;
    case 9:
      value = (short)(this.owner.property[4] * this.pro[1] / 20);
      break;
    case 10:
      value = (short)(this.owner.property[6] * this.pro[1] / 20);
      break;
    case 11:
      value = (short)(this.owner.property[5] * this.pro[1] / 20);
      break;
    case 12:
      value = (short)(this.owner.property[7] * this.pro[1] / 20);
      break;
    case 14:
      value = (short)(this.owner.property[10] * this.pro[1] / 20);
      break;
    case 15:
      value = (short)(this.owner.property[9] * this.pro[1] / 20);
      break;
    case 18:
      value = (short)(this.owner.property[1] * this.pro[1] / 20);
      break;
    case 35:
      value = (short)((this.pro[1] << 2) + 35);
      break;
    default:
      // Any type not listed gets level*8 + 10, which the potion types 31 and 32 use.
      value = (short)((this.pro[1] << 3) + 10);
    }

    return value;
  }

  public short getIconID() {
    return ItemMgr.getBuffIconID(this.pro[0]);
  }

  public void setFlag(short flag) {
    this.pro[4] = (short)(this.pro[4] | flag);
  }

  public final void clearFlag(short flag) {
    // XOR with all ones is a bitwise NOT, so only the given bits are cleared.
    this.pro[4] = (short)(this.pro[4] & (flag ^ 0xFFFFFFFF));
  }

  public boolean checkFlag(short flag) {
    // A zero mask always counts as set.
    return flag == 0 ? true : (this.pro[4] & flag) != 0;
  }

  /**
   * Converts a level to a displayed rate. Types 8, 13, 20, 21, 24 and 30 keep the level, 16 and 29
   * double it, and every other type adds one. The result is a byte, so it wraps for large levels.
   */
  public static byte getRate(byte type, byte lv) {
    switch (type) {
    case 8:
    case 13:
    case 20:
    case 21:
    case 24:
    case 30:
      break;
    case 16:
    case 29:
      lv = (byte)(lv * 2);
      break;
    default:
      lv = (byte)(lv + 1);
    }
    return lv;
  }
}
