/*
 * Builds the Gson object that turns the app's model and payload classes into JSON and back, by
 * binding each class to its own adapter. getInstance hands out one shared Gson. It is created on
 * first use with null members kept. buildGson makes a fresh, independent Gson on every call and
 * lets the caller choose whether nulls are written. Every adapter is fetched through its own
 * getInstance method and registered on a single builder before create is called, so the set of
 * bindings is fixed once a Gson exists. Types with no binding here fall back to Gson's default
 * handling.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.abtesting.AbTest;
import fr.nornetor.core.abtesting.webservices.adapters.AbTestGsonAdapter;
import fr.nornetor.core.account.webservices.adapters.RegistrationNornetorPayloadGsonAdapter;
import fr.nornetor.core.account.webservices.payload.RegistrationNornetorPayload;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.webservices.adapters.BikeStationAvailabilityGsonAdapter;
import fr.nornetor.core.bikestations.webservices.adapters.BikeStationGsonAdapter;
import fr.nornetor.core.bikestations.webservices.adapters.BikeStationProviderGsonAdapter;
import fr.nornetor.core.bikestations.webservices.adapters.UserBikeStationGsonAdapter;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.Media;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.CommunityGroupActivity;
import fr.nornetor.core.community.CommunityGroupChallenge;
import fr.nornetor.core.community.CommunityGroupChallengeList;
import fr.nornetor.core.community.CommunityGroupChallengeRank;
import fr.nornetor.core.community.CommunityGroupChallengeRankList;
import fr.nornetor.core.community.CommunityGroupChallengeUserProgress;
import fr.nornetor.core.community.CommunityGroupList;
import fr.nornetor.core.community.CommunityGroupNews;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.community.UserCommunityGroupInvitation;
import fr.nornetor.core.community.UserCommunityGroupList;
import fr.nornetor.core.community.UserCommunityGroupStats;
import fr.nornetor.core.community.webservices.adapters.CommunityGroupActivityGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.CommunityGroupChallengeGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.CommunityGroupChallengeListGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.CommunityGroupChallengeRankGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.CommunityGroupChallengeRankListGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.CommunityGroupChallengeUserProgressGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.CommunityGroupGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.CommunityGroupListGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.CommunityGroupNewsGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.UserCommunityGroupGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.UserCommunityGroupInvitationGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.UserCommunityGroupListGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.UserCommunityGroupStatsGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.UserGroupChallengeJoinPayloadGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.UserGroupJoinPayloadGsonAdapter;
import fr.nornetor.core.community.webservices.adapters.UserGroupUpdatePayloadGsonAdapter;
import fr.nornetor.core.community.webservices.payloads.UserGroupChallengeJoinPayload;
import fr.nornetor.core.community.webservices.payloads.UserGroupJoinPayload;
import fr.nornetor.core.community.webservices.payloads.UserGroupUpdatePayload;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.GeoAggloStats;
import fr.nornetor.core.geoagglos.webservices.adapters.GeoAggloGsonAdapter;
import fr.nornetor.core.geoagglos.webservices.adapters.GeoAggloStatsGsonAdapter;
import fr.nornetor.core.geolocation.webservices.adapters.AutoCompleteResultGsonAdapter;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryBikeStationFromTo;
import fr.nornetor.core.itinerary.ItineraryBikeStations;
import fr.nornetor.core.itinerary.ItineraryEBikeEnergies;
import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItineraryRequestBikeDetails;
import fr.nornetor.core.itinerary.ItineraryRequestLoopDetails;
import fr.nornetor.core.itinerary.ItineraryRequestNavigationDetails;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItinerarySectionBikeDetails;
import fr.nornetor.core.itinerary.ItinerarySectionEnergy;
import fr.nornetor.core.itinerary.ItinerarySectionPedestrianDetails;
import fr.nornetor.core.itinerary.RoadTypeDistances;
import fr.nornetor.core.itinerary.RouteReorderRequest;
import fr.nornetor.core.itinerary.SavedItineraryRequest;
import fr.nornetor.core.itinerary.SavedItineraryWeatherAlert;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryBikeStationFromToGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryBikeStationsGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryEBikeEnergiesGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryElevationListGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryInstructionListGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryRequestBikeDetailsGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryRequestLoopDetailsGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryRequestNavigationDetailsGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItinerarySectionBikeDetailsGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItinerarySectionEnergyGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItinerarySectionGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItinerarySectionListGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.ItinerarySectionPedestrianDetailsGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.RoadTypeDistancesGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.RouteReorderRequestGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.SavedItineraryPayloadGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.SavedItineraryRequestGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.WaypointGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.WeatherAlertGsonAdapter;
import fr.nornetor.core.itinerary.webservices.payloads.SavedItineraryPayload;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.webservices.adapters.BikeParkingGsonAdapter;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.webservices.adapters.PoiCategoryGsonAdapter;
import fr.nornetor.core.pois.webservices.adapters.PoiGsonAdapter;
import fr.nornetor.core.pois.webservices.adapters.PoiLabelGsonAdapter;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportSource;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.reports.webservices.adapters.ReportGsonAdapter;
import fr.nornetor.core.reports.webservices.adapters.ReportSourceGsonAdapter;
import fr.nornetor.core.reports.webservices.adapters.ReportTypeGsonAdapter;
import fr.nornetor.core.reports.webservices.adapters.ReviewGsonAdapter;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.UserRide;
import fr.nornetor.core.rides.webservices.adapters.RideGsonAdapter;
import fr.nornetor.core.rides.webservices.adapters.RideSetCompositionGsonAdapter;
import fr.nornetor.core.rides.webservices.adapters.RideSetGsonAdapter;
import fr.nornetor.core.rides.webservices.adapters.RideThemeGsonAdapter;
import fr.nornetor.core.rides.webservices.adapters.UserRideGsonAdapter;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.nornetor.core.stats.webservices.adapters.UserTraceStatDataItemGsonAdapter;
import fr.nornetor.core.stats.webservices.adapters.UserTraceStatGsonAdapter;
import fr.nornetor.core.user.DeviceNotificationToken;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserLogs;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.UserStats;
import fr.nornetor.core.user.webservices.adapters.DeviceNotificationTokenGsonAdapter;
import fr.nornetor.core.user.webservices.adapters.UserGsonAdapter;
import fr.nornetor.core.user.webservices.adapters.UserLogsGsonAdapter;
import fr.nornetor.core.user.webservices.adapters.UserOptionsGsonAdapter;
import fr.nornetor.core.user.webservices.adapters.UserParametersGsonAdapter;
import fr.nornetor.core.user.webservices.adapters.UserStatsGsonAdapter;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.webservices.adapters.UserPlaceGsonAdapter;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.webservices.adapters.UserTraceGsonAdapter;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.UserTripStepList;
import fr.nornetor.core.usertrips.webservices.adapters.UserPoiAnnotationGsonAdapter;
import fr.nornetor.core.usertrips.webservices.adapters.UserTripGsonAdapter;
import fr.nornetor.core.usertrips.webservices.adapters.UserTripStepGsonAdapter;
import fr.nornetor.core.usertrips.webservices.adapters.UserTripStepListGsonAdapter;
import fr.nornetor.core.weather.WeatherOnRoute;
import fr.nornetor.core.weather.WeatherOnRouteRequest;
import fr.nornetor.core.weather.webservices.adapters.WeatherOnRouteGsonAdapter;
import fr.nornetor.core.weather.webservices.adapters.WeatherOnRouteRequestGsonAdapter;
import fr.nornetor.views.search.adapters.NornetorAutoCompleteResult;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Holds no per-instance state: both members and the cache field are static. Callers use
 * GsonWebservices.getInstance() for the shared object or buildGson when they need their own
 * configuration.
 */
