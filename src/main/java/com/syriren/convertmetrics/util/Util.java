/*
 * Converts numeric values between units across many measurement categories and supplies currency
 * exchange rates for an Android app. getValue picks a per-category helper by category index. For
 * most categories the helper divides the target unit's factor by the source unit's factor, each
 * factor being how many of that unit make one of the category's index-0 unit. Temperature uses
 * offset formulas, fuel consumption uses reciprocal formulas, and every result passes through
 * formatResult. Currency rates come from convert, are cached in a content provider with a
 * timestamp, and are refreshed by getCurrencyConstant once older than two minutes; setContext must
 * precede the currency and cursor methods.
 */
package com.syriren.convertmetrics.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syriren.convertmetrics.R;
import com.syriren.convertmetrics.provider.DBUtil;
import com.syriren.convertmetrics.untils.Constants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

	/**
	 * Set only through setContext and read through getContext; it stays null until then, so the
	 * currency lookup between different indices and loadCurrencyCursor fail on a null context if
	 * called first.
	 */
	private Context context;
	/**
	 * Static, so the cursor loaded by loadCurrencyCursor is shared by every Util instance and
	 * overwritten on each reload.
	 */
	public static Cursor currencyCursor;
	public static boolean hasData;
	/**
	 * Loaded lazily from the currency_code string array by the first getCurrencyConstant call with
	 * i different from j; its positions are the currency indices i and j used by the lookups.
	 */
	private String[] currencyCodes;
	/**
	 * Written by getCurrencyConstant and read later by the worker thread that method starts; the
	 * other methods declare locals named value that shadow this field.
	 */
	private double value;
	private final double cont_100 = 100.00;
	/**
	 * Fahrenheit is Celsius times this factor plus the offset below, e.g. 100 becomes 100 × 1.8 +
	 * 32 = 212.
	 */
	private final double temperatureFahrenheitFactor = 1.8;
	private final double temperatureFahrenheitOffset = 32;
	/**
	 * Added to Celsius to get Kelvin and subtracted to go back, e.g. 0 becomes 273.15.
	 */
	private final double temperatureKelvinConst = 273.15;
	private final double const_2 = 2.0;
	/**
	 * Searched for in each comma-separated segment by extractConvertedValue to find the segment
	 * that reports the status.
	 */
	private final String error = "error:";
	/**
	 * A pair of double-quote characters: the token that marks the status segment as carrying no
	 * error message.
	 */
	private final String noErrorFound = "\"\"";
	/**
	 * Optional minus sign, digits, then an optional dot followed by digits; there is no exponent,
	 * leading dot or grouping comma, so "-12.5" matches but "1e3" and ".5" do not.
	 */
	private final String regExp = "-?\\d+(\\.\\d+)?";
	
	static {
		// Runs once when the class is loaded, so hasData is already true before any instance
		// exists.
		hasData = true;
	}
	
	/**
	 * Maps a category index to the resource id of its unit-name string array; an index with no
	 * case falls through and returns 0, which is not a valid resource id.
	 */
	public static int getArrayID(int position){
		int arrayids = 0;
		switch(position){
				case Constants.METRIC_ACCELARATION: arrayids = R.array.accelaration_metrics; break;
				case Constants.METRIC_ANGLE:  arrayids = R.array.angle_metrics; break;
				case Constants.METRIC_AREA:  arrayids = R.array.area_metrics; break;
				case Constants.METRIC_CURRENCY:  arrayids = R.array.currency_metrics; break;
				case Constants.METRIC_FUEL_CONSUMPTION:  arrayids = R.array.fuel_consumption_metrics; break;
				case Constants.METRIC_LENGTH:  arrayids = R.array.length_metrics; break;
				case Constants.METRIC_MASS:  arrayids = R.array.mass_metrics; break;
				case Constants.METRIC_SPEED:  arrayids = R.array.speed_metrics; break;
				case Constants.METRIC_STORAGE:  arrayids = R.array.storage_metrics; break;
				case Constants.METRIC_TEMPERATURE:  arrayids = R.array.temperature_metrics; break;
				case Constants.METRIC_TIME:  arrayids = R.array.time_metrics; break;
				case Constants.METRIC_VOLUME:  arrayids = R.array.volume_metrics; break;
				case Constants.METRIC_ENERGY:  arrayids = R.array.energy_metrics; break;
				case Constants.METRIC_FORCE:  arrayids = R.array.force_metrics; break;
				case Constants.METRIC_FREQUENCY:  arrayids = R.array.frequency_metrics; break;
				case Constants.METRIC_POWER:  arrayids = R.array.power_metrics; break;
				case Constants.METRIC_PRESSURE:  arrayids = R.array.pressure_metrics; break;
				case Constants.METRIC_TORQUE:  arrayids = R.array.troque_metrics; break;
		} 
		return arrayids;
	}
	
	 /**
	  * Reports true whenever the connectivity service has an active network entry, without
	  * checking its connected state; getCurrencyConstant uses it to decide whether to try a
	  * network refresh.
	  */
	 public boolean isInternetOn(Context context) {
		  
		 ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         NetworkInfo info = cm.getActiveNetworkInfo();
         if (info != null) {
             return true;
         }

         return false;

	    }
	
	// Metric indices follow the order used in getArrayID
	public double getValue(int index, int i, int j, double viewValue) {
		// Starts at 1, so METRIC_CURRENCY, which has no case here, and any unknown category index
		// both return 1 whatever viewValue is; currency rates come from getCurrencyConstant
		// instead.
		double value = 1;
		// Most categories multiply viewValue by factor(j) / factor(i), with i the source unit and
		// j the target; e.g. length from index 4 to index 1 gives 1 × 1000 / 0.62137119224 ≈
		// 1609.344.
		switch(index){
		case Constants.METRIC_ACCELARATION:
			value = viewValue *  getAccelarationConstant(i, j);  break;
		case Constants.METRIC_ANGLE: 
			value = viewValue *  getAngleConstant(i, j);  break;
		case Constants.METRIC_AREA: 
			value = viewValue *  getAreaConstant(i, j);   break;	
		case Constants.METRIC_FUEL_CONSUMPTION:
			// The fuel helper folds viewValue into its constant for the reciprocal pairs, so this
			// product comes out as k / viewValue instead of a scaled value.
			value = viewValue *  getFuelConstant(i, j, viewValue);  break;
		case Constants.METRIC_LENGTH:
			value = viewValue *  getLengthConstant(i, j);  break;
		case Constants.METRIC_MASS:
			value = viewValue *  getMassConstant(i, j); break;
		case Constants.METRIC_SPEED:
			value = viewValue *  getSpeedConstant(i, j);  break;
		case Constants.METRIC_STORAGE:
			value = viewValue *  getStorageConstant(i, j);  break;
		case Constants.METRIC_TEMPERATURE:
			// Temperature conversions need offsets, so the helper returns the converted value
			// itself and it is not multiplied by viewValue here.
			value = getTemperatureValue(i,j, viewValue);	break;
		case Constants.METRIC_TIME: 
			value = viewValue *  getTimeConstant(i, j);  break;
		case Constants.METRIC_VOLUME: 
			value = viewValue *  getVolumeConstant(i, j);  break;
		case Constants.METRIC_ENERGY:
			value = viewValue *  getEnergyConstant(i, j);  break;
		case Constants.METRIC_FORCE:
			value = viewValue *  getForceConstant(i, j);  break;
		case Constants.METRIC_FREQUENCY:
			value = viewValue *  getFrequencyConstant(i, j);  break;
		case Constants.METRIC_POWER:
			value = viewValue *  getPowerConstant(i, j);  break;
		case Constants.METRIC_PRESSURE:
			value = viewValue *  getPressureConstant(i, j);  break;
		case Constants.METRIC_TORQUE:
			value = viewValue *  getTorqueConstant(i, j);  break;
		}
		// Every category's result, including the temperature and reciprocal fuel values, is
		// rounded to at most four decimal places before returning.
		return formatResult(value);
	}
	
	/**
	 * Returns factor(j) / factor(i); e.g. i = 6, j = 0 gives 1 / 0.01 = 100, so one of unit 6 is
	 * 100 of unit 0. An i with no case, negative ones included, leaves factor(j) undivided.
	 */
	private double getAccelarationConstant(int i, int j) {
		double value = getAccelarationConstant(j);
		switch (i){
		case 0:   value /= 1; break;
		case 1:   value /= centigalToCentimeterPerSecond(); break;
		case 2:   value /= centigalToDecigal();  break;
		case 3:   value /= centigalToDecimeterperSecond();  break;
		case 4:   value /= centigalToDekameterperSquareSecond(); break;
		case 5:   value /= centigalToFootperSquareSecond(); break;
		case 6:   value /= centigalToGal();  break;
		case 7:   value /= centigalToGrav();  break;
		case 8:   value /= centigalToGrav();  break;
		case 9:   value /= centigalToHectometerperSquareSecond();  break;
		case 10:  value /= centigalToInchperSquareSecond();  break;
		case 11:  value /= centigalToKilometerperHourSecond();  break;
		case 12:  value /= centigalToKilometerperSecond();  break;
		case 13:  value /= centigalToMetersperSecond(); break;
		case 14:  value /= centigalToMileperHourSecond(); break;
		case 15:  value /= centigalToMileperHourMinute();  break;
		case 16:  value /= centigalToMileperSquareSecond();  break;
		case 17:  value /= centigalToMilligal(); break;
		case 18:  value /= centigalToMillimetersperSecond(); break;
		
		}
		
		return value;
	}
	/**
	 * Factor per unit index relative to index 0; an index outside 0..18 keeps the initial 0, so
	 * using it as the target makes getValue return 0.
	 */
	private double getAccelarationConstant(int i) {
		double value = 0;
		switch (i){
		
		case 0:   value = 1; break;
		case 1:   value = centigalToCentimeterPerSecond(); break;
		case 2:   value = centigalToDecigal();  break;
		case 3:   value = centigalToDecimeterperSecond();  break;
		case 4:   value = centigalToDekameterperSquareSecond(); break;
		case 5:   value = centigalToFootperSquareSecond(); break;
		case 6:   value = centigalToGal();  break;
		case 7:   value = centigalToGrav();  break;
		case 8:   value = centigalToGn();  break;
		case 9:   value = centigalToHectometerperSquareSecond();  break;
		case 10:  value = centigalToInchperSquareSecond();  break;
		case 11:  value = centigalToKilometerperHourSecond();  break;
		case 12:  value = centigalToKilometerperSecond();  break;
		case 13:  value = centigalToMetersperSecond(); break;
		case 14:  value = centigalToMileperHourSecond(); break;
		case 15:  value = centigalToMileperHourMinute();  break;
		case 16:  value = centigalToMileperSquareSecond();  break;
		case 17:  value = centigalToMilligal(); break;
		case 18:  value = centigalToMillimetersperSecond(); break;
		
		}
		
		return value;
	}
	
	
	/**
	 * Same ratio scheme as acceleration over indices 0..13; e.g. i = 1, j = 0 gives 1 /
	 * 0.017453293 ≈ 57.2958, so one of unit 1 is about 57.2958 of unit 0.
	 */
	private double getAngleConstant(int i, int j) {
		double value = getAngleConstant(j);
		switch (i){
		case 0:   value /= 1; break;
		case 1:   value /= degreeToRadian();  break;
		case 2:   value /= degreeToGrad(); break;
		case 3:   value /= degreeToMinute(); break;
		case 4:   value /= degreeToSecond(); break;
		case 5:   value /= degreeToPoint(); break;
		case 6:   value /= degreeToSign(); break;
		case 7:   value /= degreeToMil(); break;
		case 8:   value /= degreeToTurn(); break;
		case 9:   value /= degreeToQuadrant(); break;
		case 10:  value /= degreeToSextant(); break;
		case 11:  value /= degreeToOctant(); break;
		case 12:  value /= degreeToRightAngle(); break;
		case 13:  value /= degreeToPercentOfFullCircle(); break;
		}
		
		return value;
	}
	
	/**
	 * Unlisted indices give 0, as in the acceleration table, so an out-of-range target yields a 0
	 * result.
	 */
	private double getAngleConstant(int j) {
		double value = 0;
		switch (j){
		case 0:   value = 1; break;
		case 1:   value = degreeToRadian();  break;
		case 2:   value = degreeToGrad(); break;
		case 3:   value = degreeToMinute(); break;
		case 4:   value = degreeToSecond(); break;
		case 5:   value = degreeToPoint(); break;
		case 6:   value = degreeToSign(); break;
		case 7:   value = degreeToMil(); break;
		case 8:   value = degreeToTurn(); break;
		case 9:   value = degreeToQuadrant(); break;
		case 10:  value = degreeToSextant(); break;
		case 11:  value = degreeToOctant(); break;
		case 12:  value = degreeToRightAngle(); break;
		case 13:  value = degreeToPercentOfFullCircle(); break;
		}
		return value;

	}
	
	
	
	/**
	 * Fetches the rate for one unit of currencyCodes[0] into currencyCodes[to], returns it, and
	 * stores it through the content provider on a worker thread. Returns 1 when the fetch yields
	 * null or text that isNumeric rejects, and in that case nothing is written.
	 */
	public double downloadData(final String[] currencyCodes, final int from, final int to, final Context context){
		
		String value = null;
		double returnValue = 1;
		try {
			// convert catches its own exceptions and returns null, so this catch only sees errors
			// such as a to index beyond the end of currencyCodes.
			value = convert(1, currencyCodes[0], currencyCodes[to]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(value != null && isNumeric(value)) {
			  // Reached only after isNumeric accepted the text, so the BigDecimal constructor gets
			  // a plain decimal string and does not throw.
			  final BigDecimal roundVal = new BigDecimal(value);					  
			  roundVal.round(new MathContext(2, RoundingMode.HALF_UP));
			  // The provider query and write run on a separate thread so the caller is not held
			  // up; the returned value does not wait for the write to finish.
			  Thread thread = new Thread(new Runnable() {
				  
				@Override
				public void run() {
					ContentValues values = new ContentValues();
					values.put("value", roundVal.doubleValue());
					// Checks for an existing row for this currency pair to choose between update
					// and insert, so a known pair is updated in place instead of added again.
					Cursor cursor = context.getContentResolver().query(DBUtil.CONTENT_URI, new String[]{"value"}, "from_country=? AND to_country=?", new String[]{currencyCodes[0], currencyCodes[to]}, null);
					if(cursor != null && cursor.getCount() > 0){
						context.getContentResolver().update(DBUtil.CONTENT_URI, values, "from_country=? AND to_country=?", new String[]{currencyCodes[0], currencyCodes[to]});
					} else {
						// The pair columns are added only for inserts; an update matches the pair
						// through its selection arguments instead.
						values.put("from_country", currencyCodes[0]);
						values.put("to_country", currencyCodes[to]);
						context.getContentResolver().insert(DBUtil.CONTENT_URI, values);
					}
					// The cursor is used only for its row count, so it is closed once the write
					// has been issued.
					if(cursor != null)
						cursor.close();
				}
			}); 
			  thread.start();
			  returnValue = roundVal.doubleValue();
		  }
		return returnValue;
	}
	
	/**
	 * Returns 0 when convert gives null or non-numeric text, so a failed fetch is told apart from a
	 * rate.
	 */
	public double getRate(final String[] currencyCodes, final int from, final int to, final Context context) throws Exception{
		// Nothing here is caught, so an index error on currencyCodes reaches the caller; convert
		// itself returns null instead of throwing.
		String value = convert(1, currencyCodes[from], currencyCodes[to]);
		double returnValue = 0;
		if(value != null && isNumeric(value)) {
			 // The regex check above guarantees that BigDecimal can parse the text.
			 final BigDecimal roundVal = new BigDecimal(value);					  
			  roundVal.round(new MathContext(2, RoundingMode.HALF_UP));
			  returnValue = roundVal.doubleValue();
		} 
		return returnValue;
	}
	
	/**
	 * Returns the rate from currency index i to j, preferring a stored row and refreshing it from
	 * the network when online and the row is more than two minutes old. Progress-bar and toast
	 * work goes through runOnUiThread, because the rest of the method may run on a thread that
	 * blocks on convert's network request.
	 */
	public double getCurrencyConstant(final int i, final int j, final ProgressBar progress, final Activity app){
		// The same currency needs no lookup; this returns before the context is touched, so it
		// works even before setContext.
		if(i == j)
			return 1.0;//No need to convert
		double returnValue = 0;
		if(currencyCodes == null)
			currencyCodes = getContext().getResources().getStringArray(R.array.currency_code);
		// Reads the cached rate and its write time for this ordered pair; the reverse pair is a
		// separate row with its own rate.
		Cursor cursor = getContext().getContentResolver().query(DBUtil.CONTENT_URI, new String[]{"value", DBUtil.TIMESTAMP}, "from_country=? AND to_country=?", new String[]{currencyCodes[i], currencyCodes[j]}, null);
		// Stays 0 when no row exists, which makes the age check below exceed two minutes and
		// forces a fetch whenever the device is online.
		long updateDate = 0;
		if(cursor != null && cursor.getCount() > 0){//If there is a cursor
			// A fresh cursor sits before its first row, so moveToFirst is needed before reading;
			// if several rows match, only the first is used.
			cursor.moveToFirst();
			updateDate = cursor.getLong(cursor.getColumnIndex(DBUtil.TIMESTAMP));
			returnValue = cursor.getDouble(cursor.getColumnIndex("value"));
			cursor.close();
		} else if(cursor != null)
			cursor.close();
		// 2*60*1000 is 120000 ms; e.g. a row written 90000 ms ago is used as is, while one written
		// 130000 ms ago is fetched again when online.
		if(isInternetOn(getContext()) && (System.currentTimeMillis() - updateDate) > 2*60*1000){
			 app.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					progress.setVisibility(View.VISIBLE);					
				}
			});
			 // Resets the shared field before the fetch so an exception from getRate leaves it at
			 // 0, which the check below treats as a failed fetch.
			 value = 0;
			 try {
				 value = getRate(currencyCodes, i, j, getContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failed fetch keeps the stored rate, or 0 when there is none, and writes nothing.
			if(value == 0)
				return returnValue;
			// Stores the new rate and the current time on a worker thread; the runnable reads the
			// instance field value when it runs.
			Thread thread = new Thread(new Runnable() {
				  
				@Override
				public void run() {
					ContentValues values = new ContentValues();
					values.put("value", value);
					// This timestamp is what the age check above compares against on later calls
					// for the same pair.
					values.put(DBUtil.TIMESTAMP, System.currentTimeMillis());
					Cursor cursor = context.getContentResolver().query(DBUtil.CONTENT_URI, new String[]{"value"}, "from_country=? AND to_country=?", new String[]{currencyCodes[i], currencyCodes[j]}, null);
					if(cursor != null && cursor.getCount() > 0){
						context.getContentResolver().update(DBUtil.CONTENT_URI, values, "from_country=? AND to_country=?", new String[]{currencyCodes[i], currencyCodes[j]});
						cursor.close();
					} else {
						values.put("from_country", currencyCodes[i]);
						values.put("to_country", currencyCodes[j]);
						context.getContentResolver().insert(DBUtil.CONTENT_URI, values);
						if(cursor != null)
							cursor.close();
					}
				}
			}); 
			  thread.start(); 
			  // The fresh rate is returned at once, before the worker thread finishes writing it.
			  returnValue = value;
		} else {
			// Reached when offline or when the stored row is recent; a toast is shown only if the
			// stored rate is 0 or absent, and that 0 is returned.
			if(returnValue == 0){
				app.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						Toast.makeText(getContext(), R.string.internet_error_message, Toast.LENGTH_LONG).show();
					}
				});
			}
		}
		return returnValue;
	}
	
	
	/**
	 * Length factors are relative to index 0, whose factor is 1, so no case 0 is needed; e.g. i =
	 * 4, j = 1 gives 1000 / 0.62137119224 ≈ 1609.344.
	 */
	private double getLengthConstant(int i, int j) {
		double value = getwithKmsConstant(j);
		switch (i){
		case 1:   value /= kilometersToMeters(); break;
		case 2:   value /= kilometersToCentimeter();  break;
		case 3:   value /= kilometersToMillimeters(); break;
		case 4:   value /= kilometerToMile(); break;
		case 5:   value /= kilometerToYard(); break;
		case 6:   value /= kilometerToFoot(); break;
		case 7:   value /= kilometerToInch(); break;
		case 8:   value /= kilometerToNauticalMile(); break;
		}
		return value;
	}

	/**
	 * Mass ratio over indices 0..9; e.g. i = 0, j = 8 gives 1000 × 2.2046226218 = 2204.6226218, so
	 * 2 of unit 0 becomes 4409.2452 after formatResult.
	 */
	private double getMassConstant(int i, int j) {
		double value = getMassConstant(j);
		switch (i){
		case 1:   value /= metrictonToKilogram(); break;
		case 2:   value /= metrictonToGram();  break;
		case 3:   value /= metrictonToMilligram(); break;
		case 4:   value /= metrictonToMcg(); break;
		case 5:   value /= metrictonToLongTon(); break;
		case 6:   value /= metrictonToShortTon(); break;
		case 7:   value /= metrictonToStone(); break;
		case 8:   value /= metrictonToPound(); break;
		case 9:   value /= metrictonToOunce(); break;
		}
		
		return value;
	}
	
	/**
	 * Volume ratio over indices 0..17; e.g. i = 0, j = 5 gives 256, while i = 5, j = 0 gives 1 /
	 * 256.
	 */
	private double getVolumeConstant(int i, int j) {
		double value = getVolumeConstant(j);
		switch (i){
		case 1:   value /= usgalToUsquad(); break;
		case 2:   value /= usgalToUspint();  break;
		case 3:   value /= usgalToUscup(); break;
		case 4:   value /= usgalToUsoz(); break;
		case 5:   value /= usgalToUstbsp(); break;
		case 6:   value /= usgalToUstsp(); break;
		case 7:   value /= usgalToCubicMeter(); break;
		case 8:   value /= usgalToLiter(); break;
		case 9:   value /= usgalToMilliliter(); break;
		case 10:  value /= usgalToImperialgal(); break;
		case 11:  value /= usgalToImperialquad(); break;
		case 12:  value /= usgalToImperialPint();  break;
		case 13:  value /= usgalToImperialOz(); break;
		case 14:  value /= usgalToImperialtbsp(); break;
		case 15:  value /= usgalToImperialtsp(); break;
		case 16:  value /= usgalToCubicFoot(); break;
		case 17:  value /= usgalToCubicInch(); break;
		}
		
		return value;
	}
	
	/**
	 * Indices 0, 1 and 2 select the formulas below; equal indices or any unlisted pair return
	 * viewValue unchanged. E.g. i = 2, j = 1 with 300 gives (300 − 273.15) × 1.8 + 32 = 80.33.
	 */
	private double getTemperatureValue(int i, int j, double viewValue) {
		double value = viewValue;
		switch (i){
		case 0: 
			if(j==1)
				value = celciusToFahrenhiet(viewValue);
			else if(j==2)
				value = celciusToKelvin(viewValue);
			break;
		case 1: 
			if(j==0)
				value = fahrenhietToCelcius(viewValue);
			else if(j==2)
				value = fahrenhietToKelvin(viewValue);
			break;
		case 2: 
			if(j==0)
				value = kelvinToCelcius(viewValue);
			else if(j==1)
				value = kelvinToFahrenhiet(viewValue);
			break;
		}
		return value;
	}
	
	/**
	 * The factor for index 0 and for any unlisted index is 1, so an out-of-range length target
	 * behaves like index 0 instead of giving 0 as the acceleration table does.
	 */
	private double getwithKmsConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = kilometersToMeters(); break;
		case 2:   value = kilometersToCentimeter();  break;
		case 3:   value = kilometersToMillimeters(); break;
		case 4:   value = kilometerToMile(); break;
		case 5:   value = kilometerToYard(); break;
		case 6:   value = kilometerToFoot(); break;
		case 7:   value = kilometerToInch(); break;
		case 8:   value = kilometerToNauticalMile(); break;
		}
		return value;
	}
	
	
	/**
	 * Speed ratio; e.g. i = 0, j = 3 gives 1.609344, so 60 becomes 60 × 1.609344 = 96.56064, or
	 * 96.5606 after formatResult.
	 */
	private double getSpeedConstant(int i, int j) {
		double value = getSpeedConstant(j);
		switch (i){
		case 1:   value /= milesToFeet(); break;
		case 2:   value /= milesToMeters();  break;
		case 3:   value /= milesToKilometers(); break;
		case 4:   value /= milesToKnot(); break;
		case 5:   value /= milesToMach(); break; 
		case 6:   value /= milesToLight(); break;
		case 7:   value /= milesToSound(); break;
		}
		return value;
	}
	
	/**
	 * Area ratio; several factors are squares of the length factors, e.g. i = 0, j = 2 gives 1000
	 * × 1000 = 1,000,000.
	 */
	private double getAreaConstant(int i, int j) {
		double value = getAreaConstant(j);
		switch (i){
		case 1:   value /= squareKmToHectare(); break;
		case 2:   value /= squareKmtoSquareMeter();  break;
		case 3:   value /= squareKmtoSquareMile(); break;
		case 4:   value /= squareKmtoAcer(); break;
		case 5:   value /= squareKmtoSquareYard(); break;
		case 6:   value /= squareKmtoSquareFoot(); break;
		case 7:   value /= squareKmtoSquareInch(); break;			
		}
		return value;
	}
	
	/**
	 * Storage ratio; e.g. i = 3, j = 0 gives 1 / (0.125 × 0.0009765625) = 8192.
	 */
	private double getStorageConstant(int i, int j) {
		double value = getStorageConstant(j);
		switch (i){
		case 1:   value /= bitToByte(); break;
		case 2:   value /= bitToKilobit();  break;
		case 3:   value /= bitToKilobyte(); break;
		case 4:   value /= bitToMegabit(); break;
		case 5:   value /= bitToMegabyte(); break;
		case 6:   value /= bitToGigabit(); break;
		case 7:   value /= bitToGigabyte(); break;
		case 8:   value /= bitToTerabit(); break;
		case 9:   value /= bitToTerabyte(); break;
		case 10:   value /= bitToPetabit();  break;
		case 11:   value /= bitToPetabyte();  break;
		}
		return value;
	}
	
	
	/**
	 * Time ratio; e.g. i = 3, j = 4 gives (1e-9 / 60) / 1e-9 = 1/60, so 90 becomes 1.5.
	 */
	private double getTimeConstant(int i, int j) {
		double value = getTimeConstant(j);
		switch (i){
		case 1:   value /= nanoSecToMicroSec(); break;
		case 2:   value /= nanoSecToMilliSec();  break;
		case 3:value /= nanoSecToSec(); break;
		case 4:value /= nanoSecToMinute();  break;
		case 5:value /= nanoSecToHour(); break;
		case 6:value /= nanoSecToDay();break;
		case 7:value /= nanoSecToWeek();  break;
		case 8:value /= nanoSecToMonth();  break;
		case 9:value /= nanoSecToYear(); break;
		case 10:value /= nanoSecToDecade(); break;
		case 11:value /= nanoSecToCentury(); break;		
		}
		return value;
	}
	
	
	/**
	 * Returns a plain ratio for linear pairs. Where index 3 is involved it returns k / viewValue²,
	 * so getValue's multiplication by viewValue leaves k / viewValue; e.g. i = 0, j = 3 with 20
	 * gives 235.2145833 / 400, and getValue returns 11.7607. A viewValue of 0 in those branches
	 * gives an infinite constant, which getValue then multiplies by 0.
	 */
	private double getFuelConstant(int i, int j, double viewValue) {
		double value = getFuelConstant(j);
		switch (i){
		// From index 0, the target 3 uses k = 235.2145833 from getFuelConstant(3); the other
		// targets keep their plain factor.
		case 0:   if(j==3) value /= viewValue * viewValue; break;
		// From index 1, the target 3 uses its own constant 282.4809363; every other target is a
		// plain ratio dividing by the index-1 factor.
		case 1:   if(j==3) value = mpgImperialToLiterspHundred() / (viewValue * viewValue);  else value /= mpgUStompgImperial(); break;
		// From index 2, the target 3 gives 100 / viewValue, e.g. 20 becomes 5; every other target
		// is a plain ratio.
		case 2:   if(j==3) value = 100 / (viewValue * viewValue); else value /= mpgUStokmpLiter(); break;
		// From index 3: the target 2 gives 100 / viewValue, the target 3 is identity, and the
		// targets 0 or 1 give factor(j) / 0.4251437 × 100 / viewValue; e.g. the target 0 with 10
		// gives about 23.5215.
		case 3:   if(j==2) value = 100 / (viewValue * viewValue); else if(j==3) value = 1; else value = value / mpgUStokmpLiter() * 100 / (viewValue * viewValue); break;
		}
		return value;
	}
	
	
	  /**
	   * Factor 1 for index 0 and for any unlisted index, so an out-of-range index converts like
	   * index 0.
	   */
	  private double getMassConstant(int j) {
		  double value = 1;
		  switch (j){
		  case 1:   value = metrictonToKilogram(); break;
		  case 2:   value = metrictonToGram();  break;
		  case 3:   value = metrictonToMilligram(); break;
		  case 4:   value = metrictonToMcg(); break;
		  case 5:   value = metrictonToLongTon(); break;
		  case 6:   value = metrictonToShortTon(); break;
		  case 7:   value = metrictonToStone(); break;
		  case 8:   value = metrictonToPound(); break;
		  case 9:   value = metrictonToOunce(); break;
		  default : break;
		  }
		  return value;
	  }
	
	
	private double getSpeedConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = milesToFeet(); break;
		case 2:   value = milesToMeters();  break;
		case 3:   value = milesToKilometers(); break;
		case 4:   value = milesToKnot(); break;
		case 5:   value = milesToMach(); break;
		case 6:   value = milesToLight(); break;
		case 7:   value = milesToSound(); break;
		}
		return value;
	}
	
	/**
	 * The index-3 factor serves as the k of the reciprocal conversions in the three-argument
	 * overload rather than as a multiplier.
	 */
	private double getFuelConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = mpgUStompgImperial(); break;
		case 2:   value = mpgUStokmpLiter();  break;
		case 3:   value = mpgUStoLiterspHundred(); break;
		}
		return value;
	}
	
	private double getAreaConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = squareKmToHectare(); break;
		case 2:   value = squareKmtoSquareMeter();  break;
		case 3:   value = squareKmtoSquareMile(); break;
		case 4:   value = squareKmtoAcer(); break;
		case 5:   value = squareKmtoSquareYard(); break;
		case 6:   value = squareKmtoSquareFoot(); break;
		case 7:   value = squareKmtoSquareInch(); break;
		}
		return value;
	}
	
	private double getStorageConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = bitToByte(); break;
		case 2:   value = bitToKilobit(); break;
		case 3:   value = bitToKilobyte(); break;
		case 4:   value = bitToMegabit(); break;
		case 5:   value = bitToMegabyte(); break;
		case 6:   value = bitToGigabit(); break;
		case 7:   value = bitToGigabyte(); break;
		case 8:   value = bitToTerabit(); break;
		case 9:   value = bitToTerabyte(); break;
		case 10:   value = bitToPetabit(); break;
		case 11:   value = bitToPetabyte(); break;
		}
		return value;
	}
	
	private double getTimeConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = nanoSecToMicroSec(); break;
		case 2:   value = nanoSecToMilliSec(); break;
		case 3:   value = nanoSecToSec(); break;
		case 4:   value = nanoSecToMinute(); break;
		case 5:   value = nanoSecToHour(); break;
		case 6:   value = nanoSecToDay(); break;
		case 7:   value = nanoSecToWeek(); break;
		case 8:   value = nanoSecToMonth(); break;
		case 9:   value = nanoSecToYear(); break;
		case 10:  value = nanoSecToDecade(); break;
		case 11:  value = nanoSecToCentury(); break;
		}
		return value;
	}
	
	private double getVolumeConstant(int j) {
		double value = 1;   
		switch (j){
		case 1:   value = usgalToUsquad(); break;
		case 2:   value = usgalToUspint();  break;
		case 3:   value = usgalToUscup(); break;
		case 4:   value = usgalToUsoz(); break;
		case 5:   value = usgalToUstbsp(); break;
		case 6:   value = usgalToUstsp(); break;
		case 7:   value = usgalToCubicMeter(); break;
		case 8:   value = usgalToLiter(); break;
		case 9:   value = usgalToMilliliter(); break;
		case 10:  value = usgalToImperialgal(); break;
		case 11:  value = usgalToImperialquad(); break;
		case 12:  value = usgalToImperialPint();  break;
		case 13:  value = usgalToImperialOz(); break;
		case 14:  value = usgalToImperialtbsp(); break;
		case 15:  value = usgalToImperialtsp(); break;
		case 16:  value = usgalToCubicFoot(); break;
		case 17:  value = usgalToCubicInch(); break;
		}
		return value;
	}
	
	/**
	 * Energy ratio over indices 0..79, with factors relative to unit 0; e.g. i = 33, j = 43 gives
	 * 2.7777777778e-25 / 1e-18, so 3,600,000 becomes 1.0 after formatResult.
	 */
	private double getEnergyConstant(int i, int j) {
		return getEnergyConstant(j) / getEnergyConstant(i);
	}
	
	private double getEnergyConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = attajouleToBTU(); break;
		case 2:   value = attajouleToBTUO(); break;
		case 3:   value = attajouleToBTUT(); break;
		case 4:   value = attajouleToCalorieIT(); break;
		case 5:   value = attajouleToCalorie15Degree(); break;
		case 6:   value = attajouleToCalorieNutrition(); break;
		case 7:   value = attajouleToCalorieT(); break;
		case 8:   value = attajouleToCesiusHeatUnit(); break;
		case 9:   value = attajouleToCentijoule(); break;
		case 10:  value = attajouleToChevalVapourH(); break;
		case 11:  value = attajouleToDecijoule(); break;
		case 12:  value = attajouleToDekajoule(); break;
		case 13:  value = attajouleToDekawattHour(); break;
		case 14:  value = attajouleToDekatherm(); break;
		case 15:  value = attajouleToElectronvolt(); break;
		case 16:  value = attajouleToErg(); break;
		case 17:  value = attajouleToExajoule(); break;
		case 18:  value = attajouleToExawattHour(); break;
		case 19:  value = attajouleToFemtojoule(); break;
		case 20:  value = attajouleToFootpound(); break;
		case 21:  value = attajouleToFootpoundal(); break;
		case 22:  value = attajouleToGigaelectronvolt(); break;
		case 23:  value = attajouleToGigajoule(); break;
		case 24:  value = attajouleToGigawatthour(); break;
		case 25:  value = attajouleToGramCalorie(); break;
		case 26:  value = attajouleToHartree(); break;
		case 27:  value = attajouleToHectajoule(); break;
		case 28:  value = attajouleToHectawatthour(); break;
		case 29:  value = attajouleToHoursePowerHour(); break;
		case 30:  value = attajouleToCubicFootofNaturalGas(); break;
		case 31:  value = attajouleToInchounce(); break;
		case 32:  value = attajouleToInchPound(); break;
		case 33:  value = attajouleToJoule(); break;
		case 34:  value = attajouleToKilocalorie15(); break;
		case 35:  value = attajouleToKilocalorieIT(); break;
		case 36:  value = attajouleToKilocalorieT(); break;
		case 37:  value = attajouleToKiloelectronvolt(); break;
		case 38:  value = attajouleToKilogramcalorie(); break;
		case 39:  value = attajouleToKilogramForceMeter(); break;
		case 40:  value = attajouleToKilojoule(); break;
		case 41:  value = attajouleToKilopoundMeter(); break;
		case 42:  value = attajouleToKiloton(); break;
		case 43:  value = attajouleToKilowatthour(); break;
		case 44:  value = attajouleToLiterAtmosphere(); break;
		case 45:  value = attajouleToMegaElectronvolt(); break;
		case 46:  value = attajouleToMegacalorieIT(); break;
		case 47:  value = attajouleToMegacalorie15(); break;
		case 48:  value = attajouleToMegajoule(); break;
		case 49:  value = attajouleToMegalerg(); break;
		case 50:  value = attajouleToMegaton(); break;
		case 51:  value = attajouleToMegawatthour(); break;
		case 52:  value = attajouleToKilometerforce(); break;
		case 53:  value = attajouleToMicrojoule(); break;
		case 54:  value = attajouleToMillijoule(); break;
		case 55:  value = attajouleToMyriatwattHour(); break;
		case 56:  value = attajouleToNanojoule(); break;
		case 57:  value = attajouleToNewtonMeter(); break;
		case 58:  value = attajouleToPetajoule(); break;
		case 59:  value = attajouleToPetawatthour(); break;
		case 60:  value = attajouleToPicojoule(); break;
		case 61:  value = attajouleToQunit(); break;
		case 62:  value = attajouleToQuad(); break;
		case 63:  value = attajouleToTeraelectronvolt(); break;
		case 64:  value = attajouleToTerajoule(); break;
		case 65:  value = attajouleToTerawatthour(); break;
		case 66:  value = attajouleToThremEU(); break;
		case 67:  value = attajouleToThermUS(); break;
		case 68:  value = attajouleToThermie(); break;
		case 69:  value = attajouleToTon(); break;
		case 70:  value = attajouleToTonofCoal(); break;
		case 71:  value = attajouleToTonofOil(); break;
		case 72:  value = attajouleToWatthour(); break;
		case 73:  value = attajouleToWattsecond(); break;
		case 74:  value = attajouleToYoctojoule(); break;
		case 75:  value = attajouleToYottajoule(); break;
		case 76:  value = attajouleToZeptojoule(); break;
		case 77:  value = attajouleToZettajoule(); break;
		case 78:  value = attajouleToZettawatthour(); break;
		case 79:  value = attajouleToYottawatthour(); break;
		}
		return value;
	}
	
	/**
	 * Force ratio; e.g. i = 0, j = 2 gives 100000, and i = 2, j = 0 gives 0.00001.
	 */
	private double getForceConstant(int i, int j) {
		return getForceConstant(j) / getForceConstant(i);
	}
	
	private double getForceConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = newtonToKilonewton(); break;
		case 2:   value = newtonToDyne(); break;
		case 3:   value = newtonToKilogramForce(); break;
		case 4:   value = newtonToPoundForce(); break;
		case 5:   value = newtonToPoundal(); break;
		case 6:   value = newtonToOunceForce(); break;
		}
		return value;
	}
	
	/**
	 * Frequency ratio; e.g. i = 0, j = 4 gives 60, so 2 becomes 120.
	 */
	private double getFrequencyConstant(int i, int j) {
		return getFrequencyConstant(j) / getFrequencyConstant(i);
	}
	
	private double getFrequencyConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = hertzToKilohertz(); break;
		case 2:   value = hertzToMegahertz(); break;
		case 3:   value = hertzToGigahertz(); break;
		case 4:   value = hertzToRevolutionsPerMinute(); break;
		case 5:   value = hertzToRadiansPerSecond(); break;
		}
		return value;
	}
	
	/**
	 * Power ratio; e.g. i = 1, j = 3 gives 0.0013410220896 / 0.001 = 1.3410220896, so 100 becomes
	 * 134.1022.
	 */
	private double getPowerConstant(int i, int j) {
		return getPowerConstant(j) / getPowerConstant(i);
	}
	
	private double getPowerConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = wattToKilowatt(); break;
		case 2:   value = wattToMegawatt(); break;
		case 3:   value = wattToHorsepower(); break;
		case 4:   value = wattToMetricHorsepower(); break;
		case 5:   value = wattToBTUPerHour(); break;
		case 6:   value = wattToFootPoundPerSecond(); break;
		case 7:   value = wattToCaloriePerSecond(); break;
		}
		return value;
	}
	
	/**
	 * Pressure ratio; e.g. i = 3, j = 4 gives 0.00014503773773 / 0.00001 ≈ 14.5038 per unit.
	 */
	private double getPressureConstant(int i, int j) {
		return getPressureConstant(j) / getPressureConstant(i);
	}
	
	private double getPressureConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = pascalToKilopascal(); break;
		case 2:   value = pascalToMegapascal(); break;
		case 3:   value = pascalToBar(); break;
		case 4:   value = pascalToPsi(); break;
		case 5:   value = pascalToAtmosphere(); break;
		case 6:   value = pascalToTorr(); break;
		case 7:   value = pascalToInchOfMercury(); break;
		}
		return value;
	}
	
	/**
	 * Torque ratio; e.g. i = 0, j = 6 gives 10,000,000, and i = 2, j = 0 gives 1 / 0.7375621493 ≈
	 * 1.3558.
	 */
	private double getTorqueConstant(int i, int j) {
		return getTorqueConstant(j) / getTorqueConstant(i);
	}
	
	private double getTorqueConstant(int j) {
		double value = 1;
		switch (j){
		case 1:   value = newtonMeterToKilonewtonMeter(); break;
		case 2:   value = newtonMeterToPoundForceFoot(); break;
		case 3:   value = newtonMeterToPoundForceInch(); break;
		case 4:   value = newtonMeterToKilogramForceMeter(); break;
		case 5:   value = newtonMeterToOunceForceInch(); break;
		case 6:   value = newtonMeterToDyneCentimeter(); break;
		}
		return value;
	}
	
	private int centimeterToMillimeter(){
		return 10;
	}
	private int metersToCentimeter(){
		return centimeterToMillimeter() * centimeterToMillimeter(); // 100
	}
	private int kilometersToMeters(){
		return metersToCentimeter() * centimeterToMillimeter(); // 1000
	}
	private int kilometersToCentimeter(){
		return kilometersToMeters() * metersToCentimeter(); // 100000
	}
    private int kilometersToMillimeters(){
    	// Int arithmetic is exact here since the largest product is 1,000,000, well inside int
    	// range; getLengthConstant widens these to double when dividing.
    	return kilometersToMeters() * metersToCentimeter() * centimeterToMillimeter(); // 1000000
	}
	private double kilometerToMile(){
		return 0.62137119224;
	}
	 private double kilometerToYard(){
		 return 1093.6132983; 
	 }
     private double kilometerToFoot(){//Feet
    	 return 3280.839895;
     }
     private double kilometerToInch(){
    	 return 39370.07874;
     }
     
     private double kilometerToNauticalMile(){
    	 return 0.539956803455723;
     }
 
     private double celciusToFahrenhiet(double d){
    	 return ((d * temperatureFahrenheitFactor) + temperatureFahrenheitOffset);
     }
     private double celciusToKelvin(double d){
    	 return (d + temperatureKelvinConst);
     }
   
     private double fahrenhietToCelcius(double d){
    	 return (d-temperatureFahrenheitOffset) * (5.0/9.0);
     }
     private double kelvinToCelcius(double d){
    	 return (d - temperatureKelvinConst);
     }
     
     private double fahrenhietToKelvin(double d){
    	 // Goes through Celsius so both offsets apply in order, e.g. 212 gives (212 − 32) × 5/9 +
    	 // 273.15 = 373.15.
    	 return fahrenhietToCelcius(d) + temperatureKelvinConst;
     }
     
     private double kelvinToFahrenhiet(double d){
    	 // Shifts to Celsius first, then scales and offsets, e.g. 273.15 gives 32.
    	 return celciusToFahrenhiet(d - temperatureKelvinConst);
     }
     
     private double metrictonToKilogram(){
    	 return 1000; 
     }
     
     private double metrictonToGram(){
    	 // 1000 × 1000 = 1,000,000 per index-0 unit; the next two methods chain from it to 1e9 and
    	 // 1e12.
    	 return metrictonToKilogram() * metrictonToKilogram(); 
     }
     
     private double metrictonToMilligram(){
    	 return metrictonToGram() * metrictonToKilogram(); 
     }
     
     private double metrictonToMcg(){
    	 return metrictonToGram() * metrictonToGram(); 
     }
     
     private double metrictonToLongTon(){
    	return 0.98420652761; 
     } 
     
     private double metrictonToShortTon(){
 		return 1.1023113109;
 	}
     
   private double metrictonToStone(){
	   return 157.473044418;
   }
     
   
     /**
      * These per-kilogram factors are scaled by 1000 in the metric-ton methods below, e.g.
      * 2204.6226218 pounds.
      */
     private double kilogramToPound(){
    	 return 2.2046226218;
     }
     
     private double kilogramToOunce(){
    	 return 35.27396195;
     }
     private double metrictonToPound(){
    	 return metrictonToKilogram() * kilogramToPound();
     }
     
     private double metrictonToOunce(){
    	 return metrictonToKilogram() * kilogramToOunce();
     }
     
     private double milesToFeet(){
    	 return 1.4666666667;
     }
     
     private double milesToMeters(){
    	 return 0.44704;
     }
     
     private double milesToKilometers(){
    	 return 1.609344;
     }
     
     private double milesToKnot(){
    	 return 0.86897624191;
     }
     
     private double milesToMach(){
    	 return 0.001313703018;
     }
     
     private double milesToSound(){
    	 return 0.001313703018;
     }
     
     
     private double milesToLight(){
    	 return 0.0000000014911649312;
     }
     
     private double usgalToUsquad(){
    	 return 4; 
     }

     private double usgalToUspint(){
    	 // The US volume chain starts from 4: this gives 8, the cup 16, then 128, 256 and 768 for
    	 // the next three methods.
    	 return usgalToUsquad() * 2; 
     }
     
     private double usgalToUscup(){
    	 return usgalToUsquad() * usgalToUsquad();
     }
     
     private double usgalToUsoz(){
    	 return usgalToUscup() * usgalToUspint();
     }
     
     private double usgalToUstbsp(){
    	 return usgalToUscup() * usgalToUscup();
     }
     
     private double usgalToUstsp(){
    	 return usgalToUstbsp() * 3;
     }
     
    
     private double usgalToCubicMeter(){
    	 return 0.003785411784;
     }
     
     private double usgalToLiter(){
    	 // 0.003785411784 × 1000 = 3.785411784, and the milliliter method multiplies by 1000
    	 // again.
    	 return usgalToCubicMeter() * 1000;
     }
     
     private double usgalToMilliliter(){
    	 return usgalToLiter() * 1000;
     }
     
     private double usgalToImperialgal(){
    	 return 0.83267418463;
     }
     
     private double usgalToImperialquad(){
    	 // Imperial factors reuse the US multipliers scaled by the gallon ratio, e.g.
    	 // 0.83267418463 × 4 ≈ 3.3307 here.
    	 return usgalToImperialgal() * usgalToUsquad(); 
     }
     
     private double usgalToImperialPint(){
    	 return usgalToImperialgal() * usgalToUspint();
     }
     
     private double usgalToImperialOz(){
    	 // 0.83267418463 × 16 × 10 ≈ 133.2279, using ten times the cup multiplier.
    	 return usgalToImperialgal() * usgalToUscup() * 10;
     }
     
     private double usgalToImperialtbsp(){
    	 return usgalToImperialgal() * usgalToUstbsp();
     }
     
     private double usgalToImperialtsp(){
    	 return usgalToImperialgal() * usgalToUstsp();
     }
     
     private double usgalToCubicFoot(){
    	 return 0.13368055556;
     }
     
     private double usgalToCubicInch(){
    	 return 231;
     }
     
     private double squareKmToHectare(){
         return 100;
     }
     
     private double squareKmtoSquareMeter(){
    	 // Derived by squaring the length factor: 1000 × 1000 = 1,000,000.
    	 return kilometersToMeters() * kilometersToMeters();
     }
     
     private double squareKmtoSquareMile(){
    	 // 0.62137119224 squared ≈ 0.3861.
    	 return kilometerToMile() * kilometerToMile();
     }
     
     private double squareKmtoAcer(){
    	 return 247.10538147;
     }
     
     private double squareKmtoSquareYard(){
    	 return kilometerToYard() * kilometerToYard();
     }
     
     private double squareKmtoSquareFoot(){
    	 return kilometerToFoot() * kilometerToFoot();
     }
     
     private double squareKmtoSquareInch(){
    	 return kilometerToInch() * kilometerToInch();
     }
     
     private double mpgUStoLiterspHundred(){
     	 return 235.2145833;
      }
     
      private double mpgUStompgImperial(){
      	 return 1.2009499; 
       }
      private double mpgUStokmpLiter(){
       	 return 0.4251437; 
        }
      /**
       * Called only by the index-1-to-3 branch of the three-argument getFuelConstant, as the k of
       * a reciprocal.
       */
      private double mpgImperialToLiterspHundred(){
       	 return 282.4809363;
        }
     
     private double bitToByte(){
	     return 0.125;
     }
     private double bitToKilobit(){
    	 // Equal to 1/1024, exact in double.
    	 return 0.0009765625;
     }
     
     private double byteUnitToNextBitUnit(){
    	 // 1/128 combines eight bits per byte with a step of 1024; each bit unit's factor is the
    	 // previous byte unit's factor times this, and each byte unit is its bit unit times 0.125.
    	 return 0.0078125;
     }
     
     private double bitToKilobyte(){
    	 // 0.125 × 1/1024 = 1/8192, so one kilobyte unit is 8192 bits; the megabit factor is then
    	 // 1/8192 × 1/128 = 1/1048576.
    	 return bitToByte() * bitToKilobit();
     }
     private double bitToMegabit(){
    	 return bitToKilobyte() * byteUnitToNextBitUnit();
     }
     
     private double bitToMegabyte(){
    	 return bitToMegabit() * bitToByte();
     }
     
     private double bitToGigabit(){
    	 return bitToMegabyte() * byteUnitToNextBitUnit();
     }
     
     private double bitToGigabyte(){
    	 return bitToGigabit() * bitToByte(); 
     }
     
     private double bitToTerabit(){
    	 return bitToGigabyte() * byteUnitToNextBitUnit();
     }
     
     private double bitToTerabyte(){
    	 return bitToTerabit() * bitToByte();
     }
     
     private double bitToPetabit(){
    	 return bitToTerabyte() * byteUnitToNextBitUnit();
     }
     
     private double bitToPetabyte(){
    	 return bitToPetabit() * bitToByte();
     }
     
     //time
     
     private double nanoSecToMicroSec(){
    	 // Each further step multiplies by 0.001 again, giving 1e-6 for milliseconds and 1e-9 for
    	 // seconds.
    	 return 1.0 * 0.001;
     }
     
     private double nanoSecToMilliSec(){
    	 return nanoSecToMicroSec() * nanoSecToMicroSec();
     }
     
     private double nanoSecToSec(){
    	 return nanoSecToMilliSec() * nanoSecToMicroSec();
     }
     
     private double nanoSecToMinute(){
    	 return nanoSecToSec() / 60;
     }
     
     private double nanoSecToHour(){
    	 return nanoSecToMinute() / 60;
     }
     
     private double nanoSecToDay(){
    	 return nanoSecToHour() / 24;
     }
     
     private double nanoSecToWeek(){
    	 return nanoSecToDay() / 7;
     }
     
     private double nanoSecToMonth(){
    	 // Divides the week factor by 4.34812, so one unit of index 8 equals 4.34812 units of
    	 // index 7 in getTimeConstant.
    	 return nanoSecToWeek() / 4.34812;
     }
     
     private double nanoSecToYear(){
    	 return nanoSecToMonth() / 12;
     }
     
     private double nanoSecToDecade(){
    	 return nanoSecToYear() / 10;
     }
     
     private double nanoSecToCentury(){
    	 return nanoSecToDecade() / 10;
     }
     
    /**
     * Requires setContext; the returned cursor is also stored in the static field, so every
     * instance sees the latest one.
     */
    public Cursor loadCurrencyCursor() {
    	    currencyCursor = DBUtil.getCurrencyData(getContext());
    	    return currencyCursor;
    }

    private double degreeToRadian(){
    	return 0.017453293;
    }
    
    private double degreeToGrad(){
    	return 1.111111111;
    }
    
    private double degreeToGon(){
    	return this.degreeToGrad();
    }
    
    
    
    private double degreeToMinute(){
    	return 60;
    }
    
    private double degreeToSecond(){
    	return 3600;
    }
    
    
    private double degreeToSign(){
    	return 0.033333333;
    }
    
    private double degreeToMil(){
    	return 17.777777778;
    }
    
  
    private double degreeToRevolution(){
    	return 0.002777778;
    }
    
    private double degreeToCircle(){
    	return degreeToRevolution();
    }
    
    private double degreeToTurn(){
    	// Turn, circle and revolution all resolve through this chain to the same 0.002777778.
    	return degreeToCircle();
    }
   
    
    private double degreeToQuadrant(){
    	// 1.111111111 / 100 ≈ 0.0111, and degreeToRightAngle returns the same value, so angle
    	// indices 9 and 12 convert alike.
    	return degreeToGrad() / 100;
    }
    
    private double degreeToRightAngle(){
    	return degreeToQuadrant();
    }
    
   
    
    private double degreeToSextant(){
    	return .016666666666667;
    }
    
    private double degreeToOctant(){
    	return 0.022222222222222;
    }
   
    
    
    private double degreeToPercentOfFullCircle(){
    	return 0.27777777777778;
    }
    
    /**
     * Stores the context used for resources, the content resolver and toasts; calling it again
     * replaces the one used by later calls.
     */
    public void setContext(Context context){
    	this.context = context;
    }
    
    private Context getContext(){
    	return this.context;
    }

    /**
     * Requests the converter page for num units of uom into uomTo over plain HTTP and scans every
     * line. Each line containing the bold span marker is stripped of HTML and its second-to-last
     * space-separated token is kept, so a later matching line overwrites an earlier one. Any
     * exception, network failure included, yields null; the codes are appended to the query
     * unencoded.
     */
    public String convert(int num, String uom, String uomTo) {
        String converted = null;
        try {// ?a=1&from=ITL&to=EUR
            String param = "?a=" + num + "&from=" + uom + "&to=" + uomTo;
			URL url = new URL("http://www.google.com/finance/converter" + param); 
			URLConnection connection = url.openConnection();
            InputStream is = connection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = null;        
            while ((line = br.readLine()) != null) {
                if(line.contains("<span class=bld>")) {
	                Spanned spannedString = Html.fromHtml(line);
	                String[] splitStrings = spannedString.toString().split(" ");
					// E.g. the text "1 A = 0.9 B" splits into five tokens and yields "0.9"; a
					// matched line with fewer than two tokens raises an index exception, which the
					// catch turns into null.
					converted = splitStrings[splitStrings.length - 2];
                } 
            } 
            br.close();
            is.close(); 
        } catch(Exception e) {
            e.printStackTrace();
            converted = null;
        } 
        return converted;
    } 
    /**
     * Splits resultText on commas and looks for a segment containing "error:". If that segment's
     * second space-separated token is the empty-quotes marker, it returns the first number in the
     * preceding segment; otherwise it throws with that token as the message. It returns null when
     * no segment holds the marker; e.g. the text rate 2.5,error: "" returns "2.5".
     */
    public String extractConvertedValue(String resultText)
			throws Exception {
		String[] convertedValues = resultText.split(",");

		for (int i = 0; i < convertedValues.length; i++) {
			// A marker segment with no space after "error:" has no token at index 1, so the split
			// access throws ArrayIndexOutOfBoundsException.
			if (convertedValues[i].contains(error) && convertedValues[i].split(" ")[1].equals(noErrorFound)) {
				String extracted = extract(convertedValues[i - 1]);
				if (extracted.length() >= 0) {
					return extracted;
				}
			} else if (convertedValues[i].contains(error)
					&& !convertedValues[i].split(" ")[1]
							.equals(noErrorFound)) {
				throw new RuntimeException(
						"Error occured while converting amount: "
								+ convertedValues[i].split(" ")[1]);
			}

		}
		return null;
	}
    
    
    /**
     * Returns the first regExp match anywhere in str, or an empty string if none; e.g. "x -12.5kg"
     * gives "-12.5".
     */
    private String extract(String str)
	  {
	    StringBuffer sBuffer = new StringBuffer();
	    Pattern p = Pattern.compile(regExp);
	    Matcher m = p.matcher(str);
	    if (m.find()) {
	      sBuffer.append(m.group());
	    }
	    return sBuffer.toString();
	  }
    
    /**
     * The whole string must match regExp, so surrounding spaces or a trailing unit make this
     * false; a null str throws, which is why callers test for null first.
     */
    public boolean isNumeric(String str)  
    {  
      return str.matches(regExp);
    }
    
    /**
     * Formats with at most four fraction digits, rounding half-even by DecimalFormat's default,
     * then parses back; 1609.344 stays, 11.760729165 becomes 11.7607 and 0.00004 becomes 0.0. The
     * pattern has no grouping, and US symbols keep '.' as the decimal separator that
     * Double.parseDouble needs whatever the device locale.
     */
    public double formatResult(double value){
    	DecimalFormat df =new DecimalFormat("#.####", new DecimalFormatSymbols(Locale.US));
		return Double.parseDouble(df.format(value));
    }
    
    private double degreeToPoint(){
    	return 0.088888888889;
    }

	private double centigalToCentimeterPerSecond() {
		return 0.01;
	}
	
	
	private double centigalToDecigal() {
		return centigalToCentimeterPerSecond() * 10;
	}
	

	private double centigalToDecimeterperSecond() {
		// 0.01 / 10 = 0.001; the next methods divide further to 0.00001, 1e-6 and 1e-7 for the
		// dekameter, hectometer and kilometer factors.
		return centigalToCentimeterPerSecond() / 10;
	}
	
	
	private double centigalToDekameterperSquareSecond() {
		return centigalToDecimeterperSecond() / 100;
	}
	
	
	private double centigalToFootperSquareSecond() {
		return 0.00032808398950131;
	}
	
	
	private double centigalToGal() {
		return centigalToCentimeterPerSecond();
	}
	
	
	private double centigalToGrav() {
		return 0.000010197162129779;
	}
	
	
	private double centigalToGn() {
		// Same value as centigalToGrav, so acceleration indices 7 and 8 convert identically.
		return centigalToGrav();
	}
	
	
	private double centigalToHectometerperSquareSecond() {
		return centigalToDekameterperSquareSecond() / 10;
	}
	
	
	private double centigalToInchperSquareSecond() {
		return 0.0039370078740157;
	}
	
	
	private double centigalToKilometerperHourSecond() {
		return 0.00036;
	}
	
	
	private double centigalToKilometerperSecond() {
		return centigalToHectometerperSquareSecond() / 10;
	}
	
	
	private double centigalToMetersperSecond() {
		return 0.0001;
	}
	
	
	private double centigalToMileperHourSecond() {
		return 0.00022369362920544;
	}
	
	
	private double centigalToMileperHourMinute() {
		return 0.013421617752326;
	}
	
	
	private double centigalToMileperSquareSecond() {
		return 0.000000062137119223733;
	}
	
	
	private double centigalToMilligal() {
		// 0.01 × 1000 = 10, so one unit of index 0 is 10 of index 17.
		return centigalToGal() * 1000;
	}
	
	
	private double centigalToMillimetersperSecond() {
		return centigalToCentimeterPerSecond() * 10;
	}
	
	private double attajouleToBTU() {
		return 9.4708628903e-22; // mean BTU, 1055.87 J
	}
	
	
	private double attajouleToBTUO() { 
		return 9.4781707775e-22; // 0,95 z
	}
	
	
	private double attajouleToBTUT() {
		return 9.4845138281e-22;
		// 0,95 z
	}
	
	
	private double attajouleToCalorieIT() {
		return 2.3884589663e-19;
	}
	
	
	private double attajouleToCalorie15Degree() {
		return 2.3890295762e-19;
	}
	
	
	private double attajouleToCalorieNutrition() {
		return 2.3884589663e-22;
		// 0,24 z
	}
	
	
	private double attajouleToCalorieT() {
		return 2.3900573614e-19;
	}
	
	
	private double attajouleToCesiusHeatUnit() {
		return 5.2656507647e-22;
		// 0,53 z
	}
	
	
	private double attajouleToCentijoule() {
		return 1e-16;
	}
	
	
	private double attajouleToChevalVapourH() {
		return 3.7767267147e-25;
	}
	
	
	private double attajouleToDecijoule() {
		return 1e-17;
	}
	
	
	private double attajouleToDekajoule() {
		return 1e-19;
	}
	
	
	private double attajouleToDekawattHour() {
		return 2.7777777778e-23;
	}
	
	
	private double attajouleToDekatherm() {
		return 9.4781608956e-28;
	}
	
	
	private double attajouleToElectronvolt() { //Electronvolt
		return 6.24150648;
	}
	
	
	private double attajouleToErg() {
		return 1e-11;
	}
	
	
	private double attajouleToExajoule() {
		return 1e-36;
	}
	
	
	private double attajouleToExawattHour() {
		return 2.7777777778e-40;
	}
	
	
	private double attajouleToFemtojoule() {
		return 0.001;
	}
	
	
	private double attajouleToFootpound() {
		return 7.3756217557e-19;
	}
	
	
	private double attajouleToFootpoundal() {
		return 2.3730360457e-17;
	}
	
	
	private double attajouleToGigaelectronvolt() {
		return 6.24150648e-09;
	}
	
	
	private double attajouleToGigajoule() {
		return 1e-27;
	}

	
	private double attajouleToGigawatthour() {
		return 2.7777777778e-31;
	}
	
	
	private double attajouleToGramCalorie() {
		// Shares the index-5 factor, so energy indices 5 and 25 give identical results.
		return attajouleToCalorie15Degree();
	}
	
	
	private double attajouleToHartree() {
		return 0.22937104487;
	}
	
	
	private double attajouleToHectajoule() {
		return 1e-20;
	}
	
	private double attajouleToHectawatthour() {
		return 2.7777777778e-24;
	}
	
	
	private double attajouleToHoursePowerHour() {
		return 3.7250614123e-25;
	}
	
	
	private double attajouleToCubicFootofNaturalGas() {
		return 9.1979396615e-27;
	}
	
	
	private double attajouleToInchounce() {
		return 1.4161193295e-16;
	}
	

	private double attajouleToInchPound() {
		return 8.8507461068e-18;
	}
	
	
	/**
	 * Energy indices 33, 57 and 73 all use the factor 1e-18, so they convert alike.
	 */
	private double attajouleToJoule() {
		return 1e-18;
	}
	
	
	private double attajouleToKilocalorie15() {
		// Same factor as index 38, so energy indices 34 and 38 are interchangeable.
		return attajouleToKilogramcalorie();
	}
	
	
	private double attajouleToKilocalorieIT() {
		return 2.3884589663e-22;
	}

	
	private double attajouleToKilocalorieT() {
		return 2.3900573614e-22;
	}
	
	
	private double attajouleToKiloelectronvolt() {
		return 0.00624150648;
	}

	
	private double attajouleToKilogramcalorie() {
		return 2.3890295762e-22;
	}

	
	private double attajouleToKilogramForceMeter() {
		return 1.019716213e-19;
	}
	
	
	private double attajouleToKilojoule() {
		return 1e-21;
	}
	
	
	private double attajouleToKilopoundMeter() {
		// Energy indices 39, 41 and 52 all resolve to this one factor.
		return attajouleToKilogramForceMeter();
	}
	
	
	private double attajouleToKiloton() {
		return 2.3900573614e-31;
	}
	

	private double attajouleToKilowatthour() {
		return 2.7777777778e-25;
	}


	private double attajouleToLiterAtmosphere() {
		return 9.8692326672e-21;
	}
	
	
	private double  attajouleToMegaElectronvolt() {
		return 6.24150648e-06;
	}
	

	private double  attajouleToMegacalorieIT() {
		return 2.3884589663e-25;
	}

	
	private double  attajouleToMegacalorie15() {
		return 2.3890295762e-25;
	}
	


	private double  attajouleToMegajoule() {
		return 1e-24;
	}
	
	
	private double  attajouleToMegalerg() {
		return 1e-17;
	}
	
	
	private double  attajouleToMegaton() {
		return 2.3900573614e-34;
	}
	
	
	private double  attajouleToMegawatthour() {
		return 2.7777777778e-28;
	}
	

	private double  attajouleToKilometerforce() {
		return attajouleToKilogramForceMeter();
	}
	
	
	private double  attajouleToMicrojoule() {
		return 1e-12;
	}
	
	
	private double  attajouleToMillijoule() {
		return 1e-15;
	}
	
	
	private double  attajouleToMyriatwattHour() {
		return 2.7777777778e-26;
	}
	
	
	private double  attajouleToNanojoule() {
		return 1e-09;
	}
	
	
	private double  attajouleToNewtonMeter() {
		return 1e-18;
	}
	
	
	private double  attajouleToPetajoule() {
		return 1e-33;
	}
	
	
	private double  attajouleToPetawatthour() {
		return 2.7777777778e-37;
	}
	
	
	private double  attajouleToPicojoule() {
		return 1e-06;
	}
	
	
	private double  attajouleToQunit() {
		return 9.4781707775e-40;
	}
	
	
	private double  attajouleToQuad() {
		return 9.4781707775e-37;
	}
	
	
	private double  attajouleToTeraelectronvolt() {
		return 6.24150648e-12;
	}
	
	
	private double  attajouleToTerajoule() {
		return 1e-30;
	}
	
	
	private double  attajouleToTerawatthour() {
		return 2.7777777778e-34;
	}
	
	
	private double  attajouleToThremEU() {
		return 9.4781707775e-27;
	}
	
	private double  attajouleToThermUS() {
		return 9.4804342797e-27;
	}
	

	private double  attajouleToThermie() {
		return 2.3890295762e-25;
	}
	
	private double  attajouleToTon() {
		return 2.3900573614e-28;
	}
	
	
	
	private double  attajouleToTonofCoal() {
		return 3.4120842375e-29;
	}
	
	
	private double  attajouleToTonofOil() {
		return 2.3884589663e-29;
	}
	
	private double  attajouleToWatthour() {
		return 2.7777777778e-22;
	}
	
	private double  attajouleToWattsecond() {
		return 1e-18;
	}
	
	private double  attajouleToYoctojoule() {
		return 1E06;
	}
	
	private double  attajouleToYottajoule() {
		return 1e-42;
	}
	
	private double  attajouleToZeptojoule() {
		// Factors above 1 mean the unit is smaller than unit 0; e.g. converting from index 0 to
		// index 76 multiplies by 1000.
		return 1000;
	}
	
	private double  attajouleToZettajoule() {
		return 1e-39;
	}
	
	private double  attajouleToZettawatthour() {
		return 2.7777777778e-43;
	}
	
	private double  attajouleToYottawatthour() {
		return 2.7777777778e-46;
	}
	
	private double newtonToKilonewton() {
		return 0.001;
	}
	
	private double newtonToDyne() {
		return 100000;
	}
	
	private double newtonToKilogramForce() {
		return 0.10197162129779;
	}
	
	private double newtonToPoundForce() {
		return 0.22480894309971;
	}
	
	private double newtonToPoundal() {
		return 7.2330138512099;
	}
	
	private double newtonToOunceForce() {
		return 3.5969430896;
	}
	
	private double hertzToKilohertz() {
		return 0.001;
	}
	
	private double hertzToMegahertz() {
		return 0.000001;
	}
	
	private double hertzToGigahertz() {
		return 0.000000001;
	}
	
	private double hertzToRevolutionsPerMinute() {
		// Per-hertz factors; getFrequencyConstant(i, j) divides them, and base unit 0 has factor
		// 1.
		return 60;
	}
	
	private double hertzToRadiansPerSecond() {
		return 6.2831853072;
	}
	
	private double wattToKilowatt() {
		return 0.001;
	}
	
	private double wattToMegawatt() {
		return 0.000001;
	}
	
	private double wattToHorsepower() {
		return 0.0013410220896;
	}
	
	private double wattToMetricHorsepower() {
		return 0.0013596216173;
	}
	
	private double wattToBTUPerHour() {
		return 3.4121416331;
	}
	
	private double wattToFootPoundPerSecond() {
		return 0.7375621493;
	}
	
	private double wattToCaloriePerSecond() {
		return 0.2388458966;
	}
	
	private double pascalToKilopascal() {
		return 0.001;
	}
	
	private double pascalToMegapascal() {
		return 0.000001;
	}
	
	private double pascalToBar() {
		return 0.00001;
	}
	
	private double pascalToPsi() {
		return 0.00014503773773;
	}
	
	private double pascalToAtmosphere() {
		return 0.0000098692326672;
	}
	
	private double pascalToTorr() {
		return 0.0075006167382;
	}
	
	private double pascalToInchOfMercury() {
		return 0.00029529983071;
	}
	
	private double newtonMeterToKilonewtonMeter() {
		return 0.001;
	}
	
	private double newtonMeterToPoundForceFoot() {
		return 0.7375621493;
	}
	
	private double newtonMeterToPoundForceInch() {
		return 8.8507457916;
	}
	
	private double newtonMeterToKilogramForceMeter() {
		return 0.10197162129779;
	}
	
	private double newtonMeterToOunceForceInch() {
		return 141.61193295;
	}
	
	private double newtonMeterToDyneCentimeter() {
		// The largest torque factor; converting from index 6 to index 0 divides by it, so
		// 10,000,000 of unit 6 become 1 of unit 0.
		return 10000000;
	}
}
