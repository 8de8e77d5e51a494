/*
 * Converts a typed number between units of the metric chosen in the action bar list. Choosing a
 * metric runs loadUnits, which fills both unit spinners from that metric's array and attaches
 * listeners that all lead to recalculate. Currency conversions run in GetCurrencyTask, and every
 * other metric is computed on the UI thread from Util.getValue. The fields selectedMetric,
 * fromUnit and toUnit are shared by these listeners and survive recreation through the saved-state
 * bundle. On a fresh start, downloadTask fetches currency data behind a progress dialog.
 */
package com.syriren.convertmetrics;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.actionbarsherlock.app.SherlockActivity;
import com.syriren.convertmetrics.untils.Constants;
import com.syriren.convertmetrics.util.Util;

public class MainActivity extends SherlockActivity {

	/**
	 * Position of the chosen metric; with fromUnit and toUnit it is written in onSaveInstanceState
	 * and read back in onCreate.
	 */
	private int selectedMetric;
	private int toUnit;
	private int fromUnit;
	private EditText inputText = null;
	/**
	 * Default target position, so a fresh metric converts from item 0 to item 1 rather than to
	 * itself.
	 */
	private int SECOND_ITEM = 1;
	private TextView leftView;
	private TextView rightView;
	private Spinner fromUnitSpinner;
	private Spinner toUnitSpinner;
	/**
	 * True when the input is shown on the left and the result on the right; the converter image
	 * toggles it.
	 */
	private boolean leftToRight = true;
	private ImageView converter;
	private Context context;
	private ProgressDialog dialog;
	private static final int DOWNLOAD_PROGRESS = 0;
	/**
	 * Kept so loadUnits can detach the previous watcher; otherwise each metric switch would add
	 * another watcher and every keystroke would recalculate once per watcher.
	 */
	private TextWatcher dataWatcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a recreated activity restores positions; on a fresh start all three stay 0.
		if (savedInstanceState != null) {
			selectedMetric = savedInstanceState.getInt("METRIC_ID", 0);
			fromUnit = savedInstanceState.getInt("FROM_ID", 0);
			toUnit = savedInstanceState.getInt("TO_ID", 0);
		}
		context = this;
		setContentView(R.layout.activity_main);
		SpinnerAdapter mSpinnerAdapter = ArrayAdapter.createFromResource(this,
				R.array.conversion_metrics, 
				R.layout.menu_popup);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		inputText = (EditText) findViewById(R.id.editText1);
		OnNavigationListener mOnNavigationListener = new OnNavigationListener() {

			@Override
			public boolean onNavigationItemSelected(int itemPosition, long itemId) {
				// Units reset only when the metric really changes. After a restore the position
				// equals selectedMetric, so the saved units survive; for example, restored metric
				// 2 at position 2 keeps its fromUnit and toUnit.
				if (selectedMetric != itemPosition) {
					fromUnit = 0;
					toUnit = 0;
				}
				loadUnits(itemPosition);
				selectedMetric = itemPosition;
				return false;
			}
		};

