/*
 * Fills the single bus field of a BaseService from a provider.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseService_MembersInjector implements MembersInjector<BaseService> {
  public final Provider<AppBus> busProvider;

  public BaseService_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  /**
   * Reads the provider once per call and assigns the result to the service's bus field.
   */
  @Override
  public void injectMembers(BaseService instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseService instance, AppBus bus) {
    instance.bus = bus;
  }
}
