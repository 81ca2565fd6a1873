/*
 * Gives the flyover view its layout, view binding and click handling, and makes its UI methods run
 * on the main thread. The constructor's init_() registers this view with its own notifier. When
 * onFinishInflate first runs, it inflates the layout into the view and notifies, which calls
 * onViewChanged: the children are bound by id, the three bike cards get click listeners that call
 * the matching select method, and init() runs last. display, displayLoader, displayError,
 * hideLoader and calculateItineraries are overridden so that a call from any thread reaches the
 * parent method on the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryFlyoverClickedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleColoredHeaderView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingFlyoverView_ extends MapMainSlidingFlyoverView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeat onFinishInflate calls from inflating the layout a second time and adding
     * duplicate children.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingFlyoverView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingFlyoverView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingFlyoverView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are added into this FrameLayout itself, and the notification
            // that follows triggers onViewChanged to bind them.
            FrameLayout.inflate(getContext(), R.layout.view_map_sliding_flyover, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The current static notifier is swapped out only long enough for this view to register as
        // a listener on its own notifier, then restored, so other views being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged to find children inside this view.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. Click listeners below are attached
        // only to cards that were found.
        viewBikeTypeRegular = hasViews.internalFindViewById(R.id.viewBikeTypeRegular);
        imgBikeTypeRegular = ((ImageView) hasViews.internalFindViewById(R.id.imgBikeTypeRegular));
        txtBikeTypeRegular = ((TextView) hasViews.internalFindViewById(R.id.txtBikeTypeRegular));
        viewBikeTypeElectric = hasViews.internalFindViewById(R.id.viewBikeTypeElectric);
        imgBikeTypeElectric = ((ImageView) hasViews.internalFindViewById(R.id.imgBikeTypeElectric));
        txtBikeTypeElectric = ((TextView) hasViews.internalFindViewById(R.id.txtBikeTypeElectric));
        viewBikeTypeShared = hasViews.internalFindViewById(R.id.viewBikeTypeShared);
        imgBikeTypeShared = ((ImageView) hasViews.internalFindViewById(R.id.imgBikeTypeShared));
        txtBikeTypeShared = ((TextView) hasViews.internalFindViewById(R.id.txtBikeTypeShared));
        viewHeader = ((SlideUpMultipleTitleColoredHeaderView) hasViews.internalFindViewById(R.id.viewHeader));
        {
            View view = viewBikeTypeRegular;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectRegularBike();
                    }
                });
            }
        }
        {
            View view = viewBikeTypeShared;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectSharedBike();
                    }
                });
            }
        }
        {
            View view = viewBikeTypeElectric;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectElectricBike();
                    }
                });
            }
        }
        // Runs only after every field is bound, so display() can use the views. At this point the
        // builder is normally still null, so nothing is drawn until setItineraryRequest.
        init();
    }

    @Override
    public void hideLoader() {
        {
            // On the main thread the parent method runs at once. From any other thread it is
            // posted to the main thread with zero delay, and whichever nested branch runs, the
            // parent method ends up executing there.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                {
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        {
                            super.hideLoader();
                            return;
                        }
                    }
                    UiThreadExecutor.runTask("", new Runnable() {
                        @Override
                        public void run() {
                            MapMainSlidingFlyoverView_.super.hideLoader();
                        }
                    }, 0L);
                    return;
                }
            }
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    {
                        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                            {
                                MapMainSlidingFlyoverView_.super.hideLoader();
                                return;
                            }
                        }
                        UiThreadExecutor.runTask("", new Runnable() {
                            @Override
                            public void run() {
                                MapMainSlidingFlyoverView_.super.hideLoader();
                            }
                        }, 0L);
                    }
                }
            }
            , 0L);
        }
    }

    @Override
    public void display() {
        {
            // Matters because setItineraryRequest and the select methods call display(), and that
            // call goes through this override, so view updates always happen on the main thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                super.display();
                return;
            }
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingFlyoverView_.super.display();
                }
            }, 0L);
        }
    }

    @Override
    @Subscribe
    public void calculateItineraries(final OnFabItineraryFlyoverClickedEvent event) {
        {
            // The bus may deliver the event on the posting thread. Off the main thread, the final
            // event is captured and the parent method is posted to the main thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                super.calculateItineraries(((OnFabItineraryFlyoverClickedEvent) event));
                return;
            }
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapMainSlidingFlyoverView_.super.calculateItineraries((event));
                }
            }, 0L);
        }
    }

    @Override
    public void displayLoader() {
        {
            // Dialogs must be created on the main thread, so an off-thread call is posted there
            // with zero delay.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                {
                    super.displayLoader();
                    return;
                }
            }
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingFlyoverView_.super.displayLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void displayError() {
        {
            // The header title change is moved to the main thread like the other UI calls.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                {
                    super.displayError();
                    return;
                }
            }
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingFlyoverView_.super.displayError();
                }
            }, 0L);
        }
    }

}
