package fr.nornetor.core.utils;

import retrofit2.Response;

/**
 * Static helpers for reading values out of Retrofit responses. Every failure is logged and then
 * thrown as a RuntimeException.
 */
public class WebServicestils {

    /**
     * With Retrofit, the response header won't be automatically added to {@link Response} object. Use this method to retrieve a specific header and to check that it is not null or empty.
     *
     * @param header   header to retrieve. {@link RuntimeException} if header is missing in responseHeaders
     * @param response The raw response. {@link RuntimeException} if response or responseHeaders is null.
     * @return the header value
     */
    public static String getHeader(String header, Response response) {
        //Params check
        if (header == null) {
            Logs.error(WebServicestils.class, "header" + header + " is null");
            throw new RuntimeException("header" + header + " is null");
        }
        if (response == null) {
            Logs.error(WebServicestils.class, "header " + header + " can't be found : response is null)");
            throw new RuntimeException("header " + header + " can't be found : response is null)");
        }
        if (response.raw().headers() == null) {
            Logs.error(WebServicestils.class, "header " + header + " can't be found : responseHeaders is null");
            throw new RuntimeException("header " + header + " can't be found : responseHeaders is null");
        }

        //Header retrieving
        String headerValue = null;
        // Only names listed in the raw OkHttp headers are read; anything else leaves headerValue
        // null.
        if (response.raw().headers().names().contains(header)) {
            headerValue = response.raw().headers().get(header);
        }
        // This covers both an absent header and one sent with an empty value, so callers never
        // receive null or an empty string.
        if (Strings.isNullOrEmpty(headerValue)) {
            Logs.error(WebServicestils.class, "header:" + header + " not found in headers");
            throw new RuntimeException("header:" + header + " not found in headers");
        }

        return headerValue;
    }
}
