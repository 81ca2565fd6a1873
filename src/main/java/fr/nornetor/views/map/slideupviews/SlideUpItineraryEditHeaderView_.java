/*
 * Subclass that inflates the edit header layout, binds its three text views and the validate
 * button, and then calls init. It sends display and hideLoader to the main thread when they are
 * called from another thread. The constructors register the view with its own notifier;
 * onFinishInflate inflates the layout once and fires that notifier, which runs onViewChanged.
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

public final class SlideUpItineraryEditHeaderView_
    extends SlideUpItineraryEditHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps onFinishInflate from inflating and binding twice.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpItineraryEditHeaderView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpItineraryEditHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpItineraryEditHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_slideup_itinerary_edit_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Temporarily makes this view's notifier current so the registration targets it, then puts
        // the previous one back.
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
        txtDistance = ((TextView) hasViews.internalFindViewById(R.id.txtDistance));
        txtDuration = ((TextView) hasViews.internalFindViewById(R.id.txtDuration));
        txtPercentFacilities = ((TextView) hasViews.internalFindViewById(R.id.txtPercentFacilities));
        {
            // The click listener is attached only when the layout has a button with this id.
            View view = hasViews.internalFindViewById(R.id.btnValidate);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SlideUpItineraryEditHeaderView_.this.validate();
                    }
                }
                );
            }
        }
        // The parent init is not forced onto the main thread here, so it runs in place; the
        // display call it makes does go through the dispatch below.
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
                    SlideUpItineraryEditHeaderView_.super.hideLoader();
                }

            }
            , 0);
        }
    }

    @Override
    public void display() {
        // On the main thread the parent display runs directly; elsewhere it is posted with zero
        // delay, so setItinerary can be called from any thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SlideUpItineraryEditHeaderView_.super.display();
                }

            }
            , 0);
        }
    }

}
