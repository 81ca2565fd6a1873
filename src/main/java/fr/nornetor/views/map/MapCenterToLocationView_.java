/*
 * Wraps MapCenterToLocationView so its layout is inflated once, the floating button is bound with
 * a click handler that calls centerToPosition, and init() runs after that. The bus handlers and
 * refreshUi run directly on the main thread or are posted to it, so events and location callbacks
 * from other threads still update the button there. delayReEnableFollowUserLocation always waits
 * five seconds on the main thread under a named task id, which onMapScrolled cancels.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapCenterToLocationView_
    extends MapCenterToLocationView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapCenterToLocationView_(Context context) {
        super(context);
        init_();
    }

    public MapCenterToLocationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_center_to_position, this);
            // Firing the notifier calls onViewChanged, which binds the button and calls init.
            // Before this point imgCenterToLocation is null, and refreshUi would fail on it.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound by id from the inflated layout; the click handler is attached only when the id is
        // found.
        imgCenterToLocation = ((FloatingActionButton) hasViews.internalFindViewById(R.id.imgCenterToLocation));
        if (imgCenterToLocation!= null) {
            imgCenterToLocation.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MapCenterToLocationView_.this.centerToPosition();
                }

            });
        }
        // init runs after the binding because refreshUi dereferences imgCenterToLocation.
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapCenterToLocationView_.super.hideLoader();
                }

            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onLocationManagerUpdate(final LocationManagerProviderUpdateEvent sptopEvent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLocationManagerUpdate(sptopEvent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapCenterToLocationView_.super.onLocationManagerUpdate(sptopEvent);
                }

            }, 0);
        }
    }

    @Override
    public void refreshUi() {
        // centerToPosition, onMapScrolled and delayReEnableFollowUserLocation call refreshUi
        // through this override, so on this class every icon update lands on the main thread even
        // when the caller is on another thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshUi();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapCenterToLocationView_.super.refreshUi();
                }

            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onMapScrolled(final OnScrollEvent onScrollEvent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onMapScrolled(onScrollEvent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapCenterToLocationView_.super.onMapScrolled(onScrollEvent);
                }

            }, 0);
        }
    }

    @Override
    public void delayReEnableFollowUserLocation() {
        // This id must stay equal to the one onMapScrolled passes to cancelAll. That pairing lets
        // each user scroll drop the pending task and restart the 5000 ms wait. For example,
        // scrolls 3 s apart keep postponing the resume until 5 s pass with no scroll.
        UiThreadExecutor.runTask("re_enable_follow_user_location", new Runnable() {

                @Override
                public void run() {
                    MapCenterToLocationView_.super.delayReEnableFollowUserLocation();
                }
            }, 5000);
    }

}
