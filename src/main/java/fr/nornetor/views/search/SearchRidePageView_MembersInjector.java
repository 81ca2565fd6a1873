/*
 * Dagger members injector that fills the injectable fields of a SearchRidePageView from six
 * providers. injectMembers sets the bus and toast manager through
 * BaseConstraintLayout_MembersInjector and then sets the geolocation manager, ride manager and
 * both ride repositories through this class's static setters. The setters can also be called one
 * at a time, without a provider.
 */
package fr.nornetor.views.search;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SearchRidePageView_MembersInjector
    implements MembersInjector<SearchRidePageView>
{

    /**
     * Providers are stored rather than values, and injectMembers calls get() on each one every
     * time it runs, so whether two views share an instance depends on each provider's scope.
     */
    public final Provider<AppBus> busProvider;
    public final Provider<ToastManager> toastManagerProvider;
    public final Provider<GeoLocationManager> geoLocationManagerProvider;
    public final Provider<RideManager> rideManagerProvider;
    public final Provider<RideRepository> rideRepositoryProvider;
    public final Provider<RideThemeRepository> rideThemeRepositoryProvider;

    public SearchRidePageView_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<RideManager> rideManagerProvider, Provider<RideRepository> rideRepositoryProvider, Provider<RideThemeRepository> rideThemeRepositoryProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.rideManagerProvider = rideManagerProvider;
        this.rideRepositoryProvider = rideRepositoryProvider;
        this.rideThemeRepositoryProvider = rideThemeRepositoryProvider;
    }

    @Override
    public void injectMembers(SearchRidePageView instance) {
        // Fields of the base layout are set first, then the search page's own four fields.
        BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
        BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectRideManager(instance, rideManagerProvider.get());
        injectRideRepository(instance, rideRepositoryProvider.get());
        injectRideThemeRepository(instance, rideThemeRepositoryProvider.get());
    }

    /**
     * Each setter writes the field directly with no check, so a null passed in is stored as it is.
     */
    public static void injectGeoLocationManager(SearchRidePageView instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectRideManager(SearchRidePageView instance, RideManager rideManager) {
        instance.rideManager = rideManager;
    }

    public static void injectRideRepository(SearchRidePageView instance, RideRepository rideRepository) {
        instance.rideRepository = rideRepository;
    }

    public static void injectRideThemeRepository(SearchRidePageView instance, RideThemeRepository rideThemeRepository) {
        instance.rideThemeRepository = rideThemeRepository;
    }

}
