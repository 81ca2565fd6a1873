/*
 * Describes one entry of the sliding-mode stack: its mode, the panel anchor its sheet starts at,
 * and the payload that mode's bus event needs when the stack goes back to it. Each static factory
 * sets the mode, at most one payload field and an anchor of -1, 0 or 1, leaving the other fields
 * null or false. updateFrom lets the stack refresh an already stacked entry in place with a newer
 * item's payload.
 */
package fr.nornetor.views.map;

import android.content.Context;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.usertrips.UserTrip;

import java.io.Serializable;
import java.util.List;

import static fr.nornetor.views.map.SlidingMode.*;

/**
 * Writing an item through Java serialization succeeds only when every non-null payload it
 * references is serializable too.
 */
public class SlidingModeStackItem implements Serializable
{

	/**
	 * -1 hides the panel, 0 collapses it and a positive value anchors it, as read by the stack's
	 * panel queries; the factories use only -1, 0 and 1.
	 */
	public int anchor;
	/**
	 * Selects which payload field matters and which event the stack posts; null until a factory
	 * sets it.
	 */
	public SlidingMode slidingMode;
	public List<Itinerary> mainItineraries;
	public Itinerary selectedItinerary;
	public ItineraryRequest.Builder requestBuilder;
	public CurrentFeedbackableItineraries currentFeedbackableItineraries;
	public GeoAddress address;
	public BikeStation station;
	public BikeParking parking;
	public Report report;
	public Poi poi;
	public Ride ride;
	public RideSet rideSet;
	public UserTrip userTrip;
	/**
	 * Only RIDE_HOME reads this flag, passing it in OnRideHomeSelectedEvent; updateFrom does not
	 * copy it.
	 */
	public boolean shouldCenterToPosition;

