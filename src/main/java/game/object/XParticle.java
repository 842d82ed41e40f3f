/*
 * Spawns and runs projectile objects. A static factory builds one object per row of a bullet-group
 * table. It places each object relative to the firing actor or the hero and fills its short
 * property array with velocity, acceleration, owner, damage, death effect and flag bits. Each
 * paint call advances one step through updatePos, which removes particles outside the camera,
 * integrates motion and tests hits against the draw list. State 8 is the dying state: setAction
 * plays the death effect for it, and doDie removes the object once the animation ends. Skills
 * passed to the factory wait in a shared static queue until an owner-0 particle hits a target.
 */
package game.object;

import game.CGame;
import game.item.Data;
import game.item.Skill;
import game.mdl.Map;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

public class XParticle extends XObject {

    /**
     * Class index written into baseInfo[0] of every spawned particle.
     */
    private static final byte PARTICLE_CLASS_INDEX = 12;
    public static final byte PRO_DLAY_TIMER        = 9;

    /**
     * Slots in the property array; PRO_DLAY_TIMER (9) is the last one before the length of 10.
     */
    private static final byte PRO_V_X            = 0;
    private static final byte PRO_V_Y            = 1;
    private static final byte PRO_A_X            = 2;
    private static final byte PRO_A_Y            = 3;
    private static final byte PRO_OWNER_ID       = 4;
    private static final byte PRO_PARTICLE_ID    = 5;
    private static final byte PRO_DAMAGE         = 6;
    private static final byte PRO_DIE_EFFID      = 7;
    private static final byte PRO_PARTICLE_FLAG  = 8;
    private static final byte PRO_LEN            = 10;

    /**
     * Bits tested against property[PRO_PARTICLE_FLAG], which creatParticle copies from column 11
     * of the group row.
     */
    private static final byte FLAG_PARTICLE_BAK      = 0x01;
    private static final byte FLAG_PARTICLE_NODIE    = 0x02;
    private static final byte FLAG_PARTICLE_FOLLOW   = 0x04;
    private static final byte FLAG_PARTICLE_PAYMENT  = 0x08;
    private static final byte FLAG_PARTICLE_CYCLE    = 0x10;
    private static final byte FLAG_PARTICLE_COLLIDE  = 0x20;

    /**
     * Shared by all particles. creatParticle puts its skill in the first empty slot of five, or
     * drops it if none is empty, and doAttack applies and clears every filled slot on the first
     * hit by an owner-0 particle.
     */
    public static Skill[] curSkill = new Skill[5];
    /**
     * Allocates a zeroed array, so any slot a spawn type does not set reads as 0.
     */
    public void initProperty() {
        property = new short[PRO_LEN];
    }

    public boolean checkParticleFlag(int flag) {
        return (property[PRO_PARTICLE_FLAG] & flag) != 0;
    }

