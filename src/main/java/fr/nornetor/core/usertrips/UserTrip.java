/*
 * Holds one user trip as a serializable DBFlow model: its planning values such as profile, speed,
 * distance, day count and departure and arrival times, plus the steps that make it up.
 */
package fr.nornetor.core.usertrips;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class UserTrip extends BaseModel implements Serializable {

    public long id;

    public String title;

    public String description;

    public String profile;

    public boolean eBike;

    public int averageSpeed;

    public DateTime departureDatetime;

    public DateTime arrivalDatetime;

    public long distance;

    public int nbDays;

    public int averageKmPerDay;

    /**
     * A plain list with no ordering or null handling of its own.
     */
    public List<UserTripStep> steps;

}
