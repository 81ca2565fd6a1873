/*
 * Fills the injected fields of a MapReportFeedbackView from six providers. injectMembers calls
 * get() on each provider once per instance. It first sets the bus and toast manager through the
 * base layout's injector, then the view's own four service fields through the static helpers
 * below. Each helper can also be called alone to set a single field.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapReportFeedbackView_MembersInjector implements MembersInjector<MapReportFeedbackView> {
  /**
   * Providers are held instead of values, so each injectMembers call asks them anew; whether that
   * yields a shared or a fresh object depends on each provider's scope.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<ReviewClient> reviewClientProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public MapReportFeedbackView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<ReviewClient> reviewClientProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.reviewClientProvider = reviewClientProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(MapReportFeedbackView instance) {
    // The order follows the class hierarchy, with the inherited bus and toast manager first. All
    // six fields are assigned before this returns, so the view can rely on them only after
    // injection completes.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectReviewClient(instance, reviewClientProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  public static void injectReviewClient(MapReportFeedbackView instance,
      ReviewClient reviewClient) {
    // Plain field assignment; a null argument is stored as is.
    instance.reviewClient = reviewClient;
  }

  public static void injectAccountManager(MapReportFeedbackView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectReportTypeRepository(MapReportFeedbackView instance,
      ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }

  public static void injectGeoLocationManager(MapReportFeedbackView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
