/*
 * Shows MapItinerarySummaryProfileListView.ProfileItem entries as recycled
 * MapItinerarySummaryProfileView cards, each built through MapItinerarySummaryProfileView_.build
 * with the stored context. Binding passes the item at a card's position to setProfile. The list
 * lives in the inherited items field.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.map.MapItinerarySummaryProfileListView;
import fr.nornetor.views.map.MapItinerarySummaryProfileView;
import fr.nornetor.views.map.MapItinerarySummaryProfileView_;

import java.util.ArrayList;
import java.util.List;

public class MapItinerarySummaryProfileCardViewRecycleAdapter extends RecyclerViewAdapterBase<MapItinerarySummaryProfileListView.ProfileItem, MapItinerarySummaryProfileView> {

    public Context context;

    public MapItinerarySummaryProfileCardViewRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * The given list is held by reference, not copied, so the caller's later changes to it affect
     * getItemCount and binding.
     */
    public MapItinerarySummaryProfileCardViewRecycleAdapter(Context context, List<MapItinerarySummaryProfileListView.ProfileItem>pois) {
        this.context = context;
        items = pois;
    }

    /**
     * Only replaces the reference. Nothing here rebinds the cards that are already shown.
     */
    public void setItems(List<MapItinerarySummaryProfileListView.ProfileItem> pois) {
        items = pois;
    }

    @Override
    public MapItinerarySummaryProfileView onCreateItemView(ViewGroup parent, int viewType) {
        return MapItinerarySummaryProfileView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<MapItinerarySummaryProfileView> viewHolder, int position) {
        MapItinerarySummaryProfileView itemView = viewHolder.getView();
        MapItinerarySummaryProfileListView.ProfileItem profileItem = items.get(position);

        // Each card gets exactly the item at its own position. No other item or index is passed.
        itemView.setProfile(profileItem);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they move with the items if the list is reordered.
        return position;
    }
}
