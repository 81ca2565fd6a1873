/*
 * Sets four dependency fields on a LayersCheckbox. The constructor keeps one Provider per
 * dependency, and injectMembers pulls a value from each provider and stores it on the given
 * instance. Bus and toast manager are set through BaseFrameLayout_MembersInjector's static
 * helpers. Analytics and prefs go through the two static methods here, which can also be called
 * alone to set a single field.
 */
package fr.nornetor.views.map.layers;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of LayersCheckbox from one provider per dependency.
 */
public final class LayersCheckbox_MembersInjector implements MembersInjector<LayersCheckbox> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public LayersCheckbox_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider, Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(LayersCheckbox instance) {
    // Each get() runs in turn, so if one throws, the fields set before it stay set and the rest
    // stay unset.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectAnalytics(LayersCheckbox instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(LayersCheckbox instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
