/*
 * Static bridge from the game to the charge, offer, ranking and gift screens, all launched through
 * hostActivity, which must be set before these calls. A purchase starts in startBuyGoods or
 * startCharge, which mark it running and started and reset the result to 5000. setResultCode
 * stores the outcome and clears running, and chargeSuccess then tells whether that outcome was
 * 5001. Gift settings pass through setGift into Gift's static fields, and startGift reads them
 * when it opens the gift screen.
 */
package com.garsario.framework.plugin.cz;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.garsario.pay.chargelib.ChargeManager;
import com.garsario.pay.chargelib.googleIAB.GoogleIABChargeActivity;
import com.garsario.pay.env.DeviceInfo;
import com.garsario.pay.env.StringResources;
import com.garsario.pay.offers.OfferManager;
import com.garsario.pay.ui.InGameAdActivity;

import java.io.InputStream;
import java.util.Properties;

public class LTCharge {
  public static Activity hostActivity = null;
  private boolean running = false;
  private boolean started = false;
  /**
   * 5000 is the value each charge start resets to; only 5001 makes chargeSuccess true, so every
   * other code counts as failure.
   */
  private int resultCode = 5000;
  // 充值库实例
  private static LTCharge instance = null;
  private float price = 0;
  private String priceText = null;
  public static final int REVIEW_REQUEST_CODE = 505;

  public static void destoryCurrency() {

  }

  public static void earnCurrency() {
    OfferManager manager = OfferManager.getInstance(hostActivity);
    manager.redeemPoints();
  }

  /**
   * Created on the first call and reused after that, so all callers share one running, started and
   * result state.
   */
  public static LTCharge getInstance() {
    if (instance == null) {
      instance = new LTCharge();
    }
    return instance;
  }

  public static void showOffersWall() {
    OfferManager.getInstance(hostActivity);
    OfferManager.startOffers();
  }

  public static void showRankWall() {
    ComponentName name = new ComponentName("com.garsario", "com.garsario.launchui.RankWallActivity");
    Intent intent = new Intent("android.intent.action.MAIN");
    intent.putExtra("haha", "hehe");
    intent.setComponent(name);
    hostActivity.startActivity(intent);
  }

  /**
   * The score is sent as a string. If the cha.pro asset can't be opened or read, the stack trace
   * is printed and the intent is still sent, only without a gameId extra.
   */
  public static void submitScore(int score) {
    ComponentName name = new ComponentName("com.garsario", "com.garsario.launchui.SubmitScoreActivity");
    InputStream abc;
    Intent intent = new Intent("android.intent.action.MAIN");
    intent.putExtra("score", String.valueOf(score));
    try {
      abc = hostActivity.getAssets().open("cha.pro");
      Properties properties = new Properties();
      properties.load(abc);
      intent.putExtra("gameId", properties.getProperty("gameId"));
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    intent.putExtra("packname", hostActivity.getPackageName());
    intent.setComponent(name);
    hostActivity.startActivity(intent);
  }

  public boolean chargeSuccess() {
    return resultCode == 5001;
  }

  public void initLTChargeLibrary() {
    ChargeManager manager = ChargeManager.getInstance(hostActivity);
    manager.loadChargeConfig();
  }

  public boolean isRunning() {
    return running;
  }

  public boolean isStarted() {
    return started;
  }

  public void setGift(int gift_type, int gift_count) {
    Gift.gift_type = gift_type;
    Gift.gift_count = gift_count;
  }

  public void setPrice(float price, String priceText) {
    this.price = price;
    this.priceText = priceText;
  }

  /**
   * Within this class, only this method sets running back to false; started stays true until
   * setStarted(false).
   */
  public void setResultCode(int result) {
    this.resultCode = result;
    running = false;
  }

  public void setStarted(boolean started) {
    this.started = started;
  }

  public void showNextTip() {
  }

  // 付费google游戏
  public void startBuyGoods(String id) {
    running = true;
    Intent intent = new Intent();

    intent.setClass(hostActivity, GoogleIABChargeActivity.class);
    intent.putExtra("product_id", id);
    hostActivity.startActivityForResult(intent, 3);
    // The reset comes after the purchase screen is requested with request code 3, so chargeSuccess
    // reads false until a new result is stored.
    resultCode = 5000;
    started = true;
  }

  public boolean startCharge() {
    running = true;
    ChargeManager.getInstance(hostActivity).startFortumo();
    resultCode = 5000;
    started = true;
    return true;
  }

  /**
   * Sends Gift's count and display name to the gift screen with REVIEW_REQUEST_CODE; without a
   * network it only shows a short NO_NETWORK toast.
   */
  public void startGift() {
    // 1. Check network
    if (DeviceInfo.isNetworkConnected(hostActivity)) {
      // 2. Check Activity
      if (hostActivity != null) {
        Intent intent = new Intent();
        intent.setClass(hostActivity, InGameAdActivity.class);
        Gift gift = new Gift();
        intent.putExtra("giftCount", Gift.gift_count);
        intent.putExtra("giftName", gift.getGiftType());

        hostActivity.startActivityForResult(intent, REVIEW_REQUEST_CODE);
      }
    }
    else {
      Toast.makeText(hostActivity,
          StringResources.getString(hostActivity.getResources(), "NO_NETWORK"),
          Toast.LENGTH_SHORT).show();
    }
  }
}
