package fr.nornetor.core.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Doubles {

    public static double precise(final double someValue, final int nbPrecision) {
        // Zero, including -0.0, short-circuits to 0.
        if (someValue == 0) return 0;
        // new BigDecimal(double) takes the exact binary value, so 2.675, stored just below itself,
        // rounds to 2.67 at 2 places.
        return new BigDecimal(someValue).setScale(nbPrecision, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * <p>
     *  Stop usage of Scientific notation.
     * </p>
     * @param d Some double value
     * @return The double without scientific notation : 1e-5 --> 0.00001
     */
    public static String toStringWithoutExponent(final double d) {
        // ENGLISH symbols fix '.' as the decimal separator, and the "0" pattern has no grouping.
        final DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // Digits beyond 20 fraction places are rounded off.
        decimalFormat.setMaximumFractionDigits(20);
        return decimalFormat.format(d);
    }


}
