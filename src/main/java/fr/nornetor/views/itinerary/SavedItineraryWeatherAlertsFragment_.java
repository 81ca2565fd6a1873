/*
 * Extends the weather alerts fragment with view binding and thread handling. onCreate registers
 * the fragment on its own view-change notifier. After onCreateView supplies the layout,
 * onViewCreated fires that notifier, which calls onViewChanged to look up each view by id, attach
 * the add button's click handler and run init. onDestroyView clears the view fields again, so
 * init's toolbar check treats them as gone. The overridden showWaiter, refreshList and alert run
 * their parent bodies on the main thread, posting them there when called from another thread, and
 * builder() creates instances with arguments attached.
 */
package fr.nornetor.views.itinerary;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SavedItineraryWeatherAlertsFragment_ extends SavedItineraryWeatherAlertsFragment
    implements HasViews, OnViewChangedListener
{

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration made there goes to
        // this fragment's notifier, and the previous one is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after it is destroyed, which leaves the bound
        // fields null.
        return ((contentView_ == null)? null :((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the parent class supplies no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_itinerary_weather_alerts, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing these makes init skip its setup until new views are bound.
        tlbWeatherAlerts = null;
        grpPlaceholder = null;
        layWeatherAlertsRefresh = null;
        fabAddWeatherAlert = null;
        lstWeatherAlerts = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tlbWeatherAlerts = ((Toolbar) hasViews.internalFindViewById(R.id.tlbWeatherAlerts));
        grpPlaceholder = ((Group) hasViews.internalFindViewById(R.id.grpPlaceholder));
        layWeatherAlertsRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.layWeatherAlertsRefresh));
        fabAddWeatherAlert = hasViews.internalFindViewById(R.id.fabAddWeatherAlert);
        lstWeatherAlerts = ((RecyclerView) hasViews.internalFindViewById(R.id.lstWeatherAlerts));
        // Attaches the click handler only if the layout contains the add button.
        if (fabAddWeatherAlert!= null) {
            fabAddWeatherAlert.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    addWeatherAlert();
                }

            }
            );
        }
        // baseAfterView runs before init, with every view field already set.
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener dialogCancelListener) {
        // On the main thread the waiter shows at once; from any other thread it is posted to the
        // UI thread with no delay. Both paths skip it when the fragment has no activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.showWaiter(dialogCancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity()!= null) {
                        SavedItineraryWeatherAlertsFragment_.super.showWaiter(dialogCancelListener);
                    }
                }
            }
            , 0L);
        }
    }

    @Override
    public void refreshList() {
        // Load callbacks reach here. The parent body touches the adapter and views, so it must run
        // on the main thread, and the activity check skips the update once the fragment is
        // detached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.refreshList();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity()!= null) {
                        SavedItineraryWeatherAlertsFragment_.super.refreshList();
                    }
                }
            }
            , 0L);
        }
    }

    @Override
    public void alert(final int messageResId) {
        // Unlike the two methods above, the alert is shown without checking for an activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.alert(messageResId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SavedItineraryWeatherAlertsFragment_.super.alert(messageResId);
                }
            }
            , 0L);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SavedItineraryWeatherAlertsFragment>
    {


        @Override
        public SavedItineraryWeatherAlertsFragment build() {
            // Builds this subclass rather than the parent, so the binding and threading above
            // apply, and attaches the builder's arguments.
            SavedItineraryWeatherAlertsFragment_ fragment_ = new SavedItineraryWeatherAlertsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
