/*
 * Shows a list of RideStep entries as recycled RideStepCardView cards built from the stored
 * context. Binding gives each card its step and a step number counted from 1.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.rides.RideStep;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.rides.RideStepCardView;
import fr.nornetor.views.rides.RideStepCardView_;

import java.util.ArrayList;
import java.util.List;

public class RideStepCardViewRecycleAdapter extends RecyclerViewAdapterBase<RideStep, RideStepCardView> {

    public Context context;

    public RideStepCardViewRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * The list is stored by reference, not copied, so the caller's changes to it show up in
     * getItemCount and binding.
     */
    public RideStepCardViewRecycleAdapter(Context context, List<RideStep>pois) {
        this.context = context;
        items = pois;
    }

    /**
     * Replaces the reference only. No refresh is triggered here.
     */
    public void setItems(List<RideStep> pois) {
        items = pois;
    }

    @Override
    public RideStepCardView onCreateItemView(ViewGroup parent, int viewType) {
        return RideStepCardView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<RideStepCardView> viewHolder, int position) {
        RideStepCardView ridePreviewView = viewHolder.getView();
        RideStep rideStep = items.get(position);
        // Numbering starts at 1, so position 0 shows as step 1 and position 4 as step 5. Unlike
        // the ride-set adapter, no total is passed.
        int numStep = position + 1;
        ridePreviewView.setRideStep(rideStep, numStep);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable if steps are reordered.
        return position;
    }
}
