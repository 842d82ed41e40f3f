/*
 * Fetches a URL as text for AdManager2.sendRequest, which runs this on a thread, joins it, and
 * reads the result from the manager's responseContent. The body is decoded with the manager's
 * charset and read line by line. It is stored only after the stream ends, so any exception is
 * printed and leaves responseContent as it was. The connection is disconnected in finally whenever
 * one was opened.
 */
package com.dradalio.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

final class ResponseFetchTask implements Runnable 
{
  private AdManager2 adManager;
  private final String requestUrl;

  ResponseFetchTask(AdManager2 instance, String url)
  {
    this.adManager = instance;
    this.requestUrl = url;
  }

  public final void run() 
  {
    HttpURLConnection connection = null;
    try 
    {
      URL url = new URL(this.requestUrl);
      Proxy proxy;
	  // networkType 2 and 8 each use a fixed HTTP proxy on port 80; other values connect directly.
	  if (JuziAd.deviceInfo.networkType == 2) 
      {
	    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
	    connection = ((HttpURLConnection)url.openConnection(proxy));
	  }
	  else if (JuziAd.deviceInfo.networkType == 8) 
	  {
	    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
	    connection = ((HttpURLConnection)url.openConnection(proxy));
	  } 
	  else 
	  {
	    connection = ((HttpURLConnection)url.openConnection());
	  }
	  connection.setConnectTimeout(5000);
	  connection.connect();
	  InputStream inputStream = connection.getInputStream();
	  BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, this.adManager.charset));
	  StringBuffer content = new StringBuffer();
	  // readLine drops line terminators, so the stored text is the lines joined with nothing
	  // between them; for example, "a\nb" becomes "ab".
	  String tempLine = br.readLine();
	  while (true)
      {
		if (tempLine == null) 
	    {
	      // Written only once readLine returns null, so a partial body is never published.
	      this.adManager.responseContent = content.toString();
	      br.close();
	      inputStream.close();
	      break;
	    }
	    content.append(tempLine);
	    tempLine = br.readLine();
	  }
	} 
	catch (Exception ex) 
	{
	  ex.printStackTrace();
	} 
	finally 
	{
      if (connection != null) 
      {
        connection.disconnect();
      }
	}
  }
}
