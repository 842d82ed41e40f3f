/*
 * Counts down the given timeout plus 30 seconds and posts message 306 to the handler when it
 * expires; for example, 60000 ms runs for 90000 ms.
 */
package app.payment;

import android.os.CountDownTimer;
import android.os.Handler;

public final class TimeoutTimer extends CountDownTimer {

	 private Handler handler;
	 private Long timeoutTime;

	 public TimeoutTimer(Long timeoutMilliseconds,Handler handler)
	 {
		 super(timeoutMilliseconds+30000L,10000L);
		 this.handler = handler;
		 timeoutTime = timeoutMilliseconds+30000L;
	 }

	 @Override
	 public final void onFinish()
	 {
		 handler.obtainMessage(306).sendToTarget();
	 }

	 @Override
	 public final void onTick(long timeLeft)
	 {
		 // Refreshed only once per 10-second tick.
		 timeoutTime = timeLeft;
	 }
	 
	 public final long getRemainingTime()
	 {
		 return timeoutTime;
	 }
	 
}
