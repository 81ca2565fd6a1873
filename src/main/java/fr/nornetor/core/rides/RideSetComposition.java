package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One ride of a ride set: its place in the set (a-to-b order) and the ids of the rides before
 * and after it, as text, null or empty at the ends.
 */
public class RideSetComposition extends BaseModel implements Serializable {

    public long rideSetId;

    public long rideId;

    public long orderAtob;

    public String rideAtobPrevious;

    public String rideAtobNext;

    @Override
    public String toString() {
        return "RideSetComposition{" +
                "rideSetId=" + rideSetId +
                ", rideId=" + rideId +
                ", orderAtob=" + orderAtob +
                ", rideAtobPrevious='" + rideAtobPrevious + '\'' +
                ", rideAtobNext='" + rideAtobNext + '\'' +
                '}';
    }
}
