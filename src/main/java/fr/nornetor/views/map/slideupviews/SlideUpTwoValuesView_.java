/*
 * Gives SlideUpTwoValuesView its layout, view_slideup_two_values, inflated into itself a single
 * time at the end of inflation. It wires four text views, two values each with a unit, into the
 * parent's fields before calling init. Every constructor registers the instance on a private
 * OnViewChangedNotifier, and firing it in onFinishInflate triggers onViewChanged. Calls to
 * hideLoader and init made off the main thread are handed to UiThreadExecutor; on the main thread
 * they run in place.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpTwoValuesView_
    extends SlideUpTwoValuesView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpTwoValuesView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpTwoValuesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpTwoValuesView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly under this view.
            inflate(getContext(), R.layout.view_slideup_two_values, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // replaceNotifier returns the notifier it displaced; keeping it and restoring it
        // afterwards leaves the shared current notifier as it was.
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
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtFirstValue = ((TextView) hasViews.internalFindViewById(R.id.txtFirstValue));
        txtFirstValueUnit = ((TextView) hasViews.internalFindViewById(R.id.txtFirstValueUnit));
        txtSecondValue = ((TextView) hasViews.internalFindViewById(R.id.txtSecondValue));
        txtSecondValueUnit = ((TextView) hasViews.internalFindViewById(R.id.txtSecondValueUnit));
        // Runs after the four lookups so the parent init sees bound fields.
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
                    SlideUpTwoValuesView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void init() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super reaches the parent init; a plain super inside the
                    // Runnable would not.
                    SlideUpTwoValuesView_.super.init();
                }
            }, 0L);
        }
    }

}
