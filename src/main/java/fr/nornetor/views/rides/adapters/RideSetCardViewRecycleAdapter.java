/*
 * RecyclerView adapter that lists RideSet objects. Each item is shown in a RideSetCardView built
 * in code with RideSetCardView_.build and bound by passing the set at that position to setRideSet.
 * The list can be supplied at construction or replaced later with setItems.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.rides.RideSetCardView;
import fr.nornetor.views.rides.RideSetCardView_;

import java.util.ArrayList;
import java.util.List;

public class RideSetCardViewRecycleAdapter
    extends RecyclerViewAdapterBase<RideSet, RideSetCardView>
{


    public Context context;
    public boolean displayStartAndArrival = false;

    public RideSetCardViewRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<RideSet>();
    }

    public RideSetCardViewRecycleAdapter(Context context, List<RideSet> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only the list reference is replaced; no change notification is sent here, so the
     * RecyclerView shows the new list only after a notify call elsewhere.
     */
    public void setItems(List<RideSet> items) {
        this.items = items;
    }

    @Override
    public RideSetCardView onCreateItemView(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same card type.
        return RideSetCardView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclableViewWrapper<RideSetCardView> viewHolder, int position) {
        RideSetCardView rideSetCardView = viewHolder.getView();
        RideSet rideSet = items.get(position);
        rideSetCardView.setRideSet(rideSet);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed and do
        // not follow a given RideSet.
        return position;
    }


}
