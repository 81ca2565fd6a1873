/*
 * Picks vibration patterns for navigation cues and plays them. Patterns follow Vibrator's format
 * of alternating wait and vibrate durations in milliseconds, starting with a wait.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.os.Vibrator;

import fr.nornetor.core.navigation.NavigationProgress;

public class Vibrators {

    public static long[] getNavigationDirectionPattern(NavigationProgress navigationProgress) {
        String type = navigationProgress.currentInstruction.type;
        // Left turns give one long buzz and then three short ones. Right turns give one long and
        // then one short. The straight-ahead, wrong-way and turnaround types give two long buzzes.
        // Any other type falls back to three short buzzes, the same as getDefault.
        switch (type) {
            case "TURN_LEFT":
            case "TURN_SHARP_LEFT":
            case "TURN_SLIGHT_LEFT":
                return new long[]{100, 450, 300, 150, 100, 150, 100, 150, 100};
            case "TURN_SHARP_RIGHT":
            case "TURN_SLIGHT_RIGHT":
            case "TURN_RIGHT":
                return new long[]{100, 450, 300, 150, 100};
            case "GO_STRAIGHT":
            case "LEAVE_AGAINST_ALLOWED_DIRECTION":
            case "ENTER_AGAINST_ALLOWED_DIRECTION":
            case "U_TURN":
            case "HEAD_ON":
                return new long[]{100, 450, 300, 450, 100};
        }
        return new long[]{100, 150, 100, 150, 100, 150, 100};
    }

    public static long[] getDefault() {
        return new long[]{100, 150, 100, 150, 100, 150, 100};
    }

    public static void vibrateShort(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(150);
    }

    public static void vibrateWithPattern(Context context, long[] pattern) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of -1 plays the pattern once, without looping.
        vibrator.vibrate(pattern, -1);
    }
}
