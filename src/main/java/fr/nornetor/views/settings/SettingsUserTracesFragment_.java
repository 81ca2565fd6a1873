/*
 * Adds the lifecycle wiring, preference binding and main-thread dispatch to
 * SettingsUserTracesFragment. In onCreate it installs its own view-change notifier, runs init_ to
 * fetch the PowerManager and register itself, runs the parent onCreate, then loads the preference
 * XML. Loading the XML looks up the preference fields, attaches change and click listeners that
 * forward to parent handlers, and then calls init(). Once the view exists, onViewCreated fires the
 * notifier, which calls onViewChanged and so baseAfterView. hideWaiter and updateUI always run the
 * parent logic on the main thread, directly if already there and posted otherwise.
 */
package fr.nornetor.views.settings;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsUserTracesFragment_
        extends SettingsUserTracesFragment
        implements HasViews, OnViewChangedListener{

    /**
     * Root view from the parent onCreateView; it is null before view creation and after
     * onDestroyView, and internalFindViewById returns null in both cases.
     */
    public View contentView_;
    /**
     * Notifier owned by this instance; registration in init_ attaches this fragment to whichever
     * notifier is current, so this one must be installed first.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Injection lifecycle methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored at the end of onCreate, so only registrations
        // made during this call land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The override of addPreferencesFromResource binds fields and listeners, so it runs after
        // the parent onCreate has finished.
        addPreferencesFromResource(R.xml.settings_user_traces);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked, so a caller asking for the wrong view type gets a ClassCastException
     * at its own assignment, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed hierarchy be freed; lookups then return null
        // until the view is created again.
        this.contentView_ = null;
    }

    /**
     * Init
     */
    public final void init_(Bundle savedInstanceState) {
        // Runs before the parent onCreate, so it relies on getLifecycleActivity already returning
        // an activity.
        powerManager = (PowerManager) getLifecycleActivity().getSystemService(Context.POWER_SERVICE);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each registered listener, here this fragment, so baseAfterView
        // runs only once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fragment Builder
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * OnView changed
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        baseAfterView();
    }

    /**
     * Binds the preferences and their listeners
     */
    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        // The parent inflates the XML first; otherwise findPreference would find none of the keys.
        super.addPreferencesFromResource(preferencesResId);
        // A missing key yields null, which is why every listener below is guarded; a preference of
        // another type would throw ClassCastException on the cast.
        prefsPermissionsActionNeeded = (Preference) findPreference(getString(R.string.prefs_permissions_action_needed_value));
        prefsUserTraceRecordingIssues = (Preference) findPreference(getString(R.string.prefs_user_trace_recording_issues_value));
        prefsActivityRecognition = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_user_traces_enable_activity_detection_value));
        prefsActivityDetectionStopDelay = (Preference) findPreference(getString(R.string.prefs_user_traces_activity_detection_stop_delay_value));
        grpActivityDetectionDelay = (PreferenceCategory) findPreference(getString(R.string.prefs_user_traces_group_activity_detection_value));
        if (prefsActivityRecognition != null) {
            prefsActivityRecognition.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Returning true lets the preference store the new value; the Boolean cast
                    // assumes a two-state preference.
                    onActivityRecognitionChanged(((Boolean) newValue), preference);
                    return true;
                }

            });
        }
        // Kept local because only its listener is needed, not the preference itself.
        Preference prefsUserTracesEnableSave = (Preference) findPreference(getString(R.string.prefs_user_traces_enable_save_value));
        if (prefsUserTracesEnableSave != null) {
            prefsUserTracesEnableSave.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    onSaveUserTraceChanged(((Boolean) newValue), preference);
                    return true;
                }

            });
        }
        if (prefsActivityDetectionStopDelay != null) {
            prefsActivityDetectionStopDelay.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                // Returning true marks the click as handled.
                public boolean onPreferenceClick(Preference _preference) {
                    updateDetectionStopDelay();
                    return true;
                }

            });
        }
        if (prefsPermissionsActionNeeded != null) {
            prefsPermissionsActionNeeded.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference _preference) {
                    askForMissingPermissions();
                    return true;
                }

            });
        }
        if (prefsUserTraceRecordingIssues != null) {
            prefsUserTraceRecordingIssues.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference _preference) {
                    recordingIssues();
                    return true;
                }

            });
        }
        // Runs after every lookup above, so init() sees the bound fields, any of which may be
        // null.
        init();
    }

    @Override
    public void hideWaiter() {
        // The runnable calls the parent method directly, so posting it does not re-enter this
        // override and loop.
        Runnable _r = new Runnable() {
            public void run() {
                SettingsUserTracesFragment_.super.hideWaiter();
            }

        };
        // Already on the main thread: run now. Otherwise post with an empty id and zero delay, so
        // the call returns before the work is done.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            UiThreadExecutor.runTask("", _r, 0L);
        }
    }

    @Override
    public void updateUI() {
        Runnable _r = new Runnable() {
            public void run() {
                SettingsUserTracesFragment_.super.updateUI();
            }

        };
        // Same dispatch as hideWaiter.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateUI();
        } else {
            UiThreadExecutor.runTask("", _r, 0L);
        }
    }

    /**
     * Fragment builder Class
     */
    @SuppressWarnings("rawtypes")
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SettingsUserTracesFragment> {
        @Override
        public SettingsUserTracesFragment build() {
            // Builds this subclass so the lifecycle wiring above applies, passing the arguments
            // collected by the builder.
            SettingsUserTracesFragment_ fragment_ = new SettingsUserTracesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
