/*
 * Keeps the map's bottom-sheet modes as a stack of SlidingModeStackItem entries, bottom first, and
 * decides which entries survive when a new one arrives. push applies the replacement rules, then
 * tells every registered listener about the new top. Going back runs through popWithEvent. It
 * drops the top and then either announces an empty stack on the bus or re-posts the bus event of
 * the entry now on top, so that sheet can be shown again. The panel queries read the top entry's
 * anchor to choose between hidden, collapsed and anchored.
 */
package fr.nornetor.views.map;

import android.content.Context;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnBackToLiveTrackerEvent;
import fr.nornetor.views.map.events.OnBackToNavigationEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnEditItineraryEvent;
import fr.nornetor.views.map.events.OnNothingSelectedEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnReportSelectedEvent;
import fr.nornetor.views.map.events.OnRideHomeSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetHomeSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.events.OnUserTripSelectedEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.map.events.ShowItineraryFlyoverEvent;
import fr.nornetor.views.map.events.ShowItineraryPreviewEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import static fr.nornetor.views.map.SlidingMode.*;

/**
 * A back stack of map bottom-sheet modes, bottom first, with the visible mode on top. Each
 * mutation through push, setAsNone, popWithEvent or removeAllTourismModesInStack notifies the
 * listeners.
 */
public class SlidingModeStack extends Stack<SlidingModeStackItem>
{
	/**
	 * Listeners are called in registration order by push, setAsNone, popWithEvent and
	 * removeAllTourismModesInStack; addListener keeps each one at most once.
	 */
	public List<SlidingModeStackListener> listeners;
	/**
	 * Bus for the selection events posted when going back through the stack; push itself posts
	 * nothing on it.
	 */
	public AppBus bus;
	/**
	 * Read only by canHidePanel and shouldHidePanel, for the developer_display_main_slideup flag.
	 */
	public SharedPreferencesRepository prefs;

	/**
	 * onNewSlidingMode gets the pushed item or, after removeAllTourismModesInStack, the new top;
	 * onNoSlidingMode follows setAsNone, a pop to empty in popWithEvent, and
	 * removeAllTourismModesInStack leaving nothing.
	 */
	public interface SlidingModeStackListener
	{
		void onNewSlidingMode(SlidingModeStackItem newSlidingModeItem);
		void onNoSlidingMode();
	}

	/**
	 * The Context is not kept; only the bus and preferences are stored.
	 */
	public SlidingModeStack(Context context, AppBus bus, SharedPreferencesRepository prefs)
	{
		listeners = new ArrayList<>();
		this.bus = bus;
		this.prefs = prefs;
	}

	/**
	 * Empties the stack and notifies listeners, but unlike popWithEvent posts nothing on the bus.
	 */
	public void setAsNone()
	{
		this.clear();
		for (SlidingModeStackListener listener : listeners)
		{
			listener.onNoSlidingMode();
		}
	}

