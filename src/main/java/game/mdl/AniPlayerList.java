/*
 * Keeps a fixed pool of animation effects and draws them each tick. Each slot pairs a play record
 * in playList (animation ID, action, X, Y, flag bits) with a two-short controller in playListAsc
 * that holds the current step index and the ticks spent on it. Number effects repeat the
 * five-short group once per digit. insert and insertNumEffect fill the first empty slot, and paint
 * draws each filled slot through Animation, which advances the controller. init or createAniPlayer
 * must run first, because both arrays start null.
 */
package game.mdl;

import game.CGame;
import game.util.dDebug;

import javax.microedition.lcdui.Graphics;

public class AniPlayerList {
	public short[][] playList = null;
	public short[][] playListAsc = null;
	public final byte PLAYTYPE_SCREEN = 0;
	public final byte PLAYTYPE_MAP = 1;

	/**
	 * playList[i][0] : 动画ID
	 * playList[i][１] : ACTIONID
	 * playList[i][２] : 位置X 
	 * playList[i][３] : 位置Y
	 * playList[i][４] : 标志
	 * 位 值: 意 义:
	 * ____________________________________________
	 * 0 : 循环标志 : 0=非循环;1=循环 
	 * 1 : 翻转标志 : 0=不翻转;1=翻转 
	 * 2 : 绝对位置标志 : 0=相对;1=绝对
	 */
	public AniPlayerList() {
	}

	public static AniPlayerList createAniPlayer(byte size) {
		AniPlayerList temp_p = new AniPlayerList();
		temp_p.init(size);
		return temp_p;
	}

	/**
	 * Allocates only the arrays that are still null, so a second call with another size keeps the
	 * existing slots and entries.
	 */
	public void init(byte size) {
		if (playList == null)
			playList = new short[size][];
		if (playListAsc == null)
			playListAsc = new short[size][];
	}

	public void paint(Graphics g) {
		for (byte i = 0; i < playList.length; i++) {
			if (playList[i] != null) {
				short[] temp = playList[i];
				Animation ani = Animation.animations[temp[0]];
				if (ani == null) {
					dDebug.error("AniPlayer >> 动画没有载入！"
							+ "animationID = " + temp[0]);
					delete(i);
				} else {
					// 绝对位置(含拼字效果)
					if ((temp[4] & 0x04) != 0) {
						// A record longer than five shorts is a number effect. Each digit is drawn
						// at its own X but uses the same step index, and the shared controller is
						// advanced once after the loop.
						if (temp.length > 5) {
							for (byte idx = 0; idx < temp.length; idx = (byte) (idx + 5)) {
								short X = temp[idx + 2];
								short Y = temp[idx + 3];

									X -= CGame.cameraX;
									Y -= CGame.cameraY;

								ani.drawFrame(g, temp[idx + 1], playListAsc[i][0],
												X, Y, (temp[4] & 0x02) != 0);
							}
							ani.updateActionSquenceController(temp[1],
									playListAsc[i]);
						} else {
							short X = temp[2];
							short Y = temp[3];

								X -= CGame.cameraX;
								Y -= CGame.cameraY;

							ani.drawAction(g, temp[1], playListAsc[i], X, Y,
									(temp[4] & 0x02) != 0);
						}
					} else {
						// 相对位置
						ani.drawAction(g, temp[1], playListAsc[i],
								temp[2], temp[3], (temp[4] & 0x02) != 0);
						ani.updateActionSquenceController(temp[1],
								playListAsc[i]);
					}
					// Bit 0 clear marks a one-shot entry. Once its controller wraps back to step
					// 0, tick 0, the slot is freed during this same pass.
					if ((temp[4] & 0x01) == 0 && playListAsc[i][0] == 0 && playListAsc[i][1] == 0)
						delete(i);
				}
			}
		}
	}

	/**
	 * 插入一个数字特效
	 * @param numStr
	 * @param numType
	 * @param pos_x
	 * @param pos_y
	 */
	public void insertNumEffect(String numStr, byte numType, short pos_x, short pos_y) {
		byte idx = 0;
		while (idx < playList.length) {
			if (playList[idx] != null) {
				idx++;
				continue;
			}
			playList[idx] = new short[numStr.length() * 5];
			playListAsc[idx] = new short[2];
			byte num_w;
			if (numType == AniPlayerList.NUM_CRIT) {
				num_w = NUM_CRIT_WIDTH;
			} else {
				num_w = NUM_NORMAL_WIDTH;
			}
			// Centres the digits on pos_x. For "123" with normal width 11 and pos_x 100, s = 100 -
			// (33 >> 1) = 84, so the digits sit at 84, 95 and 106.
			short s = (short) (pos_x - (numStr.length() * num_w >> 1));
			for (byte i = 0; i < numStr.length(); i++) {
				playList[idx][i * 5 + 0] = CGame.effectAniID;
				try {
					// The action is the digit plus numType, so '2' with NUM_NORMAL gives action
					// 19. A character that does not parse leaves action 0 but keeps its group.
					playList[idx][i * 5 + 1] = (short) (Short
							.parseShort(numStr.substring(i, i + 1)) + numType);
				} catch (NumberFormatException e) {
				}
				playList[idx][i * 5 + 2] = (short) (num_w * i + s);
				playList[idx][i * 5 + 3] = pos_y;
				// Flag 0x04 means absolute position with no loop and no flip, so paint subtracts
				// the camera and frees the entry after its controller wraps.
				playList[idx][i * 5 + 4] = 0x04;
			}
			break;
		}
		if (idx >= playList.length) {
			dDebug.error("AniPlayer >> playList 已满!");
		}
	}

	/**
	 * 插入一个播放项
	 * @param aniID 
	 * @param actionID 
	 * @param pos_x
	 * @param pos_y
	 * @param flag 
	 * @return 返回index
	 */
	public byte insert(short aniID, short actionID, short pos_x, short pos_y,
			short flag) {
		// Returns the index of the first empty slot, or -1 with an error logged when every slot is
		// taken. The new controller starts at step 0, tick 0.
		byte i = 0;
		for (; i < playList.length;) {
			if (playList[i] == null) {
				playList[i] = new short[5];
				playListAsc[i] = new short[2];
				playList[i][0] = aniID;
				playList[i][1] = actionID;
				playList[i][2] = pos_x;
				playList[i][3] = pos_y;
				playList[i][4] = flag;
				return i;
			}
			i++;
		}
		dDebug.error("AniPlayer >> playList 已满!");
		return -1;
	}

	public static final byte NUM_NORMAL_WIDTH = 11;

	public static final byte NUM_CRIT_WIDTH = 12;

	/**
	 * Out-of-range or already empty indexes are ignored.
	 */
	public void delete(int index) {
		if (index >= 0 && index < playList.length && playList[index] != null) {
			playList[index] = null;
			playListAsc[index] = null;
		}
	}

	/** 
	 * 数字特效
	 */
	public static final byte NUM_NORMAL = 17;

	public static final byte NUM_CRIT = 27;

	public static final byte IDX_ANI_ID = 0;

	public static final byte IDX_ACTION = 1;

	public static final byte IDX_POS_X = 2;

	public static final byte IDX_POS_Y = 3;

	public static final byte IDX_FLAG = 4;

	public static final byte FLAG_CYC = 1;

	public static final byte FLAG_FLIP = 2;

	public static final byte FLAG_ABS_POS = 4;

	public static final byte LEN_IDX = 5;

	public void destory() {
		playList = null;
		playListAsc = null;
	}
}
