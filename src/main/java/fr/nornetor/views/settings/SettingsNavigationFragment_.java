/*
 * Extends the navigation settings fragment so that its preference screen is loaded from the
 * settings_navigation XML during onCreate, its preference fields are looked up and wired to change
 * or click handlers, and a set of UI methods are moved onto the main thread when called from
 * another thread. During onCreate a per-instance OnViewChangedNotifier is swapped in so that init_
 * registers this fragment on it, then the previous notifier is restored. Once the view exists,
 * onViewCreated fires that notifier, which leads to onViewChanged and baseAfterView. The content
 * view is cached between onCreateView and onDestroyView so internalFindViewById can resolve ids,
 * and instances are built through the nested builder, which attaches its argument bundle.
 */
package fr.nornetor.views.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import fr.nornetor.core.user.UserOptions;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsNavigationFragment_
    extends SettingsNavigationFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it is the static current notifier only while onCreate runs,
     * so listener registrations made in that window land on it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from the superclass onCreateView; it is null before the view is created and after
     * onDestroyView, and internalFindViewById returns null in those windows.
     */
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep the previously installed notifier so it can be restored at the end; init_ must run
        // while this instance's notifier is installed, which is why it comes first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the addPreferencesFromResource override below, which also binds the
        // preference fields, attaches their handlers and calls init(), all after super.onCreate
        // and still inside the notifier swap.
        addPreferencesFromResource(R.xml.settings_navigation);
        // Restoring the previous notifier keeps registrations made later elsewhere from being
        // captured by this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // With no view to search, lookups return null instead of throwing.
        if (view == null) {
            return null;
        }
        // Unchecked cast: if T does not match the actual view type, the ClassCastException
        // surfaces at the caller's assignment, not here.
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference releases the destroyed hierarchy and makes lookups return null
        // until the next onCreateView.
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; from onCreate that is
        // onViewChangedNotifier_, but a call at another time would register on a different
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the superclass has set up the view, so onViewChanged sees a ready hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only one request code is handled; any other result is ignored after the superclass has
        // seen it.
        switch (requestCode) {
            // Result of the text-to-speech availability check
            case 2011:
                onTtsAvailabilityChecked(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs each time onViewCreated fires the notifier, so baseAfterView is called once per
        // view creation, and again if the view is recreated.
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int resourceId) {
        super.addPreferencesFromResource(resourceId);
        // Each key comes from a string resource; findPreference returns null when the key is
        // absent, so every field may be null and is checked before wiring, while a cast throws
        // ClassCastException if the XML declares a different type under that key.
        prefsAutoNextSection = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_navigation_autonext_section_value));
        prefsVoiceGuide = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_navigation_voice_guide_value));
        prefsNavigationNotificationSound = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_navigation_notifications_sounds_value));
        prefsNavigationDefaultDisplayMode = findPreference(getString(R.string.prefs_navigation_default_display_mode_value));
        prefsDelayBetweenTwoLocationsUpdates = findPreference(getString(R.string.prefs_navigation_delay_between_two_locations_update_value));
        prefsNavigationEnergySaving = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_navigation_energy_saving_value));
        // Preferences not kept in fields are looked up here only to attach a listener.
        Preference prefNavigationNotification = (Preference) findPreference(getString(R.string.prefs_navigation_notifications_value));
        if (prefNavigationNotification!= null) {
            prefNavigationNotification.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The new value is cast to Boolean, which assumes a two-state preference;
                    // returning true lets the preference persist the new value once the handler
                    // has run.
                    onNavigationNotificationChanged(((Boolean) newValue), preference);
                    return true;
                }

            });
        }
        Preference prefNavigationVibrations = (Preference) findPreference(getString(R.string.prefs_navigation_vibrations_value));
        if (prefNavigationVibrations!= null) {
            prefNavigationVibrations.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    onNavigationNotificationVibrationsChanged(((Boolean) newValue), preference);
                    return true;
                }

            });
        }
        Preference prefNavigationRecalculate = (Preference) findPreference(getString(R.string.prefs_navigation_recalculate_value));
        if (prefNavigationRecalculate!= null) {
            prefNavigationRecalculate.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    onNavigationRecalculageChanged(((Boolean) newValue), preference);
                    return true;
                }

            });
        }
        if (prefsNavigationEnergySaving!= null) {
            prefsNavigationEnergySaving.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    onNavigationEnergySavingChange(((Boolean) newValue), preference);
                    return true;
                }

            });
        }
        if (prefsNavigationNotificationSound!= null) {
            prefsNavigationNotificationSound.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    onNavigationNotificationSoundEnabled(((Boolean) newValue), preference);
                    return true;
                }

            });
        }
        if (prefsVoiceGuide!= null) {
            prefsVoiceGuide.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    onVoiceGuidance(((Boolean) newValue), preference);
                    return true;
                }

            });
        }
        Preference prefUseNativeGps = (Preference) findPreference(getString(R.string.prefs_navigation_use_native_gps_value));
        if (prefUseNativeGps!= null) {
            // Click listeners, not change listeners: these entries act as buttons, and returning
            // true marks the click as handled.
            prefUseNativeGps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    useNativeGpsOnly();
                    return true;
                }

            });
        }
        if (prefsNavigationDefaultDisplayMode!= null) {
            prefsNavigationDefaultDisplayMode.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    updateNavigationDisplayMode();
                    return true;
                }

            });
        }
        if (prefsDelayBetweenTwoLocationsUpdates!= null) {
            prefsDelayBetweenTwoLocationsUpdates.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    updateDelayBetweenLocationUpdates();
                    return true;
                }

            });
        }
        // Called last so every field and listener bound above is already in place.
        init();
    }

    @Override
    public void showWaiter() {
        // Runs directly on the main thread; from any other thread the call is posted to the UI
        // thread with zero delay and an empty id, so it returns before the superclass method has
        // run, and the same pattern is used by the overrides below.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call reaches the parent implementation; a plain
                    // showWaiter() here would re-enter this override.
                    SettingsNavigationFragment_.super.showWaiter();
                }

            }, 0L);
        }
    }

    @Override
    public void hideWaiter() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SettingsNavigationFragment_.super.hideWaiter();
                }

            }, 0L);
        }
    }

    @Override
    public void alert(final int messageId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.alert(messageId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SettingsNavigationFragment_.super.alert(messageId);
                }

            }, 0L);
        }
    }

    @Override
    public void inform(final int messageId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.inform(messageId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SettingsNavigationFragment_.super.inform(messageId);
                }

            }, 0L);
        }
    }

    @Override
    public void syncUserOptions(final UserOptions options) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // options is final so the Runnable can capture it; the posted task uses this same
            // reference, so changes made to the object before the task runs are what it sees.
            super.syncUserOptions(options);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SettingsNavigationFragment_.super.syncUserOptions(options);
                }

            }, 0L);
        }
    }

    @Override
    public void disableNavigationNotificationSounds() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.disableNavigationNotificationSounds();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SettingsNavigationFragment_.super.disableNavigationNotificationSounds();
                }

            }, 0L);
        }
    }

    @Override
    public void updateUI() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateUI();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SettingsNavigationFragment_.super.updateUI();
                }

            }, 0L);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SettingsNavigationFragment>
    {


        @Override
        public SettingsNavigationFragment build() {
            // Always creates this subclass so the lifecycle hooks above apply; args is the bundle
            // collected by the FragmentBuilder base class.
            SettingsNavigationFragment_ fragment_ = new SettingsNavigationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