		actionBar.setListNavigationCallbacks(mSpinnerAdapter, mOnNavigationListener);
		actionBar.setSelectedNavigationItem(selectedMetric);
		leftView = (TextView) findViewById(R.id.leftTextView);
		rightView = (TextView) findViewById(R.id.rightTextView);
		converter = (ImageView) findViewById(R.id.imageViewConvert);
		registerForContextMenu(leftView);
		registerForContextMenu(rightView);
		// The currency download runs only on a fresh start, not on recreation such as rotation.
		if (savedInstanceState == null) new downloadTask().execute();
	}

	/**
	 * Load data according to the selected item from action bar
	 * Display result on text change events
	 * 
	 * @param itemPosition
	 */
	private void loadUnits(final int itemPosition) {
		int arrayID = Util.getArrayID(itemPosition);
		SpinnerAdapter mAdapter = ArrayAdapter.createFromResource(this,
				arrayID, R.layout.dropdown_item);

		fromUnitSpinner = (Spinner) findViewById(R.id.fromUnit);
		toUnitSpinner = (Spinner) findViewById(R.id.toUnit);
		inputText = (EditText) findViewById(R.id.editText1);
		// Before Honeycomb the dropdown and input box get a Sherlock holo look.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			((ArrayAdapter<CharSequence>) mAdapter)
					.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
			inputText.setBackgroundResource(R.drawable.abs__ab_transparent_light_holo);
			inputText.setPadding(0,0,5,2);
		}

		fromUnitSpinner.setAdapter(mAdapter);
		// A saved fromUnit is used only if the new adapter has that many items; otherwise the
		// first item is selected.
		if (mAdapter.getCount() > fromUnit) {
			fromUnitSpinner.setSelection(fromUnit);
		} else {
			fromUnitSpinner.setSelection(0);
		}

		toUnitSpinner.setAdapter(mAdapter);
		// With both positions 0 (fresh or just reset), the target becomes item 1, so the two
		// spinners differ.
		if ((toUnit == 0 && fromUnit == 0) || mAdapter.getCount() < toUnit) {
			toUnitSpinner.setSelection(SECOND_ITEM);
		} else {
			toUnitSpinner.setSelection(toUnit);
		}

		// One Util with the activity context is shared by all the listeners created below.
		final Util util = new Util();
		util.setContext(context);
		ImageView calculate = (ImageView) findViewById(R.id.imageView2);
		calculate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				recalculate(itemPosition, util);
			}
		});

		fromUnitSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// Stored in the field so onSaveInstanceState can keep the choice.
				fromUnit = position;
				recalculate(itemPosition, util);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		toUnitSpinner
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				toUnit = position;
				recalculate(itemPosition, util);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		converter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the direction, shows it on the arrow icon and redoes the conversion so
				// both views swap roles.
				leftToRight = !leftToRight;
				if (leftToRight) {
					converter
					.setImageResource(R.drawable.navigation_next_item);
				} else {
					converter
					.setImageResource(R.drawable.ic_navigation_previous_item);
				}
				recalculate(itemPosition, util);
			}
		});

		if (dataWatcher != null) {
			inputText.removeTextChangedListener(dataWatcher);
		}
		
		dataWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Unparsable partial input such as "-" is ignored and the old result stays; empty
				// input blanks both views.
				if (inputText.getText().toString().length() > 0) {
					try {
						Double.parseDouble(inputText
								.getText().toString());
						System.out.println(itemPosition);
						System.out.println(Constants.METRIC_CURRENCY);
						recalculate(itemPosition, util);
					} catch (NumberFormatException e) {

					}
				} else {
					leftView.setText("");
					rightView.setText("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		inputText.addTextChangedListener(dataWatcher);
		
	}

	/**
	 * Clearing the text fires the watcher's empty branch, which blanks both result views.
	 */
	public void clearText(View view) {
		if (inputText.getText().toString().length() > 0) {
			inputText.setText("");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Converts the current input again: currency (position 3) through GetCurrencyTask off the UI
	 * thread, the other metrics at once through displayResults.
	 */
	private void recalculate(final int itemPosition, final Util util) {
		// The selected spinner positions go to the task as params 0 (from) and 1 (to).
		if(itemPosition == Constants.METRIC_CURRENCY){
			new GetCurrencyTask()
			.execute(fromUnitSpinner.getSelectedItemPosition(), 
					toUnitSpinner.getSelectedItemPosition());
		}else{
			displayResults(itemPosition, fromUnitSpinner, toUnitSpinner, util);
		}
	}

	/**
	 * The value typed always appears on the side the arrow starts from. For example, with
	 * leftToRight false, from 0 and to 1, getValue gets (1, 0, value) and the result goes on the
	 * left.
	 */
	private void displayResults(final int itemPosition, Spinner fromUnitSpinner,
			Spinner toUnitSpinner, final Util util) {
		if (inputText.getText().toString().length() > 0) {
			double value;
			try {
				value = Double.parseDouble(inputText.getText().toString());
			} catch (NumberFormatException e) {
				// Incomplete input such as "." or "-"
				return;
			}
			if (fromUnitSpinner != null && toUnitSpinner != null) {
				if (leftToRight) {
					double result = util.getValue(itemPosition,
							fromUnitSpinner.getSelectedItemPosition(),
							toUnitSpinner.getSelectedItemPosition(), value);
					leftView.setText(Double.toString(value));
					rightView.setText(Double.toString(result));
				} else {
					double result = util.getValue(itemPosition,
							toUnitSpinner.getSelectedItemPosition(),
							fromUnitSpinner.getSelectedItemPosition(), value);
					leftView.setText(Double.toString(result));
					rightView.setText(Double.toString(value));
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Positions are saved only after loadUnits has found the spinners; otherwise the bundle
		// keeps no keys and onCreate reads its defaults of 0.
		if (fromUnitSpinner != null && toUnitSpinner != null) {
			outState.putInt("METRIC_ID", selectedMetric);
			outState.putInt("FROM_ID", fromUnit);
			outState.putInt("TO_ID", toUnit);
		}
	}

	/**
	 * The dialog is kept in a field so downloadTask.onProgressUpdate can move its bar; it cannot
	 * be cancelled, so the user waits until onPostExecute dismisses it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DOWNLOAD_PROGRESS:
			dialog = new ProgressDialog(context);
			dialog.setMessage("Downloading Latest Currencies Data");
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setCancelable(false);
			dialog.show();
			return dialog;
		default:
			return null;
		}
	}

	/**
	 * Runs a currency conversion off the UI thread. It blanks the result side and picks the
	 * progress bar there, fetches the rate from Util.getCurrencyConstant with the unit order
	 * swapped when going right to left, then multiplies it by the input and formats the product.
	 */
	class GetCurrencyTask extends AsyncTask<Integer, Void, Double> {

		private ProgressBar progress = null;
		/**
		 * Parsed on the background thread and read in onPostExecute to show the input beside the
		 * result.
		 */
		private double value;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (leftToRight) {
				progress = (ProgressBar) findViewById(R.id.rightProgressBar);
				rightView.setText("");
			} else {
				leftView.setText("");
				progress = (ProgressBar) findViewById(R.id.leftProgressBar);
			}
		}

		@Override
		protected Double doInBackground(Integer... params) {
			final Util util = new Util();
			util.setContext(context);
			// The rate stays 0 when the input is empty or unparsable, so the formatted product is
			// of 0.
			double result = 0;
			if (inputText.getText().toString().length() > 0) {
				try {
					value = Double.parseDouble(inputText.getText().toString());
					if (fromUnitSpinner != null && toUnitSpinner != null) {
						if (leftToRight) {
							result = util.getCurrencyConstant(params[0], params[1],
									progress, MainActivity.this);
						} else {
							result = util.getCurrencyConstant(params[1], params[0],
									progress, MainActivity.this);
						}
					}
				} catch (NumberFormatException e) {
					// Incomplete input such as "." or "-"
				}
			}
			return util.formatResult(value * result);
		}

		@Override
		protected void onPostExecute(Double result) {
			super.onPostExecute(result);
			// Results are written only if the input is still non-empty; the progress bar is hidden
			// either way.
			if (inputText.getText().toString().length() > 0) {
				if (leftToRight) {
					leftView.setText(Double.toString(value));
					rightView.setText(Double.toString(result));
				} else {
					leftView.setText(Double.toString(result));
					rightView.setText(Double.toString(value));
				}
			}
			progress.setVisibility(View.GONE);
		}

	}

	/**
	 * Downloads currency data for consecutive code pairs while updating the progress dialog.
	 */
	class downloadTask extends AsyncTask<Void, Integer, Void>{

		private boolean isInternetOn;
		private Util util;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			util = new Util();
			showDialog(DOWNLOAD_PROGRESS);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			dialog.setProgress(values[0]);
		}
		@Override
		protected Void doInBackground(Void... params) {
			isInternetOn = util.isInternetOn(context);
			if(isInternetOn){
				String[] currencyCodes = getResources().getStringArray(R.array.currency_code);

				// Each step passes indexes i and i + 1. With 5 codes, i runs 0 to 3 and progress
				// reads 0, 20, 40 and 60 percent. A failing pair is printed and the loop goes on.
				for(int i=0;i<currencyCodes.length-1 ;i++){
					try{
						util.downloadData(currencyCodes,i, (i+1),  context);
					}catch(Exception e){
						e.printStackTrace();
					}
					publishProgress((i*100)/currencyCodes.length);
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// With no connection nothing was downloaded, so a toast explains why; the dialog is
			// dismissed in both cases.
			if(!isInternetOn){
				Toast.makeText(
						context,
						R.string.internet_error_message, 
						Toast.LENGTH_SHORT).show();
			}
			dismissDialog(DOWNLOAD_PROGRESS);
		}

	}
}
