/*
 * Wraps a String array in an ArrayAdapter, passing every constructor argument unchanged to the
 * superclass.
 */
package com.syriren.convertmetrics.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class UnitsAdapter extends ArrayAdapter<String> {

	
	public UnitsAdapter(Context context, int textViewResourceId,
			String[] objects) {
		super(context, textViewResourceId, objects);
	}

}
