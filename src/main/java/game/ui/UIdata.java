/*
 * Reads a binary UI description and draws its blocks with one shared animation. loadUIData reads
 * from one stream, in this order, a string table and then the forms, each a list of 18-short block
 * records. It then loads animation 0 and sizes the per-action play state scUI from that
 * animation's action count, so it must run before any getter or draw call. The getters each read
 * one field of a block record by its B_ offset. The draw methods find a block's center and draw
 * either a running action, whose state lives in scUI, or a single fixed frame.
 */
package game.ui;

import game.CGame;
import game.mdl.Animation;
import game.util.Tools;
import game.util.dDebug;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

// ui数据结构：B_X 表示bolck X方向的像素坐标, B_Y 表示bolck Y方向的像素坐标

/**
 * 简单的UI数据解释器
 */
public class UIdata {
	/**
	 * Offsets into each block record as stored in the file. B_X, B_Y, B_WIDTH and B_HEIGHT must
	 * stay consecutive, because getBlock copies them as one run of four.
	 */
	private final static short B_TYPE = 0;		// bolck的形态	

	private final static short B_LAYER = 1;
	private final static short B_ANIID = 2;
	private final static short B_ACTID = 3;
	private final static short B_FRAMEID = 4;
	private final static short B_BGCOLOR = 5;
	private final static short B_FBC = 6; 	//		 边框情况
	private final static short B_BS = 7; 	//		 bs
	private final static short B_TEXY_ID = 8;	// 		字符表中的绝对的编号
	private final static short B_X = 9;
	private final static short B_Y = 10;
	private final static short B_WIDTH = 11;
	private final static short B_HEIGHT = 12;	// 长宽
	private final static short B_ANCHOR = 13;	//设定动画块位置的参数
	private final static short B_SCROOLTYPE = 14;	//是否滚动文字
	private final static short B_SL_ANI = 15;	//玩家选择使用的武将Ani
	private final static short B_SL_ACITION = 16;	//玩家选择使用的武将Action
	private final static short B_SL_FRAMEID= 17;
	/**
	 * Filled by loadUIStringData; entry i of m_UIStringSign lists the block numbers tied to string
	 * i.
	 */
	public static String m_UIString[];      //保存UI界面上面可能出现的所有语言
	public static short m_UIStringSign[][];      //保存每个字符串对应的ui_block编号
	public static short m_formData[][][]; 	//保存UI界面信息

	/**
	 * Number of shorts read per block. It must equal the count of B_ offsets (0 to 17), or every
	 * later record in the file is read out of step.
	 */
	private final static short B_LENGTH = 18;	// block的长度

	public final static String FILE_UIDATA = "/bin/uiform.bin";

	public static final byte OFFSET_NONE = 0;
	public static int UI_offset_X = 0, UI_offset_Y = 0;
	/**
	 * Added to every block's X and Y at load time, except in forms 7, 9, 10, 11, 14 and 22; for
	 * example, a stored position (10, 100) becomes (90, 60).
	 */
	public final static  short UI_offset_x = 80, UI_offset_y = -40;

