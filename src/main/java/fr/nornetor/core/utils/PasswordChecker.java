package fr.nornetor.core.utils;

public class PasswordChecker {

    public static final int MIN_LENGTH = 8;

    private PasswordChecker() {
    }

    /**
     * A strong password has at least 8 characters, with a lower case letter, an upper case letter
     * and a digit. Null is not strong.
     */
    public static boolean isStrong(String password) {
        if (password == null || password.length() < MIN_LENGTH) {
            return false;
        }
        boolean hasLowerCase = false;
        boolean hasUpperCase = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLowerCase(c)) {
                hasLowerCase = true;
            } else if (Character.isUpperCase(c)) {
                hasUpperCase = true;
            } else if (Character.isDigit(c)) {
                hasDigit = true;
            }
        }
        return hasLowerCase && hasUpperCase && hasDigit;
    }
}
