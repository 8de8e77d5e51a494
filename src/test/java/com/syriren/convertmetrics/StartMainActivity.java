/*
 * Runs MainActivity once as a manual start rather than a check. It applies the optional
 * system-property inputs in the order a user would, waiting out background work after each step
 * with drain. It then prints the screen's fields and renders the window to a PNG. The other test
 * classes also use drain to wait for the app's AsyncTasks.
 */
package com.syriren.convertmetrics;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.syriren.convertmetrics.stub.ConverterStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app's start on this machine: MainActivity under Robolectric, its host here. Optional inputs
 * -Dcategory, -Dfrom, -Dto (positions), -Dvalue and -Dreversed=true are applied as a user would;
 * it prints what the screen shows and draws the window into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainActivity {

	/** Lets the app's AsyncTasks finish, then runs what they posted to the main looper. */
	static void drain() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after
		// every task queued before it. The 10-second timeout is ignored, and the looper is idled
		// regardless.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception {
		ConverterStub.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		drain();
		// Integer.getInteger gives null for an absent property, so each input is checked first
		// rather than unboxing null.
		if (System.getProperty("category") != null) {
			activity.getSupportActionBar().setSelectedNavigationItem(Integer.getInteger("category"));
			shadowOf(Looper.getMainLooper()).idle();
		}
		Spinner from = (Spinner) activity.findViewById(R.id.fromUnit);
		Spinner to = (Spinner) activity.findViewById(R.id.toUnit);
		if (System.getProperty("from") != null) {
			from.setSelection(Integer.getInteger("from"));
		}
		if (System.getProperty("to") != null) {
			to.setSelection(Integer.getInteger("to"));
		}
		shadowOf(Looper.getMainLooper()).idle();
		drain();
		// Boolean.getBoolean is true only for the value "true", ignoring case. The swap comes
		// before typing so the value is read in the to-unit.
		if (Boolean.getBoolean("reversed")) {
			activity.findViewById(R.id.imageViewConvert).performClick();
		}
		TextView left = (TextView) activity.findViewById(R.id.leftTextView);
		TextView right = (TextView) activity.findViewById(R.id.rightTextView);
		if (System.getProperty("value") != null) {
			((TextView) activity.findViewById(R.id.editText1)).setText(System.getProperty("value"));
		}
		drain();

		String[] categories = activity.getResources().getStringArray(R.array.conversion_metrics);
		System.out.println("category: " + categories[activity.getSupportActionBar().getSelectedNavigationIndex()]);
		System.out.println("from:     " + from.getSelectedItem());
		System.out.println("to:       " + to.getSelectedItem());
		System.out.println("input:    " + ((TextView) activity.findViewById(R.id.editText1)).getText());
		System.out.println("left:     " + left.getText());
		System.out.println("right:    " + right.getText());

		View root = activity.getWindow().getDecorView();
		// The decor view has its laid-out size after setup, and NATIVE graphics mode makes draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality 100 is ignored. The target folder must exist, or
		// FileOutputStream throws.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen:   " + png.getAbsolutePath());
	}
}
