/*
 * Wires the contribution layout into MapReportView and decides which thread each step runs on.
 * Construction registers the view with its own notifier, and onFinishInflate inflates
 * view_map_contribution once and fires it. onViewChanged then binds the contribution button to
 * contribute() and calls init(). contribute and onReportTypeSelected are moved to a background
 * executor. The dialog, account prompt, report creation, loader and bus handler are run on the
 * main thread, so a tap starts in the background and hops back to the main thread when the logic
 * reaches a UI step.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.views.map.events.ContributeDialogEvent;
import fr.macs.tourism.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapReportView_
        extends MapReportView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is added only once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapReportView_(Context context) {
        super(context);
        init_();
    }

    public MapReportView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_contribution, this);
            // Fired after inflation so that onViewChanged can find the button by id.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps in this view's notifier only for the registration call, then restores the global
        // one so any enclosing registration is unaffected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched type fails at the caller.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view = hasViews.internalFindViewById(R.id.fabContribution);
        // If the layout has no button, no click handler is attached, but init() still runs.
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MapReportView_.this.contribute();
                }

            });
        }

        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the call is synchronous; elsewhere it is queued with no delay and the
        // caller returns first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask(
                    "", new Runnable() {
                        @Override
                        public void run() {
                            MapReportView_.super.hideLoader();
                        }
                    }, 0L);
        }
    }

    @Subscribe
    @Override
    public void onContributeEvent(final ContributeDialogEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onContributeEvent(event);
        } else {
            UiThreadExecutor.runTask(
                    "", new Runnable() {
                        @Override
                        public void run() {
                            MapReportView_.super.onContributeEvent(event);
                        }
                    }, 0L);
        }
    }

    @Override
    public void showDialog(final List<ReportType> reportTypes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(reportTypes);
        } else {
            UiThreadExecutor.runTask(
                    "", new Runnable() {
                        @Override
                        public void run() {
                            MapReportView_.super.showDialog(reportTypes);
                        }
                    }, 0L);
        }
    }

    @Override
    public void displayNeedAccount(final String code) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayNeedAccount(code);
        } else {
            UiThreadExecutor.runTask(
                    "", new Runnable() {
                        @Override
                        public void run() {
                            MapReportView_.super.displayNeedAccount(code);
                        }
                    }, 0L);
        }
    }

    @Override
    public void launchReportCreation(final ReportType reportType, final Bounds bounds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.launchReportCreation(reportType, bounds);
        } else {
            UiThreadExecutor.runTask(
                    "", new Runnable() {
                        @Override
                        public void run() {
                            MapReportView_.super.launchReportCreation(reportType, bounds);
                        }
                    }, 0L);
        }
    }

    @Override
    public void contribute() {
        // Runs onContribute on a background thread. Its showDialog call is forwarded to the main
        // thread by the override above. A single allowed type leads instead to
        // onReportTypeSelected, which queues another background task.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0L, "") {
                    @Override
                    public void execute() {
                        try {
                            MapReportView_.super.contribute();
                        } catch (Throwable e) {
                            // A throw is handed to the default uncaught-exception handler instead
                            // of being lost inside the executor.
                            Thread.getDefaultUncaughtExceptionHandler()
                                    .uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

    @Override
    public void onReportTypeSelected(final String code) {
        // Queued as a background task, so callers return at once; these include the grid click
        // listener and the account callback. displayNeedAccount and launchReportCreation, called
        // from this task, are forwarded to the main thread.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("", 0L, "") {
                    @Override
                    public void execute() {
                        try {
                            MapReportView_.super.onReportTypeSelected(code);
                        } catch (Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler()
                                    .uncaughtException(Thread.currentThread(), e);
                        }
                    }
                });
    }

}
