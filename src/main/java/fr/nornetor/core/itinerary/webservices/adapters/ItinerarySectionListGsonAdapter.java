/*
 * Reads and writes the ordered list of itinerary sections for Gson, giving each element to
 * ItinerarySectionGsonAdapter and sharing one list adapter from getInstance. read renumbers the
 * sections it keeps by their position in the result and leaves out any section that comes back
 * null. write emits every list entry in order. Failures are handed to ExceptionsHandler, and read
 * then returns null for the whole list.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The sections of an itinerary, in order; each gets its position in the list as index, which the
 * navigation uses to find the next section.
 */
public class ItinerarySectionListGsonAdapter extends TypeAdapter<ArrayList<ItinerarySection>> {

    public static ItinerarySectionListGsonAdapter instance;

    public static ItinerarySectionListGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItinerarySectionListGsonAdapter();
        }
        return instance;
    }

    private ItinerarySectionListGsonAdapter() {
    }

    @Override
    public ArrayList<ItinerarySection> read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ArrayList<ItinerarySection> sections = new ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                // Each element is first parsed into a JsonElement tree, which removes it from the
                // stream in full; if the section adapter fails partway and returns null, the outer
                // reader is still positioned at the next element.
                ItinerarySection section = ItinerarySectionGsonAdapter.getInstance().fromJsonTree(new JsonParser().parse(in));
                if (section != null) {
                    // The index is the number of sections kept so far, so dropped entries leave no
                    // gaps: for [A, null, B], A gets 0 and B gets 1, replacing any index found in
                    // the JSON.
                    section.index = sections.size();
                    sections.add(section);
                }
            }
            in.endArray();
            return sections;
        } catch (Exception exception) {
            // An error outside the per-section reads, such as a value that is not an array, loses
            // the whole list.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ArrayList<ItinerarySection> models) throws IOException {
        try {
            if (models == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (ItinerarySection section : models) {
                // A null entry is written as a JSON null by the section adapter, and read leaves
                // such an entry out later.
                ItinerarySectionGsonAdapter.getInstance().write(out, section);
            }
            out.endArray();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
