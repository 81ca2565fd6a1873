/*
 * Field injector for SearchAddressPageView: it holds one javax.inject Provider per dependency and,
 * when injectMembers is called, takes a value from each and writes it into the view. The bus and
 * the toast manager are set through BaseConstraintLayout_MembersInjector, before the eight
 * remaining fields. The static inject methods each assign a single field, so code that already
 * holds a value can set it without going through a provider.
 */
package fr.nornetor.views.search;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorNavigationMapView;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SearchAddressPageView_MembersInjector implements MembersInjector<SearchAddressPageView> {
    /**
     * Providers are stored, not resolved: no value is fetched until injectMembers runs, and each
     * call to injectMembers fetches again.
     */
    public final Provider<AppBus> busProvider;

    public final Provider<ToastManager> toastManagerProvider;

    public final Provider<GeoLocationManager> geoLocationManagerProvider;

    public final Provider<UserPlaceManager> userPlaceManagerProvider;

    public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

    public final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    public final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;

    public final Provider<UserPlaceClient> userPlaceClientProvider;

    public final Provider<NornetorNavigationMapView> mainMapViewProvider;

    public final Provider<OkHttpClient> clientProvider;

    /**
     * Arguments are kept exactly as given, with no null check, so a null provider only fails
     * later, with a NullPointerException inside injectMembers.
     */
    public SearchAddressPageView_MembersInjector(Provider<AppBus> busProvider,
            Provider<ToastManager> toastManagerProvider,
            Provider<GeoLocationManager> geoLocationManagerProvider,
            Provider<UserPlaceManager> userPlaceManagerProvider,
            Provider<UserPlaceRepository> userPlaceRepositoryProvider,
            Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
            Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider,
            Provider<UserPlaceClient> userPlaceClientProvider,
            Provider<NornetorNavigationMapView> mainMapViewProvider,
            Provider<OkHttpClient> clientProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.userPlaceManagerProvider = userPlaceManagerProvider;
        this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
        this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
        this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
        this.userPlaceClientProvider = userPlaceClientProvider;
        this.mainMapViewProvider = mainMapViewProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public void injectMembers(SearchAddressPageView instance) {
        // The bus and the toast manager are assigned first through the base-layout injector, and
        // the rest follow in the constructor's parameter order. A provider that throws stops the
        // sequence and leaves the later fields unset.
        BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
        BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectUserPlaceManager(instance, userPlaceManagerProvider.get());
        injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
        injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
        injectItineraryRequestHistoryRepository(instance, itineraryRequestHistoryRepositoryProvider.get());
        injectUserPlaceClient(instance, userPlaceClientProvider.get());
        injectMainMapView(instance, mainMapViewProvider.get());
        injectClient(instance, clientProvider.get());
    }

    public static void injectGeoLocationManager(SearchAddressPageView instance,
            GeoLocationManager geoLocationManager) {
        // Plain field write: it needs this field of SearchAddressPageView to be visible from this
        // package, so making the field private would stop this class from compiling.
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectUserPlaceManager(SearchAddressPageView instance,
            UserPlaceManager userPlaceManager) {
        instance.userPlaceManager = userPlaceManager;
    }

    public static void injectUserPlaceRepository(SearchAddressPageView instance,
            UserPlaceRepository userPlaceRepository) {
        instance.userPlaceRepository = userPlaceRepository;
    }

    public static void injectSearchHistoryRepository(SearchAddressPageView instance,
            SearchHistoryRepository searchHistoryRepository) {
        instance.searchHistoryRepository = searchHistoryRepository;
    }

    public static void injectItineraryRequestHistoryRepository(SearchAddressPageView instance,
            ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
        instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
    }

    public static void injectUserPlaceClient(SearchAddressPageView instance,
            UserPlaceClient userPlaceClient) {
        instance.userPlaceClient = userPlaceClient;
    }

    public static void injectMainMapView(SearchAddressPageView instance,
            NornetorNavigationMapView mainMapView) {
        instance.mainMapView = mainMapView;
    }

    public static void injectClient(SearchAddressPageView instance, OkHttpClient client) {
        // A null client is stored as is, because nothing here checks any injected value.
        instance.client = client;
    }
}