    public static void creatParticle(short transmitterID, XObject actor, Skill skill) {
        if (skill != null) {
            for (int i = 0; i < curSkill.length; i++) {
                if (curSkill[i] == null) {
                    curSkill[i] = skill;
                    break;
                }
            }
        }

        // Only the first entry of the transmitter's table picks the group; each row of that group
        // becomes one particle.
        short tempParticleGroupID = CFlyerData.flyBulletGroup[transmitterID][0][0];
        short[][] tempParticleInfo = CFlyerData.bulletGroupData[tempParticleGroupID];

        for (byte i = 0; i < tempParticleInfo.length; i++) {
            short[] tempInfo = tempParticleInfo[i];
            short[] baseInfo = new short[16];
            baseInfo[2]    = actor.baseInfo[2];
            baseInfo[0]    = PARTICLE_CLASS_INDEX;
            baseInfo[5]    = -1;
            baseInfo[6]    = tempInfo[1];
            baseInfo[7]    = tempInfo[2];
            // Spawn position is the row's offset (columns 9 and 10) added to the actor's position.
            baseInfo[8]    = (short) (tempInfo[9]  + actor.baseInfo[8]);
            baseInfo[9]    = (short) (tempInfo[10] + actor.baseInfo[9]);

            XObject tempObj = CGame.createObject(baseInfo);

            // A failed creation stops the loop, so the remaining rows of the group are not
            // spawned.
            if (tempObj == null)
                break;

            tempObj.initProperty();
            tempObj.setFlag(16);
            tempObj.setFlag(8);
            // Rows whose type is not 0, 1 or 5 keep the zeroed properties: no velocity, owner 0
            // and damage 0.
            switch (tempInfo[0]) {
            case 0:
                // The angle in degrees is converted to a 256-step circle, e.g. 90 becomes
                // 90*256/360 = 64. The Y component is negated because screen Y grows downward.
                tempObj.property[PRO_V_X]          = (short) Tools.lenCos(tempInfo[5], tempInfo[4] * 256 / 360);
                tempObj.property[PRO_V_Y]          = (short) -Tools.lenSin(tempInfo[5], tempInfo[4] * 256 / 360);
                tempObj.property[PRO_A_X]          = tempInfo[7];
                tempObj.property[PRO_A_Y]          = tempInfo[8];
                tempObj.property[PRO_OWNER_ID]     = actor.baseInfo[1];
                tempObj.property[PRO_PARTICLE_ID]  = tempParticleGroupID;
                tempObj.property[PRO_DIE_EFFID]    = tempInfo[6];
                tempObj.property[PRO_DAMAGE]       = actor.property[PRO_DAMAGE];
                tempObj.property[PRO_PARTICLE_FLAG]= tempInfo[11];
                tempObj.property[PRO_DLAY_TIMER]   = tempInfo[12];
                break;
            case 1:
                // Aims at the hero. The angle comes from the hero-to-particle offset, and the
                // speed is negated so the particle travels back along it toward the hero.
                int angle = Tools.arcTan(baseInfo[8] - CGame.curHero.baseInfo[8], baseInfo[9] - CGame.curHero.baseInfo[9]);
                tempObj.property[PRO_V_X]          = (short) Tools.lenCos(-tempInfo[5], angle);
                tempObj.property[PRO_V_Y]          = (short) Tools.lenSin(-tempInfo[5], angle);
                tempObj.property[PRO_A_X]          = tempInfo[7];
                tempObj.property[PRO_A_Y]          = tempInfo[7];
                tempObj.property[PRO_OWNER_ID]     = actor.baseInfo[1];
                tempObj.property[PRO_PARTICLE_ID]  = tempParticleGroupID;
                tempObj.property[PRO_DIE_EFFID]    = tempInfo[6];
                tempObj.property[PRO_DAMAGE]       = actor.property[PRO_DAMAGE];
                tempObj.property[PRO_PARTICLE_FLAG]= tempInfo[11];
                tempObj.property[PRO_DLAY_TIMER]   = tempInfo[12];
                break;
            case 5:
                tempObj.property[PRO_V_X]          = (short) Tools.lenCos(tempInfo[5], tempInfo[4] * 256 / 360);
                tempObj.property[PRO_V_Y]          = (short) -Tools.lenSin(tempInfo[5], tempInfo[4] * 256 / 360);
                tempObj.property[PRO_A_X]          = tempInfo[7];
                tempObj.property[PRO_A_Y]          = tempInfo[8];
                tempObj.property[PRO_OWNER_ID]     = actor.baseInfo[1];
                tempObj.property[PRO_PARTICLE_ID]  = tempParticleGroupID;
                tempObj.property[PRO_DIE_EFFID]    = tempInfo[6];
                tempObj.property[PRO_DAMAGE]       = actor.property[PRO_DAMAGE];
                tempObj.property[PRO_PARTICLE_FLAG]= tempInfo[11];
                tempObj.property[PRO_DLAY_TIMER]   = tempInfo[12];
                // Type 5 fires like type 0 but is re-anchored at the offset from the hero instead
                // of the actor.
                tempObj.baseInfo[8]                = (short) (tempInfo[9] + CGame.curHero.baseInfo[8]);
                tempObj.baseInfo[9]                = (short) (tempInfo[10] + CGame.curHero.baseInfo[9]);
                break;
            }

            // Scales damage by the skill's affected value 11 as a percentage, e.g. 40 with 150
            // gives 60.
            if (skill != null)
                tempObj.property[PRO_DAMAGE] = (short) (tempObj.property[PRO_DAMAGE] * skill.getAffectedPro()[11] / 100);
        }
    }

    /**
     * Returns true with no work; the per-frame logic runs from paint through updatePos.
     */
    public boolean action() {
        return true;
    }

    public boolean updatePos() {
        // Leaving the camera box removes the particle at once, without a death effect.
        if (!Tools.isRectIntersect(getCollisionArea(), CGame.cameraBox)) {
            die();
        } else {
            // Without the cycle flag all three steps run in every state, so the particle keeps
            // moving and hitting while its death animation plays. With the flag, state 8 only
            // waits for the animation to end.
            if (!checkParticleFlag(FLAG_PARTICLE_CYCLE)) {
                doDie();
                doMove();
                doAttack();
            } else {
                switch (baseInfo[3]) {
                case 8:
                    doDie();
                    break;
                default:
                    doMove();
                    doAttack();
                }
            }
        }

        return true;
    }

    /**
     * Removes the particle when its current animation finishes. For non-cycle particles this runs
     * in every state, so the flight animation ending removes it too.
     */
    public void doDie() {
        if (isActionOver())
            die();
    }