	// Animation索引
	public static Animation UIAnimations = null;
	/**
	 * One two-short state per action of UIAnimations, handed to drawAction whenever that action is
	 * drawn; drawUIAniAction treats both entries being zero as the action having finished.
	 */
	private static short scUI[][]; // 每个动作的播放状态
	/**
	 * Turns the editor's anchor number 0–9 into Graphics anchor flags; getAnchor indexes it
	 * directly, so any other number throws ArrayIndexOutOfBoundsException.
	 */
	public static final int ANCHOR_TABLE[] ={
		Graphics.TOP | Graphics.LEFT,		//0	左上角
		Graphics.LEFT | Graphics.VCENTER,	//1	左中
		Graphics.BOTTOM | Graphics.LEFT,	//2	左下角
		Graphics.TOP | Graphics.HCENTER,	//3	正上方
		Graphics.HCENTER | Graphics.VCENTER,	//4	正中间
		Graphics.BASELINE | Graphics.HCENTER,	//5	基线居中
		Graphics.BOTTOM | Graphics.HCENTER,	//6	下中
		Graphics.TOP | Graphics.RIGHT,		//7	右上角
		Graphics.RIGHT | Graphics.VCENTER,	//8	右中
		Graphics.BOTTOM | Graphics.RIGHT,	//9	右下角
		
		
	};
	/**
	 * 加载UI数据
	 */
	public final static void loadUIData(String fileName) {
		DataInputStream dis;
		// The loaders share one stream and must run in this order, since the file holds the string
		// table before the forms. A read error is printed and skips loadUIAni, leaving
		// UIAnimations and scUI unset.
		try {
			dis = new DataInputStream(Tools.getResourceAsStream(fileName));
			//加载UI 使用的字符
			UIdata.loadUIStringData(dis);
			
			// 加载form数据
			UIdata.loadFormData(dis);
				UIdata.loadUIAni();
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 初始化UI必需的动画
	 */
	public static void loadUIAni() {
		int dataRow = 0;
		// Animation 0 serves as the UI animation; scUI gets one slot per action so the draw
		// methods can index it by action id.
		CGame.loadAni((short) 0);
		UIAnimations = Animation.animations[0];

		dataRow = UIAnimations.actionCount;
		scUI = new short[dataRow][2];
	}

	/**
	 * Expected format: a short string count, then for each string a short count of block numbers,
	 * those shorts, and the string in readUTF form.
	 */
	private static void loadUIStringData(DataInputStream dis) throws IOException {
			//保存UI界面上面需要显示的字符
			//每个字符串：先是对应的ui_block数量和编号，然后是字符串的内容
		    short tempCount1=0;
		    String tempStr;
		    //读取字符串的数量
		    tempCount1 = dis.readShort();
		    //建立字符串的index
		    m_UIString = new String[tempCount1];
		    //建立字符串编号数组
		    m_UIStringSign = new short[tempCount1][];
		    //读取所有的字符串
		    for (int i = 0; i < tempCount1; i++)
			{
				 //读取字符对应的 ui_block 的数量
				int stringSignLen = dis.readShort();
				m_UIStringSign[i] = new short[stringSignLen];
				for (int j = 0; j < stringSignLen; j++) {
					 //读取ui_block 的编号
					m_UIStringSign[i][j] = dis.readShort();
				}
				tempStr = dis.readUTF();
				m_UIString[i] = tempStr;
			}
		    
	}

	/**
	 * Expected format: a short form count, then for each form a short block count followed by 18
	 * shorts per block. The offset shift uses short arithmetic, so a sum past 32767 wraps.
	 */
	private static void loadFormData(DataInputStream dis) throws IOException {
		// 读入form数目
		short formCount = dis.readShort();
		m_formData = new short[formCount][][];

		for (int i = 0; i < formCount; i++) {
			// 读入控件数
			short blockCount = dis.readShort();

			m_formData[i] = new short[blockCount][];
			// 读入各区域配置数据
			for (int j = 0; j < blockCount; j++) {
				// 动态申请数组
				m_formData[i][j] = new short[B_LENGTH];
				// 读数据
				for (int n = 0; n < B_LENGTH; n++) {
					m_formData[i][j][n] = dis.readShort();
				
				}
					// 调整位置 (form 7, 9, 10, 11, 14, 22 除外)
					if( ! ((i==9) || (i==10) || (i==11) || (i==14) || (i==22) || (i == 7))){
					// 设定ui坐标偏移
					m_formData[i][j][B_X] += UI_offset_x;
					m_formData[i][j][B_Y] += UI_offset_y;
					}
				
					
					
			}
		}
	}

	/**
	 * 取得相应form 中的block 类型
	 * @param formID	form id
	 * @param blockID	block id
	 * @return	block 类型
	 */
	public static short getType(int formID, int blockID) {
		return m_formData[formID][blockID][B_TYPE];
	}
	// 以下是取得各种参数的值
	public static short getLayerID(int formID, int blockID) {
		return m_formData[formID][blockID][B_LAYER];
	}


	public static short getAniID(int formID, int blockID) {
		return m_formData[formID][blockID][B_ANIID];
	}

	public static short getActionID(int formID, int blockID) {
		return m_formData[formID][blockID][B_ACTID];
	}

	public static short getFrameID(int formID, int blockID) {
		return m_formData[formID][blockID][B_FRAMEID];
	}

	public static short getBS(int formID, int blockID) {
		return m_formData[formID][blockID][B_BS];
	}

	public static short getStringID(int formID, int blockID) {
		return m_formData[formID][blockID][B_TEXY_ID];
	}
	
	/**
	 * Returns a new array {x, y, width, height} copied from the record, so callers may change it
	 * without touching m_formData; a block index past the end of the form is logged and gives
	 * null.
	 */
	public static short[] getBlock(int formID, int blockID) {
		short sd[] = new short[4];
	
		if (blockID >= m_formData[formID].length) {
			dDebug.debugInfo("UIdata->getBlock()  blockIndex越界");
			sd=null;
		} else {
			System.arraycopy(m_formData[formID][blockID], B_X, sd, 0, 4);
		}
		return sd;
	}

	/**
	 * Adds half the width, rounded down by the shift: x 90 and width 41 give 110.
	 */
	public static short getBlockCenterX(int formID, int blockID) {
		return (short)(m_formData[formID][blockID][B_X]
				+ (m_formData[formID][blockID][B_WIDTH] >> 1));
	}

	public static short getBlockX_L(int formID, int blockID) {
		return m_formData[formID][blockID][B_X];
	}

	public static short getBlockX_R(int formID, int blockID) {
		return (short)(m_formData[formID][blockID][B_X]
				+ m_formData[formID][blockID][B_WIDTH]);
	}

	public static short getBlockCenterY(int formID, int blockID) {
		return (short)(m_formData[formID][blockID][B_Y]
				+ (m_formData[formID][blockID][B_HEIGHT] >> 1));
	}

	public static short getBlockY_U(int formID, int blockID) {
		return m_formData[formID][blockID][B_Y];
	}

	public static short getBlockY_D(int formID, int blockID) {
		return (short)(m_formData[formID][blockID][B_Y]
				+ m_formData[formID][blockID][B_HEIGHT]);
	}
	/**
	 * Converts the stored editor anchor number through ANCHOR_TABLE; for example, 4 gives HCENTER
	 * | VCENTER.
	 */
	public static short getAnchor(int formID, int blockID) {
		return (short)getAnchor( m_formData[formID][blockID][B_ANCHOR]);
	}
	public static short getIsscroll(int formID, int blockID) {
		return m_formData[formID][blockID][B_SCROOLTYPE];
	}
	//取得在界面上使用的武将 Ani
	public static short getSLAni(int formID, int blockID) {
		return m_formData[formID][blockID][B_SL_ANI];
	}
	public static short getSLAction(int formID, int blockID) {
		return m_formData[formID][blockID][B_SL_ACITION];
	}
	
	/**
	 * 返回解析后的Anchor
	 * 
	 * @param anchorValueFromUIEdit
	 *            UI中的 anchor (可视化编辑器中自带的anchor)<br>
	 *            0:左上角<br>
	 *            1:左中<br>
	 *            2:左下角<br>
	 *            3:正上方<br>
	 *            4:正中间<br>
	 *            5:基线居中<br>
	 *            6:下中<br>
	 *            7:右上角<br>
	 *            8:右中<br>
	 *            9:右下角
	 *            
	 *  
	 */
	public static int getAnchor(int anchorValueFromUIEdit) {
		return 	ANCHOR_TABLE[anchorValueFromUIEdit];
	}

	/**
	 * 绘制区块
	 * 
	 * @param g
	 * @param formID
	 * @param blockID
	 * @param offset_x 偏移
	 * @param offset_y
	 */
	public static void drawBlock(Graphics g, short formID, short blockID,
			short offset_x, short offset_y) {
		// Block id -1 marks a block removed from use; it is reported and not drawn. Otherwise a
		// block is drawn only when its animation id is not negative.
		if (blockID == -1){
			System.out.println("ui数据已经被逻辑删除");
		}else
		{
			if (UIdata.getAniID(formID, blockID) >= 0)
					UIdata.drawUIAni(g, formID, blockID, offset_x, offset_y);
		}
	}
	
	public static void drawBlock(Graphics g, short formID, short blockID)
	{
		if (blockID == -1){
			System.out.println("ui数据已经被逻辑删除");
		}else
		{
			if (UIdata.getAniID(formID, blockID) >= 0)
					UIdata.drawUIAni(g, formID, blockID);
		}
	}

	
	/**
	 * 绘制整个form
	 * 
	 * @param g
	 * @param frameID
	 */
	public static void drawFrame(Graphics g, short frameID) {
		// 遍历form内部所有block
		for (short i = 0; i < m_formData[frameID].length; i++) {
			// 如果block有配置动画编码
			drawBlock(g, frameID, i);
		}
	}

	
	/**
	 * Draws the blocks in stored order, so later blocks paint over earlier ones, and the same
	 * offset shifts every block.
	 */
	public static void drawFrameByOffset(Graphics g, short frameID, short offset_x, short offset_y) {
		// 遍历form内部所有block
		for (short i = 0; i < m_formData[frameID].length; i++) {
			// 如果block有配置动画编码
			drawBlock(g, frameID, i,offset_x, offset_y);
		}
	}
	/**
	 *	绘制动画
	 * @param g
	 * @param formID
	 * @param blockID
	 * @param offset_x
	 * @param offset_y
	 */
	public static void drawUIAni(Graphics g, int formID, int blockID, short offset_x,
			short offset_y) {

		// The animation id only decides whether to draw; the picture always comes from
		// UIAnimations, using the block's action and frame ids.
		short aniID = UIdata.getAniID(formID, blockID);
		short actionID = UIdata.getActionID(formID, blockID);
		short frameID = UIdata.getFrameID(formID, blockID);

		if (aniID < 0) {
			System.out.println("动画ID不存在");
		} else {

			short[] block = getBlock(formID, blockID);

			// 绘制坐标: block中心
			int x = block[0] + offset_x + (block[2] >> 1);
			// For example, block {90, 60, 40, 20} with offset (5, 0) is centered at (115, 70).
			int y = block[1] + offset_y + (block[3] >> 1);

			// Frame -1 means play the whole action with its state from scUI; any other value draws
			// that single frame without using scUI.
			if (frameID == -1) {

				UIAnimations.drawAction(g, actionID,
						scUI[actionID], x, y, false);
			} else {
				UIAnimations.drawFrame(g, actionID,
						frameID, x, y, false);
			}
		}
	}
	
	
	
	/**
	 * 在UID指定的block位置，画一个块
	 * @param g
	 * @param UID
	 * @param blockID
	 */
	public static void drawBlockInBlock(Graphics g, int formID, int blockid, int UID, int blockidUID)
	{
		// formID and blockid are passed straight to UIAnimations.drawFrame as action and frame
		// numbers, and they are drawn at the top-left corner of block blockidUID in form UID
		// rather than at its center.
		short[] blockUID = getBlock(UID, blockidUID);
		UIAnimations.drawFrame(g, formID, blockid, 
				 blockUID[0], blockUID[1], 
				 false);	
	}
	
	public static void drawUIAni(Graphics g, int formID, int blockID) {

		short aniID = UIdata.getAniID(formID, blockID);
		short actionID = UIdata.getActionID(formID, blockID);
		short frameID = UIdata.getFrameID(formID, blockID);

		if (aniID < 0) {
			System.out.println("动画ID不存在");
		} else {

			short[] block = getBlock(formID, blockID);

			// 绘制坐标: block中心
			int x = block[0] + (block[2] >> 1);
			int y = block[1] + (block[3] >> 1);

			if (frameID == -1) {
				// Only this overload checks the action id against scUI: an out-of-range id skips
				// the animated draw, while a fixed frame is still drawn.
				if(actionID<scUI.length)
				UIAnimations.drawAction(g, actionID,
						scUI[actionID], x, y, false);
			} else {
				UIAnimations.drawFrame(g, actionID,
						frameID, x, y, false);
			}
		}
	}

	/**
	 * 绘制动画 ，返回动画是否播放完毕
	 * 
	 * @param g
	 * @param formID
	 * @param blockID
	 * @param offset_x 
	 * @param offset_y
	 * @return
	 */
	public static boolean drawUIAniAction(Graphics g, int formID, int blockID, short offset_x,
			short offset_y) {
		boolean flg = false;
		short aniID = UIdata.getAniID(formID, blockID);
		short actionID = UIdata.getActionID(formID, blockID);
		short frameID = UIdata.getFrameID(formID, blockID);

		if (aniID < 0) {
			System.out.println("动画ID不存在");
		} else {

			short[] block = getBlock(formID, blockID);

			// 绘制坐标: block中心
			int x = block[0] + offset_x + (block[2] / 2);
			int y = block[1] + offset_y + (block[3] / 2);

			if (frameID == -1) {
				UIAnimations.drawAction(g, actionID,
						scUI[actionID], x, y, false);
			} else {
				UIAnimations.drawFrame(g, actionID,
						frameID, x, y, false);
			}

			// The state is read after the draw, and both entries being zero returns true; a
			// negative animation id returns false.
			if ((scUI[actionID][0] == 0)
					&& (scUI[actionID][1] == 0))
				flg = true;
			else
				flg = false;
		}
		return flg;
	}
	
	//绘制使用的武将Ani，根据 UI_Block不同，显示不同武将Ani
	public static void drawSLAni(Graphics g, short formID,int blockID,short offset_x,
			short offset_y) {
		// Works like drawUIAni, but it is gated by the B_SL_ANI field and uses the B_SL_ACITION
		// action, while the frame still comes from B_FRAMEID and the picture from UIAnimations.
		short aniID = UIdata.getSLAni(formID, blockID);
		short actionID = UIdata.getSLAction(formID, blockID);
		short frameID = UIdata.getFrameID(formID, blockID);

		if (aniID < 0) {
			System.out.println("动画ID不存在");
		} else {

			short[] block = getBlock(formID, blockID);

			// 绘制坐标: block中心
			int x = block[0] + offset_x + (block[2] / 2);
			int y = block[1] + offset_y + (block[3] / 2);

			if (frameID == -1) {
				UIAnimations.drawAction(g, actionID,
						scUI[actionID], x, y, false);
			} else {
				UIAnimations.drawFrame(g, actionID,
						frameID, x, y, false);
			}
		}
	
	}
	
	//绘制使用的武将Ani，根据 UI_Block不同，显示不同武将Ani
	public static void drawSLAni(Graphics g, short formID,int blockID) {
		
		
		
		short aniID = UIdata.getSLAni(formID, blockID);
		short actionID = UIdata.getSLAction(formID, blockID);
		short frameID = UIdata.getFrameID(formID, blockID);
		
		// Like the other draw methods, this one stops after reporting a negative id.
		if (aniID < 0) {
			System.out.println("动画ID不存在");
			return;
		}
		
		short[] block = getBlock(formID, blockID);
		
		// 绘制坐标: block中心
		int x = block[0] + (block[2] / 2);
		int y = block[1] + (block[3] / 2);
		
		if (frameID == -1) {
			UIAnimations.drawAction(g, actionID, scUI[actionID], x,
					y, false);
		} else {
			UIAnimations.drawFrame(g, actionID, frameID,  x, y, false);
		}
		
	}
	
	/**
	 * 在某区域绘制动画  数据段还是Ui的 只不过位置自定义
	 * 
	 * 此相当于复制了一份UI界面的数据，播出来同时在第二个地方播一份
	 * 
	 * @param g
	 * @param formID
	 * @param blockID
	 * @param block 绘制区域 {x, y, 宽, 高}
	 */
	public static void drawUIAniInBlock(Graphics g, int formID, int blockID,short[] block) {
		// Centers the drawing within the given rectangle, so {10, 20, 40, 30} gives (30, 35).
		short x=(short) (block[0] + ( block[2] >> 1));
		short y= (short) (block[1] + ( block[3] >> 1));
		
		drawUIAniInPos(g, formID,blockID, x,y);
	}
	
	/**
	 * Draws at exactly (x, y), with no block lookup, offset or centering; a negative animation id
	 * is reported through dDebug.error instead of the console.
	 */
	public static void drawUIAniInPos(Graphics g, int formID, int blockID,short x,short y) {
		short aniID = UIdata.getAniID(formID, blockID);
		short actionID = UIdata.getActionID(formID, blockID);
		short frameID = UIdata.getFrameID(formID, blockID);
		
		if (aniID < 0) {
			dDebug.error("UIdata.drawUIAni(),aniID < 0 ; 请检查是否选中框关联");
		} else {
			
			if (frameID == -1) {
				UIAnimations.drawAction(g, actionID,
						scUI[actionID], x, y, false);
			} else {
				UIAnimations.drawFrame(g, actionID,
						frameID, x, y, false);
			}
		}
	}
}
