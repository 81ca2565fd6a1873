/*
 * Maps a bike station's share of available bikes to one of 21 drawables: an empty icon, then steps
 * from 5 to 100 percent in 5-point bands. The empty icon is returned when there is no connection,
 * when the station is closed, when it has no bikes, or when its total capacity is zero.
 */
package fr.nornetor.views.bikestations.utils;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.utils.Internet;
import fr.macs.tourism.R;

public class BikeStationAvailabilities {

    /**
     * Get station availabilities image resource
     * @param context (Context) context
     * @param station (BikeStation) station
     * @return (int) image resource ID matching the share of available bikes, ic_bss_0 if no availability
     */
    public static int getImageResource(Context context, BikeStation station){

        // With no connection, the empty icon is shown whatever the station's counts are.
        if(!Internet.isAvailable(context)){
            return R.drawable.ic_bss_0;
        }

        if(station.status == BikeStation.Status.CLOSED){
            return R.drawable.ic_bss_0;
        } else if(station.availableBikes == 0){
            return R.drawable.ic_bss_0;
        }

        // Capacity is bikes plus free places; for example, 3 bikes and 17 places give 20.
        int stationTotal = station.availableBikes + station.availablePlaces;

        if(stationTotal == 0){
            return R.drawable.ic_bss_0;
        }

        // Continuing the example, 3 / 20 * 100 = 15.0. Each band's upper bound is inclusive, so
        // 15.0 matches the 15 icon while 16.0 would get the 20 icon; a share is rounded up to the
        // next multiple of 5.
        float stationTotalAvailableBikesPercentage = (float)station.availableBikes / (float) stationTotal * 100f;
        if(stationTotalAvailableBikesPercentage == 0){
            return R.drawable.ic_bss_0;
        } else if(stationTotalAvailableBikesPercentage <= 5){
            return R.drawable.ic_bss_5;
        } else if(stationTotalAvailableBikesPercentage <= 10){
            return R.drawable.ic_bss_10;
        } else if(stationTotalAvailableBikesPercentage <= 15){
            return R.drawable.ic_bss_15;
        } else if(stationTotalAvailableBikesPercentage <= 20){
            return R.drawable.ic_bss_20;
        } else if(stationTotalAvailableBikesPercentage <= 25){
            return R.drawable.ic_bss_25;
        } else if(stationTotalAvailableBikesPercentage <= 30){
            return R.drawable.ic_bss_30;
        } else if(stationTotalAvailableBikesPercentage <= 35){
            return R.drawable.ic_bss_35;
        } else if(stationTotalAvailableBikesPercentage <= 40){
            return R.drawable.ic_bss_40;
        } else if(stationTotalAvailableBikesPercentage <= 45){
            return R.drawable.ic_bss_45;
        } else if(stationTotalAvailableBikesPercentage <= 50){
            return R.drawable.ic_bss_50;
        } else if(stationTotalAvailableBikesPercentage <= 55){
            return R.drawable.ic_bss_55;
        } else if(stationTotalAvailableBikesPercentage <= 60){
            return R.drawable.ic_bss_60;
        } else if(stationTotalAvailableBikesPercentage <= 65){
            return R.drawable.ic_bss_65;
        } else if(stationTotalAvailableBikesPercentage <= 70){
            return R.drawable.ic_bss_70;
        } else if(stationTotalAvailableBikesPercentage <= 75){
            return R.drawable.ic_bss_75;
        } else if(stationTotalAvailableBikesPercentage <= 80){
            return R.drawable.ic_bss_80;
        } else if(stationTotalAvailableBikesPercentage <= 85){
            return R.drawable.ic_bss_85;
        } else if(stationTotalAvailableBikesPercentage <= 90){
            return R.drawable.ic_bss_90;
        } else if(stationTotalAvailableBikesPercentage <= 95){
            return R.drawable.ic_bss_95;
        } else if(stationTotalAvailableBikesPercentage <= 100){
            return R.drawable.ic_bss_100;
        }else{
            // A percentage above 100 falls back to the empty icon.
            return R.drawable.ic_bss_0;
        }
    }
}
