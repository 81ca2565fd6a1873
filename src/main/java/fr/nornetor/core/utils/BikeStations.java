/*
 * Chooses a bike station marker drawable whose name ends with the percentage of bikes currently
 * available.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStationAvailability;

public class BikeStations {

    /**
     * Returns the image resource id according to bike station available slots
     */
    public static int getImageResourceId(Context context, BikeStationAvailability availability, boolean isBonus) {
        // Truncated percentage of occupied slots; for example 3 bikes and 7 places give 3/10*100 =
        // 30, so the name ends in 30. With both counts at 0 the division gives NaN and the int
        // cast makes it 0.
        int averte = (int) ((float) availability.availableBikes / (float) (availability.availableBikes + availability.availablePlaces) * 100);

        // Android returns 0 when no drawable with the built name exists.
        return context.getResources().getIdentifier(
                "ic_marker_bike_station_" + averte,
                "drawable",
                AppUtils.getPackage(context));
    }
}
