package fr.nornetor.core;

import android.content.Context;

import fr.nornetor.core.exceptions.DefaultExceptionHandler;
import fr.nornetor.core.exceptions.ExceptionHandler;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientOkHttp;
import fr.nornetor.core.logs.DefaultLogHandler;
import fr.nornetor.core.logs.LogHandler;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.Strings;

/**
 * Nornetor SDK entry point.
 */
public class NornetorSdk {

    /**
     * Application context
     */
    public static Context context;

    /**
     * Active Nornetor key
     */
    public static String apiKey;

    /**
     * Static default LogHandler to avoid unnecessary boilerplate checks.
     *
     * Please feel free to set your LogHandler to this variable, or to leave it uninitialized.
     */
    public static LogHandler logHandler = new DefaultLogHandler();

    /**
     * Static default {@link ExceptionHandler} to handle unmanaged and managed uncaught exceptions.
     *
     * You may change this variable to implement your own exception management.
     */
    public static ExceptionHandler exceptionListener;

    /**
     * SDK setup.
     *
     * @param context      non null Android context.
     * @param apiKey       Nornetor API Key.
     * @param exceptionListener Optional uncaught exception manager.
     *                     If null, an internal exception manager is used.
     */
    public static void setup(Context context, String apiKey, ExceptionHandler exceptionListener) {
        // Both checks run before any field is assigned, so a rejected call leaves the values from
        // an earlier successful setup in place.
        if (context == null) {
            throw new IllegalArgumentException("Context given to NornetorSdk.setup() must not be null");
        }
        // A key containing a space is refused as well as a null or empty one. The message quotes
        // the key so that a blank-looking value still shows up in the log.
        if (Strings.isNullOrEmpty(apiKey) || apiKey.contains(" ")) {
            throw new IllegalArgumentException("Your Nornetor API key is invalid : " + (apiKey == null ? "null" : "'" + apiKey + "'"));
        }
        NornetorSdk.context = context;
        NornetorSdk.apiKey = apiKey;
        // A null listener falls back to a fresh DefaultExceptionHandler. Every setup call
        // therefore replaces whatever handler was installed before, including one assigned
        // directly to the field.
        if (exceptionListener != null) {
            NornetorSdk.exceptionListener = exceptionListener;
        } else {
            NornetorSdk.exceptionListener = new DefaultExceptionHandler();
        }
    }

    // CREATIONS //

    public static ItineraryClient getItineraryClient() {
        // A new client is built on every call; nothing here caches or shares it.
        return new ItineraryClientOkHttp();
    }

    public static String getApiKey() {
        // An empty key counts as "not initialized", mirroring what setup rejects. A value assigned
        // straight to the public field skips the space check.
        if (Strings.isNullOrEmpty(apiKey)) {
            throw new RuntimeException("Nornetor SDK has not been initialized, please call NornetorSdk.setup(context, your Nornetor API key)");
        }
        return apiKey;
    }


    // MANAGERS / SERVICES

    /**
     * Get the {@link NavigationManager} instance.
     * @return an instance of NavigationManager.
     */
    public static NavigationManager getNavigationManager() {
        // Each call hands a newly created client to NavigationManager.getInstance.
        return getNavigationManager(getItineraryClient());
    }

    /**
     * Get the {@link NavigationManager} instance with a defined {@link ItineraryClient}.
     * @param itineraryClient an instance of ItineraryClient.
     * @return an instance of NavigationManager.
     */
    public static NavigationManager getNavigationManager(ItineraryClient itineraryClient) {
        // Uses the context stored by setup as it stands. Calling this before setup passes a null
        // context.
        return NavigationManager.getInstance(context, itineraryClient);
    }

}
