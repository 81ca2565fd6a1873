/*
 * Wires one MapItineraryEditView at a time. The constructor only stores three providers. Each
 * injectMembers call then asks every one of them for a single value and writes the values into the
 * view.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base layout's injector, then the fields of the
 * itinerary edit view.
 */
public final class MapItineraryEditView_MembersInjector implements MembersInjector<MapItineraryEditView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * Each parameter has its own Provider type, so arguments passed in the wrong order fail to
   * compile. No get() runs here.
   */
  public MapItineraryEditView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MapItineraryEditView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Public and static so another injector can set this field without building this class. The
   * value is stored as given, null included.
   */
  public static void injectAnalytics(MapItineraryEditView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
