/*
 * Shows the weather alerts of one saved itinerary in a pull-to-refresh list and lets the user add
 * an alert by picking a time. init wires the toolbar, list and refresh gesture, then starts a load
 * once views are bound and an itinerary id is known. Each load goes through the injected client
 * and, on success, ends in refreshList, which feeds the adapter and toggles the empty placeholder.
 * The activity-scoped view model holds the itinerary, its id and the last loaded alerts, so they
 * outlive the views. Creating an alert posts it and then reloads the whole list.
 */
package fr.nornetor.views.itinerary;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItineraryWeatherAlert;
import fr.nornetor.core.itinerary.webservices.SavedItineraryWeatherAlertClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.itinerary.adapters.ItineraryWeatherAlertAdapter;
import fr.nornetor.views.itinerary.viewmodels.SavedItineraryWeatherAlertsFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
   Fragment displaying the weather alerts of a saved itinerary.
 */
public class SavedItineraryWeatherAlertsFragment extends BaseFragment implements Titlable, ActionBarOverlayed, NoActionBar {

	@Inject
    public Analytics analytics;
	@Inject
    public SavedItineraryWeatherAlertClient weatherAlertClient;
	@Inject
    public AccountManager accountManager;

    public Toolbar tlbWeatherAlerts;
    public Group grpPlaceholder;
    public SwipeRefreshLayout layWeatherAlertsRefresh;
    public View fabAddWeatherAlert;
    public RecyclerView lstWeatherAlerts;

    public ItineraryWeatherAlertAdapter lstWeatherAlertsAdapter;

    public SavedItinerary savedItinerary;

    public SavedItineraryWeatherAlertsFragmentViewModel viewModel;

    @Override
    public String getTitle() { return appContext.getString(R.string.weather_alerts_title); }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // init runs both from setSavedItinerary and after views are bound. The toolbar is null
        // until the views exist, so an early call does nothing and the later call finishes the
        // work.
        if (tlbWeatherAlerts != null) {

            // Only shows a notice; setup and the load still go ahead without a connection.
            if (!Internet.isAvailable(appContext)) {
                Dialogs.notifyInternetNeeded(uiContext);
            }

    	    // The view model is scoped to the activity, so a recreated fragment gets the same
    	    // instance with its itinerary id still set.
    	    if (viewModel == null) {
                viewModel = ViewModelProviders.of(getLifecycleActivity()).get(SavedItineraryWeatherAlertsFragmentViewModel.class);
            }

    	    // A newly given itinerary replaces the old state and clears alerts left from a
    	    // previous one. With no itinerary, the id already stored in the view model is reused.
    	    if (savedItinerary != null) {
    	        viewModel.weatherAlerts = new ArrayList<>();
    	        viewModel.savedItineraryId = savedItinerary.id;
    	        viewModel.savedItinerary = savedItinerary;
            }

            // Without an id there is nothing to load, so the screen stays unconfigured.
            if (!Strings.isNullOrEmpty(viewModel.savedItineraryId)) {

    	        analytics.view("WeatherAlerts");

                tlbWeatherAlerts.setTitle(getTitle());
                tlbWeatherAlerts.setSubtitle(viewModel.savedItinerary.description);
                tlbWeatherAlerts.setNavigationIcon(R.drawable.ic_menu_back);
                tlbWeatherAlerts.setNavigationOnClickListener(v -> bus.post(new PopFragmentEvent()));

                LinearLayoutManager lstLayout = new LinearLayoutManager(uiContext, RecyclerView.VERTICAL, false);
                lstWeatherAlerts.setLayoutManager(lstLayout);
                lstWeatherAlertsAdapter = new ItineraryWeatherAlertAdapter(uiContext);
                lstWeatherAlerts.setAdapter(lstWeatherAlertsAdapter);

                layWeatherAlertsRefresh.setOnRefreshListener(() -> loadWeatherAlertsForItinerary(viewModel.savedItineraryId));

                loadWeatherAlertsForItinerary(viewModel.savedItineraryId);
            }
        }
    }

    /**
     * The id must be a decimal number string, since Long.parseLong throws NumberFormatException
     * otherwise. On success the returned list is copied into the view model and refreshList runs.
     * On failure the spinner is stopped and a generic error is shown.
     */
    public void loadWeatherAlertsForItinerary(String savedItineraryId) {
        weatherAlertClient.loadForItinerary(Long.parseLong(savedItineraryId), new NornetorCallback<List<SavedItineraryWeatherAlert>>() {
            @Override
            public void onSuccess(List<SavedItineraryWeatherAlert> itineraryWeatherAlerts) {
                viewModel.weatherAlerts = new ArrayList<>(itineraryWeatherAlerts);
                refreshList();
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                layWeatherAlertsRefresh.setRefreshing(false);
                alert(R.string.common_error_unknown);
            }
        });
    }

    public void addWeatherAlert() {
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }

        DateTime currentTime = new DateTime();

        // The picker starts at the current hour and minute, and the chosen time is passed on to
        // createWeatherAlert.
        Dialogs.timePicker(uiContext, currentTime.getHourOfDay(), currentTime.getMinuteOfHour(), (hour, minute) -> {
            createWeatherAlert(hour, minute);
        });
    }

    public void createWeatherAlert(int hour, int minute) {
        // The time is joined without zero padding, so hour 9 and minute 5 give the text 9:5.
        SavedItineraryWeatherAlert weatherAlert = new SavedItineraryWeatherAlert(Long.parseLong(viewModel.savedItineraryId), hour + ":" + minute);
        // Captured before the request, so the reload after creation targets the itinerary the
        // alert was made for, even if the view model changes in the meantime.
        String savedItineraryId = viewModel.savedItineraryId;

        weatherAlertClient.create(weatherAlert, new NornetorCallback<SavedItineraryWeatherAlert>() {
            @Override
            public void onSuccess(SavedItineraryWeatherAlert object) {
                loadWeatherAlertsForItinerary(savedItineraryId);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                alert(R.string.common_error_unknown);
            }
        });
    }

    /**
     * Also ends the refresh spinner, so every successful load, including one started by a swipe,
     * stops it here.
     */
    public void refreshList() {
        lstWeatherAlertsAdapter.setItems(viewModel.weatherAlerts);
        grpPlaceholder.setVisibility(viewModel.weatherAlerts.isEmpty()? View.VISIBLE : View.GONE);
        layWeatherAlertsRefresh.setRefreshing(false);
    }

    /**
     * Stores the itinerary and tries init at once; if the views are not bound yet, init runs again
     * when they are.
     */
    public void setSavedItinerary(SavedItinerary savedItinerary) {
        this.savedItinerary = savedItinerary;
        init();
    }
}
