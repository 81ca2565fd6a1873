package fr.nornetor.views.common;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Helpers for AppBarLayout.
 */
public class AppBarLayoutUtils {

    /**
     * Stops the user from dragging the app bar itself; it still moves with the scrolling content.
     * The app bar must be a child of a CoordinatorLayout.
     */
    public static void disableDrag(AppBarLayout appBarLayout) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = params.getBehavior() instanceof AppBarLayout.Behavior
                ? (AppBarLayout.Behavior) params.getBehavior() : new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behavior);
    }
}
