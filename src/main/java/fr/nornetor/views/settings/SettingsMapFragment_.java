/*
 * Subclass that connects the map settings fragment to the view lifecycle and to its preferences.
 * onCreate swaps in this instance's OnViewChangedNotifier, registers this fragment as a listener,
 * runs the parent onCreate, inflates R.xml.settings_map and restores the previous notifier.
 * addPreferencesFromResource fills each preference field from its string key, attaches the click
 * handlers and then calls init. Once the view exists, onViewCreated notifies the listener, which
 * calls baseAfterView. hideWaiter and updateCacheSize run their parent code on the main thread,
 * and builder creates instances with arguments.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsMapFragment_
        extends SettingsMapFragment
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is saved so it can be restored after setup. Registration in init_
        // goes to whichever notifier is current, which here is this instance's own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while the swapped-in notifier is current and before the parent onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the override below, which fills the preference fields and calls init.
        addPreferencesFromResource(R.xml.settings_map);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no content view is held.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops the fragment from holding the destroyed view hierarchy.
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies the listeners registered on this notifier, here this fragment, so baseAfterView
        // runs once the view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // Each string resource is used as a preference key, and a key absent from the XML leaves
        // its field null. The casts expect the first four keys to be switches.
        prefsMapUserPlaces = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_user_places_value));
        prefsMapFacilities = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_facilities_value));
        prefsMapVls = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_vls_value));
        prefsMapParking = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_map_parking_value));
        prefsClearCache = (Preference) findPreference(getString(R.string.prefs_map_clear_cache_value));
        prefsMapReloadData = (Preference) findPreference(getString(R.string.prefs_map_reload_data_value));
        // Handlers are attached only when the preference exists. Returning true marks the click as
        // handled.
        if (prefsClearCache != null) {
            prefsClearCache.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsMapFragment_.this.clearMapCache();
                    return true;
                }
            });
        }
        if (prefsMapReloadData != null) {
            prefsMapReloadData.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsMapFragment_.this.mapReloadDataClicked();
                    return true;
                }
            });
        }
        // init runs after all six fields are assigned, which its removePreference, setVisible and
        // setTitle calls need.
        init();
    }

    @Override
    public void hideWaiter() {
        // On the main thread the parent runs directly. On any other thread it is posted with zero
        // delay under an empty id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingsMapFragment_.super.hideWaiter();
                }
            }, 0);
        }
    }

    @Override
    public void updateCacheSize() {
        // Always posted, even from the main thread, so the call from init only queues the title
        // update. The Mapbox callback's call also reaches the preference on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsMapFragment_.super.updateCacheSize();
            }
        }, 0);
    }

    /**
     * build returns SettingsMapFragment_ rather than the plain parent, so the lifecycle wiring
     * above is present, and it passes on the builder's arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SettingsMapFragment> {

        @Override
        public SettingsMapFragment build() {
            SettingsMapFragment_ fragment_ = new SettingsMapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
