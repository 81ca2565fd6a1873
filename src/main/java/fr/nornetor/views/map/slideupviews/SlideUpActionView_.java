/*
 * Adds layout inflation, view binding, click wiring and main-thread dispatch to SlideUpActionView.
 * build() creates an instance in code and calls onFinishInflate itself. That call inflates
 * view_slideup_action_list_item once and fires this instance's notifier. onViewChanged then binds
 * imgAction and txtAction, makes both forward clicks to onActionClicked, and runs init(). init(),
 * display() and hideLoader() run directly on the main thread and are posted to it from any other
 * thread.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpActionView_
        extends SlideUpActionView
        implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Ensures the item layout is inflated only once, even if onFinishInflate is reached again.
     */
    public boolean alreadyInflated_ = false;

    public SlideUpActionView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpActionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpActionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate explicitly because no inflater does so for a view built in code. The
     * returned view has its children bound but shows no action until setAction is called.
     */
    public static SlideUpActionView build(Context context) {
        SlideUpActionView_ instance = new SlideUpActionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_slideup_action_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Registration goes to the current notifier, so this instance's notifier is made current
        // for the call and the previous one is put back.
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
        imgAction = (ImageView) hasViews.internalFindViewById(R.id.imgAction);
        txtAction = (TextView) hasViews.internalFindViewById(R.id.txtAction);
        {
            View view_txtAction = (View) hasViews.internalFindViewById(R.id.txtAction);
            if (view_txtAction != null) {
                view_txtAction.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onActionClicked();
                    }
                });
            }
        }
        {
            View view_imgAction = (View) hasViews.internalFindViewById(R.id.imgAction);
            if (view_imgAction != null) {
                view_imgAction.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onActionClicked();
                    }
                });
            }
        }
        // Goes through the overriding init() below, so the first display also runs on the main
        // thread.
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
                    SlideUpActionView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void init() {
        // From another thread, the call is queued on the main thread with zero delay and runs
        // after the caller has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpActionView_.super.init();
                }
            }, 0L);
        }
    }

    @Override
    public void display() {
        // Uses the same dispatch as init(); setAction calls this, so an action set from a
        // background thread appears asynchronously.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpActionView_.super.display();
                }
            }, 0L);
        }
    }

}
