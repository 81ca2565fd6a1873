/*
 * Turns an itinerary instruction into localized sentences taken from Android string resources. The
 * instruction's type and cardinal direction are plain strings. Each public pair of methods differs
 * only by the html flag it passes to a private builder, and that flag wraps the road name in <b>
 * tags. The direction form falls back to the plain sentence when the cardinal direction is null or
 * is not one of the eight known values. getRoadName falls back from the road name to the readable
 * road type, then to the action wording.
 */
package fr.nornetor.core.itinerary.utils;

import android.content.Context;

import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.utils.Strings;
import fr.macs.tourism.R;

/**
 * Texts of an instruction, e.g. "Turn left on Rue Haute", for the screen (HTML, road in bold) and
 * for the voice guide.
 */
public class ItineraryInstructionUtils {

    /**
     * The road's name, else the kind of road, else what to do there.
     */
    public static String getRoadName(Context context, ItineraryInstruction instruction) {
        // An empty road name counts as missing, so the lookup falls through to the road type's
        // text.
        if (!Strings.isNullOrEmpty(instruction.roadName)) {
            return instruction.roadName;
        }
        // The road type text may itself be null or empty, which sends the lookup on to the action
        // wording. That last step has a default wording for any type, null included.
        String roadType = ItineraryInstructionRoadTypeUtils.toReadableString(context, instruction.roadType);
        if (!Strings.isNullOrEmpty(roadType)) {
            return roadType;
        }
        return getTypeString(context, instruction.type);
    }

    public static String toReadableString(Context context, ItineraryInstruction instruction) {
        return toReadable(context, instruction, false);
    }

    /**
     * Same sentence as toReadableString, except that the road name is wrapped in <b> tags for
     * display as HTML.
     */
    public static String toReadableHtmlString(Context context, ItineraryInstruction instruction) {
        return toReadable(context, instruction, true);
    }

    /**
     * Where to head at the start of an instruction, e.g. "Head north on Rue Haute"; an empty string
     * for a null instruction.
     */
    public static String toReadableCardinalDirectionString(Context context, ItineraryInstruction instruction) {
        return toReadableCardinalDirection(context, instruction, false);
    }

    public static String toReadableCardinalDirectionHtmlString(Context context, ItineraryInstruction instruction) {
        return toReadableCardinalDirection(context, instruction, true);
    }

    /**
     * Builds "<action> <on-word> <road>". For example, TURN_LEFT on "Rue Haute" gives the
     * turn-left text, then the on-word, then "Rue Haute". REACHED_YOUR_DESTINATION with the same
     * road gives the arrival text alone.
     */
    private static String toReadable(Context context, ItineraryInstruction instruction, boolean html) {
        if (instruction == null) {
            return "";
        }
        String text = getTypeString(context, instruction.type);
        // Arrival types never get the road part, even when a road name is set.
        if (!isArrival(instruction.type) && !Strings.isNullOrEmpty(instruction.roadName)) {
            text += " " + context.getString(R.string.gv_navigation_on) + " " + (html ? "<b>" + instruction.roadName + "</b>" : instruction.roadName);
        }
        return text;
    }

    /**
     * A known cardinal direction replaces the action wording with the take-orientation text, which
     * takes the direction wording as its single format argument. The road part is added whenever a
     * name exists, with no arrival check, since the type is not read on this path.
     */
    private static String toReadableCardinalDirection(Context context, ItineraryInstruction instruction, boolean html) {
        if (instruction == null) {
            return "";
        }
        String direction = getCardinalDirectionString(context, instruction.cardinalDirection);
        // Null covers both a missing direction and an unknown value such as "UP". Either one
        // yields toReadable's sentence with the same html flag.
        if (direction == null) {
            return toReadable(context, instruction, html);
        }
        String text = context.getString(R.string.gv_navigation_take_orientation, direction);
        if (!Strings.isNullOrEmpty(instruction.roadName)) {
            text += " " + context.getString(R.string.gv_navigation_on) + " " + (html ? "<b>" + instruction.roadName + "</b>" : instruction.roadName);
        }
        return text;
    }

    /**
     * These three exact type strings also have their own wordings in getTypeString, so adding an
     * arrival type means updating both places.
     */
    private static boolean isArrival(String type) {
        return "REACH_VIA_LOCATION".equals(type) || "REACHED_YOUR_DESTINATION".equals(type) || "REACHED_DESTINATION_STATION".equals(type);
    }

