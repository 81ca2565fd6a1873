/*
 * Binds a list of Poi objects to recycled PoiCardView cards, one per point of interest. Each card
 * is built from the stored context and filled through setPoi.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.pois.Poi;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.pois.PoiCardView;
import fr.nornetor.views.pois.PoiCardView_;

import java.util.ArrayList;
import java.util.List;

public class PoiCardViewRecycleAdapter extends RecyclerViewAdapterBase<Poi, PoiCardView> {

    public Context context;

    public PoiCardViewRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * The list is kept by reference, so the caller's later changes to it reach getItemCount and
     * binding.
     */
    public PoiCardViewRecycleAdapter(Context context, List<Poi>pois) {
        this.context = context;
        items = pois;
    }

    /**
     * Only swaps the reference. No refresh of the shown cards happens here.
     */
    public void setItems(List<Poi> pois) {
        items = pois;
    }

    @Override
    public PoiCardView onCreateItemView(ViewGroup parent, int viewType) {
        return PoiCardView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<PoiCardView> viewHolder, int position) {
        PoiCardView ridePreviewView = viewHolder.getView();
        Poi poi = items.get(position);
        // The card receives only the Poi at its own position.
        ridePreviewView.setPoi(poi);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across reordering.
        return position;
    }
}
