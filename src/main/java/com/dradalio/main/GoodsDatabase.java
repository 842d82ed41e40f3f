/*
 * Caches ad image bytes in a virtualgoods table keyed by adID. The table is either in the
 * app-private JuZiGoods.db or in a given database file. Each getter reads the first matching row
 * only. When the query fails, getResponsePic returns null, and getIsFinish and getAdLength also
 * return null as an Integer. A missing row gives 0 for those two, so callers that unbox the
 * results must handle null.
 */
package com.dradalio.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 内置广告图片缓存数据库操作
 */
class GoodsDatabase {

	// 上下文
	Context context;
	// 数据库对象
	SQLiteDatabase database;

	/**
	 * Leaves database null. Every query method then fails inside its try and returns its failure
	 * value, and close does nothing.
	 */
	GoodsDatabase() {
	}

	protected GoodsDatabase(Context context) {
		this.context = context;
		// MODE_PRIVATE places the file in the app's private database directory.
		database = this.context.openOrCreateDatabase("JuZiGoods.db",
				Context.MODE_PRIVATE, null);// 创建数据库
		createTable();
	}

	/**
	 * 构造函数，在指定文件上创建数据库
	 * 
	 * @param context
	 * @param folder
	 */
	protected GoodsDatabase(Context context, File folder) {
		this.context = context;

		// Opens an arbitrary file path. A failure is not caught here and propagates to the caller.
		database = SQLiteDatabase.openOrCreateDatabase(folder, null);// 创建本地数据库

		createTable();
	}

	/**
	 * 创建缓存表
	 */
	protected void createTable() {
		try {
			// The table is created only if absent, so an existing table with other columns is left
			// as is.
			database
					.execSQL("CREATE TABLE IF NOT EXISTS virtualgoods (adID VARCHAR,adLength INTEGER,responsePic BLOB,isfinish int);");//adID 为广告文件名

		
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 删除指定广告的数据记录
	 * 
	 * @param uRL
	 * @return
	 */
	protected boolean deleteGoods(String uRL) {
		boolean haveDelete = false;
		String sql = "";
		try {
			sql = "delete from virtualgoods where adID=?";
			// Deletes every row with this adID. True means the statement ran, not that a row
			// existed.
			database.execSQL(sql, new Object[] { String.valueOf(uRL) });
			haveDelete = true;
		} catch (Exception e) {
			e.printStackTrace();
			haveDelete = false;
		}
		return haveDelete;
	}

	/**
	 * 写入缓存数据到数据库
	 * 
	 * @param adID
	 * @param adLength
	 * @param responsePic
	 * @param isfinish
	 * @return 布尔型
	 */
	protected boolean insertGoods(String adID, Integer adLength,
			byte[] responsePic, int isfinish) {

		boolean haveInsert = false;
		try {
			ContentValues values = new ContentValues();

			values.put("adID", adID);
			values.put("adLength", adLength);
			// Stored as a BLOB and read back with getBlob in getResponsePic.
			values.put("responsePic", responsePic);
			values.put("isfinish", isfinish);

			// The insert result is not checked. adID has no unique constraint and insert does not
			// replace, so repeated calls add further rows.
			database.insert("virtualgoods", null, values);
			haveInsert = true;
		} catch (Exception e) {
			e.printStackTrace();
			haveInsert = false;
		}

		return haveInsert;
	}

	/**
	 * 关闭数据库
	 */
	protected boolean close() {
		if (database != null) {
			database.close();
		}
		// Always returns false, whether or not a database was open.
		return false;
	}

	/**
	 * 获取缓存数据
	 */
	protected byte[] getResponsePic(String adid) {
		byte[] responsePic = null;
		Cursor cursor = null;
		String sql = "select responsePic from virtualgoods where adID=?";
		try {
			cursor = database.rawQuery(sql,
					new String[] { String.valueOf(adid) });
			if (cursor != null && cursor.moveToFirst()) {
				// 根据列名获取列索引
				int nameIndex = cursor.getColumnIndex("responsePic");
				// 根据索引获取索引对应的属性值
				responsePic = cursor.getBlob(nameIndex);
			}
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

	/** 获取图片下载完成状态信息 */
	protected Integer getIsFinish(String adid) {
		int isfinished = 0;
		Cursor cursor = null;
		String sql = "select isfinish from virtualgoods where adID=?";
		try {
			cursor = database.rawQuery(sql,
					new String[] { String.valueOf(adid) });
			if (cursor != null && cursor.moveToFirst()) {
				// 根据列名获取列索引
				int nameIndex = cursor.getColumnIndex("isfinish");
				// 根据索引获取索引对应的属性值
				isfinished = cursor.getInt(nameIndex);
			}
			cursor.close();
			return isfinished;

		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			e.printStackTrace();
			// The failure value is null while a missing row yields 0, so callers can tell the two
			// apart.
			return null;
		}
	}

	/**
	 * 获取图片长度
	 */
	protected Integer getAdLength(String adid) {
		int adLength = 0;
		Cursor cursor = null;
		String sql = "select adLength from virtualgoods where adID=?";
		try {
			cursor = database.rawQuery(sql,
					new String[] { String.valueOf(adid) });
			if (cursor != null && cursor.moveToFirst()) {
				// 根据列名获取列索引
				int nameIndex = cursor.getColumnIndex("adLength");
				// 根据索引获取索引对应的属性值
				adLength = cursor.getInt(nameIndex);
			}
			cursor.close();
			return adLength;
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			e.printStackTrace();
			return null;

		}

	}

}
