/*
 * Fills the panel's dependencies from Dagger providers. The constructor only stores one provider
 * per dependency. injectMembers then calls get() on each provider and assigns the result to the
 * matching field. The bus and toast manager come first, through the base class's injector,
 * followed by the seven fields the panel declares itself. Because get() runs again on every
 * injectMembers call, the providers decide whether views share instances. The static setters let a
 * single field be assigned without the rest.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingBikeStationView_MembersInjector implements MembersInjector<MapMainSlidingBikeStationView> {

    /**
     * One provider per injected field, including the two fields inherited from the base layout;
     * all are final and set only in the constructor.
     */
    public final Provider<AppBus> busProvider;
    public final Provider<ToastManager> toastManagerProvider;
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<GeoLocationManager> geoLocationManagerProvider;
    public final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;
    public final Provider<UserBikeStationClient> userBikeStationClientProvider;
    public final Provider<BikeStationProviderRepository> bssProviderRepositoryProvider;
    public final Provider<BikeStationClient> bikeStationClientProvider;
    public final Provider<Analytics> analyticsProvider;

    /**
     * No provider is queried here; instances are requested only when injectMembers runs.
     */
    public MapMainSlidingBikeStationView_MembersInjector(Provider<AppBus> busProvider,
                                                               Provider<ToastManager> toastManagerProvider,
                                                               Provider<AccountManager> accountManagerProvider,
                                                               Provider<GeoLocationManager> geoLocationManagerProvider,
                                                               Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
                                                               Provider<UserBikeStationClient> userBikeStationClientProvider,
                                                               Provider<BikeStationProviderRepository> bssProviderRepositoryProvider,
                                                               Provider<BikeStationClient> bikeStationClientProvider,
                                                               Provider<Analytics> analyticsProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
        this.userBikeStationClientProvider = userBikeStationClientProvider;
        this.bssProviderRepositoryProvider = bssProviderRepositoryProvider;
        this.bikeStationClientProvider = bikeStationClientProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(MapMainSlidingBikeStationView instance) {
        // The inherited fields are set first through the base-class helpers, because the panel
        // posts itinerary events on bus and shows favourite errors with toastManager.
        BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
        BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        // The remaining calls match the panel's @Inject fields one to one. A new @Inject field
        // needs its own provider, constructor parameter, setter and call here, or it stays null.
        injectAccountManager(instance, accountManagerProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
        injectUserBikeStationClient(instance, userBikeStationClientProvider.get());
        injectBssProviderRepository(instance, bssProviderRepositoryProvider.get());
        injectBikeStationClient(instance, bikeStationClientProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Each setter writes the panel's public field directly, with no null check on the value.
     */
    public static void injectAccountManager(MapMainSlidingBikeStationView instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectGeoLocationManager(MapMainSlidingBikeStationView instance,
                                                GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectUserBikeStationRepository(MapMainSlidingBikeStationView instance,
                                                       UserBikeStationRepository userBikeStationRepository) {
        instance.userBikeStationRepository = userBikeStationRepository;
    }

    public static void injectUserBikeStationClient(MapMainSlidingBikeStationView instance,
                                                   UserBikeStationClient userBikeStationClient) {
        instance.userBikeStationClient = userBikeStationClient;
    }

    public static void injectBssProviderRepository(MapMainSlidingBikeStationView instance,
                                                   BikeStationProviderRepository bssProviderRepository) {
        instance.bssProviderRepository = bssProviderRepository;
    }

    /**
     * The availability client is used by both init and the refresh action, so leaving it unset
     * breaks both.
     */
    public static void injectBikeStationClient(MapMainSlidingBikeStationView instance, BikeStationClient bikeStationClient) {
        instance.bikeStationClient = bikeStationClient;
    }

    /**
     * analytics is used by setStation, the itinerary actions and the favourite action, so it must
     * be set before any station is shown.
     */
    public static void injectAnalytics(MapMainSlidingBikeStationView instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
