/*
 * Converts the bike part of an itinerary section between JSON and ItinerarySectionBikeDetails,
 * with one shared adapter from getInstance. Nested values go to the adapters for road type
 * distances, elevation and instruction lists and bike stations, and scalar values go through
 * GsonAdapterUtils. read seeds the bike type before parsing. After the object closes, read
 * replaces missing elevation and instruction lists with empty ones, which
 * ItinerarySectionGsonAdapter.link iterates without null checks. write emits every key and passes
 * null nested values on to their adapters.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.ItinerarySectionBikeDetails;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryBikeTypePayloadUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The bike part of a section. The bike type travels in the server's words (BSS or TRADITIONAL) and
 * is kept as SHARED or REGULAR. Missing elevations or instructions read as empty lists, which the
 * section's Parcel constructor needs.
 */
public class ItinerarySectionBikeDetailsGsonAdapter extends TypeAdapter<ItinerarySectionBikeDetails> {

    public static ItinerarySectionBikeDetailsGsonAdapter instance;

    /**
     * Lazily builds the single adapter, which ItinerarySectionGsonAdapter fetches for every
     * section with bike details.
     */
    public static ItinerarySectionBikeDetailsGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItinerarySectionBikeDetailsGsonAdapter();
        }
        return instance;
    }

    private ItinerarySectionBikeDetailsGsonAdapter() {
    }

    @Override
    public ItinerarySectionBikeDetails read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ItinerarySectionBikeDetails result = new ItinerarySectionBikeDetails();
            // Unset, the type reads as REGULAR.
            result.bikeType = ItineraryBikeTypePayloadUtils.fromPayload(null);
            // Keys can arrive in any order; a bikeType key anywhere in the object overwrites the
            // value seeded above.
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "summary":
                        result.summary = GsonAdapterUtils.getString(in);
                        break;
                    case "distances":
                        // Each delegate must consume the whole value from this same reader for the
                        // loop to resume at the next key.
                        result.distances = RoadTypeDistancesGsonAdapter.getInstance().read(in);
                        break;
                    case "elevations":
                        result.elevations = ItineraryElevationListGsonAdapter.getInstance().read(in);
                        break;
                    case "instructions":
                        result.instructions = ItineraryInstructionListGsonAdapter.getInstance().read(in);
                        break;
                    case "bikeType":
                        // A bikeType that is present still goes through fromPayload, and its
                        // result replaces the seeded value.
                        result.bikeType = ItineraryBikeTypePayloadUtils.fromPayload(GsonAdapterUtils.getString(in));
                        break;
                    case "bikeProfile":
                        result.bikeProfile = GsonAdapterUtils.getString(in);
                        break;
                    case "bikeStations":
                        result.bikeStations = ItineraryBikeStationsGsonAdapter.getInstance().read(in);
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
                    case "calories":
                        result.calories = GsonAdapterUtils.getInt(in);
                        break;
                    case "isElectricAdapted":
                        result.isElectricAdapted = GsonAdapterUtils.getBoolean(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // This runs after endObject, so a null list ends as an empty list whether the key was
            // missing or the list adapter returned null; for example, a section sent with only a
            // summary still gets two empty lists.
            if (result.elevations == null) {
                result.elevations = new ArrayList<>();
            }
            if (result.instructions == null) {
                result.instructions = new ArrayList<>();
            }
            return result;
        } catch (Exception exception) {
            // An exception anywhere, including inside a nested adapter, discards the whole partly
            // built object and returns null, and ItinerarySectionGsonAdapter then stores that null
            // as the section's bike details.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ItinerarySectionBikeDetails model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("summary").value(model.summary);
            // Each nested value is written right after its name by the same adapter that read uses
            // to parse it.
            out.name("distances");
            RoadTypeDistancesGsonAdapter.getInstance().write(out, model.distances);
            out.name("elevations");
            // The lists are copied into new ArrayLists before being handed over; a null list is
            // passed on as null and is not replaced by an empty one.
            ItineraryElevationListGsonAdapter.getInstance().write(out, model.elevations != null ? new ArrayList<>(model.elevations) : null);
            out.name("instructions");
            ItineraryInstructionListGsonAdapter.getInstance().write(out, model.instructions != null ? new ArrayList<>(model.instructions) : null);
            // bikeType goes through toPayload, the reverse of the fromPayload calls in read.
            out.name("bikeType").value(ItineraryBikeTypePayloadUtils.toPayload(model.bikeType));
            out.name("bikeProfile").value(model.bikeProfile);
            out.name("bikeStations");
            // Bike stations are written by their own adapter, which is also given a null value as
            // is.
            ItineraryBikeStationsGsonAdapter.getInstance().write(out, model.bikeStations);
            out.name("averageSpeed").value(model.averageSpeed);
            out.name("verticalGain").value(model.verticalGain);
            out.name("verticalLoss").value(model.verticalLoss);
            out.name("calories").value(model.calories);
            out.name("isElectricAdapted").value(model.isElectricAdapted);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
