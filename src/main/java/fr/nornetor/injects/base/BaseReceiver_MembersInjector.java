package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus on a BaseReceiver, from its provider on each injectMembers call.
 */
public final class BaseReceiver_MembersInjector implements MembersInjector<BaseReceiver> {
  public final Provider<AppBus> busProvider;

  public BaseReceiver_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseReceiver instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseReceiver instance, AppBus bus) {
    instance.bus = bus;
  }
}
