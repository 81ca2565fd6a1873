/*
 * Ranks route safety in four levels and maps each level to an Android color resource id.
 */
package fr.nornetor.views.map.utils;

import fr.macs.tourism.R;

public enum ItineraryInstructionCyclabibility {

    SUPER_SAFE,
    SAFE,
    NORMAL,
    DANGER;



    /**
     * Returns a resource id, not a resolved color value; NORMAL falls to the default branch along
     * with any other value.
     */
    public int getColor() {
        switch (this) {
            case SUPER_SAFE:
                return R.color.itinerary_main_super_safe;
            case SAFE:
                return R.color.itinerary_main_safe;
            case DANGER:
                return R.color.itinerary_main_danger;
            default:
                return R.color.itinerary_main_normal;
        }

    }

}
