/*
 * Dagger injector for StatsFragment: injectMembers asks each provider once per call and writes the
 * fields directly, BaseFragment's first.
 */
package fr.nornetor.views.stats;

import dagger.MembersInjector;

import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of StatsFragment from their providers, the base fragment's first.
 */
public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
  /**
   * Providers for BaseFragment's bus and toast manager and for this class's stats client; none is
   * resolved until injectMembers.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<StatsClient> statsClientProvider;

  public StatsFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<StatsClient> statsClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.statsClientProvider = statsClientProvider;
  }

  @Override
  public void injectMembers(StatsFragment instance) {
    // Fields of BaseFragment first, then this class's own.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectStatsClient(instance, statsClientProvider.get());
  }

  /**
   * Static setter for the one field this class declares, used by injectMembers.
   */
  public static void injectStatsClient(StatsFragment instance, StatsClient statsClient) {
    instance.statsClient = statsClient;
  }
}