	public void addListener(SlidingModeStackListener listener)
	{
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void removeListener(SlidingModeStackListener listener)
	{
		if (listeners.contains(listener))
		{
			listeners.remove(listener);
		}
	}

	/** Updates the stacked item of the same sliding mode with the new data, if there is one */
	public SlidingModeStackItem update(SlidingModeStackItem newSlidingModeItem)
	{
		// Finds the lowest entry of that mode, since iteration runs bottom to top; updateFrom
		// copies only payload fields, so that entry keeps its anchor and shouldCenterToPosition.
		SlidingModeStackItem item = getSlidingModeStackItem(newSlidingModeItem.slidingMode);
		if (item != null)
		{
			item.updateFrom(newSlidingModeItem);
			return item;
		}
		// With no matching entry the given item comes back as is; nothing is pushed here.
		return newSlidingModeItem;
	}

	@Override
	public SlidingModeStackItem push(SlidingModeStackItem newSlidingModeItem)
	{
		// Both exemptions are computed before any removal, from the stack as it was. A POI opened
		// while a ride is stacked, or a ride opened while a ride set is stacked, keeps the sheets
		// below instead of sweeping them away.
		boolean isRideSetFromPoi = (newSlidingModeItem.slidingMode == SlidingMode.POI && hasRide());
		boolean isRidesetSheet = newSlidingModeItem.slidingMode == SlidingMode.RIDE_DETAILS && hasRideSet();
		// While navigation is stacked it stays: a new navigation replaces the old one, and any
		// other mode first cuts off everything above the navigation entry. Example: [NAVIGATION,
		// ADDRESS] plus POI becomes [NAVIGATION] and then [NAVIGATION, POI].
		if (hasMode(NAVIGATION))
		{
			if (newSlidingModeItem.slidingMode == NAVIGATION)
			{
				removeInStack(newSlidingModeItem.slidingMode);
			}
			else
			{
				removeAllInStackAfter(NAVIGATION);
			}
		}
		else
		{
			// Outside navigation an existing entry of the same mode is dropped wherever it sits,
			// so the mode moves to the top and is never stacked twice.
			removeInStack(newSlidingModeItem.slidingMode);
		}

		// Opening either home mode discards everything above either home and both homes
		// themselves, so one home entry ends up on top. Example: [RIDE_HOME, RIDE_DETAILS] plus
		// RIDESET_HOME gives [RIDESET_HOME].
		if (newSlidingModeItem.slidingMode == SlidingMode.RIDE_HOME
				|| newSlidingModeItem.slidingMode == SlidingMode.RIDESET_HOME)
		{
			removeAllInStackAfter(RIDE_HOME);
			removeAllInStackAfter(RIDESET_HOME);

			removeInStack(RIDE_HOME);
			removeInStack(RIDESET_HOME);
		}

		// Unless exempted, a dismissable mode replaces every dismissable entry already stacked,
		// wherever it sits. Removal goes through the iterator so the walk survives it. Example:
		// [ITINERARY, ADDRESS] plus PARKING gives [ITINERARY, PARKING].
		if (!(isRidesetSheet || isRideSetFromPoi) && isDismissable(newSlidingModeItem.slidingMode))
		{
			for (Iterator<SlidingModeStackItem> iterator = this.iterator(); iterator.hasNext(); )
			{
				SlidingModeStackItem item = iterator.next();
				if (isDismissable(item.slidingMode))
				{
					iterator.remove();
				}
			}
		}
		SlidingModeStackItem newItem = super.push(newSlidingModeItem);

		// Listeners are called only after the item is on the stack, so current() already returns
		// it when they run.
		for (SlidingModeStackListener listener : listeners)
		{
			listener.onNewSlidingMode(newSlidingModeItem);
		}
		return newItem;
	}

	/**
	 * Ten modes count as transient sheets. ITINERARY, NAVIGATION, both homes, LIVE_TRACKER,
	 * USER_TRIP_STEP, loop generation, RIDESET_PREVIEW and NONE are never swept by push.
	 */
	public boolean isDismissable(SlidingMode mode)
	{
		return mode == ADDRESS
				|| mode == BIKE_STATION
				|| mode == ITINERARY_PREVIEW
				|| mode == ITINERARY_EDIT
				|| mode == ITINERARY_FLYOVER
				|| mode == PARKING
				|| mode == POI
				|| mode == REPORT
				|| mode == RIDE_DETAILS
				|| mode == SlidingMode.RIDESET_DETAILS
				;
	}

	/**
	 * Returns false for an empty stack and true when the pop empties it. Otherwise it returns the
	 * result of rePostEventForLastSlidingMode for the entry now on top.
	 */
	public boolean popWithEvent()
	{
		if (!this.isEmpty())
		{
			pop();
			if (!this.isEmpty())
			{
				return rePostEventForLastSlidingMode();
			}
			else
			{
				// stack is empty
				bus.post(new OnNothingSelectedEvent());
				for (SlidingModeStackListener listener : listeners)
				{
					listener.onNoSlidingMode();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Precondition: the stack is not empty, since Stack.pop throws EmptyStackException otherwise.
	 * The top comes off before its event is posted. When an event goes out, the entry stays off
	 * the stack and no listener is called here. When none is posted, the entry goes back through
	 * push, which applies the push rules again and notifies listeners.
	 */
	public boolean rePostEventForLastSlidingMode()
	{
		SlidingModeStackItem current = pop();
		if (postEventForSlidingMode(current))
		{
			return true;
		}
		else
		{
			push(current);
			return false;
		}
	}

	/**
	 * Maps the entry's mode to a bus event carrying its payload and reports whether one was
	 * posted. NONE, ITINERARY_LOOP_GENERATION and modes without a case, such as RIDESET_PREVIEW,
	 * post nothing and give false. A null slidingMode makes the switch throw NullPointerException.
	 */
	public final boolean postEventForSlidingMode(SlidingModeStackItem current)
	{
		switch (current.slidingMode)
		{
			case NONE:
				return false;

			case ADDRESS:
				bus.post(new OnAddressSelectedEvent(current.address));
				return true;

			case BIKE_STATION:
				bus.post(new OnBikeStationSelectedEvent(current.station));
				return true;

			case REPORT:
				bus.post(new OnReportSelectedEvent(current.report));
				return true;

			case PARKING:
				bus.post(new OnParkingSelectedEvent(current.parking));
				return true;

			case ITINERARY:
				bus.post(new ShowItinerariesEvent(current.selectedItinerary, current.mainItineraries));
				return true;

			case ITINERARY_PREVIEW:
				bus.post(new ShowItineraryPreviewEvent());
				return true;

			case ITINERARY_EDIT:
				bus.post(new OnEditItineraryEvent(current.selectedItinerary));
				return true;

			case ITINERARY_FLYOVER:
				bus.post(new ShowItineraryFlyoverEvent(current.requestBuilder));
				return true;

			case ITINERARY_LOOP_GENERATION:
				return false;

			case NAVIGATION:
				bus.post(new OnBackToNavigationEvent(current.currentFeedbackableItineraries));
				return true;

			case RIDE_DETAILS:
				bus.post(new OnRideSelectedEvent(current.ride));
				return true;
			case RIDESET_HOME:
				bus.post(new OnRideSetHomeSelectedEvent());
				return true;
			case RIDE_HOME:
				bus.post(new OnRideHomeSelectedEvent(current.shouldCenterToPosition));
				return true;
			case RIDESET_DETAILS:
				bus.post(new OnRideSetSelectedEvent(current.rideSet));
				return true;

			case POI:
				bus.post(new OnPoiSelectedEvent(current.poi));
				return true;

			case LIVE_TRACKER:
				bus.post(new OnBackToLiveTrackerEvent());
				return true;

			case USER_TRIP_STEP:
				bus.post(new OnUserTripSelectedEvent(current.userTrip));
				return true;
		}
		return false;
	}

	/**
	 * On an empty stack this reports NONE and current() reports null; lastElement is the top
	 * because Stack pushes at the end of the Vector.
	 */
	public SlidingMode currentMode()
	{
		return isEmpty() ? NONE : lastElement().slidingMode;
	}

	public SlidingModeStackItem current()
	{
		return isEmpty() ? null : lastElement();
	}

	public boolean currentIsAddress()
	{
		return currentIsMode(ADDRESS);
	}

	public boolean currentIsItinerary()
	{
		return currentIsMode(ITINERARY);
	}

	public boolean currentIsItineraryPreview()
	{
		return currentIsMode(ITINERARY_PREVIEW);
	}

	public boolean currentIsItineraryEdit()
	{
		return currentIsMode(ITINERARY_EDIT);
	}

	public boolean currentIsItineraryFlyover()
	{
		return currentIsMode(ITINERARY_FLYOVER);
	}

	public boolean currentIsItineraryLoopGeneration()
	{
		return currentIsMode(ITINERARY_LOOP_GENERATION);
	}

	public boolean currentIsNavigation()
	{
		return currentIsMode(NAVIGATION);
	}

	public boolean currentIsUserTripStep()
	{
		return currentIsMode(USER_TRIP_STEP);
	}

	public boolean currentIsLiveTracker()
	{
		return currentIsMode(LIVE_TRACKER);
	}

	public boolean currentIsReport()
	{
		return currentIsMode(REPORT);
	}

	public boolean currentIsRide()
	{
		return currentIsMode(RIDE_DETAILS);
	}

	public boolean currentIsRideHome()
	{
		return currentIsMode(RIDE_HOME);
	}

	public boolean currentIsRideSet()
	{
		return currentIsMode(RIDESET_DETAILS);
	}

	public boolean currentIsRideSetHome()
	{
		return currentIsMode(SlidingMode.RIDESET_HOME);
	}

	public boolean currentIsRideSetPreview()
	{
		return currentIsMode(SlidingMode.RIDESET_PREVIEW);
	}

	public boolean currentIsPoi()
	{
		return currentIsMode(POI);
	}

	public boolean currentIsBikeStation()
	{
		return currentIsMode(SlidingMode.BIKE_STATION);
	}

	public boolean currentIsParking()
	{
		return currentIsMode(PARKING);
	}

	public boolean currentIsNone()
	{
		return isEmpty();
	}

	/**
	 * Both lookups scan from bottom to top and stop at the first match.
	 */
	public boolean hasMode(SlidingMode mode)
	{
		for (SlidingModeStackItem item : this)
		{
			if (item.slidingMode == mode)
			{
				return true;
			}
		}
		return false;
	}

	public SlidingModeStackItem getSlidingModeStackItem(SlidingMode mode)
	{
		for (SlidingModeStackItem item : this)
		{
			if (item.slidingMode == mode)
			{
				return item;
			}
		}
		return null;
	}

	public boolean hasRideSet()
	{
		return hasMode(SlidingMode.RIDESET_DETAILS);
	}

	public boolean hasRideSetPreview()
	{
		return hasMode(SlidingMode.RIDESET_PREVIEW);
	}

	public boolean hasRide()
	{
		return hasMode(SlidingMode.RIDE_DETAILS);
	}

	public boolean hasItinerary()
	{
		return hasMode(ITINERARY);
	}

	public boolean hasNavigation()
	{
		return hasMode(NAVIGATION);
	}


	public boolean hasUserTrip()
	{
		return hasMode(USER_TRIP_STEP);
	}

	public boolean hasItineraryFloyver()
	{
		return hasMode(ITINERARY_FLYOVER);
	}

	public boolean currentIsMode(SlidingMode mode)
	{
		try
		{
			return !currentIsNone() && lastElement().slidingMode == mode;
		}
		catch (Exception e)
		{
			return currentIsMode(mode);
		}
	}

	/**
	 * With the developer_display_main_slideup flag set, an empty stack keeps the panel. Without
	 * it, an empty stack allows hiding, as does a top anchor of -1. shouldHidePanel applies the
	 * same rule.
	 */
	public boolean canHidePanel()
	{
		if (prefs.getBoolean("developer_display_main_slideup"))
		{
			return !currentIsNone() && this.lastElement() != null && this.lastElement().anchor == -1;
		}
		return currentIsNone() || this.lastElement().anchor == -1;
	}

	public boolean shouldHidePanel()
	{
		if (prefs.getBoolean("developer_display_main_slideup"))
		{
			return !currentIsNone() && this.lastElement() != null && this.lastElement().anchor == -1;
		}
		return currentIsNone() || this.lastElement().anchor == -1;
	}

	/**
	 * Anchor values decide the panel state: above 0 anchors (as does an empty stack), 0 collapses,
	 * -1 hides.
	 */
	public boolean shouldAnchorPanel()
	{
		return currentIsNone() || (this.lastElement() != null && this.lastElement().anchor > 0);
	}

	public boolean shouldCollapsePanel()
	{
		return !currentIsNone() && this.lastElement() != null && this.lastElement().anchor == 0;
	}

	/**
	 * An empty stack reports 1, matching shouldAnchorPanel, which treats an empty stack as
	 * anchored.
	 */
	public int getAnchor()
	{
		if (currentIsNone())
		{
			return 1;
		}
		return lastElement().anchor;
	}

	/**
	 * Removes every entry of the mode, not only the first.
	 */
	public void removeInStack(SlidingMode slidingMode)
	{
		Iterator i = this.iterator();
		while (i.hasNext())
		{
			SlidingModeStackItem item = (SlidingModeStackItem) i.next();
			if (item.slidingMode == slidingMode)
			{
				i.remove();
			}
		}
	}

	/**
	 * Keeps only entries of the given mode, in their order.
	 */
	public void removeAllInStackExcept(SlidingMode excludedMode)
	{
		Iterator i = this.iterator();
		while (i.hasNext())
		{
			SlidingModeStackItem item = (SlidingModeStackItem) i.next();
			if (item.slidingMode != excludedMode)
			{
				i.remove();
			}
		}
	}

	/**
	 * From the first entry of the given mode, counted from the bottom, every later entry of
	 * another mode is removed; entries of that mode stay. Example: [ITINERARY, NAVIGATION, POI,
	 * NAVIGATION, REPORT] gives [ITINERARY, NAVIGATION, NAVIGATION]. Nothing changes when the mode
	 * is absent.
	 */
	public void removeAllInStackAfter(SlidingMode excludedMode)
	{
		Iterator i = this.iterator();
		boolean remove = false;
		while (i.hasNext())
		{
			SlidingModeStackItem item = (SlidingModeStackItem) i.next();
			if (item.slidingMode == excludedMode)
			{
				remove = true;
			}
			else if (remove)
			{
				i.remove();
			}
		}
	}

	/**
	 * Clears the ride and ride set sheets, including both home modes, and leaves every other mode
	 * in place. When it removed any, the listeners hear of the mode now on top (none for an empty
	 * stack), so that the removed sheets leave the screen.
	 */
	public void removeAllTourismModesInStack()
	{
		// Comparing the size before and after shows whether anything was removed, because
		// removeInStack reports nothing.
		int size = size();
		removeInStack(RIDE_HOME);
		removeInStack(RIDESET_HOME);
		removeInStack(RIDESET_DETAILS);
		removeInStack(RIDE_DETAILS);
		if (size() == size)
		{
			return;
		}
		for (SlidingModeStackListener listener : listeners)
		{
			if (isEmpty())
			{
				listener.onNoSlidingMode();
			}
			else
			{
				listener.onNewSlidingMode(peek());
			}
		}
	}
}
