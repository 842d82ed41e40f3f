/*
 * The ad implementation AdManager holds. AdManager and AdHandler call Destroy; the other methods
 * return bitmaps or request results.
 */
package com.dradalio.main;

import android.content.Context;
import android.graphics.Bitmap;

public  interface IMyAD  {
	public abstract Bitmap getAd(String paramString, Context paramContext);
	public abstract void Destroy();
	public void setAdListener(Context ctx, String tag, String btag, String stag);
	public abstract Bitmap getimageAd(String paramString, Context paramContext);
	public abstract String sendRequest(String apath);
}
