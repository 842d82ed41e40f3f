/*
 * Simulates a payment for offline mode by feeding progress text and then a success dialog to the
 * panel through updateView. Once started, it runs 12 seconds and ticks about every 2 seconds.
 */
package app.payment;

import android.os.CountDownTimer;

import app.net.RequestSigner;
import com.garsafen.mobile.android.ui.PanelViewHandler;
import log.Logger;

import java.util.HashMap;
import java.util.Map;

public final class OfflineModeTimer extends CountDownTimer {
	private PanelViewHandler uiHandler;
	
	public OfflineModeTimer(PanelViewHandler uiHandler) {
		super(12000,2000);
		this.uiHandler = uiHandler;
	}
	
	@Override
	public final void onTick(long timeLeft) {
		Logger.debug("Offline Mode", "Tick: "+timeLeft);
		Map<String,RequestSigner> updates = new HashMap<String,RequestSigner>();
		String message = "Processing order...";
		// Ticks with more than 5000 ms left, roughly 12000 down to 6000, show "Sending order...";
		// later ones, around 4000 and 2000, show "Processing order...".
		if(timeLeft>5000)
		{
			message = "Sending order...";
		}
		RequestSigner update = new RequestSigner("INPROGRESS",message);
		updates.put(update.getToken(), update);
		
		uiHandler.updateView(updates);
	}
	
	@Override
	public final void onFinish()
	{
		// No INPROGRESS entry here, only a header, a body and one button.
		Map<String,RequestSigner> updates = new HashMap<String,RequestSigner>();
		RequestSigner header = new RequestSigner("DIALOG_HEADER", "Success");
		updates.put(header.getToken(), header);
		
		RequestSigner body = new RequestSigner("DIALOG_BODY", "Payment complete. Your phone bill was charged.");
		updates.put(body.getToken(), body);
		
		RequestSigner button1 = new RequestSigner("DIALOG_BUTTON1", "OK");
		updates.put(button1.getToken(), button1);
		
		uiHandler.updateView(updates);
	}
	
}
