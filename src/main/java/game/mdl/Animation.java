/*
 * Holds one animation resource read from a binary stream, and draws and times its actions. read
 * fills packed tables in a fixed order: MLG lists, modules, frames as runs of packed sprites, and
 * actions as runs of two-short sequence steps. drawFrame resolves a step to its frame, the frame
 * to its sprites, and each sprite to a module, which it draws from the shared aniMLGs table. The
 * lookup goes through curMlgs, so suits and palette mappings can swap images. Callers keep a
 * two-short controller (step index, tick) that updateActionSquenceController advances.
 */
package game.mdl;

import game.CGame;
import game.util.dDebug;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import lt.melvinor.GRAS;

public class Animation {
	/** 动画资源 */
	public static Animation[] animations;

	/**
	 * Per MLG slot, the alternative MLG IDs that a 1-based mapping index selects; index 0 means
	 * the base ID in mlgs.
	 */
	private short[][] mappingInfo;

	public short mlgCount;

	public short[] mlgs;

	/**
	 * The MLG ID actually drawn for each slot. It starts equal to mlgs and is changed by setSuit
	 * and by drawFrame with mlgInfo.
	 */
	private short[] curMlgs;

	private short moduleCount;

	private short[][] moduleIDs;

	private int[] modules;

	private short frameCount;

	private byte[] frameBoxIndexs;

	private byte[] frameSpriteCounts;

	private short[] frameSpriteOffset;

	private short spritesCount;

	/**
	 * Packed sprite layout: dY in bits 0-8 and dX in bits 9-17, both 9-bit signed; module ID in
	 * bits 18-27; flip code in bits 28-30.
	 */
	private int[] spritesDatas;

	public short actionCount;

	private byte[] actionMechModelIndexs;

	public byte[] actionSequenceCounts;

	/**
	 * Index into sequenceDatas of each action's first step; step i sits at offset + 2i.
	 */
	public short[] actionSequenceOffset;

	private short sequenceCount;

	/**
	 * Two shorts per step. The first holds the frame ID in bits 0-9 and the duration in ticks in
	 * bits 10-14. The second is key-frame data whose four nibbles are hurt ID, skip count, move
	 * distance and reserve.
	 */
	public short[] sequenceDatas;

	private short colBoxCount;

	private short attBoxCount;

	private short[] colBoxs;

	private short[] attBoxs;

	private short mechCount;

	/**
	 * Five bytes per mechanics model; getActionVX, VY, AX and AY read bytes 0 to 3.
	 */
	private byte[] mechModels;

	/** 动画使用的MLG实例 */
	public static ContractionMLG[] aniMLGs;

	public static void setAnimationMLGs(ContractionMLG[] mlgs) {
		aniMLGs = mlgs;
	}

	private short[] defaultMLGInfo;

	public static ContractionMLG[] getMlgs() {
		return aniMLGs;
	}

	public static void setMlgs(ContractionMLG[] mlgs) {
		aniMLGs = mlgs;
	}

	public static final byte BOX_COLLIDE = 1;

	public static final byte BOX_ATTACK = 2;

	public static final int MASK_FRAMEID = (1 << 10) - 1;

	public static final int MASK_OFFSETID = (1 << 16) - 1;

	public static final int MASK_MODULEID = (1 << 10) - 1;

	public static final int MASK_MLGID = (1 << 16) - 1;

	public static final int MASK_DX = (1 << 9) - 1;

	public static final int MASK_DY = (1 << 9) - 1;

	public static final int MASK_FLIP = (1 << 3) - 1;

	public static final int MASK_DURATION = (1 << 5) - 1;

	public static final int MASK_FLAG = 1;

	public static final byte MINUS_TEST_DX = 8;

	public static final byte MINUS_TEST_DY = 8;

	public static final byte MOVE_BIT_FRAMEID = 0;

	public static final byte MOVE_BIT_OFFSETID = 0;

	public static final byte MOVE_BIT_MODULEID = 18;

	public static final byte MOVE_BIT_MLGID = 16;

	public static final byte MOVE_BIT_DY = 0;

	public static final byte MOVE_BIT_DX = 9;

	public static final byte MOVE_BIT_FLIP = 28;

	public static final byte MOVE_BIT_DURATION = 10;

	public static final byte MOVE_BIT_FLAG = 15;

	public static final short ASC_SQUENCE_INDEX = 0;

	public static final short ASC_FRAME_DELAY = 1;

	public void drawAction(Graphics g, int actionID, short[] asc, int x, int y,
			boolean flipX, short[] mlgInfo) {
		// Draws the current step and then advances the controller, so each call counts as one
		// tick.
		drawFrame(g, actionID, asc[0], x, y, flipX, mlgInfo);
		updateActionSquenceController((short) actionID, asc);
	}

