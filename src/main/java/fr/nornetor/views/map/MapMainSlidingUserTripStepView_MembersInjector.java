/*
 * Assigns the injected services of the trip-step panel from eight providers. injectMembers asks
 * each provider for a value and stores it: the bus and the toast manager go through the base-class
 * injector, and the other fields go through the static setters below. The setters write the public
 * fields directly and can also be called on their own with a value that has already been obtained.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingUserTripStepView_MembersInjector
    implements MembersInjector<MapMainSlidingUserTripStepView>
{

    /**
     * Providers are held instead of values, so every injectMembers call requests its values from
     * them again.
     */
    public final Provider<AppBus> busProvider;
    public final Provider<ToastManager> toastManagerProvider;
    public final Provider<NavigationRequestManager> navigationRequestManagerProvider;
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<GeoLocationManager> geoLocationManagerProvider;
    public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;
    public final Provider<ItineraryClient> itineraryClientProvider;
    public final Provider<UserTripRepository> userTripRepositoryProvider;

    /**
     * All eight providers must be non-null, since injectMembers calls get() on each of them.
     */
    public MapMainSlidingUserTripStepView_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<NavigationRequestManager> navigationRequestManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<SavedItineraryRepository> savedItineraryRepositoryProvider, Provider<ItineraryClient> itineraryClientProvider, Provider<UserTripRepository> userTripRepositoryProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.navigationRequestManagerProvider = navigationRequestManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
        this.itineraryClientProvider = itineraryClientProvider;
        this.userTripRepositoryProvider = userTripRepositoryProvider;
    }

    @Override
    public void injectMembers(MapMainSlidingUserTripStepView instance) {
        // The bus and the toast manager first pass through the base-class helper that owns those
        // setters.
        BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
        BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        // The remaining services are written through this class's static setters, one provider
        // get() per field.
        MapMainSlidingUserTripStepView_MembersInjector.injectNavigationRequestManager(instance, navigationRequestManagerProvider.get());
        MapMainSlidingUserTripStepView_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        MapMainSlidingUserTripStepView_MembersInjector.injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        MapMainSlidingUserTripStepView_MembersInjector.injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
        MapMainSlidingUserTripStepView_MembersInjector.injectItineraryClient(instance, itineraryClientProvider.get());
        MapMainSlidingUserTripStepView_MembersInjector.injectUserTripRepository(instance, userTripRepositoryProvider.get());
        // Sets the toastManager declared in MapMainSlidingUserTripStepView, the field that
        // goToTrip and displayError read, using a second get() on the same provider.
        MapMainSlidingUserTripStepView_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    }

    /**
     * Each static setter is a plain field write with no null check and can be used without a
     * provider.
     */
    public static void injectNavigationRequestManager(MapMainSlidingUserTripStepView instance, NavigationRequestManager navigationRequestManager) {
        instance.navigationRequestManager = navigationRequestManager;
    }

    public static void injectAccountManager(MapMainSlidingUserTripStepView instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectGeoLocationManager(MapMainSlidingUserTripStepView instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectSavedItineraryRepository(MapMainSlidingUserTripStepView instance, SavedItineraryRepository savedItineraryRepository) {
        instance.savedItineraryRepository = savedItineraryRepository;
    }

    public static void injectItineraryClient(MapMainSlidingUserTripStepView instance, ItineraryClient itineraryClient) {
        instance.itineraryClient = itineraryClient;
    }

    public static void injectUserTripRepository(MapMainSlidingUserTripStepView instance, UserTripRepository userTripRepository) {
        instance.userTripRepository = userTripRepository;
    }

    public static void injectToastManager(MapMainSlidingUserTripStepView instance, ToastManager toastManager) {
        instance.toastManager = toastManager;
    }

}
