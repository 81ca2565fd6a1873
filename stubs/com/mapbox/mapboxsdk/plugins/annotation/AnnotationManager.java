package com.mapbox.mapboxsdk.plugins.annotation;

import androidx.collection.LongSparseArray;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox AnnotationManager, kept as plain state with no rendering: its
 * annotations by id, and the GeoJSON source and layer it adds to the style (on top, or below a
 * given layer). Each change puts the annotations' features in the source; delete removes only
 * annotations of this manager; onDestroy takes the source and layer out of the style.
 */
public abstract class AnnotationManager<T extends Annotation<?>, O extends Options<T>> {

    private static long managerCount;

    private final LongSparseArray<T> annotations = new LongSparseArray<>();
    private final Style style;
    private final GeoJsonSource source;
    private final Layer layer;
    private long nextId;

    AnnotationManager(String type, Style style, String belowLayerId) {
        this.style = style;
        long number = nextManagerNumber();
        source = new GeoJsonSource("mapbox-android-" + type + "-source-" + number);
        layer = new Layer("mapbox-android-" + type + "-layer-" + number, source.getId());
        style.addSource(source);
        if (belowLayerId == null) {
            style.addLayer(layer);
        } else {
            style.addLayerBelow(layer, belowLayerId);
        }
    }

    private static synchronized long nextManagerNumber() {
        return managerCount++;
    }

    public String getLayerId() {
        return layer.getId();
    }

    public LongSparseArray<T> getAnnotations() {
        return annotations;
    }

    public T create(O options) {
        T annotation = options.build(nextId++);
        annotations.put(annotation.getId(), annotation);
        updateSource();
        return annotation;
    }

    public List<T> create(List<O> optionsList) {
        List<T> created = new ArrayList<>();
        for (O options : optionsList) {
            T annotation = options.build(nextId++);
            annotations.put(annotation.getId(), annotation);
            created.add(annotation);
        }
        updateSource();
        return created;
    }

    /**
     * The annotation was changed in place; its manager's source takes the change.
     */
    public void update(T annotation) {
        updateSource();
    }

    public void update(List<T> annotationList) {
        updateSource();
    }

    public void delete(T annotation) {
        if (annotations.get(annotation.getId()) == annotation) {
            annotations.remove(annotation.getId());
        }
        updateSource();
    }

    public void delete(List<T> annotationList) {
        for (T annotation : annotationList) {
            if (annotations.get(annotation.getId()) == annotation) {
                annotations.remove(annotation.getId());
            }
        }
        updateSource();
    }

    public void deleteAll() {
        annotations.clear();
        updateSource();
    }

    /**
     * Takes the manager's layer and source out of the style.
     */
    public void onDestroy() {
        style.removeLayer(layer);
        style.removeSource(source);
    }

    public void setFilter(Expression expression) {
        layer.setFilter(expression);
    }

    void setLayerProperty(String name, Object value) {
        layer.setProperties(new PropertyValue<>(name, value));
    }

    private void updateSource() {
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < annotations.size(); i++) {
            features.add(annotations.valueAt(i).toFeature());
        }
        source.setGeoJson(FeatureCollection.fromFeatures(features));
    }
}
