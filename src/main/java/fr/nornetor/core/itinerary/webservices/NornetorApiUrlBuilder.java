package fr.nornetor.core.itinerary.webservices;

/**
 * URLs of the itinerary API on a server, e.g. "https://server/" gives
 * "https://server/api/v2/computedroutes".
 */
public class NornetorApiUrlBuilder {

    public final String baseUrl;

    /**
     * A base URL without its final '/' gets one.
     */
    public NornetorApiUrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /**
     * Where itinerary requests are posted.
     */
    public String getComputedRoutesUrl() {
        return baseUrl + "api/v2/computedroutes";
    }

    public String getComputedRouteUrl(String computedRouteId) {
        return getComputedRoutesUrl() + "/" + computedRouteId;
    }
}
