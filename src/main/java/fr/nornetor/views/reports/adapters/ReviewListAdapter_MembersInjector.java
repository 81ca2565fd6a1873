/*
 * Sets the bus of a ReviewListAdapter. Each injectMembers call reads busProvider once and hands
 * the value to injectBus.
 */
package fr.nornetor.views.reports.adapters;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected field of a ReviewListAdapter.
 */
public final class ReviewListAdapter_MembersInjector implements MembersInjector<ReviewListAdapter> {
  public final Provider<AppBus> busProvider;

  public ReviewListAdapter_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ReviewListAdapter instance) {
    injectBus(instance, busProvider.get());
  }

  /**
   * Callable without an injector instance. It assigns bus exactly as given, null included.
   */
  public static void injectBus(ReviewListAdapter instance, AppBus bus) {
    instance.bus = bus;
  }
}
