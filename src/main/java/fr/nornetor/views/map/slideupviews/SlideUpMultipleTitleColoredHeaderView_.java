/*
 * Binds the coloured header to its layout and moves work between threads through the
 * AndroidAnnotations helpers. The layout is inflated into the view once, in onFinishInflate, which
 * fires onViewChanged to look up the child views; until then the text fields stay null and
 * display() writes nothing. display() and hideLoader() always run their parent code on the main
 * thread. Both reverse-geocoding calls run their parent code on a background task, so lookup
 * callbacks that call display() are passed back to the main thread.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.parkings.BikeParking;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpMultipleTitleColoredHeaderView_
extends SlideUpMultipleTitleColoredHeaderView
implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpMultipleTitleColoredHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpMultipleTitleColoredHeaderView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpMultipleTitleColoredHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            ViewGroup.inflate(getContext(), R.layout.view_slideup_multiple_title_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view as a listener on its own notifier by making that notifier current for a
     * moment, then puts back whichever notifier was current before.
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
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * init() calls display() only outside edit mode; this second call runs it in every mode, so
     * the white colours are applied even in the layout editor.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        txtSubTitle = hasViews.internalFindViewById(R.id.txtSubTitle);
        txtSubSubTitle = hasViews.internalFindViewById(R.id.txtSubSubTitle);
        txtDistanceFromLocation = hasViews.internalFindViewById(R.id.txtDistanceFromLocation);
        imgLocation = hasViews.internalFindViewById(R.id.imgLocation);
        init();
        display();
    }

    @Override
    public void hideLoader() {
        // Off the main thread the work is posted with delay 0, so the call returns before the
        // loader is hidden.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpMultipleTitleColoredHeaderView_.super.hideLoader();
                }
            }, 0);
        }
    }

    @Override
    public void display() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpMultipleTitleColoredHeaderView_.super.display();
                }
            }, 0);
        }
    }

    @Override
    public void reverseGeocodeBikeParking(final BikeParking pBikeParking) {
        // The lookup starts on a background task; any Throwable is passed to the default
        // uncaught-exception handler instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SlideUpMultipleTitleColoredHeaderView_.super.reverseGeocodeBikeParking(pBikeParking);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void reverseGeocodeGeoAddress(final GeoAddress pGeoAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SlideUpMultipleTitleColoredHeaderView_.super.reverseGeocodeGeoAddress(pGeoAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
