/*
 * Turns MapMainSlidingRideView into a working view: it inflates the view_map_sliding_ride layout
 * into itself, binds the child views to the parent's fields, wires the ride-set click targets, and
 * chooses the thread for selected parent methods. Each constructor calls init_, which registers
 * this instance with its own OnViewChangedNotifier. onFinishInflate then inflates the layout once
 * and notifies, which runs onViewChanged to look up views, attach listeners and finally call init.
 * Display methods and bus handlers run the parent body on the main thread, directly if already
 * there or posted through UiThreadExecutor otherwise, while load, showNextRideSetStep and setRide
 * always hand the parent body to BackgroundExecutor, so callers cannot assume these overrides have
 * finished when they return.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideSetPreviewClickedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpDescriptionView;
import fr.nornetor.views.map.slideupviews.SlideUpElevationView;
import fr.nornetor.views.map.slideupviews.SlideUpLabelListView;
import fr.nornetor.views.map.slideupviews.SlideUpPhotoListView;
import fr.nornetor.views.map.slideupviews.SlideUpPoiListView;
import fr.nornetor.views.map.slideupviews.SlideUpRideHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpRideStepListView;
import fr.nornetor.views.map.slideupviews.SlideUpThreeValuesView;
import fr.macs.tourism.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingRideView_ extends MapMainSlidingRideView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a repeated call neither inflates the layout a second
     * time nor binds the views and listeners again.
     */
    public boolean alreadyInflated_ = false;
    /**
     * Owned by this instance; init_ registers this view with it, and onFinishInflate fires it once
     * the layout's children exist.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Every constructor calls init_ after super, so registration is done before onFinishInflate
     * can fire the notifier.
     */
    public MapMainSlidingRideView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingRideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingRideView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is added as children of this FrameLayout; the notification must come
            // after it, because onViewChanged looks the children up by id.
            FrameLayout.inflate(getContext(), R.layout.view_map_sliding_ride, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs only after the fields have been bound by the
        // notification above.
        super.onFinishInflate();
    }

    public final void init_() {
        // The current notifier is process-wide, so it is swapped for this instance's own, the
        // listener is registered on it, and the previous one is put back for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view whose class does not match the field's type fails with a
        // ClassCastException where onViewChanged assigns the result.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the inflated layout lacks; such fields stay null and
        // the null checks below skip their listeners.
        layRideSets = ((ViewGroup) hasViews.internalFindViewById(R.id.layRideSets));
        txtRideSets = ((TextView) hasViews.internalFindViewById(R.id.txtRideSets));
        imgRideSetsPreviousStep = ((ImageView) hasViews.internalFindViewById(R.id.imgRideSetsPreviousStep));
        txtRideSetsPreviousStep = ((TextView) hasViews.internalFindViewById(R.id.txtRideSetsPreviousStep));
        imgRideSetsNextStep = ((ImageView) hasViews.internalFindViewById(R.id.imgRideSetsNextStep));
        txtRideSetsNextStep = ((TextView) hasViews.internalFindViewById(R.id.txtRideSetsNextStep));
        viewPhotoList = ((SlideUpPhotoListView) hasViews.internalFindViewById(R.id.viewPhotoList));
        viewDescription = ((SlideUpDescriptionView) hasViews.internalFindViewById(R.id.viewDescription));
        viewRideStepList = ((SlideUpRideStepListView) hasViews.internalFindViewById(R.id.viewRideStepList));
        viewHeader = ((SlideUpRideHeaderView) hasViews.internalFindViewById(R.id.viewHeader));
        viewPoiList = ((SlideUpPoiListView) hasViews.internalFindViewById(R.id.viewPoiList));
        viewElevations = ((SlideUpElevationView) hasViews.internalFindViewById(R.id.viewElevations));
        viewElevationsStats = ((SlideUpThreeValuesView) hasViews.internalFindViewById(R.id.viewElevationsStats));
        viewLabels = ((SlideUpLabelListView) hasViews.internalFindViewById(R.id.viewLabels));
        viewActions = ((SlideUpActionListView) hasViews.internalFindViewById(R.id.viewActions));
        {
            // imgRideSets is not kept in a field; it is looked up only to receive a click
            // listener.
            View view = hasViews.internalFindViewById(R.id.imgRideSets);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showRideSet();
                    }

                }
                );
            }
        }
        // Image and text form pairs with the same action, so a tap on either one triggers it.
        if (txtRideSets!= null) {
            txtRideSets.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    showRideSet();
                }

            }
            );
        }
        if (imgRideSetsPreviousStep!= null) {
            imgRideSetsPreviousStep.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    showPreviousRideSetStep();
                }

            }
            );
        }
        if (txtRideSetsPreviousStep!= null) {
            txtRideSetsPreviousStep.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    showPreviousRideSetStep();
                }

            }
            );
        }
        if (imgRideSetsNextStep!= null) {
            imgRideSetsNextStep.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // This call resolves to the override below, so a tap on next step runs the
                    // parent body on a background thread, whereas showRideSet and
                    // showPreviousRideSetStep run on the thread that delivers the click.
                    showNextRideSetStep();
                }

            }
            );
        }
        if (txtRideSetsNextStep!= null) {
            txtRideSetsNextStep.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    showNextRideSetStep();
                }

            }
            );
        }
        // Called last so the parent's setup sees every bound field and listener; the override
        // routes it onto the main thread.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the parent body runs before this returns; from any other thread it is
        // posted to the main thread and this method returns at once.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                super.hideLoader();
            } else {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        MapMainSlidingRideView_.super.hideLoader();
                    }

                }
                , 0L);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                        MapMainSlidingRideView_.super.hideLoader();
                    } else {
                        UiThreadExecutor.runTask("", new Runnable() {


                            @Override
                            public void run() {
                                MapMainSlidingRideView_.super.hideLoader();
                            }

                        }
                        , 0L);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void init() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingRideView_.super.init();
                }

            }
            , 0L);
        }
    }

    @Override
    public void display(final List<RideTheme> rideThemes, final List<Poi> ridePois, final Itinerary itinerary) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.display(rideThemes, ridePois, itinerary);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingRideView_.super.display(rideThemes, ridePois, itinerary);
                }

            }
            , 0L);
        }
    }

    /**
     * Otto calls subscriber methods on the thread that posted the event, so this wrapper moves the
     * handling onto the main thread whatever the posting thread is.
     */
    @Override
    @Subscribe
    public void goToRideFromRideSetPreview(final OnFabRideSetPreviewClickedEvent event) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.goToRideFromRideSetPreview(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingRideView_.super.goToRideFromRideSetPreview(event);
                }

            }
            , 0L);
        }
    }

    @Override
    @Subscribe
    public void goToRide(final OnFabRideClickedEvent event) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.goToRide(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingRideView_.super.goToRide(event);
                }

            }
            , 0L);
        }
    }

    @Override
    public void fetchAndGoToRideItinerary(final SavedItinerary savedItinerary) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.fetchAndGoToRideItinerary(savedItinerary);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingRideView_.super.fetchAndGoToRideItinerary(savedItinerary);
                }

            }
            , 0L);
        }
    }

    @Override
    public void displayLoader() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.displayLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingRideView_.super.displayLoader();
                }

            }
            , 0L);
        }
    }

    @Override
    public void displayError() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.displayError();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainSlidingRideView_.super.displayError();
                }

            }
            , 0L);
        }
    }

    @Override
    public void load() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainSlidingRideView_.super.load();
                } catch (Throwable e) {
                    // A failure inside the task is passed to the default uncaught exception
                    // handler of the process, so it is handled there rather than dropped by the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showNextRideSetStep() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainSlidingRideView_.super.showNextRideSetStep();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setRide(final Ride ride) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMainSlidingRideView_.super.setRide(ride);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
