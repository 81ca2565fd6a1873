/*
 * Dagger members injector that fills the injectable fields of a UserPoiAnnotationCardView.
 * injectMembers() first sets the bus and toast manager the card inherits, through the base
 * layout's injector, then the card's own five fields, taking one object from each provider per
 * call. The static inject methods each set a single field and can be used on their own.
 */
package fr.nornetor.views.usertrips;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserPoiAnnotationCardView_MembersInjector implements MembersInjector<UserPoiAnnotationCardView> {
  // The providers are held instead of their values, so each injectMembers() call asks them again;
  // whether that yields a shared or a new object depends on the binding's scope.
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  // All seven providers are stored as given; nothing is fetched until injectMembers() runs.
  public UserPoiAnnotationCardView_MembersInjector(
      Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider,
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
  public void injectMembers(UserPoiAnnotationCardView instance) {
    // Inherited fields are filled before the card's own fields.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  // Each static setter writes one public field of the card directly, with no null check.
  public static void injectGeoLocationManager(UserPoiAnnotationCardView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectPoiRepository(UserPoiAnnotationCardView instance,
      PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectPoiCategoryRepository(UserPoiAnnotationCardView instance,
      PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectImageLoader(UserPoiAnnotationCardView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPrefs(UserPoiAnnotationCardView instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
