/*
 * Runs the whole game on one full-screen MIDP Canvas: its own thread repaints at a minimum frame
 * time, and paint() runs logic and drawing for the shared static gameState. setState is the one
 * switch point; it runs the old state's exit hook and the new state's init hook before storing the
 * new value, so each state's resources live between those two calls. A background thread loads a
 * level step by step through loadingPro while the paint thread polls it. The scene then fills
 * objList, which is filtered every frame into update and y-sorted draw tables around a clamped
 * camera.
 */
package game;

import com.garsario.framework.plugin.cz.LTCharge;

import game.font.FontDrawer;
import game.font.FontMgr;
import game.item.Data;
import game.item.Goods;
import game.item.ItemMgr;
import game.mdl.AniPlayerList;
import game.mdl.Animation;
import game.mdl.ContractionMLG;
import game.mdl.Drawer;
import game.mdl.Map;
import game.object.CFlyerData;
import game.object.XBoss;
import game.object.XElement;
import game.object.XEnemy;
import game.object.XGoods;
import game.object.XHero;
import game.object.XNPC;
import game.object.XObject;
import game.object.XParticle;
import game.object.XSysObject;
import game.script.Mission;
import game.script.Script;
import game.sound.SoundManager;
import game.ui.GameUI;
import game.ui.UIdata;
import game.util.GameInfo;
import game.util.Key;
import game.util.Tools;
import game.util.dConfig;
import game.util.dDebug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import lt.melvinor.GRAS;

//------------------------------------------------------------------------------
// 描述，游戏类，所有跟游戏进行有关联的数据，方法都在此类
//------------------------------------------------------------------------------
public class CGame extends Canvas implements Runnable 
{
	public static long usedMemory;
	public static long beforeMemory;

	private static final int timePerImage = 30;

	public static final byte DEF_SYS_FACE_SIZE = 20; // 系统头像大小
	public static final byte MAX_NUM_SYS_FACE = 5; // 最大系统头像个数
	/**
	 * Text color of the option under opIndex in drawOptionDlg; every other option uses
	 * DEF_DLG_TXT_COLOR.
	 */
	private static final int DEF_DLG_SEL_COLOR = 0xff0000;
	/**
	 * Vertical step in pixels that drawDlgText adds to y on each wrapped line; a wrap caused by a
	 * face sign uses 16 instead.
	 */
	public static final byte DEF_DLG_LINE_HEIGHT = 18;
	public static final byte DEF_DLG_LINE_OFFSET = 3;
	public static final int DEF_DLG_TXT_COLOR = 0xffffff;
	// 文件路径
	public static final String ANI_PATH = "ani/";
	public static final String FN_CONFIG = "config.bin"; // 全局数据文件
	// 程序常量数据，数据文件
	public static final String FN_MAP = "map.bin";
	public static final String FN_STRING = "string.bin"; // string文件
	public static final String FN_SCENE = "scenes.bin"; // actors文件
	public static final String FN_FLYDATA = "flyer.bin";
	public static final String FN_SCRIPT = "script.bin"; // 脚本文件
	public static final String FN_SCRIPT_CONFIG = "questvar.bin";
	public static final String FN_ANIMATION = "animation.bin"; // 动画文件
	public static final String FN_CG = "res.bin";
	public static final String FN_OP = "choice.bin";
	public static final String FN_GOODS = "goods.bin"; // 物品定义文件
	public static final String FN_SOUND = "sound.bin"; // 音频文件

	/**
	 * State that was active before the last setState call. When the old state was GST_GAME_SMS it
	 * takes MessageQQ.savePreState instead, so the SMS screen is never recorded here; doTrailerRun
	 * returns to this state when a trailer ends.
	 */
	public static byte preState;

	public static final int LOGO_TIMER = 15;

	// ------------------------------------------------------------------------------
	// 系统菜单项
	public static final byte MM_NEW_GAME = 0; // 新游戏
	public static final byte MM_CONTINUE = 1; // 读取记录
	public static final byte MM_SET = 2; // 设置
	public static final byte MM_ABOUT = 3; // 关于
	/**
	 * MM_NONE means the top-level menu is being navigated; the non-negative values are both
	 * indices into str_MM_item and the sub-screen held in cur_inMMState.
	 */
	public static final byte MM_NONE = -1;
	public static final byte MM_READY_STATE = -2;
	// 游戏状态有关常量
	// ------------------------------------------------------------------------------
	public static byte loadType;
	/**
	 * Values of loadType; doAfterLoadLevel switches on them to decide whether curHero is rebuilt,
	 * repositioned or kept as read from a record.
	 */
	public static final byte LOAD_TYPE_NEW_GAME = 0;
	public static final byte LOAD_TYPE_CONTINUE_GAME = 1;
	public static final byte LOAD_TYPE_COMMON_LOAD = 2;
	public static final byte LOAD_TYPE_SEL_LOAD = 3;
	public static final byte LOAD_TYPE_CONTINUE_SEL = 4;

	/**
	 * Level index handed to initNewGame when a new game starts from an empty record slot.
	 */
	public static final byte GAME_START_LEVEL = 0;
	public static final int ARENA_LP = 20;

	// 系统变量
	public static boolean confirm;
	/**
	 * Index of the scene now loaded; it selects the row of animationMasks and the offset in
	 * sceneOffset. initMainMenu sets it to -1, and isInSafeScene tests its range.
	 */
	public static byte curLevelID;
	public static byte oldLevelID;
	/**
	 * Target of a pending scene switch: drawSceneClose passes these to initCommonLoad once the
	 * closing transition has moved off screen, and the SEL loads place the hero at new_x, new_y.
	 */
	public static byte new_level;
	public static short new_x;
	public static short new_y;
	public static short new_dir;

	/**
	 * Bit set read from each scene record; testSceneFlag checks it against SCENE_FLAG_CITY and
	 * SCENE_FLAG_ARENA.
	 */
	private static int sceneFlag;
	/**
	 * String block id read from the scene record and passed to loadString after the actors are
	 * read.
	 */
	public static short textIndex;
	private static int m_keyMapLevelID;

	// 载入,切换场景数据位置
	public static byte sceneCount;
	/**
	 * sceneCount + 1 byte offsets into scenes.bin, read from config.bin; loadScene skips
	 * sceneOffset[level] bytes to reach a scene's record.
	 */
	public static int[] sceneOffset;

	// 动画中的全局ID号
	public static short initCameraFollowedByID;
	/**
	 * Animation ids read from config.bin; they index Animation.animations for system faces, dialog
	 * heads, equipment icons and the shared effect animation.
	 */
	public static short systemFaceAniID;
	public static short dialogHeadAniID;
	public static short equipIconAniID;
	public static short effectAniID;
	/**
	 * Sequence state (two shorts) for each of the MAX_NUM_SYS_FACE face slots, so several faces on
	 * one dialog page animate independently.
	 */
	public static short[][] systemFaceAniAsc;
	public static int globalAnimationID;

	// 存储各关卡需要载入的动画掩码信息
	public static short[][] animationMasks;

	// Data：存在Actor的类型数据，字段为classFlagID
	public static short actorClassCount;
	/**
	 * Per-class arrays, all of length actorClassCount and indexed by an actor's class index
	 * baseInfo[0]; the AI id picks the object type in produceActor and the update rule in
	 * updateObjDynamicTable.
	 */
	public static short[] classAIIDs;
	public static byte[] classDefaultZs;
	public static byte[] classFlags;
	public static byte[] classDataType;
	public static short[] classAnimationIDs;

	/**
	 * Current state, one of the GST_ constants; only setState should write it, so that the exit
	 * and init hooks run.
	 */
	public static byte gameState;
	public static int gameStateTimer;
	/**
	 * The frame loop in run() keeps going while this is true; exitTips clears it for TIP_28 and
	 * TIP_29, which leads to teardown and notifyDestroyed.
	 */
	public static boolean isRunning;

	public static final byte F_L = 0x01;
	public static final byte F_U = 0x02;

	// 动画相关数量
	public static short animationCount; // 动画数量
	public static short aniMLGCount;
	public static short mapMLGCount;

	// 玩家相关
	public static XHero curHero;
	private static int moveIndex;

	public static CGame instance;

	public static MIDlet midlet;

	public static boolean sureDelRecord = false;

	public static String TencentURL = "http://microblog.example/studio";
	public static String SinaURL = "http://social.example/studio";

	public static int VS_SP;
	protected static final byte WORD_PER_LINE = 9;
	private static final byte REGION_SIZE_BITS = 8;
	static double angle;
	public static boolean expTime;
	public static byte gift_flag;
	private static short[] nameBlock;
	public static boolean showtips;
	public static int systemFlag;
	public static int timer = 600000;
	public static boolean canOpFamale = false;
	public static boolean openThirdRoad = false;
	public static boolean changRole = false;
	public static boolean showSecondRole = false;
	public static boolean canOpenUI = true;
	public static boolean objNoCD = false;
	public static boolean isInPkScene = false;
	public static boolean BuyOpFamale = false;
	public static boolean BuyOpThirdRoad = false;
	/**
	 * Phase counter of the water effect in rendering, cycling through 0 to 11.
	 */
	static int num = 0;
	/**
	 * Shared blink counter for the touch hint images; the hint is hidden on every frame where the
	 * count is divisible by 8.
	 */
	static int showRenyiTimer = 0;
	static int index = 0;

