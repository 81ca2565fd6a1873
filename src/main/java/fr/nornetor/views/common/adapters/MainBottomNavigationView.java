/*
 * Slides a bottom navigation bar in and out. Showing resets alpha to 1 and animates translationY
 * back to 0, and hiding animates translationY down by the view's own height. setVisibilityDelayed
 * first cancels any tasks queued under the "showBottomNavigationView" and
 * "hideBottomNavigationView" ids, then picks one of the two, so a subclass that queues under those
 * ids only ever runs the latest request.
 */
package fr.nornetor.views.common.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.androidannotations.api.UiThreadExecutor;

public class MainBottomNavigationView extends BottomNavigationView {
    public MainBottomNavigationView(Context context) {
        super(context);
    }

    public MainBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any value other than View.VISIBLE, such as INVISIBLE or GONE, takes the hide path.
     */
    public void setVisibilityDelayed(int visibility) {
        UiThreadExecutor.cancelAll("showBottomNavigationView");
        UiThreadExecutor.cancelAll("hideBottomNavigationView");
        if (visibility == View.VISIBLE) {
            showBottomNavigationView();
        } else {
            hideBottomNavigationView();
        }
    }

    public void showBottomNavigationView() {
        // Posting defers the animation to the view's message queue, so getHeight() in the hide
        // path is read after layout rather than at call time.
        post(() -> {
            setAlpha(1);
            // Cancelling first stops a half-finished slide, so the new translation starts from
            // wherever the bar currently is.
            animate().cancel();
            animate().translationY(0);
        });
    }

    public void hideBottomNavigationView() {
        post(() -> {
            animate().cancel();
            animate().translationY(getHeight());
        });
    }

}
