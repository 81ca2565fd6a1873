/*
 * Inflates the steps preview layout into the view once, binds the toolbar and list into the
 * inherited fields, and makes display and hideLoader run on the main thread. The constructor
 * registers the view with its own OnViewChangedNotifier. onFinishInflate then inflates and
 * notifies, which calls onViewChanged to fill the fields.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapRideSetStepsPreviewView_
		extends MapRideSetStepsPreviewView
		implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a repeated call does not inflate the layout a second
     * time.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapRideSetStepsPreviewView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_rideset_steps_preview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Makes this view's notifier current just long enough to register the listener on it, then
        // restores the previous one so other views are unaffected.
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
        // A field stays null if the layout lacks its id, and display then returns without drawing.
        lstSteps = (RecyclerView) hasViews.internalFindViewById(R.id.lstSteps);
        tlbRideSetPreview = (Toolbar) hasViews.internalFindViewById(R.id.tlbRideSetPreview);
    }

    @Override
    public void hideLoader() {
        // On the main thread the call runs at once; from any other thread it is queued through
        // UiThreadExecutor with no delay and this method returns before it runs.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideLoader();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapRideSetStepsPreviewView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void display() {
        // Same dispatch as hideLoader, so setRideSet called off the main thread still draws on the
        // main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.display();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapRideSetStepsPreviewView_.super.display();
            }
        }, 0L);
    }
}
