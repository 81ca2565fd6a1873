/*
 * Shows a list of UserPoiAnnotation entries as recycled UserPoiAnnotationCardView cards, one per
 * annotation. Each card is built from the stored context and filled through setUserPoiAnnotation
 * with the entry at its position.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.usertrips.UserPoiAnnotationCardView;
import fr.nornetor.views.usertrips.UserPoiAnnotationCardView_;

import java.util.ArrayList;
import java.util.List;

public class UserPoiAnnotationCardViewRecycleAdapter extends RecyclerViewAdapterBase<UserPoiAnnotation, UserPoiAnnotationCardView> {

    public Context context;

    public UserPoiAnnotationCardViewRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * The list is held by reference, not copied, so the caller's later edits to it affect
     * getItemCount and binding.
     */
    public UserPoiAnnotationCardViewRecycleAdapter(Context context, List<UserPoiAnnotation>tripSteps) {
        this.context = context;
        items = tripSteps;
    }

    /**
     * Only replaces the reference. The adapter does not refresh bound cards here.
     */
    public void setItems(List<UserPoiAnnotation> tripSteps) {
        items = tripSteps;
    }

    @Override
    public UserPoiAnnotationCardView onCreateItemView(ViewGroup parent, int viewType) {
        return UserPoiAnnotationCardView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<UserPoiAnnotationCardView> viewHolder, int position) {
        UserPoiAnnotationCardView view = viewHolder.getView();
        UserPoiAnnotation tripStep = items.get(position);
        // The card receives only its own annotation, with no index or count.
        view.setUserPoiAnnotation(tripStep);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and change when the list is reordered.
        return position;
    }
}
