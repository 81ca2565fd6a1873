/*
 * Inflates view_slideup_user_poi_annotation_list into SlideUpUserPoiAnnotationListView once when
 * inflation ends, binds the RecyclerView and title text view, and calls init. Each constructor
 * registers the instance with its own OnViewChangedNotifier, which onFinishInflate fires to reach
 * onViewChanged. hideLoader and display run on the main thread: directly if already there,
 * otherwise posted through UiThreadExecutor.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpUserPoiAnnotationListView_
    extends SlideUpUserPoiAnnotationListView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate from adding the layout again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpUserPoiAnnotationListView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpUserPoiAnnotationListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpUserPoiAnnotationListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_slideup_user_poi_annotation_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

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
        lstUserPoiAnnotations = ((RecyclerView) hasViews.internalFindViewById(R.id.lstUserPoiAnnotations));
        txtUserPoiAnnotations = ((TextView) hasViews.internalFindViewById(R.id.txtUserPoiAnnotations));
        // init is not overridden here, so it runs on the caller's thread, but its display call
        // goes through the override below.
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SlideUpUserPoiAnnotationListView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    /**
     * Because bind and init call display through this override, binding from a background thread
     * moves the RecyclerView and visibility changes onto the main thread. The posted call reads
     * the fields when it runs, not when it was queued.
     */
    @Override
    public void display() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            // Queued with no delay, so display returns before the list is shown.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SlideUpUserPoiAnnotationListView_.super.display();
                }
            }, 0L);
        }
    }

}
