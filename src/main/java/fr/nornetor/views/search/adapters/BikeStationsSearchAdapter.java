/*
 * Adapter that lists bike stations matching the typed text. Its constructor fills the two
 * repositories from the application's direct injector. getFilter searches bssRepository on the
 * filter's background thread, and publishResults replaces the station list and reports the count
 * to the AutocompleteListener. Each row is filled by BikeStationsCardViewAdapter.ViewHolder with
 * the station, its provider and a click listener that passes the station id to the selection
 * callback.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.views.favorites.adapters.BikeStationsCardViewAdapter;
import fr.nornetor.views.search.AutocompleteListener;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BikeStationsSearchAdapter
    extends BaseAdapter
    implements
    Filterable
{

    public Context context;
    public BikeStationsCardViewAdapter.BikeStationCardViewSelectedCallback callback;

    // List containing the bssStations
    public List<BikeStation> stations = new ArrayList<BikeStation>();

    // Listener
    public AutocompleteListener listener;

    @Inject
    public BikeStationProviderRepository bikeStationProviderRepository;

    @Inject
    public BikeStationRepository bssRepository;

    /**
     * Reads the station id from the clicked view's tag, which must be a Long; the callback is
     * optional.
     */
    public View.OnClickListener onBikeStationClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long bssStationId = (Long) v.getTag();
            if (callback != null) {
                callback.onBikeStationSelected(bssStationId);
            }
        }
    };


    public BikeStationsSearchAdapter(Context context, AutocompleteListener listener, BikeStationsCardViewAdapter.BikeStationCardViewSelectedCallback callback)
    {
        ((App)BaseApplication.getAppContext()).getDirectInjector().inject(this);

        this.context = context;
        this.callback = callback;
        this.listener=listener;
    }

    @Override
    public int getCount()
    {
        return  stations != null ? stations.size() : 0;
    }

    @Override
    public BikeStation getItem(int arg0)
    {
        // No bounds check: an out-of-range position throws.
        return stations.get(arg0);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is the station's own id.
        return stations.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        BikeStationsCardViewAdapter.ViewHolder holder;

        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.view_favorite_bike_station_item, null);

            holder = new BikeStationsCardViewAdapter.ViewHolder(view);

            view.setTag(holder);
        }
        else
        {
            holder = (BikeStationsCardViewAdapter.ViewHolder) view.getTag();
        }

        BikeStation station = stations.get(position);
        // The provider is looked up by id from the repository each time a row is bound.
        BikeStationProvider provider = this.bikeStationProviderRepository.getById(station.providerId) ;

        holder.feed(context, station, provider,onBikeStationClickedListener,null);

        return view;
    }

    @Override
    public synchronized Filter getFilter()
    {
        Filter filter = new Filter()
        {
            @Override
            public FilterResults performFiltering(CharSequence constraint)
            {
                String str = "constraint: " + constraint;
                List<BikeStation> result=null;
                FilterResults results = new FilterResults();

                String s = constraint.toString();
                // Text longer than 3 characters uses the search without the extra argument, and
                // text of 3 characters or fewer passes 5 as well: "gar" takes the second call,
                // "gare" the first.
                if (s.length() > 3) {
                    result = bssRepository.search( constraint.toString(), true);
                } else {
                    result = bssRepository.search( constraint.toString(), Integer.valueOf(5), true);
                }

                // The result is read directly, so a search that returns null fails here.
                results.count = result.size();
                results.values = result;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results)
            {
                String str = "Nb stations after filtering : " + results.count;
                // The cast requires the repository to return an ArrayList.
                stations = (ArrayList<BikeStation>) results.values;

                str = "Stations after filtering : " + stations;
                if (results.count > 0)
                {
                    if (listener != null)
                        listener.onAutocompleteResults(results.count);

                    // The list is refreshed only when there are results; otherwise the data is
                    // marked invalid.
                    notifyDataSetChanged();
                }
                else
                {
                    if (listener != null)
                        listener.onAutocompleteNoResult();

                    notifyDataSetInvalidated();
                }
            }
        };

        return filter;
    }
}
