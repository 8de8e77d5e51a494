package com.syriren.convertmetrics.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Provides information about the schema for the converter application.
 */
public class DBUtil{
	/** Name of the base content provider authority. */
	public static final String AUTHORITY = "com.jay.convertmetrics.provider.converterprovider";

	/** URI of the currency table in the content provider. */
	public static final Uri    CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBUtil.PATH);

	//currency Table
	/** Path for performing operations on the currency table. */
	public static final String PATH = "currency";
	/** Name of the currency table. */
	protected static final String CURRENCY_TABLE = "currency";

	/** "from country" field in the currency table. */
	public static final String CURRENCY_FROM = "from_country";
	/** "to country" field in the currency table. */
	public static final String CURRENCY_TO = "to_country";
	/**"value" field in the currency table*/
	public static final String CURRENCY_VALUE = "value";
	public static String TIMESTAMP = "time_stamp";
	
	//database
	protected static final int DATABASE_VERSION = 1;
	/**
	 * Renaming this file leaves the old database behind and starts empty.
	 */
	protected static final String DATABASE = "converter.db";
	/**
	 * Attempts to obtain a cursor to the Converter database.
	 * 
	 * @param context - Context which to use to query the provider.
	 * @return Cursor to the database, or null upon some error.
	 */
	public static Cursor getCurrencyData(Context context) 
	{
		// The projection order is from, value, to, so column indexes 0, 1, 2 follow that order
		// rather than the table's. Null selection and sort return every row in provider order. The
		// resolver gives null when the provider cannot be reached.
		return context.getContentResolver().query(CONTENT_URI, new String[]{
				CURRENCY_FROM,
				CURRENCY_VALUE,
				CURRENCY_TO
		},null, null, null);
	}
}
