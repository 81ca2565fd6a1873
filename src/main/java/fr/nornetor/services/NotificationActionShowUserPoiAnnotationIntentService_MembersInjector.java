package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.base.BaseIntentService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of the service from their providers. The service declares its own bus
 * beside the base one, and both are set.
 */
public final class NotificationActionShowUserPoiAnnotationIntentService_MembersInjector implements MembersInjector<NotificationActionShowUserPoiAnnotationIntentService> {
  public final Provider<AppBus> busProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<AppBus> busProvider2;

  public NotificationActionShowUserPoiAnnotationIntentService_MembersInjector(Provider<AppBus> busProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<AppBus> busProvider2) {
    this.busProvider = busProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.busProvider2 = busProvider2;
  }

  @Override
  public void injectMembers(NotificationActionShowUserPoiAnnotationIntentService instance) {
    // Fields of BaseIntentService first, then this class's own.
    BaseIntentService_MembersInjector.injectBus(instance, busProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectBus(instance, busProvider2.get());
  }

  public static void injectPoiRepository(NotificationActionShowUserPoiAnnotationIntentService instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectBus(NotificationActionShowUserPoiAnnotationIntentService instance, AppBus bus) {
    instance.bus = bus;
  }
}
