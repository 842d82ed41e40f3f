/*
 * Parses the HTTP body as UTF-8 XML into a PurchaseResponse on the UI thread and passes it, or
 * null when there was no response, to the subclass.
 */
package app.payment;

import android.os.Handler;
import android.util.Log;
import android.util.Xml;

import net.HttpClient;
import app.purchase.xml.PurchaseResponse;
import app.purchase.xml.PurchaseResponseParser;
import response.SignedResponse;

import java.io.InputStream;

public abstract class XmlResponseTask extends HttpRequestTask
{
	public XmlResponseTask(final HttpClient http, final Handler handler)
	{
		super(http, handler);
	}

	@Override
	protected final void onPostExecute(final SignedResponse response)
	{
		PurchaseResponse resp = null;
		final String TAG = "Boku HTTP Call";
		try
		{
			if (response != null)
			{
				final InputStream in = response.getStream();
				// This local handler is the parser and hides the Handler field only inside the
				// try. The catch posts 307 on the field, also for exceptions thrown by
				// handleResponse.
				final PurchaseResponseParser handler = new PurchaseResponseParser();
				Xml.parse(in, Xml.Encoding.UTF_8, handler);

				resp = handler.getResponse();

				if (!response.isSecure())
				{
					Log.w(TAG, "Verify Response was Insecure");
				}
			}
			handleResponse(resp);
		}
		catch (final Exception e)
		{
			Log.e(TAG, "Uncaught Exception", e);
			if (handler != null)
			{
				handler.obtainMessage(307).sendToTarget();
			}
		}
	}

	protected abstract void handleResponse(final PurchaseResponse resp);
}
