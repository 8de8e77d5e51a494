package com.syriren.convertmetrics.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ConverterDatabaseHelper extends SQLiteOpenHelper{
	
	private static final String TAG = ConverterDatabaseHelper.class.getSimpleName();

	public ConverterDatabaseHelper(Context context) {
		// Name and version come from DBUtil. Raising DATABASE_VERSION makes SQLiteOpenHelper call
		// onUpgrade on existing installs.
		super(context, DBUtil.DATABASE, null, DBUtil.DATABASE_VERSION);
	}

	/**
	 * Creates database the first time we try to open it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {	    
		createConverterDatabaseTables(db);
	}

	/**
	 * Creates the root tables in the database.
	 * 
	 * @param db Open handle of database upon which to create the tables.
	 */
	private void createConverterDatabaseTables(SQLiteDatabase db) {
		StringBuilder query = new StringBuilder();
		query.append("CREATE TABLE ");
		query.append(DBUtil.CURRENCY_TABLE);
		query.append(" (");
		query.append(DBUtil.CURRENCY_FROM);
		query.append(" TEXT NOT NULL,");
		query.append(DBUtil.CURRENCY_TO);
		query.append(" TEXT NOT NULL,");
		query.append(DBUtil.CURRENCY_VALUE);
		query.append(" TEXT,");
		query.append(DBUtil.TIMESTAMP);
		// No key or unique constraint is declared, so the same from/to pair can be stored more
		// than once.
		query.append(" INTEGER");
		query.append(");");
		Log.d(TAG,"QUERY = "+query);
		db.execSQL(query.toString());
	}

	/**
	 * Upgrades database from one version to another.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a database below version 1 gets the table built here. Upgrades starting at version
		// 1 or later change nothing.
		if (oldVersion < 1) {
			Log.w(TAG,"Upgrading database from version " + oldVersion + " to " + newVersion);
			createConverterDatabaseTables(db);
		}
	}
}
