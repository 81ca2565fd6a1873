package fr.nornetor.views.common.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the adapters whose rows are whole views: a subclass builds the row view and binds an item
 * of items to it.
 */
public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter<RecyclableViewWrapper<V>> {

    public List<T> items;

    @Override
    public final RecyclableViewWrapper<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclableViewWrapper<>(onCreateItemView(parent, viewType));
    }

    public abstract V onCreateItemView(ViewGroup parent, int viewType);
}
