/*
 * Dagger members injector that fills a MapRideSetStepsPreviewView from three providers: the bus
 * and toast manager through the base layout's injector, then the ride repository directly.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapRideSetStepsPreviewView_MembersInjector implements MembersInjector<MapRideSetStepsPreviewView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public MapRideSetStepsPreviewView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<RideRepository> rideRepositoryProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
  }

  @Override
  public void injectMembers(MapRideSetStepsPreviewView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // Each provider's get is called once per injected instance.
    injectRideRepository(instance, rideRepositoryProvider.get());
  }

  /**
   * Writes the public field directly; setRideSet and onStepSelected read it, so injection has to
   * happen before either is called.
   */
  public static void injectRideRepository(MapRideSetStepsPreviewView instance,
      RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }
}