	public void drawAction(Graphics g, int actionID, short[] asc, int x, int y,
			boolean flipX) {
		/** 绘制单帧 */
		drawFrame(g, actionID, asc[0], x, y, flipX);
		/** 更新动画顺序控制器 */
		updateActionSquenceController((short) actionID, asc);
	}

	/**
	 * @param g
	 * @param actionID
	 * @param actionSquenceIndex
	 * @param x
	 * @param y
	 * @param flipX
	 * @param mlgInfo
	 *            说明:高8位为映射索引,低8位为调色板索引.0代表无效果
	 */
	public void drawFrame(Graphics g, int actionID, int actionSquenceIndex,
			int x, int y, boolean flipX, short[] mlgInfo) {
		// Only entries above zero are applied; any other entry keeps what curMlgs already holds
		// for that slot. For example, 0x0203 selects mappingInfo[i][1] with palette 3.
		if (mlgInfo != null) {
			for (int i = 0; i < mlgCount; i++) {
				if (mlgInfo[i] > 0) {
					int iIdx = (mlgInfo[i] >> 8) & 0xff;
					int pIdx = mlgInfo[i] & 0xff;

					curMlgs[i] = (iIdx == 0) ? mlgs[i] : mappingInfo[i][iIdx - 1];
					// The selected MLG is mapped against the slot's base MLG with palette pIdx, so
					// it must already be loaded in aniMLGs.
					aniMLGs[curMlgs[i]].setMapping(aniMLGs[mlgs[i]], pIdx);
				}
			}
		}
		drawFrame(g, actionID, actionSquenceIndex, x, y, flipX);
	}

	/**
	 * 用于人物着装，着装的时候，人物对应部位的外观全部变化。
	 * @param mlgIndex MLG索引
	 * @param iIndex MAPPING的索引
	 * @param pIndex  调色板索引
	 */
	public void setSuit(int mlgIndex, int iIndex, int pIndex) {

		// iIndex is 1-based into mappingInfo; 0 restores the base MLG.
		curMlgs[mlgIndex] = (iIndex == 0) ? mlgs[mlgIndex]
				: mappingInfo[mlgIndex][iIndex - 1];

		// The MLG is loaded before setMapping, which reads it from aniMLGs.
		CGame.loadMlg(curMlgs[mlgIndex]);
		aniMLGs[curMlgs[mlgIndex]].setMapping(aniMLGs[mlgs[mlgIndex]], pIndex);

		// Frees every other loaded alternative of this slot and keeps only the selected one. With
		// iIndex 0, all alternatives are freed.
		for (byte i = 0; i < mappingInfo[mlgIndex].length; i++) {
			if (i != iIndex - 1 && aniMLGs[mappingInfo[mlgIndex][i]] != null) {
				aniMLGs[mappingInfo[mlgIndex][i]].destroy();
				aniMLGs[mappingInfo[mlgIndex][i]] = null;
			}
		}
	}

	public void drawFrameWithSuit(Graphics g, int actionID,
			int actionSquenceIndex, int x, int y, boolean flipX) {
		// The default info is all zeros, so no slot is remapped and curMlgs, as setSuit left it,
		// decides the images.
		drawFrame(g, actionID, actionSquenceIndex, x, y, flipX, defaultMLGInfo);
	}

