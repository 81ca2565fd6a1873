/*
 * Sets the dependencies of a MapMainSlidingParkingView from six providers, as a Dagger
 * MembersInjector. The constructor only stores the providers; injectMembers asks each one for a
 * value at injection time and writes it, first the bus and toast manager through the base layout's
 * injector, then the four fields declared in the view. The static inject methods write one field
 * each, so they can be used on their own.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingParkingView_MembersInjector implements MembersInjector<MapMainSlidingParkingView> {
    /**
     * Providers are stored, not resolved; get() runs once per injectMembers call, so whether each
     * injection receives a fresh or shared instance depends on the provider.
     */
    public final Provider<AppBus> busProvider;

    public final Provider<ToastManager> toastManagerProvider;

    public final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

    public final Provider<BikeParkingRepository> parkingRepositoryProvider;

    public final Provider<GeoLocationManager> geoLocationManagerProvider;

    public final Provider<Analytics> analyticsProvider;

    public MapMainSlidingParkingView_MembersInjector(
            Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<ReverseGeocodingClient> reverseGeocodingClientProvider, Provider<BikeParkingRepository> parkingRepositoryProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<Analytics> analyticsProvider) {

        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
        this.parkingRepositoryProvider = parkingRepositoryProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(MapMainSlidingParkingView instance) {
        // Base-class fields are filled first through BaseConstraintLayout_MembersInjector, then
        // the view's own fields.
        BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
        BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
        injectParkingRepository(instance, parkingRepositoryProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectReverseGeocodingClient(
            MapMainSlidingParkingView instance,
            ReverseGeocodingClient reverseGeocodingClient) {
        // Plain assignment to the public field with no check, so a null from the provider is
        // stored as it is.
        instance.reverseGeocodingClient = reverseGeocodingClient;
    }

    public static void injectParkingRepository(
            MapMainSlidingParkingView instance,
            BikeParkingRepository parkingRepository) {
        instance.parkingRepository = parkingRepository;
    }

    public static void injectGeoLocationManager(
            MapMainSlidingParkingView instance,
            GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectAnalytics(
            MapMainSlidingParkingView instance,
            Analytics analytics) {
        instance.analytics = analytics;
    }
}
