/*
 * Dagger module that builds the app's HTTP stack and the web service clients that sit on it,
 * giving each the Context passed at construction. An unscoped OkHttpClient.Builder provider sets
 * timeouts, TLS specs and the custom socket factory. The singleton OkHttpClient adds the common
 * request interceptor and optional logging, and the singleton Retrofit wraps it with a
 * preference-driven base URL, Gson and the injected callback Executor. Most clients share that
 * Retrofit, while Picasso, the itinerary client and the saved-itinerary client each finish their
 * own OkHttpClient from a separate builder. The "is_developer" preference, read whenever one of
 * these clients is built, decides whether network logging is added.
 */
package fr.nornetor.injects.modules;

import android.content.Context;
import android.os.Build;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.abtesting.webservices.AbTestingClientRetrofit;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.AuthenticationClientRetrofit;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.account.webservices.RegistrationClientRetrofit;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.BikeStationClientRetrofit;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClientRetrofit;
import fr.nornetor.core.common.webservices.FileDownloadManager;
import fr.nornetor.core.common.webservices.NornetorSSLSocketFactory;
import fr.nornetor.core.common.webservices.NornetorTrustManager;
import fr.nornetor.core.common.webservices.NativeFileDownloadManager;
import fr.nornetor.core.common.webservices.adapters.GsonWebservices;
import fr.nornetor.core.common.webservices.interceptors.CommonRequestInterceptor;
import fr.nornetor.core.community.webservices.CommunityGroupClient;
import fr.nornetor.core.community.webservices.CommunityGroupClientRetrofit;
import fr.nornetor.core.community.webservices.UserCommunityGroupClient;
import fr.nornetor.core.community.webservices.UserCommunityGroupClientRetrofit;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.cyclability.webservices.CyclabilityClientRetrofit;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClientRetrofit;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.geolocation.webservices.NornetorGeocodingClient;
import fr.nornetor.core.geolocation.webservices.NornetorReverseGeocodingClient;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.NornetorApiUrlBuilder;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientOkHttp;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClientRetrofit;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClientRetrofit;
import fr.nornetor.core.itinerary.webservices.SavedItineraryWeatherAlertClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryWeatherAlertClientRetrofit;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
import fr.nornetor.core.parkings.webservices.BikeParkingClientRetrofit;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.pois.webservices.PoiClientRetrofit;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportSourceRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReportClientRetrofit;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.reports.webservices.ReviewClientRetrofit;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideClientRetrofit;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.rides.webservices.RideSetClientRetrofit;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.core.rides.webservices.UserRideClientRetrofit;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.stats.webservices.StatsClientRetrofit;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.user.webservices.PushNotificationClientRetrofit;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.user.webservices.UserClientRetrofit;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.userplaces.webservices.UserPlaceClientRetrofit;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.usertraces.webservices.UserTraceClientRetrofit;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.usertrips.webservices.UserTripClient;
import fr.nornetor.core.usertrips.webservices.UserTripClientRetrofit;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.weather.webservices.WeatherClient;
import fr.nornetor.core.weather.webservices.WeatherClientRetrofit;
import fr.nornetor.injects.bus.AppBus;
import fr.macs.tourism.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class WebServicesModule {
    /**
     * Used to read string resources and cache directories, and handed to every client constructor;
     * the constructor guarantees it is non-null.
     */
    public Context context;

    /**
     * Fails fast with a RuntimeException on a null Context, so no provider below needs its own
     * null check.
     */
    public WebServicesModule(Context context) {
        if (context == null) {
            throw new RuntimeException("You must provide a Context");
        }
        this.context = context;
    }

    /**
     * Singleton shared by most clients below and built once from the singleton OkHttpClient, so
     * the server preference is read only when the component first provides it; a later change
     * takes effect only in a new component.
     */
    @Provides
    @Singleton
    public Retrofit provideRestAdapter(OkHttpClient okHttpClient, SharedPreferencesRepository preferences, Executor executor) {
        return createRetrofit(okHttpClient, preferences, executor);
    }

    /**
     * Shared by provideRestAdapter and provideSavedItineraryClient so both resolve the base URL
     * the same way. Retrofit delivers asynchronous callbacks on the given executor and converts
     * bodies with the Gson instance from GsonWebservices.
     */
    public final Retrofit createRetrofit(OkHttpClient okHttpClient, SharedPreferencesRepository preferences, Executor executor) {
        // A non-empty "nornetor_server_data" preference overrides the server URL. A null or empty
        // value falls back to R.string.url_server. Retrofit rejects a base URL whose path does not
        // end in '/', so an override must keep that form.
        String url = preferences.getString("nornetor_server_data");
        if (Strings.isNullOrEmpty(url)) {
            url = context.getString(R.string.url_server);
        }
        // baseUrl throws IllegalArgumentException for a string that does not parse as an HTTP URL,
        // so a malformed override fails this provision instead of producing an adapter.
        return new Retrofit.Builder()
                .baseUrl(url)
                .callbackExecutor(executor)
                .addConverterFactory(GsonConverterFactory.create(GsonWebservices.getInstance()))
                .client(okHttpClient)
                .build();
    }

    /**
     * Log level that provideOkHttpClient passes for developer builds; BODY records headers and
     * full request and response bodies. The parameter of the same name in getOkHttpClient shadows
     * this field.
     */
    public static final HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;

    /**
     * Turns a builder into a client: CommonRequestInterceptor is always added, and a logger at the
     * given level only when "is_developer" is true. The logger is added second, so it runs after
     * CommonRequestInterceptor in the network chain and records the request as that interceptor
     * passes it on. Adding interceptors mutates the builder passed in, so each caller needs its
     * own builder, which the unscoped provider gives.
     */
    public final OkHttpClient getOkHttpClient(OkHttpClient.Builder okHttpClientBuilder,
                                              SharedPreferencesRepository preferences,
                                              AccountManager accountManager, HttpLoggingInterceptor.Level logLevel) {

        okHttpClientBuilder = okHttpClientBuilder.addNetworkInterceptor(
                new CommonRequestInterceptor(context, accountManager)
        );

        boolean isDeveloper = preferences.getBoolean("is_developer");
        if (isDeveloper) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(logLevel);
            okHttpClientBuilder = okHttpClientBuilder.addNetworkInterceptor(logging);
        }

        return okHttpClientBuilder.build();
    }

    /**
     * Singleton client behind the shared Retrofit; it finishes its own builder from the unscoped
     * provider with the class-level BODY log level.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder okHttpClientBuilder,
                                            SharedPreferencesRepository preferences,
                                            AccountManager accountManager) {

        return getOkHttpClient(okHttpClientBuilder, preferences, accountManager, logLevel);
    }

    /**
     * Not scoped, so Dagger calls this for every injection and each consumer receives a separate
     * builder; a cache or interceptor that one consumer adds never appears in another's client.
     */
    @Provides
    public OkHttpClient.Builder provideOkHttpClientBuilder(AccountManager accountManager) {
        try {
            // In OkHttp a zero read or write timeout means no timeout, so only connecting is
            // limited, to 30 seconds, while slow responses or uploads may wait indefinitely.
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .writeTimeout(0, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true);

            /*
             * On Lollipop and older, allow cleartext plus every enabled TLS version and cipher suite
             */
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                        .allEnabledTlsVersions()
                        .allEnabledCipherSuites()
                        .build();

                // Order in this list does not restrict protocols; both the plain-HTTP spec and the
                // widened TLS spec stay available for matching URLs.
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(ConnectionSpec.CLEARTEXT);
                specs.add(spec);

                // connectionSpecs replaces OkHttp's default list rather than adding to it, so on
                // these versions only the two specs above are offered, while newer versions keep
                // the defaults.
                okHttpClientBuilder = okHttpClientBuilder.connectionSpecs(specs);
            }

            // [Nornetor SSL Certificate]
            okHttpClientBuilder.sslSocketFactory(NornetorSSLSocketFactory.getInstance(), new NornetorTrustManager());

            // Builder methods mutate this instance, so the sslSocketFactory call above takes
            // effect even though its return value is dropped, and it applies on every Android
            // version, not only inside the Lollipop branch.
            return okHttpClientBuilder;

        } catch (Exception e) {
            // Any exception while building, including from the socket factory or trust manager, is
            // passed to ExceptionsHandler and then rethrown instead of returning a builder.
            ExceptionsHandler.handle(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Picasso takes its own builder, adds a logger for developers and a disk cache, and builds a
     * separate OkHttpClient, leaving the shared client untouched. Unlike getOkHttpClient, no
     * CommonRequestInterceptor is added, so image requests go out without it.
     */
    @Provides
    @Singleton
    public Picasso providePicasso(OkHttpClient.Builder okHttpClientBuilder,
                                  SharedPreferencesRepository preferences) {

        // BASIC logs only request and response lines, without headers or bodies, unlike the BODY
        // level used for API clients.
        boolean isDeveloper = preferences.getBoolean("is_developer");
        if (isDeveloper) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            okHttpClientBuilder = okHttpClientBuilder.addNetworkInterceptor(logging);
        }


        // getExternalCacheDir returns null when external storage is unavailable; the internal
        // cache directory is then used so the cache always has a location.
        File rootDirectory = context.getExternalCacheDir();
        if (rootDirectory == null) {
            rootDirectory = context.getCacheDir();
        }
        File cacheDirectory = new File(rootDirectory, "http-picasso-cache");
        // 20 * 1024 = 20480, and multiplied by 1024 below it gives 20,971,520 bytes, a 20 MiB cap,
        // since OkHttp's Cache takes its maximum size in bytes.
        final int HTTP_CACHE_SIZE_IN_MO = 20 * 1024;
        int size = HTTP_CACHE_SIZE_IN_MO * 1024;
        Cache cache = new Cache(cacheDirectory, size);

        // The cache is attached only to this builder; because builders are per injection, the
        // other clients in this module get no HTTP cache from it.
        okHttpClientBuilder = okHttpClientBuilder.cache(cache);

        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        // OkHttp3Downloader routes Picasso's downloads through this client, so its disk cache,
        // timeouts, TLS settings and any developer logging apply to every image Picasso fetches.
        Picasso picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();

        // Disable indicators
        picasso.setIndicatorsEnabled(false);

        return picasso;
    }

    /**
     * Itinerary client with its own OkHttpClient and its own base URL preference, so itinerary
     * routing can point at a different server from the data API.
     */
    @Provides
    @Singleton
    public ItineraryClient provideItineraryClient(AccountManager accountManager, OkHttpClient.Builder builderForOldVersions, SharedPreferencesRepository preferences) {
        // Created up front but added only in the newer-version branch; on Lollipop and older the
        // injected builder is used as provided, with its 30-second connect timeout and TLS
        // settings and without this interceptor or logging.
        CommonRequestInterceptor commonRequestInterceptor = new CommonRequestInterceptor(context, accountManager);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // On newer versions the injected builder is replaced by a fresh one with a 90-second
            // connect timeout, no read timeout and OkHttp's default write timeout and TLS setup,
            // since neither the custom socket factory nor connection specs are set on it.
            builderForOldVersions = new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .addNetworkInterceptor(commonRequestInterceptor);

            // Developer builds log full request and response bodies, added after the common
            // interceptor so the logged request is the one it passes on.
            final boolean isDeveloper = preferences.getBoolean("is_developer");
            if (isDeveloper) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builderForOldVersions = builderForOldVersions.addNetworkInterceptor(logging);
            }
        }

        // The itinerary base URL has its own preference key, "nornetor_server_itinerary". When that
        // key is null or empty, it falls back to the same R.string.url_server as the data API.
        String baseUrlServerItinerary = preferences.getString("nornetor_server_itinerary");
        if (Strings.isNullOrEmpty(baseUrlServerItinerary)) {
            baseUrlServerItinerary = context.getString(R.string.url_server);
        }

        // Built after the version branch so it uses whichever builder was chosen; either way this
        // client has its own connection pool, separate from the shared OkHttpClient.
        OkHttpClient okHttpClient = builderForOldVersions.build();

        // Itinerary requests are built by NornetorApiUrlBuilder on top of a plain OkHttp client and
        // do not go through Retrofit.
        NornetorApiUrlBuilder nornetorApiUrlBuilder = new NornetorApiUrlBuilder(baseUrlServerItinerary);

        return new ItineraryClientOkHttp(okHttpClient, nornetorApiUrlBuilder);
    }

    /**
     * From here most providers are singletons that hand the Context, usually the AppBus, and the
     * shared Retrofit to a Retrofit-backed client, so Dagger must first build the builder, the
     * OkHttpClient and then the Retrofit.
     */
    @Provides
    @Singleton
    public ItineraryFeedbackClient provideItineraryFeedbackClient(AppBus appBus, Retrofit restAdapter) {
        return new ItineraryFeedbackClientRetrofit(context, appBus, restAdapter);
    }

    /**
     * Both geocoding clients are built from the Context alone and receive no OkHttpClient or
     * Retrofit from this module.
     */
    @Provides
    @Singleton
    public ReverseGeocodingClient provideReverseGeocodingClient() {
        return new NornetorReverseGeocodingClient(context);
    }

    @Provides
    @Singleton
    public GeocodingClient provideGeocodingClient() {
        return new NornetorGeocodingClient(context);
    }

    @Provides
    @Singleton
    public UserClient provideUserClient(SharedPreferencesRepository preferences, AppBus appBus, AccountManager accountManager, Retrofit restAdapter) {
        // UserClient is the only client here constructed with the SharedPreferencesRepository.
        return new UserClientRetrofit(context, preferences, appBus, restAdapter, accountManager);
    }

    /**
     * Registration and authentication both depend on the AbTestingClient singleton, so Dagger
     * provides that client, with its AbTestingRepository, before either of them.
     */
    @Provides
    @Singleton
    public RegistrationClient provideRegistrationClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter,
                                                        AbTestingClient abTestingClient) {
        return new RegistrationClientRetrofit(context, appBus, restAdapter, accountManager, abTestingClient);
    }

    @Provides
    @Singleton
    public AuthenticationClient provideAuthenticationClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter,
                                                            AbTestingClient abTestingClient) {
        return new AuthenticationClientRetrofit(context, appBus, restAdapter, accountManager, abTestingClient);
    }

    /**
     * Dagger binds by return type, so this method supplies PushNotificationClient whatever its
     * name; the client is built from the Context, the shared Retrofit and the AccountManager.
     */
    @Provides
    @Singleton
    public PushNotificationClient provideDeviceNotificationTokenClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter) {
        return new PushNotificationClientRetrofit(context, restAdapter, accountManager);
    }

    @Provides
    @Singleton
    public ReportClient provideReportClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter,
                                            ReportRepository reportRepository, ReportTypeRepository reportTypeRepository,
                                            ReportSourceRepository reportSourceRepository) {
        // The report, report type and report source repositories pass through to the client in
        // that order after the AccountManager.
        return new ReportClientRetrofit(context, appBus, restAdapter, accountManager, reportRepository, reportTypeRepository,
                reportSourceRepository);
    }

    @Provides
    @Singleton
    public CyclabilityClient provideCyclabilityClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter) {
        return new CyclabilityClientRetrofit(context, appBus, restAdapter, accountManager);
    }

    /**
     * Bike station and parking clients are built without an AccountManager, unlike the
     * user-specific clients further down.
     */
    @Provides
    @Singleton
    public BikeStationClient provideBssClient(AppBus appBus, Retrofit restAdapter, BikeStationRepository bikeStationRepository,
                                              BikeStationProviderRepository bikeStationProviderRepository) {
        return new BikeStationClientRetrofit(context, appBus, restAdapter, bikeStationRepository, bikeStationProviderRepository);
    }

    @Provides
    @Singleton
    public BikeParkingClient provideParkingsClient(AppBus appBus, Retrofit restAdapter, BikeParkingRepository bikeParkingRepository) {
        return new BikeParkingClientRetrofit(context, appBus, restAdapter, bikeParkingRepository);
    }

    /**
     * RideClient depends on SavedItineraryClient, so Dagger builds that client's dedicated
     * OkHttpClient and Retrofit before this singleton.
     */
    @Provides
    @Singleton
    public RideClient provideRideClient(AppBus appBus, Retrofit restAdapter, RideRepository rideRepository,
                                        RideThemeRepository rideThemeRepository, SavedItineraryClient savedItineraryClient) {
        return new RideClientRetrofit(context, appBus, restAdapter, rideRepository, rideThemeRepository, savedItineraryClient);
    }

    @Provides
    @Singleton
    public PoiClient providePoiClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter, PoiRepository poiRepository,
                                      PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository) {
        return new PoiClientRetrofit(context, appBus, restAdapter, accountManager, poiRepository, poiCategoryRepository, poiLabelRepository);
    }

    @Provides
    @Singleton
    public UserPlaceClient provideUserPlaceClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter,
                                                  UserPlaceRepository userPlaceRepository) {
        return new UserPlaceClientRetrofit(context, appBus, restAdapter, accountManager, userPlaceRepository);
    }

    @Provides
    @Singleton
    public UserBikeStationClient provideUserBikeStationClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter,
                                                              UserBikeStationRepository userBikeStationRepository) {
        return new UserBikeStationClientRetrofit(context, appBus, restAdapter, accountManager, userBikeStationRepository);
    }

    @Provides
    @Singleton
    public UserRideClient provideUserRideClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter,
                                                UserRideRepository userRideRepository) {
        return new UserRideClientRetrofit(context, appBus, restAdapter, accountManager, userRideRepository);
    }

    @Provides
    @Singleton
    public UserTraceClient provideUserTraceClient(UserTraceLogger userTraceLogger,
                                                  AppBus appBus, Retrofit restAdapter, AccountManager accountManager) {
        // The UserTraceLogger goes third in the constructor, between the AppBus and the Retrofit,
        // so the argument order differs from this method's parameter order.
        return new UserTraceClientRetrofit(context, appBus, userTraceLogger, restAdapter, accountManager);
    }

    /**
     * UserTripClient needs SavedItineraryRepository and SavedItineraryClient as well, so it shares
     * the same saved-itinerary client singleton as RideClient.
     */
    @Provides
    @Singleton
    public UserTripClient provideUserTripClient(AppBus appBus, Retrofit restAdapter, AccountManager accountManager,
                                                UserTripRepository userTripRepository, SavedItineraryRepository savedItineraryRepository,
                                                SavedItineraryClient savedItineraryClient) {
        return new UserTripClientRetrofit(context, appBus, restAdapter, accountManager, userTripRepository, savedItineraryRepository,
                savedItineraryClient);
    }

    @Provides
    @Singleton
    public RideSetClient provideRideSetClient(AppBus appBus, Retrofit restAdapter, RideSetRepository rideSetRepository) {
        return new RideSetClientRetrofit(context, appBus, restAdapter, rideSetRepository);
    }

    @Provides
    @Singleton
    public GeoAggloClient provideGeoAggloClient(AppBus appBus, Retrofit restAdapter, GeoAggloRepository geoAggloRepository) {
        return new GeoAggloClientRetrofit(context, appBus, restAdapter, geoAggloRepository);
    }

    /**
     * Declared a singleton, so its private OkHttpClient and Retrofit are built once and reused
     * wherever SavedItineraryClient is injected, including RideClient and UserTripClient.
     */
    @Provides
    @Singleton
    public SavedItineraryClient provideSavedItineraryClient(SharedPreferencesRepository preferences, AppBus appBus,
                                                            OkHttpClient.Builder okHttpClientBuilder, AccountManager accountManager,
                                                            SavedItineraryRepository savedItineraryRepository,
                                                            ReverseGeocodingClient reverseGeocodingClient,
                                                            Executor executor) {

        // Uses its own OkHttpClient and Retrofit rather than the shared singletons. It gets a
        // fresh builder, its own interceptors and connection pool, and BODY logging for
        // developers. Its base URL follows the same "nornetor_server_data" preference and fallback
        // as the shared adapter.
        Retrofit restAdapter = createRetrofit(getOkHttpClient(okHttpClientBuilder, preferences, accountManager, HttpLoggingInterceptor.Level.BODY),
                preferences, executor);
        // The ReverseGeocodingClient comes from provideReverseGeocodingClient, so this client
        // shares that singleton rather than creating its own.
        return new SavedItineraryClientRetrofit(context, appBus, restAdapter, accountManager,
                savedItineraryRepository, reverseGeocodingClient);
    }

    @Provides
    @Singleton
    public SavedItineraryWeatherAlertClient provideSavedItineraryWeatherAlertClient(AppBus appBus, Retrofit restAdapter, AccountManager accountManager) {
        return new SavedItineraryWeatherAlertClientRetrofit(context, appBus, restAdapter, accountManager);
    }

    @Provides
    @Singleton
    public StatsClient provideStatsClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter) {
        return new StatsClientRetrofit(context, appBus, restAdapter, accountManager);
    }

    @Provides
    @Singleton
    public ReviewClient provideReviewClient(AppBus appBus, AccountManager accountManager, Retrofit restAdapter) {
        return new ReviewClientRetrofit(context, appBus, restAdapter, accountManager);
    }

    @Provides
    @Singleton
    public CommunityGroupClient provideCommunityGroupClient(AppBus appBus, Retrofit restAdapter) {
        return new CommunityGroupClientRetrofit(context, appBus, restAdapter);
    }

    @Provides
    @Singleton
    public UserCommunityGroupClient provideUserCommunityGroupClient(AppBus appBus, Retrofit restAdapter, AccountManager accountManager) {
        return new UserCommunityGroupClientRetrofit(context, appBus, restAdapter, accountManager);
    }

    /**
     * WeatherClient is built from the Context and the shared Retrofit, with neither an AppBus nor
     * an AccountManager.
     */
    @Provides
    @Singleton
    public WeatherClient provideWeatherClient(Retrofit restAdapter) {
        return new WeatherClientRetrofit(context, restAdapter);
    }

    /**
     * Singleton, so the registration and authentication clients above share this one instance; the
     * constructor takes the AccountManager before the Retrofit.
     */
    @Provides
    @Singleton
    public AbTestingClient provideAbTestingClient(Retrofit restAdapter, AccountManager accountManager, AbTestingRepository abTestingRepository) {
        return new AbTestingClientRetrofit(context, accountManager, restAdapter, abTestingRepository);
    }

    /**
     * The download manager receives no OkHttpClient or Retrofit from this module, so the builders
     * configured above are not handed to it.
     */
    @Provides
    @Singleton
    public FileDownloadManager provideFileDownloadManager(AccountManager accountManager) {
        return new NativeFileDownloadManager(context, accountManager);
    }

}