    /**
     * Returns null rather than a default, so the caller can tell that no orientation sentence can
     * be built. Only the eight upper-case compass values match.
     */
    private static String getCardinalDirectionString(Context context, String cardinalDirection) {
        if (cardinalDirection == null) {
            return null;
        }
        switch (cardinalDirection) {
            case "NORTH":
                return context.getString(R.string.gv_itinerary_instruction_cardinal_direction_north);
            case "NORTH_EAST":
                return context.getString(R.string.gv_itinerary_instruction_cardinal_direction_north_east);
            case "EAST":
                return context.getString(R.string.gv_itinerary_instruction_cardinal_direction_east);
            case "SOUTH_EAST":
                return context.getString(R.string.gv_itinerary_instruction_cardinal_direction_south_east);
            case "SOUTH":
                return context.getString(R.string.gv_itinerary_instruction_cardinal_direction_south);
            case "SOUTH_WEST":
                return context.getString(R.string.gv_itinerary_instruction_cardinal_direction_south_west);
            case "WEST":
                return context.getString(R.string.gv_itinerary_instruction_cardinal_direction_west);
            case "NORTH_WEST":
                return context.getString(R.string.gv_itinerary_instruction_cardinal_direction_north_west);
            default:
                return null;
        }
    }

    /**
     * TAKE_ORIENTATION shares the go-straight wording. Null, or any unlisted type such as a
     * lower-case "turn_left", gets the unknown-direction wording, so the result is never null.
     */
    private static String getTypeString(Context context, String type) {
        if (type == null) {
            return context.getString(R.string.gv_navigation_unknown_direction);
        }
        switch (type) {
            case "TAKE_ORIENTATION":
            case "GO_STRAIGHT":
                return context.getString(R.string.gv_navigation_go_straight);
            case "STRAIGHT_FORWARD":
                return context.getString(R.string.gv_navigation_straight_forward);
            case "TURN_LEFT":
                return context.getString(R.string.gv_navigation_turn_left);
            case "TURN_SLIGHT_LEFT":
                return context.getString(R.string.gv_navigation_turn_slight_left);
            case "TURN_SHARP_LEFT":
                return context.getString(R.string.gv_navigation_turn_sharp_left);
            case "TURN_RIGHT":
                return context.getString(R.string.gv_navigation_turn_right);
            case "TURN_SLIGHT_RIGHT":
                return context.getString(R.string.gv_navigation_turn_slight_right);
            case "TURN_SHARP_RIGHT":
                return context.getString(R.string.gv_navigation_turn_sharp_right);
            case "U_TURN":
                return context.getString(R.string.gv_navigation_u_turn);
            case "LEAVE_ROUNDABOUT":
                return context.getString(R.string.gv_navigation_leave_round_about);
            case "CROSSING":
                return context.getString(R.string.gv_navigation_crossing);
            case "ELEVATOR":
                return context.getString(R.string.gv_navigation_elevator);
            case "ENTER_AGAINST_ALLOWED_DIRECTION":
                return context.getString(R.string.gv_navigation_enter_against_allowed_direction);
            case "GET_OFF_THE_BIKE":
                return context.getString(R.string.gv_navigation_get_off_the_bike);
            case "GET_ON_THE_BIKE":
                return context.getString(R.string.gv_navigation_get_on_the_bike);
            case "SHARED_BIKE_TAKE":
                return context.getString(R.string.gv_navigation_shared_bike_take);
            case "SHARED_BIKE_DROP":
                return context.getString(R.string.gv_navigation_shared_bike_drop);
            case "PUBLIC_TRANSPORT_TAKE":
                return context.getString(R.string.gv_navigation_public_transport_take);
            case "PUBLIC_TRANSPORT_LEAVE":
                return context.getString(R.string.gv_navigation_public_transport_leave);
            case "REACH_VIA_LOCATION":
                return context.getString(R.string.gv_navigation_reach_via_location);
            case "REACHED_YOUR_DESTINATION":
                return context.getString(R.string.gv_navigation_reached_destination);
            case "REACHED_DESTINATION_STATION":
                return context.getString(R.string.gv_navigation_reached_destination_station);
            default:
                return context.getString(R.string.gv_navigation_unknown_direction);
        }
    }
}
