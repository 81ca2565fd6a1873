/*
 * Fills the injected fields of FavoriteBikeStationsPageView through Dagger's MembersInjector
 * contract. One Provider per dependency is stored at construction. injectMembers takes a value
 * from each Provider and writes it into the view: bus and toastManager go through the base class
 * injector, and the other five through the static setters here. Each static setter writes one
 * field and can be called without an instance of this class.
 */
package fr.nornetor.views.favorites;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class FavoriteBikeStationsPageView_MembersInjector implements MembersInjector<FavoriteBikeStationsPageView> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks each one for a value
   * again. Whether that gives a new or a shared object depends on the provider's scope.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<UserBikeStationClient> userBikeStationClientProvider;

  public final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  public final Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider;

  public final Provider<BikeStationRepository> bssRepositoryProvider;

  public final Provider<BikeStationClient> bikeStationClientProvider;

  /**
   * The seven providers match the seven fields set in injectMembers, two of which are declared on
   * the base class.
   */
  public FavoriteBikeStationsPageView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<UserBikeStationClient> userBikeStationClientProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
      Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<BikeStationClient> bikeStationClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.userBikeStationClientProvider = userBikeStationClientProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.bikeStationProviderRepositoryProvider = bikeStationProviderRepositoryProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
  }

  @Override
  public void injectMembers(FavoriteBikeStationsPageView instance) {
    // bus and toastManager are set through BaseConstraintLayout_MembersInjector rather than
    // directly, because they belong to the base class.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectUserBikeStationClient(instance, userBikeStationClientProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    injectBikeStationProviderRepository(instance, bikeStationProviderRepositoryProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectUserBikeStationClient(FavoriteBikeStationsPageView instance,
      UserBikeStationClient userBikeStationClient) {
    instance.userBikeStationClient = userBikeStationClient;
  }

  public static void injectUserBikeStationRepository(FavoriteBikeStationsPageView instance,
      UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectBikeStationProviderRepository(FavoriteBikeStationsPageView instance,
      BikeStationProviderRepository bikeStationProviderRepository) {
    instance.bikeStationProviderRepository = bikeStationProviderRepository;
  }

  public static void injectBssRepository(FavoriteBikeStationsPageView instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectBikeStationClient(FavoriteBikeStationsPageView instance,
      BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }
}
