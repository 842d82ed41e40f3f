package game.ui;
import game.CGame;
import game.item.Goods;
import game.item.ItemMgr;
import game.mdl.Animation;
import game.object.XHero;
import game.object.dActor;
import game.util.Key;
import game.util.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI
  extends dFormID
{
  public static XHero curHero;
  public static boolean help = false;
  private static Image helpImage = null;
  public static boolean isBack = false;
  public static short pFrame_Lev1;
  private static Image touch = null;
  public static byte cur_interface = 2;
  public static byte p_Sel_L1 = 0;
  public static byte p_Sel_L2 = 0;
  private static short[] tempBlock = null;
  public static short[] tempArray = null;
  private static String strTemp = null;
  public static byte tempIdx = 0;
  private static short[] tempAsc = new short[2];
  
  static boolean fromMainMenu = false;
  public static byte BackTime = 4; 
  static int showRenyiTimer = 0;
  
  public static final byte[][] LIST_LEV2 = {
  	{1, 2, 13, 27,16},	
    {19}, 
    { 5, 5, 5, 5, 5, 5, 5 }, 
    { 6, 6, 6 }, 
    { 23, 23, 23, 23 }, 
    { 18, 18, 18, 18 }, 
    { 32, 32 },  
    { 20 }, 
    { 30 }, 
    { 31 },
    { 9 },
    { 36 },
    { 39, 40, 41, 42, 43, 44 } };
  
  public static Goods[] tempGoods = null;
  public static final byte[] GOODS_TYPE_LIST = { 1, 8, 12, 9 };
  
  public static boolean configPill = false;
  public static byte configIndex = 0;
  public static boolean setGoodsShortKey = false;
  
  static byte showMouseIndex = 0;
  
  public static boolean showFocus = true;
  
  private static final void doForm_mainMenu()
  {
    if (cur_interface == 0)
    {
      if (Key.isKeyPressed(8192))
      {
        exitForm_mainMenu();
        
        CGame.setState((byte)3);
        
        isBack = false;
        return;
      }
      if ((Key.isKeyPressed(20480) || Key.isKeyPressed(8)) && 
        (LIST_LEV2[0][p_Sel_L1] == 27))
      {
        cur_interface = 0;
        
        fromMainMenu = true;
        pFrame_Lev1 = 2;
        showMouseIndex = 4;
        return;
      }
      
      if (Key.isKeyPressed(20480) || Key.isKeyPressed(8)) {
        cur_interface = 1;
      } else {
        tempIdx = (byte)navigateMenu((short)5, (byte)5, (short)p_Sel_L1, 
          (byte)1, (byte)1);
        
        if (p_Sel_L1 != tempIdx) {
          // Skips menu entries marked closed. At least one entry must stay open, or this loop
          // never ends.
          while (UI_MENU_CLOSE[tempIdx]) {
            tempIdx = (byte)navigateMenu((short)5, (byte)5, 
              (short)tempIdx, (byte)1, (byte)1);
          }
          // The old frame is exited while p_Sel_L1 still points at it. Only then does the
          // selection move and the new frame start.
          exitFrame_Lev2((short)LIST_LEV2[0][p_Sel_L1]);
          p_Sel_L1 = ((byte)tempIdx);
          initFrame_Lev2((short)LIST_LEV2[0][p_Sel_L1]);
        }
      }
    } else {
      switch (LIST_LEV2[0][p_Sel_L1]) { 
        case 1: doForm_porperty();
          break;
        case 2: doForm_good();
          break;
        case 13: doForm_skill();
          break;
        case 16: doForm_system2();
          break;
        case 27: doForm_leftmenu();
          break;
        default: 
          break;
        }
      }
  }
  

  public static boolean UI_MENU_CLOSE[] = new boolean[LIST_LEV2[0].length];
  private static final void showForm_mainMenu(Graphics g) {
	  if (help) {
          if (null == helpImage) {
        	  helpImage = Tools.loadImage("help");
          }
          if (null == touch) {
        	  touch = Tools.loadImage("touch");
          }
          g.drawImage(helpImage, 0, 0, 0);
          showRenyiTimer++;
          // Blinks the touch hint: it is hidden on every eighth frame.
          if (showRenyiTimer % 8 != 0) {
        	  g.drawImage(touch, 200, 140, Graphics.BOTTOM | Graphics.HCENTER);
          }
          showFocus = false;
          return;
        }
	  if (setGoodsShortKey) {
		  return;
	  }
	  if (27 != LIST_LEV2[0][p_Sel_L1]) {
	  switch (LIST_LEV2[0][p_Sel_L1]) {
	  case 1 :
		  showForm_porperty(g);
		  showFocus = true;
		  break;
   	  case 2 :
   		  showForm_good(g);
   		  break;
   	  case 13 :
   		  showForm_skill(g);
   		  break;
   	  case 16 :
   		  showForm_system2(g);
   		  break;
   	  case 27 :
   		  showForm_leftmenu(g);
   		  showFocus = true;
   		  break;
   	  }
	  }
	  UIdata.drawFrame(g, (short)0);
	  if(p_Sel_L1 != 2)
	  UIdata.drawSLAni(g, (short)0, (short)(p_Sel_L1 + 2));
	  
      for (byte m = (byte)(UI_MENU_CLOSE.length - 1); m >= 0; m--) {
        if (UI_MENU_CLOSE[m])
        { 
            UIdata.drawUIAniInBlock(g, 7, 7, 
              UIdata.getBlock(0, m + 2));
        }
      }
      if (isBack)
      {
        UIdata.drawSLAni(g, (short)0, (short)7);
        // The back animation stays for BackTime frames, 4 by default, then the counter resets for
        // the next use.
        BackTime = (byte)(BackTime - 1); if (BackTime <= 0)
        {
          isBack = false;
          BackTime = 4;
        }
      }
  }

  private static final void initForm_porperty()
  {
    tempArray = null;
    tempArray = new short[] { 
      1, 34, 
      0, 34, 
      3, 36, 
      2, 36, 
      11, 35, 
      15, 35, 
      22, 43, 
      4, 44, 
      5, 
      48, 
      6, 
      45, 
      7, 
      49, 
      8, 
      46, 
      9, 
      50, 
      10, 
      47, 
      

      14, 51 };
    
    clearTempAsc();
  }
  
  private static final void exitForm_porperty()
  {
    tempArray = null;
    clearTempAsc();
  }
  
  private static final void doForm_porperty()
  {
    p_Sel_L2 = ((byte)navigateMenu((short)5, (byte)2, (short)p_Sel_L2, 
      (byte)2, (byte)6));
    
    if (Key.isKeyPressed(20480))
    {
      // The five allocatable attributes sit at property indices 17 to 21, so a selection row 0..4
      // maps to index p_Sel_L2 + 17; the same offset is used when drawing them and when asking
      // which properties they affect.
      if (!curHero.addPoint((byte)(p_Sel_L2 + 17)))
      {
        CGame.initTips((byte)1, (byte)25);
      }
    }
  }
  
  private static final void showForm_porperty(Graphics g)
  {
    UIdata.drawFrame(g, (short)1);
    

    tempBlock = UIdata.getBlock(1, 2);
    XHero hero = curHero;
    Animation heroAni = hero.getAnimation();
    heroAni.drawAction(g, dActor.ACTION_MAP_HERO[0][3], tempAsc, 
      tempBlock[0] + (tempBlock[2] >> 1), tempBlock[1] + 
      tempBlock[3] - 10, true);
    
    byte i = 0;
    for (i = 0; i < 5; i = (byte)(i + 1))
    {
      Tools.drawImageNumber(g, curHero.property[(i + 17)] + "", 
        UIdata.getBlock(1, i + 38), 6, (byte)3);
    }
    UIdata.drawUIAniInBlock(g, 7, 
      CGame.curHero.roleIndex == 0 ? 9 : 10, 
      UIdata.getBlock(1, 31));
    UIdata.drawUIAniInBlock(g, 7, 
      CGame.curHero.roleIndex == 0 ? 11 : 12, 
      UIdata.getBlock(1, 32));
    
    Tools.drawImageNumber(g, curHero.money + "", 
      UIdata.getBlock(1, 37), 17, (byte)3);
    
    Tools.drawLV(g, UIdata.getBlock(1, 33), 
      curHero.property[12]);
    short[] temp = null;
    byte c = 3;
    
    strTemp = null;
    switch (cur_interface)
    {
    case 0: 
      // The first 12 entries form three groups of four: (max, block), (current, block). Each group
      // is drawn as one "current/max" string, and the extra i += 2 skips the second pair. Entries
      // from index 12 on are single (property, block) pairs.
      for (i = 0; i < tempArray.length; i = (byte)(i + 2))
      {
        if (i < 12)
        {
          strTemp = 
            (tempArray[(i + 2)] == 15 ? curHero.CUREXP * 100 / 
            curHero.NEEDEXP + "%" : 
            curHero.property[tempArray[(i + 2)]] + "/" + 
            curHero.property[tempArray[i]]);
          
          i = (byte)(i + 2);
          Tools.drawImageNumber(g, strTemp, 
            UIdata.getBlock(1, tempArray[(i + 1)]), 6, (byte)3);
        }
        else
        {
          strTemp = curHero.property[tempArray[i]] + "";
          Tools.drawImageNumber(g, strTemp, 
            UIdata.getBlock(1, tempArray[(i + 1)]), 6, (byte)3);
        }
      }
      break;
    case 1: 
      // properties affected by the selected attribute are drawn highlighted
      temp = curHero.getExtProAffectInfo((byte)(p_Sel_L2 + 17));
      for (i = 0; i < tempArray.length; i = (byte)(i + 2))
      {
        c = 3;
        for (byte n = 0; n < temp.length; n = (byte)(n + 2)) {
          if (tempArray[i] == temp[n])
          {
            c = 1; 
            break;
          }
        }
        if (i < 12)
        {
          strTemp = 
            (tempArray[(i + 2)] == 15 ? curHero.CUREXP * 100 / 
            curHero.NEEDEXP + "%" : 
            curHero.property[tempArray[(i + 2)]] + "/" + 
            curHero.property[tempArray[i]]);
          
          // Unlike case 0, this draws before skipping ahead, so it uses the first pair's block.
          // Both pairs in each group share a block, so the position matches.
          Tools.drawImageNumber(g, strTemp, 
            UIdata.getBlock(1, tempArray[(i + 1)]), 6, (byte)c);
          
          i = (byte)(i + 2);
        }
        else
        {
          strTemp = curHero.property[tempArray[i]] + "";
          Tools.drawImageNumber(g, strTemp, 
            UIdata.getBlock(1, tempArray[(i + 1)]), 6, (byte)c);
        }
      }
      if (curHero.property[22] > 0) {
        UIdata.drawSLAni(g, (short)1, (short)(p_Sel_L2 + 24));
      }
      break;
    }
    
    strTemp = null;
    tempBlock = null;
  }
  
  public static final void initForm_good() {
    // GOODS_TYPE_LIST has four entries, so p_Sel_L2 must be 0..3 here.
    tempGoods = ItemMgr.getHeroTypeGoods(GOODS_TYPE_LIST[p_Sel_L2], 
      curHero);
    initPageInfo(tempGoods.length, (byte)16, true);
    tempArray = new short[12];
    
    tempIdx = 0;
    configPill = false;
    configIndex = 0;
  }
  
  private static final void exitForm_good()
  {
    tempGoods = null;
    tempArray = null;
  }
  
//道具界面
  public static final void putOnEquip(Goods equip, byte pos)
  {
    CGame.changIngEquip = true;
    // Record whether HP and MP were full. Changing gear changes the maxima, and a full bar should
    // stay full afterwards.
    boolean tempHP = CGame.curHero.property[0] == 
      CGame.curHero.property[1];
    
    boolean tempMP = CGame.curHero.property[2] == 
      CGame.curHero.property[3];
    
    Goods oldEquip = CGame.curHero.getAGood(
      CGame.curHero.equipKeys[pos]);
    
    // The old item comes off first, so the difference measured below reflects only the new item.
    if (oldEquip != null)
    {
      CGame.curHero.setSuitBase(equip);
      putOffEquip(pos);
    }
    equip.changeProIfputOn = new short[12];
    
    // Snapshot the properties before equipping. After putOnEquip the snapshot is turned into the
    // per-property change this item caused, and putOffEquip later subtracts exactly that.
    for (int n = equip.changeProIfputOn.length - 1; n >= 
      0; n--) {
      equip.changeProIfputOn[n] = 
        CGame.curHero.property[n];
    }
    CGame.curHero.putOnEquip(equip, pos);
    for (int n = equip.changeProIfputOn.length - 1; n >= 
      0; n--)
    {
      equip.changeProIfputOn[n] = 
        ((short)(CGame.curHero.property[n] - 
        equip.changeProIfputOn[n]));
    }
    // Current HP and MP are not part of the item's effect. Zeroing them keeps unequipping from
    // draining the current values.
    equip.changeProIfputOn[0] = 0;
    equip.changeProIfputOn[2] = 0;
    CGame.curHero.setSuitInfo(equip);
    if (tempHP == true) {
      CGame.curHero.property[0] = CGame.curHero.property[1];
    }
    if (tempMP == true) {
      CGame.curHero.property[2] = CGame.curHero.property[3];
    }
    CGame.changIngEquip = false;
  }
  
  public static void putOffEquip(byte pos)
  {
    // changIngEquip stays true for the whole swap and is cleared only at the end.
    CGame.changIngEquip = true;
    
    Goods equip = CGame.curHero.getAGood(
      CGame.curHero.equipKeys[pos]);
    
    if (equip.getParts() == 0)
    {
      CGame.curHero.setSuitBase(equip);
    }
    // The hero's own putOffEquip runs, but its result is then overwritten with the snapshot. The
    // final properties come only from the change recorded when the item was put on.
    short[] prePro = new short[CGame.curHero.property.length];
    System.arraycopy(CGame.curHero.property, 0, prePro, 0, prePro.length);
    
    CGame.curHero.putOffEquip(pos);
    System.arraycopy(prePro, 0, CGame.curHero.property, 0, 
      CGame.curHero.property.length);
    
    for (int n = equip.changeProIfputOn.length - 1; n >= 
      0; n--)
    {
      CGame.curHero.property[n] = 
        ((short)(prePro[n] - equip.changeProIfputOn[n]));
    }
    
    // Removing gear can lower a maximum below the current value, so current HP and MP are clamped
    // to their new maxima.
    if (CGame.curHero.property[0] > CGame.curHero.property[1]) {
      CGame.curHero.property[0] = CGame.curHero.property[1];
    }
    if (CGame.curHero.property[2] > CGame.curHero.property[3]) {
      CGame.curHero.property[2] = CGame.curHero.property[3];
    }
    CGame.changIngEquip = false;
  }
  
}
