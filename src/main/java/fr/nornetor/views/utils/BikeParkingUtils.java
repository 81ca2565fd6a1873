/*
 * Maps a bike parking provider to its station logo drawable; any provider without its own case
 * falls back to the app logo.
 */
package fr.nornetor.views.utils;

import fr.nornetor.core.parkings.BikeParking;
import fr.macs.tourism.R;

public class BikeParkingUtils {

    public static int getStationResource(BikeParking.Provider provider) {
        switch (provider) {
            case BICIBOX:    return R.drawable.logo_parking_station_bicibox;
            case VELIGO:     return R.drawable.logo_parking_station_veligo;
            case VELOCITY: return R.drawable.logo_parking_station_velocity;
            default: return R.drawable.logo_nornetor;
        }
    }
}
