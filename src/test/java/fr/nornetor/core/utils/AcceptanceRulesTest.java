package fr.nornetor.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lcdm.kotlin.library.UserTraceValidator;

import org.junit.Test;

/**
 * What the input and trace rules accept and refuse: registration (PasswordChecker), every empty
 * check (Strings), and which recorded traces are kept and uploaded (UserTraceValidator).
 */
public class AcceptanceRulesTest {

    @Test
    public void emptyStringsAndStrongPasswords() {
        assertTrue(Strings.isNullOrEmpty(null));
        assertTrue(Strings.isNullOrEmpty(""));
        assertFalse(Strings.isNullOrEmpty(" "));

        assertTrue(PasswordChecker.isStrong("Velo2roue"));
        assertFalse(PasswordChecker.isStrong("Velo2ro"));
        assertFalse(PasswordChecker.isStrong("velo2roue"));
        assertFalse(PasswordChecker.isStrong("VELO2ROUE"));
        assertFalse(PasswordChecker.isStrong("Veloroues"));
        assertFalse(PasswordChecker.isStrong(null));
    }

    @Test
    public void onlyRealBikeTracesAreValid() {
        // 3 km in 12 minutes.
        assertTrue(new UserTraceValidator(3000, 720, 120).isValid());
        // The live stats check passes 2 points.
        assertTrue(new UserTraceValidator(100, 60, 2).isValid());

        assertFalse(new UserTraceValidator(99, 720, 120).isValid());
        assertFalse(new UserTraceValidator(3000, 59, 120).isValid());
        assertFalse(new UserTraceValidator(3000, 720, 1).isValid());
        // 20 km in 10 minutes is a vehicle.
        assertFalse(new UserTraceValidator(20000, 600, 120).isValid());
    }
}
