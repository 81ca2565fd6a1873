/*
 * Dagger members injector that fills the injected fields of the permissions settings fragment. It
 * keeps one provider per dependency. injectMembers asks each provider for a value and sets it: the
 * bus and toast manager through the base fragment's injector, then the two managers through the
 * static setters here.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsUserTracePermissionsFragment_MembersInjector implements MembersInjector<SettingsUserTracePermissionsFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public SettingsUserTracePermissionsFragment_MembersInjector(
      Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
  }

  @Override
  public void injectMembers(SettingsUserTracePermissionsFragment instance) {
    // Base-class fields are set first, then this class's two managers. get() is called again on
    // every injection, so a repeated injection receives whatever each provider supplies at that
    // time.
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectUserTraceManager(instance, userTraceManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
  }

  public static void injectUserTraceManager(SettingsUserTracePermissionsFragment instance,
      UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }

  public static void injectActivityRecognitionManager(SettingsUserTracePermissionsFragment instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }
}
