/*
 * Extends the help-and-comments settings screen so that its preference entries are wired to the
 * parent's actions. onCreate loads the settings_help_and_comments XML. The
 * addPreferencesFromResource override then stores four PreferenceScreen entries in inherited
 * fields, attaches click listeners that forward each tapped entry to a parent method, and calls
 * init() last. The view lifecycle hooks keep contentView_ for view lookups and run baseAfterView
 * once the view exists. hideWaiter is forced onto the main thread, sendLogs is pushed onto a
 * background executor, and FragmentBuilder_ creates instances with their arguments attached.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsHelpAndCommentsFragment_
    extends SettingsHelpAndCommentsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by the parent's onCreateView. It is set in onCreateView and cleared in
     * onDestroyView, so it is non-null only while the fragment's view exists.
     */
    public View contentView_;
    /**
     * Collects the listeners registered while it is the current notifier during onCreate, and
     * notifies them from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups return
        // null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the previous
        // one. Registrations made in init_ therefore land on onViewChangedNotifier_, and the swap
        // ends when the previous notifier is restored below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate and while the swap is active, so that this fragment is
        // registered on its own notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Preferences are loaded only after super.onCreate has run; this override also binds the
        // fields and listeners.
        addPreferencesFromResource(R.xml.settings_help_and_comments);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that internalFindViewById can search the inflated hierarchy.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent tears down the view, so later lookups return null and the dead
        // view is not held.
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, so it is only correct inside onCreate's swap
        // window.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent has finished its own view setup, so onViewChanged sees a complete
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingsHelpAndCommentsFragment_.FragmentBuilder_ builder() {
        return new SettingsHelpAndCommentsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Calls the base class hook once the view is ready.
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // findPreference returns null for a key that is absent, and the null survives the cast.
        // That is why each field is checked before a listener is attached. A key that names a
        // preference that is not a PreferenceScreen would fail the cast here.
        prefsShowCase = ((PreferenceScreen) findPreference(getString(R.string.prefs_showcase_screen)));
        prefsFacilities = ((PreferenceScreen) findPreference(getString(R.string.prefs_facilities_screen)));
        prefsVersion = ((PreferenceScreen) findPreference(getString(R.string.prefs_version_screen)));
        prefsBetaTest = ((PreferenceScreen) findPreference(getString(R.string.prefs_betatest_screen)));
        {
            // Each block looks up one entry by its string-resource key and attaches a listener
            // only when the entry is found. An entry missing from the XML simply gets no action.
            Preference preference = findPreference(getString(R.string.prefs_faq_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.showFaqSettings();
                        // Returning true marks the click as handled, so the Preference stops its
                        // own click processing after this listener.
                        return true;
                    }

                });
            }
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_discuss_with_us));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.displayDiscussion();
                        return true;
                    }

                });
            }
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_send_us_an_email));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.sendAnEmailToNornetor();
                        return true;
                    }

                });
            }
        }
        // Reuses the field stored above rather than looking the key up again.
        if (prefsBetaTest!= null) {
            prefsBetaTest.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsHelpAndCommentsFragment_.this.showBetaTest();
                    return true;
                }

            });
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_bug_usertrace_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.sendUserTracesLogs();
                        return true;
                    }

                });
            }
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_licences_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.showLicencesSettings();
                        return true;
                    }

                });
            }
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_data_attribution_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.showDataAttributionsSettings();
                        return true;
                    }

                });
            }
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_about_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.showAboutSettings();
                        return true;
                    }

                });
            }
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_cgu_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.showCGU();
                        return true;
                    }

                });
            }
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_privacyPolicy_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.showPrivacyPolicy();
                        return true;
                    }

                });
            }
        }
        // Reuses the facilities field stored above.
        if (prefsFacilities!= null) {
            prefsFacilities.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsHelpAndCommentsFragment_.this.showFacilities();
                    return true;
                }

            });
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_changelog_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.showChangelogSettings();
                        return true;
                    }

                });
            }
        }
        // Every tap on the version entry is forwarded to tryToEnableDeveloperMode.
        if (prefsVersion!= null) {
            prefsVersion.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // No state is kept here; any counting of taps is left to the called method.
                    SettingsHelpAndCommentsFragment_.this.tryToEnableDeveloperMode();
                    return true;
                }

            });
        }
        {
            Preference preference = findPreference(getString(R.string.prefs_contribute_communication_tools_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsHelpAndCommentsFragment_.this.displayCommunicationTools();
                        return true;
                    }

                });
            }
        }
        // Runs after all fields and listeners are set, so the parent's init can read them. Those
        // fields can still be null if their keys are absent.
        init();
    }

    @Override
    public void hideWaiter() {
        // On the main thread the parent's version runs at once and synchronously.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            // From any other thread the call is posted to the main thread with no delay. The
            // caller returns before it runs.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call reaches the parent's implementation rather than
                    // this override, so the task does not post itself again.
                    SettingsHelpAndCommentsFragment_.super.hideWaiter();
                }

            }, 0L);
        }
    }

    @Override
    public void sendLogs() {
        // Every call is queued on the BackgroundExecutor with an empty id and serial and no delay.
        // The caller returns at once, and the parent's sendLogs runs off the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SettingsHelpAndCommentsFragment_.super.sendLogs();
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught-exception handler with the
                    // worker thread, rather than being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds fragment instances of this wiring class, typed as the parent class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<SettingsHelpAndCommentsFragment_.FragmentBuilder_, SettingsHelpAndCommentsFragment>
    {


        @Override
        public SettingsHelpAndCommentsFragment build() {
            SettingsHelpAndCommentsFragment_ fragment_ = new SettingsHelpAndCommentsFragment_();
            // Attaches the argument bundle accumulated by the builder before the fragment is
            // handed out.
            fragment_.setArguments(args);
            return fragment_;
        }


    }

}
