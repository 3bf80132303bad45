/*
 * Keeps at most one pending update record in table force_update inside update.db: setInfo replaces
 * the record, query and queryVersion read it through cursors, and clear empties the table. init or
 * open must run before setInfo, query or queryVersion, because those use the db field that open
 * fills. clear and show close the helper afterwards.
 */
package com.gq.jsph.mobilehospital.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;

/**
 * 强制更新的记录：服务器要求强制更新时保存在SQLite中（IS_FORCE、VERSION_CODE、UPDATE_DESC等），
 * 首页下次启动时据此显示强制更新对话框
 */
public class UpdateDialog extends SQLiteOpenHelper {

	private static final String TABLE = "force_update";

	private final Context context;

	private SQLiteDatabase db;

	public UpdateDialog(Context context) {
		super(context, "update.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All four columns are TEXT, so the version code and force type come back as strings.
		db.execSQL("CREATE TABLE " + TABLE + " (IS_FORCE TEXT, DOWNLOAD_URL TEXT, VERSION_CODE TEXT, UPDATE_DESC TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	/** 准备记录强制更新 */
	public void init() {
		open();
	}

	/** 保存服务器要求的更新，替换之前的记录 */
	public void setInfo(String forceType, String url, String version, String intro) {
		// Deleting first leaves a single row, so readers can take the first cursor row without
		// choosing among older records.
		db.delete(TABLE, null, null);
		ContentValues values = new ContentValues();
		values.put("IS_FORCE", forceType);
		values.put("DOWNLOAD_URL", url);
		values.put("VERSION_CODE", version);
		values.put("UPDATE_DESC", intro);
		db.insert(TABLE, null, values);
	}

	/** 已是最新版本：删除记录，首页下次正常启动 */
	public void clear() {
		// This calls getWritableDatabase itself, so clear works even when open was never called.
		getWritableDatabase().delete(TABLE, null, null);
		close();
	}

	/** 提示用户这是强制更新，并结束记录 */
	public void show() {
		Toast.makeText(context, R.string.force_update_notice, Toast.LENGTH_LONG).show();
		close();
	}

	/** 记录中的一列，游标已在第一行（没有记录时getCount()为0） */
	public Cursor query(String column) {
		// The cursor stays open and the caller must close it; the requested column is at index 0,
		// the only one selected.
		Cursor cursor = db.query(TABLE, new String[] {column}, null, null, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	/** 记录的版本号和更新说明，游标已在第一行 */
	public Cursor queryVersion() {
		// Columns come back in the order listed: index 0 is VERSION_CODE and index 1 is
		// UPDATE_DESC.
		Cursor cursor = db.query(TABLE, new String[] {"VERSION_CODE", "UPDATE_DESC"}, null, null, null, null, null);
		cursor.moveToFirst();
		return cursor;
	}
}
