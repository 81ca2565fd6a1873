/*
 * Shows a list of UserTripStep entries as recycled UserTripStepPreviewView cards built from the
 * stored context. Binding gives each card its step, a step number counted from 1, and the list
 * size as the total.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.usertrips.UserTripStepPreviewView;
import fr.nornetor.views.usertrips.UserTripStepPreviewView_;

import java.util.ArrayList;
import java.util.List;

public class UserTripStepsPreviewViewRecycleAdapter extends RecyclerViewAdapterBase<UserTripStep, UserTripStepPreviewView> {

    public Context context;

    public UserTripStepsPreviewViewRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<UserTripStep>();
    }

    /**
     * The list is held by reference, so the caller's later changes show up in getItemCount and
     * binding.
     */
    public UserTripStepsPreviewViewRecycleAdapter(Context context, List<UserTripStep>tripSteps) {
        this.context = context;
        items = tripSteps;
    }

    /**
     * Swaps the reference only. Cards that are already bound are not refreshed here.
     */
    public void setItems(List<UserTripStep> tripSteps) {
        items = tripSteps;
    }

    @Override
    public UserTripStepPreviewView onCreateItemView(ViewGroup parent, int viewType) {
        return UserTripStepPreviewView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<UserTripStepPreviewView> viewHolder, int position) {
        UserTripStepPreviewView view = viewHolder.getView();
        UserTripStep tripStep = items.get(position);
        // Position 0 becomes step 1. For example, the third card of 4 is bound as step 3 of 4,
        // with the total read from items at bind time.
        int numStep = position + 1;
        view.setUserTripStep(tripStep, numStep, items.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever steps are reordered.
        return position;
    }
}