	/**
	 * The Context parameter of this and every other factory is not read. The itinerary list is
	 * stored as given, not copied, with the selected itinerary beside it, and the sheet opens
	 * collapsed.
	 */
	public static SlidingModeStackItem itineraries(Context context, List<Itinerary> mainItineraries, Itinerary _selectedItinerary)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.mainItineraries = mainItineraries;
		newSlidingModeItem.selectedItinerary = _selectedItinerary;
		newSlidingModeItem.slidingMode = ITINERARY;
		newSlidingModeItem.anchor = 0;
		return newSlidingModeItem;
	}

	/**
	 * Preview starts hidden with anchor -1 and, like edit and flyover, is a mode the stack sweeps
	 * away when another dismissable sheet is pushed.
	 */
	public static SlidingModeStackItem itineraryPreview(Context context, Itinerary _selectedItinerary)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.selectedItinerary = _selectedItinerary;
		newSlidingModeItem.slidingMode = ITINERARY_PREVIEW;
		newSlidingModeItem.anchor = -1;
		return newSlidingModeItem;
	}

	public static SlidingModeStackItem itineraryEdit(Context context, Itinerary _selectedItinerary)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.selectedItinerary = _selectedItinerary;
		newSlidingModeItem.slidingMode = ITINERARY_EDIT;
		newSlidingModeItem.anchor = 1;
		return newSlidingModeItem;
	}

	/**
	 * Keeps the request builder, which the stack hands to ShowItineraryFlyoverEvent when going
	 * back.
	 */
	public static SlidingModeStackItem itineraryFlyover(Context context, ItineraryRequest.Builder requestBuilder)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.requestBuilder = requestBuilder;
		newSlidingModeItem.slidingMode = ITINERARY_FLYOVER;
		newSlidingModeItem.anchor = 1;
		return newSlidingModeItem;
	}

	public static SlidingModeStackItem address(Context context, GeoAddress _address)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.address = _address;
		newSlidingModeItem.slidingMode = ADDRESS;
		newSlidingModeItem.anchor = 1;
		return newSlidingModeItem;
	}

	public static SlidingModeStackItem parking(Context context, BikeParking _parking)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.parking = _parking;
		newSlidingModeItem.slidingMode = PARKING;
		newSlidingModeItem.anchor = 0;
		return newSlidingModeItem;
	}

	public static SlidingModeStackItem report(Context context, Report _report)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.report = _report;
		newSlidingModeItem.slidingMode = REPORT;
		newSlidingModeItem.anchor = 1;
		return newSlidingModeItem;
	}

	public static SlidingModeStackItem poi(Context context, Poi _poi)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.poi = _poi;
		newSlidingModeItem.slidingMode = POI;
		newSlidingModeItem.anchor = 1;
		return newSlidingModeItem;
	}

	public static SlidingModeStackItem ride(Context context, Ride _ride)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.ride = _ride;
		newSlidingModeItem.slidingMode = RIDE_DETAILS;
		newSlidingModeItem.anchor = 1;
		return newSlidingModeItem;
	}

	/**
	 * Carries no payload. The stack posts no event for this mode, so going back to it pushes it
	 * again instead.
	 */
	public static SlidingModeStackItem itineraryLoopGeneration(Context context)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.slidingMode = ITINERARY_LOOP_GENERATION;
		newSlidingModeItem.anchor = 0;
		return newSlidingModeItem;
	}

	/**
	 * Same as rideHome(context, false), so the home event does not ask to center on the position.
	 */
	public static SlidingModeStackItem rideHome(Context context)
	{
		return rideHome(context, false);
	}

	public static SlidingModeStackItem rideHome(Context context, boolean center)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.slidingMode = RIDE_HOME;
		newSlidingModeItem.anchor = 1;
		newSlidingModeItem.shouldCenterToPosition = center;
		return newSlidingModeItem;
	}


	public static SlidingModeStackItem rideSet(Context context, RideSet rideSet)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.rideSet = rideSet;
		newSlidingModeItem.slidingMode = RIDESET_DETAILS;
		newSlidingModeItem.anchor = 1;
		return newSlidingModeItem;
	}

	/**
	 * The stack has no event for this mode, so going back to a ride set preview pushes it again
	 * instead.
	 */
	public static SlidingModeStackItem rideSetPreview(Context context, RideSet rideSet)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.rideSet = rideSet;
		newSlidingModeItem.slidingMode = RIDESET_PREVIEW;
		newSlidingModeItem.anchor = 1;
		return newSlidingModeItem;
	}

	public static SlidingModeStackItem rideSetHome(Context context)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.slidingMode = RIDESET_HOME;
		newSlidingModeItem.anchor = 0;
		return newSlidingModeItem;
	}

	public static SlidingModeStackItem station(Context context, BikeStation _station)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.station = _station;
		newSlidingModeItem.slidingMode = BIKE_STATION;
		newSlidingModeItem.anchor = 1;
		return newSlidingModeItem;
	}

	/**
	 * Starts collapsed; once stacked, the stack's push keeps this entry and trims what lies above
	 * it.
	 */
	public static SlidingModeStackItem navigation(Context context, CurrentFeedbackableItineraries currentFeedbackableItineraries)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.currentFeedbackableItineraries = currentFeedbackableItineraries;
		newSlidingModeItem.slidingMode = NAVIGATION;
		newSlidingModeItem.anchor = 0;
		return newSlidingModeItem;
	}

	/**
	 * Live tracking carries no payload and starts hidden.
	 */
	public static SlidingModeStackItem liveTracker(Context context)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.slidingMode = LIVE_TRACKER;
		newSlidingModeItem.anchor = -1;
		return newSlidingModeItem;
	}

	public static SlidingModeStackItem userTrip(Context context, UserTrip _userTrip)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.slidingMode = USER_TRIP_STEP;
		newSlidingModeItem.userTrip = _userTrip;
		newSlidingModeItem.anchor = 0;
		return newSlidingModeItem;
	}

	/**
	 * A NONE entry starts hidden, and the stack posts no event for it.
	 */
	public static SlidingModeStackItem none(Context context)
	{
		SlidingModeStackItem newSlidingModeItem = new SlidingModeStackItem();
		newSlidingModeItem.slidingMode = NONE;
		newSlidingModeItem.anchor = -1;
		return newSlidingModeItem;
	}

	/**
	 * Prints only the mode name, or null when the mode is unset.
	 */
	@Override
	public String toString()
	{
		return slidingMode + "";
	}

	/**
	 * Copies all twelve payload fields, nulls included, so a field that is null in the newer item
	 * is cleared; slidingMode, anchor and shouldCenterToPosition stay as they were.
	 */
	public void updateFrom(SlidingModeStackItem newSlidingModeItem)
	{
		address = newSlidingModeItem.address;
		report = newSlidingModeItem.report;
		mainItineraries = newSlidingModeItem.mainItineraries;
		currentFeedbackableItineraries = newSlidingModeItem.currentFeedbackableItineraries;
		selectedItinerary = newSlidingModeItem.selectedItinerary;
		requestBuilder = newSlidingModeItem.requestBuilder;
		parking = newSlidingModeItem.parking;
		poi = newSlidingModeItem.poi;
		ride = newSlidingModeItem.ride;
		rideSet = newSlidingModeItem.rideSet;
		station = newSlidingModeItem.station;
		userTrip = newSlidingModeItem.userTrip;
	}
}
