package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Bike sharing system that runs stations; a station names it by its providerId.
 */
public class BikeStationProvider extends BaseModel implements Serializable {

    public String id;

    /**
     * Name of the bike sharing system, shown beside the station.
     */
    public String bssName;

    @Override
    public String toString() {
        return "BikeStationProvider{" +
                "id='" + id + '\'' +
                ", bssName='" + bssName + '\'' +
                '}';
    }
}
