/*
 * Converts the bike settings of an itinerary request between JSON and ItineraryRequestBikeDetails
 * for Gson, using one shared adapter from getInstance. read fills a new model field by field in
 * whatever order the keys arrive and skips keys it does not know. write emits every key in a fixed
 * order, except eBike when it is null. The bike type goes through ItineraryBikeTypePayloadUtils in
 * both directions. Any exception on either side goes to ExceptionsHandler.handle instead of
 * propagating, so a failed read yields null.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.ItineraryRequestBikeDetails;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryBikeMotorTypePayloadUtils;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryBikeTypePayloadUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * The bike part of an itinerary request. The bike type travels in the server's words (BSS or
 * TRADITIONAL) and the motor type as BELT_DRIVE or MID_DRIVE; an unset eBike is left out.
 */
public class ItineraryRequestBikeDetailsGsonAdapter extends TypeAdapter<ItineraryRequestBikeDetails> {

    public static ItineraryRequestBikeDetailsGsonAdapter instance;

    /**
     * Builds the adapter on the first call and hands back that same object on every later call.
     */
    public static ItineraryRequestBikeDetailsGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItineraryRequestBikeDetailsGsonAdapter();
        }
        return instance;
    }

    private ItineraryRequestBikeDetailsGsonAdapter() {
    }

    @Override
    public ItineraryRequestBikeDetails read(final JsonReader in) throws IOException {
        try {
            // The JSON null is consumed and not only peeked, so the reader has moved past it when
            // null is returned.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ItineraryRequestBikeDetails result = new ItineraryRequestBikeDetails();
            in.beginObject();
            while (in.hasNext()) {
                // Each unmatched key has its whole value skipped, nested objects included, so the
                // loop stays aligned on the next name.
                switch (in.nextName()) {
                    case "bikeType":
                        result.bikeType = ItineraryBikeTypePayloadUtils.fromPayload(GsonAdapterUtils.getString(in));
                        break;
                    case "bikeProfile":
                        result.bikeProfile = GsonAdapterUtils.getString(in);
                        break;
                    case "motorType":
                        // The motor type is kept exactly as received; only write maps it, through
                        // ItineraryBikeMotorTypePayloadUtils.
                        result.motorType = GsonAdapterUtils.getString(in);
                        break;
                    case "bikeAverageSpeed":
                        result.bikeAverageSpeed = GsonAdapterUtils.getInt(in);
                        break;
                    case "batteryCapacity":
                        result.batteryCapacity = GsonAdapterUtils.getInt(in);
                        break;
                    case "electricPower":
                        result.electricPower = GsonAdapterUtils.getInt(in);
                        break;
                    case "eBike":
                        result.eBike = GsonAdapterUtils.getBoolean(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ItineraryRequestBikeDetails model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("bikeType").value(ItineraryBikeTypePayloadUtils.toPayload(model.bikeType));
            out.name("bikeProfile").value(model.bikeProfile);
            // On the way out the motor type goes through
            // ItineraryBikeMotorTypePayloadUtils.toPayload, unlike read, which stores the raw
            // string.
            out.name("motorType").value(ItineraryBikeMotorTypePayloadUtils.toPayload(model.motorType));
            out.name("bikeAverageSpeed").value(model.bikeAverageSpeed);
            out.name("batteryCapacity").value(model.batteryCapacity);
            out.name("electricPower").value(model.electricPower);
            // Only eBike is guarded; bikeProfile and the numeric fields are written whatever they
            // hold, and a null String is written as a JSON null by JsonWriter.
            if (model.eBike != null) {
                out.name("eBike").value(model.eBike);
            }
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
