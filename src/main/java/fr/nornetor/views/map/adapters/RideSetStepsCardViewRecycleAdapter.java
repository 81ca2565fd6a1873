/*
 * Shows a list of rides as numbered step cards (RideSetStepCardView), built from the stored
 * context. Binding tells each card its ride, its step number counted from 1, and the total number
 * of steps.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.rides.RideSetStepCardView;
import fr.nornetor.views.rides.RideSetStepCardView_;

import java.util.ArrayList;
import java.util.List;

public class RideSetStepsCardViewRecycleAdapter extends RecyclerViewAdapterBase<Ride, RideSetStepCardView> {

    public Context context;

    public RideSetStepsCardViewRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * The list is held by reference, so the caller's later changes affect counting and binding.
     */
    public RideSetStepsCardViewRecycleAdapter(Context context, List<Ride>pois) {
        this.context = context;
        items = pois;
    }

    /**
     * Only swaps the reference. Nothing here rebinds the cards already shown.
     */
    public void setItems(List<Ride> pois) {
        items = pois;
    }

    @Override
    public RideSetStepCardView onCreateItemView(ViewGroup parent, int viewType) {
        return RideSetStepCardView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<RideSetStepCardView> viewHolder, int position) {
        RideSetStepCardView rideSetStepsView = viewHolder.getView();
        Ride rideStep = items.get(position);
        // Steps are numbered from 1. For example, position 2 in a list of 5 rides is bound as step
        // 3 of 5.
        int numStep = position + 1;

        // The total is read when the card is bound. A card bound before the list changed keeps the
        // old total until it is bound again.
        int nbStepsTotal = items.size();
        rideSetStepsView.setRide(rideStep, numStep, nbStepsTotal);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when the list changes order.
        return position;
    }
}
