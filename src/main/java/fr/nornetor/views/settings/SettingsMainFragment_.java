/*
 * Wires the root settings screen. onCreate loads the settings_global XML. The
 * addPreferencesFromResource override stores the dark-theme, developer and account entries in the
 * parent's fields, attaches click listeners for those three and for the map, navigation and
 * user-traces entries, and then calls init(). The view lifecycle hooks keep contentView_ for
 * lookups and run baseAfterView once the view exists. hideWaiter is always executed on the main
 * thread, and FragmentBuilder_ creates instances with their arguments attached.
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

public final class SettingsMainFragment_
    extends SettingsMainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The inflated root view; it is non-null only between onCreateView and onDestroyView.
     */
    public View contentView_;
    /**
     * Receives this fragment's registration while it is the current notifier during onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no live view, lookups return null rather than failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init_ registers on it, and keeps the previous
        // notifier to restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Has to run before super.onCreate and inside the swap so that registration reaches
        // onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Loading here also runs the binding override below, which ends with init().
        addPreferencesFromResource(R.xml.settings_global);
        // Restores the previous notifier so the swap does not outlive this call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent's teardown so the destroyed view is not kept.
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers on whatever notifier is current, which is only this fragment's own inside
        // onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's view setup, so baseAfterView sees a finished view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingsMainFragment_.FragmentBuilder_ builder() {
        return new SettingsMainFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Delegates to the base class hook once the view exists.
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // findPreference yields null for a missing key. init dereferences these three fields
        // without checks, so all three keys must exist in the XML.
        prefsDarkTheme = findPreference(getString(R.string.prefs_dark_theme_value));
        prefsDeveloper = findPreference(getString(R.string.prefs_developer));
        prefsAccount = findPreference(getString(R.string.prefs_account_screen));
        // Listeners are attached only to entries that were found; an absent entry gets no action.
        if (prefsAccount!= null) {
            prefsAccount.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsMainFragment_.this.showUserAccount();
                    // True marks the click as handled, so the Preference does no further click
                    // processing.
                    return true;
                }

            });
        }
        if (prefsDeveloper!= null) {
            prefsDeveloper.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsMainFragment_.this.showDeveloperSettings();
                    return true;
                }

            });
        }
        {
            // Entries used only for navigation are looked up locally and are not kept in fields.
            Preference preference = findPreference(getString(R.string.prefs_map_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsMainFragment_.this.showMapSettings();
                        return true;
                    }

                });
            }
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_navigation_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsMainFragment_.this.showNavigationSettings();
                        return true;
                    }

                });
            }
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_user_traces_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsMainFragment_.this.showUserTracesSettings();
                        return true;
                    }

                });
            }
        }
        if (prefsDarkTheme!= null) {
            prefsDarkTheme.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Opens the theme selection dialog from the parent.
                    SettingsMainFragment_.this.selectDarkTheme();
                    return true;
                }

            });
        }
        // Runs last, after all three fields have been assigned, because init reads them.
        init();
    }

    @Override
    public void hideWaiter() {
        // Calls the parent's version directly when already on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            // Otherwise posts it to the main thread with no delay; the caller does not wait for
            // it.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call avoids re-entering this override.
                    SettingsMainFragment_.super.hideWaiter();
                }

            }, 0L);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SettingsMainFragment_.FragmentBuilder_, SettingsMainFragment>
    {


        @Override
        public SettingsMainFragment build() {
            SettingsMainFragment_ fragment_ = new SettingsMainFragment_();
            // The builder's arguments are attached before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }


    }

}
