/*
 * Binds the edit panel to its layout. The constructor registers this instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates view_map_sliding_itinerary_edit into the frame
 * once and fires that notifier, and onViewChanged then looks up the three child views by id and
 * calls init(), which triggers the first display(). display() and hideLoader() run the parent
 * logic on the main thread, posting it there when called from another thread. The child fields are
 * only non-null after inflation, which is why the parent's display() checks viewHeader first.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import fr.nornetor.views.map.slideupviews.SlideUpItineraryEditHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingItineraryEditView_
    extends MapMainSlidingItineraryEditView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a second onFinishInflate call neither inflates the layout twice nor
     * rebinds the views.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingItineraryEditView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_sliding_itinerary_edit, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent hook runs only after the children exist and the fields are bound.
        super.onFinishInflate();
    }

    public final void init_() {
        // The static register call attaches to whatever notifier is current, so this view's own
        // notifier is swapped in for the call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids are looked up in the layout just inflated; init() comes last so that display()
        // sees all three fields set.
        viewHeader = (SlideUpItineraryEditHeaderView) hasViews.internalFindViewById(R.id.viewHeader);
        lstDraggableWaypoints = (MapItineraryWaypointDraggableListView) hasViews.internalFindViewById(R.id.lstDraggableWaypoints);
        viewSecondaryInformation = (SlideUpSecondaryInformationListView) hasViews.internalFindViewById(R.id.viewSecondaryInformation);
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the call runs inline; from any other thread it is posted to the UI
        // thread with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingItineraryEditView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void display() {
        // Comparing with the main looper's thread: on the UI thread the redraw happens at once,
        // while from elsewhere it is posted, so the caller returns before the views change.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingItineraryEditView_.super.display();
                }
            }, 0L);
        }
    }

}
