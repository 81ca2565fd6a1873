/*
 * Adds layout inflation, view binding and main-thread dispatch to SlideUpActionListView. Each
 * constructor registers this instance with its own OnViewChangedNotifier. onFinishInflate then
 * inflates view_slideup_action_list once and fires that notifier, which calls onViewChanged to
 * bind lstActions and run init(). display() and hideLoader() run directly on the main thread and
 * are posted to it from any other thread.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpActionListView_
        extends SlideUpActionListView
        implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps the layout from being inflated a second time if onFinishInflate is called again.
     */
    public boolean alreadyInflated_ = false;

    public SlideUpActionListView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpActionListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpActionListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_slideup_action_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The listener is registered on whichever notifier is current, so this instance's notifier
        // is swapped in for the call and the previous one is restored afterwards.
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
        // Binding lstActions here is what lets display() build the list, and init() then shows any
        // actions added before inflation.
        lstActions = (RecyclerView) hasViews.internalFindViewById(R.id.lstActions);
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
                    SlideUpActionListView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void display() {
        // Keeps RecyclerView and visibility changes on the main thread. From another thread the
        // call is queued with zero delay, so the caller returns before the view updates.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpActionListView_.super.display();
                }
            }, 0L);
        }
    }

}
