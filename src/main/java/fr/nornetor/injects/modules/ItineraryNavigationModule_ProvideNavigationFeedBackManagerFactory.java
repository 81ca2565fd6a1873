/*
 * Assembles a NavigationFeedBackManager from nine navigation feedback managers plus preferences,
 * all taken from providers and passed to
 * ItineraryNavigationModule.provideNavigationFeedBackManager. get forwards its stored providers to
 * the static provideInstance, which resolves each one and calls the static proxy method; that
 * method rejects a null module result. create builds a factory from the same eleven arguments the
 * constructor takes. No result is cached here, so each get resolves all ten providers again and
 * calls the module method once more.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationBrightnessFeedBackManager;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPoiAnnotationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.NavigationReportFeedBackManager;
import fr.nornetor.core.navigation.NavigationRideStepFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.NavigationWearableFeedBackManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationFeedBackManagerFactory implements Factory<NavigationFeedBackManager> {
  /**
   * Receiver of the provideNavigationFeedBackManager call in the proxy method. If it is null, the
   * failure comes there as a NullPointerException, not at construction.
   */
  public final ItineraryNavigationModule module;

  /**
   * Providers are held rather than resolved managers, so each dependency is looked up only when
   * get runs, not when the factory is built.
   */
  public final Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider;

  public final Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider;

  public final Provider<NavigationVibrationFeedBackManager> navigationVibrationFeedBackManagerProvider;

  public final Provider<NavigationPopupFeedBackManager> navigationPopupFeedBackManagerProvider;

  public final Provider<NavigationRideStepFeedBackManager> navigationRideStepFeedBackManagerProvider;

  public final Provider<NavigationPoiAnnotationFeedBackManager> navigationPoiAnnotationFeedBackManagerProvider;

  public final Provider<NavigationBrightnessFeedBackManager> navigationBrightnessFeedBackManagerProvider;

  public final Provider<NavigationWearableFeedBackManager> navigationWearableFeedBackManagerProvider;

  public final Provider<NavigationReportFeedBackManager> reportFeedbackManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * The ten providers arrive in a fixed order that create, provideInstance and the proxy method
   * all repeat. Every parameter has a distinct type, so a swapped argument anywhere in this chain
   * fails to compile rather than wiring in the wrong manager. Nothing is null-checked here.
   */
  public ItineraryNavigationModule_ProvideNavigationFeedBackManagerFactory(ItineraryNavigationModule module,
      Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider,
      Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider,
      Provider<NavigationVibrationFeedBackManager> navigationVibrationFeedBackManagerProvider,
      Provider<NavigationPopupFeedBackManager> navigationPopupFeedBackManagerProvider,
      Provider<NavigationRideStepFeedBackManager> navigationRideStepFeedBackManagerProvider,
      Provider<NavigationPoiAnnotationFeedBackManager> navigationPoiAnnotationFeedBackManagerProvider,
      Provider<NavigationBrightnessFeedBackManager> navigationBrightnessFeedBackManagerProvider,
      Provider<NavigationWearableFeedBackManager> navigationWearableFeedBackManagerProvider,
      Provider<NavigationReportFeedBackManager> reportFeedbackManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.notificationFeedBackManagerProvider = notificationFeedBackManagerProvider;
    this.voiceFeedBackManagerProvider = voiceFeedBackManagerProvider;
    this.navigationVibrationFeedBackManagerProvider = navigationVibrationFeedBackManagerProvider;
    this.navigationPopupFeedBackManagerProvider = navigationPopupFeedBackManagerProvider;
    this.navigationRideStepFeedBackManagerProvider = navigationRideStepFeedBackManagerProvider;
    this.navigationPoiAnnotationFeedBackManagerProvider = navigationPoiAnnotationFeedBackManagerProvider;
    this.navigationBrightnessFeedBackManagerProvider = navigationBrightnessFeedBackManagerProvider;
    this.navigationWearableFeedBackManagerProvider = navigationWearableFeedBackManagerProvider;
    this.reportFeedbackManagerProvider = reportFeedbackManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NavigationFeedBackManager get() {
    // Passes the fields straight through, so a factory instance and a direct call to
    // provideInstance with the same providers take the same path.
    return provideInstance(module, notificationFeedBackManagerProvider, voiceFeedBackManagerProvider, navigationVibrationFeedBackManagerProvider, navigationPopupFeedBackManagerProvider, navigationRideStepFeedBackManagerProvider, navigationPoiAnnotationFeedBackManagerProvider, navigationBrightnessFeedBackManagerProvider, navigationWearableFeedBackManagerProvider, reportFeedbackManagerProvider, prefsProvider);
  }

  public static NavigationFeedBackManager provideInstance(ItineraryNavigationModule module,
      Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider,
      Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider,
      Provider<NavigationVibrationFeedBackManager> navigationVibrationFeedBackManagerProvider,
      Provider<NavigationPopupFeedBackManager> navigationPopupFeedBackManagerProvider,
      Provider<NavigationRideStepFeedBackManager> navigationRideStepFeedBackManagerProvider,
      Provider<NavigationPoiAnnotationFeedBackManager> navigationPoiAnnotationFeedBackManagerProvider,
      Provider<NavigationBrightnessFeedBackManager> navigationBrightnessFeedBackManagerProvider,
      Provider<NavigationWearableFeedBackManager> navigationWearableFeedBackManagerProvider,
      Provider<NavigationReportFeedBackManager> reportFeedbackManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // Every provider is resolved on each call, left to right in parameter order. If any get
    // throws, the providers after it are not resolved and the module method is never reached.
    // Whether a get returns a shared or a fresh manager depends on how that provider is bound, not
    // on this code.
    return proxyProvideNavigationFeedBackManager(module, notificationFeedBackManagerProvider.get(), voiceFeedBackManagerProvider.get(), navigationVibrationFeedBackManagerProvider.get(), navigationPopupFeedBackManagerProvider.get(), navigationRideStepFeedBackManagerProvider.get(), navigationPoiAnnotationFeedBackManagerProvider.get(), navigationBrightnessFeedBackManagerProvider.get(), navigationWearableFeedBackManagerProvider.get(), reportFeedbackManagerProvider.get(), prefsProvider.get());
  }

  /**
   * Equivalent to the constructor; it adds no checks and no caching.
   */
  public static ItineraryNavigationModule_ProvideNavigationFeedBackManagerFactory create(ItineraryNavigationModule module,
      Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider,
      Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider,
      Provider<NavigationVibrationFeedBackManager> navigationVibrationFeedBackManagerProvider,
      Provider<NavigationPopupFeedBackManager> navigationPopupFeedBackManagerProvider,
      Provider<NavigationRideStepFeedBackManager> navigationRideStepFeedBackManagerProvider,
      Provider<NavigationPoiAnnotationFeedBackManager> navigationPoiAnnotationFeedBackManagerProvider,
      Provider<NavigationBrightnessFeedBackManager> navigationBrightnessFeedBackManagerProvider,
      Provider<NavigationWearableFeedBackManager> navigationWearableFeedBackManagerProvider,
      Provider<NavigationReportFeedBackManager> reportFeedbackManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new ItineraryNavigationModule_ProvideNavigationFeedBackManagerFactory(module, notificationFeedBackManagerProvider, voiceFeedBackManagerProvider, navigationVibrationFeedBackManagerProvider, navigationPopupFeedBackManagerProvider, navigationRideStepFeedBackManagerProvider, navigationPoiAnnotationFeedBackManagerProvider, navigationBrightnessFeedBackManagerProvider, navigationWearableFeedBackManagerProvider, reportFeedbackManagerProvider, prefsProvider);
  }

  /**
   * Takes already-resolved managers, so a caller that holds all ten instances can build the result
   * without any providers.
   */
  public static NavigationFeedBackManager proxyProvideNavigationFeedBackManager(ItineraryNavigationModule instance,
      NavigationNotificationFeedBackManager notificationFeedBackManager,
      NavigationVoiceFeedBackManager voiceFeedBackManager,
      NavigationVibrationFeedBackManager navigationVibrationFeedBackManager,
      NavigationPopupFeedBackManager navigationPopupFeedBackManager,
      NavigationRideStepFeedBackManager navigationRideStepFeedBackManager,
      NavigationPoiAnnotationFeedBackManager navigationPoiAnnotationFeedBackManager,
      NavigationBrightnessFeedBackManager navigationBrightnessFeedBackManager,
      NavigationWearableFeedBackManager navigationWearableFeedBackManager,
      NavigationReportFeedBackManager reportFeedbackManager, SharedPreferencesRepository prefs) {
    // A null from provideNavigationFeedBackManager becomes a NullPointerException with this
    // message instead of reaching the code that asked for the manager.
    return Preconditions.checkNotNull(instance.provideNavigationFeedBackManager(notificationFeedBackManager, voiceFeedBackManager, navigationVibrationFeedBackManager, navigationPopupFeedBackManager, navigationRideStepFeedBackManager, navigationPoiAnnotationFeedBackManager, navigationBrightnessFeedBackManager, navigationWearableFeedBackManager, reportFeedbackManager, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
