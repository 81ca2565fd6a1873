/*
 * Adds layout inflation, view binding and main-thread dispatch to SlideUpDescriptionView. Each
 * constructor registers this instance with its own OnViewChangedNotifier. onFinishInflate inflates
 * view_slideup_description once and fires that notifier, so onViewChanged binds txtDescription and
 * runs init(), which displays any description set earlier. init() and hideLoader() run directly on
 * the main thread and are otherwise posted there. display() is not redirected, so setDescription
 * runs it on the calling thread.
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

public final class SlideUpDescriptionView_
        extends SlideUpDescriptionView
        implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Prevents a second inflation when onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public SlideUpDescriptionView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpDescriptionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpDescriptionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_slideup_description, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Makes this instance's notifier current only for the registration, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Until this runs, setDescription only stores the text.
        txtDescription = (TextView) hasViews.internalFindViewById(R.id.txtDescription);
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
                    SlideUpDescriptionView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void init() {
        // From another thread, the call is queued on the main thread with zero delay and runs
        // after the caller returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpDescriptionView_.super.init();
                }
            }, 0L);
        }
    }

}
