/*
 * Subclass that inflates the elevation layout, binds the chart view and then calls init; it also
 * forces init, display and hideLoader onto the main thread. The constructors call init_, which
 * registers the view as a listener of its own notifier. onFinishInflate inflates the layout once
 * and fires that notifier, which leads to onViewChanged.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpElevationView_
    extends SlideUpElevationView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpElevationView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpElevationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpElevationView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_slideup_elevations, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps in this view's notifier so the static registration attaches to it, then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the chart before init runs, so display finds it non-null.
        viewLineChartElevations = ((LineChart) hasViews.internalFindViewById(R.id.viewLineChartElevations));
        init();
    }

    @Override
    public void hideLoader() {
        // Runs directly when already on the main thread. Otherwise the call is posted with no
        // delay, so it happens later and the caller does not wait.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SlideUpElevationView_.super.hideLoader();
                }

            }
            , 0);
        }
    }

    @Override
    public void init() {
        // Same main-thread dispatch as hideLoader; onViewChanged reaches the parent init through
        // here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SlideUpElevationView_.super.init();
                }

            }
            , 0);
        }
    }

    @Override
    public void display() {
        // Lets setItinerary and setUserTrace be called from any thread, while the drawing itself
        // always runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SlideUpElevationView_.super.display();
                }

            }
            , 0);
        }
    }

}
