/*
 * Inflates the itinerary waypoints summary layout into MapItineraryWaypointsSummaryView, binds its
 * child views to the inherited fields and forwards their clicks to the parent's methods. The
 * constructor calls init_, which registers this view as the listener of its own notifier.
 * onFinishInflate then inflates the layout and fires that notifier, which runs onViewChanged to
 * bind views and listeners before calling init(). hideLoader, display and updateVisibilities are
 * forced onto the main thread, running at once there and being posted otherwise.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItineraryWaypointsSummaryView_
    extends MapItineraryWaypointsSummaryView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a later call does not inflate a second copy of the
     * layout or bind listeners twice.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ must run here, before any inflation, so the listener is already registered when
     * onFinishInflate notifies.
     */
    public MapItineraryWaypointsSummaryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_itinerary_waypoints_summary, this);
            // Calls onViewChanged on the listeners registered with this notifier, which is only
            // this view, so field binding happens right after inflation.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // registerOnViewChangedListener attaches to whichever notifier is current, so the current
        // one is swapped for this view's notifier and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made through HasViews search this view's own hierarchy.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these can be null if the layout lacks the id, which is why each listener below is
        // attached only after a null check.
        viewItineraryWaypointsSummaryShadow = ((View) hasViews.internalFindViewById(R.id.viewItineraryWaypointsSummaryShadow));
        grpDots = ((Group) hasViews.internalFindViewById(R.id.grpDots));
        txtFrom = ((TextView) hasViews.internalFindViewById(R.id.txtFrom));
        txtTo = ((TextView) hasViews.internalFindViewById(R.id.txtTo));
        imgInvert = ((ImageView) hasViews.internalFindViewById(R.id.imgInvert));
        imgAdd = ((ImageView) hasViews.internalFindViewById(R.id.imgAdd));
        // The dot images and the cancel button are kept only as locals because they are needed
        // just to attach click handlers.
        View _imgDotStart = hasViews.internalFindViewById(R.id.imgDotStart);
        View _imgDotMiddle = hasViews.internalFindViewById(R.id.imgDotMiddle);
        View _imgDotEnd = hasViews.internalFindViewById(R.id.imgDotEnd);
        View _btnCancelItinerary = hasViews.internalFindViewById(R.id.btnCancelItinerary);
        if (txtFrom!= null) {
            txtFrom.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapItineraryWaypointsSummaryView_.this.selectDeparture();
                    }

                }
            );
        }
        if (txtTo!= null) {
            txtTo.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapItineraryWaypointsSummaryView_.this.selectArrival();
                    }

                }
            );
        }
        // All three dots open the same waypoints fragment, so a tap anywhere on the dot column
        // behaves alike.
        if (_imgDotStart!= null) {
            _imgDotStart.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapItineraryWaypointsSummaryView_.this.displayWaypointsFragment();
                    }

                }
            );
        }
        if (_imgDotMiddle!= null) {
            _imgDotMiddle.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapItineraryWaypointsSummaryView_.this.displayWaypointsFragment();
                    }

                }
            );
        }
        if (_imgDotEnd!= null) {
            _imgDotEnd.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapItineraryWaypointsSummaryView_.this.displayWaypointsFragment();
                    }

                }
            );
        }
        if (imgInvert!= null) {
            imgInvert.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapItineraryWaypointsSummaryView_.this.revertOrder();
                    }

                }
            );
        }
        if (imgAdd!= null) {
            imgAdd.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapItineraryWaypointsSummaryView_.this.addWaypoint();
                    }

                }
            );
        }
        if (_btnCancelItinerary!= null) {
            _btnCancelItinerary.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapItineraryWaypointsSummaryView_.this.cancelItinerary();
                    }

                }
            );
        }
        // Runs last so the parent's init() sees the bound fields and listeners.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the parent method runs at once; otherwise it is queued with
        // UiThreadExecutor under an empty id and zero delay, so the caller returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        MapItineraryWaypointsSummaryView_.super.hideLoader();
                    }

                }, 0);
        }
    }

    @Override
    public void display() {
        // Same thread check as hideLoader: direct call on the main thread, posted otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        MapItineraryWaypointsSummaryView_.super.display();
                    }

                }, 0);
        }
    }

    @Override
    public void updateVisibilities() {
        // Same thread check again, so visibility changes never touch views off the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateVisibilities();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        MapItineraryWaypointsSummaryView_.super.updateVisibilities();
                    }

                }, 0);
        }
    }

}
