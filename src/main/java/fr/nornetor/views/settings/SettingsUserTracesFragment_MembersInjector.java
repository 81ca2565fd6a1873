/*
 * Fills the dependency fields of a SettingsUserTracesFragment from seven providers. The
 * constructor only stores the providers, and each get() happens when injectMembers runs. That
 * method first sets the two fields handled by the base preference fragment's injector, then uses
 * this class's static setters for the rest. The toast manager provider is read twice, once for the
 * base-class field and once for this class's field.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsUserTracesFragment_MembersInjector implements MembersInjector<SettingsUserTracesFragment> {
    /**
     * Providers are resolved lazily, so a dependency unavailable at construction is only needed
     * when injectMembers is called.
     */
    public final Provider<AppBus> busProvider;

    public final Provider<ToastManager> toastManagerProvider;

    public final Provider<SharedPreferencesRepository> prefsProvider;

    public final Provider<UserTraceManager> userTraceManagerProvider;

    public final Provider<AccountManager> accountManagerProvider;

    public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

    public final Provider<UserOptionsManager> userOptionsManagerProvider;

    public SettingsUserTracesFragment_MembersInjector(Provider<AppBus> busProvider,
                                                      Provider<ToastManager> toastManagerProvider,
                                                      Provider<SharedPreferencesRepository> prefsProvider,
                                                      Provider<UserTraceManager> userTraceManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<ActivityRecognitionManager> activityRecognitionManagerProvider, Provider<UserOptionsManager> userOptionsManagerProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.prefsProvider = prefsProvider;
        this.userTraceManagerProvider = userTraceManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
        this.userOptionsManagerProvider = userOptionsManagerProvider;
    }

    @Override
    public void injectMembers(SettingsUserTracesFragment instance) {
        // Base-class fields are set before the subclass fields.
        BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
        BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectUserTraceManager(instance, userTraceManagerProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
        // A second get() on the same provider; unless the provider is scoped it may return a
        // different object than the one given to the base class.
        injectToastManager(instance, toastManagerProvider.get());
        injectUserOptionsManager(instance, userOptionsManagerProvider.get());
    }

    /**
     * Static so other injectors can reuse it; it writes the field directly, with no null check.
     */
    public static void injectPrefs(SettingsUserTracesFragment instance,
                                   SharedPreferencesRepository prefs) {
        instance.prefs = prefs;
    }

    public static void injectUserTraceManager(SettingsUserTracesFragment instance,
                                              UserTraceManager userTraceManager) {
        instance.userTraceManager = userTraceManager;
    }

    public static void injectAccountManager(SettingsUserTracesFragment instance,
                                            AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectActivityRecognitionManager(
            SettingsUserTracesFragment instance, ActivityRecognitionManager activityRecognitionManager) {
        instance.activityRecognitionManager = activityRecognitionManager;
    }

    public static void injectToastManager(SettingsUserTracesFragment instance,
                                          ToastManager toastManager) {
        instance.toastManager = toastManager;
    }

    public static void injectUserOptionsManager(SettingsUserTracesFragment instance,
                                                UserOptionsManager userOptionsManager) {
        instance.userOptionsManager = userOptionsManager;
    }
}
