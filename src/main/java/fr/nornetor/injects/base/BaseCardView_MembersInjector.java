/*
 * Dagger members injector for BaseCardView. On each injectMembers call it takes one AppBus from
 * its provider and assigns it to the view's public bus field.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseCardView_MembersInjector implements MembersInjector<BaseCardView> {
  public final Provider<AppBus> busProvider;

  public BaseCardView_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BaseCardView instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseCardView instance, AppBus bus) {
    instance.bus = bus;
  }
}
