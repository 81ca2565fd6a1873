/*
 * Shows a list of Ride objects as recycled RideCardView cards, one card per ride. Each card is
 * built from the stored context and filled through setRide.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideCardView_;

import java.util.ArrayList;
import java.util.List;

public class RideCardViewRecycleAdapter extends RecyclerViewAdapterBase<Ride, RideCardView> {

    public Context context;

    public RideCardViewRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * The list is stored by reference, not copied, so the caller's later changes show up in
     * getItemCount and binding.
     */
    public RideCardViewRecycleAdapter(Context context, List<Ride>pois) {
        this.context = context;
        items = pois;
    }

    /**
     * Replaces the reference only. Cards already bound are not refreshed here.
     */
    public void setItems(List<Ride> pois) {
        items = pois;
    }

    @Override
    public RideCardView onCreateItemView(ViewGroup parent, int viewType) {
        return RideCardView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<RideCardView> viewHolder, int position) {
        RideCardView ridePreviewView = viewHolder.getView();
        Ride ride = items.get(position);
        // Every card here is given false as the second argument to setRide. What that flag
        // controls is defined in RideCardView.
        ridePreviewView.setRide(ride, false);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and change if the list is reordered.
        return position;
    }
}
