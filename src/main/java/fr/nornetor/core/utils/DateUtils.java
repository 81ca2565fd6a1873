/*
 * Formats java.util.Date values with SimpleDateFormat in the device's default locale.
 */
package fr.nornetor.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String toEta(Date date) {
        if (date == null) {
            return "?";
        }
        // Null gives "?"; otherwise 24-hour "HH:mm".
        return simpleFormat(date, "HH':'mm");
    }

    public static String simpleFormat(Date date, String pattern) {
        // A new formatter is built on each call, so no formatter instance is shared between
        // callers.
        final SimpleDateFormat formatDate = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatDate.format(date);
    }
}
