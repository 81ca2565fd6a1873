/*
 * Shows rides as search cards in an Android list and supplies the Filter that loads them for
 * autocomplete. On each filtering pass the filter asks the ride manager whether to query the
 * remote ride client or the local ride repository. Both queries read the searchFilter field as it
 * stands at that moment, so setSearchFilter decides what is searched. The results replace the
 * shared rides list, and the optional autocomplete listener is told how many came back. getView
 * binds each ride to a reusable card and tags it with the ride id. The shared click listener reads
 * that tag and forwards the id to the selection callback.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import fr.nornetor.App;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.views.rides.RideSearchCardView;
import fr.nornetor.views.rides.RideSearchCardView_;
import fr.nornetor.views.search.AutocompleteListener;
import fr.nornetor.views.search.RideSearchFilter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RidesSearchAdapter extends BaseAdapter implements Filterable {

    @Inject
    public RideClient rideClient;

    @Inject
    public RideManager rideManager;

    @Inject
    public RideRepository rideRepository;

    public Context context;

    public RideCardViewSelectedCallback callback;

    public AutocompleteListener listener;

    public RideSearchFilter searchFilter;

    /**
     * Starts empty so getCount reports 0 before any result arrives. setItems and publishResults
     * replace this list as a whole and never edit it in place.
     */
    public List<Ride> rides = new ArrayList<>();


    /**
     * Injection runs first, so the client, manager and repository fields are set before any filter
     * can use them. New cards are built from the context stored here.
     */
    public RidesSearchAdapter(Context context, AutocompleteListener listener, RideCardViewSelectedCallback rideCardViewSelectedCallback) {
        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);

        this.context = context;
        this.callback = rideCardViewSelectedCallback;
        this.listener = listener;
    }

    public int getCount() {
        return rides != null
                ? rides.size()
                : 0;
    }

    public Ride getItem(int i) {
        return rides.get(i);
    }

    public long getItemId(int i) {
        return rides.get(i).id;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        RideSearchCardView searchCardView;
        // A recycled row is cast straight back to a card, which works because every row this
        // adapter creates is a RideSearchCardView.
        if (view == null) {
            searchCardView = RideSearchCardView_.build(context);
        } else {
            searchCardView = (RideSearchCardView) view;
        }

        Ride ride = rides.get(i);

        // Set the ride
        searchCardView.setRide(ride, true);

        // Always set the ride ID in the tag
        searchCardView.setTag(ride.id);

        // Set the on-click listener
        searchCardView.setOnClickListener(onRideClickedListener);

        return searchCardView;
    }

    /**
     * Replaces the displayed rides; the filter normally fetches them.
     */
    public void setItems(List<Ride> items) {
        this.rides = items;
        notifyDataSetChanged();
    }

    public void setSearchFilter(RideSearchFilter searchFilter) {
        this.searchFilter = searchFilter;
    }

    @Override
    public synchronized Filter getFilter() {
        Filter ridesSearchFilter = new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                List<Ride> rides = null;

                // When the manager says to display from the remote source, the client's
                // autocomplete result is used as it is. Otherwise the repository search is called
                // with the same filter and a limit argument of 20.
                if (RidesSearchAdapter.this.rideManager.shouldDisplayFromTileserver()) {
                    // Autocomplete with Tileserver
                    rides = RidesSearchAdapter.this.rideClient.autocompleteRides(RidesSearchAdapter.this.searchFilter);
                } else {
                    // Use the RideRepository
                    rides = RidesSearchAdapter.this.rideRepository.search(RidesSearchAdapter.this.searchFilter, 20);
                }

                results.count = rides.size();
                results.values = rides;

                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults results) {
                RidesSearchAdapter.this.rides = (ArrayList<Ride>) results.values;

                // A positive count refreshes the list and reports the count, for example 5 rides
                // leads to onAutocompleteResults(5). Zero results invalidate the data set instead,
                // and the listener hears onAutocompleteNoResult.
                if (results.count > 0) {
                    if (RidesSearchAdapter.this.listener != null) {
                        RidesSearchAdapter.this.listener.onAutocompleteResults(results.count);
                    }

                    RidesSearchAdapter.this.notifyDataSetChanged();

                } else {
                    if (RidesSearchAdapter.this.listener != null) {
                        RidesSearchAdapter.this.listener.onAutocompleteNoResult();
                    }

                    RidesSearchAdapter.this.notifyDataSetInvalidated();

                }
            }
        };

        return ridesSearchFilter;
    }

    /**
     * One listener is shared by every card. The tag is normally the Long ride id set in getView,
     * but a Ride tag is also accepted. An id of -1 counts as no selection, so nothing is
     * forwarded. Any exception, such as from a missing or differently typed tag, goes to
     * ExceptionsHandler instead of escaping the click.
     */
    public View.OnClickListener onRideClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                long rideID;

                if (view.getTag() instanceof Ride) {
                    rideID = ((Ride) view.getTag()).id;
                } else {
                    rideID = (long) view.getTag();
                }

                if (RidesSearchAdapter.this.callback != null && rideID != -1) {
                    RidesSearchAdapter.this.callback.onRideSelected(rideID);
                }
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
            }
        }
    };


    /**
     * Receives the id of the ride whose card was clicked.
     */
    public interface RideCardViewSelectedCallback {
        void onRideSelected(long rideID);
    }
}