    /**
     * Velocity is applied before acceleration, e.g. vx 4 with ax 1 moves the particle by 4, 5 and
     * 6 over three frames.
     */
    public void doMove() {
        baseInfo[8] += property[PRO_V_X];
        baseInfo[9] += property[PRO_V_Y];

        property[PRO_V_X] += property[PRO_A_X];
        property[PRO_V_Y] += property[PRO_A_Y];

        // With the collide flag set, touching map collision switches the particle to the dying
        // state 8.
        if (checkParticleFlag(FLAG_PARTICLE_COLLIDE))
            if (Map.isCollision(baseInfo[8], baseInfo[9]) != 0)
                setState((short) 8);
    }

    public void doAttack() {
        // Hits are tested only on animation key frames and while the game state is 3.
        if (isKeyFrame() && CGame.gameState == 3) {
            short[] tempBox = getCollisionArea();

            // Narrows the scan to the part of the normal draw list between the box's edge [3] plus
            // 32 and its edge [1] minus 32, so only nearby actors are tested.
            int startID = CGame.getActorDrawListIndex((short) (tempBox[3] + 32), CGame.normalDrawList, CGame.pNormalActorList);
            int endID = CGame.getActorDrawListIndex((short) (tempBox[1] - 32), CGame.normalDrawList, CGame.pNormalActorList);

            for (int i = startID; i < endID; i++) {
                XObject obj = CGame.objList[CGame.normalDrawList[i]];
                // Owner-0 particles hit objects with class flag 1 that lack flag 64. Other owners
                // hit the object whose baseInfo[1] is 0, or an attackable pet.
                if (property[PRO_OWNER_ID] == 0) {
                    if (obj.checkClassFlag(1) && !obj.checkFlag(64)
                            && Tools.isRectIntersect(tempBox, obj.getCollisionArea())) {
                        
                        // apply the status effects of the pending skills to the hit target, then clear them
                        for (int si = 0; si < curSkill.length; si ++) {
                            if (curSkill[si] != null) {
                                short[] temp = curSkill[si].getSkillAffectState();
                                // State ids sit at even positions; the odd entries are skipped. A
                                // state applies only if its STATE_INFO column 2 is 1 and
                                // Tools.random() is below pro[2] shifted left by 4. For example,
                                // pro[2] of 3 gives a threshold of 48 and a buff value of 12.
                                for (byte s = 0; s < temp.length; s+=2) {
                                    if (Data.STATE_INFO[temp[s]][2] == 1) {
                                        if (Tools.random() < (curSkill[si].pro[2] << 4)) {
                                            obj.addBuff((byte) temp[s], (byte) (curSkill[si].pro[2] << 2), (short)1);
                                        }
                                    }
                                }
                                // Cleared after the first hit, so a skill's states land on one
                                // target only.
                                curSkill[si] = null;
                            }
                            
                        }
                        // The loop does not stop after a hit, so one key frame can strike several
                        // overlapping targets.
                        attEnemy(obj, (byte) 1);
                        if (!checkParticleFlag(FLAG_PARTICLE_NODIE))
                            setState((short) 8);
                    }
                } else {
                    
                    if (obj.baseInfo[1] == 0 && Tools.isRectIntersect(tempBox, obj.getCollisionArea())) {

                        attEnemy(obj, (byte) 1);
                        if (!checkParticleFlag(FLAG_PARTICLE_NODIE))
                            setState((short) 8);
                    } else {
                        
                        // Only when canAttack is true: the pet's no-hurt timer is zeroed so
                        // attEnemy can land, then reSetAtt is called on it.
                        if (CGame.showSecondRole && obj instanceof XPet) {
                            if (Tools.isRectIntersect(tempBox, obj.getCollisionArea())) {
                                XPet pet = (XPet) obj;
                                if (pet.canAttack) {
                                    obj.timerNoHurtState = 0;
                                    attEnemy(obj, (byte) 1);
                                    pet.reSetAtt();
                                }
                            }
                        }
                        
                        
                    }
                }
            }
        }
    }

    /**
     * The dying state shows the death effect id, or removes the particle at once if that id is -1.
     * Other states use the animation id stored in baseInfo[7] at spawn.
     */
    public void setAction() {
        switch (baseInfo[3]) {
        case 8:
            if (property[PRO_DIE_EFFID] != -1)
                super.setAnimationAction(property[PRO_DIE_EFFID]);
            else
                die();
            break;
        default:
            super.setAnimationAction(baseInfo[7]);
            break;
        }
    }

    public void paint(Graphics g, int correctX, int correctY) {
        // Advances the particle one step before drawing, so movement and hits run at the paint
        // rate.
        updatePos();
        super.paint(g, correctX, correctY);
    }
}
