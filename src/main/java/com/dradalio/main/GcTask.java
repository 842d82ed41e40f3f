/*
 * Runnable posted by AdManager.gcAndRefresh that refreshes the shared AdHelper.
 */
package com.dradalio.main;

final class GcTask implements Runnable{
  public final void run(){
     AdHelper.instance.refresh();
  }
}
