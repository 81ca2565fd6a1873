/*
 * AndroidAnnotations subclass of SettingsDeveloperDataFragment that loads the
 * settings_developer_data preference XML and wires its entries. onCreate calls
 * addPreferencesFromResource after super.onCreate. That override binds prefsServerDataValue and
 * attaches click listeners that forward to missingLicence, reloadReportTypes and
 * showServerDataUrl. It ends by calling init, so the backend label is filled as soon as the screen
 * is built. showWaiter and hideWaiter are moved onto the main thread when called from another
 * thread. builder() creates instances that carry arguments.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsDeveloperDataFragment_
    extends SettingsDeveloperDataFragment
    implements HasViews, OnViewChangedListener
{

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets creation, so init_ registers on this fragment's notifier and
        // the caller's notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Loading here, after super.onCreate, means the init call at the end of
        // addPreferencesFromResource runs only after the base class has finished its own creation
        // steps.
        addPreferencesFromResource(R.xml.settings_developer_data);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes entirely from the parent class; no layout is inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments; build returns this subclass, so the
     * wiring below applies to it.
     */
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
        // Bound before the listeners and before init, because init reads it through
        // refreshDataServerUrl. If the key is absent from the XML it stays null.
        prefsServerDataValue = ((Preference) findPreference(getString(R.string.prefs_developer_server_data_value)));
        {
            Preference prefs_licences_screen = findPreference(getString(R.string.prefs_licences_screen));
            // Each entry is wired only if the XML defines it; a missing key is skipped without
            // error.
            if (prefs_licences_screen!= null) {
                prefs_licences_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        missingLicence();
                        // Returning true marks the click as handled.
                        return true;
                    }

                });
            }
        }
        {
            Preference prefs_developer_data_report_types_value = findPreference(getString(R.string.prefs_developer_data_report_types_value));
            if (prefs_developer_data_report_types_value!= null) {
                prefs_developer_data_report_types_value.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        reloadReportTypes();
                        return true;
                    }

                });
            }
        }
        {
            Preference prefs_developer_server_data_value = findPreference(getString(R.string.prefs_developer_server_data_value));
            if (prefs_developer_server_data_value!= null) {
                prefs_developer_server_data_value.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        showServerDataUrl();
                        return true;
                    }

                });
            }
        }
        // Runs last, so every preference is bound and wired before the summary label is filled in.
        init();
    }

    @Override
    public void showWaiter() {
        // A call on the main thread runs directly; from any other thread it is posted to the UI
        // thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingsDeveloperDataFragment_.super.showWaiter();
                }
            }, 0L);
        }
    }

    @Override
    public void hideWaiter() {
        // Hiding uses the same dispatch, so callers such as the report refresh listener can call
        // it from any thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SettingsDeveloperDataFragment_.super.hideWaiter();
                }
            }, 0L);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SettingsDeveloperDataFragment>
    {


        @Override
        public SettingsDeveloperDataFragment build() {
            // args is the bundle built up by the builder; it is attached before the fragment is
            // returned.
            SettingsDeveloperDataFragment_ fragment_ = new SettingsDeveloperDataFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
