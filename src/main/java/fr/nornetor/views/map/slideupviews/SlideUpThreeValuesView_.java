/*
 * Inflates view_slideup_three_values into SlideUpThreeValuesView once its own inflation finishes,
 * binds the three value and three unit text views into the parent's fields, then runs init. The
 * constructors register the instance on a notifier of its own, and onFinishInflate fires it, which
 * is what leads to onViewChanged. hideLoader and init are pinned to the main thread: called there
 * they run directly, and called elsewhere they are posted through UiThreadExecutor.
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

public final class SlideUpThreeValuesView_
    extends SlideUpThreeValuesView
    implements HasViews, OnViewChangedListener
{

    /**
     * Checked and set on the first onFinishInflate so the layout is added under this view only
     * once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpThreeValuesView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpThreeValuesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpThreeValuesView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_slideup_three_values, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Must run after the parent constructor and before inflation finishes, since onFinishInflate
     * only notifies listeners already registered on this notifier.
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
        // A missing id leaves the field null when init runs.
        txtFirstValue = ((TextView) hasViews.internalFindViewById(R.id.txtFirstValue));
        txtFirstValueUnit = ((TextView) hasViews.internalFindViewById(R.id.txtFirstValueUnit));
        txtSecondValue = ((TextView) hasViews.internalFindViewById(R.id.txtSecondValue));
        txtSecondValueUnit = ((TextView) hasViews.internalFindViewById(R.id.txtSecondValueUnit));
        txtThirdValue = ((TextView) hasViews.internalFindViewById(R.id.txtThirdValue));
        txtThirdValueUnit = ((TextView) hasViews.internalFindViewById(R.id.txtThirdValueUnit));
        // Goes through the init override below, so during ordinary main-thread inflation the
        // parent init runs at once, after all six fields are bound.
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
                    SlideUpThreeValuesView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void init() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            // From another thread the parent init is queued with no delay, so it runs later on the
            // main thread and this call returns first.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SlideUpThreeValuesView_.super.init();
                }
            }, 0L);
        }
    }

}