	/**
	 * Loads data in dependency order: game data and quest variables first, then config.bin through
	 * loadGlobalData, which sizes the animation tables that the map, UI and images rely on, then
	 * records. setState(GST_CG) also runs initIfMuisc because of the fall-through in setState.
	 * midlet and instance are assigned before the thread starts, since run() calls
	 * midlet.notifyDestroyed at shutdown.
	 */
	public CGame(MIDlet mid) {
		gameState = GST_NONE;
		preState = -1;

		Data.loadGameData();

		// 读取剧情变量文件
		Script.loadQuestVar(); // questvar.bin
		Script.loadOptionDlgData();
		loadGlobalData(); // config.bin, string.bin, flyer.bin

		Map.init();

		GameUI.initialize();
		loadNecessaryImage();
		GameInfo.init();

		// 载入记录信息文件
		Record.readRecordInfo();
		new MessageQQ();
		readshifoukaiqiGIFT();

		// 转到开场标志界面
		setState(GST_CG);
		setFullScreenMode(true);

		// 初始化字库
		FontMgr.initFontLib();
		SoundManager.init();
		midlet = mid;
		instance = this;
		new Thread(this).start();
		// 游戏时间为0时给予初始物品
		if (XHero.play_timer == 0) {
			System.out.println("11");
			ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false);
			ItemMgr.createGoods((short) 1, (short) 36, (byte) 0, false);
		}
	}

	public static int lastTime;
	/**
	 * Minimum frame time in milliseconds used by run(); 60 ms caps the loop at roughly 16 frames
	 * per second (1000 / 60).
	 */
	public static byte FPS_RATE = 60; // 每帧最短时间(毫秒)

	@Override
	public void run() {
		isRunning = true;

		preTimer = System.currentTimeMillis();

		while (isRunning) {
			// Frame start time. The time since the previous frame start goes to AchievementRecord
			// slot 0, then the loop yields until FPS_RATE ms have passed since this start; for a
			// start at 1000 with drawing done at 1030 it spins until 1060. A slow frame is not
			// shortened.
			long tempTime = System.currentTimeMillis();
			AchievementRecord.updatePersonalRecord((byte) 0,
					(int) (tempTime - preTimer));
			Key.updateKey();
			repaint();
			serviceRepaints();
			// sleep
			while (FPS_RATE + tempTime > System.currentTimeMillis()) {
				Thread.yield();
			}
			preTimer = tempTime;
		}
		// Reached only once isRunning turns false: menu and level resources and the map buffer are
		// released before the MIDlet is told it is destroyed.
		if (!isRunning) {
			exitMainMenu();
			destoryGameRun(true);
			Map.destoryBuffer();
			midlet.notifyDestroyed();
		}
	}

	/**
	 * Frame counts of the arena intro in doArena: 100 before the next enemy refresh, 333 before a
	 * new wave.
	 */
	public static final short refresh_LP_TIME = 100; // 惊奇演出时间
	public static final short refresh_LV_TIME = 333; // 惊奇演出时间

	private static void loadNecessaryImage() {
		Tools.initImgNum();
		Tools.initImgWindow();
	}

	/**
	 * Draws a face offset by 10 px in both axes; slot indices at or above MAX_NUM_SYS_FACE are
	 * ignored, so a page shows at most five faces.
	 */
	public static final void drawPublicSystemFace(Graphics g, int faceId,
			short x, short y, byte sysFaceAscIdx) {
		if (sysFaceAscIdx < MAX_NUM_SYS_FACE) {
			Animation.animations[systemFaceAniID].drawAction(g, faceId,
					systemFaceAniAsc[sysFaceAscIdx], (short) (x + 10),
					(short) (y + 10), false);
		}
	}

	/**
	 * Negative icon ids are only logged; otherwise frame 0 of action iconId of the equipment icon
	 * animation is drawn.
	 */
	public static final void drawPublicIcon(Graphics g, int iconId, short x,
			short y) {
		if (iconId < 0)
			dDebug.error("drawPublicIcon() iconId < 0");
		else
			Animation.animations[equipIconAniID].drawFrame(g, iconId, 0, x, y,
					false);
	}

	@Override
	public void paint(Graphics g) {
		if (bGamePause) {
			drawGamePause(g);
			doGamePause();
		} else if (tipsType > 0) {
			showTips(g);
		} else {
			timer_counter ++;
			paintGame(g);
			if (isShowTips)
				drawTips(g);
			// While an automatic script plays, its indicator animation is advanced and drawn at
			// the screen center each frame.
			if (Script.autoScript) {
				Animation.animations[effectAniID]
						.updateActionSquenceController(autoScriptAniId,
								autoScriptAsc);
				Animation.animations[effectAniID].drawFrame(g, autoScriptAniId,
						autoScriptAsc[0], 200, 120, false);
			}
			if (isShowAutoTips)
				drawAutoTips(g);
			// While a script skip is in progress the frame is covered in black, so skipped steps
			// are not seen.
			if (Script.doSkipScript) {
				cls(g, 0x000000);
			}
		}
	}

	/*
	 * 按当前游戏状态执行逻辑并绘制画面
	 */
	private void paintGame(Graphics g) {
		// Each case runs the state's logic and draws only if the state is unchanged afterwards,
		// because the logic may call setState, whose exit hook releases images and arrays the draw
		// method would read.
		switch (gameState) {
		case GST_GAME_LOGO:
			doMigLogo();
			if (gameState == GST_GAME_LOGO) {
				drawMigLogo(g);
			}
			break;
		case GST_MAIN_MENU:
			doMainMenu();
			if (CGame.GST_MAIN_MENU == gameState)
				drawMainMenu(g);
			break;
		// 根据loadType读取不同的关卡数据
		case GST_GAME_LOAD:
			doGameLoad();
			if (CGame.GST_GAME_LOAD == gameState)
				drawGameLoad(g);
			break;
		// 游戏运行状态
		case GST_GAME_RUN:
			doGameRun();
			if (CGame.GST_GAME_RUN == gameState) {
				drawGameRun(g);
				if (tipsType == 0)
					showTips(g);
			}
			break;
		// 游戏结束状态
		case GST_GAME_OVER:
			doGameOver();
			if (CGame.GST_GAME_OVER == gameState)
				drawGameOver(g);
			break;
		// 游戏胜利状态
		case GST_GAME_PASS:
			doGamePass();
			if (CGame.GST_GAME_PASS == gameState)
				drawGamePass(g);
			break;
		// 动画运行状态
		case GST_TRAILER_RUN:
			doTrailerRun();
			if (GST_TRAILER_RUN == gameState) {
				drawTrailerRun(g);
			}
			break;
		// 剧情运行状态
		case GST_SCRIPT_RUN:
			Script.doScriptRun();
			if (GST_SCRIPT_RUN == gameState) {
				Script.drawScriptRun(g);
			}
			break;
		// 对话框状态
		case GST_SCRIPT_DIALOG:
			doScriptDialog();
			if (GST_SCRIPT_DIALOG == gameState)
				drawScriptDialog(g);
			break;
		// 移动视角运行状态
		case GST_SCRIPT_VIEW_SPOT:
			doScriptViewSpot();
			if (GST_SCRIPT_VIEW_SPOT == gameState)
				drawScriptViewSpot(g);
			break;
		// 游戏UI运行状态
		case GST_GAME_UI:
			GameUI.doLogic();
			if (GST_GAME_UI == gameState) {
				cls(g, 0x000000);
				drawLevel(g);
				GameUI.paint(g);
			}
			break;
		// 关闭转场
		case GST_SCENE_OPEN_CLOSE:
			doSceneClose();
			if (GST_SCENE_OPEN_CLOSE == gameState)
				drawSceneClose(g);
			break;
		// 玩家选择剧情分支状态
		case GST_OPDLG:
			doOpDlg();
			if (GST_OPDLG == gameState)
				drawOpDlg(g);
			break;
		case GST_IF_MUSiC:
			doIfMuisc();
			if (GST_IF_MUSiC == gameState) {
				drawIfMuisc(g);
			}
			break;
		// 短信界面
		case GST_GAME_SMS:
			do_SMS();
			if (gameState == GST_GAME_SMS) {
				draw_SMS(g);
			}
			break;
		// 保存界面
		case GST_GAME_SAVE:
			GameUI.doForm_Save();
			if (GST_GAME_SAVE == gameState) {
				drawGameRun(g);
				GameUI.showForm_Save(g);
			}
			break;

		case GST_GAME_SELROLE:
			GameUI.doForm_SelRole();
			if (GST_GAME_SELROLE == gameState) {
				GameUI.showForm_SelRole(g);
			}
			break;

		case GST_GAME_DOLIST:
			break;

		case GST_CG :
			doMigLogo_1();
			if (gameState == GST_CG) {
				drawMigLogo_1(g);
			}
			break ; 
		default:
			dDebug.error("undefined game state: " + "gameState="
					+ gameState);
			break;
		}

		// The teaching overlay, when active, is drawn last in every state so it stays on top.
		if (m_curTeachObj != null)m_curTeachObj.drawTeachInfo(g);
	}

	/**
	 * Images are loaded on the first pause and then kept; nothing is drawn while in the SMS state.
	 */
	public static void drawGamePause(Graphics g) {
		if (CGame.gameState != GST_GAME_SMS) {
			cls(g, 0x000000);
			if (Timeout == null) {
				Timeout = Tools.loadImage("timeout");
			}
			g.drawImage(Timeout, 0, 110, 0);
			if (Touch == null) {
				Touch = Tools.loadImage("touch");
			}
			showRenyiTimer++;
			if (showRenyiTimer % 8 != 0) {
				g.drawImage(Touch, 200, 220, Graphics.HCENTER | Graphics.BOTTOM);
			}
		}
	}

	public static boolean bGamePause = false;
	public static boolean beBreak = true;
	public static int sendCount = 0;
	public static boolean TS_SMS = false;
	public static short ST_KEY = 0;

	/**
	 * In the SMS state the pause is dropped at once and TS_SMS is set; otherwise the game stays
	 * paused until key mask 8192 is pressed, which resumes music and clears held keys.
	 */
	public void doGamePause() {
		if (CGame.gameState == GST_GAME_SMS) {
			bGamePause = false;
			TS_SMS = true;
			beBreak = false;
		}
		if (CGame.gameState != GST_GAME_SMS) {
			if (Key.isKeyPressed(8192)) {
				continueMusic();//播放音乐
				bGamePause = false;
				Key.initKey();
			}
		} else {
			bGamePause = false;
		}
	}

	@Override
	protected void hideNotify() {
		if (noPause) {
			noPause = false;
		} else {
			bGamePause = true;
			pauseMusic(); //暂停音乐
			Key.initKey();
		}
	}
	public static boolean noPause = false;

	@Override
	protected void keyPressed(int keyCode) {
		if (isShowTips) {
			isShowTips = false;
			showTips = "";
			useFontLib = true;
		} else {
			int abs = Math.abs(keyCode);
			int key = Key.getKey(abs);
			m_curRealKeyCode = abs;

			if (m_curTeachObj != null && !bGamePause) {
				m_curTeachObj.updateKey(key);
			} else {
				Key.m_fastCurrentKey |= key;
				Key.pushQueue(Key.m_fastCurrentKey);
			}
			if (CGame.gameState == GST_GAME_SMS) {
				MessageQQ.setKeyCode(abs);
			}
		}
	}

	@Override
	protected void keyReleased(int keyCode) {
		int abs = Math.abs(keyCode);
		Key.m_fastCurrentKey &= ~Key.getKey(abs);
		Key.pushQueue(Key.m_fastCurrentKey);
		m_curRealKeyCode = -1;
	}

	static int m_curRealKeyCode;

	/**
	 * Fills the whole 400 x 240 screen; that size is fixed throughout this class.
	 */
	public static void cls(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, 400, 240);
	}

	/**
	 * Start of the current drag; -1 in both means no drag has started, and pointerReleased
	 * restores that.
	 */
	private static int dragStartX = -1;
	private static int dragStartY = -1;

	@Override
	public void pointerPressed(int x, int y) {

		if (isShowTips) {
			isShowTips = false;
			showTips = "";
			useFontLib = true;
			gift_shifou = false;
			return;
		}

		switch (gameState) {
		case GST_GAME_LOGO:
			Key.setKeyPressed(16384);
			break;
		case GST_GAME_RUN:
			// While the gift popup shows, any tap inside the screen closes it and resets
			// gift_time.
			if (shifoukaiqiGIFT&&gift_shifou && x >= 0 && y >= 0 && x <= 400
					&& y <= 240) {
				gift_time = 0;
				gift_shifou = false;
				return;
			}
			if (shifoukaiqiGIFT) {
				// Side buttons at x 364 to 392 act as the star and pound keys; the top one starts
				// the gift flow only while get_gift is 0.
				if (x < 393 && x > 363 && y > 85 && y < 113) {
					keyPressed(KEY_STAR);
					return;
				} else if (x < 393 && x > 363 && y > 123 && y < 153) {
					keyPressed(KEY_POUND);
					return;
				} else if (x > 363 && y > 44 && x < 393 && y < 71
						&& CGame.get_gift == 0) {
					doGift();
					return;
				}
			}
			break;
		case GST_GAME_OVER:
			// The purchase tip and the second tip take every tap; entries 4, 5 and 6 of UI block
			// 48 close the tip, open the offers wall, or start a charge.
			if (showBUYtip) {
				if (TouchScreen.isPointerInBox(x, y,
						UIdata.getBlock(48, 5))) {
					showBUYtip = false;
					mianfeigetzuanshi();
				} else if (TouchScreen.isPointerInBox(x, y,
						UIdata.getBlock(48, 4))) {
						showBUYtip = false;
				}else if(TouchScreen.isPointerInBox(x, y,
						UIdata.getBlock(48, 6))){
						MessageQQ.ltChg.startCharge();
						showBUYtip = false;
				}
				return;
			} else if (GameUI.isShowTips_2) {
				if (TouchScreen.isPointerInBox(x, y,
						UIdata.getBlock(48, 5))) {
					mianfeigetzuanshi();
					GameUI.isShowTips_2 = false;
				}else if(TouchScreen.isPointerInBox(x, y,
						UIdata.getBlock(48, 6))){
					MessageQQ.ltChg.startCharge();
						GameUI.isShowTips_2 = false;
				}	
				if (TouchScreen.isPointerInBox(x, y,
						UIdata.getBlock(48, 4))) {
					GameUI.isShowTips_2 = false;
				}
				return;
			} else if (curHero.canBackTown) {
				for (byte i = 0; i < 2; i++) {
					if (TouchScreen.isPointerInBox(x, y,
							UIdata.getBlock(45, 4 + i))) {
						if (tempIdx != i)
							tempIdx = i;
						else
							Key.setKeyPressed(16384);
					}
				}
			} else
				for (byte i = 0; i < 2; i++) {
					if (TouchScreen.isPointerInBox(x, y,
							UIdata.getBlock(52, 3 + i))) {
						if (tempIdx != i)
							tempIdx = i;
						else
							Key.setKeyPressed(16384);
					}
				}
			// Entry 2 of block 45 opens the purchase tip; this check runs for both layouts.
			if (TouchScreen.isPointerInBox(x, y,
					UIdata.getBlock(45, 2))) {
				showBUYtip = true;
			}
			break;
		default:
			break;
		}
		TouchScreen.logicPointer(x,y);
	}	

	@Override
	public void pointerReleased(int x, int y) {
		dragStartX = -1;
		dragStartY = -1;
		isup = isdown = isleft = isright = isattack = false;
		GameUI.canDragger = false;
		Key.initKey();
		TouchScreen.bKeyPreSprint = false;
	}

	@Override
	protected void pointer2Pressed(int x, int y) {
		Key.initKey();
		pointerPressed(x, y);

	}

	@Override
	protected void pointer2Released(int x, int y) {
		pointerReleased(x, y);
		if (count != 0) {
			pointerPressed(xArr[0], yArr[0]);
			Key.updateKey();
		}
	}

	int count = 0;
	int[] xArr;
	int[] yArr;

	@Override
	protected void getCurrentPointer(int count, int[] xs, int[] ys) {
		this.count = count;
		this.xArr = xs;
		this.yArr = ys;
	}

	protected void getPointerCount(int count) {
	}

	protected void current2Point(int pointerCount, int[] spX, int[] spY) {

	}

	@Override
	protected void pointerNotInRect(int x, int y) {
		pointerReleased(-1, -1);
	}


	@Override
	public void pointerDragged(int x, int y) {

		int offset_x = 0;
		int offset_y = 0;
		if (dragStartX == -1 && dragStartY == -1) {
			dragStartX = x;
			dragStartY = y;
		} else {
			offset_x = x - dragStartX;
			offset_y = y - dragStartY;
		}

		// In draggable UI, a drag whose horizontal offset is under 10 px sends raw key code 2 when
		// moving down and 1 when moving up.
		if (GameUI.canDragger) {
			Key.initKey();

			if (Math.abs(offset_x) < 10) {
				if (offset_y > 0) {
					keyPressed(2);
				} else if (offset_y < 0) {
					keyPressed(1);
				}
			}
		}

		short listLev = GameUI.LIST_LEV1[GameUI.pFrame_Lev1];

		if (dragStartX == -1 && dragStartY == -1) {
			dragStartX = x;
			dragStartY = y;
		} else {
			int dx = x - dragStartX;
			int dy = y - dragStartY;
		}

		// 触屏方向键区域
		if (CGame.gameState == GST_GAME_RUN) {
				// Touch pad of the running game. The area x 162 to 270, y 183 to 199 sends
				// KEY_NUM0 without returning, so a pad area below can still match in the same
				// event.
				if (x > 161 && x < 271 && y > 182 && y < 200) {
					keyPressed(KEY_NUM0);
				}
				if (x > 0 && x < 49 && y > 169 && y < 208) {
					// Held keys are reset only when the finger arrives from another direction, so
					// staying in the left area keeps code 3 held instead of pressing it anew.
					if(m_curRealKeyCode != 3)
					Key.initKey();
					keyPressed(3);
					Key.updateKey();
					isleft =true;
					return;
				} else {
					isleft = false;
					if (x > 50 && x < 111 && y > 172 && y < 208) {
						if(m_curRealKeyCode != 4)
						Key.initKey();
						keyPressed(4);
						Key.updateKey();
						isright = true;
						return;
					} else {
						isright = false;
						if (x > 28 && x < 70 && y > 130 && y < 169) {
							Key.initKey();
							keyPressed(KEY_NUM2);
							isup = true;
							return;
						} else {
							isup = false;
							if (x > 25 && x < 79 && y > 209 && y < 240) {
								Key.initKey();
								keyPressed(KEY_NUM8);
								isdown = true;
								return;
							} else
								isdown = false;
						}
					}
				}

			}
		

		if (CGame.gameState == GST_GAME_UI) {
			if (x > 0 && x < 200 && y > 10 && y < 207) {
			}
		}

	}

	static int renderWidth;
	static int renderHeight;
	static Graphics bufferGraphics;
	static Image imgBuff;
	static int wave;

	/**
	 * Starts loading the given level with a fresh hero that doAfterLoadLevel builds.
	 */
	public static void initNewGame(byte newLevel) {
		loadType = LOAD_TYPE_NEW_GAME;
		setLoadInfo(newLevel);
	}

	/**
	 * Reads the scene and role records of 1-based slot rID and takes the saved hero from index rID
	 * - 1. Unlike setLoadInfo, this changes neither oldLevelID nor curLevelID here.
	 */
	public static void initContinueGame(byte rID) {
		Record.readFromRMS("ARMS_SEN", rID);
		Record.readFromRMS("ARMS_ROL", rID);
		curHero = Record.savedHeroTemp[rID - 1];
		loadType = LOAD_TYPE_CONTINUE_GAME;
		setState(GST_GAME_LOAD);
	}

	/**
	 * Like initContinueGame, but forces the scene to sceneId, sets script variable 86 to 2, and
	 * later places the hero at new_x, new_y.
	 */
	public static void initContinueGame_selRole(byte rID, byte sceneId) {
		Record.readFromRMS("ARMS_SEN", rID);
		Record.readFromRMS("ARMS_ROL", rID);
		curHero = Record.savedHeroTemp[rID - 1];
		curLevelID = sceneId ; 
		loadType = LOAD_TYPE_CONTINUE_SEL;
		Script.systemVariates[86] = 2 ; 
		setState(GST_GAME_LOAD);
	}

	public static void initSEL_ContinueGame(byte rID) {
		Record.readFromRMS("ARMS_SEN", rID);
		Record.readFromRMS("ARMS_ROL", rID);
		curHero = Record.savedHeroTemp[rID - 1];
		loadType = LOAD_TYPE_SEL_LOAD;
		setState(GST_GAME_LOAD);
	}

	private static int nextHeroX;
	private static int nextHeroY;
	private static int nextHeroDir;

	// 切换场景：保存当前场景对象信息后载入新场景
	public static void initCommonLoad(byte newLevel, int x, int y, int dir,
			boolean script) {
		// The spawn point is kept until doAfterLoadLevel. The current scene's savable objects are
		// written to hsSaveInfo under the old curLevelID before setLoadInfo changes it, so coming
		// back to that scene restores them.
		nextHeroX = x;
		nextHeroY = y;
		nextHeroDir = dir;
		addActorInfo2hs(curLevelID);

		loadType = LOAD_TYPE_COMMON_LOAD;
		setLoadInfo(newLevel);

	}

	public static void clearScriptVal() {
		clearAllScreenEffect();
		Script.doSkipScript = false;

	}

	public static void doAfterLoadLevel() {
		// Runs on the paint thread once the loader reaches LOAD_OK. Saved object states are
		// applied right after loadScene has built objList and before the hero is placed and the
		// state becomes GST_GAME_RUN.
		int buyLevelValue = 1;
		// 初始化竞技场模式
		if (testSceneFlag(SCENE_FLAG_ARENA))
			initArena();
		// 恢复场景中对象的保存信息
		modifySceneBySaveInfo(curLevelID);
		clearScriptVal();

		switch (loadType) {
		case LOAD_TYPE_NEW_GAME:
			curHero = null;
			curHero = new XHero();
			curHero.init(herosBaseInfo);
			curHero.initHerosFather();
			if (XHero.play_timer == 0) { // a first play's initial items (the constructor makes them)
				curHero.addGoods(ItemMgr.createGoods((short) 1, (short) 2, (byte) 0, false), (short) 1);
				curHero.addGoods(ItemMgr.createGoods((short) 1, (short) 36, (byte) 0, false), (short) 1);
			}
			// 设置玩家对象属性
			initGameSystemInf();
			showSecondRole = false;
			break;

		case LOAD_TYPE_COMMON_LOAD:
			curHero.setXY((short) nextHeroX, (short) nextHeroY);
			curHero.setDirection((short) nextHeroDir);
			break;
		// A selected-role load builds a new hero, applies extra properties, copies property 1 into
		// 0 and 3 into 2, and places it at new_x, new_y.
		case LOAD_TYPE_SEL_LOAD:
			curHero = new XHero();
			curHero.isFreeScene = false;
			curHero.init(herosBaseInfo);
			curHero.addOtherPro();
			curHero.property[0] = curHero.property[1];
			curHero.property[2] = curHero.property[3];
			curHero.setXY(new_x, new_y);
			curHero.setDirection((short) nextHeroDir);
			curHero.isFreeScene = false;
			break;
		case LOAD_TYPE_CONTINUE_SEL:
			curHero.setXY(new_x, new_y);
			curHero.setDirection((short) nextHeroDir);
			break;
		default:
			break;
		}
		setState(GST_GAME_RUN);

		// The hero always takes slot DEF_HERO_ACTOR_ID (0); when actor 0 has the hero's AI id 0,
		// produceActor gives null for it, so this assignment is what fills the slot.
		objList[0] = curHero;
		curHero.setState((short) 0x00);
		curHero.initTipsInfo();

		// Hero flag 1024 is cleared in city scenes and set elsewhere; a continued game keeps the
		// flag from its record.
		if (loadType != LOAD_TYPE_CONTINUE_GAME) {
			if (testSceneFlag(SCENE_FLAG_CITY))
				curHero.clearFlag(1024);
			else
				curHero.setFlag(1024);
		}

		int idx;
		// Script variables of type 2 belong to the level and go back to 0 on every load.
		for (idx = 0; idx < (Script.systemVariates).length; idx++) { // 关卡变量
			if (Script.svType[idx] == 0x02) {
				Script.systemVariates[idx] = 0;
			}
		}

		clearAllScreenEffect();
		Key.initKey();

		// A continued game saved with the screen locked starts with no camera target, so the
		// camera stays where it is.
		if ((CGame.loadType == CGame.LOAD_TYPE_CONTINUE_GAME)
				&& CGame.is_lock_screen) {
			setCameraFollowBy(null);

		} else {
			// The camera follows the scene's configured actor, or the hero when that id is -1, the
			// slot is empty, or the actor carries flag 128, the flag updateObjDynamicTable treats
			// as dead.
			int id = initCameraFollowedByID;
			if (id != -1 && objList[id] != null
					&& !objList[id].checkFlag(128)) {
				setCameraFollowBy(objList[id]);
			} else {
				setCameraFollowBy(curHero);
			}
			adjustCameraXY();
		}

		curShowLen = 0;
		clearAllScreenEffect();
		XObject.curShowHurtEnemyID = -1;
		updateObjDynamicTable();
		// The pet is reset, put at the hero's position (baseInfo 8 and 9 are x and y, as the
		// camera uses them) and added to a free extended slot, because the new objList has no
		// entry for it.
		if (curHero.curPet != null) {
			curHero.curPet.curEnemy = null;
			curHero.curPet.attEnemy = false;
			curHero.curPet.setXY(curHero.baseInfo[8],
					curHero.baseInfo[9]);
			curHero.curPet.setState((short) 0);
			addExtendAObj2ObjList(curHero.curPet);
			curHero.curPet.setSuitInfo();
		}

		continueMusic();
		curHero.initAni();
		curHero.checkSuitInfo();
		// Script variable 129 mirrors purchase flag 0: 1 when bought, else 0.
		Script.systemVariates[129] = MessageQQ.isBuyLevel[0] ? (short) buyLevelValue : (short) 0;
		delayShowName = 0;
	}

	/**
	 * Zeroes every script variable whose type is not 0 and every mission value; only the new-game
	 * path calls it.
	 */
	public static void initGameSystemInf() {
		for (int i = 0; i < Script.systemVariates.length; i++)
			if (Script.svType[i] != 0)
				Script.systemVariates[i] = 0;

		for (int i = 0; i < Mission.missions.length; i++) {
			if (Mission.missions[i] != null)
				Mission.missions[i].value = 0;
		}
	}

	/**
	 * Writes the role, scene and timer records of the current slot and the shared record in slot
	 * 1.
	 */
	public static void record() {
		Record.saveToRMS("ARMS_ROL", Record.RECORD_CUR_ID);
		Record.saveToRMS("ARMS_SEN", Record.RECORD_CUR_ID);
		Record.saveToRMS("ARMS_PUB", 1);
		Record.saveToRMS("ARM_TIMER", Record.RECORD_CUR_ID);
		
	}

	/**
	 * Keeps the previous level for releaseResource, then enters GST_GAME_LOAD, whose init hook
	 * starts the loader thread.
	 */
	private static void setLoadInfo(byte newLevel) {
		oldLevelID = curLevelID;
		curLevelID = newLevel;
		setState(GST_GAME_LOAD);
	}

	/**
	 * Shake runs first because it moves cameraY, which the map and objects below use; effects and
	 * the effect player then draw over the objects.
	 */
	public static void drawLevel(Graphics g) {
		playScreenEffect_Shake();
		Map.paint(g, cameraX, cameraY);
		paintObject(g);
		playScreenEffect(g);
		GameEffect.paint(g);
		curEffectAniPlayer.paint(g);
	}

	/**
	 * bExitGame false keeps animation 0 loaded; true also destroys the map. The flag array has one
	 * long per 64 animations, so 130 animations give 3 longs.
	 */
	public static void destoryGameRun(boolean bExitGame) {
		
		curHero = null;
		objCameraFollowedBy = null;

		if (bExitGame)
			Map.curMap.destroy();

		// 释放动画
		long aniSaveFlag[] = new long[animationCount / 64 + 1];
		if (!bExitGame)
			aniSaveFlag[0] |= 0x01;
		releaseAniRes(aniSaveFlag);

		// 释放对象列表
		if (objList != null) {
			for (int i = objList.length - 1; i >= 0; i--) 
			objList[i] = null;
			objList = null;
		}

		Script.scriptLevelConditions = null;
		Script.scriptLevelConducts = null;
		Script.dailogLevelText = null;
		levelStrings = null;

		m_nTrailersDuration = null;
		m_nTrailersTimeLinesCount = null;
		m_nTrailersTimeLinesActorID = null;
		m_trailers = null;
		m_currentTrailerCamera = null;
	}

	public static void setState(byte newState) {
		// Order matters: the old state's exit hook, then the new state's init hook, then gameState
		// is written, so init hooks still see the old gameState.
		timer_counter = 0;
		// 退出旧状态
		switch (gameState) {
		case GST_GAME_LOGO:
			exitMigLogo();
			break;
		case GST_MAIN_MENU:
			exitMainMenu();
			break;
		case GST_GAME_LOAD:
			exitGameLoad();
			break;
		case GST_GAME_RUN:
			exitGameRun();
			break;
		case GST_GAME_OVER:
			exitGameOver();
			break;
		case GST_GAME_PASS:
			exitGamePass();
			break;
		case GST_TRAILER_RUN:
			exitTrailerRun();
			break;
		case GST_SCRIPT_RUN:
			Script.exitScriptRun();
			break;
		case GST_SCRIPT_DIALOG:
			exitScriptDialog();
			break;
		case GST_SCRIPT_VIEW_SPOT:
			exitScriptViewSpot();
			break;
		case GST_GAME_UI:
			GameUI.exit_UI();
			break;
		case GST_SCENE_OPEN_CLOSE:
			exitSceneClose();
			break;
		case GST_OPDLG:
			exitOpDlg();
			break;
		case GST_IF_MUSiC:
			exitIfMuisc();
			break;
		case GST_GAME_SMS:
			exit_Sms();
			break;
		case GST_GAME_SAVE:
			GameUI.exitForm_Save();
			break;
		case GST_GAME_SELROLE:
			GameUI.exitForm_SelRole();
			break;
		case GST_CG:
			exitMigLogo_1();
			break;
		default:
			break;
		}
		// 进入新状态
		switch (newState) {
		case GST_GAME_LOGO:
			initMigLogo();
			break;
		case GST_MAIN_MENU:
			initMainMenu();
			break;
		case GST_GAME_LOAD:
			initGameLoad();
			break;
		case GST_GAME_RUN:
			initGameRun();
			break;
		case GST_GAME_OVER:
			initGameOver();
			break;
		case GST_GAME_PASS:
			initGamePass();
			break;
		case GST_TRAILER_RUN:
			initTrailerRun();
			break;
		case GST_SCRIPT_RUN:
			Script.initScriptRun();
			break;
		case GST_SCRIPT_DIALOG:
			initScriptDialog();
			break;
		case GST_SCRIPT_VIEW_SPOT:
			initScriptViewSpot();
			break;
		case GST_GAME_UI:
			GameUI.init_UI();
			break;
		case GST_SCENE_OPEN_CLOSE:
			initSceneClose();
			break;
		case GST_OPDLG:
			initOpDlg();
			break;
		case GST_CG:
			initMigLogo_1();
			// 无break，继续执行initIfMuisc
		case GST_IF_MUSiC:
			initIfMuisc();
			break;
		case GST_GAME_SMS:
			init_Sms();
			break;
		case GST_GAME_SAVE:
			GameUI.initForm_Save();
			break;
		case GST_GAME_SELROLE:
			GameUI.initForm_SelRole();
			break;
		default:
			break;
		}
		// Leaving the SMS state restores MessageQQ.savePreState, saved by init_Sms, as the
		// previous state.
		preState = gameState == GST_GAME_SMS ? MessageQQ.savePreState : gameState;
		gameState = newState;
	}

	/**
	 * Creates an off-screen buffer of the image's size for rendering and fills it with a
	 * background color.
	 */
	public static void initRender(Image img) {
		renderWidth = img.getWidth();
		renderHeight = img.getHeight();
		imgBuff = Image.createImage(renderWidth, renderHeight);
		bufferGraphics = imgBuff.getGraphics();
		bufferGraphics.setColor(0x8DF3F5);
		bufferGraphics.fillRect(0, 0, imgBuff.getWidth(), imgBuff.getHeight());
	}

	// 按正弦波逐行偏移绘制图片，形成水波效果
	public static void rendering(Graphics g, Image img, int posx, int posy,
			int anchor) {
		// The phase advances by pi/6 per call, so the wave repeats every 12 frames. Each 3-pixel
		// row strip is copied to y = i + wave, with an amplitude that grows down the image as (i /
		// 28 + 1): 1 at row 0 and 4 at row 84. Rows move vertically, not sideways.
		double angle = num * Math.PI / 6.0;
		double parm = 28.0;
		for (int i = 0; i < renderHeight - 3; i += 3) {
			wave = (int) ((i / parm + 1.0) * Math.sin(renderHeight / parm
					* (renderHeight - i) / (i + 1) + angle));
			bufferGraphics.drawRegion(img, 0, i, renderWidth, 3, 0, 0, i + wave, 0);
		}
		num = (num + 1) % 12;
		g.drawRegion(imgBuff, 0, 0, renderWidth, renderHeight, 0, posx, posy,
				anchor);
	}

	/**
	 * Loads the three opening images; the render buffer takes the size of logo_1.
	 */
	private static void initMigLogo_1() {
		imgTemp1 = Tools.loadImage("logo_1");
		imgTemp2 = Tools.loadImage("logo_2");
		imgTemp3 = Tools.loadImage("logo_3");

		initRender(imgTemp1);
	}

	private static void exitMigLogo_1() {
		imgTemp1 = null;
		imgTemp2 = null;
		imgTemp3 = null;
	}

	/**
	 * Moves to the logo screen once gameStateTimer passes 60; setState does not reset
	 * gameStateTimer.
	 */
	private static void doMigLogo_1() {
		if (++gameStateTimer > 60) {
			setState(GST_GAME_LOGO);
		}
	}

	private static void drawMigLogo_1(Graphics g) {
		cls(g, 0xFFFFFF);
		if (gameStateTimer >= 0 && imgTemp2 != null) {
			g.drawImage(imgTemp2, 200, 140, Graphics.HCENTER | Graphics.BOTTOM);
			rendering(g, imgTemp1, 200, 140, Graphics.HCENTER | Graphics.TOP);
		}
		// Missing images add 30 per frame so a failed load skips ahead; with imgTemp1 null the
		// timer passes 60 within two frames.
		if (imgTemp1 == null && gameStateTimer >= 0) {
			gameStateTimer += 30;
		}
		if (imgTemp2 == null && gameStateTimer >= 30) {
			gameStateTimer += 30;
		}
		if (imgTemp3 == null && gameStateTimer >= 60) {
			gameStateTimer += 30;
		}
	}

	private static void initMigLogo() {
		logo_1 = Tools.loadImage("logo_1");
		logo_2 = Tools.loadImage("logo_2");
		logo_3 = Tools.loadImage("logo_3");
		Logo = Tools.loadImage("logo");
		Touch = Tools.loadImage("touch");

	}

	private static void exitMigLogo() {
		logo_1 = null;
		logo_2 = null;
		logo_3 = null;
		img_temp = null;
	}

	/**
	 * Key 16384 starts music 0 and enters the main menu; cur_inMMState is set after setState so
	 * the menu opens at the top level.
	 */
	private static void doMigLogo() {
		if (Key.isKeyPressed(16384)) {
			SoundManager.bPlayMusic = true;
			SoundManager.playMusic(0);
			SoundManager.setAudioVolume((byte) 50);
			setState(GST_MAIN_MENU);
			cur_inMMState = MM_NONE;
		}
	}

	private static void drawMigLogo(Graphics g) {
		g.drawImage(Logo, 0, 0, Graphics.LEFT | Graphics.TOP);
		showRenyiTimer++;
		// The touch hint appears after 10 frames and then blinks.
		if (showRenyiTimer > 10) {
			if (showRenyiTimer % 8 != 0) {
				g.drawImage(Touch, 200, 235, Graphics.HCENTER | Graphics.BOTTOM);
			}
		}
		GameEffect.draw_FireFly(g);
	}

	private static void initIfMuisc() {
		img_temp = Tools.loadImage("music");
	}

	private static void exitIfMuisc() {
		img_temp = null;
	}

	/**
	 * Key 4096 enables music and plays track 0; key 8192 disables it and zeroes the music volume;
	 * both go on to the main menu.
	 */
	private static void doIfMuisc() {
		if (Key.isKeyPressed(4096)) {
			SoundManager.bPlayMusic = true;
			SoundManager.playMusic(0);
			setState(GST_MAIN_MENU);
		} else if (Key.isKeyPressed(8192)) {
			SoundManager.bPlayMusic = false;
			SoundManager.volumeMusic = 0;
			setState(GST_MAIN_MENU);
		}
	}

	/**
	 * Cuts four regions from one sheet: the icon, the caption and the two corner labels at the
	 * bottom.
	 */
	private static void drawIfMuisc(Graphics g) {
		cls(g, 0x000000);
		if (img_temp != null) {
			g.drawRegion(img_temp, 0, 0, 43, 43, 0, 200, 120, Graphics.HCENTER
					| Graphics.VCENTER);
			g.drawRegion(img_temp, 0, 43, 85, 15, 0, 200, 150, Graphics.HCENTER
					| Graphics.VCENTER);
			g.drawRegion(img_temp, 43, 27, 15, 15, 0, 0, 240,
					Graphics.BOTTOM | Graphics.LEFT);
			g.drawRegion(img_temp, 58, 27, 15, 15, 0, 400, 240,
					Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	/**
	 * Also stores the id as the scene's current music.
	 */
	public static void changeSceneMusic(byte id) {
		SoundManager.playMusic(id);
		sceneMusicId = id;
	}

	public static void pauseMusic() {
		SoundManager.pauseMusic();
	}

	public static void continueMusic() {
		SoundManager.continueMusic();
	}

	/**
	 * Labels of the menu entries; navigateMainMenu skips null entries.
	 */
	public static final String[] str_MM_item = { "开始游戏", "继续游戏", "设置",
			"关于" };

	public static byte MM_idx = 0;
	public static byte cur_inMMState = MM_NONE;
	
	public static boolean bSureGoMoreGame = false;
	private static final String[] musicStr = { "音乐开启", "音乐关闭" };

	private static Animation faceAni = null;
	private static short[] faceAsc = new short[2];
	
	/**
	 * Animation used by dialogs of type DLG_TYPE_ONLY_FACE.
	 */
	private static final short faceAniID = 63; 
	public static byte curFaceNum = 18;
	private static byte book_page_line = 0;
	public static short autoScriptTimer = 0;
	public static boolean bDialogBlockOpened = false;

	private static short[][] cover_asc = null;

	public static Image img_temp;
	public static Image img_gift1;
	public static Image img_gift2;
	public static Image xuanzhong;
	/**
	 * Record text color chosen by the saved hero's gamePass, 0 to 3.
	 */
	public static int[] recordColor = { 0xffffff, 0xff0000, 0x0000ff, 0xFA6A0A };
	private static int dir_value = 0;
	private static boolean isMoveAni = false;
	static byte recommendIndex = 0;// 当前游戏列表
	private static Image[] recommend = null;// 列表页

	//--------------------------------------------------------------------------
	// 初始化主菜单数据
	//--------------------------------------------------------------------------
	public static Image MM_1, MM_2;

	/**
	 * Entering the menu clears the per-scene saved object states and level ids and releases the
	 * last game's data except animation 0. The cover animation is loaded and one two-short
	 * sequence state is made for each of its actions.
	 */
	private static void initMainMenu() {
		// 初始化动画资源
		if (MM_1 == null) {
			MM_1 = Tools.loadImage("MM_1");
			MM_2 = Tools.loadImage("MM_2");
		}
		// 加载公用记录信息文件
		Record.readFromRMS("ARMS_PUB", 1);
		Record.readRecordInfo();
		roleIndex = 0;
		GameUI.lastHP = 0;
		curLevelID = -1;
		oldLevelID = -1;
		hsSaveInfo.clear();
		Key.initKey();
		destoryGameRun(false);

		if (Record.bHadRecord) {
		}

		MM_idx = 0;

		sceneMusicId = 0;
		changeSceneMusic(sceneMusicId);
		loadAni(CGame.COVER_ANIMATION_ID);
		System.out.println(Animation.animations[CGame.COVER_ANIMATION_ID].actionCount);
		cover_asc = new short[Animation.animations[CGame.COVER_ANIMATION_ID].actionCount][2];
	}

	// 释放除当前角色以外的记录角色
	public static void releaseHero(byte curHeroIndex) {
		// Keeps only the hero at index curHeroIndex in the record cache.
		for (int i = 0; i < Record.savedHeroTemp.length; i++) {
			if (Record.savedHeroTemp[i] != null) {
				if (i == curHeroIndex)
					continue;
				Record.savedHeroTemp[i] = null;
			}
		}

	}

	private static void exitMainMenu() {
		img_temp = null;
		cover_asc = null;
		cur_inMMState = -1;
	}

	//--------------------------------------------------------------------------
	// 主菜单
	//--------------------------------------------------------------------------
	private static void doMainMenu() {
		// The delete confirmation takes all input while open; key 20480 deletes the current slot
		// if it holds a hero, key 8192 cancels.
		if (sureDelRecord) {
			if (Key.isKeyPressed(20480)) {
				if (Record.savedHeroTemp[Record.RECORD_CUR_ID - 1] != null)
					Record.deleteRMS(Record.RECORD_CUR_ID);
				sureDelRecord = false;
			}
			if (Key.isKeyPressed(8192)) {
				sureDelRecord = false;
			}
		} else {

			switch (cur_inMMState) {
			case MM_READY_STATE:
				if (!bInTitleShow && Key.isAnyKeyPressed()) {
					cur_inMMState = MM_NONE;
				}
				break;
			case MM_NONE:
				// Confirming does not act at once: it starts cover action 1, and drawMainMenu
				// calls confirmMenu once that transition is over and the sequence in cover_asc[0]
				// reads (0, 0).
				if (Key.isKeyPressed(20480)) {
					dir_value = 1;
					isMoveAni = true;
					moveIndex = 1;
				} else
					navigateMainMenu();
				break;
			case MM_NEW_GAME:
				doRecord();
				// Key 16 on an occupied slot opens the delete confirmation.
				if (Key.isKeyPressed(16)) {
					if (Record.savedHeroTemp[Record.RECORD_CUR_ID - 1] != null)
						sureDelRecord = true;
					break;

				}
				// An empty slot starts a new game and an occupied one continues it; the other
				// slots' heroes are released afterwards.
				if (Key.isKeyPressed(20480)) {
					if (Record.savedHeroTemp[Record.RECORD_CUR_ID - 1] == null)
						initNewGame(GAME_START_LEVEL);
					else
						initContinueGame(Record.RECORD_CUR_ID);
					releaseHero((byte) (Record.RECORD_CUR_ID - 1));
					break;
				}
				if (Key.isKeyPressed(8192)) {
					cur_inMMState = MM_NONE;
				}
				break;
			case MM_SET:

				if (Key.isKeyPressed(8192)) {
					cur_inMMState = MM_NONE;
					break;
				}
				// Settings option 0 sets music and sound to 50, 1 sets sound to 100, 2 sets both
				// to 0, 3 sets sound to 0, 4 shows help and 5 starts the back animation.
				if (Key.isKeyPressed(16384)) {
					if (GameUI.p_Sel_L9 == 0) {
						SoundManager.setMusicVolume((byte) 50);
						SoundManager.setAudioVolume((byte) 50);
					} else if (GameUI.p_Sel_L9 == 1) {
						SoundManager.setAudioVolume((byte) 100);
					} else if (GameUI.p_Sel_L9 == 2) {
						SoundManager.setMusicVolume((byte) 0);
						SoundManager.setAudioVolume((byte) 0);
					} else if (GameUI.p_Sel_L9 == 3) {
						SoundManager.setAudioVolume((byte) 0);
					} else if (GameUI.p_Sel_L9 == 4) {
						GameUI.help = true;

					} else if (GameUI.p_Sel_L9 == 5) {
						GameUI.isBack = true;
					}
				}
				break;
			case MM_ABOUT:
				if (Key.isKeyPressed(8192)) {
					cur_inMMState = MM_NONE;
				}
				break;
			default:
				break;
			}
		}
	}

	private static void drawMainMenu(Graphics g) {
		cls(g, 0x000000);

		switch (cur_inMMState) {
		case MM_NONE:
			// A pending transition action plays until its sequence is back at (0, 0), then
			// dir_value is cleared.
			if (dir_value != 0) {
				Animation.animations[COVER_ANIMATION_ID].drawAction(g, dir_value,cover_asc[dir_value], 200, 120, false);
				if (cover_asc[dir_value][0] == 0
						&& cover_asc[dir_value][1] == 0)
					dir_value = 0;
			}
			else {
				Animation.animations[COVER_ANIMATION_ID].drawAction(g, moveIndex,cover_asc[0], 200, 120, false);
				UIdata.getBlockCenterX(2, 23);
				UIdata.getBlockCenterY(2, 23);
				// MM_1 holds four rows and row MM_idx is drawn: with a height of 200 and MM_idx 2,
				// the source band starts at y 100 and is 50 tall. Which MM_2 bands appear below
				// depends on the selected entry.
				g.drawRegion(MM_1, 0, MM_idx * MM_1.getHeight() / 4,MM_1.getWidth(), MM_1.getHeight()/4,0, 160, 172, 0);
				switch (MM_idx) {
				case 0:
					g.drawRegion(MM_2, 0, MM_2.getHeight()*3/4,MM_2.getWidth(), MM_2.getHeight()/4,0, 170, 144, 0);
					g.drawRegion(MM_2, 0, MM_2.getHeight()*2/4,MM_2.getWidth(), MM_2.getHeight()/4,0, 170, 200,0);
					break;
				case 2:
					g.drawRegion(MM_2, 0, 0,MM_2.getWidth(), MM_2.getHeight()/4,0, 170, 144, 0);
					g.drawRegion(MM_2, 0, MM_2.getHeight()*3/4,MM_2.getWidth(), MM_2.getHeight()/4,0, 170, 200,0);
					break;
				case 3:
					g.drawRegion(MM_2, 0, MM_2.getHeight()*2/4,MM_2.getWidth(), MM_2.getHeight()/4,0, 170, 144, 0);
					g.drawRegion(MM_2, 0, MM_2.getHeight()*0/4,MM_2.getWidth(), MM_2.getHeight()/4,0, 170, 200,0);
					break;
				default:
					break;
				}
				// Runs the confirmed choice only after the move animation ends, so menu actions
				// happen in the draw step.
				if(isMoveAni&&cover_asc[dir_value][0] == 0
						&& cover_asc[dir_value][1] == 0) {
					dir_value = 0;
					confirmMenu();
					isMoveAni = false;
					moveIndex = 0;
				}
			}
			UIdata.drawFrame(g, (short) 51);
			if(showBUYtip){
				UIdata.drawFrame(g, (short) 48);
				GameUI.drawTxt(g, "get gems", 48, 2, 0, 0xffffff);
				GameUI.drawTxt(g, "[/N]please choose the mode to get gems.", 48, 3,0, 0xffffff);
			}
			break;	
		case MM_NEW_GAME:
			Animation.animations[CGame.COVER_ANIMATION_ID].drawAction(g, 0,
					cover_asc[0], 200, 120, false);
			Animation.animations[CGame.COVER_ANIMATION_ID].drawAction(g, 3,
					cover_asc[3], 200, 120, false);
			drawRecord(g);

			break;
		case MM_SET:
			cls(g, 0x000000);
			UIdata.drawFrame(g, (short) 50);
			UIdata.drawSLAni(g, (short) 50, GameUI.p_Sel_L9 + 2);
			if (GameUI.help) {
				if (helpImage == null) {
					helpImage = Tools.loadImage("help");
				}
				if (Touch == null) {
					Touch = Tools.loadImage("touch");
				}
				g.drawImage(helpImage, 0, 0, 0);
				showRenyiTimer++;
				if (showRenyiTimer % 8 != 0) {
					g.drawImage(Touch, 200, 140, Graphics.HCENTER
							| Graphics.BOTTOM);
				}
				return;
			}
			// The back animation shows for BackTime frames, reset to 4, before returning to the
			// top menu.
			if (GameUI.isBack) {
				UIdata.drawSLAni(g, (short) 50, 1 + 6);
				GameUI.BackTime--;
				if (GameUI.BackTime <= 0) {
					GameUI.isBack = false;
					GameUI.BackTime = 4;
					cur_inMMState = MM_NONE;
				}
			}

			break;
		case MM_ABOUT:
			GameUI.show_beijing(g);
			Tools.drawVScrollString(g, GameInfo.str_about, (short) 0,
					tempBlock, 17, 0xffffff);
			if (Touch == null) {
				Touch = Tools.loadImage("touch");
			}
			showRenyiTimer++;
			if (showRenyiTimer % 8 != 0) {
				g.drawImage(Touch, 200, 170, Graphics.HCENTER | Graphics.BOTTOM);
			}
			break;
		default:
			break;
		}
		// Delete confirmation overlay, drawn over every menu screen except help, which returns
		// early.
		if (sureDelRecord) {
			g.setColor(0);
			g.fillRect(0, 90, 400, 80);
			Tools.drawVScrollString(
					g,
					"Are you sure to delete? It may change the game flow.", (short) 0,
					new short[] { (short) 5, (short) 95, (short) 390,
							(short) 50 }, 17, 0xffffff);
			FontDrawer.drawString(g, "Yes", 5, 165, 36, 0xffffff);
			FontDrawer.drawString(g, "No", 395, 165, 40, 0xffffff);
		}

	}

	// 选择存档位置(1~3)
	public static void doRecord() {
		// Moves the record slot with keys 1 and 2, clamped to 1..3; at slot 3, key 2 leaves it at
		// 3.
		if (Key.isKeyPressed(1)) {
			if (Record.RECORD_CUR_ID - 1 >= 1) {
				Record.RECORD_CUR_ID = (byte) (Record.RECORD_CUR_ID - 1);
			} else {
				Record.RECORD_CUR_ID = 1;
			}
		}
		if (Key.isKeyPressed(2)) {
			if (Record.RECORD_CUR_ID + 1 > 3) {
				Record.RECORD_CUR_ID = 3;
			} else {
				Record.RECORD_CUR_ID = (byte) (Record.RECORD_CUR_ID + 1);
			}
		}
	}

	/**
	 * Block 26 entries 2 to 4 hold the three slots, so slot N uses entry N + 1; the marker sits 7
	 * px left of and 13 px above that entry.
	 */
	public static void drawRecord(Graphics g) {
		short[] rect = UIdata.getBlock(26, Record.RECORD_CUR_ID + 2 - 1);

		UIdata.drawFrame(g, (short) 26);
		if (xuanzhong == null) {
			xuanzhong = Tools.loadImage("xuanzhong");

		}
		g.drawImage(xuanzhong, rect[0] - 7, rect[1] - 13, 0);
		for (int i = 0; i < Record.recordInfo.length; i++) {
			rect = UIdata.getBlock(26, i + 2);
			// Occupied slots are colored by the hero's gamePass, empty ones white.
			Tools.drawVScrollString(g, Record.recordInfo[i], (short) 0, rect, 17,
					Record.savedHeroTemp[i] == null ? 0xffffff
							: recordColor[Record.savedHeroTemp[i].gamePass]);
		}
	}

	public static short SOC_LAYER_MAX = 0xff;

	/**
	 * New game opens slot selection only when both emulator checks return false. Continue needs
	 * the most recent slot to hold a hero, otherwise tip 1 is shown as a confirmation.
	 */
	public static void confirmMenu() {
		switch (MM_idx) {
		case MM_NEW_GAME: 
			if(!GameInfo.isJarRunOnEmulator() && !isJarRunOnEmulator()){
				cur_inMMState = MM_NEW_GAME;
			}
			break;
		case MM_CONTINUE:
			if (Record.bHadRecord&&Record.savedHeroTemp[Record.RECORD_RECENT_ID - 1] != null) {
				Record.RECORD_CUR_ID = Record.RECORD_RECENT_ID;
				initContinueGame(Record.RECORD_RECENT_ID);
				releaseHero((byte) (Record.RECORD_RECENT_ID - 1));
			} else {
				initTips((byte) 1,(byte) 0);
			}

			break;
		case MM_SET:
			tempIdx = SoundManager.bPlayMusic ? (byte) 0 : (byte) 1;
			cur_inMMState = MM_SET;
			break;
		case MM_ABOUT:
			// Centers a 300 x 200 text box: subtraction binds before the shift, so x = (400 - 300)
			// >> 1 = 50 and y = (240 - 200) >> 1 = 20.
			tempBlock[2] = 300;
			tempBlock[3] = 200;
			tempBlock[0] = (short) (400 - tempBlock[2] >> 1);
			tempBlock[1] = (short) (240 - tempBlock[3] >> 1);
			cur_inMMState = MM_ABOUT;
			break;
		default:
			break;
		}
	}

	public static byte tempIdx = 0;

	public static boolean bInTitleShow = true;

	public static void navigateMainMenu() {
		// Moving up wraps: from 0, -1 + 4 = 3 and 3 % 4 = 3. Entry 1 is never reached this way,
		// because going up onto it lands on 0 and going down onto it lands on 2. Up plays cover
		// action 3 and down action 2, through dir_value.
		if (Key.isKeyPressed(1) || Key.isKeyPressed(4)) {
			MM_idx--;
			MM_idx += str_MM_item.length;
			MM_idx %= str_MM_item.length;
			while (str_MM_item[MM_idx] == null) {
				MM_idx--;
				MM_idx %= str_MM_item.length;
			}
			bMMRunning = true;
			cover_asc[2][0] = 0;
			cover_asc[2][1] = 0;
			dir_value = 3;
			if (MM_idx == 1)
				MM_idx = 0;
		} else if (Key.isKeyPressed(2) || Key.isKeyPressed(8)) {
			MM_idx++;
			MM_idx %= str_MM_item.length;
			while (str_MM_item[MM_idx] == null) {
				MM_idx++;
				MM_idx %= str_MM_item.length;
			}
			if (MM_idx == 1)
				MM_idx = 2;
			bMMRunning = true;
			cover_asc[3][0] = 0;
			cover_asc[3][1] = 0;
			dir_value = 2;
		}
	}

	public static boolean bMMRunning = false;

	/**
	 * Two recommendation pages; keys 4 and 8 choose a page, 4096 opens its entry through
	 * MessageQQ.platformRequest, and 8192 goes back to the top menu.
	 */
	private static void initRecommend() {

		recommendIndex = 0;
		recommend = new Image[2];
		recommend[0] = Tools.loadImage("recommend1");
		recommend[1] = Tools.loadImage("recommend2");
	}

	private static void exitRecommend() {
		recommendIndex = 0;
		recommend = null;
	}

	private static void doRecommend() {
		if (Key.isKeyPressed(4)) {
			recommendIndex = 0;
		}
		if (Key.isKeyPressed(8)) {
			recommendIndex = 1;
		}

		if (Key.isKeyPressed(4096)) {
			MessageQQ.platformRequest(MessageQQ.RCONMMEND[recommendIndex],true);
		}

		if (Key.isKeyPressed(8192)) {
			cur_inMMState = MM_NONE;
			exitRecommend();
		}

	}

	/**
	 * The explanation text fills the area below the page image and leaves 60 px at the bottom: its
	 * height is 240 - (image height + 5) - 60.
	 */
	private static void drawRecommend(Graphics g) {
		cls(g, 0);
		GameUI.p_scroll_counter = 0;
		g.drawImage(recommend[recommendIndex], 200, 0,
				Graphics.HCENTER | Graphics.TOP);
		GameUI.drawAutoVScrolStr(
				g,
				MessageQQ.RCONMMEND_EXPLAIN[recommendIndex],
				new short[] { 5,
						(short) (recommend[recommendIndex].getHeight() + 5),
						390,
						(short) (240
								- (recommend[recommendIndex].getHeight() + 5) - 60) },
				17, 0xffffff);
		if (recommendIndex == 1) {

			FontDrawer.drawString(g, "<<", 180, 225, 36, 0xffffff);
		}
		if (recommendIndex == 0) {

			FontDrawer.drawString(g, ">>", 220, 225, 40, 0xffffff);
		}
		FontDrawer.drawString(g, "下载", 0, 240, 36, 0xffffff);
		FontDrawer.drawString(g, "返回", 400, 240, 40, 0xffffff);

	}

	private static Image Touch;
	private static Image Logo;
	public static Image Timeout;

	private static Image helpImage;

	public static boolean closeScreen = false;
	public static boolean closeScreen_MOVE = false;
	public static short closeScreenX = 0;
	public static short closeScreenY = 0;
	public static short closeScreenSPEEDX = 0;
	public static short closeScreenSPEEDY = 0;
	public static short closeScreenKeepW = 80;

	static Image coverImg = null;

	public static short[] closeAsc = null;

	/**
	 * The speeds split the distance to the kept square into 16 steps: with a kept width of 80, x
	 * moves (400 - 160) >> 4 = 15 and y (240 - 160) >> 4 = 5 per frame.
	 */
	public static void initSceneClose() {
		coverImg = Tools.loadImage("dialogCover");
		closeScreen = true;
		closeScreen_MOVE = false;
		closeScreenX = 0;
		closeScreenY = 0;
		closeScreenKeepW = 80;
		closeScreenSPEEDX = (short) (400 - (closeScreenKeepW << 1) >> 4);
		closeScreenSPEEDY = (short) (240 - (closeScreenKeepW << 1) >> 4);
		timer_counter = 0;
		closeAsc = new short[2];
	}

	public static void exitSceneClose() {
		closeScreen = false;
		closeScreen_MOVE = false;
		closeScreenX = 0;
		closeScreenY = 0;
		closeScreenSPEEDX = 0;
		closeScreenSPEEDY = 0;
		coverImg = null;
		closeAsc = null;
	}

	// 转场：先向中心收缩，收到保留区域后再整体移出屏幕
	public static void doSceneClose() {
		// Phase one closes the opening toward a centered 80 px area: x stops at (400 - 80) >> 1 =
		// 160 after 11 frames and y at 80 after 16. Phase two then starts with speeds (400 - 160)
		// >> 3 = 30 and (240 - 80) >> 3 = 20, moving the square and shrinking it by 4 per frame,
		// down to 1.
		if (!closeScreen_MOVE) {
			closeScreenX += closeScreenSPEEDX;
			closeScreenY += closeScreenSPEEDY;
			int w = (400 - closeScreenKeepW) >> 1;
			int h = (240 - closeScreenKeepW) >> 1;
			if (closeScreenX > w) {
				closeScreenX = (short) w;
			}
			if (closeScreenY > h) {
				closeScreenY = (short) h;
			}
			closeScreen_MOVE = closeScreenX == w && closeScreenY == h;
			if (closeScreen_MOVE) {
				closeScreenSPEEDX = (short) ((400 - w) >> 3);
				closeScreenSPEEDY = (short) ((240 - h) >> 3);
			}
		} else {
			closeScreenX += closeScreenSPEEDX;
			closeScreenY += closeScreenSPEEDY;
			closeScreenKeepW = closeScreenKeepW - 4 > 0 ? (short) (closeScreenKeepW - 4)
					: (short) 1;
		}
	}

	/**
	 * Draws the level only inside the opening and frames it with the cover image on four sides.
	 * From x 160 at 30 px per frame, closeScreenX reaches 400 after 8 frames, which starts the
	 * switch to new_level.
	 */
	public static void drawSceneClose(Graphics g) {
		cls(g, 0);
		int clipW = 0;
		int clipH = 0;
		if (!closeScreen_MOVE) {
			clipW = 400 - (closeScreenX << 1);
			clipH = 240 - (closeScreenY << 1);
		} else if (closeScreen_MOVE) {
			clipW = closeScreenKeepW;
			clipH = closeScreenKeepW;
		}
		g.setClip(closeScreenX, closeScreenY, clipW, clipH);
		drawLevel(g);
		Drawer.drawImage(g, coverImg, 0, 0, coverImg.getWidth(),
				coverImg.getHeight(), closeScreenX, closeScreenY, 20, 0);
		Drawer.drawImage(g, coverImg, 0, 0, coverImg.getWidth(),
				coverImg.getHeight(), closeScreenX, closeScreenY + clipH, 36, 2);
		Drawer.drawImage(g, coverImg, 0, 0, coverImg.getWidth(),
				coverImg.getHeight(), closeScreenX, closeScreenY, 20, 1);
		Drawer.drawImage(g, coverImg, 0, 0, coverImg.getWidth(),
				coverImg.getHeight(), closeScreenX + clipW, closeScreenY, 24, 3);
		g.setClip(0, 0, 400, 240);
		Animation.animations[effectAniID].drawFrame(g, 66, closeAsc[0], 380,
				220, false);
		// The loading spinner advances only when the opening is small and near the bottom-right
		// corner.
		if (closeScreenX + clipW >= 390 && closeScreenY + clipH >= 230
				&& clipW < 200) {
			Animation.animations[effectAniID].updateActionSquenceController(
					(short) 66, closeAsc);
		}
		playScreenEffect(g);
		if (closeScreenX >= 400) {
			initCommonLoad(new_level, new_x, new_y, new_dir, true);
		}
	}

	/**
	 * Pauses music and starts the loader; loadingPro 0 is the first step of loadLevel.
	 */
	private static void initGameLoad() {
		pauseMusic();
		loadingPro = 0;
		createLoadThread();
		XEnemy.setElite = false;
	}

	// 在后台线程中逐步载入关卡数据
	private static void createLoadThread() {
		// tempIdx starts at -1 because loadLevel pre-increments it, so the first animation read is
		// index 0. An exception is printed and ends the thread, leaving loadingPro where it
		// stopped.
		tempIdx = -1;
		new Thread() {
			public void run() {
				try {
					while (loadingPro < LOAD_OK) {
						loadLevel();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private static void exitGameLoad() {
	}

	/**
	 * Polled each frame on the paint thread, so the load is finished here and not on the loader
	 * thread.
	 */
	private static void doGameLoad() {
		if (loadingPro >= LOAD_OK) {
			doAfterLoadLevel();
		}
	}

	private static void drawGameLoad(Graphics g) {
		cls(g, 0);
		g.drawString(loadingPro + "%", 200, 120, Graphics.HCENTER
				| Graphics.BOTTOM);
		FontDrawer.drawString(g, "Loading", 358, 240, 40, 0xffffff);
		// Shows 0 to 3 dots from loadingPro % 4.
		for (int i = 0; i < loadingPro % 4; i++) {
			FontDrawer.drawString(g, ".", i * 6 + 358, 240, 36, 0xffffff);
		}
		FontDrawer.drawString(g, loadingPro + "%", 400, 240, 40, 0xffffff);
	}

	public static int arena_Timer = 0;
	public static boolean refresh_LP = false; // 当前刷新人是否在进行惊奇演出
	public static boolean refresh_LV = false;// 当前刷新波数是否在进行惊奇演出
	public static boolean refresh = false; // 刷新人，或者刷新波数是否在进行
	public static byte ARENA_NUM = 4; // 每波刷新怪物数量
	public static int arena_killNum = 0; // 竞技场当前波数杀死怪物数量
	public static boolean canShowEnemy = false; // 是否可以显示怪物
	public static boolean showNextLV = false; //下一波
	public static boolean firstEnterArena = true; 
	static byte delayShowName = 0;
	public static boolean showBUYtip;
	
	public static int time = 0;
	public static AniPlayerList curEffectAniPlayer = AniPlayerList
			.createAniPlayer(CGame.DEF_EFF_ANIPLAYER_SIZE);
	public static boolean Notreborn = false;
	public static boolean changIngEquip = false;

	/**
	 * Begins the first refresh intro with all arena counters cleared.
	 */
	public static void initArena() {
		refresh_LP = true;
		refresh = false;
		arena_killNum = 0;
		arena_Timer = 0;
		canShowEnemy = false;
		showNextLV = false;
		firstEnterArena = true;
		XEnemy.setElite = false;
	}

	public static void doArena() {
		if (refresh_LP || refresh_LV) {
			// The intro waits 100 frames before the next enemies, or 333 for a new wave or when
			// script variable 53 equals 10; a wave intro also resets variable 53.
			short intever = refresh_LP_TIME;
			if (Script.systemVariates[53] == 10) {
				intever = refresh_LV_TIME;
			}
			if (refresh_LV) {
				intever = refresh_LV_TIME;
				Script.systemVariates[53] = 0;
			}
			// Example: with arena_Timer at 0, refresh_LP stays true for 100 calls; on the 101st
			// the timer reads 100, the refresh starts and the round and wave tip is shown.
			refresh_LP = arena_Timer++ < intever;
			refresh = !refresh_LP;
			if (refresh) {
				refresh_LV = false;
				resetAutoTips();
				isShowAutoTips = true;
				showarena = true;
				canShowEnemy = true;
				tipsArena = "第" + (Script.systemVariates[54] + 1) + "轮-"
						+ "第" + (Script.systemVariates[53] + 1) + "波";
				arena_Timer = 0;
			}
		}
	}

	private static void initGameRun() {
		img_gift1 = Tools.loadImage("gift1");
		img_gift2 = Tools.loadImage("gift2");
		gift_shifou = false;
		Key.initKey();
	}

	private static void exitGameRun() {
		img_gift1 = null;
		img_gift2 = null;
		Key.initKey();
	}

	private static void doGameRun() {
		// Bought experience time counts down by 40 per frame; once a step would not leave it above
		// 0, the multiplier returns to 1 every frame. Example: 100 becomes 60, then 20, then stays
		// at 20 and resets the multiplier.
		if (time - 40 > 0) {
			time -= 40;
			lastTime = time;
		} else {
			GameUI.EXP_multiple = 1.0;
			GameUI.hasBuyEXP = false;
		}
		if (testSceneFlag(SCENE_FLAG_ARENA)) {
			doArena();
		}
		// 延迟几帧后显示场景名
		if (delayShowName < 5 && m_curTeachObj == null) {
			// The scene name appears on the fifth frame after loading; this count pauses while a
			// teaching object is active.
			delayShowName++;
			if (delayShowName == 5) {
				isShowAutoTips = true;
				showSceneName = true;
				showAutoTipsTimer = 0;
			}
		}
		updateObjDynamicTable();
		addTrailerObj2ActorShell();
		// Flag 3 both advances animations and runs actions, unlike the value 2 used during
		// trailers and dialogs.
		updateObject((byte) 3);
		adjustCameraXY();
		if (bCountDownRun) {
			logicCountDown();
		}
		if (curHero != null && curHero.checkFlag(128)) {
		}
	}

	public static void drawGameRun(Graphics g) {
		cls(g, 0);
		drawLevel(g);
		GameUI.drawNomalUI(g);
		drawPromptInfo(g);
		if (isup) {
			UIdata.drawSLAni(g, (short) 17, 38);
		}
		if (isdown) {
			UIdata.drawSLAni(g, (short) 17, 39);
		}
		if (isleft) {
			UIdata.drawSLAni(g, (short) 17, 40);
		}
		if (isright) {
			UIdata.drawSLAni(g, (short) 17, 41);
		}
		if (isattack) {
			UIdata.drawSLAni(g, (short) 17, 42);
		}
	}

	/**
	 * Every object's timeline index is reset; then each actor named by a timeline of the current
	 * trailer gets flags 8 and 16 (the flags updateObject and add2DrawList require), its timeline
	 * index and key frame 0. Missing actors are logged and skipped.
	 */
	private static void initTrailerRun() {
		pActorInTrailer = 0;
		for (short index = 0; index < objList.length; index++) {
			XObject obj = objList[index];
			if (obj != null) {
				obj.m_timelineIndex = -1;
			}
		}
		curHero.m_timelineIndex = -1;
		m_currentTrailerFrame = 0;
		m_currentTrailerFrameX3 = 0;
		for (int timeline_id = 0; timeline_id < m_nTrailersTimeLinesCount[m_currentTrailerIndex]; timeline_id++) {
			int actor_id = m_nTrailersTimeLinesActorID[m_currentTrailerIndex][timeline_id];
			XObject actor = getObject(actor_id);
			if (actor == null) {
				System.out.println("InitCurrentTrailer():actor=null, actorID="
						+ actor_id);
			} else {
				actorInTrailer[pActorInTrailer++] = (short) actor_id;
				actor.setFlag(8);
				actor.setFlag(16);
				actor.m_timelineIndex = timeline_id;
				actor.m_currentKeyFrameIndex = 0;
				actor.UpdateTrailer();
			}
		}
	}

	private static void exitTrailerRun() {
		pActorInTrailer = 0;
		m_currentTrailerIndex = -1;
		m_currentTrailerFrame = -1;
		m_currentTrailerCameraActorID = -1;
		// The trailer camera object gets flag 128 and loses flags 8 and 16, so the next
		// updateObjDynamicTable frees it if it sits in an extended slot. m_currentTrailerCamera
		// must be set before this state exits.
		m_currentTrailerCamera.setFlag(128);
		m_currentTrailerCamera.clearFlag(8);
		m_currentTrailerCamera.clearFlag(16);
		m_currentTrailerCamera = null;
		if (curHero.m_timelineIndex >= 0) {
			curHero.setState((short) 0);
		}
	}

	private static void doTrailerRun() {
		updateObjDynamicTable();
		addTrailerObj2ActorShell();
		// Value 2 advances animations only; trailer actors move through UpdateTrailer inside
		// updateObject.
		updateObject((byte) 2);
		m_currentTrailerFrameX3 += 3;
		m_currentTrailerFrame++;
		// When the frame count reaches the trailer's duration, the previous state returns.
		if (m_currentTrailerFrame >= m_nTrailersDuration[m_currentTrailerIndex]) {
			setState(preState);
		} else {
			adjustCameraXY();
		}
		Map.redrawMap();
		Map.redrawMap();
	}

	private static void drawTrailerRun(Graphics g) {
		drawLevel(g);
	}

	private static void initGameOver() {
		resetAutoTips();
		tempIdx = 0;
		dlgBlock = new short[4];
		dlgBlock[2] = 160;
		// Box height is 56, plus 18 while a reborn timer runs and 18 more with a return-to-town
		// option: with both it is 92 tall at y 120 - 46 = 74, and 160 wide at x 120.
		dlgBlock[3] = (short) ((XHero.reborn_timer > 0 ? 18 : 0) + 56);
		if (curHero.canBackTown) {
			dlgBlock[3] += 18;
		}
		dlgBlock[0] = (short) (200 - (dlgBlock[2] >> 1));
		dlgBlock[1] = (short) (120 - (dlgBlock[3] >> 1));
	}

	private static void exitGameOver() {
		tempIdx = 0;
		dlgBlock = null;
	}

	/**
	 * num counts item 36 of type 1 held by the hero, 0 if none.
	 */
	private static void doGameOver() {
		int num = 0;
		Goods stone = curHero.getAGood(36, (byte) 1);
		if (stone != null) {
			num = stone.counter;
		}
		if (Key.isKeyPressed(1)) {
			if (curHero.canBackTown) {
				tempIdx = tempIdx - 1 < 0 ? (byte) 0 : (byte) (tempIdx - 1);
			} else {
				tempIdx = 0;
			}
		} else if (Key.isKeyPressed(2)) {
			if (curHero.canBackTown) {
				tempIdx = tempIdx + 1 <= 2 ? (byte) (tempIdx + 1) : (byte) 2;
			} else {
				tempIdx = 1;
			}
		}
		if (Key.isKeyPressed(20480)) {
			// With canBackTown the options are 0 revive here for 4 items, 1 return to town, 2 main
			// menu; otherwise 0 main menu and 1 revive for 5 items. Too few items shows the second
			// tip instead.
			if (curHero.canBackTown) {
				switch (tempIdx) {
				case 0:
					// 消耗4个复活石原地复活
					if (num - 4 >= 0) {
						curHero.reborn();
						curHero.getAGood(36, (byte) 1).counter -= 4;
						setState(GST_GAME_RUN);
						break;
					}
					GameUI.isShowTips_2 = true;
					break;
				case 1:
					// 回城，损失一半经验和金钱
					curHero.property[0] = 50;
					// Returning to town sets property 0 to 50 and removes half of experience and
					// money, rounded down, so 101 money leaves 51. After the closing transition
					// the hero appears at the center of cell (15, 13) of level 15.
					curHero.CUREXP -= curHero.CUREXP / 2;
					curHero.money -= curHero.money / 2;
					curHero.isInFreeArea = false;
					curHero.setFlag(16);
					curHero.setFlag(64);
					curHero.setFlag(8);
					new_level = 15;
					new_x = (short) (Map.getCellWidth() * 15 + (Map.getCellWidth() >> 1));
					new_y = (short) (Map.getCellHeight() * 13 + (Map.getCellHeight() >> 1));
					new_dir = 3;
					resetSomeVal();
					setState(GST_SCENE_OPEN_CLOSE);
					break;
				case 2:
					setState(GST_MAIN_MENU);
					break;
				default:
					break;
				}
			} else {
				switch (tempIdx) {
				case 0:
					setState(GST_MAIN_MENU);
					break;
				case 1:
					if (num - 5 >= 0) {
						curHero.reborn();
						curHero.getAGood(36, (byte) 1).counter -= 5;
						setState(GST_GAME_RUN);
						break;
					}
					GameUI.isShowTips_2 = true;
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Clears script variables 3 to 12, 53 and 62, mission values 12 to 15 and 51 to 53, and drops
	 * the hero's whole stack of item 45.
	 */
	public static void resetSomeVal() {
		byte i;
		for (i = 3; i <= 12; i++) {
			Script.systemVariates[i] = 0;
		}
		Script.systemVariates[53] = 0;
		Script.systemVariates[62] = 0;
		for (i = 12; i <= 15; i++) {
			Mission.missions[i].value = 0;
		}
		for (i = 51; i <= 53; i++) {
			Mission.missions[i].value = 0;
		}
		Goods good = curHero.getAGood(45, (byte) 1);
		if (good != null) {
			curHero.dropGoods(good, good.counter);
		}
	}

	private static void drawGameOver(Graphics g) {
		Map.paint(g, cameraX, cameraY);
		// Dialog content is drawn only while Tools.winDraw returns true.
		if (Tools.winDraw(g, dlgBlock, -2146099638)) {
			short curDraw_y = dlgBlock[1];
			curDraw_y += 4;
			if (curHero.canBackTown) {
				UIdata.drawFrame(g, (short) 45);
				UIdata.drawSLAni(g, (short) 45, tempIdx + 4);
			} else {
				UIdata.drawFrame(g, (short) 52);
				UIdata.drawSLAni(g, (short) 52, tempIdx + 3);
			}
			int num = 0;
			Goods stone = curHero.getAGood(36, (byte) 1);
			if (stone != null) {
				num = stone.counter;
			}
			GameUI.drawTxt(g, String.valueOf(num), 38, 9, 24, 16438538);
			if (GameUI.isShowTips_2) {
				UIdata.drawFrame(g, (short) 48);
				GameUI.showLack(g, "Buy Revive", 4);
			}
			g.setColor(0xffffff);
			if (XHero.reborn_timer > 0) {
				curDraw_y += 16;
			}
			short nextY = (short) ((short) ((short) (curDraw_y + 16) + 6) + 16);
			bDialogBlockOpened = true;
		}
		if (showBUYtip) {
			UIdata.drawFrame(g, (short) 48);
			GameUI.drawTxt(g, "get gems", 48, 2, 0, 0xffffff);
			GameUI.drawTxt(g, "[/N]please choose the mode to get gems.", 48, 3, 0, 0xffffff);
		}
	}

	private static void initGamePass() {
	}

	private static void exitGamePass() {
	}

	/**
	 * The pass state leaves for the main menu on its first frame.
	 */
	private static void doGamePass() {
		setState(GST_MAIN_MENU);
	}

	private static void drawGamePass(Graphics g) {
	}

	private static void initScriptDialog() {
		resetAutoTips();
		objCurrentSaying = getObject(dlgActorID);
		dlgShowText = Script.dailogLevelText[dlgTextID];
		dlgSignInfo = Script.dailogLevelSignInfo[dlgTextID];
		// Sign info holds three shorts per sign (position, type, value), so signCount is a third
		// of its length.
		signCount = dlgSignInfo.length / DLG_SIGN_INFO_LENGTH;
		if (Script.objScriptRun instanceof XNPC) {
			Script.objScriptRun.setDirection(Script.objScriptRun
					.getDirFaceWith(curHero));
		}
		// The hero is stopped unless it has flag 512 or other scripts keep running automatically
		// alongside the dialog.
		if (!curHero.checkFlag(512)
				&& (!Script.objAutoAction || !Script.moreScript)) {
			curHero.setState((short) 0);
		}
		curStartIndex = 0;
		curEndIndex = dlgShowText.length();
		startTextColor = 0xffffff;
		switch (dlgType) {
		case DLG_TYPE_COMMON:
			dlgBlock = null;
			dlgBlock = getSpeakBolck(objCurrentSaying, dlgShowText);
			SoundManager.playAudio((byte) 10);
			break;
		case DLG_TYPE_FORCE:
			dlgBlock = null;
			dlgBlock = new short[] { 25, 96, 340, 48 };
			SoundManager.playAudio((byte) 10);
			break;
		case DLG_TYPE_PROMPT:
			dlgBlock = null;
			dlg_type_prompt_apla = 0;
			dlg_type_prompt_state = 0;
			dlgBlock = new short[] { 10, 96, 380, 48 };
			break;
		case DLG_TYPE_MSG_TIP:
			dlgBlock = getMsgTipBolck(dlgShowText);
			break;
		case DLG_TYPE_ONLY_FACE:
			faceAni = Animation.animations[faceAniID];
			break;
		default:
			break;
		}
	}

	// 计算说话者头顶对话框的位置和大小
	public static short[] getSpeakBolck(XObject speaker, String dialogText) {
		// Speaker position on screen. The box is one line wide when there are no new-line signs
		// and the text fits: 10 characters with 1 face give 10 * 12 + 20 = 140 <= 200, so w is
		// 144; otherwise w is 204. Height is always 36.
		short o_x = (short) (speaker.baseInfo[8] - cameraX);
		short o_y = (short) (speaker.baseInfo[9] - cameraY);
		int signlines = 0;
		// Counts type 0 (new line) entries among indices 1, 4, 7 and so on below signCount; the
		// next loop counts smile signs into curFaceNum.
		for (byte i = 1; i < signCount; i += 3) {
			if (dlgSignInfo[i] == 0) {
				signlines++;
			}
		}
		curFaceNum = 0;
		for (byte i = 0; i < signCount; i++) {
			if (dlgSignInfo[i * 3 + 1] == 1) {
				curFaceNum++;
			}
		}
		short w;
		short h;
		if (signlines <= 0
				&& dialogText.length() * 12 + curFaceNum * 20 <= 200) {
			w = (short) (dialogText.length() * 12 + curFaceNum * 20 + 4);
			h = 36;
		} else {
			w = 204;
			h = 36;
		}
		// The box is centered over the speaker 86 px above it, then clamped to x 6..400 - w - 12
		// and y 6..192.
		int x = (short) (o_x - (w >> 1) - 2);
		short y = (short) (o_y - 36 - 50);
		if (x > 6) {
			if (x > 400 - w - 12) {
				x = 400 - w - 12;
			}
		} else {
			x = 6;
		}
		if (y > 6) {
			if (y > 192) {
				y = 192;
			}
		} else {
			y = 6;
		}
		Tools.OPEN_STEP = 1;
		// The last two values are the speaker anchor: x and y - 40.
		return new short[] { (short) x, y, w, h, o_x, (short) (o_y - 50 + 10) };
	}

	/**
	 * Width is 12 px per character, centered: 10 characters give x 140 and width 120, at y 60 and
	 * 16 tall.
	 */
	public static short[] getMsgTipBolck(String dialogText) {
		short w_h = (short) (dialogText.length() * 6);
		Tools.OPEN_STEP = 0;
		dlg_type_mTip_state = 0;
		return new short[] { (short) (200 - w_h), 60, (short) (w_h << 1), 16 };
	}

	private static void exitScriptDialog() {
		if (objCurrentSaying != null) {
			objCurrentSaying = null;
		}
		dlgShowText = null;
		signCount = 0;
		dlgSignInfo = null;
		Tools.OPEN_STEP = 1;
		bDialogBlockOpened = false;
		skip = null;
	}

	/**
	 * Input is read only after the draw side has opened the box. drawDlgText shortens the page
	 * window curStartIndex..curEndIndex when the text overflows; advancing moves the start to the
	 * end and shows the rest, and once the end equals the text length the next press returns to
	 * GST_SCRIPT_RUN.
	 */
	private static void doScriptDialog() {
		if (Script.objAutoAction) {
			Script.doOtherScriptRun();
		}
		// A skip jumps to the end of the text and straight back to the script.
		if (Script.doSkipScript) {
			curStartIndex = curEndIndex;
			setState(GST_SCRIPT_RUN);
		} else {
			if (Script.CanskipScript) {
				if (skip == null) {
					skip = Tools.loadImage("skip");
				}
				if (Key.isKeyPressed(8192)) {
					Script.doSkipScript = true;
					return;
				}
			}
			updateObject((byte) 2);
			if (dlgType == DLG_TYPE_ONLY_FACE) {
				bDialogBlockOpened = true;
			}
			if (bDialogBlockOpened) {
				switch (dlgType) {
				case DLG_TYPE_BOOK:
					if (Key.isKeyPressed(16392)) {
						if (curEndIndex == dlgShowText.length()) {
							setState(GST_SCRIPT_RUN);
						} else {
							curStartIndex = curEndIndex;
							curEndIndex = dlgShowText.length();
							startTextColor = endTextColor;
						}
						Key.initKey();
						return;
					}
					if (Key.isKeyPressed(8192)) {
						setState(GST_SCRIPT_RUN);
					}
					return;
				case DLG_TYPE_PROMPT:
					// Key 16384 cuts the fade-in short by jumping to full opacity and the fade-out
					// phase.
					if (Key.isKeyPressed(16384) && dlg_type_prompt_state == 0) {
						dlg_type_prompt_apla = 255;
						dlg_type_prompt_state = 1;
					}
					return;
				case DLG_TYPE_MSG_TIP:
					return;
				case DLG_TYPE_ONLY_FACE:
					// A face-only dialog ends when its action sequence returns to (0, 0).
					faceAni.updateActionSquenceController(dlgHeadActionID, faceAsc);
					if (faceAsc[0] == 0 && faceAsc[1] == 0) {
						setState(GST_SCRIPT_RUN);
					}
					break;
				default:
					break;
				}
				if (dlgType != DLG_TYPE_ONLY_FACE) {
					if (Script.autoScript) {
						// 自动剧情：计时结束后翻页
						if (++autoScriptTimer > Script.autoScriptTime) {
							if (curEndIndex == dlgShowText.length()) {
								setState(GST_SCRIPT_RUN);
							} else {
								curStartIndex = curEndIndex;
								curEndIndex = dlgShowText.length();
								startTextColor = endTextColor;
							}
							autoScriptTimer = 0;
						}
					} else if (Key.isKeyPressed(16384)) {
						if (curEndIndex == dlgShowText.length()) {
							setState(GST_SCRIPT_RUN);
						} else {
							curStartIndex = curEndIndex;
							curEndIndex = dlgShowText.length();
							startTextColor = endTextColor;
						}
						Key.initKey();
					}
				}
			}
		}
	}

	private static void drawScriptDialog(Graphics g) {
		drawGameRun(g);
		switch (dlgType) {
		case DLG_TYPE_COMMON:
			if (Tools.Tipsdraw(g, dlgBlock, -2146099638)) {
				// When other scripts move objects, the speech box is recomputed every frame to
				// follow the speaker.
				if (Script.objAutoAction && Script.moreScript) {
					dlgBlock = getSpeakBolck(objCurrentSaying, dlgShowText);
				}
				drawDlgText(g, DLG_ROWS, dlgBlock);
				bDialogBlockOpened = true;
			}
			break;
		case DLG_TYPE_FORCE:
			if (Tools.winDraw(g, dlgBlock, -2146099638)) {
				drawDlgText(g, DLG_ROWS, dlgBlock);
				bDialogBlockOpened = true;
			}
			break;
		case DLG_TYPE_PROMPT:
			bDialogBlockOpened = true;
			// 淡入淡出提示文字
			if (dlg_type_prompt_state == 0) {
				// Alpha rises by 8 per frame, reaching 255 after 32 frames, then falls the same
				// way; at 0 the script resumes.
				dlg_type_prompt_apla += 8;
				if (dlg_type_prompt_apla >= 255) {
					dlg_type_prompt_apla = 255;
					dlg_type_prompt_state = 1;
				}
			} else if (dlg_type_prompt_state == 1) {
				dlg_type_prompt_apla -= 8;
				if (dlg_type_prompt_apla <= 0) {
					dlg_type_prompt_apla = 0;
					setState(GST_SCRIPT_RUN);
					return;
				}
			}
			// The backing strip uses half of the text alpha.
			Tools.fillPolygon(g, 0, dlgBlock[1], 400, 16,
					dlg_type_prompt_apla / 2 << 24);
			drawDlgText(g, dlgBlock, 17);
			break;
		case DLG_TYPE_MSG_TIP:
			GameUI.drawNomalUI(g);
			// The tip opens, stays for 20 frames once open, then plays its close phase; the script
			// resumes when that phase returns true.
			if (dlg_type_mTip_state == 0) {
				if (Tools.msgTipsdraw(g, dlgShowText, dlgBlock, -2013265920,
						dlg_type_mTip_state)) {
					bDialogBlockOpened = true;
					dlg_type_mTip_openTimer++;
				}
				if (dlg_type_mTip_openTimer > 20) {
					dlg_type_mTip_openTimer = 0;
					dlg_type_mTip_state = 1;
				}
				break;
			}
			if (Tools.msgTipsdraw(g, dlgShowText, dlgBlock, -2013265920,
					dlg_type_mTip_state)) {
				setState(GST_SCRIPT_RUN);
				return;
			}
			break;
		case DLG_TYPE_ONLY_FACE:
			faceAni.drawFrame(g, dlgHeadActionID, faceAsc[0],
					objCurrentSaying.baseInfo[8] - cameraX,
					objCurrentSaying.baseInfo[9] - cameraY, false);
			break;
		default:
			break;
		}
		if (Script.CanskipScript && skip != null) {
			g.drawImage(skip, 400, 240, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	/**
	 * Same text drawing for the prompt type, with dlg_type_prompt_apla as the alpha byte.
	 */
	private static void drawDlgText(Graphics g, short[] block, int anchor) {
		int color = -1;
		color &= 0xffffff;
		color |= dlg_type_prompt_apla << 24;
		Tools.drawBlockString(g, dlgShowText, (short) 0, block, color, anchor,
				true);
	}

	// 逐字绘制对话文字，处理换行、表情和颜色标记
	private static void drawDlgText(Graphics g, int numRow, short[] block) {
		// Text starts 10 px inside the box. For each character index, signs at that position apply
		// first: a new line, a 20 px face, or a color from the table. Characters then advance 6 px
		// when their code is below 127, else 12.
		int x = (short) (block[0] + 10);
		int y = block[1] + 3;
		int curLine = 0;
		byte sysFaceAscIdx = 0;
		g.setColor(startTextColor);
		for (int i = curStartIndex; i <= curEndIndex; i++) {
			boolean bNewLine = false;
			int id = 0;
			// Sign scanning stops once more faces than curFaceNum have been drawn.
			for (int j = 0; j < signCount && sysFaceAscIdx <= curFaceNum; j++) {
				if (i == dlgSignInfo[id + DLG_SIGN_INFO_INDEX_POS]) {
					switch (dlgSignInfo[id + DLG_SIGN_INFO_INDEX_TYPE]) {
					case SIGN_NEW_LINE:
						bNewLine = true;
						break;
					case SIGN_SMILE: {
						byte si = (byte) (dlgSignInfo[id + DLG_SIGN_INFO_INDEX_VALUE] - 1);
						if (x + 20 > block[0] + block[2] - 2) {
							curLine++;
							x = block[0] + 12;
							y += 16;
							if (curLine >= numRow) {
								curEndIndex = i;
								break;
							}
						}
						drawPublicSystemFace(g, si, (short) (x - 7),
								(short) (y - 3), sysFaceAscIdx);
						x += 20;
						sysFaceAscIdx++;
						break;
					}
					case SIGN_CSS: {
						int cssID = dlgSignInfo[id + DLG_SIGN_INFO_INDEX_VALUE];
						g.setColor(Tools.CSS_COLOR_TABLE[cssID]);
						break;
					}
					case SIGN_CSS_DEFAULT:
						g.setColor(0xffffff);
						break;
					default:
						System.out.println("matchDialogSign():no match the dialog text sign = "
								+ dlgSignInfo[j + 1]);
						break;
					}
				}
				id += DLG_SIGN_INFO_LENGTH;
			}
			if (i < curEndIndex) {
				char ch = dlgShowText.charAt(i);
				// 单词放不下时提前换行
				if (ch == ' ') {
					// At a space, the next word's width is estimated at 12 px per character; if it
					// would pass the right edge, the line breaks before it.
					String str = dlgShowText.substring(i + 1);
					if (str != null && str.length() > 0) {
						int idx = str.indexOf(' ');
						if (idx > -1) {
							int width = x + str.substring(0, idx).length() * 12;
							if (width > block[0] + block[2]) {
								bNewLine = true;
							}
						} else {
							int width = x + str.length() * 12;
							if (width > block[0] + block[2]) {
								bNewLine = true;
							}
						}
					}
				}
				if (bNewLine || FontDrawer.charWidth(ch) + x > block[0] + block[2]) {
					curLine++;
					x = block[0] + 10;
					y += DEF_DLG_LINE_HEIGHT;
					// When the line count reaches numRow (DLG_ROWS, 2), curEndIndex is set here
					// and the remaining characters are skipped, so the next page begins at this
					// character.
					if (curLine >= numRow) {
						curEndIndex = i;
						continue;
					}
				}
				int color = g.getColor();
				if (dlgType == DLG_TYPE_PROMPT) {
					color &= 0xffffff;
					color |= dlg_type_prompt_apla << 24;
				}
				FontDrawer.drawString(g, String.valueOf(ch), x, y, 17, color);
				x += ch < 127 ? 6 : 12;
				// Reaching the last character marks the page as holding the whole text.
				if (i == dlgShowText.length() - 1) {
					curEndIndex = dlgShowText.length();
				}
			}
		}
		// The color in effect at the page end becomes the start color of the next page.
		endTextColor = g.getColor();
	}

	/**
	 * Starts from the current screen center and moves at VS_SP along the angle to the target;
	 * moving 100 px at speed 5 takes 20 frames. The fallback speed of 5 is set after the velocity
	 * is taken, so it affects only the frame count.
	 */
	private static void initScriptViewSpot() {
		vsCurVX = cameraX + 200;
		vsCurVY = cameraY + 120;
		int a = Tools.arcTan(vsDstX - vsCurVX, vsDstY - vsCurVY);
		vsVX = Tools.lenCos(VS_SP, a);
		vsVY = Tools.lenSin(VS_SP, a);
		if (VS_SP <= 0) {
			VS_SP = 5;
		}
		vsMoveTime = Tools.getDistance(Math.abs(vsCurVX - vsDstX),
				Math.abs(vsCurVY - vsDstY)) / VS_SP;
	}

	/**
	 * Jumps straight to the target when the script is skipped.
	 */
	public static void doScriptViewSpot_scriptSkip() {
		adjustCameraXY(vsDstX, vsDstY);
		updateObjDynamicTable();
		Map.redrawMap();
		updateObject((byte) 2);
		setState(GST_SCRIPT_RUN);
	}

	private static void exitScriptViewSpot() {
	}

	/**
	 * Counts vsMoveTime down to 0, then returns to the script.
	 */
	private static void doScriptViewSpot() {
		if (vsMoveTime == 0) {
			setState(GST_SCRIPT_RUN);
		} else {
			vsMoveTime--;
			vsCurVX += vsVX;
			vsCurVY += vsVY;
			adjustCameraXY(vsCurVX, vsCurVY);
			updateObjDynamicTable();
			Map.redrawMap();
			updateObject((byte) 2);
		}
	}

	private static void drawScriptViewSpot(Graphics g) {
		drawLevel(g);
	}

	/**
	 * Negative ids give null; 0 is the hero; ids beyond objList give null with an error log, as
	 * does an empty slot.
	 */
	public static final XObject getObject(int actorID) {
		if (actorID < 0) {
			return null;
		}
		XObject obj = null;
		if (actorID == DEF_HERO_ACTOR_ID) {
			obj = curHero;
		} else if (actorID < objList.length) {
			obj = objList[actorID];
		}
		if (obj == null) {
			dDebug.error("runScript()->getObject(): 角色没有创建,请检测是否为全局激活！actorID="
					+ actorID);
		}
		return obj;
	}

	/**
	 * Reads config.bin in order: scene count and offsets, four animation ids, animation and MLG
	 * counts (which size the global tables), per-scene animation masks, then five values per actor
	 * class. A read error is printed and loading goes on with string block 0 and the flyer data.
	 */
	private static void loadGlobalData() {
		try {
			DataInputStream dis = Tools.getFileStream(FN_CONFIG);
			sceneCount = dis.readByte();
			sceneOffset = new int[sceneCount + 1];
			for (int i = 0; i < sceneOffset.length; i++) {
				sceneOffset[i] = dis.readInt();
			}
			systemFaceAniID = dis.readShort();
			dialogHeadAniID = dis.readShort();
			equipIconAniID = dis.readShort();
			effectAniID = dis.readShort();
			systemFaceAniAsc = new short[MAX_NUM_SYS_FACE][2];
			animationCount = dis.readShort();
			System.out.println(animationCount);
			Animation.animations = new Animation[animationCount];
			mapMLGCount = dis.readShort();
			Map.mapMLGs = new ContractionMLG[mapMLGCount];
			aniMLGCount = dis.readShort();
			System.out.println(aniMLGCount);
			Animation.aniMLGs = new ContractionMLG[aniMLGCount];
			animationMasks = new short[sceneCount][];
			for (int i = 0; i < sceneCount; i++) {
				animationMasks[i] = new short[dis.readShort()];
				for (int j = 0; j < animationMasks[i].length; j++) {
					animationMasks[i][j] = dis.readShort();
				}
			}
			actorClassCount = (short) dis.readByte();
			classAnimationIDs = new short[actorClassCount];
			classAIIDs = new short[actorClassCount];
			classDefaultZs = new byte[actorClassCount];
			classFlags = new byte[actorClassCount];
			classDataType = new byte[actorClassCount];
			for (int i = 0; i < actorClassCount; i++) {
				classAnimationIDs[i] = dis.readShort();
				classAIIDs[i] = dis.readShort();
				classDefaultZs[i] = dis.readByte();
				classFlags[i] = dis.readByte();
				classDataType[i] = dis.readByte();
			}
			dis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		loadString(0);
		CFlyerData.loadFlyerData();
	}

	// 每次调用完成一步载入，返回当前进度
	static int loadLevel() throws Exception {
		// One step per call, keyed on loadingPro: 0 release, 5 map, 10 scripts, 15 to 95 one
		// animation each, 96 the pet's animation, 99 the scene; other values only advance the
		// percentage. With 3 animations, the calls at 15, 16 and 17 load them and the call at 18
		// jumps to 95.
		if (loadingPro == 0) {
			releaseResource(curLevelID, oldLevelID);
			GameUI.imgBossHpBk = null;
			System.gc();
		} else if (loadingPro == 5) {
			Map.curMap.loadLevel(curLevelID);
			System.gc();
		} else if (loadingPro == 10) {
			Script.loadScript(curLevelID);
		} else if (loadingPro >= 15 && loadingPro <= 95) {
			if (++tempIdx < animationMasks[curLevelID].length) {
				loadAni(animationMasks[curLevelID][tempIdx]);
				// Holding at 94 keeps the animation phase going while animations remain.
				loadingPro = loadingPro == 95 ? (short) 94 : loadingPro;
			} else {
				loadingPro = 95;
			}
		} else if (loadingPro == 96) {
			if (curHero != null && curHero.curPet != null) {
				loadAni(curHero.curPet.baseInfo[6]);
			}
		} else if (loadingPro == 99) {
			loadScene(curLevelID);
		}
		// Returns the step just done, then advances; reaching 100 ends the loader loop.
		return loadingPro++;
	}

	/**
	 * Reads a scene record: text block, key map level, flags, a skipped short, actors with their
	 * offsets, trailers, then the scene's strings. Actors are created after the stream is closed.
	 */
	private static void loadScene(int newLevel) {
		actorBaseInfo = null;
		try {
			DataInputStream dis = Tools.getFileStream(FN_SCENE);
			dis.skip(sceneOffset[newLevel]);
			textIndex = dis.readShort();
			m_keyMapLevelID = dis.readShort();
			sceneFlag = dis.readInt();
			dis.readShort();
			actorCount = dis.readShort();
			int[] offset = new int[actorCount + 1];
			for (int i = 0; i < offset.length; i++) {
				offset[i] = dis.readInt();
			}
			actorBaseInfo = new short[actorCount][];
			for (int i = 0; i < actorBaseInfo.length; i++) {
				// Each actor's size in shorts is the byte distance to the next offset halved:
				// offsets 0 and 40 give 20 shorts.
				actorBaseInfo[i] = new short[offset[i + 1] - offset[i] >> 1];
				for (int j = 0; j < actorBaseInfo[i].length; j++) {
					actorBaseInfo[i][j] = dis.readShort();
				}
				if (actorBaseInfo[i].length < 16) {
					dDebug.warning("baseInfo length less than XObject.OBJ_LENGTH,actorID = "
							+ i + ",classID= " + actorBaseInfo[i][0]);
				}
			}
			LoadTrailerData(dis);
			loadString(textIndex);
			dis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		initSceneActor();
	}

	public static boolean testSceneFlag(byte Mode) {
		return (sceneFlag & Mode) != 0;
	}

	private static void initSceneActor() {
		if (actorCount > MAX_NUM_ACTOR) {
			dDebug.debugInfo("对象数量超出:300");
		}
		pExtendActor = actorCount;
		// objList holds the scene's actors first and MAX_NUM_EXTEND_ACTOR (100) free slots after
		// them for objects created at run time.
		objList = new XObject[actorCount + MAX_NUM_EXTEND_ACTOR];
		short[] tempBaseInfo = actorBaseInfo[0];
		// Actor 0 must have the hero's AI id. A hero without baseInfo shares this array; otherwise
		// only entries 6 and 0 are taken from it.
		if (classAIIDs[tempBaseInfo[0]] != DEF_HERO_ACTOR_ID) {
			dDebug.error("HERO_ACTOR_ID != DEF_HERO_ACTOR_ID");
		} else {
			herosBaseInfo = null;
			herosBaseInfo = tempBaseInfo;
			if (curHero != null) {
				if (curHero.baseInfo == null) {
					curHero.baseInfo = herosBaseInfo;
				} else {
					curHero.baseInfo[6] = tempBaseInfo[6];
					curHero.baseInfo[0] = tempBaseInfo[0];
				}
			}
		}
		DEF_SYS_ACTOR_ID = -1;
		DEF_LOOT_ACTOR_ID = -1;
		DEF_PLAY_EFF_ANI_ID = -1;
		for (short i = 0; i < actorCount; i++) {
			tempBaseInfo = actorBaseInfo[i];
			// Class flag 8 marks the scene's system actor, which sets level, camera target, small
			// map, music and scene effect; flag 0x20 gives the effect animation and 0x40 the loot
			// actor. Other actors are created only if bit 2 of baseInfo[2] is set.
			if ((classFlags[tempBaseInfo[0]] & 8) == 8) {
				// 场景系统对象：场景等级、镜头、小地图、音乐和场景特效
				scene_lev = (byte) tempBaseInfo[18];
				initCameraFollowedByID = tempBaseInfo[17];
				DEF_SYS_ACTOR_ID = (byte) tempBaseInfo[1];
				cur_smap = null;
				cur_smap = Tools.loadImage("sm/" + tempBaseInfo[16]);
				sceneMusicId = (byte) tempBaseInfo[19];
				GameEffect.close(sceneEffect);
				sceneEffect = (byte) tempBaseInfo[15];
				GameEffect.play(sceneEffect);
			} else if ((classFlags[tempBaseInfo[0]] & 0x20) == 32) {
				DEF_PLAY_EFF_ANI_ID = (byte) tempBaseInfo[6];
			} else if ((classFlags[tempBaseInfo[0]] & 0x40) == 64) {
				DEF_LOOT_ACTOR_ID = tempBaseInfo[1];
			} else if ((tempBaseInfo[2] & 2) != 2) {
				dDebug.debugInfo("produceActor():actorID=" + i
						+ " 是不创建的对象！'创建'标记为空");
			} else {
				// produceActor returns null for AI ids 0 and 8, so such rows, the hero's among
				// them, leave their slot empty.
				objList[i] = produceActor(tempBaseInfo[0], i);
				if (objList[i] != null) {
					objList[i].init(actorBaseInfo[i]);
					dDebug.debugInfo("produceActor():actorID=" + i);
				} else {
					dDebug.debugInfo("produceActor():对象创建失败!actorID=" + i
							+ ",classID=" + tempBaseInfo[0]);
				}
			}
		}
	}

	// 释放未标记保留的动画及其不再使用的MLG资源
	private static final void releaseAniRes(long[] aniSaveFlag) {
		// Bit i lives in word i / 64 at position i % 64, so id 70 is bit 6 of word 1. Each kept
		// animation marks its MLGs, and an MLG is destroyed only if it is loaded and unmarked.
		long[] mlgReleaseFlag = new long[aniMLGCount / 64 + 1];
		for (int i = 0; i < animationCount; i++) {
			if ((aniSaveFlag[i / 64] & 1L << i % 64) != 0L) {
				if (Animation.animations[i] != null) {
					Animation.animations[i].getMLGFlag(mlgReleaseFlag);
				}
			} else if (Animation.animations[i] != null) {
				Animation.animations[i].destroy();
				Animation.animations[i] = null;
			}
		}
		for (int i = 0; i < aniMLGCount; i++) {
			if (Animation.aniMLGs[i] != null
					&& (mlgReleaseFlag[i / 64] & 1L << i % 64) == 0L) {
				Animation.aniMLGs[i].destroy();
				Animation.aniMLGs[i] = null;
			}
		}
	}

	/**
	 * Keeps the new level's animations, animation 0 and the pet's animation, and frees the rest
	 * plus the level scripts. Example: id 130 sets bit 2 of word 2.
	 */
	public static void releaseResource(int newLevel, int oldLevel) {
		long[] aniSaveFlag = new long[animationCount / 64 + 1];
		for (int i = animationMasks[newLevel].length - 1; i >= 0; i--) {
			int aniID = animationMasks[newLevel][i];
			aniSaveFlag[aniID / 64] |= 1L << aniID % 64;
		}
		aniSaveFlag[0] |= 1L;
		if (curHero != null && curHero.curPet != null) {
			int aniID = curHero.curPet.baseInfo[6];
			aniSaveFlag[aniID / 64] |= 1L << aniID % 64;
		}
		releaseAniRes(aniSaveFlag);
		Script.scriptLevelConditions = null;
		Script.scriptLevelConducts = null;
		Script.dailogLevelText = null;
		breakLogicScriptID = -1;
	}

	// ----------------------------------------------------------------------------
	// 静态方法
	// ----------------------------------------------------------------------------
	public static void loadAni(short aniID) {
		// Loads ani/<id>a.bin once, then each of its MLGs not yet loaded. Errors are printed and
		// may leave the entry null.
		if (Animation.animations[aniID] == null) {
			try {
				DataInputStream dis = Tools.getFileStream(ANI_PATH + aniID
						+ "a.bin");
				Animation.animations[aniID] = Animation.read(dis);
				dis.close();

				short[] mlg = Animation.animations[aniID].mlgs;
				for (byte i = 0; i < mlg.length; i++) {
					if (Animation.aniMLGs[mlg[i]] == null)
						loadMlg(mlg[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.gc();
		}
	}

	/**
	 * Loads ani/<id>m.bin once; a failure is ignored and leaves the entry null.
	 */
	public static void loadMlg(short mlgId) {
		if (Animation.aniMLGs[mlgId] == null) {
			try {
				DataInputStream dis = Tools.getFileStream(ANI_PATH + mlgId
						+ "m.bin");
				Animation.aniMLGs[mlgId] = (ContractionMLG.read(dis));
				dis.close();
			} catch (Exception e) {
			}
		}
	}

	// Data：存储摄像机位置
	public static XObject objCameraFollowedBy;
	/**
	 * Top-left of the screen in map coordinates, set by adjustCameraXY.
	 */
	public static int cameraX;
	public static int cameraY;

	public static void adjustCameraXY() {
		if (objCameraFollowedBy != null) {
			int cX = objCameraFollowedBy.baseInfo[8];
			int cY = objCameraFollowedBy.baseInfo[9];
			adjustCameraXY(cX, cY);
		}
	}

	/**
	 * The map is redrawn only when the target changes to another non-null object.
	 */
	public static void setCameraFollowBy(XObject obj) {
		if (obj != null && obj != objCameraFollowedBy)
			Map.redrawMap();

		objCameraFollowedBy = obj;

	}

	/**
	 * Clamps the center so the view stays inside the map: x to 200..width - 200 and y to
	 * 120..height - 120. Maps no larger than the screen are centered instead; a 320 px wide map
	 * gives center 160 and cameraX -40.
	 */
	private static void adjustCameraXY(int cX, int cY) {
		// 确保镜头不超出地图高度
		if (cY < 240 / 2) {
			cY = 240 / 2;
		} else if (cY > Map.getMapHeight() - 240 / 2) {
			cY = Map.getMapHeight() - 240 / 2;
		}
		// 确保镜头不超出地图宽度
		if (cX < 400 / 2) {
			cX = 400 / 2;
		} else if (cX > Map.getMapWidth() - 400 / 2) {
			cX = Map.getMapWidth() - 400 / 2;
		}
		if (Map.getMapWidth() <= 400) {
			cX = Map.getMapWidth() >> 1;
		}
		if (Map.getMapHeight() <= 240) {
			cY = Map.getMapHeight() >> 1;
		}
		cameraX = cX - 400 / 2;
		cameraY = cY - 240 / 2;

		cameraBox[0] = (short) (cX - 400 / 2);
		cameraBox[1] = (short) (cY - 240 / 2);
		cameraBox[2] = (short) (cX + 400 / 2);
		cameraBox[3] = (short) (cY + 240 / 2);

		// 更新活动摄像机区域盒子
		cameraActiveBox[0] = (short) (cX - 400);
		// The active box is twice the screen size around the center; some objects inside it update
		// even off screen.
		cameraActiveBox[1] = (short) (cY - 240);
		cameraActiveBox[2] = (short) (cX + 400);
		cameraActiveBox[3] = (short) (cY + 240);
	}

	/**
	 * For each trailer: duration, timeline count, then per timeline an actor id, a key frame count
	 * and 9 bytes per key frame read with GRAS.read. No trailer is current afterwards.
	 */
	private static void LoadTrailerData(DataInputStream dis) throws IOException {
		m_nTrailersCount = dis.readByte();
		m_nTrailersDuration = new short[m_nTrailersCount];
		m_nTrailersTimeLinesCount = new byte[m_nTrailersCount];
		m_nTrailersTimeLinesActorID = new short[m_nTrailersCount][];
		m_trailers = new byte[m_nTrailersCount][][];
		for (int trailer_id = 0; trailer_id < m_nTrailersCount; trailer_id++) {
			m_nTrailersDuration[trailer_id] = dis.readShort();
			int timelines_count = dis.readByte();
			m_nTrailersTimeLinesCount[trailer_id] = (byte) timelines_count;
			m_nTrailersTimeLinesActorID[trailer_id] = new short[timelines_count];
			m_trailers[trailer_id] = new byte[timelines_count][];
			for (int timeline_id = 0; timeline_id < timelines_count; timeline_id++) {
				m_nTrailersTimeLinesActorID[trailer_id][timeline_id] = dis.readShort();
				int keyframes_count = dis.readByte();
				// 每个关键帧9字节
				int len = keyframes_count * 9;
				m_trailers[trailer_id][timeline_id] = new byte[len];
				GRAS.read(dis, m_trailers[trailer_id][timeline_id]);
			}
		}
		m_currentTrailerIndex = -1;
		m_currentTrailerFrame = -1;
		m_currentTrailerCameraActorID = -1;
		m_currentTrailerCamera = null;
	}

	/**
	 * Returns the first trailer with a timeline for that actor id, or -1.
	 */
	public static int getTrailerIDByCameraID(int cameraID) {
		for (int trailer_id = 0; trailer_id < m_nTrailersCount; trailer_id++) {
			for (int timeline_id = 0; timeline_id < m_nTrailersTimeLinesCount[trailer_id]; timeline_id++) {
				if (m_nTrailersTimeLinesActorID[trailer_id][timeline_id] == cameraID) {
					return trailer_id;
				}
			}
		}
		return -1;
	}

	/**
	 * string.bin begins with a count and count + 1 offsets; the stream skips offset[blockID] from
	 * the end of that header and reads one block, a count and UTF strings, which replace
	 * levelStrings. A negative id reads the block right after the header.
	 */
	private static void loadString(int blockID) {
		try {
			DataInputStream dis = Tools.getFileStream(FN_STRING);
			int count = dis.readShort();
			int[] offsetBlockData = new int[count + 1];
			for (int i = 0; i < offsetBlockData.length; i++) {
				offsetBlockData[i] = dis.readInt();
			}
			if (blockID >= 0) {
				dis.skip(offsetBlockData[blockID]);
			}
			short stringCount = dis.readShort();
			levelStrings = new String[stringCount];
			for (int i = 0; i < levelStrings.length; i++) {
				levelStrings[i] = dis.readUTF();
			}
			dis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Negative ids give null; others must lie within the current block.
	 */
	public static String getGameString(int stringID) {
		return stringID < 0 ? null : levelStrings[stringID];
	}

	/**
	 * a is the high byte and b the low byte without sign; the mask stops a negative b from
	 * spreading: 0x01 and (byte) 0xFF give 0x01FF = 511.
	 */
	public static short CombineShort(byte a, byte b) {
		return (short) (a << 8 | b & 0xff);
	}

	// 更新对象；剧情被触发时记录中断位置，下次从该位置继续
	public static void updateObject(byte flag) {
		// allPause freezes every object for 11 calls, then clears itself.
		if (allPause) {
			if (++pauseTimer > 10) {
				pauseTimer = 0;
				allPause = false;
			}
		} else {
			boolean trailer_running = m_currentTrailerFrame >= 0
					&& m_currentTrailerIndex >= 0;
			int shellID;
			// A previous call stopped by a script resumes at that same actor, so actors before it
			// run once per frame.
			if (breakLogicScriptID >= 0) {
				shellID = breakLogicScriptID;
			} else {
				shellID = 0;
			}
			for (; shellID < pActorShell; shellID++) {
				XObject obj = objList[actorShells[shellID]];
				if (obj != null) {
					// Bit 2 of flag advances animations and bit 1 runs the actions of objects with
					// flag 8. Goods act on every call, and trailer actors follow their timeline
					// while a trailer runs.
					if ((flag & 2) != 0) {
						obj.updateAnimation();
					}
					if (trailer_running && obj.m_timelineIndex >= 0) {
						obj.UpdateTrailer();
					} else if (obj instanceof XGoods) {
						obj.action();
					} else if (obj.checkFlag(8) && (flag & 1) != 0) {
						obj.action();
						// An action that started a script stores this position and returns, so the
						// remaining actors wait until the script ends.
						if (GST_SCRIPT_RUN == gameState) {
							breakLogicScriptID = shellID;
							return;
						}
					}
				}
			}
			breakLogicScriptID = -1;
		}
	}

	/**
	 * Keyed by the scene id as a string; a later save for the same scene replaces it.
	 */
	private static final void addSceneSaveInfo2hs(int scene_id, byte[] value) {
		hsSaveInfo.put(String.valueOf(scene_id), value);
	}

	public static final void addActorInfo2hs(int scene_id) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Objects with flag 32 are written from the highest id down; modifySceneBySaveInfo
			// reads in the same order, so the set of flagged objects must match.
			for (int i = objList.length - 1; i >= 0; i--) {
				XObject obj = objList[i];
				if (obj != null && obj.checkFlag(32)) {
					obj.getSaveInfo(dos);
				}
			}
			byte[] savaInfo = baos.toByteArray();
			addSceneSaveInfo2hs(scene_id, savaInfo);
			baos.close();
			dos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static final void modifySceneBySaveInfo(int scene_id) {
		byte[] value = (byte[]) hsSaveInfo.get(String.valueOf(scene_id));
		if (value != null) {
			ByteArrayInputStream bais = new ByteArrayInputStream(value);
			DataInputStream dis = new DataInputStream(bais);
			for (int i = objList.length - 1; i >= 0; i--) {
				XObject obj = objList[i];
				if (obj != null && obj.checkFlag(32)) {
					try {
						obj.parseSaveInfo(dis);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns the first empty slot at or after actorCount, or -1 when all 100 are in use.
	 */
	public static final short getExtendActorID() {
		for (short i = actorCount; i < objList.length; i++) {
			if (objList[i] == null) {
				pExtendActor = i;
				return pExtendActor;
			}
		}
		dDebug.error("CGame():createObject():扩展人数已已经超过：100");
		return -1;
	}

	public static final boolean addExtendAObj2ObjList(XObject ex_obj) {
		short actorID = getExtendActorID();
		if (actorID == -1) {
			return false;
		}
		objList[actorID] = ex_obj;
		// baseInfo[1] holds the object's own index, which the update and draw tables store.
		ex_obj.baseInfo[1] = actorID;
		return true;
	}

	public static final XObject createObject(short[] bi) {
		short actorID = getExtendActorID();
		if (actorID == -1) {
			return null;
		}
		objList[actorID] = produceActor(bi[0], actorID);
		if (objList[actorID] != null) {
			// The template is copied so init cannot change the caller's array.
			short[] bInfo = new short[bi.length];
			System.arraycopy(bi, 0, bInfo, 0, bi.length);
			objList[actorID].init(bInfo);
			objList[actorID].baseInfo[1] = actorID;
		}
		return objList[actorID];
	}

	/**
	 * Copies the source's baseInfo and calls initProperty rather than init.
	 */
	public static final XObject createObject(XObject obj) {
		int actorID = getExtendActorID();
		if (actorID == -1) {
			return null;
		}
		objList[actorID] = produceActor(obj.baseInfo[0], actorID);
		if (objList[actorID] != null) {
			objList[actorID].baseInfo = new short[obj.baseInfo.length];
			System.arraycopy(obj.baseInfo, 0, objList[actorID].baseInfo, 0,
					obj.baseInfo.length);
			objList[actorID].initProperty();
			objList[actorID].baseInfo[1] = (short) actorID;
		}
		return objList[actorID];
	}

	public static final int getEnemyLevFluctuation() {
		int scene_lev;
		if (curHero == null) {
			scene_lev = CGame.scene_lev;
		} else if (testSceneFlag(SCENE_FLAG_ARENA)) {
			// 竞技场：按难度、轮数和波数计算怪物等级
			short lev = 0;
			switch (Script.systemVariates[52]) {
			case 1:
				lev = 30;
				break;
			case 2:
				lev = 60;
				break;
			case 3:
				lev = 100;
				break;
			case 4:
				lev = 150;
				break;
			case 5:
				lev = 190;
				break;
			case 6:
				lev = 230;
				break;
			case 7:
				lev = (short) (curHero.property[12] + 5);
				break;
			default:
				break;
			}
			// Arena level: a base chosen by difficulty (variable 52), plus 5 per round (variable
			// 54), plus the wave (variable 53). Difficulty 2, round 3 and wave 2 give 60 + 15 + 2
			// = 77.
			lev = (short) (Script.systemVariates[54] * 5 + lev);
			scene_lev = (short) (Script.systemVariates[53] + lev);
		} else {
			// Elsewhere the spread depends on hero property 12: at 40 it calls Tools.random(6).
			scene_lev = Tools.random((curHero.property[12] >> 3) + 1);
		}
		return scene_lev;
	}

	/**
	 * Maps an AI id to an object type; ids 0 and 8 produce no object, and unknown ids a plain
	 * XObject.
	 */
	public static final XObject produceActor(int classIdx, int actorID) {
		int aiID = classAIIDs[classIdx];
		XObject object;
		switch (aiID) {
		case 0:
		case 8:
			object = null;
			break;
		case 6:
			object = new XGoods();
			break;
		case 9:
			object = new XParticle();
			break;
		case 10:
			object = new XNPC();
			break;
		case 20:
		case 30:
			object = new XEnemy();
			break;
		case 50:
		case 51:
			object = new XElement();
			break;
		case 60:
			object = new XElement();
			break;
		case 101:
		case 102:
		case 104:
			object = new XSysObject();
			break;
		case 120:
		case 130:
			object = new XBoss();
			break;
		default:
			object = new XObject();
			break;
		}
		return object;
	}

	// 重建可更新对象表和绘制表，并处理死亡对象的重生
	public static void updateObjDynamicTable() {
		// Rebuilt every frame from the highest id down. Objects with flag 128 are dead: extended
		// slots are freed, and class flag 1 objects with a positive baseInfo[18] respawn when
		// waitCounter reaches 0. In the arena a death counts toward the wave only once showNextLV
		// is set, and ARENA_NUM kills end the wave.
		pActorShell = 0;
		pNormalActorList = 0;
		pSkyActorList = 0;
		pGroundActorList = 0;
		for (int actorID = objList.length - 1; actorID >= 0; actorID--) {
			XObject obj = objList[actorID];
			if (obj != null) {
				if (obj.checkFlag(128)) {
					if (actorID >= actorCount) {
						objList[actorID] = null;
					} else if (obj.checkClassFlag(1)) {
						if (testSceneFlag(SCENE_FLAG_ARENA)) {
							if (!showNextLV) {
								obj.waitCounter = 2;
							} else {
								obj.waitCounter = 0;
								if (++arena_killNum == ARENA_NUM) {
									arena_killNum = 0;
									refresh = false;
									showNextLV = false;
								}
							}
						}
						// AI 60 objects only restart animation 0; others reset their properties
						// and return to their birth point, with effect 58 outside the arena.
						if (obj.baseInfo[18] > 0 && --obj.waitCounter <= 0) {
							if (classAIIDs[obj.baseInfo[0]] == 60) {
								obj.setAnimationAction((short) 0);
								obj.setFlag(16);
								obj.setFlag(8);
								obj.clearFlag(128);
								curEffectAniPlayer.insert(effectAniID, (short) 58,
										obj.bornX, obj.bornY, (short) 4);
							} else {
								obj.initProperty();
								obj.clearFlag(128);
								obj.setFlag(16);
								obj.setFlag(8);
								obj.setState((short) 0);
								obj.setXY(obj.bornX, obj.bornY);
								if (!testSceneFlag(SCENE_FLAG_ARENA)) {
									curEffectAniPlayer.insert(effectAniID,
											(short) 58, obj.bornX, obj.bornY,
											(short) 4);
								}
							}
						}
					}
					if (XObject.curShowHurtEnemyID == actorID) {
						XObject.curShowHurtEnemyID = -1;
					}
				} else {
					// Living objects: AI 0 always updates and draws; AI 9 waits until property 9
					// counts down; AI 20 and 120 draw when their collision area meets the screen
					// and update within the active box or with flag 4; AI 50 uses its activation
					// box; AI 101 and 102 update but are never drawn.
					switch (classAIIDs[obj.baseInfo[0]]) {
					case 0:
						add2ActorShell(obj);
						pNormalActorList = add2DrawList(obj, normalDrawList,
								pNormalActorList);
						break;
					case 9:
						if (obj.property[9]-- <= 0) {
							add2ActorShell(obj);
							pSkyActorList = add2DrawList(obj, skyLayerList,
									pSkyActorList);
						}
						break;
					case 20:
					case 120:
						if (Tools.isRectIntersect(obj.getCollisionArea(), cameraBox)) {
							add2ActorShell(obj);
							pNormalActorList = add2DrawList(obj, normalDrawList,
									pNormalActorList);
							break;
						}
						if (obj.checkFlag(4)
								|| Tools.isRectIntersect(obj.getCollisionArea(),
										cameraActiveBox)) {
							add2ActorShell(obj);
						}
						if (XObject.curShowHurtEnemyID == actorID) {
							XObject.curShowHurtEnemyID = -1;
						}
						break;
					case 50:
						if (Tools.isRectIntersect(obj.getActivateBox(), cameraBox)) {
							add2ActorShell(obj);
							pNormalActorList = add2DrawList(obj, normalDrawList,
									pNormalActorList);
							break;
						}
						if (obj.checkFlag(4)) {
							add2ActorShell(obj);
						}
						break;
					case 101:
					case 102:
						if (obj.checkFlag(4)) {
							add2ActorShell(obj);
							break;
						}
						if (Tools.isRectIntersect(obj.getActivateBox(), cameraBox)) {
							add2ActorShell(obj);
						}
						break;
					default:
						if (Tools.isRectIntersect(obj.getCollisionArea(), cameraBox)) {
							add2ActorShell(obj);
							pNormalActorList = add2DrawList(obj, normalDrawList,
									pNormalActorList);
							break;
						}
						if (obj.checkFlag(4)) {
							add2ActorShell(obj);
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Stores the object's index; beyond 200 entries objects are dropped with a warning.
	 */
	private static void add2ActorShell(XObject obj) {
		if (pActorShell < actorShells.length) {
			actorShells[pActorShell++] = obj.baseInfo[1];
		} else {
			dDebug.warning("WARNNING >> near screen object list is full!");
		}
	}

	// 按y坐标有序插入绘制列表
	private static byte add2DrawList(XObject obj, short[] list, byte pList) {
		// Only objects with flag 16 are drawn. The list is kept in descending y order; an empty
		// list skips the search, which would return -1.
		if (obj.checkFlag(16)) {
			if (pList < list.length) {
				if (pList > 0) {
					short pos = (short) getActorDrawListIndex(obj.baseInfo[9],
							list, pList);
					if (pos != pList) {
						for (short i = pList; i > pos; i--) {
							list[i] = list[i - 1];
						}
					}
					list[pos] = obj.baseInfo[1];
					pList++;
				} else {
					list[pList++] = obj.baseInfo[1];
				}
			} else {
				dDebug.warning("WARNNING >>  actorDrawList is full!");
			}
		}
		return pList;
	}

	// 二分查找y坐标在绘制列表中的插入位置
	public static int getActorDrawListIndex(short y, short[] actorList,
			byte pList) {
		// Binary search for the slot in front of the first entry with lower y. For ys [90, 50, 20]
		// and y 60, pos 1 holds 50 and 60 < 90, so 1 is returned and the list becomes [90, 60, 50,
		// 20].
		int start = 0;
		int end = pList - 1;
		int pos = -1;
		while (start <= end) {
			pos = start + end >> 1;
			if (y > objList[actorList[pos]].baseInfo[9]) {
				if (pos != 0 && y >= objList[actorList[pos - 1]].baseInfo[9]) {
					end = pos - 1;
					continue;
				}
			} else if (y < objList[actorList[pos]].baseInfo[9]) {
				if (pos != pList - 1
						&& y <= objList[actorList[pos + 1]].baseInfo[9]) {
					start = pos + 1;
					continue;
				}
				pos++;
			}
			break;
		}
		return pos;
	}

	/**
	 * Adds trailer actors missing from the update table so they act and draw even off screen.
	 */
	private static final void addTrailerObj2ActorShell() {
		int i = pActorInTrailer;
		while (--i >= 0) {
			boolean isContained = false;
			int j = pActorShell;
			while (--j >= 0) {
				if (actorInTrailer[i] == actorShells[j]) {
					isContained = true;
					break;
				}
			}
			if (!isContained) {
				add2ActorShell(objList[actorInTrailer[i]]);
				pNormalActorList = add2DrawList(objList[actorInTrailer[i]],
						normalDrawList, pNormalActorList);
			}
		}
	}

	/**
	 * Lists are drawn from the end, lowest y first, so objects lower on screen cover those above
	 * them; the ground, normal and sky layers follow in that order.
	 */
	private static final void paintObject(Graphics g) {
		XObject obj;
		for (int i = pGroundActorList - 1; i >= 0; i--) {
			obj = objList[groundLayerList[i]];
			obj.paint(g, obj.baseInfo[8] - cameraX, obj.baseInfo[9] - cameraY);
		}
		for (int i = pNormalActorList - 1; i >= 0; i--) {
			obj = objList[normalDrawList[i]];
			if (obj instanceof XHero) {
				obj.paint(g, obj.baseInfo[8] - cameraX, obj.baseInfo[9] - cameraY);
			}
			obj.paint(g, obj.baseInfo[8] - cameraX, obj.baseInfo[9] - cameraY);
		}
		for (int i = pSkyActorList - 1; i >= 0; i--) {
			obj = objList[skyLayerList[i]];
			obj.paint(g, obj.baseInfo[8] - cameraX, obj.baseInfo[9] - cameraY);
		}
	}

	/**
	 * Zero time or value keeps the existing entry. For a fade, speed is 255 / time, e.g. 15 per
	 * frame for 17 frames; a fully opaque screen starts fading out, anything else fades in, and
	 * the first step is applied at once.
	 */
	public static void addScreenEffect(byte idx, short time, short value) {
		if (value != 0) {
			SCREEN_EFF[idx][SE_IDX_VALUE] = value;
		}
		if (time != 0) {
			SCREEN_EFF[idx][SE_IDX_TIME] = time;
			if (idx == S_EFF_FADE) {
				se_fade_speed = (short) (255 / time);
				if (se_fade_alpha == 255) {
					se_fade_alpha -= se_fade_speed;
					se_fade_state = SE_FADE_STATE_OUT;
				} else {
					se_fade_alpha += se_fade_speed;
					se_fade_state = SE_FADE_STATE_IN;
				}
			}
		}
	}

	/**
	 * Sets the fade alpha directly: 255 for white, 0 otherwise. time must not be 0, since 255 is
	 * divided by it.
	 */
	public static void addScreenEffect2(byte idx, short time, short value) {
		if (value != 0) {
			SCREEN_EFF[idx][SE_IDX_VALUE] = value;
		}
		if (time != 0) {
			SCREEN_EFF[idx][SE_IDX_TIME] = time;
		}
		se_fade_speed = (short) (255 / time);
		if (value == SE_FADE_WIHTE) {
			se_fade_alpha = 255;
		} else {
			se_fade_alpha = 0;
		}
	}

	/**
	 * Also turns the full-screen clear used at full fade back on.
	 */
	public static final void clearAllScreenEffect() {
		for (int i = 0; i < SCREEN_EFF.length; i++) {
			clearScreenEffect(i);
		}
		se_fade_alpha = 0;
		se_fade_speed = 0;
		se_fade_state = 0;
		se_flash_count = 0;
		cls = true;
	}

	public static final void clearScreenEffect(int idx) {
		SCREEN_EFF[idx][SE_IDX_TIME] = 0;
		SCREEN_EFF[idx][SE_IDX_VALUE] = 0;
	}

	public static void playScreenEffect(Graphics g) {
		playScreenEffect_flash(g);
		playScreenEffect_fade(g);
	}

	public static void playScreenEffect_fade(Graphics g) {
		if (se_fade_alpha == 255) {
			// At full alpha the screen is filled with the fade color, black for SE_FADE_BLACK and
			// white otherwise; a nonzero setScreenCount turns that fill off once, unless a skip is
			// running.
			if (setScreenCount != 0 && !Script.doSkipScript) {
				cls = false;
				setScreenCount = 0;
			}
			if (cls) {
				cls(g, SCREEN_EFF[S_EFF_FADE][SE_IDX_VALUE] != SE_FADE_BLACK ? 0xffffff : 0);
			}
		} else if (SCREEN_EFF[S_EFF_FADE][SE_IDX_TIME] <= 0) {
			cls = true;
		} else {
			switch (SCREEN_EFF[S_EFF_FADE][SE_IDX_VALUE]) {
			case SE_FADE_BLACK:
				Tools.fillPolygon(g, 0, 0, 400, 240, se_fade_alpha << 24);
				break;
			case SE_FADE_WIHTE:
				Tools.fillPolygon(g, 0, 0, 400, 240, se_fade_alpha << 24 | 0xffffff);
				break;
			default:
				break;
			}
			switch (se_fade_state) {
			case SE_FADE_STATE_IN:
				se_fade_alpha += se_fade_speed;
				if (se_fade_alpha >= 255) {
					se_fade_alpha = 255;
					SCREEN_EFF[S_EFF_FADE][SE_IDX_TIME] = 0;
				}
				break;
			case SE_FADE_STATE_OUT:
				se_fade_alpha -= se_fade_speed;
				if (se_fade_alpha <= 0) {
					se_fade_alpha = 0;
					SCREEN_EFF[S_EFF_FADE][SE_IDX_TIME] = 0;
				}
				break;
			default:
				break;
			}
		}
	}

	public static void playScreenEffect_Shake() {
		if (SCREEN_EFF[S_EFF_SHAKE][SE_IDX_TIME] > 0) {
			// Moves cameraY up and down by value on alternate frames, so two frames cancel out;
			// time counts down once per frame.
			cameraY += se_shake_up ? -SCREEN_EFF[S_EFF_SHAKE][SE_IDX_VALUE]
					: SCREEN_EFF[S_EFF_SHAKE][SE_IDX_VALUE];
			se_shake_up = !se_shake_up;
			if (SCREEN_EFF[S_EFF_SHAKE][SE_IDX_TIME] > 0) {
				SCREEN_EFF[S_EFF_SHAKE][SE_IDX_TIME]--;
			} else {
				clearScreenEffect(S_EFF_SHAKE);
			}
		}
	}

	/**
	 * Value 1 fills black, 2 white, 3 red, 4 alternates red and black and 5 white and black, by
	 * the parity of the frame count.
	 */
	public static void playScreenEffect_flash(Graphics g) {
		if (SCREEN_EFF[S_EFF_FLASH][SE_IDX_TIME] > 0) {
			switch (SCREEN_EFF[S_EFF_FLASH][SE_IDX_VALUE]) {
			case SE_FLASH_VALUE_W:
				cls(g, 0);
				break;
			case SE_FLASH_VALUE_B:
				cls(g, 0xffffff);
				break;
			case SE_FLASH_VALUE_R:
				cls(g, 0xff0000);
				break;
			case SE_FLASH_VALUE_BR:
				cls(g, (se_flash_count & 1) != 0 ? 0 : 0xff0000);
				break;
			case SE_FLASH_VALUE_BW:
				cls(g, (se_flash_count & 1) == 0 ? 0xffffff : 0);
				break;
			default:
				break;
			}
			if (SCREEN_EFF[S_EFF_FLASH][SE_IDX_TIME] > 0) {
				SCREEN_EFF[S_EFF_FLASH][SE_IDX_TIME]--;
				se_flash_count++;
			} else {
				clearScreenEffect(S_EFF_FLASH);
			}
		}
	}

	// 提示信息使用环形队列存储
	public static void addPromptInfo(String str, byte showType) {
		// Ring of SHOW_PROMPT_NUM (4) entries starting at curShowStartIndex. When full, the length
		// stays 4 and the write goes to (start + 3) % 4, the newest slot; with start 0 it writes
		// slot 3.
		if (curShowLen < SHOW_PROMPT_NUM) {
			curShowLen++;
		}
		int index = (curShowStartIndex + curShowLen - 1) % SHOW_PROMPT_NUM;
		showPromptType[index] = showType;
		showPromptInfo[index] = null;
		showPromptInfo[index] = str;
		promptInfoTimer[index] = showTimer;
	}

	public static void drawPromptInfo(Graphics g) {
		if (isInSafeScene()) {
			DRAW_PROM_Y = 170;
		} else {
			DRAW_PROM_Y = 200;
		}
		int taskNum = 0;
		// Lines stack upward by 17 px from 200, or from 170 in safe scenes. Each entry's timer
		// drops once per frame; only the head entry is removed when its timer hits 0.
		for (int i = 0; i < curShowLen; i++) {
			int index = (curShowStartIndex + i) % SHOW_PROMPT_NUM;
			if (promptInfoTimer[index] > 0) {
				promptInfoTimer[index]--;
				switch (showPromptType[index]) {
				case PROMPT_TYPE_MONEY:
					UIdata.drawUIAniInPos(g, 17, 4,
							(short) (378 - (showPromptInfo[index].length() - 1) * 16),
							(short) (DRAW_PROM_Y - i * 17 + 6));
					FontDrawer.drawDualString(g, "+" + showPromptInfo[index], 398,
							DRAW_PROM_Y - i * 17, 24, 0, 15790080);
					break;
				case PROMPT_TYPE_CRYSTAL_1:
					UIdata.drawUIAniInPos(g, 17, 6,
							(short) (378 - (showPromptInfo[index].length() - 1) * 16),
							(short) (DRAW_PROM_Y - i * 17));
					FontDrawer.drawDualString(g, "+" + showPromptInfo[index], 398,
							DRAW_PROM_Y - i * 17, 24, 0, 61440);
					break;
				case PROMPT_TYPE_CRYSTAL_2:
					UIdata.drawUIAniInPos(g, 17, 7,
							(short) (378 - (showPromptInfo[index].length() - 1) * 16),
							(short) (DRAW_PROM_Y - i * 17));
					FontDrawer.drawDualString(g, "+" + showPromptInfo[index], 398,
							DRAW_PROM_Y - i * 17, 24, 255, 6801291);
					break;
				case PROMPT_TYPE_CRYSTAL_3:
					UIdata.drawUIAniInPos(g, 17, 8,
							(short) (378 - (showPromptInfo[index].length() - 1) * 16),
							(short) (DRAW_PROM_Y - i * 17));
					FontDrawer.drawDualString(g, "+" + showPromptInfo[index], 398,
							DRAW_PROM_Y - i * 17, 24, 0, 16750621);
					break;
				case PROMPT_TYPE_GOODS: {
					// 格式：图标ID T 类型 N 名字 C 颜色
					String info = showPromptInfo[index];
					// Goods text is icon, 'T', type, 'N', name, 'C', color: 12T0NSwordC255 gives
					// icon 12, type 0, name Sword, color 255. The color is used only for type 0
					// and nonzero values.
					int iconID = Integer.parseInt(info.substring(0, info.indexOf("T")));
					int type = Integer.parseInt(info.substring(info.indexOf("T") + 1,
							info.indexOf("N")));
					String name = info.substring(info.indexOf("N") + 1,
							info.lastIndexOf("C"));
					int color = Integer.parseInt(info.substring(info.lastIndexOf("C") + 1,
							info.length()));
					FontDrawer.drawDualString(g, name, 375, DRAW_PROM_Y - i * 17, 24,
							0, type == 0 && color != 0 ? color : 0xffffff);
					drawPublicIcon(g, iconID, (short) 385,
							(short) (DRAW_PROM_Y - i * 17 + 7));
					break;
				}
				case PROMPT_TYPE_STR_INFO:
					FontDrawer.drawDualString(g, showPromptInfo[index], 398,
							DRAW_PROM_Y - i * 17, 24, 0, 0xffffff);
					break;
				case PROMPT_TYPE_TASK_INFO:
					FontDrawer.drawDualString(g, showPromptInfo[index], 200,
							taskNum * 17 + 50, 17, 0, 16750621);
					taskNum++;
					break;
				default:
					break;
				}
			}
			if (promptInfoTimer[curShowStartIndex] == 0
					&& showPromptInfo[curShowStartIndex] != null) {
				showPromptInfo[curShowStartIndex] = null;
				curShowLen--;
				curShowStartIndex = (byte) ((curShowStartIndex + 1) % SHOW_PROMPT_NUM);
			}
		}
	}

	public static XObject getBlockedObj(XObject scanner, short dstX, short dstY) {
		if (scanner.checkClassFlag(2)) {
			// Only objects with class flag 2 block. The draw list is sorted by descending y, so
			// the search runs from the position of dstY + 2 cells to that of dstY - 2 cells,
			// testing the scanner's box at the destination against each other blocking object.
			int startID = getActorDrawListIndex(
					(short) ((Map.curMap.cellHeight << 1) + dstY),
					normalDrawList, pNormalActorList);
			int endID = getActorDrawListIndex(
					(short) (dstY - (Map.curMap.cellHeight << 1)),
					normalDrawList, pNormalActorList);
			short[] tempBox = scanner.getCollisionBlock(dstX, dstY);
			for (int i = startID; i < endID; i++) {
				XObject obj = objList[normalDrawList[i]];
				if (scanner != obj && obj.checkClassFlag(2)
						&& Tools.isRectIntersect(tempBox, obj.getCollisionArea())) {
					return obj;
				}
			}
			return null;
		}
		return null;
	}

	public static void initTips(byte type, byte idx) {
		tipsIdx = idx;
		tipsInfo = TIP_INFO[idx];
		tipsType = type;
		tipsResult = -1;
		showTipsTimer = 0;
		// Height allows one 12 px line per 400 px of text width plus 2, or plus 3 for a selection
		// tip: width 900 gives 4 lines, 48 px tall at y 96.
		int info_lines = FontDrawer.stringWidth(TIP_INFO[idx]) / 400
				+ (type == TIPS_SEL ? 3 : 2);
		tipsBox[3] = (short) (info_lines * 12);
		tipsBox[2] = 400;
		tipsBox[1] = (short) (120 - tipsBox[3] / 2);
		tipsBox[0] = 0;
	}

	/**
	 * Same layout for a free string, 4 px taller.
	 */
	public static void initTips(byte type, String info) {
		tipsInfo = info;
		tipsType = type;
		tipsResult = -1;
		showTipsTimer = 0;
		int info_lines = FontDrawer.stringWidth(tipsInfo) / 400
				+ (type == TIPS_SEL ? 3 : 2);
		tipsBox[3] = (short) (info_lines * 12 + 4);
		tipsBox[2] = 400;
		tipsBox[1] = (short) (120 - tipsBox[3] / 2);
		tipsBox[0] = 0;
	}

	/**
	 * Follow-up actions by tip id, some only when the selection was confirmed (tipsResult 1);
	 * afterwards the tip is closed and held keys are cleared.
	 */
	public static void exitTips() {
		switch (tipsIdx) {
		case TIP_3:
			if (tipsResult == 1) {
				MessageQQ.into_Msg((byte) 2, false);
			}
			break;
		case TIP_20:
			if (tipsResult == 1) {
				MessageQQ.into_Msg((byte) 4, false);
			}
			break;
		case TIP_28:
		case TIP_29:
			isRunning = false;
			break;
		case TIP_30:
			if (tipsResult == 1) {
				curHero.removeAPet(GameUI.p_Sel_L2);
			}
			break;
		default:
			break;
		}
		tipsInfo = null;
		tipsType = -1;
		tipsIdx = -1;
		Key.initKey();
	}

	public static final void showTips(Graphics g) {
		switch (tipsType) {
		case TIPS_SHOW:
			Tools.fillPolygonWindow(g, tipsBox, -2146099638, 0xffffff);
			Tools.drawVScrollString(g, tipsInfo, (short) 6, tipsBox, 17, 0xffffff);
			// A plain tip closes by itself after 31 frames; a confirmation closes on any key; a
			// selection sets tipsResult 1 on key 4096 and 0 on key 8192, and clears keys every
			// frame while shown.
			if (showTipsTimer <= DEF_SHOWTIPS_TIMER) {
				showTipsTimer++;
			}
			if (showTipsTimer > DEF_SHOWTIPS_TIMER) {
				exitTips();
			}
			break;
		case TIPS_CFM:
			if (showTipsTimer <= 3) {
				Tools.fillPolygonWindow(g, tipsBox, 269819466, 0xffffff);
			}
			Tools.drawVScrollString(g, tipsInfo, (short) 6, tipsBox, 17, 0xffffff);
			if (Key.isAnyKeyPressed()) {
				exitTips();
			}
			break;
		case TIPS_SEL:
			if (showTipsTimer <= 3) {
				Tools.fillPolygonWindow(g, tipsBox, 0x80000000, 0xffffff);
			}
			Tools.drawVScrollString(g, tipsInfo, (short) 6, tipsBox, 17, 0xffffff);
			FontDrawer.drawString(g, "取消", tipsBox[0] + tipsBox[2],
					tipsBox[1] + tipsBox[3] - 2, 40, 0xffffff);
			FontDrawer.drawString(g, "确定", tipsBox[0],
					tipsBox[1] + tipsBox[3] - 2, 36, 0xffffff);
			if (Key.isKeyPressed(4096)) {
				tipsResult = 1;
				exitTips();
			}
			if (Key.isKeyPressed(8192)) {
				tipsResult = 0;
				exitTips();
			}
			Key.initKey();
			break;
		default:
			break;
		}
	}

	private static void initOpDlg() {
		resetAutoTips();
		dlgContent = Script.questionContent[dlgIndex];
		dlgOpContent = Script.optionContent[dlgIndex];
		curStartIndex = 0;
		curEndIndex = dlgContent.length();
		opIndex = 0;
		Key.initKey();
		// Height gives 15 px per option plus one for the question, plus 8, so three options give
		// 68. Width follows the question text, and the box is centered.
		short tempH = (short) ((dlgOpContent.length + 1) * 15 + 8);
		short tempW = FontDrawer.stringWidth(dlgContent);
		dlgBlock = new short[] { (short) (200 - (tempW >> 1)),
				(short) (120 - (tempH >> 1)), tempW, tempH };
		Tools.OPEN_STEP = 0;
		bDialogBlockOpened = false;
	}

	private static void exitOpDlg() {
		dlgContent = null;
		dlgOpContent = null;
		dlgBlock = null;
		Tools.OPEN_STEP = 0;
		bDialogBlockOpened = false;
	}

	private static void doOpDlg() {
		if (bDialogBlockOpened) {
			if (Key.isKeyPressed(1)) {
				opIndex--;
				if (opIndex < 0) {
					opIndex = 0;
				}
			} else if (Key.isKeyPressed(2)) {
				opIndex++;
				if (opIndex >= dlgOpContent.length) {
					opIndex = dlgOpContent.length - 1;
				}
			}
			// Key 8 pages the question text as dialog pages do, going back to the start after the
			// last page.
			if (Key.isKeyPressed(8)) {
				if (curEndIndex == dlgContent.length()) {
					curStartIndex = 0;
					curEndIndex = dlgContent.length();
				} else {
					curStartIndex = curEndIndex;
					curEndIndex = dlgContent.length();
				}
			}
			// Key 16384 stores the chosen index for the script and returns to it.
			if (Key.isKeyPressed(16384)) {
				Script.dlgOpValue[dlgIndex] = opIndex;
				setState(GST_SCRIPT_RUN);
				Key.initKey();
			}
		}
	}

	private static void drawOpDlg(Graphics g) {
		cls(g, 0);
		drawLevel(g);
		if (Tools.winDraw(g, dlgBlock, -1793778102)) {
			drawOptionDlg(g, dlgBlock);
			bDialogBlockOpened = true;
		}
	}

	/**
	 * Options sit 15 px apart below a separator line, starting just right of the box's center.
	 */
	private static void drawOptionDlg(Graphics g, short[] block) {
		FontDrawer.drawString(g, dlgContent, block[0] + 4, block[1] + 4, 20,
				0xffffff);
		g.setColor(7204607);
		g.drawLine(block[0] + 6, block[1] + 12 + 7, block[0] + block[2] - 6,
				block[1] + 12 + 7);
		for (int i = 0; i < dlgOpContent.length; i++) {
			if (opIndex == i) {
				FontDrawer.drawString(g, dlgOpContent[i],
						block[0] + (block[2] >> 1) + 4,
						(i + 1) * 15 + (block[1] + 9), 17, DEF_DLG_SEL_COLOR);
			} else {
				FontDrawer.drawString(g, dlgOpContent[i],
						block[0] + (block[2] >> 1) + 4,
						(i + 1) * 15 + (block[1] + 9), 17, DEF_DLG_TXT_COLOR);
			}
		}
	}

	/**
	 * Script variable 57 counts down once per frame unless paused; at 0 or below the countdown
	 * stops.
	 */
	public static final void logicCountDown() {
		if (!bCountDownPause && --Script.systemVariates[57] <= 0) {
			bCountDownRun = false;
			bCountDownPause = false;
		}
	}

	/**
	 * Saves the state before SMS so setState can restore it on leaving.
	 */
	private static void init_Sms() {
		MessageQQ.savePreState = preState;
	}

	private static void exit_Sms() {
		MessageQQ.msg_conn = null;
		MessageQQ.msg = null;
		MessageQQ.msg_address = null;
		MessageQQ.msg_order = null;
	}

	private void do_SMS() {
		MessageQQ.key_Message();
	}

	private void draw_SMS(Graphics g) {
		Map.paint(g, cameraX, cameraY);
		GameUI.drawNomalUI(g);
		MessageQQ.draw_Msg(g);
	}

	/**
	 * Levels 0 to 13 and 15 to 17 count as safe scenes.
	 */
	public static boolean isInSafeScene() {
		if (curLevelID >= 0 && curLevelID <= 13 || curLevelID >= 15
				&& curLevelID <= 17)
			return true;
		else
			return false;
	}

	// ------------------------------------------------------------------------------
	// 系统变量
	// ------------------------------------------------------------------------------
	private static final int LOAD_OK = 100;

	private static final byte DEF_SHOWTIPS_TIMER = 30;

	// 主角相关常量
	public static final byte DEF_HERO_ACTOR_ID = 0;// 主角的ID
	public static final byte DEF_ACTOR_HEIGHT = 50;// 基本默认角色的高度
	/**
	 * Loader progress 0..100, written by the loader thread and read by the paint thread.
	 */
	static short loadingPro;

	public static final short UI_ANIMATION_ID = 0;
	public static final short COVER_ANIMATION_ID = 81;
	private static final byte COVER_ANIBACK = 0;
	private static final byte COVER_ANITITTLE_1 = 1;
	private static final byte COVER_ANITITTLE_2 = 2;
	private static final byte COVER_ANIRMS = 3;

	// ------------------------------------------------------------------------------
	// 游戏状态有关变量
	// ------------------------------------------------------------------------------

	public static final byte GST_NONE = -1;
	/**
	 * State ids stored in gameState; paintGame and setState route each handled value to its logic,
	 * draw, init and exit code.
	 */
	public static final byte GST_GAME_LOGO = 0;
	public static final byte GST_MAIN_MENU = 1;
	public static final byte GST_GAME_LOAD = 2;
	public static final byte GST_GAME_RUN = 3;
	public static final byte GST_GAME_OVER = 4;
	public static final byte GST_GAME_PASS = 5;
	public static final byte GST_TRAILER_RUN = 6;
	public static final byte GST_SCRIPT_RUN = 7;
	public static final byte GST_SCRIPT_DIALOG = 8;
	public static final byte GST_SCRIPT_VIEW_SPOT = 9;
	public static final byte GST_GAME_UI = 10;
	public static final byte GST_SCENE_OPEN_CLOSE = 11;
	public static final byte GST_OPDLG = 12;
	public static final byte GST_IF_MUSiC = 13;
	public static final byte GST_GAME_SMS = 14;
	public static final byte GST_GAME_DOLIST = 18;

	public static final byte GST_GAME_SAVE = 15;
	public static final byte GST_GAME_SELROLE = 16;
	public static final byte GST_GAME_VERIFICATION = 17;
	public static final byte GST_GAME_PK = 19;
	public static final byte GST_CG = 20;

	private static final int MAX_S_EFF_NUM = 5;

	// ----------------------------------------------------------------------------
	// 对象参数相关
	// ----------------------------------------------------------------------------
	public static XObject[] objList;

	/**
	 * Limits for scene actors (only logged when exceeded), update table entries and extended
	 * slots.
	 */
	public static final short MAX_NUM_ACTOR = 300; // 最大场景对象个数
	private static final short MAX_NUM_ACTOR_ACTIVE = 200; // 最大活动对象个数
	private static final short MAX_NUM_EXTEND_ACTOR = 100; // 扩展对象个数
	private static final byte MAX_GROUND_DRAW_ACTOR = 10; // 最多地面层绘制的对象数目
	private static final byte MAX_SKY_DRAW_ACTOR = 30; // 最多空中层绘制的对象数目
	private static final byte MAX_NOMAL_DRAW_ACTOR = 100; // 最多正常层绘制的对象数目
	private static short actorCount;
	/**
	 * Number of entries in actorShells, the ids updated this frame.
	 */
	public static short pActorShell;
	public static short pExtendActor; // 指向第一个可用的扩展位置
	public static short[] actorShells = new short[MAX_NUM_ACTOR_ACTIVE];
	public static byte pNormalActorList;
	/**
	 * Draw lists hold object ids sorted by descending y; updateObjDynamicTable resets their
	 * counters every frame.
	 */
	public static short[] normalDrawList = new short[MAX_NOMAL_DRAW_ACTOR];
	public static byte pSkyActorList; // 天空层绘制列表指针
	public static byte pGroundActorList; // 地面层绘制列表指针
	public static short[] skyLayerList = new short[MAX_SKY_DRAW_ACTOR];
	public static short[] groundLayerList = new short[MAX_GROUND_DRAW_ACTOR];
	/**
	 * Ids of actors in the running trailer, counted by pActorInTrailer.
	 */
	private static short[] actorInTrailer = new short[200];
	private static byte pActorInTrailer;

	// Data：存储当前场景中所有Actor的baseInfo
	public static short[][] actorBaseInfo = null;
	/**
	 * Set per scene by initSceneActor; -1 when the scene has no such actor.
	 */
	public static byte DEF_SYS_ACTOR_ID = 0;
	public static byte DEF_PLAY_EFF_ANI_ID = 0;
	public static short DEF_LOOT_ACTOR_ID = 0;
	public static byte DEF_LOOT_GOOD_ID = 5;
	public static byte sceneEffect = -1;
	public static byte sceneMusicId = 0; // 默认播放0号音乐
	public static byte scene_lev = 0;
	public static Image cur_smap = null;

	public static short[] herosBaseInfo = null;
	// 全局参数
	public static short needDynamicLoadIdx = -1;

	/**
	 * When set, a continued game starts without a camera target.
	 */
	public static boolean is_lock_screen = false;

	/**
	 * Screen rectangle in map coordinates as left, top, right, bottom.
	 */
	public static short[] cameraBox = new short[4]; // 摄像机视镜盒
	public static short[] cameraActiveBox = new short[4];// 活动对象摄像机视镜盒
	public static short[] lockBox = new short[4]; // 锁住的范围

	/**
	 * Object save data per scene id string, written when a scene is left and cleared at the main
	 * menu.
	 */
	public static Hashtable hsSaveInfo = new Hashtable();

	// ------------------------------------------------------------------------------
	// 教学指导
	// ------------------------------------------------------------------------------
	public static XSysObject m_curTeachObj = null; // 当前正在演示的教学指导

	public static boolean isattack;
	/**
	 * Freezes updateObject for a short time.
	 */
	public static boolean allPause = false;
	public static boolean isup, isdown, isleft, isright;
	public static byte OverIndex = 0;
	
	public static int cur_fps_counter;
	public static int cur_fps;
	public static long last_fps_time;

	public static byte roleIndex = 0;

	public static int timer_counter;

	// 屏幕特效：[特效类型][时间, 值]
	private static short[][] SCREEN_EFF = new short[5][2];
	/**
	 * Fade progress: phase, alpha 0..255 and step per frame.
	 */
	private static short se_fade_state = 0;
	private static short se_fade_alpha = 0;
	private static short se_fade_speed = 0;
	public static byte setScreenCount = 0;

	/**
	 * Whether a fully faded screen is cleared to the fade color.
	 */
	static boolean cls = true;

	public static boolean se_shake_up = false;
	public static short se_flash_count = 0;

	public static final byte S_EFF_SHAKE = 0;
	public static final byte S_EFF_FLASH = 1;
	public static final byte S_EFF_FADE = 2;
	public static final byte SE_IDX_TIME = 0;
	public static final byte SE_IDX_VALUE = 1;
	public static final byte SE_IDX_LEN = 2;
	public static final byte SE_FADE_STATE_IN = 0;
	public static final byte SE_FADE_STATE_OUT = 1;
	public static final byte SE_FADE_BLACK = 1;
	public static final byte SE_FADE_WIHTE = 2;
	public static final byte SE_FLASH_VALUE_W = 1;
	public static final byte SE_FLASH_VALUE_B = 2;
	public static final byte SE_FLASH_VALUE_R = 3;
	public static final byte SE_FLASH_VALUE_BR = 4;
	public static final byte SE_FLASH_VALUE_BW = 5;

	private static short[] iconAsc = new short[2];
	/**
	 * Sequence state of the automatic script indicator.
	 */
	public static short[] autoScriptAsc = new short[2];
	public static short autoScriptAniId = 65;

	/**
	 * Shared scratch box used by the About screen.
	 */
	public static short[] tempBlock = new short[4];

	public static long preTimer = 0L;
	public static short dlgType;

	public static short dlgActorID;
	public static short dlgShowPos;
	public static short dlgHeadActionID;
	public static short dlgTextID;
	public static byte dlgIndex;

	private static String dlgShowText;
	private static String dlgContent;
	public static short[] dlgBlock;

	/**
	 * Three shorts per sign: character position, sign type, value.
	 */
	private static short[] dlgSignInfo;
	public static final short DLG_SIGN_INFO_LENGTH = 3;
	public static final short DLG_SIGN_INFO_INDEX_POS = 0;
	public static final short DLG_SIGN_INFO_INDEX_TYPE = 1;
	public static final short DLG_SIGN_INFO_INDEX_VALUE = 2;

	// 对话文字中的标记类型
	public static final int SIGN_NEW_LINE = 0;
	public static final int SIGN_SMILE = 1;
	public static final int SIGN_CSS = 2;
	public static final int SIGN_CSS_DEFAULT = 3;

	// 对话框说话者位置信息
	public final static short DLG_SP_LEFT = 0;
	public final static short DLG_SP_RIGHT = 1;
	public final static short DLG_SP_MIDDLE = 2;

	private static int signCount;

	// 对话框信息
	public final static short DLG_TYPE_COMMON = 0;
	public final static short DLG_TYPE_FORCE = 1;
	public final static short DLG_TYPE_BOOK = 2;
	// 选择框信息
	public static String[] dlgOpContent;
	public static int opIndex;
	public static final short DLG_TYPE_PROMPT = 3;
	private static int endTextColor;
	private static int startTextColor;
	/**
	 * Lines shown per page of common and forced dialogs.
	 */
	private static final int DLG_ROWS = 2;
	/**
	 * Window of dlgShowText shown on the current page; drawDlgText lowers curEndIndex on overflow.
	 */
	private static int curStartIndex;
	private static int curEndIndex;

	public static final short DLG_TYPE_MSG_TIP = 4;
	public static final short DLG_TYPE_ONLY_FACE = 5;
	/**
	 * Alpha 0..255 of prompt-type text and its phase, 0 fading in and 1 fading out.
	 */
	public static short dlg_type_prompt_apla = 0;
	public static byte dlg_type_prompt_state = 0;

	public static byte dlg_type_mTip_state = 0;
	public static byte dlg_type_mTip_openTimer = 0;
	
	public static Image skip = null;
	public static XObject objCurrentSaying;
	public static String[] levelStrings;
	// 视角移动
	public static int vsCurVX;
	public static int vsCurVY;
	public static int vsDstX;
	public static int vsDstY;
	public static int vsVX;
	public static int vsVY;
	/**
	 * Frames left in the view move; the view center moves by vsVX, vsVY each frame.
	 */
	public static int vsMoveTime;
	private static final byte DEF_EFF_ANIPLAYER_SIZE = 50;
	public static final byte DEF_SE_FLG_CYCLE = -1;

	public static final byte TIPS_SHOW = 0;
	public static final byte TIPS_CFM = 1;
	public static final byte TIPS_SEL = 2;

	public static final byte TIPSTYPE_UP = 0;
	public static final byte TIPSTYPE_UP_WIN = 1;
	public static final byte TIPSTYPE_CENTER = 2;
	public static final byte TIPSTYPE_CENTER_WIN = 3;
	public static final byte TIPSTYPE_DOWN = 4;
	public static final byte TIPSTYPE_DOWN_WIN = 5;

	public static final byte TIP_0 = 0;
	public static final byte TIP_1 = 1;
	public static final byte TIP_2 = 2;
	public static final byte TIP_3 = 3;
	public static final byte TIP_4 = 4;
	public static final byte TIP_5 = 5;
	public static final byte TIP_6 = 6;
	public static final byte TIP_7 = 7;
	public static final byte TIP_8 = 8;
	public static final byte TIP_9 = 9;
	public static final byte TIP_10 = 10;
	public static final byte TIP_11 = 11;
	public static final byte TIP_12 = 12;
	public static final byte TIP_13 = 13;
	public static final byte TIP_14 = 14;
	public static final byte TIP_15 = 15;
	public static final byte TIP_16 = 16;
	public static final byte TIP_17 = 17;
	public static final byte TIP_18 = 18;
	public static final byte TIP_19 = 19;
	public static final byte TIP_20 = 20;
	public static final byte TIP_21 = 21;
	public static final byte TIP_22 = 22;
	public static final byte TIP_23 = 23;
	public static final byte TIP_24 = 24;
	public static final byte TIP_25 = 25;
	public static final byte TIP_26 = 26;
	public static final byte TIP_27 = 27;
	public static final byte TIP_28 = 28;
	public static final byte TIP_29 = 29;
	public static final byte TIP_30 = 30;

	// 动画数据：读自scenes.bin文件
	public static int m_nTrailersCount;
	public static short[] m_nTrailersDuration;
	public static byte[] m_nTrailersTimeLinesCount;
	public static short[][] m_nTrailersTimeLinesActorID;
	public static byte[][][] m_trailers;
	/**
	 * Index of the running trailer, or -1; the frame counter is -1 when none runs, and
	 * updateObject checks both.
	 */
	public static int m_currentTrailerIndex;
	public static int m_currentTrailerFrame;
	public static int m_currentTrailerFrameX3;
	public static int m_currentTrailerCameraActorID;
	public static XObject m_currentTrailerCamera;

	public static boolean canOpSwimsuit = false;

	private static Image imgTemp1;
	private static Image imgTemp2;
	private static Image imgTemp3;
	public static Image logo_1;
	public static Image logo_2;
	public static Image logo_3;

	public static final byte SCENE_FLAG_CITY = 0x01;
	/**
	 * Bit values tested against sceneFlag.
	 */
	public static final byte SCENE_FLAG_ARENA = 0x02;

	public static final byte SCRIPT_FACE_NONE = -1;

	/**
	 * All icons drawn as actions share the one sequence state iconAsc.
	 */
	public static final void drawPublicIconAction(Graphics g, int iconId, short x,
			short y) {
		if (iconId < 0)
			dDebug.error("drawPublicIcon() iconId < 0");
		else
			Animation.animations[equipIconAniID].drawAction(g, iconId, iconAsc,
					x, y, false);
	}

	public static final byte DEF_ICON_SIZE = 16;
	public static final short DRAW_PROM_X = 400;
	public static short DRAW_PROM_Y;
	public static final short DRAW_PROM_ICON_X = 360;
	public static final byte SHOW_PROMPT_LINE_HEIGHT = 17;
	public static final byte SHOW_PROMPT_NUM = 4;

	public static final byte PROMPT_TYPE_MONEY = 0x00;
	public static final byte PROMPT_TYPE_CRYSTAL_1 = 0x01;
	public static final byte PROMPT_TYPE_CRYSTAL_2 = 0x02;
	public static final byte PROMPT_TYPE_CRYSTAL_3 = 0x03;
	public static final byte PROMPT_TYPE_GOODS = 0x04;
	public static final byte PROMPT_TYPE_STR_INFO = 0x05;
	public static final byte PROMPT_TYPE_TASK_INFO = 0x06;

	static short[] showPromptType = new short[SHOW_PROMPT_NUM];
	static String[] showPromptInfo = new String[SHOW_PROMPT_NUM];
	static short[] promptInfoTimer = new short[SHOW_PROMPT_NUM];
	/**
	 * Frames each prompt stays visible.
	 */
	private static byte showTimer = 50;
	private static byte curShowLen = 0;
	private static byte curShowStartIndex = 0;

	// ***********************************
	public static String tipsInfo = null;
	/**
	 * Modal tip type; -1 means none, and paint() shows types above 0 instead of the game.
	 */
	public static byte tipsType = -1;
	public static byte tipsResult = -1;
	private static byte showTipsTimer = 0;
	public static short[] tipsBox = new short[4];

	public static byte tipsIdx = -1;
	public static String[] TIP_INFO = null;
	public static boolean bCountDownRun = false;
	public static boolean bCountDownPause = false;

	// 自动提示相关
	public static String showTips = "";
	public static boolean isShowTips = false;

	/**
	 * When false, drawTips sizes the box from dConfig.FONT_W instead of the 12 px font line.
	 */
	public static boolean useFontLib = true;

	public static boolean isShowAutoTips = false;
	public static boolean showSceneName = false; // 是否显示场景名字
	public static boolean showarena = false; // 是否显示竞技场波数信息
	public static String tipsArena = ""; // 竞技场波数信息
	public static short showAutoTipsTimer = 0;
	public static short showAutoTipsID = 0;

	public static short[] showAutoBlock = null;

	/**
	 * Fade phase and alpha of windowless auto tips.
	 */
	static byte autoState = 0;
	static int color = 0;

	public static boolean showBeBreakInfo = false;
	static short showBreakTimer = 0;

	// 剧情中断时记录的对象更新位置
	private static int breakLogicScriptID = -1;

	static short pauseTimer = 0;

	/**
	 * Shows a message until the next key press or tap dismisses it.
	 */
	public static void showTips(String info) {
		showTips = info;
		isShowTips = true;
	}

	private static void drawTips(Graphics g) {
		// Lines are the text width / 395 plus 1: a width of 800 gives 3 lines and a 46 px box at y
		// 97. The text is then drawn in a narrower box than the frame.
		int info_lines = (FontDrawer.stringWidth(showTips) / 395) + 1;

		if (useFontLib)
			tipsBox[3] = (short) (info_lines * 12 + 10);
		else
			tipsBox[3] = (short) (dConfig.FONT_W * info_lines + 40);

		tipsBox[2] = 400;
		tipsBox[1] = (short) (120 - (tipsBox[3] / 2));
		tipsBox[0] = 0;

		Tools.fillPolygonWindow(g, tipsBox, 0x80000000, 0xffffff);

		tipsBox[0] = 2;
		tipsBox[2] = 398 - 2;
		if (!useFontLib) {
			tipsBox[0] = 5;
			tipsBox[2] -= 10;
		}
		Tools.drawVScrollString(g, showTips, (short) (useFontLib ? 6 : 2),
				tipsBox, 17, 0xffffff);
	}

	/**
	 * Clears all auto tip state, including the scene name and arena wave text.
	 */
	public static void resetAutoTips() {
		showSceneName = false;
		isShowAutoTips = false;
		showAutoTipsTimer = 0;
		showAutoTipsID = 0;
		autoState = 0;
		showAutoBlock = null;
		Tools.OPEN_STEP = 0;
		showarena = false;
		tipsArena = "";
	}

	// 绘制自动提示：场景名、竞技场波数或配置的提示信息
	private void drawAutoTips(Graphics g) {
		// Nothing is drawn while the scene name would overlap a teaching object in the running
		// game. The text is the scene name, else the arena wave text, else entry showAutoTipsID of
		// GameInfo.tipsInfo, which holds three strings per tip with the type second.
		if (!showSceneName || gameState != GST_GAME_RUN || m_curTeachObj == null) {
			boolean showWin = false;
			String showInfo = "";
			int type;
			if (showSceneName) {
				type = TIPSTYPE_UP_WIN;
				if (curLevelID < GameInfo.sceneName.length) {
					showInfo = GameInfo.sceneName[curLevelID];
				}
			} else if (showarena) {
				type = TIPSTYPE_UP_WIN;
				showInfo = tipsArena;
			} else {
				showInfo = GameInfo.tipsInfo[showAutoTipsID * 3 + 2];
				type = Integer.parseInt(GameInfo.tipsInfo[showAutoTipsID * 3 + 1]);
			}
			if (showAutoBlock == null) {
				showAutoBlock = new short[6];
			}
			showAutoBlock[0] = 0;
			showAutoBlock[1] = 0;
			showAutoBlock[2] = 400;
			showAutoBlock[3] = 24;
			showAutoBlock[4] = 200;
			showAutoBlock[5] = 120;
			switch (type) {
			case TIPSTYPE_UP:
				showAutoBlock[1] = (short) (120 - (showAutoBlock[3] << 2));
				break;
			case TIPSTYPE_UP_WIN:
				showAutoBlock[1] = (short) (120 - (showAutoBlock[3] << 2));
				if (showSceneName || showarena) {
					showAutoBlock[0] += 20;
					showAutoBlock[2] -= 40;
				}
				showWin = true;
				break;
			case TIPSTYPE_CENTER:
				showAutoBlock[1] = (short) (120 - showAutoBlock[3]);
				break;
			case TIPSTYPE_CENTER_WIN:
				showAutoBlock[1] = (short) (120 - showAutoBlock[3]);
				showWin = true;
				break;
			case TIPSTYPE_DOWN:
				showAutoBlock[1] = 180;
				break;
			case TIPSTYPE_DOWN_WIN:
				showAutoBlock[1] = 180;
				showWin = true;
				break;
			default:
				break;
			}
			if (showWin) {
				// The top window narrows twice for scene names: x 20 + 30 = 50, width 400 - 40 -
				// 60 = 300, height 14. It opens, stays 40 frames, then closes.
				if (type == TIPSTYPE_UP_WIN) {
					showAutoBlock[0] += 30;
					showAutoBlock[2] -= 60;
					showAutoBlock[3] -= 10;
					if (autoState == 0) {
						if (Tools.msgTipsdraw(g, showInfo, showAutoBlock,
								-2013265920, (byte) 0)
								&& ++showAutoTipsTimer > 40) {
							autoState = 1;
						}
					} else if (Tools.msgTipsdraw(g, showInfo, showAutoBlock,
							-2013265920, (byte) 1)
							&& ++showAutoTipsTimer > 41) {
						showAutoTipsTimer = 0;
						autoState = 0;
						isShowAutoTips = false;
						if (showSceneName) {
							showSceneName = false;
						}
					}
				} else {
					showAutoBlock[0] += 15;
					showAutoBlock[2] -= 40;
					if (Tools.Tipsdraw(g, showAutoBlock, -2146099638)) {
						if (++showAutoTipsTimer > 100) {
							showAutoTipsTimer = 0;
							isShowAutoTips = false;
							if (showSceneName) {
								showSceneName = false;
							}
						}
						Tools.drawVScrollString(g, showInfo, (short) 6,
								showAutoBlock, 17, 0xffffff);
					}
				}
			} else {
				// 无窗口提示：文字淡入后淡出
				if (autoState == 0) {
					// Without a window, alpha rises 8 per frame to 255 and falls back to 0, where
					// the tip ends.
					if (color < 255) {
						color += 8;
					}
					if (color >= 255) {
						autoState = 1;
					}
				} else if (autoState == 1) {
					if (color >= 0) {
						color -= 8;
					}
					if (color <= 0) {
						isShowAutoTips = false;
						if (showSceneName) {
							showSceneName = false;
						}
						autoState = 0;
						return;
					}
				}
				int color_temp = -1;
				color_temp &= 0xffffff;
				color_temp |= color << 24;
				Tools.fillPolygonWindow(g, showAutoBlock, 0x80000000, 0xffffff);
				Tools.drawVScrollString(g, showInfo, (short) 6, showAutoBlock,
						17, color_temp);
			}
		}
	}

	/**
	 * Always false here, so only GameInfo.isJarRunOnEmulator can block a new game.
	 */
	public final static boolean isJarRunOnEmulator() {		
		return false;
	}

	/**
	 * Resets the send counters, saves the message data, then shows dialog text 0 as a forced
	 * dialog.
	 */
	public static final void doBreak() {
		for (int i = 0; i < MessageQQ.isBuyLevel.length; i++) {
			MessageQQ.sendTimes[i] = 0;// 恢复掉线保护的次数
		}
		MessageQQ.saveMessageData();
		CGame.dlgType = CGame.DLG_TYPE_FORCE;
		CGame.dlgActorID = 0;
		CGame.dlgShowPos = CGame.DLG_SP_LEFT;
		CGame.dlgHeadActionID = CGame.SCRIPT_FACE_NONE;

		CGame.dlgTextID = 0;

		showBeBreakInfo = true;
		CGame.dlgType = CGame.DLG_TYPE_FORCE;
		CGame.setState(CGame.GST_SCRIPT_DIALOG);
	}

	/**
	 * Hands off to LTCharge.showOffersWall.
	 */
	public static void mianfeigetzuanshi() {
		LTCharge.showOffersWall();
	}

	private static byte get_gift;
	public static boolean gift_shifou = false;
	public static int gift_count = 1000;
	public static short gift_time = 0;

	/**
	 * Sets gift 1 with value 1000 on the charge object, then starts it.
	 */
	private static void doGift() {
		MessageQQ.ltChg.setGift(1, 1000);

		MessageQQ.ltChg.startGift();
	}
	public static boolean shifoukaiqiGIFT = true;
	// 读取礼包开关文件，首字节为'9'时开启
	public static void readshifoukaiqiGIFT(){
		try {
			DataInputStream dis = new DataInputStream(
					Tools.getResourceAsStream("/bin/switch.bin"));
			if (dis == null)
				System.out
						.println(">>ERROR! ！！！！没有正确导入【switch】文件！！！！检查此文件");
			 
			// The first byte of /bin/switch.bin turns gifts on when it is '9'; a read error keeps
			// the default, true.
			char ch =(char) dis.readByte();
			shifoukaiqiGIFT = ch == '9' ;
		} catch (Exception e) {
		}
		System.out.println(shifoukaiqiGIFT);
	}
}
