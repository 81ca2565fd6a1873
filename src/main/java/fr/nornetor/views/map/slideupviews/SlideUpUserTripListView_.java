/*
 * Inflates view_slideup_user_trip_list into SlideUpUserTripListView a single time when inflation
 * finishes, binds lstUserTrips and calls init. The constructors register the instance on its own
 * OnViewChangedNotifier, and onFinishInflate fires it to reach onViewChanged. Only display is
 * pinned to the main thread, so init's orientation change runs on the caller's thread while its
 * display call may be posted.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpUserTripListView_
    extends SlideUpUserTripListView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpUserTripListView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpUserTripListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpUserTripListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_slideup_user_trip_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent onFinishInflate runs after the layout is added and bound.
        super.onFinishInflate();
    }

    /**
     * Must be called from every constructor; a view built without it never gets onViewChanged, so
     * lstUserTrips stays null and display does nothing.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstUserTrips = ((RecyclerView) hasViews.internalFindViewById(R.id.lstUserTrips));
        init();
    }

    @Override
    public void display() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            // Posted with no delay; the queued call reads userTrips when it runs, so a reset in
            // between means nothing is displayed.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SlideUpUserTripListView_.super.display();
                }
            }, 0L);
        }
    }

}
