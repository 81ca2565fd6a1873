/*
 * Fills the injected fields of the flyover view for Dagger. Each dependency has one provider, kept
 * from the constructor. injectMembers takes a value from each provider and assigns it: first the
 * base view's bus and toast manager through the base injector, then this view's own fields through
 * the static helpers, which also let a single field be set on its own.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingFlyoverView_MembersInjector
    implements MembersInjector<MapMainSlidingFlyoverView>
{

    /**
     * Supplies the bus field declared on the base view, which the view uses to post the permission
     * and itinerary events.
     */
    public final Provider<AppBus> busProvider;

    public final Provider<ToastManager> toastManagerProvider;

    public final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;

    public final Provider<GeoLocationManager> geoLocationManagerProvider;

    public final Provider<AccountManager> accountManagerProvider;

    public final Provider<Analytics> analyticsProvider;

    public final Provider<ItineraryClient> itineraryClientProvider;

    /**
     * Only stores the providers; no value is requested from them until injectMembers runs.
     */
    public MapMainSlidingFlyoverView_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<Analytics> analyticsProvider, Provider<ItineraryClient> itineraryClientProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.itineraryClientProvider = itineraryClientProvider;
    }

    @Override
    public void injectMembers(MapMainSlidingFlyoverView instance) {
        // Base view fields are set first, then the subclass's own fields.
        BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
        // The toast manager provider is asked twice, once here for the base field and once below
        // for this view's own field. Whether both get the same instance depends on how the
        // provider is scoped.
        BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        injectItineraryRequestHistoryRepository(instance, itineraryRequestHistoryRepositoryProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectItineraryClient(instance, itineraryClientProvider.get());
        injectToastManager(instance, toastManagerProvider.get());
    }

    /**
     * Each static helper assigns one public field directly, so it can be used without an injector
     * instance.
     */
    public static void injectItineraryRequestHistoryRepository(MapMainSlidingFlyoverView instance, ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
        instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
    }

    public static void injectGeoLocationManager(MapMainSlidingFlyoverView instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectAccountManager(MapMainSlidingFlyoverView instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectAnalytics(MapMainSlidingFlyoverView instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectItineraryClient(MapMainSlidingFlyoverView instance, ItineraryClient itineraryClient) {
        instance.itineraryClient = itineraryClient;
    }

    public static void injectToastManager(MapMainSlidingFlyoverView instance, ToastManager toastManager) {
        instance.toastManager = toastManager;
    }

}
