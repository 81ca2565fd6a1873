/*
 * Supplies Dagger with one implementation for each repository interface, building every one from
 * the Android Context held by this module plus any collaborators Dagger passes in as parameters.
 * Every @Provides method is also @Singleton, so within a singleton-scoped component each
 * repository is constructed at most once and then shared by all consumers. Most providers take a
 * SharedPreferencesRepository bound outside this module. The report and POI repositories also take
 * another repository provided here, so Dagger has to build ReportTypeRepository and
 * PoiCategoryRepository first. The location event repository is the only one that receives the
 * Room database from provideRoomDatabase, along with a logger and an Executor bound elsewhere.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.abtesting.repositories.SharedPrefsAbTestingRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.DBFlowUserBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.geoagglos.repositories.DBFlowGeoAggloRepository;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.geolocation.history.repositories.RoomLocationEventRepository;
import fr.nornetor.core.itinerary.repositories.DbFlowSavedItineraryRepository;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.repositories.SharedPrefsItineraryRequestHistoryRepository;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.repositories.DBFlowBikeParkingRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiCategoryRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiLabelRepository;
import fr.nornetor.core.pois.repositories.DBFlowPoiRepository;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.repositories.DBFlowReportRepository;
import fr.nornetor.core.reports.repositories.DBFlowReportSourceRepository;
import fr.nornetor.core.reports.repositories.DBFlowReportTypeRepository;
import fr.nornetor.core.reports.repositories.DBFlowReviewRepository;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportSourceRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideSetRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideThemeRepository;
import fr.nornetor.core.rides.repositories.DBFlowUserRideRepository;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.search.repositories.SharedPrefsSearchHistoryRepository;
import fr.nornetor.core.userplaces.repositories.DBFlowUserPlaceRepository;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.repositories.RoomUserTraceEventRepository;
import fr.nornetor.core.usertraces.repositories.RoomUserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.RoomUserTraceRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceEventRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertrips.repositories.DBFlowUserTripRepository;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

/**
 * Dagger module whose only state is the Context passed at construction. Because the constructor
 * takes an argument, Dagger cannot create the module itself, so a component that includes it must
 * be handed a ready-made instance.
 */
@Module
public class RepositoryModule {

    /**
     * Assigned once in the constructor and read by every provider method below. Whatever Context
     * is held when a provider first runs is the one its singleton repository keeps.
     */
    public Context context;

    public RepositoryModule(Context context) {
        // Fails as soon as the module is built, before any component exists. Without this check, a
        // null Context would only show up later, inside whichever repository constructor happened
        // to run first.
        if (context == null) {
            throw new RuntimeException("You must provide a Context");
        }
        this.context = context;
    }

    /**
     * getDatabase is called with the held Context. Since this binding is a singleton, the same
     * database object goes to provideLocationEventRepository and to anything else that injects
     * NornetorRoomDatabase.
     */
    @Provides
    @Singleton
    public NornetorRoomDatabase provideRoomDatabase() {
        return NornetorRoomDatabase.getDatabase(context);
    }

