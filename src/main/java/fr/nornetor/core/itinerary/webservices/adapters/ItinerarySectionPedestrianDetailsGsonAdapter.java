/*
 * Converts the walking part of an itinerary section between JSON and
 * ItinerarySectionPedestrianDetails. The nested distances, elevations and instructions go to their
 * own adapters through getInstance(). read walks the object's keys in whatever order they come,
 * and write always emits all seven keys in one fixed order. Failures in either direction go to
 * ExceptionsHandler: read then returns null, while write stops wherever the error struck.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.ItinerarySectionPedestrianDetails;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The walking part of a section. Missing elevations or instructions read as empty lists.
 */
public class ItinerarySectionPedestrianDetailsGsonAdapter extends TypeAdapter<ItinerarySectionPedestrianDetails> {

    /**
     * Created on the first getInstance call; the constructor is private, so getInstance is how
     * other adapters reach it.
     */
    public static ItinerarySectionPedestrianDetailsGsonAdapter instance;

    public static ItinerarySectionPedestrianDetailsGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItinerarySectionPedestrianDetailsGsonAdapter();
        }
        return instance;
    }

    private ItinerarySectionPedestrianDetailsGsonAdapter() {
    }

    @Override
    public ItinerarySectionPedestrianDetails read(final JsonReader in) throws IOException {
        try {
            // A JSON null is consumed with skipValue so the reader moves past it, and the whole
            // section reads as null.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ItinerarySectionPedestrianDetails result = new ItinerarySectionPedestrianDetails();
            in.beginObject();
            while (in.hasNext()) {
                // Each case consumes exactly one value, which keeps the loop on the next key;
                // unknown keys fall to skipValue, which also swallows nested objects and arrays.
                switch (in.nextName()) {
                    case "summary":
                        result.summary = GsonAdapterUtils.getString(in);
                        break;
                    case "distances":
                        result.distances = RoadTypeDistancesGsonAdapter.getInstance().read(in);
                        break;
                    case "elevations":
                        result.elevations = ItineraryElevationListGsonAdapter.getInstance().read(in);
                        break;
                    case "instructions":
                        result.instructions = ItineraryInstructionListGsonAdapter.getInstance().read(in);
                        break;
                    case "averageSpeed":
                        result.averageSpeed = GsonAdapterUtils.getInt(in);
                        break;
                    case "verticalGain":
                        result.verticalGain = GsonAdapterUtils.getInt(in);
                        break;
                    case "verticalLoss":
                        result.verticalLoss = GsonAdapterUtils.getInt(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // Applied after endObject, so the empty list replaces null whether the key was absent
            // or the list adapter itself gave null.
            if (result.elevations == null) {
                result.elevations = new ArrayList<>();
            }
            if (result.instructions == null) {
                result.instructions = new ArrayList<>();
            }
            return result;
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ItinerarySectionPedestrianDetails model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("summary").value(model.summary);
            out.name("distances");
            RoadTypeDistancesGsonAdapter.getInstance().write(out, model.distances);
            out.name("elevations");
            // The list adapter gets a new ArrayList holding the same elements, or null when the
            // model has none.
            ItineraryElevationListGsonAdapter.getInstance().write(out, model.elevations != null ? new ArrayList<>(model.elevations) : null);
            out.name("instructions");
            ItineraryInstructionListGsonAdapter.getInstance().write(out, model.instructions != null ? new ArrayList<>(model.instructions) : null);
            // averageSpeed, verticalGain and verticalLoss are written as the numbers held, with no
            // unit conversion.
            out.name("averageSpeed").value(model.averageSpeed);
            out.name("verticalGain").value(model.verticalGain);
            out.name("verticalLoss").value(model.verticalLoss);
            out.endObject();
        } catch (Exception exception) {
            // Errors are only reported, so the JsonWriter may be left inside an unclosed object.
            ExceptionsHandler.handle(exception);
        }
    }
}
