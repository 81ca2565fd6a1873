package fr.nornetor.views.common.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import fr.nornetor.views.map.MapMainSlidingNoneView;

/**
 * Follows the bottom sheet while it is dragged or scrolled and fades the toolbar of the map's
 * resting view with it: transparent with the sheet at the bottom, opaque with it at the top.
 */
public class NoneSlidingModeViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public MapMainSlidingNoneView mapMainSlidingNoneView;

    public NoneSlidingModeViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapMainSlidingNoneView(MapMainSlidingNoneView mapMainSlidingNoneView) {
        this.mapMainSlidingNoneView = mapMainSlidingNoneView;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        updateToolbarAlpha(coordinatorLayout, child);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        updateToolbarAlpha(parent, child);
        return false;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
        updateToolbarAlpha(parent, child);
        return false;
    }

    /**
     * The alpha grows from 0 to 255 as the sheet's top rises from the bottom of the parent to its
     * top; a sheet at mid-height gives about 128.
     */
    public void updateToolbarAlpha(CoordinatorLayout parent, V child) {
        if (mapMainSlidingNoneView == null || parent.getHeight() <= 0) {
            return;
        }
        float risen = 1f - Math.max(0, Math.min(child.getTop(), parent.getHeight())) / (float) parent.getHeight();
        mapMainSlidingNoneView.setToolBarLayoutAlpha(Math.round(255 * risen));
    }
}
