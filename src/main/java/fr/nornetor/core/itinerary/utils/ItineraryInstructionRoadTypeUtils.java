/*
 * Turns the road type strings of itinerary instructions into a drawable id and a localized label.
 * Both lookups switch on the names listed in ROAD_TYPES, and several types share one icon or one
 * label. The grouping differs between the two: SECONDARY shares the shared-with-cars icon with
 * SERVICE, TERTIARY and NONE, yet takes the primary-road label. Null or unknown input gives -1 or
 * an empty string instead of throwing.
 */
package fr.nornetor.core.itinerary.utils;

import android.content.Context;

import fr.macs.tourism.R;

/**
 * Icons and names of the road types an instruction is made on.
 */
public class ItineraryInstructionRoadTypeUtils {

    /**
     * Callers of values() get this order. A type added here also needs a case in both switches, or
     * it falls to their defaults.
     */
    private static final String[] ROAD_TYPES = {
            "CYCLEWAY", "GREENWAY", "LANE", "OPPOSITE", "SHAREBUSWAY", "ZONE30", "LIVINGSTREET", "RESIDENTIAL", "SERVICE",
            "TERTIARY", "SECONDARY", "PRIMARY", "PEDESTRIAN", "FOOTWAY", "STEPS", "FERRY", "NONE", "UNKNOWN"
    };

    /**
     * Every road type the server sends, safest first.
     */
    public static String[] values() {
        // A copy is returned, so callers cannot reorder or overwrite the shared array.
        return ROAD_TYPES.clone();
    }

    /**
     * -1 for a road type without an icon (UNKNOWN, null or a value not listed).
     */
    public static int getResourceDrawable(String roadType) {
        // Null is handled first, because a switch on a null String throws NullPointerException.
        if (roadType == null) {
            return -1;
        }
        switch (roadType) {
            case "CYCLEWAY":
                return R.drawable.gv_ic_road_type_cycleway;
            case "GREENWAY":
                return R.drawable.gv_ic_road_type_greenway;
            case "LANE":
                return R.drawable.gv_ic_road_type_lane;
            case "OPPOSITE":
                return R.drawable.gv_ic_road_type_opposite;
            case "SHAREBUSWAY":
                return R.drawable.gv_ic_road_type_shared_with_bus;
            case "ZONE30":
                return R.drawable.gv_ic_road_type_zone30;
            case "LIVINGSTREET":
                return R.drawable.gv_ic_road_type_livingstreet;
            case "RESIDENTIAL":
                return R.drawable.gv_ic_road_type_residential;
            // Four types share the shared-with-cars icon, and PRIMARY alone gets the dangerous
            // variant.
            case "SERVICE":
            case "TERTIARY":
            case "SECONDARY":
            case "NONE":
                return R.drawable.gv_ic_road_type_shared_with_cars;
            case "PRIMARY":
                return R.drawable.gv_ic_road_type_shared_with_cars_dangerous;
            case "PEDESTRIAN":
            case "FOOTWAY":
                return R.drawable.gv_ic_road_type_pedestrian;
            case "STEPS":
                return R.drawable.gv_ic_road_type_steps;
            case "FERRY":
                return R.drawable.gv_ic_road_type_ferry;
            // UNKNOWN lands here, as does any string not listed or written in another case, since
            // the switch compares exactly.
            default:
                return -1;
        }
    }

    /**
     * An empty string for a road type without a name.
     */
    public static String toReadableString(Context context, String roadType) {
        // Null is handled first, for the same reason as in getResourceDrawable, and the context is
        // not touched.
        if (roadType == null) {
            return "";
        }
        switch (roadType) {
            case "CYCLEWAY":
                return context.getString(R.string.gv_itinerary_instruction_road_type_cycleway);
            case "GREENWAY":
                return context.getString(R.string.gv_itinerary_instruction_road_type_greenway);
            case "LANE":
                return context.getString(R.string.gv_itinerary_instruction_road_type_lane);
            case "OPPOSITE":
                return context.getString(R.string.gv_itinerary_instruction_road_type_opposite);
            case "SHAREBUSWAY":
                return context.getString(R.string.gv_itinerary_instruction_road_type_bus);
            case "ZONE30":
                return context.getString(R.string.gv_itinerary_instruction_road_type_zone30);
            case "LIVINGSTREET":
                return context.getString(R.string.gv_itinerary_instruction_road_type_livingstreet);
            case "RESIDENTIAL":
                return context.getString(R.string.gv_itinerary_instruction_road_type_residential);
            // SERVICE takes the tertiary label, while SECONDARY, PRIMARY and NONE share the
            // primary label. So a road's label group does not always match its icon group.
            case "SERVICE":
            case "TERTIARY":
                return context.getString(R.string.gv_itinerary_instruction_road_type_tertiary);
            case "SECONDARY":
            case "PRIMARY":
            case "NONE":
                return context.getString(R.string.gv_itinerary_instruction_road_type_primary);
            case "PEDESTRIAN":
            case "FOOTWAY":
                return context.getString(R.string.gv_itinerary_instruction_road_type_pedestrians);
            case "STEPS":
                return context.getString(R.string.gv_itinerary_instruction_road_type_steps);
            case "FERRY":
                return context.getString(R.string.gv_itinerary_instruction_road_type_ferry);
            // UNKNOWN and unlisted types return an empty string without reading any resource.
            default:
                return "";
        }
    }
}
