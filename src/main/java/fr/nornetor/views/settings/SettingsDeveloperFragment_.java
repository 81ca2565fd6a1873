/*
 * Extends the developer settings preference fragment so that its preference fields and listeners
 * are bound from the settings_developer XML resource, and so that baseAfterView runs once the
 * fragment's view exists. onCreate makes this instance's notifier the current one and registers
 * the fragment on it through init_, then runs the superclass creation and loads the preferences.
 * Loading the preferences looks up each preference by its string key and attaches change or click
 * listeners that forward to superclass methods, then calls init(). The content view is held from
 * onCreateView until onDestroyView so that internalFindViewById can search it, and hideWaiter is
 * always carried out on the main thread.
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

public final class SettingsDeveloperFragment_
    extends SettingsDeveloperFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; listeners registered while it is the current notifier are called
     * from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView; during those times internalFindViewById
     * returns null instead of searching.
     */
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previously current static notifier, so init_ registers
        // this fragment on its own notifier and the old one can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and the overridden addPreferencesFromResource below is what
        // fills the preference fields, so those fields stay null until this call returns.
        addPreferencesFromResource(R.xml.settings_developer);
        // Restoring the previous notifier keeps later registrations by other objects from landing
        // on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the view built by the superclass so that view lookups have a root to search.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference once the superclass has torn the view down, so a destroyed
        // hierarchy is not searched or held.
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current at the time; onCreate makes that
        // onViewChangedNotifier_, so calling this from anywhere else would attach the listener to
        // a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has finished with the view, and it runs again each time a new
        // view is created for the same fragment, so baseAfterView can run more than once per
        // instance.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a fresh builder each time; arguments set on it are passed to the fragment that build
     * creates.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The only reaction to a view change; it does not look at the hasViews argument.
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int resId) {
        // The superclass must inflate the resource first, because every findPreference below
        // searches the hierarchy it has just built.
        super.addPreferencesFromResource(resId);
        // Each key is resolved from a string resource; a key missing from the XML leaves its field
        // null, and the null checks below then skip its listener.
        prefsAuthTokenValue = (((Preference) findPreference(getString(R.string.prefs_developer_auth_token_value))));
        prefsAbTestsValue = (((Preference) findPreference(getString(R.string.prefs_developer_abtests_value))));
        prefsFirebaseValue = (((Preference) findPreference(getString(R.string.prefs_developer_firebase_token_value))));
        prefsGPServicesValue = (((Preference) findPreference(getString(R.string.prefs_developer_gpservices_value))));
        prefsUserTracesValue = (((Preference) findPreference(getString(R.string.prefs_developer_usertraces_value))));
        prefsServerCalculatorValue = (((Preference) findPreference(getString(R.string.prefs_developer_server_calculator_value))));
        prefsTileServerToDisplayParkingsValue = (((Preference) findPreference(getString(R.string.prefs_developer_tileserver_parking_display_value))));
        prefsTileServerToDisplayRidesValue = (((Preference) findPreference(getString(R.string.prefs_developer_tileserver_ride_display_value))));
        prefsTileServerValue = (((Preference) findPreference(getString(R.string.prefs_developer_tileserver_value))));
        prefsGeofencing = (((Preference) findPreference(getString(R.string.prefs_developer_geofencing_value))));
        prefsDisplayAllLocations = (((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_developer_display_all_locations_value))));
        prefsDisplayMainSlideup = (((SwitchPreferenceCompat) findPreference(getString(R.string.prefs_developer_display_main_slideup))));
        prefsLanguage = (((Preference) findPreference(getString(R.string.prefs_language_screen))));
        prefsWear = (((Preference) findPreference(getString(R.string.prefs_developer_enable_wear_communication))));
        // Each change listener casts newValue to Boolean, so these preferences must store boolean
        // values or a ClassCastException follows; returning true lets the preference save the new
        // value.
        if (prefsTileServerToDisplayParkingsValue!= null) {
            prefsTileServerToDisplayParkingsValue.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    useTileServerInsteadOfPrecacheToDisplaParkings(((Boolean) newValue), preference);
                    return true;
                }

            }
            );
        }
        if (prefsTileServerToDisplayRidesValue!= null) {
            prefsTileServerToDisplayRidesValue.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    useTileServerInsteadOfPrecacheToDisplayRides(((Boolean) newValue), preference);
                    return true;
                }

            }
            );
        }
        if (prefsDisplayAllLocations!= null) {
            prefsDisplayAllLocations.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    displayAllRealLocations(((Boolean) newValue), preference);
                    return true;
                }

            }
            );
        }
        if (prefsDisplayMainSlideup!= null) {
            prefsDisplayMainSlideup.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    displayMainSlideup(((Boolean) newValue), preference);
                    return true;
                }

            }
            );
        }
        if (prefsWear!= null) {
            prefsWear.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    enableWearCommunication(((Boolean) newValue), preference);
                    return true;
                }

            }
            );
        }
        // Kept only in a local variable, because its sole purpose here is to carry a click
        // listener; the same applies to the Mapbox, exceptions and battery optimization
        // preferences.
        Preference prefsDataScreen = ((Preference) findPreference(getString(R.string.prefs_developer_data_screen)));
        if (prefsDataScreen!= null) {
            prefsDataScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showDataSettings();
                    return true;
                }

            }
            );
        }
        Preference prefsMapbox = ((Preference) findPreference(getString(R.string.prefs_developer_mapbox)));
        if (prefsMapbox!= null) {
            prefsMapbox.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    toggleMapboxMap();
                    return true;
                }

            }
            );
        }
        if (prefsGPServicesValue!= null) {
            prefsGPServicesValue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    checkGpsAccuracy();
                    return true;
                }

            }
            );
        }
        if (prefsGeofencing!= null) {
            prefsGeofencing.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    displayGeofences();
                    return true;
                }

            }
            );
        }
        if (prefsAuthTokenValue!= null) {
            prefsAuthTokenValue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    updateAuthenticationToken();
                    return true;
                }

            }
            );
        }
        if (prefsFirebaseValue!= null) {
            prefsFirebaseValue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    createTestToken();
                    return true;
                }

            }
            );
        }
        if (prefsUserTracesValue!= null) {
            prefsUserTracesValue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    onUserTracesClick();
                    return true;
                }

            }
            );
        }
        Preference prefsExceptionsValue = ((Preference) findPreference(getString(R.string.prefs_developer_exceptions_value)));
        if (prefsExceptionsValue!= null) {
            prefsExceptionsValue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showExceptions();
                    return true;
                }

            }
            );
        }
        if (prefsServerCalculatorValue!= null) {
            prefsServerCalculatorValue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showServerCalculatorUrl();
                    return true;
                }

            }
            );
        }
        if (prefsTileServerValue!= null) {
            prefsTileServerValue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    selectTileServerUrl();
                    return true;
                }

            }
            );
        }
        Preference prefsNonStandardBatteryOptimizationValue = ((Preference) findPreference(getString(R.string.prefs_developer_nonstandard_battery_optimization_value)));
        if (prefsNonStandardBatteryOptimizationValue!= null) {
            prefsNonStandardBatteryOptimizationValue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    testNonStandardBatteryOptimization();
                    return true;
                }

            }
            );
        }
        if (prefsLanguage!= null) {
            prefsLanguage.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    selectLanguage();
                    return true;
                }

            }
            );
        }
        // Called last, so that init() sees every preference field and listener already in place.
        init();
    }

    @Override
    public void hideWaiter() {
        // Compares the calling thread with the main looper's thread so that the work is done
        // directly when already on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            // Off the main thread, the call is posted with an empty id and zero delay, so it
            // returns before the waiter is actually hidden.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call reaches the parent's hideWaiter; an unqualified
                    // call would go back into this override.
                    SettingsDeveloperFragment_.super.hideWaiter();
                }

            }
            , 0L);
        }
    }

    /**
     * Its build method returns this subclass, so fragments made through the builder carry the
     * overrides above.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SettingsDeveloperFragment>
    {


        @Override
        public SettingsDeveloperFragment build() {
            SettingsDeveloperFragment_ fragment_ = new SettingsDeveloperFragment_();
            // args is the bundle collected by the FragmentBuilder base class, passed on as the
            // fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
