/*
 * Map itinerary preview frame that receives navigation, geolocation, account and report-type
 * dependencies by injection. When contribute is called, it posts a show-preview event on the bus.
 * Its init hook changes no state.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.ShowItineraryPreviewEvent;

import javax.inject.Inject;

public class MapItineraryPreviewView extends BaseFrameLayout {

    /*
	 * Constructor
	 */

    public MapItineraryPreviewView(Context context) {
        super(context);
    }

    public MapItineraryPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * DEPENDENCY INJECTION
     */

    @Inject public NavigationManager navigationManager;
    /**
     * These public fields are set by MapItineraryPreviewView_MembersInjector when inject runs.
     * They are null before that.
     */
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public AccountManager accountManager;
    @Inject public ReportTypeRepository reportTypeRepository;

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /*
	 * AWARE PART
	 */

    public void init() {
        isInEditMode();
    }

    public void contribute() {
        // The contribution flow is left to subscribers of ShowItineraryPreviewEvent on the bus.
        bus.post(new ShowItineraryPreviewEvent());
    }

}
