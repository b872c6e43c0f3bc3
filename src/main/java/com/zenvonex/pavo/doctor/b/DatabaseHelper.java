/*
 * Wraps one SQLite database named pavo.db behind static methods. The open helper is created and
 * the database opened lazily on first use, and the database is reopened whenever it has been
 * closed. The helper and the database are static fields shared by all callers, so a transaction
 * started with beginTransaction covers the same connection that rawQuery and execSQL use until
 * markSuccessful and then endTransaction are called. Query and exec failures are logged and
 * returned as a null cursor or false instead of being thrown. The nested open helper declares
 * schema version 2, but its create and upgrade callbacks only log.
 */
package com.zenvonex.pavo.doctor.b;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvonex.pavo.doctor.utils.LogUtils;

public class DatabaseHelper {

	/**
	 * 数据库名
	 */
	private static final String DB_NAME = "pavo.db";

	/**
	 * 处理类
	 */
	private static PavoSQLiteOpenHelper helper = null;

	/**
	 * 数据库
	 */
	private static SQLiteDatabase database = null;

	/**
	 * 描述 构造函数 <br>
	 */
	public DatabaseHelper() {

	}

	/**
	 * 描述 事务 begin <br>
	 * 
	 * @param context
	 *            ...
	 */
	public static void beginTransaction(Context context) {
		// The context is used only by the first call that builds the helper; later calls ignore
		// it.
		if (helper == null) {
			helper = new PavoSQLiteOpenHelper(context);
		}
		if (database == null || !database.isOpen()) {
			// getReadableDatabase normally returns a writable database and opens read-only only
			// when writing is impossible.
			database = helper.getReadableDatabase();
		}
		// There is no try block here, so an open failure reaches the caller; ending the
		// transaction without markSuccessful rolls it back.
		database.beginTransaction();
	}

	/**
	 * 描述 markSuccessful <br>
	 */
	public static void markSuccessful() {
		// Throws NullPointerException if no method has opened the database yet.
		database.setTransactionSuccessful();
	}

	/**
	 * 描述 endTransaction <br>
	 */
	public static void endTransaction() {
		// Commits if markSuccessful ran since beginTransaction, and otherwise rolls back.
		database.endTransaction();
	}

	/**
	 * 描述 初始化数据库 <br>
	 * 
	 * @param context
	 *            ...
	 * @return boolean
	 */
	public static boolean initDb(Context context) {
		Cursor cursor = null;
		boolean isOK = false;
		LogUtils.info("DatabaseHelper.initDb. begin");

		try {
			if (helper == null) {
				helper = new PavoSQLiteOpenHelper(context);
			}
			if (database == null || !database.isOpen()) {
				database = helper.getReadableDatabase();
			}
			// A trivial query checks that the opened database answers; the current date it returns
			// is only logged.
			String sql = "SELECT date('now') as date";
			cursor = database.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				LogUtils.debug("DatabaseHelper.initDb. "
						+ cursor.getString(0));
			}
			isOK = true;
		} catch (Exception e) {
			LogUtils.error("DatabaseHelper.initDb. error" + e.toString());
			e.printStackTrace();
			LogUtils.info("DatabaseHelper.initDb. end");
			// Any exception while opening or querying returns false.
			return isOK;
		}

		// Closing errors are ignored because the result no longer depends on the cursor.
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				// ignore
			}
		}

		LogUtils.info("DatabaseHelper.initDb. end");
		return isOK;
	}

	/**
	 * 描述 执行sql返回Curser <br>
	 * 
	 * @param context
	 *            ...
	 * @param sql
	 *            sql语句
	 * @param selectionArgs
	 * @return Cursor
	 */
	public static Cursor rawQuery(Context context, String sql,
			String[] selectionArgs) {
		// Returns null on any failure; on success the caller owns the cursor and has to close it.
		Cursor cursor = null;
		try {
			if (helper == null) {
				helper = new PavoSQLiteOpenHelper(context);
			}
			if (database == null || !database.isOpen()) {
				database = helper.getReadableDatabase();
			}
			cursor = database.rawQuery(sql, selectionArgs);
		} catch (Exception e) {
			LogUtils.error("DatabaseHelper.rawQuery. error" + e.toString());
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * 描述 执行sql返回boolean <br>
	 * 
	 * @param context
	 *            ...
	 * @param sql
	 *            sql语句
	 * @param bindArgs
	 */
	public static boolean execSQL(Context context, String sql,
			Object[] bindArgs) {
		// Returns true only when the statement ran without an exception; bindArgs fill the ?
		// placeholders in order.
		boolean isOk = false;
		try {
			if (helper == null) {
				helper = new PavoSQLiteOpenHelper(context);
			}
			if (database == null || !database.isOpen()) {
				database = helper.getReadableDatabase();
			}
			database.execSQL(sql, bindArgs);
			isOk = true;
		} catch (Exception e) {
			LogUtils.error("DatabaseHelper.execSQL. error" + e.toString());
			e.printStackTrace();
		}
		return isOk;
	}

	/**
	 * 描述 执行sql返回boolean <br>
	 * 
	 * @param context
	 *            ...
	 * @param sql
	 *            sql语句。
	 */
	public static boolean execSQL(Context context, String sql) {
		// Works like the overload above but takes no bind arguments, so any values must already be
		// in the SQL text.
		boolean isOk = false;
		try {
			if (helper == null) {
				helper = new PavoSQLiteOpenHelper(context);
			}
			if (database == null || !database.isOpen()) {
				database = helper.getReadableDatabase();
			}
			database.execSQL(sql);
			isOk = true;
		} catch (Exception e) {
			LogUtils.error("DatabaseHelper.execSQL. error" + e.toString());
			e.printStackTrace();
		}
		return isOk;
	}

	public static class PavoSQLiteOpenHelper extends SQLiteOpenHelper {

		/**
		 * 当前数据库版本号
		 */
		private static final int CURRENT_DB_VERSION = 2;

		/**
		 * 描述 构造函数 <br>
		 * 
		 * @param context
		 *            ...
		 */
		PavoSQLiteOpenHelper(Context context) {
			// Raising the version number makes the next open of an older file call onUpgrade with
			// the old and new numbers.
			super(context, DB_NAME, null, CURRENT_DB_VERSION);
		}

		/**
		 * Runs when pavo.db does not yet exist; it only logs, so a new file gets no tables from
		 * here.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			LogUtils.info("DatabaseHelper.onCreate. begin");

			LogUtils.info("DatabaseHelper.onCreate. end");

		}

		/**
		 * Runs when the stored version is lower than the declared one; it logs both numbers and
		 * changes no schema.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			LogUtils.info("DatabaseHelper.onUpgrade. oldVersion=" + oldVersion
					+ ", newVersion=" + newVersion);
			LogUtils.info("DatabaseHelper.onUpgrade. begin");

			LogUtils.info("DatabaseHelper.onUpgrade. end");
		}

	}
}
