/*
 * Inflates view_map_sliding_parkings into the parking panel, binds its child views to the parent's
 * fields and keeps display, hideLoader and goToParking on the main thread. Each constructor calls
 * init_, which registers the view as listener on its own notifier; onFinishInflate inflates the
 * layout once and fires that notifier, so onViewChanged looks up the children by id and then calls
 * init, which runs display. The overridden methods run at once on the main thread and otherwise
 * are posted there through UiThreadExecutor with no delay.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.views.events.floatingactionbutton.OnFabParkingClickedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpActionView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class MapMainSlidingParkingView_
    extends MapMainSlidingParkingView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier whose only listener is this view, registered in init_.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingParkingView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingParkingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingParkingView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation adds the layout's children under this view; the notifier then triggers
            // onViewChanged to bind them.
            ViewGroup.inflate(getContext(), R.layout.view_map_sliding_parkings, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The super call runs on every pass, not only the first.
        super.onFinishInflate();
    }

    public final void init_() {
        // OnViewChangedNotifier keeps a static current notifier; swapping in this instance's
        // notifier for the registration and restoring the previous one afterwards keeps this
        // listener out of any other notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are bound before init runs, because display writes to these views; an id
        // missing from the layout leaves its field null.
        viewHeader = ((SlideUpMultipleTitleHeaderView) hasViews.internalFindViewById(R.id.viewHeader));
        txtCapacity = ((TextView) hasViews.internalFindViewById(R.id.txtCapacity));
        txtStationType = ((TextView) hasViews.internalFindViewById(R.id.txtStationType));
        imgStationNetwork = ((ImageView) hasViews.internalFindViewById(R.id.imgStationNetwork));
        btnKnowMore = ((SlideUpActionView) hasViews.internalFindViewById(R.id.btnKnowMore));
        viewActions = ((SlideUpActionListView) hasViews.internalFindViewById(R.id.viewActions));
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the super call runs directly; otherwise it is queued there with zero
        // delay and an empty id, so it runs later and the caller does not wait.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingParkingView_.super.hideLoader();
                }

            }, 0L);
        }
    }

    @Override
    public void display() {
        // Same dispatch as hideLoader, so setParking may be called from any thread; off the main
        // thread the redraw happens after setParking returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingParkingView_.super.display();
                }

            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void goToParking(final OnFabParkingClickedEvent event) {
        // The event is final so the posted Runnable can reach it; off the main thread the handler
        // runs after bus delivery has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.goToParking(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingParkingView_.super.goToParking(event);
                }

            }, 0L);
        }
    }

}