	public void drawFrame(Graphics g, int actionID, int actionSquenceIndex,
			int x, int y, boolean flipX) {

		// The step sits at offset + 2 * index, and the low ten bits of its first short are the
		// frame ID.
		int frameID = sequenceDatas[actionSequenceOffset[actionID]
				+ (actionSquenceIndex << 1)]
				>> MOVE_BIT_FRAMEID & MASK_FRAMEID;
		for (int i = 0; i < frameSpriteCounts[frameID]; i++) {
			int spriteIndex = frameSpriteOffset[frameID] + i;
			int moduleID = spritesDatas[spriteIndex]
					>> MOVE_BIT_MODULEID & MASK_MODULEID;
			int deltaX = spritesDatas[spriteIndex]
					>> MOVE_BIT_DX & MASK_DX;
			int deltaY = spritesDatas[spriteIndex]
					>> MOVE_BIT_DY & MASK_DY;
			int flip = spritesDatas[spriteIndex]
					>> MOVE_BIT_FLIP & MASK_FLIP;

			// Sign-extends the 9-bit offsets: if bit 8 is set, every bit from 8 upward is set. A
			// raw 0x1FF becomes -1 and 0x100 becomes -256.
			if ((deltaX & (MASK_DX + 1) >> 1) != 0)
				deltaX |= 0xFFFFFFFF << MINUS_TEST_DX; // 负
			if ((deltaY & (MASK_DY + 1) >> 1) != 0)
				deltaY |= 0xFFFFFFFF << MINUS_TEST_DY; // 负
			// The module's high 16 bits select the MLG and its low 16 bits select the module
			// inside it.
			int MLGID = modules[moduleID] >> MOVE_BIT_MLGID
					& MASK_MLGID;
			int offsetID = modules[moduleID]
					>> MOVE_BIT_OFFSETID
					& MASK_OFFSETID;
			ContractionMLG mlg = getMLG(MLGID);
			if (mlg == null) {
				dDebug.error("drawFrameWithNoSuit(), mlg = null, MLGID = "
						+ MLGID + ", moudleID = " + moduleID);
				continue;
			} else {
				// Mirroring swaps flip codes 0 and 4, and 2 and 5, and turns 1 into 6 and 3 into
				// 7. The offset is then reflected by the module's extent: its height for codes 6
				// and 7, its width otherwise. For example, deltaX 10 with width 16 becomes -26.
				if (flipX) {
					if (flip == 0) {
						flip = 4;
					} else if (flip == 4) {
						flip = 0;
					} else if (flip == 2) {
						flip = 5;
					} else if (flip == 5) {
						flip = 2;
					} else if (flip == 1) {
						flip = 6;
					} else if (flip == 3) {
						flip = 7;
					}
					if (flip == 6
							|| flip == 7) {
						deltaX = -deltaX - mlg.getModuleHeight(offsetID);
					} else {
						deltaX = -deltaX - mlg.getModuleWidth(offsetID);
					}
				}
				mlg.drawModule(g, offsetID, x + deltaX, y + deltaY,
						Graphics.LEFT | Graphics.TOP, flip);
			}
		}
	}

	private ContractionMLG getMLG(int MLGID) {
		int iIdx = 0;
		// Finds the slot whose base ID equals MLGID and returns whatever MLG curMlgs currently
		// selects for that slot.
		while (iIdx < mlgCount && mlgs[iIdx] != MLGID) {
			iIdx++;
		}
		return aniMLGs[curMlgs[iIdx]];

	}

	public short[] getDefaultMLGInfo() {
		// Created lazily as all zeros. Callers get a fresh copy, so their edits never reach the
		// stored default.
		if (defaultMLGInfo == null) {
			defaultMLGInfo = new short[mlgCount];
		}
		short[] v = new short[mlgCount];
		System.arraycopy(defaultMLGInfo, 0, v, 0, mlgCount);
		return v;
	}

	public short[] getBoxesInfo(byte type, int actionID, int asc,
			short[] saveBlock) {
		// If the step lookup throws, the trace is printed and frame 0's boxes are used.
		int frame = 0;
		try {
			frame = sequenceDatas[actionSequenceOffset[actionID] + (asc << 1)]
					>> MOVE_BIT_FRAMEID & MASK_FRAMEID;
		} catch (Exception e) {
			e.printStackTrace();
		}
		int offset;
		switch (type) {
		case BOX_COLLIDE:
			// frameBoxIndexs holds two unsigned bytes per frame, the collide index and then the
			// attack index. Each box is four shorts, so index 3 copies colBoxs[12..15] into
			// saveBlock.
			offset = ((frameBoxIndexs[frame << 1] & 0xff) << 2);
			System.arraycopy(colBoxs, offset, saveBlock, 0, 4);
			break;
		case BOX_ATTACK:
			offset = ((frameBoxIndexs[(frame << 1) + 1] & 0xff) << 2);
			System.arraycopy(attBoxs, offset, saveBlock, 0, 4);
			break;
		default:
			// An unknown type returns null and leaves the caller's array untouched.
			saveBlock = null;
			break;
		}
		return saveBlock;
	}

