/*
 * Dagger members injector for the map settings fragment. It keeps one Provider per dependency, and
 * injectMembers calls get on each and assigns the results to the fragment's public fields. The bus
 * and toast manager belong to the base fragment and are set through
 * BasePreferenceFragment_MembersInjector. The seven other fields are set through this class's
 * static inject methods. Whether get returns a new or a shared instance depends on how each
 * binding is scoped in the component.
 */
package fr.nornetor.views.settings;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsMapFragment_MembersInjector implements MembersInjector<SettingsMapFragment> {
    /**
     * Providers are stored rather than values, so nothing is resolved until injectMembers runs.
     */
    public final Provider<AppBus> busProvider;

    public final Provider<ToastManager> toastManagerProvider;

    public final Provider<SharedPreferencesRepository> prefsProvider;

    public final Provider<PoiManager> poiManagerProvider;

    public final Provider<RideManager> rideManagerProvider;

    public final Provider<BikeStationManager> bssManagerProvider;

    public final Provider<BikeParkingManager> parkingManagerProvider;

    public final Provider<UserPlaceManager> userPlaceManagerProvider;

    public final Provider<Picasso> imageLoaderProvider;

    /**
     * Stores each provider unchanged. A null provider would only fail later, when injectMembers
     * calls get on it.
     */
    public SettingsMapFragment_MembersInjector(Provider<AppBus> busProvider,
            Provider<ToastManager> toastManagerProvider,
            Provider<SharedPreferencesRepository> prefsProvider,
            Provider<PoiManager> poiManagerProvider,
            Provider<RideManager> rideManagerProvider,
            Provider<BikeStationManager> bssManagerProvider,
            Provider<BikeParkingManager> parkingManagerProvider,
            Provider<UserPlaceManager> userPlaceManagerProvider,
            Provider<Picasso> imageLoaderProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.prefsProvider = prefsProvider;
        this.poiManagerProvider = poiManagerProvider;
        this.rideManagerProvider = rideManagerProvider;
        this.bssManagerProvider = bssManagerProvider;
        this.parkingManagerProvider = parkingManagerProvider;
        this.userPlaceManagerProvider = userPlaceManagerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    /**
     * Every call gets from all nine providers and overwrites the fields, so injecting the same
     * fragment twice replaces the earlier values.
     */
    @Override
    public void injectMembers(SettingsMapFragment instance) {
        // The base-class fields are set first, through the base injector, and the fields declared
        // in SettingsMapFragment come after.
        BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
        BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectPoiManager(instance, poiManagerProvider.get());
        injectRideManager(instance, rideManagerProvider.get());
        injectBssManager(instance, bssManagerProvider.get());
        injectParkingManager(instance, parkingManagerProvider.get());
        injectUserPlaceManager(instance, userPlaceManagerProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
    }

    /**
     * The static helpers take the target explicitly and only assign one field, so they can be
     * called without an injector instance.
     */
    public static void injectPrefs(SettingsMapFragment instance, SharedPreferencesRepository prefs) {
        instance.prefs = prefs;
    }

    public static void injectPoiManager(SettingsMapFragment instance, PoiManager poiManager) {
        instance.poiManager = poiManager;
    }

    public static void injectRideManager(SettingsMapFragment instance, RideManager rideManager) {
        instance.rideManager = rideManager;
    }

    public static void injectBssManager(SettingsMapFragment instance, BikeStationManager bssManager) {
        instance.bssManager = bssManager;
    }

    public static void injectParkingManager(SettingsMapFragment instance,
            BikeParkingManager parkingManager) {
        instance.parkingManager = parkingManager;
    }

    public static void injectUserPlaceManager(SettingsMapFragment instance,
            UserPlaceManager userPlaceManager) {
        instance.userPlaceManager = userPlaceManager;
    }

    /**
     * This is the Picasso instance whose cache clearMapCache empties.
     */
    public static void injectImageLoader(SettingsMapFragment instance, Picasso imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
