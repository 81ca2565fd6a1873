/*
 * Builds a LiveTrackerFeedBackManager for injection. It takes a SharedPreferencesRepository and a
 * LiveTrackerReportFeedBackManager from their providers and hands both to
 * ItineraryNavigationModule.provideLiveTrackerFeedBackManager. get delegates to the static
 * provideInstance, which resolves the providers and calls the static proxy method, and that method
 * rejects a null result. create is a static alternative to the constructor. Nothing is cached
 * here, so every get call resolves both providers again and calls the module method anew.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.activitytracker.managers.LiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerReportFeedBackManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideLiveTrackerFeedBackManagerFactory implements Factory<LiveTrackerFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<LiveTrackerReportFeedBackManager> liveTrackerReportFeedBackManagerProvider;

  /**
   * No argument is checked here, so a null module or provider only shows up later, as a
   * NullPointerException when get runs.
   */
  public ItineraryNavigationModule_ProvideLiveTrackerFeedBackManagerFactory(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<LiveTrackerReportFeedBackManager> liveTrackerReportFeedBackManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.liveTrackerReportFeedBackManagerProvider = liveTrackerReportFeedBackManagerProvider;
  }

  @Override
  public LiveTrackerFeedBackManager get() {
    return provideInstance(module, prefsProvider, liveTrackerReportFeedBackManagerProvider);
  }

  public static LiveTrackerFeedBackManager provideInstance(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<LiveTrackerReportFeedBackManager> liveTrackerReportFeedBackManagerProvider) {
    // Java evaluates arguments left to right, so the preferences provider is resolved before the
    // report feedback manager provider.
    return proxyProvideLiveTrackerFeedBackManager(module, prefsProvider.get(), liveTrackerReportFeedBackManagerProvider.get());
  }

  public static ItineraryNavigationModule_ProvideLiveTrackerFeedBackManagerFactory create(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<LiveTrackerReportFeedBackManager> liveTrackerReportFeedBackManagerProvider) {
    return new ItineraryNavigationModule_ProvideLiveTrackerFeedBackManagerFactory(module, prefsProvider, liveTrackerReportFeedBackManagerProvider);
  }

  /**
   * Can be called without a factory instance when the dependencies are already in hand. Dagger's
   * Preconditions.checkNotNull throws a NullPointerException carrying the message if the module
   * method returns null.
   */
  public static LiveTrackerFeedBackManager proxyProvideLiveTrackerFeedBackManager(ItineraryNavigationModule instance,
      SharedPreferencesRepository prefs,
      LiveTrackerReportFeedBackManager liveTrackerReportFeedBackManager) {
    return Preconditions.checkNotNull(instance.provideLiveTrackerFeedBackManager(prefs, liveTrackerReportFeedBackManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
