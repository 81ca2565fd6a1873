/*
 * Injects the bus into NotificationActionShowRideStepIntentService twice. It goes once into the
 * base class field through BaseIntentService_MembersInjector and once into the bus field that the
 * subclass declares itself.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.injects.base.BaseIntentService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class NotificationActionShowRideStepIntentService_MembersInjector implements MembersInjector<NotificationActionShowRideStepIntentService> {
  public final Provider<AppBus> busProvider;

  public NotificationActionShowRideStepIntentService_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(NotificationActionShowRideStepIntentService instance) {
    BaseIntentService_MembersInjector.injectBus(instance, busProvider.get());
    // A second get() call is made here, so the two bus fields hold the same object only if the
    // provider returns a shared instance.
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(NotificationActionShowRideStepIntentService instance, AppBus bus) {
    instance.bus = bus;
  }
}
