/*
 * Concrete card that inflates view_weather_alert_card into itself, binds the parent's widget
 * fields, wires their click handlers and routes some calls to the main thread. Each constructor
 * registers this instance with its own OnViewChangedNotifier. onFinishInflate then inflates the
 * layout once and fires that notifier, which calls onViewChanged. onViewChanged looks up every
 * view, attaches click listeners for the hour, date, delete, notification-delay and flexibility
 * views, and then calls init, so the parent's init runs with the fields bound. build creates an
 * instance in code and calls onFinishInflate itself, because no layout inflater does so in that
 * case.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Group;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SavedItineraryWeatherAlertCardView_
    extends SavedItineraryWeatherAlertCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views bound only once, however
     * often it is called.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SavedItineraryWeatherAlertCardView_(Context context) {
        super(context);
        init_();
    }

    public SavedItineraryWeatherAlertCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SavedItineraryWeatherAlertCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Returns the parent type; the instance is already inflated and bound when this returns.
     */
    public static SavedItineraryWeatherAlertCardView build(Context context) {
        SavedItineraryWeatherAlertCardView_ instance = new SavedItineraryWeatherAlertCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_weather_alert_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call; only the inflation is guarded.
        super.onFinishInflate();
    }

    public final void init_() {
        // The current notifier is held statically, so this swaps in this view's own notifier just
        // long enough to register as its listener, then puts the previous one back for other
        // views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back null, which is why each click binding below
        // checks first.
        txtHour = (TextView) hasViews.internalFindViewById(R.id.txtHour);
        txtFlexibility = (TextView) hasViews.internalFindViewById(R.id.txtFlexibility);
        txtNotificationPriorDelay = (TextView) hasViews.internalFindViewById(R.id.txtNotificationPriorDelay);
        txtDate = (TextView) hasViews.internalFindViewById(R.id.txtDate);
        swcEnable = (Switch) hasViews.internalFindViewById(R.id.swcEnable);
        tglMonday = (ToggleButton) hasViews.internalFindViewById(R.id.tglMonday);
        tglTuesday = (ToggleButton) hasViews.internalFindViewById(R.id.tglTuesday);
        tglWednesday = (ToggleButton) hasViews.internalFindViewById(R.id.tglWednesday);
        tglThursday = (ToggleButton) hasViews.internalFindViewById(R.id.tglThursday);
        tglFriday = (ToggleButton) hasViews.internalFindViewById(R.id.tglFriday);
        tglSaturday = (ToggleButton) hasViews.internalFindViewById(R.id.tglSaturday);
        tglSunday = (ToggleButton) hasViews.internalFindViewById(R.id.tglSunday);
        grpWeekDays = (Group) hasViews.internalFindViewById(R.id.grpWeekDays);
        grpDate = (Group) hasViews.internalFindViewById(R.id.grpDate);
        ckbIsPersistent = (CheckBox) hasViews.internalFindViewById(R.id.ckbIsPersistent);
        View view_imgDelete = hasViews.internalFindViewById(R.id.imgDelete);
        if (txtHour!= null) {
            txtHour.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SavedItineraryWeatherAlertCardView_.this.updateTime();
                }
            });
        }
        if (txtDate!= null) {
            txtDate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SavedItineraryWeatherAlertCardView_.this.updateDate();
                }
            });
        }
        if (view_imgDelete!= null) {
            view_imgDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SavedItineraryWeatherAlertCardView_.this.deleteWeatherAlert();
                }
            });
        }
        if (txtNotificationPriorDelay!= null) {
            txtNotificationPriorDelay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SavedItineraryWeatherAlertCardView_.this.updateNotificationPriorDelay();
                }
            });
        }
        if (txtFlexibility!= null) {
            txtFlexibility.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SavedItineraryWeatherAlertCardView_.this.updateFlexibility();
                }
            });
        }
        // Runs last so init and its displayInformation see the bound fields.
        init();
    }

    @Override
    public void hideLoader() {
        // Runs the parent's version directly on the main thread; from any other thread it hands
        // the call to UiThreadExecutor with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SavedItineraryWeatherAlertCardView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void init() {
        // Same main-thread dispatch as hideLoader.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SavedItineraryWeatherAlertCardView_.super.init();
                }
            }, 0L);
        }
    }

    @Override
    public void displayInformation() {
        // Unlike init and hideLoader, this skips the main-thread check and always goes through
        // UiThreadExecutor, so every redraw the parent's handlers request is dispatched this way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SavedItineraryWeatherAlertCardView_.super.displayInformation();
            }
        }, 0L);
    }

}
