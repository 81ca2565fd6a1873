/*
 * Walks a JSON array of instruction objects, filling one ItineraryInstruction per element through
 * GsonAdapterUtils and skipping unknown keys, and writes the list back as the same array. write
 * emits every field except index, which the next read derives again from position. cityNames is
 * the one nested array: a JSON null leaves it at its default, and a null list is left out of the
 * output.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The instructions of a section, in order. Each gets its position in the list as index; the section
 * link is set by the section adapter. Missing keys keep their defaults (null or 0).
 */
public class ItineraryInstructionListGsonAdapter extends TypeAdapter<ArrayList<ItineraryInstruction>> {

    public static ItineraryInstructionListGsonAdapter instance;

    /**
     * Created on the first call and reused; the adapter keeps no instance state.
     */
    public static ItineraryInstructionListGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItineraryInstructionListGsonAdapter();
        }
        return instance;
    }

    private ItineraryInstructionListGsonAdapter() {
    }

    @Override
    public ArrayList<ItineraryInstruction> read(final JsonReader in) throws IOException {
        try {
            // A JSON null gives a null list, while [] gives an empty one.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ArrayList<ItineraryInstruction> instructions = new ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                final ItineraryInstruction instruction = new ItineraryInstruction();
                // The index is taken before the add, so it counts the earlier elements: an array
                // of three gives 0, 1 and 2.
                instruction.index = instructions.size();
                in.beginObject();
                while (in.hasNext()) {
                    // There is no case for an index key, so any such key in the JSON is skipped
                    // and position alone decides the index.
                    switch (in.nextName()) {
                        case "type":
                            instruction.type = GsonAdapterUtils.getString(in);
                            break;
                        case "distanceFromPreviousInstruction":
                            // The previous and next distances and durations are separate keys,
                            // each read on its own; none is derived from the others.
                            instruction.distanceFromPreviousInstruction = GsonAdapterUtils.getInt(in);
                            break;
                        case "distanceToNextInstruction":
                            instruction.distanceToNextInstruction = GsonAdapterUtils.getInt(in);
                            break;
                        case "durationFromPreviousInstruction":
                            instruction.durationFromPreviousInstruction = GsonAdapterUtils.getInt(in);
                            break;
                        case "durationToNextInstruction":
                            instruction.durationToNextInstruction = GsonAdapterUtils.getInt(in);
                            break;
                        case "roadName":
                            instruction.roadName = GsonAdapterUtils.getString(in);
                            break;
                        case "roadType":
                            instruction.roadType = GsonAdapterUtils.getString(in);
                            break;
                        case "cityNames":
                            // The null must be consumed before breaking, or the next nextName
                            // would meet it; cityNames then keeps its default.
                            if (in.peek() == JsonToken.NULL) {
                                in.skipValue();
                                break;
                            }
                            // A new list is made per instruction, so [] yields an empty list,
                            // distinct from the default left by a null or a missing key.
                            instruction.cityNames = new ArrayList<>();
                            in.beginArray();
                            while (in.hasNext()) {
                                instruction.cityNames.add(GsonAdapterUtils.getString(in));
                            }
                            in.endArray();
                            break;
                        case "cardinalDirection":
                            instruction.cardinalDirection = GsonAdapterUtils.getString(in);
                            break;
                        case "indexInGeometry":
                            instruction.indexInGeometry = GsonAdapterUtils.getInt(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();
                // The instruction is added after its object closes, so the list keeps array order.
                instructions.add(instruction);
            }
            in.endArray();
            return instructions;
        } catch (Exception exception) {
            // Any failure yields null for the whole list, never a partial one.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ArrayList<ItineraryInstruction> models) throws IOException {
        try {
            if (models == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (ItineraryInstruction instruction : models) {
                out.beginObject();
                // index is not written; the reader assigns it again from position.
                out.name("type").value(instruction.type);
                out.name("distanceFromPreviousInstruction").value(instruction.distanceFromPreviousInstruction);
                out.name("distanceToNextInstruction").value(instruction.distanceToNextInstruction);
                out.name("durationFromPreviousInstruction").value(instruction.durationFromPreviousInstruction);
                out.name("durationToNextInstruction").value(instruction.durationToNextInstruction);
                out.name("roadName").value(instruction.roadName);
                out.name("roadType").value(instruction.roadType);
                // cityNames is left out when null, and read then leaves it at its default, as it
                // was before writing.
                if (instruction.cityNames != null) {
                    out.name("cityNames").beginArray();
                    for (String cityName : instruction.cityNames) {
                        out.value(cityName);
                    }
                    out.endArray();
                }
                out.name("cardinalDirection").value(instruction.cardinalDirection);
                // Numeric fields are always written, so one that was missing on read now appears
                // with its default value.
                out.name("indexInGeometry").value(instruction.indexInGeometry);
                out.endObject();
            }
            out.endArray();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
