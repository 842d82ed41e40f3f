package game.util;

/**
 * 按键状态
 *
 * Keys are bit masks (the code uses only literals):
 *   0x0001 UP      (abs code 1, '2')      0x0002 DOWN   (2, '8')
 *   0x0004 LEFT    (3, '4')               0x0008 RIGHT  (4, '6')
 *   0x0010 '0'     0x0020 '1'             0x0040 '3'    0x0100 '7'    0x0200 '9'
 *   0x0400 '*'     0x0800 '#'
 *   0x1000 left soft key (6)              0x2000 right soft key (7)
 *   0x4000 OK / fire (5, '5')
 * The event thread keeps m_fastCurrentKey (keys down now) and queues a snapshot of it after every
 * press and release; updateKey takes one snapshot a frame, so a tap shorter than a frame is still
 * seen as one press. setKeyPressed (touch UI) adds a press that the next frame sees.
 */
public class Key
{
	/** 双击判定的帧数 */
	private static final int DBL_FRAMES = 8;
	/**
	 * Up to 16 snapshots can wait. Past that, each new press or release overwrites the newest
	 * slot, so older states still get their frames.
	 */
	private static final int QUEUE_LEN = 16;

	/** 当前按下的键 (事件线程) */
	public static int m_fastCurrentKey;

	private static int curKey;
	private static int oldKey;
	private static int pressedKey;
	private static int dblKey;
	private static int touchKey;

	private static int lastPressKey;
	private static int lastPressFrame;
	private static int frame;

	private static final int[] queue = new int[QUEUE_LEN];
	private static int queueHead;
	private static int queueSize;

	/** 绝对键值转换为键位 */
	public static int getKey(int absKeyCode)
	{
		// The arrow/fire codes 1-7 and the ASCII digit codes give the same masks. '2' (50) and abs
		// code 1 are both UP.
		switch (absKeyCode)
		{
			case 1:
			case 50:
				return 0x0001;
			case 2:
			case 56:
				return 0x0002;
			case 3:
			case 52:
				return 0x0004;
			case 4:
			case 54:
				return 0x0008;
			case 48:
				return 0x0010;
			case 49:
				return 0x0020;
			case 51:
				return 0x0040;
			case 55:
				return 0x0100;
			case 57:
				return 0x0200;
			case 42:
				return 0x0400;
			case 35:
				return 0x0800;
			case 6:
				return 0x1000;
			case 7:
				return 0x2000;
			case 5:
			case 53:
				return 0x4000;
			default:
				return 0;
		}
	}

	/** 按键/松键后记录当前键状态 */
	public static synchronized void pushQueue(int state)
	{
		if (queueSize == QUEUE_LEN)
		{
			// full: the newest state replaces the last one
			queue[(queueHead + queueSize - 1) % QUEUE_LEN] = state;
			return;
		}
		queue[(queueHead + queueSize) % QUEUE_LEN] = state;
		queueSize++;
	}

	/** 每帧更新一次 */
	public static synchronized void updateKey()
	{
		frame++;
		oldKey = curKey;
		if (queueSize > 0)
		{
			curKey = queue[queueHead];
			// The head index wraps around the ring: from 15 it goes to 0.
			queueHead = (queueHead + 1) % QUEUE_LEN;
			queueSize--;
		}
		else
		{
			curKey = m_fastCurrentKey;
		}
		// Only keys down now and up last frame count. Example: old 0x0001, cur 0x0005 gives new
		// 0x0004, so a held key presses once.
		int newKey = curKey & ~oldKey;
		dblKey = 0;
		if (newKey != 0)
		{
			// Example: a press at frame 10 and another at frame 18 gives 18 - 10 = 8, which is
			// within DBL_FRAMES, so it is a double.
			if (frame - lastPressFrame <= DBL_FRAMES)
			{
				dblKey = newKey & lastPressKey;
			}
			// a double press is used up, a third press starts again
			lastPressKey = dblKey != 0 ? 0 : newKey;
			lastPressFrame = frame;
		}
		// A touch press lasts exactly one frame, then is cleared.
		pressedKey = newKey | touchKey;
		touchKey = 0;
	}

	/**
	 * Clears pressed, held and queued keys. A press set by setKeyPressed stays for the next frame:
	 * a tap's release calls initKey before the frame that should see the tap.
	 */
	public static synchronized void initKey()
	{
		m_fastCurrentKey = 0;
		curKey = 0;
		oldKey = 0;
		pressedKey = 0;
		dblKey = 0;
		lastPressKey = 0;
		queueSize = 0;
	}

	/** 触屏模拟按键，下一帧有效 */
	public static synchronized void setKeyPressed(int mask)
	{
		touchKey |= mask;
	}

	/**
	 * This is true only in the frame the key went down. isKeyHold stays true while the key is
	 * down.
	 */
	public static boolean isKeyPressed(int mask)
	{
		return (pressedKey & mask) != 0;
	}

	public static boolean isAnyKeyPressed()
	{
		return pressedKey != 0;
	}

	public static boolean isKeyHold(int mask)
	{
		return (curKey & mask) != 0;
	}

	public static boolean isKeyDblPressed(int mask)
	{
		return (dblKey & mask) != 0;
	}
}
