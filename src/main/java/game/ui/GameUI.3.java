package game.ui;

import game.CGame;
import game.item.Goods;
import game.item.ItemMgr;
import game.object.XHero;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;

/**
 * Inventory screen as a small state machine driven by cur_interface: 1 picks a goods type tab, 2
 * moves in the goods grid, 3 is the action menu for one item, 4 and 7 choose an equip slot before
 * wearing, 5 and 6 handle slots already worn, 8 is the shortcut page.
 */
public class GameUI extends dFormID{
	public static XHero curHero =null ;
	public static boolean showGoodInfo = false;

	/**
	 * Starts in the goods grid (state 2), so tempGoods must be loaded before the first update or
	 * render.
	 */
	public static byte  cur_interface=2;

	public static  byte p_Sel_L2=0 ;
	public static  byte p_Sel_L3=0 ;
	public static  byte p_Sel_L4=0 ;
	public static  byte p_Sel_L5=0 ;
	public static  byte p_Sel_L6=0 ;
	public static  byte p_Sel_L7=0 ;
	public static  byte p_Sel_L8=0 ;
	/**
	 * Separate cursor per menu level, so backing out to a level brings its old selection back.
	 */
	public static  byte p_Sel_L9=0 ;
	//物品页
	public static byte page_Idx = 0;

	public static short [] tempArray = null;
	private static short t_x = 0;
	private static short t_y = 0;

	public static byte tempIdx = 0;
	public static Goods[] tempGoods = null;
	/**
	 * Indexed by p_Sel_L2, so the type tab cursor must stay in 0..3. Tabs 0 and 1 open the action
	 * menu; tabs 2 and 3 only show an item's details.
	 */
	public static final byte[]  GOODS_TYPE_LIST = {1, 8, 12, 9};

	//show information of good in inventory
	public static boolean showExplation = false;
	public static Goods selectedGood = null;
	public static boolean configPill = false;
	public static byte configIndex = 0;
	public static boolean setGoodsShortKey = false;
	static byte bufferIndex = 0;
	public static boolean showBufferInfo = false;
	public static boolean showDropGood = false;
	static boolean sureDropGood = false;
	static boolean backFromExp = false;

	public static byte cursor_index = 0;//物品的光标，三排之间移动

		private static short[] curFocusPos = new short[2];
		/** 控制render 中焦点是在人物还是物品列表 */
		public static boolean showFocus = true;
		public static boolean bInRegShortCuts = false;//打开快捷栏

