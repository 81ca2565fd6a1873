package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mapbox Style, kept as plain state with no rendering: the style's URI, its
 * layers from bottom to top, its sources and its images. The style document at the URI is not
 * fetched, so a style starts with no layers of its own.
 */
public class Style {

    private final String uri;
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new HashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(Builder builder) {
        this.uri = builder.uri;
    }

    public String getUri() {
        return uri;
    }

    /**
     * A copy, from bottom to top.
     */
    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public Layer getLayer(String layerId) {
        int index = indexOf(layerId);
        return index < 0 ? null : layers.get(index);
    }

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    /**
     * A below id that is not in the style puts the layer on top.
     */
    public void addLayerBelow(Layer layer, String below) {
        int index = indexOf(below);
        if (index < 0) {
            layers.add(layer);
        } else {
            layers.add(index, layer);
        }
    }

    public boolean removeLayer(Layer layer) {
        return layers.remove(layer);
    }

    public void addSource(Source source) {
        sources.put(source.getId(), source);
    }

    public boolean removeSource(Source source) {
        return sources.remove(source.getId(), source);
    }

    public Source getSource(String sourceId) {
        return sources.get(sourceId);
    }

    public void addImage(String name, Bitmap bitmap) {
        images.put(name, bitmap);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    private int indexOf(String layerId) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(layerId)) {
                return i;
            }
        }
        return -1;
    }

    public static class Builder {

        private String uri;

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }
    }

    public interface OnStyleLoaded {

        void onStyleLoaded(Style style);
    }
}
