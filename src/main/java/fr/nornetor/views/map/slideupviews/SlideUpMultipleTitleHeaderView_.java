/*
 * Attaches the plain header to its layout and sends work to the right thread with the
 * AndroidAnnotations helpers. Construction registers the view as a listener; onFinishInflate
 * inflates the layout into the view once and fires onViewChanged, which looks up the five child
 * views and calls init(). display() and hideLoader() run the parent code on the main thread,
 * posting it there when called from elsewhere. The two reverse-geocoding methods run the parent
 * code on a background task.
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

public final class SlideUpMultipleTitleHeaderView_ extends SlideUpMultipleTitleHeaderView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is never inflated into this view twice.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpMultipleTitleHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpMultipleTitleHeaderView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpMultipleTitleHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * The notifier swap makes registerOnViewChangedListener attach this view to
     * onViewChangedNotifier_, then restores the notifier that was current before.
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
     * Before this runs the text fields are null, so setters called earlier only store data; init()
     * then shows it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        txtSubTitle = hasViews.internalFindViewById(R.id.txtSubTitle);
        txtSubSubTitle = hasViews.internalFindViewById(R.id.txtSubSubTitle);
        txtDistanceFromLocation = hasViews.internalFindViewById(R.id.txtDistanceFromLocation);
        imgLocation = hasViews.internalFindViewById(R.id.imgLocation);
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
                    SlideUpMultipleTitleHeaderView_.super.hideLoader();
                }
            }, 0);
        }
    }

    /**
     * Lookup callbacks call display() from whatever thread they run on; this override makes the
     * view update happen on the main thread.
     */
    @Override
    public void display() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpMultipleTitleHeaderView_.super.display();
                }
            }, 0);
        }
    }

    @Override
    public void reverseGeocodeBikeParking(final BikeParking pBikeParking) {
        // The work runs off the main thread; a Throwable from the lookup goes to the default
        // uncaught-exception handler of the background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SlideUpMultipleTitleHeaderView_.super.reverseGeocodeBikeParking(pBikeParking);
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
                    SlideUpMultipleTitleHeaderView_.super.reverseGeocodeGeoAddress(pGeoAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
