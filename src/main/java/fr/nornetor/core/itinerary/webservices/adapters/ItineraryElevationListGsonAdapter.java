/*
 * Converts between a JSON array of elevation points and an ArrayList of ItineraryElevation,
 * reading each object key by key and skipping unknown keys. write emits three keys for each point
 * and leaves out the derived fields. A written profile that is read back therefore needs the link
 * step again before its itinerary-wide distances are set.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The elevation profile of a section: [{"distanceFromSectionStart": m, "elevation": m,
 * "indexInGeometry": i}, ...]. The section link and the distance from the itinerary start are set
 * by the section and itinerary adapters.
 */
public class ItineraryElevationListGsonAdapter extends TypeAdapter<ArrayList<ItineraryElevation>> {

    public static ItineraryElevationListGsonAdapter instance;

    public static ItineraryElevationListGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItineraryElevationListGsonAdapter();
        }
        return instance;
    }

    private ItineraryElevationListGsonAdapter() {
    }

    @Override
    public ArrayList<ItineraryElevation> read(final JsonReader in) throws IOException {
        try {
            // A JSON null gives a null list, while [] gives an empty one.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ArrayList<ItineraryElevation> elevations = new ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                // A fresh object is made per element, so a key missing from one point keeps its
                // default rather than the previous point's value.
                final ItineraryElevation elevation = new ItineraryElevation();
                in.beginObject();
                while (in.hasNext()) {
                    switch (in.nextName()) {
                        case "distanceFromSectionStart":
                            // link adds this value to the section's start, so 250 in a section
                            // starting at 1000 gives 1250.
                            elevation.distanceFromSectionStart = GsonAdapterUtils.getInt(in);
                            break;
                        case "elevation":
                            elevation.elevation = GsonAdapterUtils.getDouble(in);
                            break;
                        case "indexInGeometry":
                            elevation.indexInGeometry = GsonAdapterUtils.getInt(in);
                            break;
                        default:
                            // Unknown keys are skipped with their whole value, keeping the reader
                            // aligned for the next name.
                            in.skipValue();
                    }
                }
                in.endObject();
                elevations.add(elevation);
            }
            in.endArray();
            return elevations;
        } catch (Exception exception) {
            // Any failure yields null for the whole profile, never a partial list.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ArrayList<ItineraryElevation> models) throws IOException {
        try {
            if (models == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (ItineraryElevation elevation : models) {
                out.beginObject();
                // Only these three values are written; the itinerary-wide distance and the section
                // link are not.
                out.name("distanceFromSectionStart").value(elevation.distanceFromSectionStart);
                out.name("elevation").value(elevation.elevation);
                out.name("indexInGeometry").value(elevation.indexInGeometry);
                out.endObject();
            }
            out.endArray();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
