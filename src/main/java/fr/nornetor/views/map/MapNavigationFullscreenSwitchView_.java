/*
 * Wraps MapNavigationFullscreenSwitchView so that it inflates its layout once, binds the
 * fullscreen switch button, routes the button's clicks to showFullscreen, and then calls init().
 * Each constructor registers this instance on its own view-changed notifier through init_.
 * onFinishInflate fires that notifier after inflating, and that is what triggers the binding.
 * hideLoader is moved onto the main thread when it is called from another thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenSwitchView_
    extends MapNavigationFullscreenSwitchView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationFullscreenSwitchView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationFullscreenSwitchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationFullscreenSwitchView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_navigation_fullscreen_switch, this);
            // Firing the notifier runs onViewChanged, so the binding, the click wiring and init()
            // all happen here, before the parent's onFinishInflate.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps in this instance's notifier only for the registration call, then restores the
        // previously current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(
        HasViews hasViews) {
        imgNavigationFullscreenSwitch = (FloatingActionButton) hasViews.internalFindViewById(R.id.imgNavigationFullscreenSwitch);
        // The click listener is attached only when the button was found in the layout; init()
        // below runs either way.
        if (imgNavigationFullscreenSwitch!= null) {
            imgNavigationFullscreenSwitch.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenSwitchView_.this.showFullscreen();
                }
            });
        }
        init();
    }

    @Override
    public void hideLoader() {
        // Off the main thread, the parent call is posted with zero delay and runs after this
        // method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenSwitchView_.super.hideLoader();
                }
            }, 0);
        }
    }

}
