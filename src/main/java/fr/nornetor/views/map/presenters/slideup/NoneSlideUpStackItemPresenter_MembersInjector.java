/*
 * Dagger members injector for NoneSlideUpStackItemPresenter. It keeps one provider per injected
 * field. injectMembers asks each provider for a value and assigns it onto a presenter that has
 * already been built; it creates nothing. The inherited bus and analytics fields go through the
 * base presenter's static helpers, and only the preferences field is written here.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class NoneSlideUpStackItemPresenter_MembersInjector implements MembersInjector<NoneSlideUpStackItemPresenter> {
  /**
   * Stored unresolved; get() is only called inside injectMembers, once per injected instance.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public NoneSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(NoneSlideUpStackItemPresenter instance) {
    // The base presenter's fields are set before this class's own field.
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static and public, so a component can set this single field without building the injector; the
   * field has to be non-private for this direct write.
   */
  public static void injectPrefs(NoneSlideUpStackItemPresenter instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
