package fr.nornetor.views.common.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of RecyclerViewAdapterBase: holds one item view, the view itself doing the binding.
 */
public class RecyclableViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    public V view;

    public RecyclableViewWrapper(V itemView) {
        super(itemView);
        view = itemView;
    }

    public V getView() {
        return view;
    }
}
