package fr.nornetor.core.utils;

import java.text.DecimalFormat;

public class Numbers {

	public static long roundToNearest(long value, long nearest) {
		// Ties round up: 67 to the nearest 5 is round(13.4) * 5 = 65.
		return Math.round((double) value / nearest) * nearest;
	}

	public static String format(long value) {
		// Thousands grouping uses the default locale's separator.
		return new DecimalFormat("##,###,###,##0").format(value);
	}

}
