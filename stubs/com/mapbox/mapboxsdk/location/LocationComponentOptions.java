package com.mapbox.mapboxsdk.location;

import android.content.Context;

/**
 * Stand-in for the Mapbox LocationComponentOptions, kept as plain state with no rendering: how the
 * location puck would look. A null field keeps the default look.
 */
public class LocationComponentOptions {

    public Float accuracyAlpha;
    public Boolean pulseEnabled;
    public Integer pulseColor;
    public Float pulseAlpha;
    public Integer foregroundTintColor;
    public Integer bearingTintColor;
    public Integer foregroundStaleTintColor;
    public Boolean compassAnimationEnabled;
    public Float trackingAnimationDurationMultiplier;
    public Boolean accuracyAnimationEnabled;

    /**
     * The context is not read: Mapbox fills the builder with the default look taken from the
     * context's resources, while here every option stays null until it is set.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    /**
     * A builder that starts from these options.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.options.accuracyAlpha = accuracyAlpha;
        builder.options.pulseEnabled = pulseEnabled;
        builder.options.pulseColor = pulseColor;
        builder.options.pulseAlpha = pulseAlpha;
        builder.options.foregroundTintColor = foregroundTintColor;
        builder.options.bearingTintColor = bearingTintColor;
        builder.options.foregroundStaleTintColor = foregroundStaleTintColor;
        builder.options.compassAnimationEnabled = compassAnimationEnabled;
        builder.options.trackingAnimationDurationMultiplier = trackingAnimationDurationMultiplier;
        builder.options.accuracyAnimationEnabled = accuracyAnimationEnabled;
        return builder;
    }

    public static class Builder {

        private final LocationComponentOptions options = new LocationComponentOptions();

        public Builder accuracyAlpha(float accuracyAlpha) {
            options.accuracyAlpha = accuracyAlpha;
            return this;
        }

        public Builder pulseEnabled(boolean pulseEnabled) {
            options.pulseEnabled = pulseEnabled;
            return this;
        }

        public Builder pulseColor(int pulseColor) {
            options.pulseColor = pulseColor;
            return this;
        }

        public Builder pulseAlpha(float pulseAlpha) {
            options.pulseAlpha = pulseAlpha;
            return this;
        }

        public Builder foregroundTintColor(int foregroundTintColor) {
            options.foregroundTintColor = foregroundTintColor;
            return this;
        }

        public Builder bearingTintColor(int bearingTintColor) {
            options.bearingTintColor = bearingTintColor;
            return this;
        }

        public Builder foregroundStaleTintColor(int foregroundStaleTintColor) {
            options.foregroundStaleTintColor = foregroundStaleTintColor;
            return this;
        }

        public Builder compassAnimationEnabled(boolean compassAnimationEnabled) {
            options.compassAnimationEnabled = compassAnimationEnabled;
            return this;
        }

        public Builder trackingAnimationDurationMultiplier(float trackingAnimationDurationMultiplier) {
            options.trackingAnimationDurationMultiplier = trackingAnimationDurationMultiplier;
            return this;
        }

        public Builder accuracyAnimationEnabled(boolean accuracyAnimationEnabled) {
            options.accuracyAnimationEnabled = accuracyAnimationEnabled;
            return this;
        }

        /**
         * The builder's own object is returned, not a copy, so setting values on the builder
         * afterwards changes the built options too; toBuilder starts a fresh builder instead.
         */
        public LocationComponentOptions build() {
            return options;
        }
    }
}
