/*
 * Runnable that AdManager.reloadAd posts on its own thread to refresh the shared AdHelper.
 */
package com.dradalio.main;

final class ReloadTask implements Runnable{
  public final void run(){
     AdHelper.instance.refresh();
  }
}
