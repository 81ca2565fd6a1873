/*
 * Formats Joda DateTime values for display. It covers clock times, calendar comparisons, relative
 * "time ago" labels, and the time left until a future moment. The two relative methods pick one
 * unit, seconds, minutes, hours, days, months or years, from how far the time lies from now, and
 * print only that unit with a localized suffix. remainingValuesNow applies the same thresholds as
 * remainingTimeFromNow but returns the bare number.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.macs.tourism.R;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatterBuilder;

public class DateTimes {

    public static String toHoursAndMinutes(DateTime dateTime) {
        if (dateTime == null) {
            return "?";
        }
        // 24-hour clock with a literal colon, such as "07:05"; a null argument gives "?" instead.
        return dateTime.toString("HH':'mm");
    }

    public static String simpleFormat(DateTime dateTime, String pattern) {
        // Unlike the other helpers, this one has no null guard, so dateTime must be non-null.
        return dateTime.toString(pattern);
    }

    public static boolean isSameDay(DateTime datetime1, DateTime datetime2) {
        if (datetime1 != null && datetime2 != null) {
            // Compares the formatted day strings, so each value is read in its own time zone;
            // either argument null gives false.
            return datetime1.toString("dd-MM-yyyy").equals(datetime2.toString("dd-MM-yyyy"));
        } else {
            return false;
        }
    }

    public static boolean isSameYear(DateTime datetime1, DateTime datetime2) {
        if (datetime1 != null && datetime2 != null) {
            // Compares only the calendar year, with the same zone and null rules as isSameDay.
            return datetime1.toString("yyyy").equals(datetime2.toString("yyyy"));
        } else {
            return false;
        }
    }

    /**
     * Displays a time elapsed since now in a user friendly way
     */
    public static String toTimeSinceNow(Context context, DateTime dateTime) {
        // Null gives "?", not an empty string.
        if (dateTime == null) {
            return "?";
        }

        DateTime now = new DateTime();
        // Split into years, months, days and time fields, so only the field matching the chosen
        // unit is printed and the rest is dropped.
        Period period = new Period(dateTime, now, PeriodType.yearMonthDayTime());

        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        // The first threshold that holds picks the unit; for example 40 days ago fails the
        // one-month test and prints the months field, 1.
        if (dateTime.isAfter(now.minusMinutes(1))) {
            builder.appendSeconds().appendSuffix(" " + context.getString(R.string.common_suffix_seconds));
        } else if (dateTime.isAfter(now.minusHours(1))) {
            builder.appendMinutes().appendSuffix(" " + context.getString(R.string.common_suffix_minutes));
        } else if (dateTime.isAfter(now.minusDays(1))) {
            builder.appendHours().appendSuffix(" " + context.getString(R.string.common_suffix_hours));
        } else if (dateTime.isAfter(now.minusMonths(1))) {
            builder.appendDays().appendSuffix(" " + context.getString(R.string.common_suffix_days));
        } else if (dateTime.isAfter(now.minusYears(1))) {
            builder.appendMonths().appendSuffix(" " + context.getString(R.string.common_suffix_months));
        } else {
            builder.appendYears().appendSuffix(" " + context.getString(R.string.common_suffix_years));
        }

        // printZeroNever makes a zero value in the chosen field print as an empty string rather
        // than "0".
        return builder.printZeroNever()
                .toFormatter()
                .withLocale(Locale.getDefault())
                .print(period);
    }

    public static String remainingTimeFromNow(Context context, DateTime futureDatetime) {
        if (futureDatetime == null) {
            return "?";
        }

        DateTime now = new DateTime();
        // Every branch below replaces this period, so it is never printed as it stands.
        Period period = new Period(now, futureDatetime, PeriodType.dayTime());

        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        // Times already past also land here, which gives a negative second count.
        if (futureDatetime.isBefore(now.plusMinutes(1))) {
            period = new Period(now, futureDatetime, PeriodType.seconds());
            builder.appendSeconds().appendSuffix(" " + context.getString(R.string.common_suffix_seconds));
        } else if (futureDatetime.isBefore(now.plusHours(1))) {
            // A single-field period puts the whole span into one unit; for example 90 minutes from
            // now fails the one-hour test, uses hours and prints 1.
            period = new Period(now, futureDatetime, PeriodType.minutes());
            builder.appendMinutes().appendSuffix(" " + context.getString(R.string.common_suffix_minutes));
        } else if (futureDatetime.isBefore(now.plusDays(1))) {
            period = new Period(now, futureDatetime, PeriodType.hours());
            builder.appendHours().appendSuffix(" " + context.getString(R.string.common_suffix_hours));
        } else {
            // At one day or more, the whole span is counted in days; for example 50 hours gives 2.
            period = new Period(now, futureDatetime, PeriodType.days());
            builder.appendDays().appendSuffix(" " + context.getString(R.string.common_suffix_days));
        }

        return builder.printZeroNever()
                .toFormatter()
                .withLocale(Locale.getDefault())
                .print(period);
    }

    /**
     * Returns the raw remaining time until given datetime, in seconds, minutes, hours or days
     */
    public static int remainingValuesNow(Context context, DateTime futureDatetime) {
        // Null gives 0, which callers cannot tell apart from "due now".
        if (futureDatetime == null) {
            return 0;
        }
        DateTime now = new DateTime();
        Period period;
        // Same thresholds and units as remainingTimeFromNow, so the number matches that label; for
        // example 45 minutes ahead returns 45.
        if (futureDatetime.isBefore(now.plusMinutes(1))) {
            period = new Period(now, futureDatetime, PeriodType.seconds());
            return period.getSeconds();
        } else if (futureDatetime.isBefore(now.plusHours(1))) {
            period = new Period(now, futureDatetime, PeriodType.minutes());
            return period.getMinutes();
        } else if (futureDatetime.isBefore(now.plusDays(1))) {
            period = new Period(now, futureDatetime, PeriodType.hours());
            return period.getHours();
        } else {
            period = new Period(now, futureDatetime, PeriodType.days());
            return period.getDays();
        }
    }
}
