/*
 * Turns a duration in seconds into short text. format gives minutes below an hour and "Nh Mmin"
 * above, optionally rounding first; formatForVoice rewrites format's unit letters into localized
 * words; formatHours gives coarser hour figures or ranges; formatVeryLongItineraries counts 6-hour
 * days from 6 hours up.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.macs.tourism.R;

public class Durations {

	public static String formatForVoice(Context context, long seconds) {
		// Works on the unrounded format output. In "2h 5min", each unit letter is replaced by a
		// space and the lowercase singular hour or minute word, even for counts above one.
		return format(seconds).replace("min", " " + context.getString(R.string.common_minute_one).toLowerCase())
				.replace("h", " " + context.getString(R.string.common_hour_one).toLowerCase())
				.replace("j", " " + context.getResources().getQuantityString(R.plurals.common_day_android, 1, 1))
				.replace("", "");
	}

	public static String format(long seconds) {
		return format(seconds, false);
	}

	public static String format(long seconds, boolean roundMinutes) {
		int minutes;

		if (roundMinutes) {
			// Under 2 hours round to 5 minutes, otherwise to 15 minutes
			if (seconds < 7200)
				minutes = (int) Numbers.roundToNearest((int) Math.ceil(((double) seconds) / 60.0), 5);
			else
				minutes = (int) Numbers.roundToNearest((int) Math.ceil(((double) seconds) / 60.0), 15);

			// Example: 4000 s gives ceil(66.7) = 67 minutes, rounded to 65, so 3900 s and "1h
			// 5min".
			seconds = (long) (minutes * 60.0);
		}

		if (seconds < 3600) {
			// Rounds half up: 89 s gives "1min", 90 s gives "2min".
			minutes = (int) Math.round(((double) seconds) / 60.0);
			return minutes + "min";
		} else {
			final int hours = (int) Math.floor(((double) seconds) / 3600.0);
			minutes = (int) Math.floor((seconds % 3600) / 60.0);
			// A whole number of hours keeps the separator, so the result is "2h " with a trailing
			// space.
			final String textMinutes = minutes != 0 ? minutes + "min" : "";
			return hours + "h " + textMinutes;
		}
	}

	public static String formatHours(long seconds, boolean veryApproximative) {
		int hours;
		int minutes;

		if (veryApproximative) {
			minutes = (int) Math.ceil(((double) seconds) / 60.0);
			// Example: 5000 s is 84 minutes, rounded to 90, so 5400 s and "1-2h".
			seconds = (long) (((int) Numbers.roundToNearest(minutes, 15)) * 60.0);
		}

		if (seconds < 3600) {
			// Anything under an hour, including after rounding, gives "~ 1h" with a narrow
			// no-break space.
			return "~\u202f1h";
		} else {
			hours = (int) Math.floor(((double) seconds) / 3600.0);
			minutes = (int) Math.floor((seconds % 3600) / 60.0);

			if (minutes == 0)
				return hours + "h";
			else if (minutes == 15)
				return "~ " + hours + "h";
			else if (minutes == 30)
				return hours++ + "-" + hours++ + "h";
			else
				return "~ " + (hours + 1) + "h";
		}
	}

	public static String formatVeryLongItineraries(Context context, long seconds) {
		if (seconds < 6 * 3600) // If < 6 hours -> use as usual
			return formatHours(seconds, false);
		else { // Else (>= 6 hours) -> convert in day
			// A day here is 6 hours, floored: 50000 s gives 2.
			final int days = (int) Math.floor(((double) seconds) / (6.0 * 3600.0));
			return days + " " + context.getString(R.string.common_suffix_days);
		}
	}

	public static String formatSeconds(int seconds) {
		switch (seconds) {
		case 5:
			return "5s";
		case 30:
			return "30s";

		// MINUTES
		case 60:
			return "1min";
		case 90:
			return "1min30";
		case 120:
			return "2min";
		case 180:
			return "3min";
		case 300:
			return "5min";
		case 420:
			return "7min";
		case 600:
			return "10min";
		default:
			// Values without a fixed label fall back to raw seconds, so 240 gives "240s".
			return seconds + "s";
		}
	}

}
