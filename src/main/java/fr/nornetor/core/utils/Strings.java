package fr.nornetor.core.utils;

public class Strings {

    private Strings() {
    }

    /**
     * True for null and for "". A blank string such as " " is not empty.
     */
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
