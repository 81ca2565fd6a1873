/*
 * Wraps SettingsUserProfileFragment with its lifecycle wiring and thread dispatch. During onCreate
 * it makes its own view-change notifier current, registers itself and turns on the options menu,
 * then loads the profile preference XML. Loading the XML runs the overridden
 * addPreferencesFromResource, which looks each preference up by its key string, attaches listeners
 * that forward to the superclass handlers, and then calls init(). Once the view exists,
 * onViewCreated fires the notifier, so baseAfterView runs through onViewChanged. The UI callbacks
 * run on the main thread, and launchGdpr runs on a background executor.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.UserParameters;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsUserProfileFragment_ extends SettingsUserProfileFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it is the current notifier, which is only inside
     * onCreate, and notifies them from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Root view, kept from onCreateView until onDestroyView and null outside that span.
     */
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Restoring it on the last
        // line of onCreate limits registrations to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while onViewChangedNotifier_ is current, so that the registration in init_
        // lands on this fragment's notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate because PreferenceFragmentCompat sets up its preference
        // manager there. This call runs the override below, so the preference fields are filled
        // and the listeners attached during onCreate.
        addPreferencesFromResource(R.xml.settings_user_profile);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView. The unchecked cast means a
        // wrong T fails with ClassCastException at the caller.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy, so lookups return null until the
        // view is created again.
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ only when
        // called from onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this the fragment would not get onCreateOptionsMenu or onOptionsItemSelected
        // callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so that the view already exists when baseAfterView runs through
        // onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflated before super, so any items the superclass adds come after the account menu
        // items.
        menuInflater.inflate(R.menu.menu_account, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Log-out and remove-account return true to consume the selection. Any other item falls
        // through to the superclass.
        if (itemId_ == R.id.itmLogOut) {
            logOut();
            return true;
        } else     if (itemId_ == R.id.itmRemoveAccount) {
            removeAccount();
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // findPreference returns null when the key is not in the loaded XML. The field then stays
        // null and its listener below is skipped.
        prefsAccountsUsername = (Preference) findPreference(getString(R.string.prefs_accounts_username_value));
        prefsAccountsAverageSpeed = (Preference) findPreference(getString(R.string.prefs_accounts_average_speed_value));
        prefsAccountsProfile = (Preference) findPreference(getString(R.string.prefs_accounts_profile_value));
        prefsAccountsBikeType = (Preference) findPreference(getString(R.string.prefs_accounts_bike_type_value));
        // The three switch fields are cast to SwitchPreferenceCompat, so a different preference
        // type under that key throws ClassCastException here.
        prefsAccountsElectric = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_accounts_electric_value));
        prefsAccountsEmail = (Preference) findPreference(getString(R.string.prefs_accounts_email_value));
        prefsAccountsEnableEmails = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_accounts_enable_emails_value));
        prefsAccountsEnableNewsletter = (SwitchPreferenceCompat) findPreference(getString(R.string.prefs_accounts_enable_newsletter_value));
        if (prefsAccountsElectric!= null) {
            // Returning true lets the toggle keep its new value after onElectricChanged runs.
            // newValue is cast to Boolean because a switch preference reports its checked state.
            prefsAccountsElectric.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    onElectricChanged(((Boolean) newValue), preference);
                    return true;
                }
            });
        }
        if (prefsAccountsEnableEmails!= null) {
            prefsAccountsEnableEmails.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    onEnableEmailsChanged(((Boolean) newValue), preference);
                    return true;
                }
            });
        }
        if (prefsAccountsEnableNewsletter!= null) {
            prefsAccountsEnableNewsletter.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    onEnableNewsletterChanged(((Boolean) newValue), preference);
                    return true;
                }
            });
        }
        // Click listeners return true to mark the click handled, so the preference does not go on
        // to its default handling.
        if (prefsAccountsUsername!= null) {
            prefsAccountsUsername.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    onUserNameChanged();
                    return true;
                }
            });
        }
        if (prefsAccountsAverageSpeed!= null) {
            prefsAccountsAverageSpeed.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    onAverageSpeedChanged();
                    return true;
                }
            });
        }
        if (prefsAccountsBikeType!= null) {
            prefsAccountsBikeType.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    onBikeTypeChanged();
                    return true;
                }
            });
        }
        if (prefsAccountsProfile!= null) {
            prefsAccountsProfile.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    onBikeProfileChanged();
                    return true;
                }
            });
        }
        // Kept only as a local because nothing besides the click listener uses it.
        Preference prefsAccountsGdprDownloadDataValue = (Preference) findPreference(getString(R.string.prefs_accounts_gdpr_download_my_data_value));
        if (prefsAccountsGdprDownloadDataValue!= null) {
            prefsAccountsGdprDownloadDataValue.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showGdprPopup();
                    return true;
                }
            });
        }
        // Runs last, once every preference field above has been looked up.
        init();
    }

    /**
     * The builder gathers fragment arguments in args. build always creates the wrapping subclass,
     * so the lifecycle wiring above applies, and returns it as the base type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SettingsUserProfileFragment>
    {


        @Override
        public SettingsUserProfileFragment build() {
            SettingsUserProfileFragment_ fragment_ = new SettingsUserProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void showWaiter() {
        // On the main thread the superclass method runs at once. From any other thread it is
        // posted with zero delay, so the call returns before the waiter is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    // Qualified super call, so the posted task reaches the superclass method and
                    // not this override, which would post again.
                    SettingsUserProfileFragment_.super.showWaiter();
                }
            }, 0);
        }
    }

    @Override
    public void hideWaiter() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SettingsUserProfileFragment_.super.hideWaiter();
                }
            }, 0);
        }
    }

    @Override
    public void alert(final int messageResource) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.alert(messageResource);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SettingsUserProfileFragment_.super.alert(messageResource);
                }
            }, 0);
        }
    }

    @Override
    public void inform(final int messageResource) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.inform(messageResource);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SettingsUserProfileFragment_.super.inform(messageResource);
                }
            }, 0);
        }
    }

    /**
     * The parameters object is captured and read later on the main thread, so changes the caller
     * makes after this call returns may be seen by the superclass.
     */
    @Override
    public void syncUserParameters(final UserParameters userParameters) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.syncUserParameters(userParameters);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SettingsUserProfileFragment_.super.syncUserParameters(userParameters);
                }
            }, 0);
        }
    }

    @Override
    public void syncUserOptions(final UserOptions userOptions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.syncUserOptions(userOptions);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SettingsUserProfileFragment_.super.syncUserOptions(userOptions);
                }
            }, 0);
        }
    }

    @Override
    public void onLogoutSuccess() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogoutSuccess();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SettingsUserProfileFragment_.super.onLogoutSuccess();
                }
            }, 0);
        }
    }

    @Override
    public void onRemoveAccountSuccess() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRemoveAccountSuccess();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SettingsUserProfileFragment_.super.onRemoveAccountSuccess();
                }
            }, 0);
        }
    }

    @Override
    public void informFailToUpdateUser() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.informFailToUpdateUser();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SettingsUserProfileFragment_.super.informFailToUpdateUser();
                }
            }, 0);
        }
    }

    @Override
    public void updateUI() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateUI();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SettingsUserProfileFragment_.super.updateUI();
                }
            }, 0);
        }
    }

    @Override
    public void launchGdpr() {
        // The superclass work runs on a background executor, with an empty id, zero delay and an
        // empty serial key. The call returns at once, so callers cannot rely on it having
        // finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SettingsUserProfileFragment_.super.launchGdpr();
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler instead of
                    // being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
