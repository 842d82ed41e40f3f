/*
 * Base for AsyncTask HTTP calls: the background thread fetches the first URL through HttpClient,
 * and the result goes to the subclass's typed onPostExecute on the UI thread. Exceptions are
 * reported to the handler, when one is set, as message 307.
 */
package app.payment;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import net.HttpClient;
import response.SignedResponse;

public abstract class HttpRequestTask extends AsyncTask
{
	private HttpClient http;

	protected Handler handler;

	protected HttpRequestTask(final HttpClient http, final Handler handler)
	{
		this.http = http;
		this.handler = handler;
	}

	// raw AsyncTask entry points forward to the typed methods
	@Override
	protected Object doInBackground(final Object[] params)
	{
		return fetchResponse((String[]) params);
	}

	@Override
	protected void onPostExecute(final Object result)
	{
		onPostExecute((SignedResponse) result);
	}

	private SignedResponse fetchResponse(final String... url)
	{
		SignedResponse response = null;
		// A null or empty array, or a null first URL, skips the request and returns null. An
		// insecure response is only logged and is still returned.
		if (url != null && url.length > 0 && url[0] != null)
		{
			try
			{
				response = http.execute(url[0]);
				if(response!=null)
				{
					if (!response.isSecure())
					{
						final String TAG = "Boku HTTP Call";
						Log.w(TAG, "Insecure Response: " + url[0]);
					}	
				}
				
			}
			catch (final Exception e)
			{
				final String TAG = "Boku HTTP Call";
				Log.e(TAG, "Uncaught Exception", e);
				if (handler != null)
				{
					handler.obtainMessage(307).sendToTarget();
					return null;
				}
			}
		}
		return response;
	}

	protected abstract void onPostExecute(final SignedResponse response);
}
