/*
 * Supplies a NavigationPoiAnnotationFeedBackManager by resolving five dependencies (preferences,
 * the app bus, the Speecher, the user trip repository and the POI repository) and handing them to
 * the module's provideyNavigationUserPoiAnnotationFeedBackManager. The six fields are fixed at
 * construction. get() passes them to provideInstance, which turns providers into values. The proxy
 * method then calls the module and enforces a non-null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationPoiAnnotationFeedBackManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideyNavigationUserPoiAnnotationFeedBackManagerFactory implements Factory<NavigationPoiAnnotationFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AppBus> busProvider;

  public final Provider<Speecher> speecherProvider;

  public final Provider<UserTripRepository> userTripRepositoryProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  /**
   * The constructor only stores references and resolves nothing, so a failure in any provider
   * surfaces on the first get(), not here.
   */
  public ItineraryNavigationModule_ProvideyNavigationUserPoiAnnotationFeedBackManagerFactory(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AppBus> busProvider, Provider<Speecher> speecherProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.busProvider = busProvider;
    this.speecherProvider = speecherProvider;
    this.userTripRepositoryProvider = userTripRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
  }

  @Override
  public NavigationPoiAnnotationFeedBackManager get() {
    // Each call goes back to all five providers and to the module, so two calls can yield two
    // different managers unless the providers or the module return shared objects.
    return provideInstance(module, prefsProvider, busProvider, speecherProvider, userTripRepositoryProvider, poiRepositoryProvider);
  }

  public static NavigationPoiAnnotationFeedBackManager provideInstance(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AppBus> busProvider, Provider<Speecher> speecherProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider) {
    // Providers are resolved in parameter order (prefs, bus, speecher, user trip repository, POI
    // repository) because Java evaluates call arguments left to right. An exception from one
    // provider stops the later ones from being resolved.
    return proxyProvideyNavigationUserPoiAnnotationFeedBackManager(module, prefsProvider.get(), busProvider.get(), speecherProvider.get(), userTripRepositoryProvider.get(), poiRepositoryProvider.get());
  }

  public static ItineraryNavigationModule_ProvideyNavigationUserPoiAnnotationFeedBackManagerFactory create(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AppBus> busProvider, Provider<Speecher> speecherProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider) {
    return new ItineraryNavigationModule_ProvideyNavigationUserPoiAnnotationFeedBackManagerFactory(module, prefsProvider, busProvider, speecherProvider, userTripRepositoryProvider, poiRepositoryProvider);
  }

  public static NavigationPoiAnnotationFeedBackManager proxyProvideyNavigationUserPoiAnnotationFeedBackManager(
      ItineraryNavigationModule instance, SharedPreferencesRepository prefs, AppBus bus,
      Speecher speecher, UserTripRepository userTripRepository, PoiRepository poiRepository) {
    // Rejects a null manager from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideyNavigationUserPoiAnnotationFeedBackManager(prefs, bus, speecher, userTripRepository, poiRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