	public boolean isAttackFrame(int actionID, int actionSquenceIndex) {
		int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID]
				+ ((actionSquenceIndex << 1) + 1)];
		// Any nonzero key-frame value marks an attack frame.
		return keyFrameInfo != 0;
	}

	public int getAttackFrameHurtID(int actionID, int actionSquenceIndex) {
		int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID]
				+ ((actionSquenceIndex << 1) + 1)];
		return keyFrameInfo & 0xF;
	}

	public int getAttackFrameSkipNum(int actionID, int actionSquenceIndex) {
		int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID]
				+ ((actionSquenceIndex << 1) + 1)];
		return (keyFrameInfo & 0xF0) >> 4;
	}

	public int getAttackFrameMoveDistance(int actionID, int actionSquenceIndex) {
		int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID]
				+ ((actionSquenceIndex << 1) + 1)];
		return (keyFrameInfo & 0xF00) >> 8;
	}

	public int getAttackFrameReserve(int actionID, int actionSquenceIndex) {
		int keyFrameInfo = sequenceDatas[actionSequenceOffset[actionID]
				+ ((actionSquenceIndex << 1) + 1)];
		return (keyFrameInfo & 0xF000) >> 12;
	}

	// 获得一个动作的总帧数
	public int getSquenceframeCount(int actionID) {
		// Total ticks of the action: the sum of every step's duration.
		int count = 0;
		for (int i = 0; i < actionSequenceCounts[actionID]; i++) {
			count += sequenceDatas[actionSequenceOffset[actionID] + (i << 1)]
					>> MOVE_BIT_DURATION & MASK_DURATION;
		}
		return count;
	}

	// 得到具体某一帧在整个动作序列中的位置
	public int getSquenceframeIndex(int actionID, short[] asc) {
		// Ticks elapsed in the action: the durations of earlier steps plus the tick within the
		// current step. With durations 2 and 3, controller {1, 1} gives 3 out of a total of 5.
		int count = 0;
		for (int i = 0; i < asc[0]; i++) {
			count += sequenceDatas[actionSequenceOffset[actionID] + (i << 1)]
					>> MOVE_BIT_DURATION & MASK_DURATION;
		}
		return count + asc[1];
	}

	// 判定帧是否最后一帧
	public boolean isOnLastSquenceframe(int actionID, short[] asc) {
		int count = getSquenceframeCount(actionID);
		int idx = getSquenceframeIndex(actionID, asc);
		// True only on tick count - 1, which is 4 in that example.
		return idx == count - 1;
	}

	public int getSquenceCount(int actionID) {
		return actionSequenceCounts[actionID];
	}

	public int getDelayCount(int actionID, int squIdx) {
		return sequenceDatas[actionSequenceOffset[actionID]
				+ (squIdx << 1)]
				>> MOVE_BIT_DURATION
				& MASK_DURATION;
	}

	/**控制动画的更新与循环 */
	public void updateActionSquenceController(short actionID, short[] c) {
		// Each call is one tick. When the tick count reaches the step's duration, it resets and
		// the step advances, wrapping to 0 after the last step. A duration of 0 or 1 advances the
		// step on every call.
		++c[ASC_FRAME_DELAY];
		if (c[ASC_FRAME_DELAY]
				>= (sequenceDatas[actionSequenceOffset[actionID]
						+ (c[ASC_SQUENCE_INDEX] << 1)]
						>> MOVE_BIT_DURATION & MASK_DURATION)) {
			c[ASC_FRAME_DELAY] = 0;
			++c[ASC_SQUENCE_INDEX];
			if (c[ASC_SQUENCE_INDEX] >= actionSequenceCounts[actionID]) {
				c[ASC_SQUENCE_INDEX] = 0;
			}
		}
	}

	public static Animation read(DataInputStream dis) throws Exception {
		Animation anim = new Animation();
		// Each count precedes its table in the stream, and the frame and action offset tables
		// carry one extra trailing entry.
		anim.mlgCount = dis.readShort();
		anim.mlgs = new short[anim.mlgCount];
		anim.curMlgs = new short[anim.mlgCount];
		anim.moduleIDs = new short[anim.mlgCount][];
		anim.mappingInfo = new short[anim.mlgCount][];

		int i;
		for (i = 0; i < anim.mlgCount; i++) {
			anim.mlgs[i] = dis.readShort();
			anim.curMlgs[i] = anim.mlgs[i];
		}

		for (i = 0; i < anim.mlgCount; i++) {
			int mc = dis.readShort();
			anim.moduleIDs[i] = new short[mc];
			for (int j = 0; j < mc; j++) {
				anim.moduleIDs[i][j] = dis.readShort();
			}
		}

		for (i = 0; i < anim.mlgCount; i++) {
			int mc = dis.readByte();
			anim.mappingInfo[i] = new short[mc];
			for (int j = 0; j < mc; j++) {
				anim.mappingInfo[i][j] = dis.readShort();
			}
		}

		anim.moduleCount = dis.readShort();
		anim.modules = new int[anim.moduleCount];
		for (i = 0; i < anim.moduleCount; i++) {
			anim.modules[i] = dis.readInt();
		}

		anim.frameCount = dis.readShort();
		anim.frameBoxIndexs = new byte[anim.frameCount << 1];
		GRAS.read(dis, anim.frameBoxIndexs);

		anim.frameSpriteCounts = new byte[anim.frameCount];
		GRAS.read(dis, anim.frameSpriteCounts);

		anim.frameSpriteOffset = new short[anim.frameCount + 1];
		for (i = 0; i < anim.frameSpriteOffset.length; i++) {
			anim.frameSpriteOffset[i] = dis.readShort();
		}

		anim.spritesCount = dis.readShort();
		anim.spritesDatas = new int[anim.spritesCount];
		for (i = 0; i < anim.spritesCount; i++) {
			anim.spritesDatas[i] = dis.readInt();
		}

		anim.actionCount = dis.readShort();
		anim.actionMechModelIndexs = new byte[anim.actionCount];
		GRAS.read(dis, anim.actionMechModelIndexs);

		anim.actionSequenceCounts = new byte[anim.actionCount];
		GRAS.read(dis, anim.actionSequenceCounts);

		anim.actionSequenceOffset = new short[anim.actionCount + 1];
		for (i = 0; i < anim.actionSequenceOffset.length; i++) {
			anim.actionSequenceOffset[i] = dis.readShort();
		}

		anim.sequenceCount = dis.readShort();
		// sequenceCount counts steps, and each step is two shorts.
		anim.sequenceDatas = new short[anim.sequenceCount << 1];
		for (i = 0; i < anim.sequenceDatas.length; i++) {
			anim.sequenceDatas[i] = dis.readShort();
		}

		anim.colBoxCount = dis.readShort();
		anim.attBoxCount = dis.readShort();
		anim.colBoxs = new short[anim.colBoxCount << 2];
		anim.attBoxs = new short[anim.attBoxCount << 2];
		for (i = 0; i < anim.colBoxs.length; i++) {
			anim.colBoxs[i] = dis.readShort();
		}
		for (i = 0; i < anim.attBoxs.length; i++) {
			anim.attBoxs[i] = dis.readShort();
		}

		anim.mechCount = dis.readShort();
		anim.mechModels = new byte[anim.mechCount * 5];
		GRAS.read(dis, anim.mechModels);

		// Creates the zeroed default MLG info that drawFrameWithSuit uses.
		anim.getDefaultMLGInfo();
		return anim;
	}

	public void getMLGFlag(long[] flag) {
		for (int i = 0; i < mlgs.length; i++) {
			// Sets one bit per MLG ID in a bitset of longs; ID 70 sets bit 6 of flag[1]. Base IDs
			// and every mapping alternative are marked.
			flag[mlgs[i] / 64] |= 1l << mlgs[i] % 64;

			for (int j = 0; j < mappingInfo[i].length; j++) {
				flag[mappingInfo[i][j] / 64] |= 1l << mappingInfo[i][j] % 64;
			}
		}
	}

	public void destroy() {
		// Releases the drawing, box, sequence and mechanics tables, so draw and query calls
		// afterwards throw.
		modules = null;
		frameBoxIndexs = null;
		frameSpriteCounts = null;
		spritesDatas = null;
		actionMechModelIndexs = null;
		actionSequenceCounts = null;
		sequenceDatas = null;
		colBoxs = null;
		attBoxs = null;
		mechModels = null;
	}

	public short getActionVX(short actionID) {
		// Each model is five bytes; byte 0 is VX, returned as a short.
		return (short) mechModels[actionMechModelIndexs[actionID] * 5 + 0];
	}

	public int getActionVY(int actionID) {
		return mechModels[actionMechModelIndexs[actionID] * 5 + 1];
	}

	public int getActionAX(int actionID) {
		return mechModels[actionMechModelIndexs[actionID] * 5 + 2];
	}

	public int getActionAY(int actionID) {
		return mechModels[actionMechModelIndexs[actionID] * 5 + 3];
	}

	public int getAllSquenceCount(int actionID) {
		int len = 0;
		// Computes the same total as getSquenceframeCount.
		for (int i = 0; i < actionSequenceCounts[actionID]; i++) {
			len += sequenceDatas[actionSequenceOffset[actionID] + (i << 1)]
					>> MOVE_BIT_DURATION & MASK_DURATION;
		}
		return len;
	}

	public int getAllSquenceIndex(int actionID, short[] asc) {
		int len = 0;
		// Computes the same position as getSquenceframeIndex.
		for (int i = 0; i < asc[0]; i++) {
			len += sequenceDatas[actionSequenceOffset[actionID] + (i << 1)]
					>> MOVE_BIT_DURATION & MASK_DURATION;
		}
		return asc[1] + len;
	}
}
