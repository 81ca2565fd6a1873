package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Stand-in for the Mapbox SymbolOptions, kept as plain state with no rendering.
 */
public class SymbolOptions extends Options<Symbol> {

    private Point geometry;

    public SymbolOptions withLatLng(LatLng latLng) {
        geometry = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        properties.addProperty("icon-image", iconImage);
        return this;
    }

    public SymbolOptions withIconSize(Float iconSize) {
        properties.addProperty("icon-size", iconSize);
        return this;
    }

    public SymbolOptions withIconAnchor(String iconAnchor) {
        properties.addProperty("icon-anchor", iconAnchor);
        return this;
    }

    public SymbolOptions withTextAnchor(String textAnchor) {
        properties.addProperty("text-anchor", textAnchor);
        return this;
    }

    public SymbolOptions withData(JsonElement data) {
        this.data = data;
        return this;
    }

    @Override
    Symbol build(long id) {
        // Building without withLatLng gives a symbol with null geometry here, unlike Mapbox, which
        // throws when geometry is missing.
        return new Symbol(id, geometry, properties.deepCopy(), data);
    }
}
