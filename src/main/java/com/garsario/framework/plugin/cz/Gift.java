/*
 * Keeps the chosen gift kind and count in static fields, which LTCharge.setGift writes and
 * LTCharge.startGift reads, and applies gifts to game state. addGift credits the hero's money for
 * kind 1 and raises CGame's gift and tip flags, while giveGift adds to a counter on a hero good
 * and then saves a record.
 */
package com.garsario.framework.plugin.cz;

import game.CGame;
import game.Record;

public class Gift {
  public static int gift_type = 1;
  // 礼包数量
  public static int gift_count = 0;

  public void addGift(int amont) {
    // Only kind 1 changes anything; kind 2 and every other value leave the game untouched.
    switch (gift_type) {
      case 1: {
        CGame.curHero.addMoney(amont);
        CGame.gift_shifou = true;
        CGame.isShowTips = true;
        break;
      }
      case 2: {
        break;
      }
    }
  }



  public void activeBySms() {

  }

  public boolean isActGame() {
    return false;
  }

  public String getGiftType() {
    String type = null;

    switch (gift_type) {
      case 1: {
        type = "\u5c0f\u91d1\u5e01";
        break;
      }
      case 2: {
        type = "\u6c34\u6676";
        break;
      }
      default: {
        type = "\u4e50\u5e01";
      }
    }

    return type;
  }

  public static boolean shifou() {
    return true;
  }

  public static void giveGift(int amont) {
    CGame.curHero.getAGood(36, (byte) 1).counter += amont;
    Record.saveToRMS("ARMS_PUB", 110);
  }

  /** The player confirmed leaving: the game loop ends, and with it the game. */
  public static void destroy() {
    CGame.isRunning = false;
  }
}
