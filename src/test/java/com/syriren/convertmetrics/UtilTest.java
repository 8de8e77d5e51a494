/*
 * Checks Util's conversions, rounding and numeric test directly, without Robolectric, comparing
 * expected values within small tolerances.
 */
package com.syriren.convertmetrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syriren.convertmetrics.util.Util;

import java.util.Locale;

import org.junit.Test;

/** Util.getValue as MainActivity calls it: (category, from unit, to unit, value). */
public class UtilTest {

	private final Util util = new Util();

	@Test
	public void energyForceFrequencyPowerPressureTorqueConvert() {
		assertEquals(3.6, util.getValue(12, 43, 48, 1), 1e-9);
		assertEquals(224.8089, util.getValue(13, 1, 4, 1), 1e-4);
		assertEquals(120, util.getValue(14, 4, 0, 7200), 1e-9);
		assertEquals(745.6999, util.getValue(15, 3, 0, 1), 1e-3);
		assertEquals(14.5038, util.getValue(16, 3, 4, 1), 1e-4);
		assertEquals(1.3558, util.getValue(17, 2, 0, 1), 1e-4);
	}

	@Test
	public void btuAndImperialFluidOunceFactors() {
		// A tolerance of 5 accepts any BTU factor near 3412.
		assertEquals(3412, util.getValue(12, 43, 1, 1), 5);
		assertEquals(133.2279, util.getValue(11, 0, 13, 1), 1e-3);
		assertEquals(160, util.getValue(11, 10, 13, 1), 1e-3);
	}

	@Test
	public void fuelUnitsAreReciprocalInEveryDirection() {
		assertEquals(11.7607, util.getValue(4, 0, 3, 20), 1e-4);
		assertEquals(23.5215, util.getValue(4, 3, 0, 10), 1e-4);
		assertEquals(28.2481, util.getValue(4, 3, 1, 10), 1e-4);
		assertEquals(9.416, util.getValue(4, 1, 3, 30), 1e-4);
		assertEquals(10, util.getValue(4, 2, 3, 10), 1e-9);
		assertEquals(8, util.getValue(4, 3, 3, 8), 1e-9);
		assertEquals(23.5215, util.getValue(4, 2, 0, 10), 1e-4);
	}

	@Test
	public void temperatureOffsetsInEveryDirection() {
		assertEquals(212, util.getValue(9, 0, 1, 100), 1e-9);
		assertEquals(100, util.getValue(9, 1, 0, 212), 1e-9);
		assertEquals(273.15, util.getValue(9, 0, 2, 0), 1e-9);
		assertEquals(0, util.getValue(9, 2, 0, 273.15), 1e-9);
		// -40 Fahrenheit is -40 Celsius, and adding 273.15 gives 233.15 Kelvin. Positions 0, 1 and
		// 2 are Celsius, Fahrenheit and Kelvin, as MainActivityTest shows.
		assertEquals(233.15, util.getValue(9, 1, 2, -40), 1e-9);
		assertEquals(32, util.getValue(9, 2, 1, 273.15), 1e-9);
	}

	@Test
	public void resultsRoundToFourDecimalsInAnyLocale() {
		// Delta 0 means the rounded value must be exactly the double nearest 3.1416, not merely
		// close to it.
		assertEquals(3.1416, util.formatResult(3.14159265), 0);
		assertEquals(0.0063, util.getValue(5, 3, 6, 1.92), 0);
		Locale locale = Locale.getDefault();
		// German formatting writes decimals with a comma, so the rounding must not depend on the
		// default locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(2.5, util.getValue(5, 0, 0, 2.5), 0);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void onlyPlainDecimalsAreNumeric() {
		assertTrue(util.isNumeric("-12.5"));
		// A grouping comma makes the string non-numeric.
		assertFalse(util.isNumeric("1,234"));
	}
}
