/*
 * RecyclerView adapter with one SlideUpLabelView per label, bound by index to the list given to
 * the constructor. That list becomes the base class's items without a copy. Binding calls
 * setLabel, which repaints a recycled view with the new label's text and colours immediately.
 */
package fr.nornetor.views.map.slideupviews.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.map.slideupviews.SlideUpLabelView;
import fr.nornetor.views.map.slideupviews.SlideUpLabelView_;
import fr.nornetor.views.map.slideupviews.models.SlideUpLabel;

import java.util.List;

/**
 * Shows one coloured label per item, in list order.
 */
public class SlideUpLabelCardViewRecycleAdapter extends RecyclerViewAdapterBase<SlideUpLabel, SlideUpLabelView> {

    /**
     * Every row view is built against this context.
     */
    public Context context;

    public SlideUpLabelCardViewRecycleAdapter(Context context, List<SlideUpLabel> labels) {
        this.context = context;
        // Shares the caller's list: adding to it later needs a notify call before new rows show.
        items = labels;
    }

    @Override
    public SlideUpLabelView onCreateItemView(ViewGroup parent, int viewType) {
        // Every row is the same kind of view, so viewType plays no part.
        return SlideUpLabelView_.build(context);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size, so an empty list shows no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<SlideUpLabelView> viewHolder, int position) {
        // setLabel stores the label and repaints at once, so no separate refresh of the view is
        // needed.
        viewHolder.getView().setLabel(items.get(position));
    }
}
