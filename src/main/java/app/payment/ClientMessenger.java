/*
 * Turns maps of RequestSigner updates into messages posted to an Android Handler that drives a
 * payment panel. Each value is sanitized into a JSON object keyed by token together with a panel
 * state, or its text is sent alone, under a numeric message code. Both handle methods need the
 * constructor that sets handler, uiHandler and sanitizer.
 */
package app.payment;

import android.net.UrlQuerySanitizer;
import android.os.Handler;

import app.net.RequestSigner;
import com.garsafen.mobile.android.ui.DialogMessages;
import com.garsafen.mobile.android.ui.PanelState;
import com.garsafen.mobile.android.ui.PanelViewHandler;
import log.Logger;

import org.json.JSONObject;

public final class ClientMessenger 
{
	private PanelViewHandler uiHandler;
	private Handler handler;
	private UrlQuerySanitizer.IllegalCharacterValueSanitizer sanitizer;

	public ClientMessenger()
	{	
	}
	
	public ClientMessenger(PanelViewHandler uiHandler,
			Handler handler,
			UrlQuerySanitizer.IllegalCharacterValueSanitizer sanitizer)
	{
		this.uiHandler = uiHandler;
		this.handler = handler;
		this.sanitizer = sanitizer;
	}
	
	/**
	 * Yields {"type": state, "updates": {token: sanitized signature}}, where duplicate tokens keep
	 * the last value. Any exception is logged and "{}" is returned.
	 */
	private String toJson(final java.util.Collection<RequestSigner> updates,final PanelState state)
	{
		String jsonTxt = "{}";
		try
		{
			final JSONObject json = new JSONObject();

			json.put("type", state.toString());

			final JSONObject jsonUpdates = new JSONObject();
			for(RequestSigner i: updates)
			{
				jsonUpdates.put(i.getToken(),sanitizer.sanitize(i.getSignature()));
			}
			json.put("updates", jsonUpdates);

			jsonTxt = json.toString();
		}
		catch (final Exception e)
		{
			Logger.debug("Boku Client Messaging","Exception converting client messaging to JSON: "+e);
		}

		return jsonTxt;
	}
	
	public final void handlePrepareMessaging(java.util.Map<String, RequestSigner> updates) {

		final String jsonTxt = toJson(updates.values(),PanelState.PanelInitialization);

		Logger.debug("Boku Client Messaging","Handling prepare messaging: "+jsonTxt);
		
		// send Json object
		handler.obtainMessage(5, jsonTxt).sendToTarget();
		
		// send sending order
		String data = "";
		// Code 5 with the JSON is queued before code 42, which carries the SENDING_ORDER
		// signature, or an empty string when that key is absent.
		RequestSigner sendingOrder = updates.get("SENDING_ORDER");
		if(sendingOrder!=null)
		{
			data = sendingOrder.getSignature();
		}
		handler.obtainMessage(42, data).sendToTarget();
	}
	
	public final void handleUpdateMessaging(java.util.Map<String, RequestSigner> updatesReminder)
	{
		// INPROGRESS wins: a map with both INPROGRESS and DIALOG_BUTTON2 yields Progress, and one
		// with neither yields OneButtonDialog.
		PanelState type = PanelState.OneButtonDialog;
		if(updatesReminder.containsKey("INPROGRESS"))
		{
			type = PanelState.Progress;
		}
		else if(updatesReminder.containsKey("DIALOG_BUTTON2"))
		{
			type = PanelState.TwoButtonDialog;
		}
		
		Logger.debug("Boku Client Messaging","Handling messaging update of type: "+type);
		
		if(type==PanelState.Progress)
		{
			final String data = updatesReminder.get("INPROGRESS").getSignature();
			
			// send text back to handler
			handler.obtainMessage(42,data).sendToTarget();
		}
		else if(uiHandler.isShowingDialog())
		{
			// With a dialog already showing, the raw map goes out as code 43, so the chosen dialog
			// type matters only for the JSON sent as code 41.
			DialogMessages data = new DialogMessages(updatesReminder);
			handler.obtainMessage(43, data).sendToTarget();
		}
		else
		{
			final String jsonTxt = toJson(updatesReminder.values(),type);
			
			// send json text back to handler
			handler.obtainMessage(41, jsonTxt).sendToTarget();
		}
	}
}
