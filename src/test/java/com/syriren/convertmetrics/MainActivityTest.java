/*
 * Exercises MainActivity's unit screens under Robolectric and provides helpers that CurrencyTest
 * imports. startApp brings the app up with ConverterStub serving and waits for the start-up
 * download. waitFor polls for work done on the app's threads, and rows counts stored rates. Each
 * test starts from setUp's fresh start; pick and type idle the main looper after each change, so
 * listeners have run before the asserts.
 */
package com.syriren.convertmetrics;

import static com.syriren.convertmetrics.StartMainActivity.drain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syriren.convertmetrics.provider.DBUtil;
import com.syriren.convertmetrics.stub.ConverterStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/** Waits until the condition holds, as the app's own threads store rates, then runs the main looper. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms for at most 500 rounds, about 10 seconds. A timeout is not reported
		// here; the caller's assertions catch it.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app as a user does, and lets the download that a fresh start runs finish. */
	static ActivityController<MainActivity> startApp() throws Exception {
		// The stub must run first, because the proxy properties it sets route the download that
		// starts with the activity.
		ConverterStub.start();
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		drain();
		// Nine rows is the count these tests expect a finished start-up download to leave.
		waitFor(() -> rows(controller.get()) == 9);
		return controller;
	}

	static int rows(MainActivity activity) {
		return DBUtil.getCurrencyData(activity).getCount();
	}

	@Before
	public void setUp() throws Exception {
		controller = startApp();
		activity = controller.get();
	}

	private void pick(int category, int from, int to) {
		activity.getSupportActionBar().setSelectedNavigationItem(category);
		// Idling here puts the new category's units into the spinners before the positions are
		// set.
		shadowOf(Looper.getMainLooper()).idle();
		spinner(R.id.fromUnit).setSelection(from);
		spinner(R.id.toUnit).setSelection(to);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Spinner spinner(int id) {
		return (Spinner) activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void type(String value) {
		((EditText) activity.findViewById(R.id.editText1)).setText(value);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsCategoriesAndFirstCategoryUnits() {
		String[] categories = activity.getResources().getStringArray(R.array.conversion_metrics);
		assertEquals(18, categories.length);
		assertEquals(18, activity.getSupportActionBar().getNavigationItemCount());
		assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
		assertEquals("Centigal", spinner(R.id.fromUnit).getSelectedItem());
		assertEquals("Centimeter/second²", spinner(R.id.toUnit).getSelectedItem());
		assertEquals(19, spinner(R.id.toUnit).getCount());
	}

	@Test
	public void unitsResetOnlyWhenTheCategoryChanges() {
		pick(5, 3, 4);
		// Reselecting category 5 keeps positions 3 and 4 (Millimeter, Mile). Switching to 9 resets
		// to its first two units, Celsius and Fahrenheit.
		activity.getSupportActionBar().setSelectedNavigationItem(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Millimeter", spinner(R.id.fromUnit).getSelectedItem());
		assertEquals("Mile", spinner(R.id.toUnit).getSelectedItem());
		activity.getSupportActionBar().setSelectedNavigationItem(9);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Celsius", spinner(R.id.fromUnit).getSelectedItem());
		assertEquals("Fahrenheit", spinner(R.id.toUnit).getSelectedItem());
	}

	@Test
	public void convertsAsYouTypeAndOnUnitChange() {
		pick(5, 1, 0);
		type("500");
		// 500 in from-unit 1 shows 0.5 in unit 0. Moving only the to-unit to position 2 then
		// recomputes the same input to 50000.0 without retyping.
		assertEquals("500.0", text(R.id.leftTextView));
		assertEquals("0.5", text(R.id.rightTextView));
		spinner(R.id.toUnit).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("50000.0", text(R.id.rightTextView));

		pick(9, 0, 1);
		type("100");
		assertEquals("212.0", text(R.id.rightTextView));
		pick(9, 2, 0);
		// pick keeps the typed 100, now read as Kelvin: 100 − 273.15 = −173.15 Celsius.
		assertEquals("-173.15", text(R.id.rightTextView));

		pick(4, 0, 3);
		type("20");
		assertEquals(11.7607, Double.parseDouble(text(R.id.rightTextView)), 0.0001);
		pick(4, 3, 2);
		type("5");
		assertEquals("20.0", text(R.id.rightTextView));
	}

	@Test
	public void swapReadsInputInTheToUnit() {
		pick(5, 1, 0);
		type("2");
		ImageView arrow = (ImageView) activity.findViewById(R.id.imageViewConvert);
		// After the swap, the input 2 is read in to-unit 0 and the result 2000.0 moves to
		// leftTextView, while rightTextView echoes the input. The icon marks the direction.
		arrow.performClick();
		assertEquals(R.drawable.ic_navigation_previous_item, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		assertEquals("2000.0", text(R.id.leftTextView));
		assertEquals("2.0", text(R.id.rightTextView));
		arrow.performClick();
		assertEquals(R.drawable.navigation_next_item, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		// A second click restores the original direction, icon and result 0.002.
		assertEquals("0.002", text(R.id.rightTextView));
	}

	@Test
	public void calculateRecomputes() {
		pick(6, 1, 2);
		type("3");
		((TextView) activity.findViewById(R.id.rightTextView)).setText("");
		activity.findViewById(R.id.imageView2).performClick();
		assertEquals("3000.0", text(R.id.rightTextView));
	}

	@Test
	public void clearAndUnparsableInput() {
		pick(5, 1, 0);
		type("500");
		type("-");
		// "-" is not numeric, so the last result 0.5 stays. An empty input then clears both text
		// views.
		assertEquals("0.5", text(R.id.rightTextView));
		type("");
		assertEquals("", text(R.id.leftTextView));
		assertEquals("", text(R.id.rightTextView));
		type("500");
		// clearText empties the input, and with it the result.
		activity.clearText(activity.findViewById(R.id.editText1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(R.id.editText1));
		assertEquals("", text(R.id.rightTextView));
	}

	@Test
	public void recreateKeepsCategoryAndUnits() {
		pick(9, 2, 0);
		// recreate destroys and rebuilds the activity; category 9 and the Kelvin→Celsius units
		// must survive it.
		controller.recreate();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(9, activity.getSupportActionBar().getSelectedNavigationIndex());
		assertEquals("Kelvin", spinner(R.id.fromUnit).getSelectedItem());
		assertEquals("Celsius", spinner(R.id.toUnit).getSelectedItem());
	}
}
