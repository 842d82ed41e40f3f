/*
 * Declares how an Intent is turned into the builder that prepares a billing request.
 */
package com.garsafen.mobile.android;

import android.content.Intent;

public interface IntentHandlerFactory
{
    PrepareRequestBuilder getHandler(Intent intent);
}
