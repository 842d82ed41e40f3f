/*
 * Wraps one SQLite file of download records in a table named 'y' plus the app id with its hyphens
 * removed. Rows are keyed by adID. Each getter runs a parameterized select on adID and reads only
 * the first matching row. It returns null, or 0 for the length, when no row matches or the query
 * fails. Callers change a record by deleting it and inserting it again.
 */
package com.dradalio.main;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 下载数据库操作类
 */
final class DownloadDatabase {

	// 数据库操作对象
	private SQLiteDatabase database;
	// 数据库表名
	private final static String tableName = "y"
			+ JuziAd.appId.replaceAll("-", "");

	/**
	 * 构造函数
	 * 
	 * @param folder
	 *            数据库文件
	 */
	protected DownloadDatabase(File folder) {
		// This call is outside the try, so a failure to open or create the file propagates to the
		// caller.
		database = SQLiteDatabase.openOrCreateDatabase(folder, null);
		// 不存在则创建数据库
		try {
			// Runs only when the table is absent. A failure is printed and swallowed. responsePic
			// is declared BLOB, yet callers store the apk file name as text in it.
			database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
					+ " ("
					+ "adID VARCHAR,"
					+ "adLength long,"
					+ "responsePic BLOB,"
					+ "fileLength String,"
					+ "appid String,isfinish String);");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭数据库
	 */
	protected final boolean close() {
		if (database != null) {
			database.close();
		}
		// Always returns false, so the result says nothing about whether closing happened.
		return false;
	}

	/**
	 * 删除表中制定名称的记录
	 * 
	 * @param fileName
	 * @return
	 */
	protected final boolean deleteRecord(String fileName) {
		boolean res = false;
		try {
			String condition = " where adID=?";
			String sql = "delete from " + tableName + condition;
			// Removes every row with this adID. It returns true when the statement ran without an
			// exception, even if no row matched.
			database.execSQL(sql, new Object[] { String.valueOf(fileName) });
			res = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 
	 * @param adID
	 * @param length
	 * @param resopnPic
	 * @param isFinish
	 * @param printFinish
	 * @param appid
	 * @return
	 */
	protected final boolean insertRecord(String adID, long length,
			String resopnPic, String isFinish, String printFinish, String appid) {

		boolean haveInsert = false;

		try {
			ContentValues values = new ContentValues();

			// Values follow parameter position: resopnPic fills responsePic, printFinish fills
			// fileLength and isFinish fills isfinish, whatever the callers pass in those slots.
			values.put("adID", adID);
			values.put("adLength", length);
			values.put("responsePic", resopnPic);
			values.put("fileLength", printFinish);
			values.put("appid", appid);
			values.put("isfinish", isFinish);

			// The row id returned by insert is not checked. True means only that no exception was
			// thrown.
			database.insert(tableName, null, values);
			haveInsert = true;
		} catch (Exception e) {
			e.printStackTrace();
			haveInsert = false;
		}

		return haveInsert;
	}

	/**
	 * 获取文件名
	 * 
	 * @param adid
	 */
	protected final String getResponsePic(String adid) {
		String responsePic = null;
		Cursor cursor = null;
		String sql = "select responsePic from " + tableName + " where adID=?";
		try {
			cursor = database.rawQuery(sql,
					new String[] { String.valueOf(adid) });
			if (cursor != null && cursor.moveToFirst()) {
				int nameIndex = cursor.getColumnIndex("responsePic");
				responsePic = cursor.getString(nameIndex);
			}
			// The cursor is closed here on the normal path and in the catch on failure. The caught
			// path returns whatever was read before the exception.
			cursor.close();
			return responsePic;

		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			
			e.printStackTrace();
			return responsePic;
		}
	}

	/**
	 * 获取isfinish字段
	 */
	protected final String getIsFinish(String adid) {
		String isfinished = null;
		Cursor cursor = null;
		String sql = "select isfinish from " + tableName + " where adID=?";
		try {
			cursor = database.rawQuery(sql,
					new String[] { String.valueOf(adid) });
			if (cursor != null && cursor.moveToFirst()) {
				int nameIndex = cursor.getColumnIndex("isfinish");
				isfinished = cursor.getString(nameIndex);
			}
			cursor.close();
			return isfinished;

		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			e.printStackTrace();
			return isfinished;
		}
	}


	/**
	 * 获取已下载的文件大小
	 */
	protected final String getFileLength(String adid) {
		String printFinish = null;

		Cursor cursor = null;
		String sql = "select fileLength from " + tableName + " where adID=?";

		try {
			cursor = database.rawQuery(sql,
					new String[] { String.valueOf(adid) });
			if (cursor != null && cursor.moveToFirst()) {
				int nameIndex = cursor.getColumnIndex("fileLength");
				printFinish = cursor.getString(nameIndex);
			}
			cursor.close();
			return printFinish;

		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			e.printStackTrace();
			return printFinish;
		}
	}

	/**
	 * 获取appid
	 */
	protected final String getAppId(String adid) {
		String appId = null;
		Cursor cursor = null;
		String sql = "select appid from " + tableName + " where adID=?";
		try {
			cursor = database.rawQuery(sql,
					new String[] { String.valueOf(adid) });
			if (cursor != null && cursor.moveToFirst()) {
				int nameIndex = cursor.getColumnIndex("appid");
				appId = cursor.getString(nameIndex);
			}
			cursor.close();
			return appId;

		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			e.printStackTrace();
			return appId;
		}
	}

	/**
	 * 获取文件总长度
	 */
	protected final long getAdLength(String adid) {
		long length = 0L;
		Cursor cursor = null;
		String sql = "select adLength from " + tableName + " where adID=?";
		try {
			cursor = database.rawQuery(sql,
					new String[] { String.valueOf(adid) });
			if (cursor != null && cursor.moveToFirst()) {
				int nameIndex = cursor.getColumnIndex("adLength");
				// The value is read through getInt, so only lengths within int range come back
				// unchanged.
				length = cursor.getInt(nameIndex);
			}
			cursor.close();
			return length;
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			e.printStackTrace();
		}
		return length;
	}

	/**
	 * 所有下载记录 (all rows but the "act" record), oldest first; the caller closes the cursor.
	 */
	protected final Cursor getDownloads() {
		// The key is bound as a parameter and compared as text. Rows whose adID is null are also
		// excluded, because a <> comparison with NULL is never true.
		return database.rawQuery("select * from " + tableName + " where adID<>?", new String[] { "act" });
	}

}
