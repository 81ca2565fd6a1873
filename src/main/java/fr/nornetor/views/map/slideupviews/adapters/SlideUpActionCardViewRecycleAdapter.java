/*
 * RecyclerView adapter with one SlideUpActionView per action. Rows are built through the view's
 * generated builder and bound to the action at the same index of the list given to the
 * constructor. The list is assigned, not copied, to the base class's items, so changes to the
 * caller's list appear after the usual adapter notify calls.
 */
package fr.nornetor.views.map.slideupviews.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.map.slideupviews.SlideUpActionView;
import fr.nornetor.views.map.slideupviews.SlideUpActionView_;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;

import java.util.List;

/**
 * Shows one action card per action, in list order.
 */
public class SlideUpActionCardViewRecycleAdapter extends RecyclerViewAdapterBase<SlideUpAction, SlideUpActionView> {

    /**
     * Context used to build every row view; the parent passed to onCreateItemView is not used for
     * that.
     */
    public Context context;

    public SlideUpActionCardViewRecycleAdapter(Context context, List<SlideUpAction> actions) {
        this.context = context;
        // items is never null-checked below, so a null list makes getItemCount throw.
        items = actions;
    }

    @Override
    public SlideUpActionView onCreateItemView(ViewGroup parent, int viewType) {
        // Parent and view type are ignored, since every row is the same view type.
        return SlideUpActionView_.build(context);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and the RecyclerView then shows nothing.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<SlideUpActionView> viewHolder, int position) {
        // Per RecyclerView's contract, position lies in 0..getItemCount()-1, so it indexes items
        // directly.
        viewHolder.getView().setAction(items.get(position));
    }
}
