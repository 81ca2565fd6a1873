package com.mapbox.mapboxsdk.module.http;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the Mapbox HttpRequestUtil, kept as plain state with no rendering: the client the
 * map would make its style and tile requests with. The stand-in map fetches nothing.
 */
public class HttpRequestUtil {

    private static OkHttpClient client;

    public static void setOkHttpClient(OkHttpClient client) {
        HttpRequestUtil.client = client;
    }
}
