/*
 * Subclass that inflates the ride set list layout into itself, assigns its RecyclerView and two
 * text views, and forces hideLoader and display onto the main thread. Constructors attach the view
 * to a private notifier. The single inflation in onFinishInflate fires that notifier, and the
 * callback wires the child views before calling init to draw any ride sets bound earlier.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpRideSetListView_
        extends SlideUpRideSetListView
        implements HasViews, OnViewChangedListener
{

    /**
     * False until the first onFinishInflate, which flips it so the layout is inflated at most
     * once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpRideSetListView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpRideSetListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpRideSetListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_slideup_rideset_list, this);
            // Fires onViewChanged, which looks up the child views; it must follow the inflate so
            // findViewById can find them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The view is registered against its own notifier by making it current briefly; restoring
        // the previous one keeps other views' registrations separate.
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
        lstRideSets = ((RecyclerView) hasViews.internalFindViewById(R.id.lstRideSets));
        txtRideSetsTitle = ((TextView) hasViews.internalFindViewById(R.id.txtRideSetsTitle));
        txtNoRideSetsNearby = ((TextView) hasViews.internalFindViewById(R.id.txtNoRideSetsNearby));
        // Called last so display sees every child view assigned.
        init();
    }

    @Override
    public void hideLoader() {
        // Main-thread callers run the parent method directly; other threads post it to the UI
        // thread with zero delay and return immediately.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpRideSetListView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void display() {
        // Same switch as hideLoader, so display called from bind off the main thread draws after
        // bind returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpRideSetListView_.super.display();
                }
            }, 0L);
        }
    }
}
