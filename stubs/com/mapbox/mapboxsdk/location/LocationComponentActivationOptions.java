package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

/**
 * Stand-in for the Mapbox LocationComponentActivationOptions, kept as plain state with no
 * rendering. The project gives no location engine (null): locations come through
 * forceLocationUpdate, so the engine is kept as a plain object.
 */
public class LocationComponentActivationOptions {

    public final Style style;
    public boolean useDefaultLocationEngine;
    public boolean useSpecializedLocationLayer;
    public Object locationEngine;
    public LocationComponentOptions locationComponentOptions;

    LocationComponentActivationOptions(Style style) {
        this.style = style;
    }

    public static Builder builder(Context context, Style style) {
        return new Builder(style);
    }

    public static class Builder {

        private final LocationComponentActivationOptions options;

        Builder(Style style) {
            options = new LocationComponentActivationOptions(style);
        }

        public Builder useDefaultLocationEngine(boolean useDefaultLocationEngine) {
            options.useDefaultLocationEngine = useDefaultLocationEngine;
            return this;
        }

        public Builder useSpecializedLocationLayer(boolean useSpecializedLocationLayer) {
            options.useSpecializedLocationLayer = useSpecializedLocationLayer;
            return this;
        }

        public Builder locationEngine(Object locationEngine) {
            options.locationEngine = locationEngine;
            return this;
        }

        public Builder locationComponentOptions(LocationComponentOptions locationComponentOptions) {
            options.locationComponentOptions = locationComponentOptions;
            return this;
        }

        /**
         * build returns the builder's own object rather than a new one, so builder calls made
         * after build change options already built; the context passed to builder is never read.
         */
        public LocationComponentActivationOptions build() {
            return options;
        }
    }
}
