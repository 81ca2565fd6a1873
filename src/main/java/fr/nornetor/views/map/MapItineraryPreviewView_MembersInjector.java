/*
 * Dagger members injector that fills a MapItineraryPreviewView's fields from six providers. It
 * sets the bus and toast manager through BaseFrameLayout's injector, then the navigation, account,
 * report-type and geolocation fields declared on the view. Each provider is asked for a value at
 * injection time, so whether instances are shared depends on how each provider was bound.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapItineraryPreviewView_MembersInjector implements MembersInjector<MapItineraryPreviewView> {
  /**
   * Providers are held instead of values, so every injectMembers call fetches from each provider
   * again.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public MapItineraryPreviewView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(MapItineraryPreviewView instance) {
    // The base class fields are set first and this class's own fields after them. Each provider's
    // get is called once per injection.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * Static setters let other code set a single field on a view without holding this injector.
   */
  public static void injectNavigationManager(MapItineraryPreviewView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectAccountManager(MapItineraryPreviewView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectReportTypeRepository(MapItineraryPreviewView instance,
      ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }

  public static void injectGeoLocationManager(MapItineraryPreviewView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
