/*
 * Fills the injected fields of a MapReportView from seven providers. injectMembers calls get() on
 * each provider once. It sets the inherited bus and toast manager through the base frame layout's
 * injector before the view's five own fields, which the static helpers below set. Each helper can
 * also be used alone to set one field.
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

public final class MapReportView_MembersInjector implements MembersInjector<MapReportView> {
  /**
   * Providers are held instead of values, so every injectMembers call obtains its objects anew
   * from them; whether they are shared is decided by each provider's scope.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  /**
   * Supplies the map view whose current bounds MapReportView uses as the default report area.
   */
  public final Provider<NornetorNavigationMapView> mainMapViewProvider;

  public MapReportView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NornetorNavigationMapView> mainMapViewProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.mainMapViewProvider = mainMapViewProvider;
  }

  @Override
  public void injectMembers(MapReportView instance) {
    // All seven fields are assigned before this returns. onReportTypeSelected reads the
    // navigation, location, account, repository and map fields, so a view used before injection
    // fails there with a NullPointerException.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectMainMapView(instance, mainMapViewProvider.get());
  }

  public static void injectNavigationManager(MapReportView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectAccountManager(MapReportView instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectReportTypeRepository(MapReportView instance,
      ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }

  public static void injectGeoLocationManager(MapReportView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectMainMapView(MapReportView instance,
      NornetorNavigationMapView mainMapView) {
    // Plain assignment; a null map view is stored and fails only when onReportTypeSelected asks it
    // for bounds.
    instance.mainMapView = mainMapView;
  }
}
