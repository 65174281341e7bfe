/*
 * Draws random numbers from Math.random over the range from (inclusive) to to: generateInt
 * truncates its value, generateDouble rounds to two decimals, which can reach to itself (9.996
 * becomes 10.0). Both throw IllegalArgumentException if to is not greater than from.
 */
package com.velsania.ugly.meter.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtils {

	public static int generateInt(int from, int to) {
		if (to <= from) {
			throw new IllegalArgumentException("to must biger than from");
		}
		return (int) (Math.random() * (to - from) + from);
	}


	public static double generateDouble(double from, double to) {
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		if (to <= from) {
			throw new IllegalArgumentException("to must biger than from");
		}
		double rand = Math.random() * (to - from) + from;
		return Double.valueOf(df.format(rand));
	}

	
	
}
