/*
 * Dagger MembersInjector that fills the injected fields of a MapNavigationNextInstructionView from
 * three providers. The bus and toast manager are set through BaseFrameLayout's injector helpers,
 * and the navigation manager is written directly by the static helper below.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationNextInstructionView_MembersInjector implements MembersInjector<MapNavigationNextInstructionView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public MapNavigationNextInstructionView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Each call asks every provider for a value, so whether the instance receives a shared or a
   * fresh object depends on how each provider is bound.
   */
  @Override
  public void injectMembers(MapNavigationNextInstructionView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * Static so it can be called without an injector instance, and it writes the field as given,
   * without a null check.
   */
  public static void injectNavigationManager(MapNavigationNextInstructionView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