public class GsonWebservices {

    /**
     * Cache behind getInstance. It starts null and is filled on the first getInstance call. It is
     * public and not final, so any code that assigns it changes what later getInstance calls
     * return. Setting it back to null makes the next getInstance call build and register
     * everything again.
     */
    public static com.google.gson.Gson gson;
    /**
     * Returns the shared Gson and builds it lazily. The first call pays the cost of creating every
     * adapter binding listed below. Each later call only reads the static field and returns the
     * same object.
     */
    public static Gson getInstance(){
        // Passing true means the shared instance keeps members whose value is null, so a receiver
        // sees the key with a null value rather than no key at all. Callers who need nulls dropped
        // must use buildGson(false) instead of this method.
        if(gson == null)
            gson = buildGson(true);
        // Handing the same object to every caller works because a Gson instance cannot be
        // reconfigured after create and can be used from several threads at once.
        return gson;
    }

    /**
     * Creates a brand-new Gson on each call and never reads or writes the cached field. Calling it
     * with false therefore gives an instance that leaves out null members, while getInstance keeps
     * returning the null-writing one. Example: for a member left null, true yields the key
     * followed by null, and false omits the key. This holds where the value is written through
     * Gson's own null handling rather than by an adapter that skips the key itself.
     */
    public static Gson buildGson(boolean serializeNulls){
        // The builder is local to this call. Registrations and settings never leak from one built
        // Gson into another, and two calls never share a builder.
        final GsonBuilder builder = new GsonBuilder();

        // GsonBuilder leaves serializeNulls off by default, so nothing has to be set when the flag
        // is false. The setting applies to every type bound below, payload classes included.
        if(serializeNulls)
            builder.serializeNulls();

        // Each registerTypeAdapter call binds one exact type. The adapter serves that class or
        // parameterized type only, not its subclasses, which would need
        // registerTypeHierarchyAdapter. The adapter object must be a JsonSerializer,
        // JsonDeserializer, InstanceCreator or TypeAdapter, or the registration call throws
        // IllegalArgumentException. When one type is registered more than once, the registration
        // made last is the one the built Gson consults.
        builder.registerTypeAdapter(AbTest.class, AbTestGsonAdapter.getInstance());
        // The key is the search result class from the views package, so any JSON read or written
        // as NornetorAutoCompleteResult goes through the geolocation adapter named here.
        builder.registerTypeAdapter(NornetorAutoCompleteResult.class, AutoCompleteResultGsonAdapter.getInstance());
        builder.registerTypeAdapter(BikeParking.class, BikeParkingGsonAdapter.getInstance());
        builder.registerTypeAdapter(BikeStation.class, BikeStationGsonAdapter.getInstance());
        builder.registerTypeAdapter(BikeStationAvailability.class, BikeStationAvailabilityGsonAdapter.getInstance());
        builder.registerTypeAdapter(BikeStationProvider.class, BikeStationProviderGsonAdapter.getInstance());
        // Bounds, the geometry types, IdList, Media, Photo, their list classes and the two date
        // converters use adapters from this same package. That is why none of those adapters has
        // an import line above.
        builder.registerTypeAdapter(Bounds.class, BoundsGsonAdapter.getInstance());
        builder.registerTypeAdapter(CommunityGroup.class, CommunityGroupGsonAdapter.getInstance());
        // Wrapper list classes such as CommunityGroupList are bound as types distinct from their
        // element class. Each needs its own entry here, because a binding for one type never
        // covers another.
        builder.registerTypeAdapter(CommunityGroupList.class, CommunityGroupListGsonAdapter.getInstance());
        builder.registerTypeAdapter(CommunityGroupChallenge.class, CommunityGroupChallengeGsonAdapter.getInstance());
        builder.registerTypeAdapter(CommunityGroupChallengeList.class, CommunityGroupChallengeListGsonAdapter.getInstance());
        builder.registerTypeAdapter(CommunityGroupActivity.class, CommunityGroupActivityGsonAdapter.getInstance());
        builder.registerTypeAdapter(CommunityGroupChallengeRank.class, CommunityGroupChallengeRankGsonAdapter.getInstance());
        builder.registerTypeAdapter(CommunityGroupChallengeRankList.class, CommunityGroupChallengeRankListGsonAdapter.getInstance());
        builder.registerTypeAdapter(CommunityGroupChallengeUserProgress.class, CommunityGroupChallengeUserProgressGsonAdapter.getInstance());
        builder.registerTypeAdapter(CommunityGroupNews.class, CommunityGroupNewsGsonAdapter.getInstance());
        // Only java.util.Date itself is matched by this entry. Fields declared with a subclass
        // type, such as java.sql.Timestamp, are not routed here.
        builder.registerTypeAdapter(Date.class, DateGsonAdapter.getInstance());
        // The Joda DateTime class gets its own converter. Models using either java.util.Date or
        // Joda time can therefore be handled by the same Gson, each through its own binding.
        builder.registerTypeAdapter(DateTime.class, DateTimeGsonConverter.getInstance());
        builder.registerTypeAdapter(DeviceNotificationToken.class, DeviceNotificationTokenGsonAdapter.getInstance());
        builder.registerTypeAdapter(GeoAgglo.class, GeoAggloGsonAdapter.getInstance());
        builder.registerTypeAdapter(GeoAggloStats.class, GeoAggloStatsGsonAdapter.getInstance());
        builder.registerTypeAdapter(GeoLineString.class, GeoLineStringGsonAdapter.getInstance());
        builder.registerTypeAdapter(GeoMultiLineString.class, GeoMultiLineStringGsonAdapter.getInstance());
        builder.registerTypeAdapter(GeoPoint.class, GeoPointGsonAdapter.getInstance());
        builder.registerTypeAdapter(IdList.class, IdListGsonAdapter.getInstance());
        // The anonymous TypeToken subclass is needed to capture ArrayList<ItineraryElevation>
        // together with its element type. ArrayList.class alone would erase that type, and the
        // binding would then apply to any raw ArrayList. The match is on this exact parameterized
        // type. A field or call typed as List<ItineraryElevation>, or as an ArrayList of another
        // element type, is not sent to this adapter.
        builder.registerTypeAdapter(new TypeToken<ArrayList<ItineraryElevation>>(){}.getType(), ItineraryElevationListGsonAdapter.getInstance());
        // Same exact-type rule as the elevation list: only values declared as
        // ArrayList<ItineraryInstruction> use this adapter.
        builder.registerTypeAdapter(new TypeToken<ArrayList<ItineraryInstruction>>(){}.getType(), ItineraryInstructionListGsonAdapter.getInstance());
        builder.registerTypeAdapter(Itinerary.class, ItineraryGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItineraryBikeStationFromTo.class, ItineraryBikeStationFromToGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItineraryBikeStations.class, ItineraryBikeStationsGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItineraryEBikeEnergies.class, ItineraryEBikeEnergiesGsonAdapter.getInstance());
        // ItineraryRequest is bound to the adapter from
        // SavedItineraryRequestGsonAdapter.getInstance(). The SavedItineraryRequest entry further
        // down uses the same source, so both types are read and written by that adapter's logic.
        // Any change to it affects both.
        builder.registerTypeAdapter(ItineraryRequest.class, SavedItineraryRequestGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItineraryRequestBikeDetails.class, ItineraryRequestBikeDetailsGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItineraryRequestLoopDetails.class, ItineraryRequestLoopDetailsGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItineraryRequestNavigationDetails.class, ItineraryRequestNavigationDetailsGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItinerarySection.class, ItinerarySectionGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItinerarySectionEnergy.class, ItinerarySectionEnergyGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItinerarySectionBikeDetails.class, ItinerarySectionBikeDetailsGsonAdapter.getInstance());
        // A single ItinerarySection uses the binding a few lines up. A value declared as
        // ArrayList<ItinerarySection> is handled as a whole by the list adapter. Which one runs
        // depends on the declared type Gson is given.
        builder.registerTypeAdapter(new TypeToken<ArrayList<ItinerarySection>>(){}.getType(), ItinerarySectionListGsonAdapter.getInstance());
        builder.registerTypeAdapter(ItinerarySectionPedestrianDetails.class, ItinerarySectionPedestrianDetailsGsonAdapter.getInstance());
        // Media and MediaList are bound separately, like the other element and list pairs. Editing
        // one adapter leaves the other type's JSON shape as it was.
        builder.registerTypeAdapter(Media.class, MediaGsonAdapter.getInstance());
        builder.registerTypeAdapter(MediaList.class, MediaListGsonAdapter.getInstance());
        builder.registerTypeAdapter(Photo.class, PhotoGsonAdapter.getInstance());
        builder.registerTypeAdapter(PhotoList.class, PhotoListGsonAdapter.getInstance());
        builder.registerTypeAdapter(Poi.class, PoiGsonAdapter.getInstance());
        builder.registerTypeAdapter(PoiLabel.class, PoiLabelGsonAdapter.getInstance());
        builder.registerTypeAdapter(PoiCategory.class, PoiCategoryGsonAdapter.getInstance());
        builder.registerTypeAdapter(RouteReorderRequest.class, RouteReorderRequestGsonAdapter.getInstance());
        // Registration and group payloads are classes the app sends. The same Gson both reads
        // responses and writes requests, so the serializeNulls choice above also decides whether
        // null payload members reach the server.
        builder.registerTypeAdapter(RegistrationNornetorPayload.class, RegistrationNornetorPayloadGsonAdapter.getInstance());
        builder.registerTypeAdapter(Report.class, ReportGsonAdapter.getInstance());
        builder.registerTypeAdapter(ReportSource.class, ReportSourceGsonAdapter.getInstance());
        builder.registerTypeAdapter(ReportType.class, ReportTypeGsonAdapter.getInstance());
        builder.registerTypeAdapter(Review.class, ReviewGsonAdapter.getInstance());
        builder.registerTypeAdapter(Ride.class, RideGsonAdapter.getInstance());
        builder.registerTypeAdapter(RideSet.class, RideSetGsonAdapter.getInstance());
        builder.registerTypeAdapter(RideSetComposition.class, RideSetCompositionGsonAdapter.getInstance());
        builder.registerTypeAdapter(RideTheme.class, RideThemeGsonAdapter.getInstance());
        builder.registerTypeAdapter(RoadTypeDistances.class, RoadTypeDistancesGsonAdapter.getInstance());
        // Second binding fed by SavedItineraryRequestGsonAdapter.getInstance(); see the
        // ItineraryRequest entry, which shares that adapter.
        builder.registerTypeAdapter(SavedItineraryRequest.class, SavedItineraryRequestGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserBikeStation.class, UserBikeStationGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserRide.class, UserRideGsonAdapter.getInstance());
        // User and its options, parameters, stats and logs each have separate bindings. A nested
        // object of one of these types inside another is handled by its own adapter only if the
        // outer adapter hands it back to Gson.
        builder.registerTypeAdapter(User.class, UserGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserOptions.class, UserOptionsGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserParameters.class, UserParametersGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserCommunityGroup.class, UserCommunityGroupGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserCommunityGroupList.class, UserCommunityGroupListGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserCommunityGroupInvitation.class, UserCommunityGroupInvitationGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserCommunityGroupStats.class, UserCommunityGroupStatsGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserCommunityGroupStats.class, UserCommunityGroupStatsGsonAdapter.getInstance());
        // The join and update payload bindings follow the same exact-type rule. A subclass of one
        // of these payloads would not pick up its adapter.
        builder.registerTypeAdapter(UserGroupJoinPayload.class, UserGroupJoinPayloadGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserGroupUpdatePayload.class, UserGroupUpdatePayloadGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserGroupChallengeJoinPayload.class, UserGroupChallengeJoinPayloadGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserStats.class, UserStatsGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserPlace.class, UserPlaceGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserTrace.class, UserTraceGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserTraceStat.class, UserTraceStatGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserTraceStatDataItem.class, UserTraceStatDataItemGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserTrip.class, UserTripGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserTripStep.class, UserTripStepGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserTripStepList.class, UserTripStepListGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserPoiAnnotation.class, UserPoiAnnotationGsonAdapter.getInstance());
        builder.registerTypeAdapter(UserLogs.class, UserLogsGsonAdapter.getInstance());
        // Waypoint lives in the engine package but its adapter comes from the itinerary adapters.
        // The binding depends only on the class literal, not on where the adapter is declared.
        builder.registerTypeAdapter(Waypoint.class, WaypointGsonAdapter.getInstance());
        builder.registerTypeAdapter(WeatherOnRoute.class, WeatherOnRouteGsonAdapter.getInstance());
        builder.registerTypeAdapter(WeatherOnRouteRequest.class, WeatherOnRouteRequestGsonAdapter.getInstance());
        builder.registerTypeAdapter(SavedItineraryPayload.class, SavedItineraryPayloadGsonAdapter.getInstance());
        // The class and adapter names differ here. Gson looks up the adapter by the
        // SavedItineraryWeatherAlert class given on the left, not by the adapter's name.
        builder.registerTypeAdapter(SavedItineraryWeatherAlert.class, WeatherAlertGsonAdapter.getInstance());

        // create() takes a snapshot of the builder's settings and bindings, so the returned Gson
        // is unaffected by anything done to the builder later. Because the builder is local and
        // dropped on return, nothing else can touch it.
        return builder.create();
    }
}
