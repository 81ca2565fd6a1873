/*
 * Fills a `PoiCardView`'s injected fields from providers. The bus and toast manager are set
 * through the base layout's injector, then the five fields declared on the card itself. Each
 * provider's `get` is called once per `injectMembers` call. Whether the instances are shared or
 * new is left to the providers. The static setters let a single field be assigned on its own.
 */
package fr.nornetor.views.pois;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class PoiCardView_MembersInjector implements MembersInjector<PoiCardView> {
  private final Provider<AppBus> busProvider;

  private final Provider<ToastManager> toastManagerProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<PoiRepository> poiRepositoryProvider;

  private final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  private final Provider<Picasso> imageLoaderProvider;

  private final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * Only stores the providers; nothing is resolved until `injectMembers` runs.
   */
  public PoiCardView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<Picasso> imageLoaderProvider, Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(PoiCardView instance) {
    // Base-class fields are set before the card's own fields, and each provider is queried exactly
    // once here.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Each static setter assigns the given value straight to the field, with no null check.
   */
  public static void injectGeoLocationManager(PoiCardView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectPoiRepository(PoiCardView instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectPoiCategoryRepository(PoiCardView instance,
      PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectImageLoader(PoiCardView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPrefs(PoiCardView instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
