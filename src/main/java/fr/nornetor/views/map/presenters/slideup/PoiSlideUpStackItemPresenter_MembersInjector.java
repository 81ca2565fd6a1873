/*
 * Dagger members injector for PoiSlideUpStackItemPresenter. The constructor only stores three
 * providers. injectMembers resolves each one at injection time and writes the values onto an
 * existing presenter: the bus and analytics through the base presenter's helpers, then the POI
 * repository, which is the one field this class declares itself.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class PoiSlideUpStackItemPresenter_MembersInjector implements MembersInjector<PoiSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * The only provider here whose field belongs to PoiSlideUpStackItemPresenter rather than to its
   * base.
   */
  public final Provider<PoiRepository> poiRepositoryProvider;

  public PoiSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PoiRepository> poiRepositoryProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
  }

  @Override
  public void injectMembers(PoiSlideUpStackItemPresenter instance) {
    // Inherited fields are filled before the subclass's own field.
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
  }

  /**
   * Usable on its own to set just the repository on an already-injected presenter; it overwrites
   * any previous value.
   */
  public static void injectPoiRepository(PoiSlideUpStackItemPresenter instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }
}
