/*
 * Dagger members injector for BaseIntentService. On each injectMembers call it takes one AppBus
 * from its provider and writes it into the service's public bus field.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseIntentService_MembersInjector implements MembersInjector<BaseIntentService> {
  public final Provider<AppBus> busProvider;

  public BaseIntentService_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseIntentService instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseIntentService instance, AppBus bus) {
    instance.bus = bus;
  }
}
