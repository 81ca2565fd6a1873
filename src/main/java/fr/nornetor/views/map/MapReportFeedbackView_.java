/*
 * Binds the report feedback layout into the view and moves selected calls onto the Android main
 * thread. Construction registers the view with its own notifier. onFinishInflate inflates
 * view_map_report_feedback once and fires that notifier, which runs onViewChanged: it looks up the
 * child views, attaches the yes and no click handlers, then calls init(). hideLoader and
 * updateDistanceToReport run inline when already on the main thread and are posted there
 * otherwise, while the two reachability callbacks are always posted.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.reports.Report;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapReportFeedbackView_
        extends fr.nornetor.views.map.MapReportFeedbackView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice if onFinishInflate is called again; once true it
     * stays true.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier: init_ registers this view on it and onFinishInflate fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapReportFeedbackView_(Context context) {
        super(context);
        init_();
    }

    public MapReportFeedbackView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapReportFeedbackView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            ViewGroup.inflate(getContext(), R.layout.view_map_report_feedback, this);
            // Must follow the inflate, because onViewChanged finds children by id; firing earlier
            // would leave the fields null and the click handlers unset.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Registration goes to whichever notifier is globally current, so this one is swapped in
        // just for the call and the previous one is put back, leaving any enclosing registration
        // untouched.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException at the
        // caller, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout lacks its id; only the two click targets are
        // null-checked below.
        imgReportType = (ImageView) hasViews.internalFindViewById(R.id.imgReportType);
        txtReportType = (TextView) hasViews.internalFindViewById(R.id.txtReportType);
        txtReportDistance = (TextView) hasViews.internalFindViewById(R.id.txtReportDistance);
        grpConfirmation = (Group) hasViews.internalFindViewById(R.id.grpConfirmation);
        {
            View view = hasViews.internalFindViewById(R.id.imgConfirmationYes);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapReportFeedbackView_.this.reportIsStillHere();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.imgConfirmationNo);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapReportFeedbackView_.this.reportIsOver();
                    }

                });
            }
        }
        // Runs last, after every field and click handler above has been bound.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the call runs synchronously; from any other thread it is queued with
        // no delay, so the caller returns before it has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask(
                    "", new Runnable() {
                        @Override
                        public void run() {
                            MapReportFeedbackView_.super.hideLoader();
                        }
                    }, 0L);
        }
    }

    /**
     * The annotation is repeated on the override so the bus finds the handler when it scans this
     * class; events delivered off the main thread are forwarded to it.
     */
    @Subscribe
    @Override
    public void updateDistanceToReport(final OnNavigationProgressUpdatedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateDistanceToReport(event);
        } else {
            UiThreadExecutor.runTask(
                    "", new Runnable() {
                        @Override
                        public void run() {
                            MapReportFeedbackView_.super.updateDistanceToReport(event);
                        }
                    }, 0L);
        }
    }

    @Override
    public void reportBecameReachable(final Report report) {
        // Unlike the methods above, this always posts, even from the main thread, so the update
        // runs after the current message finishes rather than inside the caller.
        UiThreadExecutor.runTask(
                "", new Runnable() {
                    @Override
                    public void run() {
                        MapReportFeedbackView_.super.reportBecameReachable(report);
                    }
                }, 0L);
    }

    @Override
    public void reportBecameUnReachable(final Report report) {
        // Always posted, like reportBecameReachable, so its effect is not yet visible to the
        // caller when this returns.
        UiThreadExecutor.runTask(
                "", new Runnable() {
                    @Override
                    public void run() {
                        MapReportFeedbackView_.super.reportBecameUnReachable(report);
                    }
                }, 0L);
    }

}
