/*
 * Supplies a MapMainSlidingRideSetView with its bus, toast manager, analytics and ride repository
 * through Dagger's MembersInjector contract. injectMembers reads one value from each stored
 * Provider and assigns it. The two BaseFrameLayout fields go through that class's injector, then
 * analytics and rideRepository go through the static helpers.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingRideSetView_MembersInjector implements MembersInjector<MapMainSlidingRideSetView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public MapMainSlidingRideSetView_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider, Provider<RideRepository> rideRepositoryProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingRideSetView instance) {
    // All four fields must be filled before the view handles an OnFabRideSetClickedEvent or a
    // setRideSet call, since those use bus, analytics and rideRepository without null checks.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
  }

  /**
   * A plain field assignment, usable on its own for just this dependency.
   */
  public static void injectAnalytics(MapMainSlidingRideSetView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRideRepository(MapMainSlidingRideSetView instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }
}
