package fr.nornetor.views.search.events;

import fr.nornetor.views.search.RideSearchFilter;

/**
 * Posted when the ride search filter has been changed.
 */
public class OnRideSearchFilterUpdatedEvent {

    public RideSearchFilter searchFilter;

    public OnRideSearchFilterUpdatedEvent(RideSearchFilter searchFilter) {
        this.searchFilter = searchFilter;
    }
}
