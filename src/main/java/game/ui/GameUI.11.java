package game.ui;
import game.CGame;
import game.INFO;
import game.TouchScreen;
import game.font.FontDrawer;
import game.item.Goods;
import game.item.ItemMgr;
import game.mdl.Animation;
import game.object.XHero;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI extends dFormID{

	public static byte cur_interface = 2;

	public static byte p_Sel_L2 = 0;
	public static byte p_Sel_L3 = 0;

	public static byte page_Idx = 0;// 当前页数

	public static short p_Sel_L1_1 = 0;
	private static short t_x = 0, t_y = 0;
	public static byte tempIdx = 0;
	private static short tempIdx2 = 0;
	public static boolean isBack = false;
	public static Goods[] tempGoods = null;
	public static final byte[] GOODS_TYPE_LIST = new byte[] { 1, 8, 12, 9};
	// / <summary>
	// / 打造装备
	// / </summary>
	private static Goods[] equips=null;
	static boolean showMakeAni = false;
	static short[] makeAsc = new short[2];
	static Animation makeAni=null;
	static short makeHoleAniId=64;
	static boolean showSelectEquipInfo=false;
	public static boolean showFocus=true;

	public static boolean canDragger = false;

	public static XHero curHero=null;
	private static Image img_EXP,img_SP;
	public static Image img_HP,img_MP;
	public static boolean isHurt = false;
	public static short lastHP = 0;
	static short D_lv=0;
	public static final void drawBar(Graphics g, byte type, int x, short y, int w_h) {
		switch (type) {
		case 0:
			try {
				if(lastHP > CGame.curHero.property[0]){
					if(isHurt){
						// The drain step is one seventh of the HP lost, at least 5 per frame, so
						// losing 70 HP drains 10 per frame and losing 14 drains 5.
						D_lv = (short) ((lastHP-CGame.curHero.property[0])/7);
						if(D_lv<5){
							D_lv = 5;
						}
						isHurt = false;
					}				
					g.setColor(0XFFFFFF);
					// The white trail shows the HP before the hit, scaled by max HP, and is drawn
					// under the current bar; with a 100-pixel bar, 80 old HP and 200 max HP it is
					// 40 pixels wide.
					int showW = img_HP.getWidth()*(lastHP)/CGame.curHero.property[1];
					g.fillRect(x, y,showW,img_HP.getHeight());
					lastHP -= D_lv;
					// Within 3 of the current HP the trail snaps to it so a last step can never
					// overshoot below the real value.
					if(lastHP<=CGame.curHero.property[0]+3){
						lastHP=CGame.curHero.property[0];
					}
				}
				g.drawRegion(img_HP, 0, 0, w_h, img_HP.getHeight(), 0, x, y, 0);
			} catch (final Exception e) {
			}
			break;
		case 1:
			try {
				g.drawRegion(img_MP, 0, 0, w_h, img_MP.getHeight(), 0, x, y, 0);
			} catch (final Exception e) {
			}
			break;
		case 2:
			try {
				g.drawRegion(img_EXP, 0, 0, w_h, img_EXP.getHeight(), 0, x, y-8, 0);
			} catch (final Exception e) {
			}
			break;
		
		case 3:
			try {
				// The SP image is cut from the bottom, so w_h sets the fill height, and anchor 40
				// places the fill by its bottom edge.
				g.drawRegion(img_SP, 0, img_SP.getHeight()-w_h, img_SP.getWidth(), w_h, 0, x, y-2, 40);
			} catch (final Exception e) {
			}
			break;
		}
	}
	public static void initForm_makeHole(){
		equips=ItemMgr.getHeroTypeGoods((byte) 1, curHero);
		// With no equipment the form returns at once to the previous state, so later steps can
		// expect equips to be non-empty.
		if(equips.length==0){
			CGame.showTips("没有装备");
			CGame.setState(CGame.preState);
		}
	}
	public static void exitForm_makeHole(){
		resetSel();
		equips = null;
		usedLuckyStone=false;
		noLuckyStone=false;
	}


static byte make_rate=0;
static Goods luckyStone=null;
static Goods lvUpStone=null;
static Goods holeStone=null;
static boolean usedLuckyStone=false;
static boolean noLuckyStone = false;
public static boolean isMakeHole = true;
public static void calculate_Money_rate() {
		short lv=0;
		lv = equips[p_Sel_L1_1].getNeedLv();
		// 制造需要的金币和成功率
				if(isMakeHole){
					// Hole cost grows with the hole count and with a per-item property: with need
					// level 10, 1 hole and property 2 it is 10*20*2 + 2*500 = 1400 gold.
					make_needMoney=lv*20*(equips[p_Sel_L1_1].hole + 1)+equips[p_Sel_L1_1].getKeyPro(1044480)*500;
					// Each existing hole costs 20 points of rate and each point of the property 5,
					// so 1 hole and property 2 give 100-20-10 = 70; the result is floored at 20
					// just below.
					make_rate=(byte)(100-(equips[p_Sel_L1_1].hole*20)-(equips[p_Sel_L1_1].getKeyPro(1044480)*5));
					if(make_rate<20){
						make_rate=20;
					}
				}else{
					// Upgrading costs half the per-level gold of holing and 200 per property
					// point: need level 10, 1 hole, property 2 give 10*10*2 + 2*200 = 600.
					make_needMoney = lv * 10 * (equips[p_Sel_L1_1].hole + 1) + equips[p_Sel_L1_1].getKeyPro(1044480)*200;
					// Upgrading loses only 10 points of rate per hole, so 1 hole and property 2
					// give 100-10-10 = 80 before the floor of 20.
					make_rate = (byte) (100 - equips[p_Sel_L1_1].hole * 10-equips[p_Sel_L1_1].getKeyPro(1044480)*5);
					if(make_rate<20){
						make_rate=20;
					}
				}
			
			

		 // Stones are looked up again on every calculation, so a stone used up by an earlier
		 // attempt shows as missing.
		 luckyStone=CGame.curHero.getAGood(19, (byte)1);
		 lvUpStone=CGame.curHero.getAGood(18, (byte)1);
		 holeStone=CGame.curHero.getAGood(20, (byte)1);
		 usedLuckyStone=false;
	}

static int make_needMoney=0;
public static final String [] SELINFO = INFO.SELINFO;
public static void doForm_makeHole() {
		switch (cur_interface) {
		case 0:
			if (Key.isKeyPressed(20480)) {
				p_Sel_L2 = 0;
				cur_interface = 1;
				showSelectEquipInfo=false;
				showFocus=false;
			}
			if(Key.isKeyPressed(8192)){
				showFocus=true;
				exitForm_makeHole();
				CGame.setState(CGame.preState);
				break;
			}
			// The returned index is taken only if it lies inside the list, since navigation may
			// step past its ends.
			tempIdx2 = navigateMenu((short) equips.length, (byte) 5, p_Sel_L1_1, (byte) 0x02, (byte) 0x10);
			if (tempIdx2 != p_Sel_L1_1&&tempIdx2>=0&&tempIdx2<equips.length) {
				p_Sel_L1_1 = tempIdx2;
				
				initPageInfo(equips.length, (byte) 10, true);// 选取武器后更新物品列表信息
				break;
			}
			
			break;

		case 1:// 第二级选择：选择打造项目
			p_Sel_L2 = (byte) navigateMenu((short) 2, (byte) 2, (short) p_Sel_L2, (byte) 1, (byte) 0x01);
			if (Key.isKeyPressed(20480)) {//打造
				// Menu entry 0 means making a hole; any other entry means upgrading.
				isMakeHole=p_Sel_L2==0;
				calculate_Money_rate();
				cur_interface =3;
			}
			if (Key.isKeyPressed(8192)){//返回选择界面
				showFocus=true;
				cur_interface = 0;

			}
			break;
		case 2:// 添加幸运石
			// With no lucky stone both keys just go on to the confirm step with no rate bonus.
			if(luckyStone==null){
				if(Key.isKeyPressed(20480)){
					luckyStone=null;
					cur_interface=3;
				}
				if(Key.isKeyPressed(8192)){
					
					luckyStone=null;
					cur_interface=3;
				}
				
			}else{
				if(Key.isKeyPressed(20480)){
					// The lucky stone adds 50 points and the rate is capped at 100, so 70 becomes
					// 100 and 40 becomes 90; the cap is checked before adding so the byte cannot
					// overflow.
					if (make_rate + 50 > 100) {
						make_rate = 100;
					} else {
						make_rate = (byte) (make_rate + 50);
					}
					usedLuckyStone=true;
					cur_interface=3;
				}
				if(Key.isKeyPressed(8192)){
					
					luckyStone=null;
					cur_interface=3;
				}
			}
			showMakeAni=false;
			break;
		case 3:
			if(Key.isKeyPressed(20480)){
				// Checks run in this order: the needed stone first, then gold; only if all pass
				// does the animation start and the result wait for it.
				if(isMakeHole&&holeStone==null){
					CGame.showTips("Not enough tough crystal");
				}else if(!isMakeHole&&lvUpStone==null){
					CGame.showTips("Not enough improved crystal");
				}else if (CGame.curHero.money < make_needMoney) {
					CGame.showTips("金钱不足");
				}
				else {
					if(makeAni==null){
						makeAni=Animation.animations[CGame.effectAniID];
					}
					showMakeAni=true;
				}	
			}
			if(Key.isKeyPressed(8192)){
				cur_interface=0;
			}
			break;	
		}
	}
	public static void showForm_makeHole(Graphics g) {
		// ---------------------------------------------------------------------------------------------------------------------------//
		// 界面系统框框显示
		CGame.cls(g, 0);
		show_beijing(g);
		// ---------------------------------------------------------------------------------------------------------------------------//
		// 选择内容显示

		switch (cur_interface) {
		case 0://选择要强化的装备
			showEquips(g, p_Sel_L1_1);
			if (equips.length > 0&&p_Sel_L1_1<equips.length){
				int fontColor=getColor(equips[p_Sel_L1_1]);
				// The note is placed next to the slot on the visible page of 10, chosen by index
				// modulo 10.
				showNotes(g, equips[p_Sel_L1_1].getDescInfo4Note(), UIdata.getBlockCenterX(29, p_Sel_L1_1 % 10+3), UIdata.getBlockY_U(29, p_Sel_L1_1 % 10+3),fontColor,0x99000000,0x2C0C0C,Graphics.TOP | Graphics.LEFT);
			}
			FontDrawer.drawString(g, "Equipment selection", 200, 158-2, 17,0xff0000);
			break;

		case 1:
				UIdata.drawFrame(g, (short) 27);
				UIdata.drawUIAniInPos(g,19, 6, UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(27, 3));
				UIdata.drawUIAniInPos(g,19, 7, UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(27, 4));
				for (int i = 0; i < SELINFO.length; i++) {
					int fontColor=0xffffff;
					if(i==p_Sel_L2)fontColor=0xff0000;
					FontDrawer.drawString(g, SELINFO[i], 200, 122-17+i*17, 17, fontColor);
				}
			
			break;

		case 2:// 是否使用幸运石
			UIdata.drawFrame(g, (short) 27);
			if(luckyStone==null)drawTxt(g, "[/N]    [/N]          Not enough Lucky Crystal", 27, 2, 20, 0xffffff);
			else drawTxt(g, "[/N]   [/N]          Use Lucky Crystal or not?", 27, 2, 17, 0xffffff);
			UIdata.drawUIAniInPos(g,7, 16, UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(27, 3));
			UIdata.drawUIAniInPos(g,7, 17, UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(27, 4));
			break;
		case 3:// 制造/强化:
			UIdata.drawFrame(g, (short) 20);

			//所需水晶
			t_x=UIdata.getBlockCenterX(20, 2);
			t_y=UIdata.getBlockCenterY(20, 2);
			if(isMakeHole&&holeStone!=null){
				CGame.drawPublicIcon(g, holeStone.getIconID(),t_x,t_y);
			}else if(!isMakeHole&&lvUpStone!=null){
				CGame.drawPublicIcon(g, lvUpStone.getIconID(),t_x,t_y);
			}
			
			//当前装备
			t_x=UIdata.getBlockCenterX(20, 3);
			t_y=UIdata.getBlockCenterY(20, 3);
			CGame.drawPublicIcon(g, equips[p_Sel_L1_1].getIconID(),t_x,t_y);
			
			//幸运石
			if(usedLuckyStone){
				t_x=UIdata.getBlockCenterX(20, 4);
				t_y=UIdata.getBlockCenterY(20, 4);
				// Drawn only when a lucky stone was really applied, so luckyStone is not null
				// here.
				CGame.drawPublicIcon(g, luckyStone.getIconID(), t_x,t_y);
			}

			Tools.drawImageNumber(g, String.valueOf(make_needMoney), UIdata.getBlock(20, 7), 3, (byte) 4);
			Tools.drawImageNumber(g, String.valueOf(make_rate), UIdata.getBlock(20,8), 3, (byte) 4);
			
			
			
			if(showMakeAni){
				// The result is applied only when the animation sequence reports frame and step
				// both back at 0, so the outcome appears after the effect has played once.
				makeAni.updateActionSquenceController(makeHoleAniId, makeAsc);
				if(makeAsc[0]==0&&makeAsc[1]==0){
					if(isMakeHole){
						// The returned index picks the tip text; the save and the list reload
						// follow so the tip and the saved state show the changed item.
						CGame.showTips(Goods.MAKEHOLEINFO[equips[p_Sel_L1_1].makeHole(make_rate,make_needMoney,holeStone,luckyStone)]);
						CGame.record();
						// The list is rebuilt and the selection reset to 0 because the changed
						// item may move within it or drop out of it.
						equips=ItemMgr.getHeroTypeGoods((byte) 1, curHero);
					}else{
						//进行强化
						 
						CGame.showTips(Goods.LEVUP_INFO[equips[p_Sel_L1_1].levUP(make_rate,make_needMoney,lvUpStone,luckyStone)]);
						CGame.record();
						equips=ItemMgr.getHeroTypeGoods((byte) 1, curHero);
					}
					
					cur_interface=0;
					showMakeAni=false;
					p_Sel_L1_1=0;
					
				}else{
					makeAni.drawFrame(g, makeHoleAniId,makeAsc[0],200, 120, false);
				}
			}
			
			break;
		}

	}
	public static void doPointer_MakeHole(int x, int y) {
		switch (cur_interface) {
			case 0:// 选择装备
				if(showSelectEquipInfo){
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(9, 8))) {
						Key.setKeyPressed(4096);
					} else
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(9,4))) {
						Key.setKeyPressed(8192);
					}
					break;
				}
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(29, 15))) {
					Key.setKeyPressed(4096);
					break;
				} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(29, 18))) {
					isBack=true;
					break;
				} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(29, 17))) {
					canDragger=true;
					break;
				}
				// Slot blocks 3 to 12 hold the ten items of one page; a tap on the slot already
				// selected acts as a confirm press.
				for (byte i = 0; i < 10; i++) {
					if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(29, i %10+3))) {
						if(p_Sel_L1_1 != i) {
							if(p_Sel_L1_1==(page_Idx*10+i)&&p_Sel_L1_1<equips.length){
								Key.setKeyPressed(16384);
							}
							p_Sel_L1_1 = (short) (page_Idx*10+ i);
							break;
						} else {
							Key.setKeyPressed(16384);
							break;
						}
					}
				}
				break;
			case 1:// 子菜单
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 9))) {
					Key.setKeyPressed(4096);
				}else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 8))) {
					Key.setKeyPressed(8192);
				} else if (TouchScreen.isPointerInBox(x, y, new short[]{111,157,50,20})) {
					isBack=true;
				}
				for (byte i = 0; i < 2; i++) {
					if(TouchScreen.isPointerInBox(x, y, new short[]{175,(short)(100+20*i),52,20})){
						if(p_Sel_L2 != i) {
							p_Sel_L2 = i;
						} else {
							Key.setKeyPressed(4096);
						}
					}
				}
				break;
			case 2://是否使用幸运石
			case 3://进行强化或打造
				if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 9))) {
					Key.setKeyPressed(4096);
				} else if (TouchScreen.isPointerInBox(x, y, UIdata.getBlock(27, 8))) {
					Key.setKeyPressed(8192);
				} 
				break;
			}
		
	}
	/**
	 * 仓库
	 */
	public static byte switch_warehouse=0;
	private static short warehouseIndex=0;
	public static Goods[]warehouseGoods=null;
	static boolean recordGoods=false;
	static String []warehouseInfo=INFO.warehouseInfo;
	public static void initGoods(byte type) {
		warehouseIndex=0;
		tempIdx = 0;
		// The hero's own goods and the storage goods are both reloaded for the same type so the
		// two lists stay in step after a move.
		tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], curHero);
		//私有
		warehouseGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], null);
		// The page count follows the list shown in the current view: the hero's goods in view 5,
		// storage goods in view 2.
		if(cur_interface==5){
			initPageInfo(tempGoods.length,(byte)16, true);
		}
			else if (cur_interface == 2) {
			initPageInfo(warehouseGoods.length,(byte)16, true);
		}
	}
	public static void initGoods_1(byte type) {
		warehouseIndex=0;
		tempIdx = 0;
		tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], curHero);
		//私有
		warehouseGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], null);
		initPageInfo(tempGoods.length,(byte)12, true);
	}
	public static void initGoods_2(byte type) {
		warehouseIndex=0;
		tempIdx = 0;
		tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], curHero);
		//私有
		warehouseGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[type], null);
		initPageInfo(warehouseGoods.length,(byte)12, true);
	}
	public static void initForm_warehouse(){
		switch_warehouse=0;
		
		cur_interface = 0;
	}
	public static void exitForm_warehouse(){
		switch_warehouse=0;
		
		cur_interface = 0;
	}

	public static byte preState = -1;
	public static void doForm_warehouse() {
		// ------------------------------------**实现焦点切换处理**

		switch (cur_interface) {
		
		case 0:
			
			if (Key.isKeyPressed(1)||Key.isKeyPressed(2)) {
				++switch_warehouse;
				// Left or right moves between the warehouse tabs and wraps around at the end.
				switch_warehouse%=warehouseInfo.length;
				p_Sel_L2 = 0;
			}
			if (Key.isKeyPressed(20480)) {
				int i=1;
				// Tab 0 opens the deposit view (1) and any other tab opens the withdraw view (2).
				cur_interface=switch_warehouse!=0?(byte)2:(byte)i;  
				initGoods((byte)0);
			}
			if (Key.isKeyPressed(8192)) {
				// From previous state 10 the back key goes to a UI screen, not to that state.
				if(10 == preState){
					into_UI((byte) 0, (byte)4);
					return;
				}
				
				CGame.setState(preState );
			}
			break;
		case 1:
			
			if (recordGoods) {
				if (Key.isKeyPressed(20480)) {
					if (p_Sel_L3 < tempGoods.length&& p_Sel_L3+page_Idx * 17 <tempGoods.length-1) {
						// Items on later pages are reached through an offset of 12 per page.
						if (tempGoods[p_Sel_L3+page_Idx * 12] != null) {
								CGame.curHero.recordGood(tempGoods[p_Sel_L3+page_Idx * 12],tempGoods[p_Sel_L3+page_Idx * 12].counter);
								GameUI.curHero.goodsList.remove(String.valueOf(tempGoods[p_Sel_L3+page_Idx * 12].key));
								// When this property is 0 after depositing, the hero's task item
								// list is updated as well.
								if(tempGoods[p_Sel_L3+page_Idx * 12].getKeyPro(-268435456)==0){
									GameUI.curHero.addAGood_Task();
								}
								initGoods(p_Sel_L2);
								break;
						}
					}
				}
				if (Key.isKeyPressed(8192)) {
					recordGoods=false;
					p_Sel_L3=0;
					break;
				}
				// The item grid has 12 slots, 4 to a row.
				p_Sel_L3=(byte)navigateMenu((short) 12, (byte) 4, p_Sel_L3, (byte) 02, (byte) 0x0c);
				break;
			}
			tempIdx = (byte) navigateMenu((short) 3, (byte) 3, (short) p_Sel_L2, (byte) 1, (byte) 0x06);
			if (p_Sel_L2 != tempIdx) {
				p_Sel_L2 = tempIdx;
				initGoods(p_Sel_L2);
				break;
			}
			if (Key.isKeyPressed(20480) || Key.isKeyPressed(2)) {
				recordGoods=true;
				p_Sel_L3=0;
			} else if (Key.isKeyPressed(8192)) {
				cur_interface = 0;
				p_Sel_L2 = 0;
				p_Sel_L3 = 0;
			}
			break;
		case 2:
			
			if (recordGoods) {
				if (Key.isKeyPressed(20480)) {
					if (p_Sel_L3 < warehouseGoods.length) {
						if (warehouseGoods[p_Sel_L3+page_Idx * 12] != null) {
								XHero.warehouseGoodsList.remove(String.valueOf(warehouseGoods[p_Sel_L3+page_Idx * 12].key));
								// The count is cast to byte before it is widened to short, so
								// counts above 127 wrap around.
								GameUI.curHero.addGoods(warehouseGoods[p_Sel_L3+page_Idx * 12], (short)(byte)(warehouseGoods[p_Sel_L3+page_Idx * 12].counter));
								initGoods(p_Sel_L2);
								break;
						}
					}
				}
				if (Key.isKeyPressed(8192)) {
					recordGoods=false;
					p_Sel_L3=0;
					break;
				}
				p_Sel_L3=(byte)navigateMenu((short) 12, (byte) 4, p_Sel_L3, (byte) 02, (byte) 0x0c);
				break;
			}
			tempIdx = (byte) navigateMenu((short) 3, (byte) 3, (short) p_Sel_L2, (byte) 1, (byte) 0x06);
			if (p_Sel_L2 != tempIdx) {
				p_Sel_L2 = tempIdx;
				initGoods(p_Sel_L2);
				break;
			}
			if (Key.isKeyPressed(20480) || Key.isKeyPressed(2)) {
				recordGoods=true;
				p_Sel_L3=0;
			} else if (Key.isKeyPressed(8192)) {
				cur_interface = 0;
				p_Sel_L2 = 0;
				p_Sel_L3 = 0;
			}
			break;
		}
	}
}
