/*
 * No-op hooks: every method returns at once, so a subclass overrides only the callbacks it needs
 * and the rest do nothing.
 */
package com.dradalio.main;

import android.content.Context;

public class MethodRewrite
{
	public void returnIAlixPay(String msg)
	{
		return;
	}
	
	public void closeOffers()
	{
		return;
	}
	
	public void setShowOffers(Context context)
	{
		return;
	}
	
	public void setBannerShow(Context context)
	{
		return;
	}
	
	public void setShowMore(Context context)
	{
		return;
	}
	
	public void setShowAdFull(Context context)
	{
		return;
	}
	
	public void setShowFeedback(Context context)
	{
		return;
	}
	
	public void setLogin(Context context)
	{
		return;
	}
	
}
