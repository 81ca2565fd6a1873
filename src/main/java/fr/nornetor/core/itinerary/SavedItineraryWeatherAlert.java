/*
 * Describes a weather alert tied to a saved itinerary by savedItineraryId. It keeps the departure
 * date and time as strings, plus one flag per weekday and two integer settings. The setters build
 * those strings from numbers or a Joda DateTime, and the getters split the time string back apart.
 */
package fr.nornetor.core.itinerary;

import org.joda.time.DateTime;

public class SavedItineraryWeatherAlert {
    public long id;
    public long savedItineraryId;
    public String departureDate;
    public String departureTime;
    public boolean isActive;
    public boolean isPersistent;
    public int flexibility;
    public int notificationPriorDelay;

    public boolean onMonday;
    public boolean onTuesday;
    public boolean onWednesday;
    public boolean onThursday;
    public boolean onFriday;
    public boolean onSaturday;
    public boolean onSunday;

    public SavedItineraryWeatherAlert() {}

    /**
     * A new alert starts active, with flexibility and notificationPriorDelay both set to 1800;
     * every weekday flag stays false.
     */
    public SavedItineraryWeatherAlert(long savedItineraryId, String departureTime) {
        this.savedItineraryId = savedItineraryId;

        this.departureTime = departureTime;

        this.isActive = true;

        this.flexibility = 1800;
        this.notificationPriorDelay = 1800;
    }

    /**
     * Zero-pads both parts, so h=7 and m=5 give "07:05".
     */
    public void setDepartureTime(int h, int m) {
        this.departureTime = String.format("%02d", h) + ":" + String.format("%02d", m);
    }

    public void setDepartureDate(DateTime dateTime) {
        this.departureDate = dateTime.toString("yyyy-MM-dd");
    }

    /**
     * Turns "07:05" into "07h05"; a null value, or one without a colon, gives an empty string.
     */
    public String getDisplayableDepartureTime() {
        if(this.departureTime == null) {
            return "";
        }

        String[] parts = this.departureTime.split(":");

        if(parts.length >= 2) {
            return parts[0] + "h" + parts[1];
        } else {
            return "";
        }
    }

    /**
     * Falls back to the current hour when no time is set or the value has no colon. A non-numeric
     * hour part makes parseInt throw.
     */
    public int getHour() {
        if(this.departureTime == null) {
            return new DateTime().getHourOfDay();
        }

        String[] parts = this.departureTime.split(":");

        if(parts.length >= 2) {
            return Integer.parseInt(parts[0]);
        } else {
            return new DateTime().getHourOfDay();
        }
    }

    public int getMinute() {
        if(this.departureTime == null) {
            return new DateTime().getMinuteOfHour();
        }

        String[] parts = this.departureTime.split(":");

        if(parts.length >= 2) {
            return Integer.parseInt(parts[1]);
        } else {
            return new DateTime().getMinuteOfHour();
        }
    }
}
