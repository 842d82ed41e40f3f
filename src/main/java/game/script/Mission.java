package game.script;

/**
 * 任务
 *
 * Read from questvar.bin by Script.loadQuestVar. value: 0 not taken, 1 taken (kills and items
 * count), 99 target met but not handed in, 100 done (Script.MISSION_DONE, set by a script).
 */
public class Mission
{
	public static Mission[] missions;

	public String name;
	public String desc;
	/** 杀怪数量 (decimal, "" = none) */
	public String acceptDlg;
	/** 所需物品数量 (decimal, "" = none) */
	public String putInDlg;
	/**
	 * Script.getTaskId counts 1 and 99 as active and 100 as done.
	 */
	public short value;
}