	/**
	 * Per-frame input handler. Overlays take keys first in this order: detail view, then shortcut
	 * setup; only after that does the cur_interface switch run.
	 */
	private static final void doForm_good() {
		if (showExplation) {
			// Only goods with skills have a buffer list to browse and open.
			if(selectedGood.good_skills!=null){
				if(Key.isKeyPressed(20480)){
					showBufferInfo = true;
				}
				bufferIndex = (byte)navigateMenu((byte)selectedGood.good_skills.length, (byte) selectedGood.good_skills.length, bufferIndex, (byte)0, (byte)4);
			}
			// Back closes the buffer detail first, and the whole detail view only on a second
			// press.
			if(Key.isKeyPressed(8192)){
				if(showBufferInfo){
					showBufferInfo = false;
				}
				else{
					Tools.fontOffsetY = 0;
					showExplation = false;
					showFocus = true;//为了控制render
					showBufferInfo = false;
					bufferIndex = 0;
					// Tells state 6 to reload the take-off preview on its next cursor move, since
					// the detail view may have changed tempArray.
					backFromExp = true;
				}
			}
			return;//目的是显示时,按键失效
		}
		if(configPill){
			if(setGoodsShortKey){
				// Second step of shortcut setup: choose one of six slots on the page picked in
				// configIndex.
				p_Sel_L9 = (byte)GameUI.navigateMenu((short)6, (byte)6, p_Sel_L9, (byte)0, (byte)4);
				if(Key.isKeyPressed(20480)){
					CGame.curHero.regShortcuts(configIndex, (byte)(p_Sel_L9), selectedGood.key);
					setGoodsShortKey = false;
					bInRegShortCuts = false;
					configPill = false;
				}
				else if(Key.isKeyPressed(8192)){
					configPill = false;
					bInRegShortCuts = false;
					setGoodsShortKey = false;
				}
			}
			else{
				// Entries 0 and 1 are shortcut pages and are previewed as soon as the cursor
				// moves; entry 2 cancels.
				configIndex = (byte)navigateMenu((short)3, (byte)3, configIndex, (byte)3, (byte)4);
				if(configIndex <2)
					curHero.curShortCutsPage = configIndex;
				if(Key.isKeyPressed(20480)){
					if(configIndex == 2) {
						configIndex = 0;
						configPill = false;
					}
					else{
						bInRegShortCuts = true;
						setGoodsShortKey = true;
					}
				}
				else if(Key.isKeyPressed(8192)){
					configPill = false;
					bInRegShortCuts = false;
					setGoodsShortKey = false;
				}
			}
			return;
		}
		else{
			showFocus = true;//普通状态下是显示焦点分块
		}
		switch(cur_interface){
		case 1:
			// A tab change reloads the list and page info right away. Confirm or down only enter
			// the grid on a frame where the tab did not change.
			tempIdx = (byte)navigateMenu((short) (4), (byte)4, p_Sel_L2, (byte)1, (byte)6);
			if(p_Sel_L2!=tempIdx){
				p_Sel_L2 = tempIdx;
				tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
		        initPageInfo(tempGoods.length,(byte) 16,true);
			}
			else{
				if(Key.isKeyPressed(20480) || Key.isKeyPressed(2)){
					cur_interface = 2;
					p_Sel_L3=0;
				}
			}
			break;
		case 2:
			// From the second page on, one extra slot counts as in range.
			int tem_len = tempGoods.length;
			if(page_Idx>0){
				tem_len = tempGoods.length+1;
			}
			// Confirm opens the action menu only for tabs 0 and 1. Tabs 2 and 3 go through the
			// detail branch further down.
			if(Key.isKeyPressed(20480)
					&&p_Sel_L3<tempGoods.length
					&&p_Sel_L3+page_Idx*17<tem_len && tempGoods[p_Sel_L3+page_Idx*16]!=null
					&&p_Sel_L2<(byte)2){
				selectedGood = tempGoods[p_Sel_L3+cursor_index*4];
				cur_interface = 3;
				p_Sel_L4 = 0;
			}
			else if(Key.isKeyPressed(1)){
				// Up moves the cursor a row while it is below the first row; on the first row it
				// scrolls back one row instead.
				if(p_Sel_L3 -3>0)
					p_Sel_L3-=4;
				else{
					if(cursor_index>0)
						cursor_index--;
				}	
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 1;
			}
			else if(Key.isKeyPressed(2)&&p_Sel_L3+cursor_index*5<tempGoods.length){
				// past the third row the list scrolls instead of the cursor moving
				if(p_Sel_L3/4>2)
					cursor_index++;
				else{
					p_Sel_L3+=4;
				}
			}
						
			// Tabs 2 and 3 have no action menu, so confirm opens the detail view straight away.
			if(p_Sel_L2>(byte)1){
				if(Key.isKeyPressed(20480)
						&&p_Sel_L3+page_Idx*16<tempGoods.length && tempGoods[p_Sel_L3+page_Idx*16]!=null)
				{
					selectedGood = tempGoods[p_Sel_L3+page_Idx*16];
					showExplation = true;
				}
			}
			
			break;
		case 3:
			// Equipment (tab 0) has three actions and consumables have four, so the menu length
			// follows the tab.
			p_Sel_L4 = (byte)GameUI.navigateMenu((p_Sel_L2==0?(short)(3):(short)(4)), (byte)(p_Sel_L2==0?(3):(4)), p_Sel_L4, (byte)1, (byte)4);
			// While the drop prompt is open, confirm arms sureDropGood. The drop itself happens
			// below, in the same frame's confirm handling under the matching menu entry.
			if(showDropGood){
				if(Key.isKeyPressed(20480)){
					sureDropGood = true;
				}
				else
					if(Key.isKeyPressed(8192)){
					sureDropGood = false;
					showDropGood = false;
					cur_interface = 2;
					break;
				}
			}
			if(Key.isKeyPressed(20480)){
				showFocus = true;
				switch(p_Sel_L4){
				case 0:
					if(p_Sel_L2 == 0){
						if(CGame.curHero.checkCanNotPutOnEquip()){
							CGame.showTips("You can't change equip in abnormal status");
							break;
						}
						// Returns -1 when the item can be worn; any other value indexes the reason
						// text.
						byte con = CGame.curHero.checkPutOnCon(tempGoods[p_Sel_L3+cursor_index*4]);
						if(con!=-1){
							CGame.showTips(CGame.curHero.PUTEQUIP_RES[con]);
						}
						else{
							cur_interface = 7;
							selectedGood = null;
							selectedGood = tempGoods[p_Sel_L3+cursor_index*4];
							// Sets the first slot to suggest from the item's part. For the default
							// parts it prefers empty slot 2, then empty slot 4, and falls back to
							// slot 1.
							switch(selectedGood.getParts()){
							case 0:
								p_Sel_L8 = 0;
								break;
							case 2:
								p_Sel_L8 = 3;
								break;
							default:
								if(CGame.curHero.equipKeys[2]==-1)
									p_Sel_L8 = 2;
								else if(CGame.curHero.equipKeys[4]==-1)
									p_Sel_L8 = 4;
								else 
									p_Sel_L8 = 1;
								break;
							}
							// Property deltas for the suggested slot, drawn by showForm_good while
							// in state 7.
							tempArray = CGame.curHero.getPropertyChangeIfPutOnEquip(selectedGood, p_Sel_L8);
						}
					}
					else if(p_Sel_L2 == 1){
						if(CGame.isInPkScene){
							CGame.showTips("Current scene is not available");
						}
						else
							curHero.useAItem(tempGoods[p_Sel_L3+page_Idx * 16]);
						tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
				        initPageInfo(tempGoods.length,(byte) 16,true);
						cur_interface = 2;
					}
					break;
				case 1:
					if(p_Sel_L2 == 0){
						selectedGood = tempGoods[p_Sel_L3+cursor_index*4];
						showExplation = true;
					}
					else if(p_Sel_L2 == 1){
						showFocus = false;
						selectedGood = tempGoods[p_Sel_L3+page_Idx * 16];
						configPill = true;//配置快捷栏
					}
					break;
				case 2:
					if(p_Sel_L2 ==0){
						if(!showDropGood){
							showDropGood = true;
						}
						if(sureDropGood){
							curHero.dropGoods(tempGoods[p_Sel_L3+page_Idx * 16],tempGoods[p_Sel_L3+page_Idx * 16].counter);
							// The task hook runs before the list is rebuilt, while the dropped
							// stack is still read from the old array.
							curHero.addAGood_Task();
							
							tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
							// Unlike after wearing or using, the page is not reset here (last
							// argument false).
							initPageInfo(tempGoods.length,(byte) 16,false);
							cur_interface = 2;
							sureDropGood = false;
							showDropGood = false;
						}
					}
					else if(p_Sel_L2 == 1)
					{
						selectedGood = tempGoods[p_Sel_L3+page_Idx * 16];
						showExplation = true;
					}
					break;
				case 3:
					if(p_Sel_L2 ==1){
						if(!showDropGood){
							showDropGood = true;
						}
						if(sureDropGood){
							curHero.dropGoods(tempGoods[p_Sel_L3+page_Idx * 16],tempGoods[p_Sel_L3+page_Idx * 16].counter);
							
							tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
							initPageInfo(tempGoods.length,(byte) 16,false);
							cur_interface = 2;
							sureDropGood = false;
							showDropGood = false;
						}
						
					}
					break;
				}
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 2;
			}
			break;
		case 4:
			// The list is only recomputed when the slot changes. Confirm and back are read on a
			// frame without a move.
			tempIdx = navigateGoodsEquip(p_Sel_L5, (byte)4, false);
			if(p_Sel_L5!=tempIdx){
				p_Sel_L5 = tempIdx;
				tempArray = curHero.getPropertyChangeIfPutOnEquip(tempGoods[p_Sel_L3+page_Idx * 16], p_Sel_L5);
			}
			else if(Key.isKeyPressed(20480)){
				curHero.putOnEquip(tempGoods[p_Sel_L3+page_Idx * 16], p_Sel_L5);
				tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
		        initPageInfo(tempGoods.length,(byte) 16,true);
				cur_interface = 2;
				p_Sel_L3=0;
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 3;
			}
			break;
		case 5:
			p_Sel_L6 = navigateGoodsEquip(p_Sel_L6, (byte)4, false);
			if(Key.isKeyPressed(20480) && curHero.getCurEquip(p_Sel_L6)!=null){
				cur_interface = 6;
				p_Sel_L7=0;
				tempArray = curHero.getPropertyChangeIfPutoffEquip(p_Sel_L6);
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 1;
			}
			break;
		case 6:
			if(Key.isKeyPressed(20480)){
				if(p_Sel_L7==0){
					if(CGame.curHero.checkCanNotPutOnEquip()){
						CGame.showTips("You can't change equip in abnormal status");
						break;
					}
					putOffEquip(p_Sel_L6);
					tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
			        initPageInfo(tempGoods.length,(byte) 16,true);
					cur_interface = 5;
				}
				else if(p_Sel_L7==1){
					showExplation = true;
					// Worn items are looked up in goodsList by their equip key as a string.
					selectedGood = (Goods)curHero.goodsList.get(String.valueOf(curHero.equipKeys[p_Sel_L6]));
				}
				else if(p_Sel_L7==2){
					cur_interface = 5;
				}
			}
			else if(Key.isKeyPressed(8192)){
				cur_interface = 5;
			}
			else{
				// When returning from the detail view, the take-off preview is reloaded once;
				// after that, moves preview with no item put on.
				tempIdx = (byte)GameUI.navigateMenu((short)3, (byte)3, p_Sel_L7, (byte)1, (byte)4);
				if(tempIdx!=p_Sel_L7){
					p_Sel_L7 = tempIdx;
					if(backFromExp){
						tempArray = curHero.getPropertyChangeIfPutoffEquip(p_Sel_L6);
						backFromExp = false;
					}
					else
						tempArray = curHero.getPropertyChangeIfPutOnEquip(null, p_Sel_L6);
				}
			}
			break;
		case 7:
			if(Key.isKeyPressed(8192)){
				cur_interface = 3;
			}
			else if(Key.isKeyPressed(20480)){
				// Such goods may be worn only once. Any other worn slot holding the same masked
				// key property blocks the put-on, but the target slot itself does not.
				if(isGoodestGood(selectedGood)){
					boolean canPutOn = true;
					for(byte i=0; i<5; i++){
						Goods temp = CGame.curHero.getAGood(CGame.curHero.equipKeys[i]);
						if(temp!=null&&temp.getKeyPro(267386880)==selectedGood.getKeyPro(267386880)&&i!=p_Sel_L8){
							canPutOn = false;
							CGame.showTips("You can only equip one of this equipment");
							break;
						}
					}
					if(canPutOn){
						putOnEquip(selectedGood, p_Sel_L8);
						tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
						cur_interface = 2;
					}
				}
				else{
					putOnEquip(selectedGood, p_Sel_L8);
					tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], curHero);
					cur_interface = 2;
				}
			}
			else{
				// The slot cursor is limited by the item's part, and the preview is refreshed
				// every idle frame.
				p_Sel_L8 = navigateGoodsEquip(p_Sel_L8, selectedGood.getParts(), true);
				tempArray = CGame.curHero.getPropertyChangeIfPutOnEquip(selectedGood, p_Sel_L8);
			}
			break;
		case 8:
			if(Key.isKeyPressed(8192)){
				cur_interface = 7;
				bInRegShortCuts = false;
			}
			else if(Key.isKeyPressed(20480)){
				cur_interface=3;
				bInRegShortCuts = false;
			}
			else{
				p_Sel_L9 = (byte)navigateMenu((short)6, (byte)2, p_Sel_L9, (byte)2, (byte)4);
			}
			break;
		}
	}
	
	/**
	 * Draws the equipment panel. It reads tempArray and tempGoods, so both must have been filled
	 * by the handler first.
	 */
	private static final void showForm_good(Graphics g) {
			if(!setGoodsShortKey){
				UIdata.drawFrame(g, (short)2);

				// Property indices 4 to 10 are shown, and tempArray must hold at least 11 entries.
				// A nonzero delta draws an up or down arrow and the new value, never less than 1.
				for(byte i = 0; i < 7; i++){
					tempIdx = (byte) (i+4);

					short showInfo = tempArray[tempIdx];
					if((cur_interface==7||cur_interface==4||(cur_interface==6&&p_Sel_L7==0))&&showInfo!=0){
						UIdata.drawUIAniInBlock(g, 7, showInfo>0?(4):(5), UIdata.getBlock(2, i+50));
						Tools.drawImageNumber(g, String.valueOf(Math.max(curHero.property[tempIdx]+showInfo, 1)), UIdata.getBlock(2, i+13+30), 6, (showInfo>0?((byte)(1)):((byte)(0))));
					}
					else
						Tools.drawImageNumber(g, String.valueOf(curHero.property[tempIdx]), UIdata.getBlock(2, i+13+30), 6, (byte)(3));
				}
				
				if(cur_interface>=1){
					UIdata.drawSLAni(g, (short)2, p_Sel_L2+9+10);
				}
	
				if(cur_interface==2){
					UIdata.drawSLAni(g, (short)2, p_Sel_L3+10+13);
				}
				// Shows up to 16 icons (four rows of four) starting at the first visible row,
				// cursor_index*4.
				for(byte i=0; i < 16 && (tempIdx =(byte)( cursor_index*4+i)) < tempGoods.length; ++ i)
				{
					t_x = UIdata.getBlockCenterX(2, i+10+13);
					t_y = UIdata.getBlockCenterY(2, i+10+13);
					CGame.drawPublicIcon(g, tempGoods[tempIdx].getIconID(), t_x, t_y);
					if(tempIdx<tempGoods.length
							&&p_Sel_L2!=0){
						Tools.drawImageNumber(g, String.valueOf(tempGoods[tempIdx].counter), UIdata.getBlock(2, i+10+13), 40, (byte)3);//40:为锚点
					}
				}
	
				if(cur_interface==4){
					UIdata.drawSLAni(g, (short)2, p_Sel_L5+1+14);
				}
	
				if(cur_interface==5){
					UIdata.drawSLAni(g, (short)2, p_Sel_L6+14);
				}
	
				// Five equip slots are drawn from block 14 onward, the same blocks the slot
				// cursors in states 4, 5 and 7 use.
				for(byte i = 0; i < 5;++i){
					t_x = UIdata.getBlockCenterX(2, i+14);
					t_y = UIdata.getBlockCenterY(2, i+14);
					Goods tempEquipGoods = curHero.getCurEquip(i);
					if(tempEquipGoods!=null){
						CGame.drawPublicIcon(g, tempEquipGoods.getIconID(), t_x, t_y);
					}
				}
	
				if(cur_interface==6){
					t_x = UIdata.getBlockCenterX(2, p_Sel_L6+14);
					t_y = UIdata.getBlockCenterY(2, p_Sel_L6+14);
					UIdata.drawFrameByOffset(g, (short)11, t_x, t_y);
					UIdata.drawSLAni(g, (short)11, p_Sel_L7+1+1, t_x, t_y);
				}
	
				if(cur_interface==3){
					showFocus = true;
					if(!setGoodsShortKey){
						// curFocusPos is moved by the cursor's row; the block offsets below use
						// the same p_Sel_L3/6*16 shift.
						curFocusPos[1] = (short)(curFocusPos[1] - p_Sel_L3/6*16);
					}
					t_x = UIdata.getBlockCenterX(2, p_Sel_L3+23);
					t_y = UIdata.getBlockCenterY(2, p_Sel_L3+23);
					short tempFmId;
					if(p_Sel_L2==0){
						tempFmId = 10;
					}
					else{
						tempFmId = 12;
					}
					if(configPill){
						// The shortcut page menu is drawn 30 pixels below the normal action menu
						// anchor.
						UIdata.drawFrameByOffset(g, (short)25, t_x, (short)(t_y - p_Sel_L3/6*16 + 30));
						UIdata.drawSLAni(g, (short)25, configIndex+2, t_x, (short)(t_y - p_Sel_L3/6*16 + 30));
					}
					else{
						UIdata.drawFrameByOffset(g, tempFmId, t_x, (short)(t_y - p_Sel_L3/6*16));
						UIdata.drawSLAni(g, tempFmId, p_Sel_L4+2, t_x, (short)(t_y - p_Sel_L3/6*16));
					}
				}
				else if(cur_interface==7){
					t_x = UIdata.getBlockCenterX(2, p_Sel_L8+14);
					t_y = UIdata.getBlockCenterY(2, p_Sel_L8+14);
					CGame.drawPublicIcon(g, tempGoods[p_Sel_L3+page_Idx * 16].getIconID(), t_x, t_y);
				}
				if(cur_interface == 2){
					if(cur_interface!=5
							&&cur_interface !=6
							&&cur_interface!=2){
						UIdata.drawSLAni(g, (short)2, p_Sel_L3+10+13);
					}
					// Number of scrollbar rows: length/4+1. For example, 9 goods give 3.
					drawPageScorlBar_3(g, UIdata.getBlock(2, 22+20), (short) (tempGoods.length/4+1));
					
					if(p_Sel_L3+page_Idx * 16<tempGoods.length && tempGoods[p_Sel_L3+page_Idx * 16] != null
							&& !showExplation){
						int fontColor = getColor(tempGoods[p_Sel_L3+page_Idx * 16]);
						if(p_Sel_L3+cursor_index*4<tempGoods.length){
							showNotes(g, tempGoods[p_Sel_L3+cursor_index*4].getDescInfo4Note(),
									UIdata.getBlockCenterX(2, p_Sel_L3+23), UIdata.getBlockY_U(2, p_Sel_L3+23),
									fontColor, -1728053248, 2886668, 20);
						}
					}
				}
		
				if(showExplation){
					showGoodInfo(g,selectedGood);
				}
				
				// Drawn last so the confirm prompt sits above everything else; it also hides the
				// focus while it is open.
				if(showDropGood){
					showFocus = false;
					UIdata.drawFrame(g, (short)27);
					GameUI.drawTxt(g, "Are you sure to dispose" + (p_Sel_L4 == 2 ? "Equip？" : "物品？"), 27, 2, 17, 0x00ffffff);
					UIdata.drawUIAniInPos(g, 19, 6, UIdata.getBlockCenterX(27, 3), UIdata.getBlockCenterY(27, 3));
					UIdata.drawUIAniInPos(g, 19, 7, UIdata.getBlockCenterX(27, 4), UIdata.getBlockCenterY(27, 4));	
				}
			}
	}
}
