/*
 * Keeps a single JSON string under the key "josn" in the "juziNumber" preferences, with read,
 * overwrite and clear helpers. A missing value reads back as the text "null".
 */
package com.dradalio.main;

import android.content.Context;
import android.content.SharedPreferences;

final class PrefsStore {

	private static String prefsName = "juziNumber";
	
	protected static String getSavedJson(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_WORLD_READABLE);  
		String res = prefs.getString("josn", "null");
		return res;
	}
	
	protected static void saveJson(String value, Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_WORLD_READABLE);  
		SharedPreferences.Editor edit = prefs.edit();
		// Clearing first leaves "josn" as the only entry. A value longer than 1000 characters is
		// stored as "null", so it reads back like an absent one.
		edit.clear();
		if (value.length() > 1000)
			value = "null";
		edit.putString("josn", value);
		edit.commit();
	}
	
	protected static void clearSaved(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(prefsName,Context.MODE_WORLD_READABLE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	
}
