/*
 * Drives MainActivity's currency conversion under Robolectric, against ConverterStub's local rate
 * server. convert sets units, direction and input and returns the result view. rate and store read
 * and plant rows in the provider's table, so a test can set any rate and timestamp. The tests
 * cover storing a fetched rate, the reversed direction, falling back to a stored rate, and the
 * offline toasts.
 */
package com.syriren.convertmetrics;

import static com.syriren.convertmetrics.MainActivityTest.rows;
import static com.syriren.convertmetrics.MainActivityTest.startApp;
import static com.syriren.convertmetrics.MainActivityTest.waitFor;
import static com.syriren.convertmetrics.StartMainActivity.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syriren.convertmetrics.provider.DBUtil;
import com.syriren.convertmetrics.stub.ConverterStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {

	private MainActivity activity;

	private void offline() {
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	/** Picks currency, the two units and the direction, types the value and waits for the result. */
	private TextView convert(int from, int to, boolean reversed, String value) throws Exception {
		activity.getSupportActionBar().setSelectedNavigationItem(3);
		// Idling lets the new category's spinners refill before positions are set on them.
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) activity.findViewById(R.id.fromUnit)).setSelection(from);
		((Spinner) activity.findViewById(R.id.toUnit)).setSelection(to);
		if (reversed) {
			// Swapping before typing makes the value be read in the to-unit, with the result shown
			// in leftTextView.
			activity.findViewById(R.id.imageViewConvert).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Each drain waits for rate work that the preceding change started: first the unit change,
		// then the typing.
		drain();
		((EditText) activity.findViewById(R.id.editText1)).setText(value);
		drain();
		return (TextView) activity.findViewById(reversed ? R.id.leftTextView : R.id.rightTextView);
	}

	private Cursor rate(String from, String to) {
		return activity.getContentResolver().query(DBUtil.CONTENT_URI, new String[]{DBUtil.CURRENCY_VALUE, DBUtil.TIMESTAMP},
				"from_country=? AND to_country=?", new String[]{from, to}, null);
	}

	private void store(String from, String to, double value, long timestamp) {
		ContentValues values = new ContentValues();
		values.put(DBUtil.CURRENCY_FROM, from);
		values.put(DBUtil.CURRENCY_TO, to);
		values.put(DBUtil.CURRENCY_VALUE, value);
		values.put(DBUtil.TIMESTAMP, timestamp);
		activity.getContentResolver().insert(DBUtil.CONTENT_URI, values);
	}

	@Test
	public void fetchesRateAndStoresItWithTimestamp() throws Exception {
		activity = startApp().get();
		long before = System.currentTimeMillis();
		// The stub prices EUR→USD at 1.0 / 0.92, which is 1.0870 to four places, so 10 gives
		// 10.87. Taking before ahead of the fetch bounds the stored timestamp from below.
		assertEquals("10.87", convert(1, 0, false, "10").getText().toString());
		waitFor(() -> rate("EUR", "USD").getCount() > 0);
		Cursor stored = rate("EUR", "USD");
		stored.moveToFirst();
		assertEquals(1.087, stored.getDouble(0), 0.0001);
		assertTrue(stored.getLong(1) >= before);
		assertEquals(View.GONE, activity.findViewById(R.id.rightProgressBar).getVisibility());
	}

	@Test
	public void reversedDividesByTheRate() throws Exception {
		activity = startApp().get();
		// Positions 0 and 2 are USD and GBP, as the other tests pair them. Reversed, 8 GBP at the
		// stub's 0.8 gives 8 / 0.8 = 10.0.
		assertEquals("10.0", convert(0, 2, true, "8").getText().toString());
	}

	@Test
	public void storedRateIsUsedWhenFreshOfflineOrFetchFails() throws Exception {
		activity = startApp().get();
		// A fresh timestamp lets the stored 2.0 win over the stub's rate, so 10 becomes 20.0.
		store("EUR", "GBP", 2.0, System.currentTimeMillis());
		assertEquals("20.0", convert(1, 2, false, "10").getText().toString());
		// Timestamp 0 makes this rate stale, and proxy port 1 makes the refetch fail, so the
		// stored 4.0 gives 40.0.
		store("EUR", "JPY", 4.0, 0);
		System.setProperty("http.proxyPort", "1");
		assertEquals("40.0", convert(1, 3, false, "10").getText().toString());
		// The server is already running, so start() only points the proxy properties back at it.
		ConverterStub.start();
		store("GBP", "EUR", 3.0, 0);
		offline();
		assertEquals("30.0", convert(2, 1, false, "10").getText().toString());
	}

	@Test
	public void offlineWithoutStoredRateToasts() throws Exception {
		activity = startApp().get();
		offline();
		// No EUR→GBP rate was planted in this test, so offline the result stays 0.0 and the
		// network toast shows.
		assertEquals("0.0", convert(1, 2, false, "10").getText().toString());
		assertEquals(activity.getString(R.string.internet_error_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadStoresEveryCodeButTheBase() throws Exception {
		activity = startApp().get();
		String[] codes = activity.getResources().getStringArray(R.array.currency_code);
		for (int i = 1; i < codes.length; i++) {
			Cursor stored = rate(codes[0], codes[i]);
			assertTrue(codes[i], stored.moveToFirst());
		}
		Cursor stored = rate("USD", "JPY");
		stored.moveToFirst();
		// The stub answers USD→JPY as 150 × 1 / 1, and the stored value must match it exactly.
		assertEquals(150.0, stored.getDouble(0), 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void downloadOfflineToasts() throws Exception {
		ConverterStub.start();
		// The network is cleared on the application before the activity is built, because the
		// download runs as the activity starts.
		shadowOf(RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		drain();
		assertEquals(activity.getString(R.string.internet_error_message), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(activity));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
