/*
 * Reads and writes one ItinerarySection for Gson, using a single adapter from getInstance, and
 * completes the section after reading. read fills the fields in any key order and decodes the
 * geometry string with PolylineUtils. It hands dates, waypoints, bike and pedestrian details and
 * e-bike energies to their own adapters. Once the object is closed, read fills defaults, builds
 * the bounds and calls link last. write encodes the same fields back, and both methods report
 * failures to ExceptionsHandler instead of throwing.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.DateGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.webservices.utils.PolylineUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One section of an itinerary. Its geometry travels as a polyline (PolylineUtils, 6 digits). Once
 * read, the instructions and elevations point back at the section, and the bounds are those of the
 * geometry. A section without a transport mode takes that of its details (BIKE or PEDESTRIAN).
 */
public class ItinerarySectionGsonAdapter extends TypeAdapter<ItinerarySection> {

    public static ItinerarySectionGsonAdapter instance;

    /**
     * The one adapter made here is also the one ItinerarySectionListGsonAdapter uses for every
     * element.
     */
    public static ItinerarySectionGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItinerarySectionGsonAdapter();
        }
        return instance;
    }

    private ItinerarySectionGsonAdapter() {
    }

    @Override
    public ItinerarySection read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ItinerarySection result = new ItinerarySection();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "index":
                        // ItinerarySectionListGsonAdapter overwrites the index read here with the
                        // section's position in its list.
                        result.index = GsonAdapterUtils.getInt(in);
                        break;
                    case "estimatedDateOfArrival":
                        result.estimatedDateOfArrival = DateGsonAdapter.getInstance().read(in);
                        break;
                    case "estimatedDateOfDeparture":
                        result.estimatedDateOfDeparture = DateGsonAdapter.getInstance().read(in);
                        break;
                    case "duration":
                        result.duration = GsonAdapterUtils.getInt(in);
                        break;
                    case "geometry":
                        // The geometry arrives as one encoded string and is decoded into points
                        // here; write encodes the points back with the same utility.
                        result.geometry = PolylineUtils.decode(GsonAdapterUtils.getString(in));
                        break;
                    case "transportMode":
                        result.transportMode = GsonAdapterUtils.getString(in);
                        break;
                    case "waypoints":
                        // Waypoints are read as a whole list by WaypointGsonAdapter.readList,
                        // which consumes the array itself.
                        result.waypoints = WaypointGsonAdapter.getInstance().readList(in);
                        break;
                    case "indicesOfWaypointsInGeometry":
                        // A null for this key leaves the field null, and the defaults below turn
                        // that into an empty array.
                        if (in.peek() == JsonToken.NULL) {
                            in.skipValue();
                            break;
                        }
                        // The count is unknown until the array ends, so values are gathered in a
                        // list and then copied into an int array of exact size; for example, [0,
                        // 14, 37] gives an int[3].
                        List<Integer> indices = new ArrayList<>();
                        in.beginArray();
                        while (in.hasNext()) {
                            indices.add(GsonAdapterUtils.getInt(in));
                        }
                        in.endArray();
                        result.indicesOfWaypointsInGeometry = new int[indices.size()];
                        for (int i = 0; i < indices.size(); i++) {
                            result.indicesOfWaypointsInGeometry[i] = indices.get(i);
                        }
                        break;
                    case "bikeDetails":
                        result.bikeDetails = ItinerarySectionBikeDetailsGsonAdapter.getInstance().read(in);
                        break;
                    case "pedestrianDetails":
                        result.pedestrianDetails = ItinerarySectionPedestrianDetailsGsonAdapter.getInstance().read(in);
                        break;
                    case "bikeSharingSystemName":
                        result.bikeSharingSystemName = GsonAdapterUtils.getString(in);
                        break;
                    case "calories":
                        result.calories = GsonAdapterUtils.getDouble(in);
                        break;
                    case "eBikeEnergies":
                        result.eBikeEnergies = ItineraryEBikeEnergiesGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();

            // This runs after the loop, so both details are known whatever the key order. Bike
            // details win when both are present: a section with both and no transportMode becomes
            // BIKE, and one with neither stays null.
            if (result.transportMode == null) {
                result.transportMode = result.bikeDetails != null ? "BIKE" : result.pedestrianDetails != null ? "PEDESTRIAN" : null;
            }
            // After these checks geometry, waypoints and indicesOfWaypointsInGeometry are non-null
            // on every section this method returns, so callers can iterate them directly.
            if (result.geometry == null) {
                result.geometry = new ArrayList<>();
            }
            if (result.waypoints == null) {
                result.waypoints = new ArrayList<>();
            }
            if (result.indicesOfWaypointsInGeometry == null) {
                result.indicesOfWaypointsInGeometry = new int[0];
            }
            // Bounds is built only when there is at least one point; an empty geometry leaves
            // bounds as the model left it.
            if (!result.geometry.isEmpty()) {
                result.bounds = new Bounds(result.geometry);
            }
            // link comes last, after every details object has been read. It needs their
            // instruction and elevation lists to be non-null, which the bike details adapter
            // guarantees for bike details.
            link(result);
            return result;
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    /**
     * Points the instructions and elevations of the details back at their section.
     */
    public static void link(ItinerarySection section) {
        // The section must not be null, and any details object present must hold non-null
        // instructions and elevations lists, or these loops throw a NullPointerException.
        if (section.bikeDetails != null) {
            for (ItineraryInstruction instruction : section.bikeDetails.instructions) {
                instruction.section = section;
            }
            for (ItineraryElevation elevation : section.bikeDetails.elevations) {
                elevation.section = section;
            }
        }
        // The two details are handled separately, so a section that carries both gets all four
        // lists pointed back at it.
        if (section.pedestrianDetails != null) {
            for (ItineraryInstruction instruction : section.pedestrianDetails.instructions) {
                instruction.section = section;
            }
            for (ItineraryElevation elevation : section.pedestrianDetails.elevations) {
                elevation.section = section;
            }
        }
    }

    @Override
    public void write(final JsonWriter out, final ItinerarySection model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("index").value(model.index);
            out.name("estimatedDateOfArrival");
            DateGsonAdapter.getInstance().write(out, model.estimatedDateOfArrival);
            out.name("estimatedDateOfDeparture");
            DateGsonAdapter.getInstance().write(out, model.estimatedDateOfDeparture);
            out.name("duration").value(model.duration);
            // The points go back into the same encoded string form that read decodes.
            out.name("geometry").value(PolylineUtils.encode(model.geometry));
            out.name("transportMode").value(model.transportMode);
            out.name("waypoints");
            WaypointGsonAdapter.getInstance().writeList(out, model.waypoints);
            // The key is left out when the array is null, and read then restores an empty array,
            // so null and empty both come back as empty.
            if (model.indicesOfWaypointsInGeometry != null) {
                out.name("indicesOfWaypointsInGeometry").beginArray();
                for (int index : model.indicesOfWaypointsInGeometry) {
                    out.value(index);
                }
                out.endArray();
            }
            // Both details keys are always written and each nested adapter handles a null model;
            // the bike details adapter writes a JSON null, which read maps back to a null field.
            out.name("bikeDetails");
            ItinerarySectionBikeDetailsGsonAdapter.getInstance().write(out, model.bikeDetails);
            out.name("pedestrianDetails");
            ItinerarySectionPedestrianDetailsGsonAdapter.getInstance().write(out, model.pedestrianDetails);
            out.name("bikeSharingSystemName").value(model.bikeSharingSystemName);
            out.name("calories").value(model.calories);
            out.name("eBikeEnergies");
            ItineraryEBikeEnergiesGsonAdapter.getInstance().write(out, model.eBikeEnergies);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
