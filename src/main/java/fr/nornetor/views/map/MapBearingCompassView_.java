/*
 * Wraps MapBearingCompassView so its layout is inflated into this view once, the fade-out
 * animation is loaded, imgBearing gets a click handler, and init() runs after that.
 * onBearingChanged, hideWithAnimation, hide and hideLoader run directly on the main thread and are
 * otherwise posted to it. waitBeforeHide instead waits two seconds on a background thread before
 * calling the base method. That method calls hideWithAnimation, and the override below routes the
 * call back to the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapBearingCompassView_
    extends MapBearingCompassView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapBearingCompassView_(Context context) {
        super(context);
        init_();
    }

    public MapBearingCompassView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapBearingCompassView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_bearing_compass, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // animOut is loaded in the constructor path, so it is set before inflation triggers init()
        // and before any hideWithAnimation resets and starts it.
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgBearing = ((ImageView) hasViews.internalFindViewById(R.id.imgBearing));
        // Null when the layout lacks that id; then no click handler is attached, but init still
        // runs.
        if (imgBearing!= null) {
            imgBearing.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    MapBearingCompassView_.this.onBearingClicked();
                }

            });
        }
        // Runs after imgBearing is bound, so the hide sequence that init may start, and later
        // bearing updates, find the arrow view.
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapBearingCompassView_.super.hideLoader();
                }

            }, 0);
        }
    }

    @Override
    public void onBearingChanged(final float bearing) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBearingChanged(bearing);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapBearingCompassView_.super.onBearingChanged(bearing);
                }

            }, 0);
        }
    }

    @Override
    public void hideWithAnimation() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWithAnimation();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapBearingCompassView_.super.hideWithAnimation();
                }

            }, 0);
        }
    }

    @Override
    public void hide() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hide();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapBearingCompassView_.super.hide();
                }

            }, 0);
        }
    }

    @Override
    public void waitBeforeHide() {
        // The 2000 ms delay gives the bearing time to leave zero again. Because hideWithAnimation
        // checks lastBearing again, a rotation during that wait stops the fade from starting at
        // all.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 2000, "") {
            public void execute() {
                try {
                    MapBearingCompassView_.super.waitBeforeHide();
                } catch (Throwable e) {
                    // An exception thrown on the executor thread goes to the default
                    // uncaught-exception handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
