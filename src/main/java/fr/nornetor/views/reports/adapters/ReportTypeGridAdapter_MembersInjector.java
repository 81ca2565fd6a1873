/*
 * Gives a ReportTypeGridAdapter its bus. injectMembers reads busProvider once per call and stores
 * the value through the static injectBus.
 */
package fr.nornetor.views.reports.adapters;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected field of a ReportTypeGridAdapter.
 */
public final class ReportTypeGridAdapter_MembersInjector implements MembersInjector<ReportTypeGridAdapter> {
  public final Provider<AppBus> busProvider;

  public ReportTypeGridAdapter_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ReportTypeGridAdapter instance) {
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the field directly, so it works on any instance with any bus passed in.
   */
  public static void injectBus(ReportTypeGridAdapter instance, AppBus bus) {
    instance.bus = bus;
  }
}
