package com.mapbox.mapboxsdk;

import android.content.Context;

/**
 * Stand-in for the Mapbox entry point, kept as plain state with no rendering: the one instance and
 * the access token it was given. The stand-in calls no Mapbox server, so the token is not used.
 */
public final class Mapbox {

    private static Mapbox instance;

    private final Context context;
    private final String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext(), accessToken);
        }
        return instance;
    }
}
