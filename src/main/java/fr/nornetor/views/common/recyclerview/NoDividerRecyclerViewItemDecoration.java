package fr.nornetor.views.common.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that draws no divider and adds no space around the items, whatever the list's
 * orientation.
 */
public class NoDividerRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;
    public int orientation;

    public NoDividerRecyclerViewItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
    }
}
