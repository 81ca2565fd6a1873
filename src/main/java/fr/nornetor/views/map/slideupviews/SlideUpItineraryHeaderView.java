/*
 * Shows a summary of one itinerary (duration, distance in parentheses and a line giving the share
 * on recommended roads) and starts navigation along it. setItinerary or setGeneratedLoop stores
 * the itinerary, derives distance, duration and the percentage text, then calls display, which
 * writes them into the three text views once those are bound. A tap runs launchNavigation, which
 * passes a GPS check, a recording check, an optional-permission dialog and an account check before
 * startNavigation hands a NavigationRequest to the injected manager. The @Inject fields are filled
 * through inject, and these flows dereference them without null checks.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.utils.UserTraceUtils;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.RoadTypeDistances;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.navigation.NavigationRequest;
import fr.nornetor.core.navigation.NavigationRequestBuidlerException;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.UserPermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class SlideUpItineraryHeaderView extends BaseConstraintLayout {
	@Inject
    public AccountManager accountManager;
	@Inject
    public GeoLocationManager geoLocationManager;
	@Inject
    public NavigationRequestManager navigationRequestManager;
	@Inject
    public UserTraceManager userTraceManager;
	@Inject
    public ActivityRecognitionManager activityRecognitionManager;
	@Inject
    public SharedPreferencesRepository prefs;
	@Inject
    public Analytics analytics;

    /**
     * Bound by SlideUpItineraryHeaderView_ after inflation and null before that; display checks
     * txtDistance alone to know whether the views are bound yet.
     */
    public TextView txtDistance;
    public TextView txtDuration;
    public TextView txtPercentFacilities;

	/**
	 * Set by setItinerary; reset clears distance, duration and percentFacilities but keeps
	 * itinerary and isGeneratedLoop.
	 */
	public Itinerary itinerary;
	public long distance;
	public long duration;
	public String percentFacilities;
	/**
	 * Chooses which NavigationRequest builder method startNavigation calls.
	 */
	public boolean isGeneratedLoop;

	public SlideUpItineraryHeaderView(Context context) {
		super(context);
	}

	public SlideUpItineraryHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideUpItineraryHeaderView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void inject() {
		((App) appContext).getDirectInjector().inject(this);
	}

	/**
	 * Skipped in the layout editor preview (isInEditMode), so nothing is formatted there.
	 */
	public void init() {
		if (!isInEditMode()) {
			display();
		}
	}

	/**
	 * Returns silently until the views are bound, a positive distance is stored and an itinerary
	 * exists, so setItinerary and init can run in either order and whichever comes second fills
	 * the views.
	 */
	public void display() {
		if (txtDistance == null || distance <= 0 || itinerary == null) {
			return;
		}

		// Touristic itineraries use the long-duration formatter, which also needs a Context;
		// others use the plain one.
		boolean isTouristic = ItineraryUtils.isTouristic(itinerary);
		txtDuration.setText(isTouristic ? Durations.formatVeryLongItineraries(appContext, duration) : Durations.format(duration));
		txtDistance.setText("(" + Distances.format(distance) + ")");
		// The line is hidden when its text is null or empty, but setText still runs with that
		// value.
		txtPercentFacilities.setVisibility(Strings.isNullOrEmpty(percentFacilities) ? View.GONE : View.VISIBLE);
		txtPercentFacilities.setText(percentFacilities);
	}

	/**
	 * Each step can end the flow: without GPS only a notice is shown; if canLaunchRecording
	 * returns false nothing more happens here; if optional permissions are missing, the account
	 * check continues only from the dialog's cancel callback.
	 */
	public void launchNavigation() {
		analytics.menuClick("MenuMainNavigation");

		if (!geoLocationManager.isGPSEnabled()) {
			Dialogs.notifyGPSNeeded(uiContext);
			return;
		}

		boolean canLaunchRecording = UserTraceUtils.canLaunchRecording(uiContext, bus, UserTraceRecordSource.NAVIGATION, geoLocationManager, userTraceManager, activityRecognitionManager);
		if (canLaunchRecording) {
			boolean isMissingOptionalPermission = UserPermissionsUtils.isMissingOptionalPermission(appContext, userTraceManager, activityRecognitionManager);
			if (!isMissingOptionalPermission) {
				checkAccountBeforeLaunchingLiveTracker();
			}
			else {
				Dialogs.showUserTracePermissionsNeeded(uiContext, bus, prefs, UserPermissionsUtils.getMissingOptionalPermissions(appContext, userTraceManager, activityRecognitionManager),
						new Dialogs.DialogCancelListener() {
					@Override
					public void onCancel() {
						checkAccountBeforeLaunchingLiveTracker();
					}
				});
			}
		}
	}

	/**
	 * A signed-out user sees a notice whose click listener still starts navigation; a signed-in
	 * user goes straight to startNavigation.
	 */
	public void checkAccountBeforeLaunchingLiveTracker() {
		if (!accountManager.isUserConnected()) {
			Dialogs.notifyAccountNeededToSaveUserTraces(uiContext, bus, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startNavigation();
				}
			});
		}
		else {
			startNavigation();
		}
	}

	/**
	 * A builder failure is passed to ExceptionsHandler and no navigation starts; the stored
	 * itinerary is used as is, so a loop must have been set through setGeneratedLoop to take the
	 * loop builder.
	 */
	public void startNavigation() {
		try {
			NavigationRequest navigationRequest;
			if (isGeneratedLoop) {
				navigationRequest = new NavigationRequest.Builder().itineraryFromGeneratedLoop(itinerary).build();
			}
			else {
				navigationRequest = new NavigationRequest.Builder().itinerary(itinerary).build();
			}
			navigationRequestManager.start(navigationRequest);
		} catch (NavigationRequestBuidlerException e) {
			ExceptionsHandler.handle(e);
		}
	}

	public void setGeneratedLoop(Itinerary itinerary) {
		setItinerary(itinerary, true);
	}

	public void setItinerary(Itinerary itinerary) {
		setItinerary(itinerary, false);
	}

	/**
	 * A null itinerary is ignored and the previous state stays. Otherwise reset clears the derived
	 * values, they are recomputed, and display runs; on SlideUpItineraryHeaderView_ that call is
	 * moved onto the main thread.
	 */
	public void setItinerary(Itinerary itinerary, boolean isGeneratedLoop) {
        if (itinerary == null) {
            return;
        }
		reset();
		this.itinerary = itinerary;
		this.isGeneratedLoop = isGeneratedLoop;
        RoadTypeDistances distances = itinerary.distances;
		this.distance = distances.total;
		this.duration = itinerary.duration;
		// Share of the route on recommended roads, in percent
		int percentageFacilities = (int) (((float) (distances.recommendedRoads) / distances.total) * 100);
		this.percentFacilities = appContext.getString(R.string.itinerary_dedicatedRoads_label_android, percentageFacilities);
		display();
	}

	public void reset() {
		this.distance = 0;
		this.duration = 0;
		this.percentFacilities = null;
	}
}
