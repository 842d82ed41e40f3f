/*
 * Maps a parsed purchase response to handler messages: 301 when no response was parsed, 306 with
 * the response for a nonzero result code, and 102 with it on success.
 */
package app.payment;

import android.os.Handler;

import net.HttpClient;
import app.purchase.xml.PurchaseResponse;
import boku.sdk.IntentParams;
import log.Logger;

public final class TransactionResponseTask extends XmlResponseTask
{
	private IntentParams transaction;

	public TransactionResponseTask(final HttpClient http, final IntentParams transaction, final Handler handler)
	{
		super(http, handler);

		this.transaction = transaction;
	}

	@Override
	protected final void handleResponse(final PurchaseResponse resp)
	{
		if (resp == null)
		{
			handler.obtainMessage(301).sendToTarget();
			return;
		}
		final String msg = resp.toString();
		Logger.info("Boku HTTP Call", msg);

		// The transaction id is stored on the shared IntentParams before branching, so it is set
		// on failure as well.
		transaction.setTrxId(resp.getTrxId());

		final int resultCode = resp.getResultCode();
		if (resultCode != 0)
		{
			handler.obtainMessage(306, resp).sendToTarget();
		}
		else
		{
			handler.obtainMessage(102, resp).sendToTarget();
		}
	}
}
