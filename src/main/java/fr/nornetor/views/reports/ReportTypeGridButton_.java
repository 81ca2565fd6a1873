/*
 * Adds layout inflation and view binding to the report type grid button. The constructor registers
 * the instance on its own notifier. build then calls onFinishInflate, which inflates
 * view_report_type_grid_item once and fires the notifier. onViewChanged then finds the image and
 * text views and runs init. hideLoader is routed to the main thread.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportTypeGridButton_
    extends ReportTypeGridButton
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated twice when onFinishInflate is called by both build and
     * the framework.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReportTypeGridButton_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself, because a view created in code does not get that callback from
     * XML inflation.
     */
    public static ReportTypeGridButton build(Context context) {
        ReportTypeGridButton_ instance = new ReportTypeGridButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_report_type_grid_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Sets this instance's notifier for the registration only, then restores the previous one
        // so other views are not affected.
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
        imgReportType = ((ImageView) hasViews.internalFindViewById(R.id.imgReportType));
        txtReportType = ((TextView) hasViews.internalFindViewById(R.id.txtReportType));
        init();
    }

    /**
     * Posts with zero delay when called off the main thread, and has no attachment or view check
     * before running.
     */
    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ReportTypeGridButton_.super.hideLoader();
                }
            }, 0L);
        }
    }

}
