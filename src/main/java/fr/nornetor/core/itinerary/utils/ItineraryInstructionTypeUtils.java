/*
 * Maps instruction type strings to drawable ids in three forms: for the screen, for a phone
 * notification and for a watch notification. The three methods switch over the same cases in the
 * same order. Each turn type maps to its own arrow, with a _notif or _notif_watch variant in the
 * latter two forms. The three arrival types map to the single arrival icon in every form. Null or
 * any unlisted type falls back to the straight-ahead arrow of the form asked for.
 */
package fr.nornetor.core.itinerary.utils;

import fr.macs.tourism.R;

/**
 * Icons of the instruction types, in three forms: for the screen, for a phone notification and for
 * a watch notification. A type without an icon of its own shows the straight arrow.
 */
public class ItineraryInstructionTypeUtils {

    /**
     * Screen form. Null is handled before the switch, because switching on a null String throws
     * NullPointerException.
     */
    public static int getResourceDrawable(String type) {
        if (type == null) {
            return R.drawable.gv_ic_instruction_type_arrow_go_straight;
        }
        switch (type) {
            case "TURN_LEFT":
                return R.drawable.gv_ic_instruction_type_arrow_left;
            case "TURN_SLIGHT_LEFT":
                return R.drawable.gv_ic_instruction_type_arrow_left_light;
            case "TURN_SHARP_LEFT":
                return R.drawable.gv_ic_instruction_type_arrow_left_sharp;
            case "TURN_RIGHT":
                return R.drawable.gv_ic_instruction_type_arrow_right;
            case "TURN_SLIGHT_RIGHT":
                return R.drawable.gv_ic_instruction_type_arrow_right_light;
            case "TURN_SHARP_RIGHT":
                return R.drawable.gv_ic_instruction_type_arrow_right_sharp;
            case "U_TURN":
                return R.drawable.gv_ic_instruction_type_arrow_uturn;
            // Among the cases here, only LEAVE_ROUNDABOUT shows the roundabout icon.
            case "LEAVE_ROUNDABOUT":
                return R.drawable.gv_ic_instruction_type_arrow_roundabout;
            case "GET_OFF_THE_BIKE":
                return R.drawable.gv_ic_instruction_type_get_off_the_bike;
            // The three arrival types share gv_ic_itinerary_arrival. Since it has no notification
            // or watch variant, all three methods return the same id for them.
            case "REACH_VIA_LOCATION":
            case "REACHED_YOUR_DESTINATION":
            case "REACHED_DESTINATION_STATION":
                return R.drawable.gv_ic_itinerary_arrival;
            // Any type not listed, or written in another case, gets the straight arrow.
            default:
                return R.drawable.gv_ic_instruction_type_arrow_go_straight;
        }
    }

    /**
     * Notification form. Its cases must be kept in step with the other two methods; a type added
     * to only one of them shows the straight arrow in the others.
     */
    public static int getResourceDrawableForNotification(String type) {
        if (type == null) {
            return R.drawable.gv_ic_instruction_type_arrow_go_straight_notif;
        }
        switch (type) {
            case "TURN_LEFT":
                return R.drawable.gv_ic_instruction_type_arrow_left_notif;
            case "TURN_SLIGHT_LEFT":
                return R.drawable.gv_ic_instruction_type_arrow_left_light_notif;
            case "TURN_SHARP_LEFT":
                return R.drawable.gv_ic_instruction_type_arrow_left_sharp_notif;
            case "TURN_RIGHT":
                return R.drawable.gv_ic_instruction_type_arrow_right_notif;
            case "TURN_SLIGHT_RIGHT":
                return R.drawable.gv_ic_instruction_type_arrow_right_light_notif;
            case "TURN_SHARP_RIGHT":
                return R.drawable.gv_ic_instruction_type_arrow_right_sharp_notif;
            case "U_TURN":
                return R.drawable.gv_ic_instruction_type_arrow_uturn_notif;
            case "LEAVE_ROUNDABOUT":
                return R.drawable.gv_ic_instruction_type_arrow_roundabout_notif;
            case "GET_OFF_THE_BIKE":
                return R.drawable.gv_ic_instruction_type_get_off_the_bike_notif;
            case "REACH_VIA_LOCATION":
            case "REACHED_YOUR_DESTINATION":
            case "REACHED_DESTINATION_STATION":
                // This is the same arrival id as on screen, not a _notif variant.
                return R.drawable.gv_ic_itinerary_arrival;
            default:
                // Unlisted types get the notification form of the straight arrow, the same one
                // returned for null.
                return R.drawable.gv_ic_instruction_type_arrow_go_straight_notif;
        }
    }

    /**
     * Watch notification form, with the same cases and fallbacks as the other two methods.
     */
    public static int getResourceDrawableForWatchNotification(String type) {
        if (type == null) {
            return R.drawable.gv_ic_instruction_type_arrow_go_straight_notif_watch;
        }
        switch (type) {
            case "TURN_LEFT":
                return R.drawable.gv_ic_instruction_type_arrow_left_notif_watch;
            case "TURN_SLIGHT_LEFT":
                return R.drawable.gv_ic_instruction_type_arrow_left_light_notif_watch;
            case "TURN_SHARP_LEFT":
                return R.drawable.gv_ic_instruction_type_arrow_left_sharp_notif_watch;
            case "TURN_RIGHT":
                return R.drawable.gv_ic_instruction_type_arrow_right_notif_watch;
            case "TURN_SLIGHT_RIGHT":
                return R.drawable.gv_ic_instruction_type_arrow_right_light_notif_watch;
            case "TURN_SHARP_RIGHT":
                return R.drawable.gv_ic_instruction_type_arrow_right_sharp_notif_watch;
            case "U_TURN":
                return R.drawable.gv_ic_instruction_type_arrow_uturn_notif_watch;
            case "LEAVE_ROUNDABOUT":
                return R.drawable.gv_ic_instruction_type_arrow_roundabout_notif_watch;
            case "GET_OFF_THE_BIKE":
                return R.drawable.gv_ic_instruction_type_get_off_the_bike_notif_watch;
            case "REACH_VIA_LOCATION":
            case "REACHED_YOUR_DESTINATION":
            case "REACHED_DESTINATION_STATION":
                // This is the same arrival id as on screen and in the phone notification.
                return R.drawable.gv_ic_itinerary_arrival;
            default:
                // Unlisted types get the watch form of the straight arrow, the same one returned
                // for null.
                return R.drawable.gv_ic_instruction_type_arrow_go_straight_notif_watch;
        }
    }
}
