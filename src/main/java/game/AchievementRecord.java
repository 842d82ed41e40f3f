/*
 * Keeps player counters and achievement flags in static state and hands out achievements and their
 * rewards. updatePersonalRecord adds to or overwrites one counter in PERSONAL_RECORD. When that
 * counter reaches a tier threshold it calls finishAchievement, which sets the FINISHED column,
 * shows a prompt, adds score and starts an effect. checkAchievement finishes an achievement
 * directly by ID. getAchievementResult is a separate, later step: it hands out items, money or PK
 * score and sets the GET column. Every method indexes the shared static arrays
 * achievement_finished and ach_desc, so both must be filled before the first call.
 */
package game;

import game.item.Goods;
import game.item.ItemMgr;
import game.object.XHero;
import game.script.Script;

public class AchievementRecord {
    // finish
    public final static byte FINISHED = 0;
    
    // record
    public final static byte GET = 1;
    
    // personal
    public static int[] PERSONAL_RECORD = new int[6];
    public final static byte PERSONAL_RECORD_PLAYER_TIMER = 0;
    public final static byte PERSONAL_RECORD_KILL_ENEMY = 1;
    public final static byte PERSONAL_RECORD_ARENA = 2;
    public final static byte PERSONAL_RECORD_PK = 3;
    public final static byte PERSONAL_RECORD_LV = 4;
    public final static byte PERSONAL_RECORD_MONEY = 5;
    public final static byte PERSONAL_RECORD_MAX_NUM = 6;
    
