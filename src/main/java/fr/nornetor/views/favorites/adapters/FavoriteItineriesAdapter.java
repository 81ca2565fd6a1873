/*
 * Binds saved itineraries to rows that show a description, start and end titles, formatted
 * distance and formatted duration. Rows are recycled through a view holder kept in the row tag,
 * and each itinerary's String id is put on the menu and background images. Two shared click
 * listeners read that id back and pass it to one callback, one for selecting the itinerary and one
 * for its menu.
 */
package fr.nornetor.views.favorites.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Strings;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteItineriesAdapter extends BaseAdapter {

    public Context context;
    public FavoriteItineraryActionsCallback callback;
    /**
     * Replaced by the constructor argument, which may be null; getCount then reports an empty
     * list.
     */
    public List<SavedItinerary> savedItineraries = new ArrayList<SavedItinerary>();

    public FavoriteItineriesAdapter(Context context, FavoriteItineraryActionsCallback callback, List<SavedItinerary> savedItineraries) {
        this.context = context;
        this.callback = callback;
        this.savedItineraries = savedItineraries;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks for a row.
        return savedItineraries != null ? savedItineraries.size() : 0;
    }

    @Override
    public SavedItinerary getItem(int position) {
        return savedItineraries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are told apart by the itinerary id stored in the view tags
        // instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use inflates the layout and caches its child views; later binds reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_favorite_itinerary_item, null);
            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.txtArrival = (TextView) convertView.findViewById(R.id.txtArrival);
            holder.txtDeparture = (TextView) convertView.findViewById(R.id.txtDeparture);
            holder.txtDistance = (TextView) convertView.findViewById(R.id.txtDistance);
            holder.txtDuration = (TextView) convertView.findViewById(R.id.txtDuration);
            holder.imgMenu = (ImageView) convertView.findViewById(R.id.imgMenu);
            holder.imgBackground = (ImageView) convertView.findViewById(R.id.imgBackground);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Feed data
        SavedItinerary savedItinerary = savedItineraries.get(position);

        String start = savedItinerary.start.title;
        // A null or empty start title is shown as the localized unknown-address text.
        start = Strings.isNullOrEmpty(start) ? context.getString(R.string.common_unknownAddress) : start;

        String end = savedItinerary.end.title;
        end = Strings.isNullOrEmpty(end) ? context.getString(R.string.common_unknownAddress) : end;
        // The title line shows the itinerary description, not its start or end.
        holder.txtTitle.setText(savedItinerary.description);
        holder.txtDeparture.setText(start);
        holder.txtArrival.setText(end);
        // Distance and duration are turned into display text by the shared formatting helpers.
        holder.txtDistance.setText(Distances.format(savedItinerary.distance));
        holder.txtDuration.setText(Durations.format(savedItinerary.duration));
        // The tag is the itinerary's String id, which both click listeners cast back to String.
        holder.imgMenu.setTag(savedItinerary.id);
        // The same listener instances are reused for every row, so rebinding a recycled row just
        // points it at the new id.
        holder.imgMenu.setOnClickListener(onMenuClickedListener);
        holder.imgBackground.setTag(savedItinerary.id);
        holder.imgBackground.setOnClickListener(onItineraryClickedListener);
        // Finally return the view
        return convertView;
    }

    // =========================================================================
    // ONCLICK EVENTS
    // =========================================================================

    public View.OnClickListener onMenuClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The callback receives the clicked menu view, for example to anchor a menu to it.
            String id = (String) view.getTag();
            if (callback != null) {
                callback.onMenuClicked(view, id);
            }
        }
    };

    public View.OnClickListener onItineraryClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A null callback makes both listeners ignore clicks.
            String id = (String) view.getTag();
            if (callback != null) {
                callback.onItinerarySelected(id);
            }
        }
    };

    // =========================================================================
    // VIEW HOLDER
    // =========================================================================

    public static class ViewHolder {

        /**
         * Filled in by getView rather than by a constructor.
         */
        public TextView txtTitle;
        public TextView txtDeparture;
        public TextView txtArrival;
        public TextView txtDistance;
        public TextView txtDuration;

        public ImageView imgMenu;
        public ImageView imgBackground;
    }

    // =========================================================================
    // CALLBACK
    // =========================================================================

    public interface FavoriteItineraryActionsCallback {
        /**
         * Both methods receive the itinerary id as a String, as stored in the row tags.
         */
        void onItinerarySelected(String itineraryId);
        void onMenuClicked(View view, String itineraryId);
    }

}
