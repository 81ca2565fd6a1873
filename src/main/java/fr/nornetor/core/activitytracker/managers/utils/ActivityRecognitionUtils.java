/*
 * Maps an integer activity type to its name by index into ACTIVITY_TYPES: 0 is IN_VEHICLE, 1
 * ON_BICYCLE, 2 ON_FOOT and 3 STILL.
 */
package fr.nornetor.core.activitytracker.managers.utils;

import java.util.Arrays;
import java.util.List;

public class ActivityRecognitionUtils {

    public static List<String> ACTIVITY_TYPES = Arrays.asList(
        "IN_VEHICLE",
        "ON_BICYCLE",
        "ON_FOOT",
        "STILL"
    );

    public static String getActivityDetectionTypeName(int type) {
        // An unknown type (-1) is reported as a bicycle activity
        if(type == -1) {
            return ACTIVITY_TYPES.get(1);
        }
        // Any value other than -1 outside 0..3 throws an index out of bounds exception from
        // List.get.
        return ACTIVITY_TYPES.get(type);
    }
}