    /**
     * Achievement IDs 0 to 3, the four play-time tiers; they are rows of achievement_finished and
     * cases 0 to 3 of getAchievementResult.
     */
    public final static byte PLAYER_TIMER_1 = 0;
    public final static byte PLAYER_TIMER_2 = 1;
    public final static byte PLAYER_TIMER_3 = 2;
    public final static byte PLAYER_TIMER_4 = 3;
    
    
    // OPRATION
    public static boolean updatePersonalRecord(byte personalRecordID, int var) {
    	// Nothing is recorded or awarded until script system variable 44 is at least 1; calls made
    	// before that are dropped, not queued. Within a counter the else-if chain finishes at most
    	// one tier per call: it picks the first unfinished tier whose threshold is met, so a
    	// counter that jumps past several thresholds earns the next one on a later call.
    	if (Script.systemVariates[44] >= 1) {
            switch(personalRecordID) {
            case PERSONAL_RECORD_PLAYER_TIMER:
                AchievementRecord.PERSONAL_RECORD[personalRecordID] += var;
                if (CGame.curHero != null) {
                    // Thresholds are hour counts times 3600 * 1000, for example 2 * 3600 * 1000 =
                    // 7,200,000 for the first tier; the largest, 108,000,000, still fits in an
                    // int.
                    if (!achievement_finished[PLAYER_TIMER_1][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 2 * 3600 * 1000)
                        finishAchievement(CGame.curHero, PLAYER_TIMER_1);
                    else if (!achievement_finished[PLAYER_TIMER_2][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 5 * 3600 * 1000)
                        finishAchievement(CGame.curHero, PLAYER_TIMER_2);
                    else if (!achievement_finished[PLAYER_TIMER_3][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 10 * 3600 * 1000)
                        finishAchievement(CGame.curHero, PLAYER_TIMER_3);
                    else if (!achievement_finished[PLAYER_TIMER_4][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 30 * 3600 * 1000)
                        finishAchievement(CGame.curHero, PLAYER_TIMER_4);
                    
                    // The hero's own play_timer advances only when a hero exists, while the shared
                    // counter above advances either way.
                    CGame.curHero.play_timer += var;
                }
                break;

            // Adds var to the total. Example: with tier 1 already finished and a total of 799,
            // adding 1 gives 800 and finishes KILL_ENEMY_2. If tier 1 were still open, that same
            // call would finish KILL_ENEMY_1 instead.
            case PERSONAL_RECORD_KILL_ENEMY:
                PERSONAL_RECORD[personalRecordID] += var;
                if (!achievement_finished[KILL_ENEMY_1][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 100)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.KILL_ENEMY_1);
                else if (!achievement_finished[KILL_ENEMY_2][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 800)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.KILL_ENEMY_2);
                else if (!achievement_finished[KILL_ENEMY_3][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 3000)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.KILL_ENEMY_3);
                else if (!achievement_finished[KILL_ENEMY_4][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 10000)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.KILL_ENEMY_4);
                break;

            // Overwrites rather than adds, so var must be the current arena value; tiers 1, 5 and
            // 15 map to IDs 33, 34 and 35.
            case PERSONAL_RECORD_ARENA:
                PERSONAL_RECORD[personalRecordID] = var;
                if (!achievement_finished[DRAMA_16][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 1)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_16);
                else if (!achievement_finished[DRAMA_17][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 5)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_17);
                else if (!achievement_finished[DRAMA_18][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 15)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_18);
                break;

            // Accumulates like the kill counter; tiers 1, 30 and 100 map to IDs 38 to 40, whose
            // rewards in getAchievementResult are goods and PK score.
            case PERSONAL_RECORD_PK:
                PERSONAL_RECORD[personalRecordID] += var;
                if (!achievement_finished[QQ_ACH_1][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 1)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.QQ_ACH_1);
                else if (!achievement_finished[QQ_ACH_2][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 30)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.QQ_ACH_2);
                else if (!achievement_finished[QQ_ACH_3][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 100)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.QQ_ACH_3);
                break;
                
            // Overwrites with the current level; thirteen tiers from 5 to 200 map to IDs 6 to 18.
            // Example: at level 30 with DRAMA_3 and DRAMA_4 done, DRAMA_5 (threshold 25) is
            // finished; DRAMA_6 must then wait for level 35.
            case PERSONAL_RECORD_LV:
                PERSONAL_RECORD[personalRecordID] = var;
                if (!achievement_finished[DRAMA_3][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 5)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_3);
                else if (!achievement_finished[DRAMA_4][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 15)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_4);
                else if (!achievement_finished[DRAMA_5][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 25)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_5);
                else if (!achievement_finished[DRAMA_6][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 35)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_6);
                else if (!achievement_finished[DRAMA_7][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 45)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_7);
                else if (!achievement_finished[DRAMA_8][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 55)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_8);
                else if (!achievement_finished[DRAMA_9][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 70)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_9);
                else if (!achievement_finished[DRAMA_10][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 90)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_10);
                else if (!achievement_finished[DRAMA_11][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 110)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_11);
                else if (!achievement_finished[DRAMA_12][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 135)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_12);
                else if (!achievement_finished[DRAMA_13][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 160)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_13);
                else if (!achievement_finished[DRAMA_14][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 190)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_14);
                else if (!achievement_finished[DRAMA_15][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 200)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_15);
                break;

            // Overwrites with the current money; 100,000 finishes DRAMA_1 (ID 4) and 1,000,000
            // finishes DRAMA_2 (ID 5).
            case PERSONAL_RECORD_MONEY:
                PERSONAL_RECORD[personalRecordID] = var;
                if (!achievement_finished[DRAMA_1][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 100000)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_1);
                else if (!achievement_finished[DRAMA_2][FINISHED] && PERSONAL_RECORD[personalRecordID] >= 1000000)
                    finishAchievement(CGame.curHero, (byte)AchievementRecord.DRAMA_2);
                break;
            }
    	}
        return false;
    }
    
    // finish achievement
    public static boolean finishAchievement(XHero hero, byte achievementID) {
        // Returns true only when it newly marks the achievement. An already finished ID or a null
        // hero leaves all state untouched, so repeated calls never add the score twice. The score
        // bonus is applied to CGame.curHero, not to the hero argument.
        boolean result = false;
        if (!achievement_finished[achievementID][FINISHED] && hero != null){
            // ach_desc is read with a stride of three, so for ID 6 the text shown is entry 18.
            CGame.addPromptInfo("Acievement Completed:" + ach_desc[achievementID * 3], (byte)5);
            // The flag is set before the score and effect lines, and every caller checks it first,
            // which keeps each achievement to a single award.
            achievement_finished[achievementID][FINISHED] = true;
            // Each finished achievement adds a flat 40 to QQScore, whatever its tier.
            CGame.curHero.QQScore += 40;
            CGame.curEffectAniPlayer.insert(CGame.effectAniID, (short)7, (short)200, (short)120, (short)0);
            result = true;
        }
        return result;
    }

    /**
     * Pays out the reward for achID and then sets its GET flag. It reads neither FINISHED nor GET
     * itself, so callers must check both first. It returns false only when a bag-space check
     * fails; in that case nothing is added and GET stays false, so the reward can be claimed again
     * later.
     */
    public static boolean getAchievementResult(byte achID) {
        Goods item;
    switch(achID) {
    case 0:
    case 1:
    case 2:
        item = ItemMgr.createGoods((short)1, (short)6, (byte)0, false);
        // The quantity grows with the tier: 20 + achID * 15 gives 20, 35 and 50 for IDs 0, 1 and
        // 2.
        CGame.curHero.addGoods(item, (short)(20 + (int)achID * 15));
        item = ItemMgr.createGoods((short)1, (short)7, (byte)0, false);
        CGame.curHero.addGoods(item, (short)(20 + (int)achID * 15));
        // For ID 2 the ternary overrides the formula, paying 3500 instead of 1500; IDs 0 and 1 get
        // 500 and 1000.
        CGame.curHero.addMoney(achID == 2 ? 3500 : 500 + (int)achID * 500);
        break;
    
    case 3:
        item = ItemMgr.createGoods((short)1, (short)36, (byte)0, false);
        CGame.curHero.addGoods(item, (short)1);
        CGame.curHero.addMoney(8000);
        break;
        
    case 4:
    case 5:
        item = ItemMgr.createGoods((short)1, (short)36, (byte)0, false);
        // ID 4 grants one of this good and ID 5 grants three.
        CGame.curHero.addGoods(item, (short)(achID == 4 ? 1 : 3));
        break;
    
    case 6:
        // The space checked equals the number of category-0 goods added below (two here; three for
        // ID 9, one for IDs 17 and 22). The check runs before any addGoods, so the reward is all
        // or nothing.
        if(CGame.curHero.cannotAddEquip((short)2)) {
            // Returning here skips the GET flag at the end, leaving the achievement claimable once
            // space is freed.
            CGame.showTips("Your package is full");
            return false;
        }
        
        item = ItemMgr.createGoods((short) 0, (short) 1, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 1);
        item = ItemMgr.createGoods((short) 0, (short) 5, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 1);
        item = ItemMgr.createGoods((short) 1, (short) 0, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 20);
        item = ItemMgr.createGoods((short)1, (short)18, (byte)0, false);
        CGame.curHero.addGoods(item, (short)3);
        break;
    case 7:
        if(CGame.curHero.cannotAddEquip((short)2)) {
            CGame.showTips("Your package is full");
            return false;
        }
        
        item = ItemMgr.createGoods((short) 0, (short) 3, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 1);
        item = ItemMgr.createGoods((short) 0, (short) 7, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 1);
        item = ItemMgr.createGoods((short) 1, (short) 0, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 30);
        item = ItemMgr.createGoods((short)1, (short)18, (byte)0, false);
        CGame.curHero.addGoods(item, (short)5);
        break;
    case 8:
        if(CGame.curHero.cannotAddEquip((short)2)) {
            CGame.showTips("Your package is full");
            return false;
        }
        
        item = ItemMgr.createGoods((short) 0, (short) 8, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 1);
        item = ItemMgr.createGoods((short) 0, (short) 9, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 1);
        item = ItemMgr.createGoods((short) 1, (short) 0, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 50);
        item = ItemMgr.createGoods((short)1, (short)18, (byte)0, false);
        CGame.curHero.addGoods(item, (short)5);
        break;
    case 9:
        if(CGame.curHero.cannotAddEquip((short)3)) {
            CGame.showTips("Your package is full");
            return false;
        }
        
        item = ItemMgr.createGoods((short) 0, (short) 57, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 3);
        item = ItemMgr.createGoods((short) 1, (short) 1, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 15);
        item = ItemMgr.createGoods((short) 1, (short) 22, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 20);
        item = ItemMgr.createGoods((short)1, (short)18, (byte)0, false);
        CGame.curHero.addGoods(item, (short)10);
        break;
    case 10:
        item = ItemMgr.createGoods((short) 1, (short) 1, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 30);
        item = ItemMgr.createGoods((short) 1, (short) 5, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 30);
        item = ItemMgr.createGoods((short) 1, (short) 32, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 15);
        break;
    case 11:
        item = ItemMgr.createGoods((short)1, (short)14, (byte)0, false);
        CGame.curHero.addGoods(item, (short)30);
        item = ItemMgr.createGoods((short)1, (short)33, (byte)0, false);
        CGame.curHero.addGoods(item, (short)15);
        break;
    
    case 12:
        item = ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 20);
        CGame.curHero.addMoney(1500);
        break;
        
    case 13:
        item = ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 35);
        break;
    
    case 14:
        item = ItemMgr.createGoods((short) 1, (short) 34, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 10);
        CGame.curHero.addMoney(2500);
        break;
    case 15:
        item = ItemMgr.createGoods((short) 1, (short) 35, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 5);
        CGame.curHero.addMoney(4000);
        break;
    case 16:
        item = ItemMgr.createGoods((short) 1, (short) 18, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 30);
        CGame.curHero.addMoney(6000);
        break;
    
    case 17:
        if(CGame.curHero.cannotAddEquip((short)1)) {
            CGame.showTips("Your package is full");
            return false;
        }
        
        item = ItemMgr.createGoods((short) 0, (short) 68, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 1);
        CGame.curHero.addMoney(8000);
        break;
    
    case 18:
        item = ItemMgr.createGoods((short)1, (short)36, (byte)0, false);
        CGame.curHero.addGoods(item, (short)2);
        break;

    
    // kill enemy
    case 19:
        item = ItemMgr.createGoods((short) 1, (short) 6, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 50);
        item = ItemMgr.createGoods((short) 1, (short) 21, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 10);
        break;
        
    case 20:
        item = ItemMgr.createGoods((short) 1, (short) 22, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 15);
        CGame.curHero.addMoney(3000);
        break;
    case 21:
        item = ItemMgr.createGoods((short) 1, (short) 33, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 10);
        CGame.curHero.addMoney(5000);
        break;
    case 22:
        if(CGame.curHero.cannotAddEquip((short)1)) {
            CGame.showTips("Your package is full");
            return false;
        }
        
        item = ItemMgr.createGoods((short) 0, (short) 67, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 1);
        CGame.curHero.addMoney(15000);
        break;
        
    // script record
    case 23:
        CGame.curHero.addMoney(5000);
        break;
        
    case 24:
        CGame.curHero.addMoney(10000);
        break;
    
    case 25:
        CGame.curHero.addMoney(15000);
        break;
    
    case 26:
        item = ItemMgr.createGoods((short) 1, (short) 36, (byte) 0, false);
        CGame.curHero.addGoods(item, (short) 1);
        CGame.curHero.addMoney(25000);
        break;
    case 27:
        CGame.curHero.addMoney(15000);
        break;
    case 28:
        CGame.curHero.addMoney(15000);
        break;
    case 29:
        CGame.curHero.addMoney(15000);
        break;
    case 30:
        item = ItemMgr.createGoods((short)1, (short)36, (byte)0, false);
        CGame.curHero.addGoods(item, (short)1);
        break;
    case 31:
        item = ItemMgr.createGoods((short)1, (short)36, (byte)0, false);
        CGame.curHero.addGoods(item, (short)1);
        break;
    case 32:
        item = ItemMgr.createGoods((short)1, (short)35, (byte)0, false);
        CGame.curHero.addGoods(item, (short)5);
        CGame.curHero.addMoney(3000);
        break;
    
    // arena record
    case 33:
        CGame.curHero.addMoney(1000);
        break;
    case 34:
        item = ItemMgr.createGoods((short)1, (short)46, (byte)0, false);
        CGame.curHero.addGoods(item, (short)1);
        CGame.curHero.addMoney(3000);
        break;
    case 35:
        item = ItemMgr.createGoods((short)1, (short)46, (byte)0, false);
        CGame.curHero.addGoods(item, (short)5);
        item = ItemMgr.createGoods((short)1, (short)36, (byte)0, false);
        CGame.curHero.addGoods(item, (short)1);
        break;
    
    case 36:
        item = ItemMgr.createGoods((short)1, (short)36, (byte)0, false);
        CGame.curHero.addGoods(item, (short)2);
        break;
    case 37:
        CGame.curHero.addMoney(15000);
        break;
    
    // QQ
    case 38:
        item = ItemMgr.createGoods((short)1, (short)0, (byte)0, false);
        CGame.curHero.addGoods(item, (short)20);
        break;
    
    case 39:
        CGame.curHero.PKScore += 200;
        break;
    
    case 40:
        CGame.curHero.PKScore += 500;
        break;
    }
    
        // Reached by every case that does not return early, and also by IDs with no case, which
        // are marked collected with no reward.
        achievement_finished[achID][GET] = true;
        return true;
    }
    
    // inner function
    public static final void checkAchievement(byte achievementID) {
        // IDs above the last row of achievement_finished are ignored. The call is also skipped
        // when no hero exists, so the achievement can still be finished later once one does.
        if (achievementID <= achievement_finished.length - 1)
            if (!achievement_finished[achievementID][FINISHED])
                if (CGame.curHero != null)
                    if (!achievement_finished[achievementID][FINISHED])
                            finishAchievement(CGame.curHero, achievementID);
    }
    
    /**
     * Starts null and is indexed by achievement ID, then by FINISHED or GET; every method here
     * reads it without a null check, so it must be allocated before the first call.
     */
    public static boolean[][] achievement_finished = null;
    
    public static String[] ach_desc = null;
    
    public static short ach_num = 0;

    // money, level and arena
    public final static byte DRAMA_1 = 4;
    public final static byte DRAMA_2 = 5;
    public final static byte DRAMA_3 = 6;
    public final static byte DRAMA_4 = 7;
    public final static byte DRAMA_5 = 8;
    public final static byte DRAMA_6 = 9;
    public final static byte DRAMA_7 = 10;
    public final static byte DRAMA_8 = 11;
    public final static byte DRAMA_9 = 12;
    public final static byte DRAMA_10 = 13;
    public final static byte DRAMA_11 = 14;
    public final static byte DRAMA_12 = 15;
    public final static byte DRAMA_13 = 16;
    public final static byte DRAMA_14 = 17;
    public final static byte DRAMA_15 = 18;
    public final static byte DRAMA_16 = 33;
    public final static byte DRAMA_17 = 34;
    public final static byte DRAMA_18 = 35;
    
    // kill
    public final static byte KILL_ENEMY_1 = 19;
    public final static byte KILL_ENEMY_2 = 20;
    public final static byte KILL_ENEMY_3 = 21;
    public final static byte KILL_ENEMY_4 = 22;
    
    // script record
    public final static byte SCRIPT_ACH_1 = 23;
    public final static byte SCRIPT_ACH_2 = 24;
    public final static byte SCRIPT_ACH_3 = 25;
    public final static byte SCRIPT_ACH_4 = 26;
    public final static byte SCRIPT_ACH_5 = 27;
    public final static byte SCRIPT_ACH_6 = 28;
    public final static byte SCRIPT_ACH_7 = 29;
    public final static byte SCRIPT_ACH_8 = 30;
    public final static byte SCRIPT_ACH_9 = 31;
    public final static byte SCRIPT_ACH_10 = 32;
    public final static byte SCRIPT_ACH_11 = 36;
    public final static byte SCRIPT_ACH_12 = 37;
    
    // PK record
    public final static byte QQ_ACH_1 = 38;
    public final static byte QQ_ACH_2 = 39;
    public final static byte QQ_ACH_3 = 40;
}
