package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A bike station the user keeps as a favorite. id is the favorite's own id on the server (0 until
 * the server gave one); idBikeStation the station's.
 */
public class UserBikeStation extends BaseModel {

    public long id;

    public long idBikeStation;

    public UserBikeStation() {
    }

    /**
     * station must not be null, and must have an id.
     */
    public UserBikeStation(BikeStation station) {
        this.idBikeStation = station.id;
    }

    @Override
    public String toString() {
        return "UserBikeStation{" +
                "id=" + id +
                ", idBikeStation=" + idBikeStation +
                '}';
    }
}
