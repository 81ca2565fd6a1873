/*
 * Adapter over a caller-owned list of trips: each row is a UserTripCardView built with the
 * adapter's context and bound to the trip at its position.
 */
package fr.nornetor.views.usertrips.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.usertrips.UserTripCardView;
import fr.nornetor.views.usertrips.UserTripCardView_;

import java.util.List;

/**
 * Shows one card per user trip of the list given.
 */
public class UserTripCardViewRecycleAdapter extends RecyclerViewAdapterBase<UserTrip, UserTripCardView> {

    public Context context;

    /**
     * Keeps the list reference itself rather than a copy, so the caller's later changes show once
     * the adapter is notified; the list must not be null, as getItemCount reads its size.
     */
    public UserTripCardViewRecycleAdapter(Context context, List<UserTrip> userTrips) {
        this.context = context;
        items = userTrips;
    }

    @Override
    public UserTripCardView onCreateItemView(ViewGroup parent, int viewType) {
        return UserTripCardView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<UserTripCardView> viewHolder, int position) {
        viewHolder.getView().setUserTrip(items.get(position));
    }

    /**
     * The id is the position, so it tracks row slots, not trips: after an insert, each later trip
     * gets a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
