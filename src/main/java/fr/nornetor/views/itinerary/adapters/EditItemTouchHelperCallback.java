package fr.nornetor.views.itinerary.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.views.map.adapters.WaypointsSummaryAdapter;

/**
 * Lets the waypoint rows be dragged up and down; drags start from the handle only
 * (OnStartDragListener), there is no swipe. When a drag ends the adapter reports the new order.
 */
public class EditItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public final WaypointsSummaryAdapter adapter;

    public EditItemTouchHelperCallback(WaypointsSummaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        return adapter.onItemMove(source, target);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.notifyStepsChanged();
    }
}
