/*
 * Defines int constants as two sets, nineteen metric category codes and nineteen item codes, each
 * set numbered consecutively from 0 to 18.
 */
package com.syriren.convertmetrics.untils;

public class Constants {

	//metrics type [0-18]
	public static final int METRIC_ACCELARATION = 0;
	/**
	 * Each following metric code is one above the previous, so the set has no gaps or duplicate
	 * values.
	 */
	public static final int METRIC_ANGLE = 1;
	public static final int METRIC_AREA = 2;
	public static final int METRIC_CURRENCY = 3;
	public static final int METRIC_FUEL_CONSUMPTION = 4;
	public static final int METRIC_LENGTH = 5;
	public static final int METRIC_MASS = 6;
	public static final int METRIC_SPEED = 7;
	public static final int METRIC_STORAGE = 8;
	public static final int METRIC_TEMPERATURE = 9;
	public static final int METRIC_TIME = 10;
	public static final int METRIC_VOLUME = 11;
	public static final int METRIC_ENERGY = 12;
	public static final int METRIC_FORCE = 13;
	public static final int METRIC_FREQUENCY = 14;
	public static final int METRIC_POWER = 15;
	public static final int METRIC_PRESSURE = 16;
	public static final int METRIC_TORQUE = 17;
	/**
	 * Timezone takes 18, the highest metric code and the upper bound of the range noted above.
	 */
	public static final int METRIC_TIMEZONE = 18;

	//item type [0-18]
	public static final int ITEM_0 = 0;
	/**
	 * Item codes reuse the same 0 to 18 values, so an item code can equal a metric code
	 * numerically.
	 */
	public static final int ITEM_1 = 1;
	public static final int ITEM_2 = 2;
	public static final int ITEM_3 = 3;
	public static final int ITEM_4 = 4;
	public static final int ITEM_5 = 5;
	public static final int ITEM_6 = 6;
	public static final int ITEM_7 = 7;
	public static final int ITEM_8 = 8;
	public static final int ITEM_9 = 9;
	public static final int ITEM_10 = 10;
	public static final int ITEM_11 = 11;
	public static final int ITEM_12 = 12;
	public static final int ITEM_13 = 13;
	public static final int ITEM_14 = 14;
	public static final int ITEM_15 = 15;
	public static final int ITEM_16 = 16;
	public static final int ITEM_17 = 17;
	/**
	 * ITEM_18 closes the item range at 18.
	 */
	public static final int ITEM_18= 18;
	
}
