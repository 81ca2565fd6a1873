/*
 * Binds a list of bike stations to card rows, one station per card, for a list view. Each card
 * shows the station label, the provider name looked up in the repository, an availability icon and
 * a bikes/places count tinted by how full of bikes the station is. Inflated rows are reused
 * through a view holder stored as the row's tag. The station id is stored as a tag on the
 * clickable images, and two shared listeners read it back and forward it to whichever of the two
 * optional callbacks was supplied.
 */
package fr.nornetor.views.favorites.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.utils.BikeStations;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BikeStationsCardViewAdapter extends BaseAdapter {
    /**
     * Five hex colour strings for the count text; feed picks one from the share of bikes, from
     * index 0 at no bikes up to the last index at a full station.
     */
    public final static List<String> colors = Arrays.asList("#F44336", "#FF9800", "#FFC107", "#8BC34A", "#4CAF50");
    public Context context;
    public BikeStationCardViewSelectedCallback selectionCallback;
    public BikeStationCardViewMenuCallback menuCallback;
    public BikeStationProviderRepository bikeStationProviderRepository;
    /**
     * Replaced by the constructor argument, so it is only non-null if the caller passes a non-null
     * list; the adapter does not copy it.
     */
    public List<BikeStation> stations = new ArrayList<BikeStation>();

    public BikeStationsCardViewAdapter(Context context, BikeStationCardViewSelectedCallback selectionCallback, BikeStationCardViewMenuCallback menuCallback, List<BikeStation> stations, BikeStationProviderRepository bikeStationProviderRepository) {
        this.context = context;
        this.selectionCallback = selectionCallback;
        this.menuCallback = menuCallback;
        this.stations = stations;
        this.bikeStationProviderRepository = bikeStationProviderRepository;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public BikeStation getItem(int position) {
        return stations.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A position past the end yields no row view.
        if (position >= stations.size()) return null;
        ViewHolder viewHolder;
        // ConvertView mechanism
        if (view == null) {
            // Inflated without a parent, so the row takes its layout parameters from the list when
            // it is added.
            view = LayoutInflater.from(context).inflate(R.layout.view_favorite_bike_station_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        else {
            // A recycled row always carries the ViewHolder set when it was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        // Feed view
        BikeStation station = stations.get(position);
        // The provider is looked up again on every bind; if it is not found, the holder shows "?"
        // as the provider name.
        BikeStationProvider bikeStationProvider = bikeStationProviderRepository.getById(station.providerId);
        // A listener is handed over only when its callback exists, so a missing menu callback
        // hides the menu icon and a missing selection callback leaves the background with no click
        // listener.
        viewHolder.feed(
                context,
                station,
                bikeStationProvider,
                selectionCallback != null ? onBikeStationClickedListener : null,
                menuCallback != null ? onMenuClickListener : null
        );
        return view;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the station's own id, not the position.
        return stations.get(position).id;
    }

    // =========================================================================
    // ON CLICK EVENTS
    // =========================================================================

    public View.OnClickListener onMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the station id that feed set as a long on this view, so it unboxes to
            // Long here.
            long stationId = (Long) view.getTag();
            if (menuCallback != null) {
                menuCallback.onMenuClicked(view, stationId);
            }
        }
    };

    /**
     * Shared by every row; it tells rows apart only through the id stored in the clicked view's
     * tag.
     */
    public View.OnClickListener onBikeStationClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long stationId = (Long) view.getTag();
            if (selectionCallback != null) {
                selectionCallback.onBikeStationSelected(stationId);
            }
        }
    };

    // =========================================================================
    // VIEW HOLDER
    // =========================================================================

    public static class ViewHolder {
        /**
         * Views looked up once per inflated row and reused each time the row is rebound.
         */
        public TextView txtAvailabilities;
        public TextView txtProvider;
        public TextView txtTitle;
        public ImageView imgMenu;
        public ImageView imgBackground;
        public ImageView imgAvailabilities;

        public ViewHolder(View view) {
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtProvider = (TextView) view.findViewById(R.id.txtProvider);
            txtAvailabilities = (TextView) view.findViewById(R.id.txtAvailabilities);
            imgAvailabilities = (ImageView) view.findViewById(R.id.imgAvailabilities);
            imgMenu = (ImageView) view.findViewById(R.id.imgMenu);
            imgBackground = (ImageView) view.findViewById(R.id.imgBackground);
        }

        /**
         * Every field is written on each call, so a recycled row keeps nothing from the station it
         * showed before.
         */
        public void feed(Context context,
                         BikeStation bikeStation,
                         BikeStationProvider bssProvider,
                         View.OnClickListener onBikeStationClickedListener,
                         View.OnClickListener onMenuClickListener) {
            // Set Texts
            txtTitle.setText(bikeStation != null ? bikeStation.label : "?");
            txtProvider.setText(bssProvider != null ? bssProvider.bssName : "?");

            // Share of bikes among bikes plus free places. It stays 0 when there are no bikes.
            // Example: 3 bikes and 7 places give 0.3, index (int)(5 * 0.3) = 1, colour
            // "#FF9800".
            double percentage = 0;
            if (bikeStation.availableBikes != 0) {
                percentage = bikeStation.availableBikes / (double)(bikeStation.availableBikes + bikeStation.availablePlaces);
            }
            String color = colors.get(0);
            // Scales the share to the five colours and truncates; for example, 9 bikes and 1 place
            // give 0.9 and index 4.
            int index = Math.min((int) (colors.size() * percentage), colors.size() - 1);
            // A full station gives a share of 1, which is clamped to the last index, so the index
            // is 0 to 4. The check keeps colors.get in range.
            if (index < colors.size()) {
                color = colors.get(index);
            }

            // Set Availabilities
            int iconId = BikeStations.getImageResourceId(context, BikeStationAvailability.fromStation(bikeStation), bikeStation.isBonus);
            imgAvailabilities.setImageResource(iconId);
            // Renders the bike count in bold and in the chosen colour, followed by "/" and the
            // free places; 3 bikes and 7 places display as "3/7".
            txtAvailabilities.setText(Html.fromHtml(
                    "<font color=\""+color+"\"><b>" + bikeStation.availableBikes + "</b></font>/" + bikeStation.availablePlaces
            ));
            // Set Menu
            if (onMenuClickListener != null) {
                imgMenu.setVisibility(View.VISIBLE);
                // The id is boxed to Long here, which the menu listener relies on when it casts
                // the tag.
                imgMenu.setTag(bikeStation.id);
                imgMenu.setOnClickListener(onMenuClickListener);
            }
            else {
                imgMenu.setVisibility(View.GONE);
            }
            // The background is always re-tagged and re-bound, even when the listener passed in is
            // null.
            imgBackground.setTag(bikeStation.id);
            imgBackground.setOnClickListener(onBikeStationClickedListener);
        }
    }

    // =========================================================================
    // CALLBACKS
    // =========================================================================

    public interface BikeStationCardViewMenuCallback {
        /**
         * Receives the menu icon view itself along with the station id.
         */
        void onMenuClicked(View v, long bikeStationId);
    }

    public interface BikeStationCardViewSelectedCallback {
        void onBikeStationSelected(long bikeStationId);
    }

}
