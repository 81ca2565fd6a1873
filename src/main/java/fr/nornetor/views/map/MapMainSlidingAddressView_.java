/*
 * Subclass that inflates view_map_sliding_address into the view, binds viewHeader and viewActions
 * from it, then calls init. It also forces display, hideLoader and the navigateToAddress bus
 * handler onto the main thread. Each constructor registers the view with its own notifier;
 * onFinishInflate inflates once and fires that notifier, which calls onViewChanged.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.otto.Subscribe;

import fr.nornetor.views.events.floatingactionbutton.OnFabAddressClickedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingAddressView_
    extends MapMainSlidingAddressView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingAddressView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingAddressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingAddressView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_sliding_address, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only long enough to register the listener, then restores
        // the previous one, so registrations made elsewhere keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation, so the lookups find the children of the layout; init comes last
        // because display needs both views.
        viewHeader = ((SlideUpMultipleTitleHeaderView) hasViews.internalFindViewById(R.id.viewHeader));
        viewActions = ((SlideUpActionListView) hasViews.internalFindViewById(R.id.viewActions));
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the call runs at once; from any other thread it is posted to the UI
        // thread with no delay and the method returns before it runs.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapMainSlidingAddressView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void display() {
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapMainSlidingAddressView_.super.display();
                }
            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void navigateToAddress(final OnFabAddressClickedEvent event) {
        // The bus handler follows the same rule, so the event may arrive on any thread.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            super.navigateToAddress(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapMainSlidingAddressView_.super.navigateToAddress(event);
                }
            }, 0L);
        }
    }

}
