package fr.nornetor.core.utils;

public class StringsUtils {

    private StringsUtils() {
    }

    /**
     * Splits a formatted distance into its value and the unit that ends it, both trimmed: "350m"
     * gives {"350", "m"} and "1,2 km" gives {"1,2", "km"}. Without a digit the whole text is the
     * unit; null gives two empty strings.
     */
    public static String[] splitDistanceValueAndLastUnit(String formattedDistance) {
        if (formattedDistance == null) {
            return new String[]{"", ""};
        }
        int unitStart = 0;
        for (int i = formattedDistance.length() - 1; i >= 0; i--) {
            if (Character.isDigit(formattedDistance.charAt(i))) {
                unitStart = i + 1;
                break;
            }
        }
        return new String[]{
                formattedDistance.substring(0, unitStart).trim(),
                formattedDistance.substring(unitStart).trim()
        };
    }
}
