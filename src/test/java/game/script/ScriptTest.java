/*
 * Sets up level scripts, missions and a hero as static state, attaches scripts to objects and
 * drives them. scanScript tests an object's conditions and, when they hold, moves CGame into the
 * script state. doScriptRun then runs the conducts until they end or hand over to a dialog state.
 * System variables are shared, so one script's conduct can make another script's condition hold.
 * Mission values, set directly or by a conduct, feed GameUI's task lists.
 */
package game.script;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import game.CGame;
import game.object.XHero;
import game.object.XObject;
import game.object.XSysObject;
import game.ui.GameUI;
import game.util.Key;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scripts started by their objects' conditions, run in CGame's script state. */
@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
  private static final byte[] NONE = {};

  @Before
  public void level() throws Exception {
    // All of this is static and outlives a test, so each test gets fresh arrays; eight variables
    // cover indexes 1 to 6, which the scripts here use.
    Script.systemVariates = new short[8];
    Script.svType = new byte[8];
    Script.dlgOpValue = new int[1];
    Script.dailogLevelText = new String[] {"hello"};
    Script.dailogLevelSignInfo = new short[][] {{}};
    Mission.missions = new Mission[4];
    // the reward texts, which loadQuestVar reads beside the missions
    Field reward = Script.class.getDeclaredField("rewardText");
    reward.setAccessible(true);
    reward.set(null, new String[] {"", "r1", "r2", "r3"});
    for (int i = 0; i < 4; i++) {
      Mission m = new Mission();
      m.name = "m" + i;
      m.desc = "";
      m.acceptDlg = "";
      m.putInDlg = "";
      Mission.missions[i] = m;
    }
    XHero hero = new XHero();
    hero.baseInfo = new short[64];
    hero.baseInfo[2] = 512;  // the hero keeps its state when a dialog opens
    CGame.curHero = hero;
    CGame.gameState = CGame.GST_GAME_RUN;
  }

  /** Two scripts for the level, each one group of (conditions, conducts). */
  private static void scripts(byte[] cond0, byte[] conduct0, byte[] cond1, byte[] conduct1) {
    // Script s takes scriptLevelConditions[s] and scriptLevelConducts[s]; condition group g goes
    // with conduct group g.
    Script.scriptLevelConditions = new byte[][][] {{cond0}, {cond1}};
    Script.scriptLevelConducts = new byte[][][] {{conduct0}, {conduct1}};
  }

  private static XObject object(int script) {
    XObject obj = new XSysObject();
    obj.baseInfo = new short[64];
    // initObjectScript attaches the script whose index is in baseInfo[5].
    obj.baseInfo[5] = (short) script;
    Script.initObjectScript(obj);
    return obj;
  }

  @Test
  public void conditionThatHoldsStartsTheConductsAndTheVariableReachesTheOtherScript() {
    // script 0: when var 1 == 0, set var 1 = 5; script 1: when var 1 >= 5, var 2 += 3
    scripts(new byte[] {0, 0, 1, 0, 0, 0}, new byte[] {2, 0, 1, 0, 5},
        new byte[] {0, 0, 1, 3, 0, 5}, new byte[] {3, 0, 2, 0, 3});
    XObject first = object(0);
    XObject second = object(1);

    // Var 1 is still 0, so the second script's condition fails and the state stays as it was.
    assertEquals(false, second.scanScript());
    assertEquals(CGame.GST_GAME_RUN, CGame.gameState);

    assertEquals(true, first.scanScript());
    assertEquals(CGame.GST_SCRIPT_RUN, CGame.gameState);
    // One call runs the conduct to its end and returns the game to the run state.
    Script.doScriptRun();
    assertEquals(5, Script.systemVariates[1]);
    assertEquals(CGame.GST_GAME_RUN, CGame.gameState);
    assertEquals(false, first.scanScript());  // its condition no longer holds

    // Var 1 is now 5, so the second script starts; its conduct adds 3 to var 2, which was 0.
    assertEquals(true, second.scanScript());
    Script.doScriptRun();
    assertEquals(3, Script.systemVariates[2]);
  }

  @Test
  public void talkNeedsTheHeroInTheObjectsBoxAndOK() {
    scripts(new byte[] {4}, new byte[] {2, 0, 6, 0, 1}, NONE, NONE);
    XObject npc = object(0);
    npc.baseInfo[10] = 100;
    npc.baseInfo[11] = 100;
    npc.baseInfo[12] = 140;
    npc.baseInfo[13] = 140;
    // The hero's 50 lies outside the object's 100 to 140 range, so the press alone is not enough.
    CGame.curHero.baseInfo[8] = 50;
    CGame.curHero.baseInfo[9] = 120;

    Key.setKeyPressed(16384);
    Key.updateKey();
    assertEquals(false, npc.scanScript());
    CGame.curHero.baseInfo[8] = 120;
    // Now the hero is inside, but no new press was given, and a touch press lasts one frame, so
    // the condition still fails.
    Key.updateKey();
    assertEquals(false, npc.scanScript());
    Key.setKeyPressed(16384);
    Key.updateKey();
    assertEquals(true, npc.scanScript());
    Script.doScriptRun();
    assertEquals(1, Script.systemVariates[6]);
  }

  @Test
  public void dialogHandsToTheDialogStateAndTheScriptGoesOnAfterIt() {
    // message-tip dialog of text 0 said by the hero, then var 3 = 1
    scripts(NONE, new byte[] {0, 4, 0, 0, 0, -1, -1, 0, 0, 2, 0, 3, 0, 1}, NONE, NONE);
    XObject obj = object(0);

    obj.scanScript();
    // doScriptRun hands over to the dialog and returns before the conduct after it runs.
    Script.doScriptRun();
    assertEquals(CGame.GST_SCRIPT_DIALOG, CGame.gameState);
    assertEquals(0, CGame.dlgTextID);
    assertEquals(0, Script.systemVariates[3]);

    CGame.setState(CGame.GST_SCRIPT_RUN);  // what CGame does when the dialog closes
    // Resuming runs the remaining conduct, sets var 3 and ends the script.
    Script.doScriptRun();
    assertEquals(1, Script.systemVariates[3]);
    assertEquals(CGame.GST_GAME_RUN, CGame.gameState);
  }

  @Test
  public void choiceAnswerPicksTheBranch() {
    // ask choice 0; the object's second group runs only for answer 1
    Script.scriptLevelConditions = new byte[][][] {{{0, 0, 4, 0, 0, 0}, {1, 0, 1}}};
    Script.scriptLevelConducts = new byte[][][] {{{1, 0, 2, 0, 4, 0, 1}, {2, 0, 5, 0, 7}}};
    Script.questionContent = new String[] {"?"};
    Script.optionContent = new String[][] {{"no", "yes"}};
    XObject obj = object(0);

    obj.scanScript();
    Script.doScriptRun();
    assertEquals(CGame.GST_OPDLG, CGame.gameState);
    Script.dlgOpValue[0] = 1;  // what CGame's option dialog writes
    CGame.setState(CGame.GST_SCRIPT_RUN);
    // The first group's run ends here; the answer stays in dlgOpValue for the next scan.
    Script.doScriptRun();
    assertEquals(CGame.GST_GAME_RUN, CGame.gameState);

    // This scan finds answer 1, so the second group runs and sets var 5 to 7.
    obj.scanScript();
    Script.doScriptRun();
    assertEquals(7, Script.systemVariates[5]);
  }

  @Test
  public void missionStatesDriveTheTaskLists() {
    // Mission 0 keeps its default value and appears in neither list; list 0 shows missions 1 and
    // 2, and mission 2's name carries a suffix marking it as not handed in.
    Mission.missions[1].value = 1;
    Mission.missions[2].value = 99;
    Mission.missions[3].value = Script.MISSION_DONE;
    GameUI.p_Sel_L2 = 0;
    GameUI.checkTaskInfo();
    assertEquals(2, GameUI.strTaskInf.length);
    assertEquals("m1", GameUI.strTaskInf[0][0]);
    assertEquals("m2未提交", GameUI.strTaskInf[1][0]);
    assertEquals("r2", GameUI.strTaskInf[1][2]);
    assertEquals(1, Script.getCurMainTaskId());

    // a script hands mission 2 in
    scripts(NONE, new byte[] {4, 0, 2, 0, Script.MISSION_DONE}, NONE, NONE);
    object(0).scanScript();
    Script.doScriptRun();
    // Only mission 1 is still active; list 1 now holds missions 2 and 3, with mission 2 first.
    assertArrayEquals(new int[] {1}, Script.getActiveTaskId());
    GameUI.p_Sel_L2 = 1;
    GameUI.checkTaskInfo();
    assertEquals(2, GameUI.strTaskInf.length);
    assertEquals("m2", GameUI.strTaskInf[0][0]);
  }
}
