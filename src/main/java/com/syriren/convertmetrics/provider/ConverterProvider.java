/*
 * Exposes one SQLite table through a ContentProvider. Every call, whatever its URI, reads or
 * writes DBUtil.CURRENCY_TABLE through the helper made in onCreate.
 */
package com.syriren.convertmetrics.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the currency table of ConverterDatabaseHelper under DBUtil.CONTENT_URI.
 */
public class ConverterProvider extends ContentProvider {

	private ConverterDatabaseHelper helper;

	@Override
	public boolean onCreate() {
		helper = new ConverterDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// The uri is never examined. Query, update and delete pass the selection straight to
		// SQLite, so a null selection matches every row.
		return helper.getReadableDatabase().query(DBUtil.CURRENCY_TABLE, projection, selection,
				selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(DBUtil.CURRENCY_TABLE, null, values);
		// SQLiteDatabase.insert returns -1 when the row cannot be inserted, so the returned URI
		// then ends in -1 and no exception is thrown.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(DBUtil.CURRENCY_TABLE, values, selection,
				selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(DBUtil.CURRENCY_TABLE, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