    /**
     * Most providers below follow this shape: the module's Context plus a
     * SharedPreferencesRepository bound elsewhere. Dagger resolves the SharedPreferencesRepository
     * before it calls the method.
     */
    @Provides
    @Singleton
    public RideRepository provideRideRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowRideRepository(context, prefs);
    }

    @Provides
    @Singleton
    public RideThemeRepository provideRideThemeRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowRideThemeRepository(context, prefs);
    }

    /**
     * Depends on ReportTypeRepository, which Dagger obtains from provideReportTypeRepository
     * before calling this method. As a result the type repository is always created first, and a
     * cycle between the two bindings would be rejected when the component is built.
     */
    @Provides
    @Singleton
    public ReportRepository provideReportRepository(
            SharedPreferencesRepository prefs,
            ReportTypeRepository reportTypeRepository) {
        return new DBFlowReportRepository(context, prefs, reportTypeRepository);
    }

    /**
     * Also injected into provideReportRepository. The type repository held by the report
     * repository is therefore the same singleton that other consumers receive.
     */
    @Provides
    @Singleton
    public ReportTypeRepository provideReportTypeRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowReportTypeRepository(context, prefs);
    }

    @Provides
    @Singleton
    public ReportSourceRepository provideReportSourceRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowReportSourceRepository(context, prefs);
    }

    @Provides
    @Singleton
    public BikeStationRepository provideBikeStationRepository(
            SharedPreferencesRepository prefs) {
        return new DbFlowBikeStationRepository(context, prefs);
    }

    /**
     * Unlike the station repository above, this one takes no preferences; only the Context reaches
     * its constructor.
     */
    @Provides
    @Singleton
    public BikeStationProviderRepository provideBikeStationProviderRepository() {
        return new DbFlowBikeStationProviderRepository(context);
    }

    @Provides
    @Singleton
    public ReviewRepository provideReviewRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowReviewRepository(context, prefs);
    }

    /**
     * Only this provider uses the shared Room database. It is passed in together with a
     * UserTraceLogger and an Executor, all resolved by Dagger and handed to the constructor in the
     * order logger, database, executor. Changing this parameter list means the matching factory's
     * providers must change too.
     */
    @Provides
    @Singleton
    public LocationEventRepository provideLocationEventRepository(UserTraceLogger userTraceLogger,
                                                                  NornetorRoomDatabase database, Executor executor) {
        return new RoomLocationEventRepository(context, userTraceLogger, database, executor);
    }

    @Provides
    @Singleton
    public BikeParkingRepository provideBikeParkingRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowBikeParkingRepository(context, prefs);
    }

    /**
     * Needs PoiCategoryRepository from providePoiCategoryRepository, so the category repository is
     * built before the POI repository and then shared with it.
     */
    @Provides
    @Singleton
    public PoiRepository providePoiRepository(
            SharedPreferencesRepository prefs,
            PoiCategoryRepository poiCategoryRepository) {
        return new DBFlowPoiRepository(context, prefs, poiCategoryRepository);
    }

    /**
     * The single instance created here is the one both providePoiRepository and any direct
     * injector of PoiCategoryRepository receive.
     */
    @Provides
    @Singleton
    public PoiCategoryRepository providePoiCategoryRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowPoiCategoryRepository(context, prefs);
    }

    @Provides
    @Singleton
    public PoiLabelRepository providePoiLabelRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowPoiLabelRepository(context, prefs);
    }

    @Provides
    @Singleton
    public UserPlaceRepository provideUserPlaceRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowUserPlaceRepository(context, prefs);
    }

    @Provides
    @Singleton
    public UserBikeStationRepository provideUserBikeStationRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowUserBikeStationRepository(context, prefs);
    }

    @Provides
    @Singleton
    public UserRideRepository provideUserRideRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowUserRideRepository(context, prefs);
    }

    @Provides
    @Singleton
    public RideSetRepository provideRideSetRepository(
            SharedPreferencesRepository prefs) {
        return new DBFlowRideSetRepository(context, prefs);
    }

    /**
     * The GeoAgglo, saved-itinerary, itinerary-history and user-trip providers take only the
     * Context. They therefore depend on no other binding in this module and can be created in any
     * order.
     */
    @Provides
    @Singleton
    public GeoAggloRepository provideGeoAggloRepository() {
        return new DBFlowGeoAggloRepository(context);
    }

    @Provides
    @Singleton
    public SavedItineraryRepository provideSavedItineraryRepository() {
        return new DbFlowSavedItineraryRepository(context);
    }

    /**
     * The method name differs from its return type. The matching factory and its static proxy are
     * named after the method, not the type, so renaming this method changes those names as well.
     */
    @Provides
    @Singleton
    public SearchHistoryRepository provideGeoAddressSearchHistoryRepository(
            SharedPreferencesRepository prefs) {
        return new SharedPrefsSearchHistoryRepository(context, prefs);
    }

    /**
     * Unlike provideGeoAddressSearchHistoryRepository, the itinerary history repository is built
     * from the Context alone and gets no SharedPreferencesRepository.
     */
    @Provides
    @Singleton
    public ItineraryRequestHistoryRepository provideItineraryRequestHistoryRepository() {
        return new SharedPrefsItineraryRequestHistoryRepository(context);
    }

    @Provides
    @Singleton
    public UserTraceRepository provideUserTraceRepository(UserTraceLogger userTraceLogger) {
        // The Room-backed trace repositories get only the Context and logger, not the shared
        // NornetorRoomDatabase from provideRoomDatabase.
        return new RoomUserTraceRepository(context, userTraceLogger);
    }

    @Provides
    @Singleton
    public UserTraceEventRepository provideUserTraceEventRepository(UserTraceLogger userTraceLogger) {
        return new RoomUserTraceEventRepository(context, userTraceLogger);
    }

    @Provides
    @Singleton
    public UserTraceInfoRepository provideUserTraceInfoRepository(UserTraceLogger userTraceLogger) {
        return new RoomUserTraceInfoRepository(context, userTraceLogger);
    }

    @Provides
    @Singleton
    public UserTripRepository provideUserTripRepository() {
        return new DBFlowUserTripRepository(context);
    }

    /**
     * Takes the same SharedPreferencesRepository binding as the DBFlow repositories above. If that
     * binding is scoped as a singleton, all of them share one instance.
     */
    @Provides
    @Singleton
    public AbTestingRepository provideAbTestRepository(SharedPreferencesRepository prefs) {
        return new SharedPrefsAbTestingRepository(context, prefs);
    }
}
