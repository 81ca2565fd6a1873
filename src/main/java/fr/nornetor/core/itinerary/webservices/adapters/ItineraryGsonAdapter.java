/*
 * Parses an itinerary object key by key, handing dates, distances, sections, waypoints and bounds
 * to their own adapters. It then fills defaults, derives missing bounds and links the sections
 * through link. write emits the same keys in a fixed order through the same adapters, and read
 * rebuilds the links from that output. link is public and static, so it can also be run on an
 * itinerary built elsewhere.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.BoundsGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.DateGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryElevation;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.RoadTypeDistances;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A computed itinerary: id, type (RECOMMENDED, SAFER, FASTER...), duration (s), distances,
 * waypoints, bounds ([west, south, east, north]), the id of the itinerary that follows it, and its
 * sections. Once read, each section points back at the itinerary and knows its distance from the
 * itinerary start, as do the elevations; an itinerary without bounds gets those of its geometry.
 */
public class ItineraryGsonAdapter extends TypeAdapter<Itinerary> {

    public static ItineraryGsonAdapter instance;

    /**
     * Created on the first call and reused; the adapter keeps no instance state.
     */
    public static ItineraryGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItineraryGsonAdapter();
        }
        return instance;
    }

    private ItineraryGsonAdapter() {
    }

    @Override
    public Itinerary read(final JsonReader in) throws IOException {
        // Any exception from parsing, from the defaults or from link goes to ExceptionsHandler,
        // and read then returns null rather than throwing.
        try {
            // The null token is consumed so the reader moves past it.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final Itinerary result = new Itinerary();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        result.id = GsonAdapterUtils.getString(in);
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
                    case "type":
                        result.type = GsonAdapterUtils.getString(in);
                        break;
                    case "distances":
                        result.distances = RoadTypeDistancesGsonAdapter.getInstance().read(in);
                        break;
                    case "sections":
                        // Sections may come anywhere among the keys, because linking waits until
                        // the whole object has been read.
                        result.sections = ItinerarySectionListGsonAdapter.getInstance().read(in);
                        break;
                    case "waypoints":
                        result.waypoints = WaypointGsonAdapter.getInstance().readList(in);
                        break;
                    case "bounds":
                        result.bounds = BoundsGsonAdapter.getInstance().read(in);
                        break;
                    case "nextItineraryId":
                        result.nextItineraryId = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        // Unknown keys are skipped with their whole value, so the reader stays on
                        // a name boundary.
                        in.skipValue();
                }
            }
            in.endObject();

            // Absent or null lists and distances become empty values, so link and later callers
            // can iterate without null checks.
            if (result.sections == null) {
                result.sections = new ArrayList<>();
            }
            if (result.waypoints == null) {
                result.waypoints = new ArrayList<>();
            }
            if (result.distances == null) {
                result.distances = new RoadTypeDistances();
            }
            // This runs after sections get their default. With no geometry, bounds stays null.
            if (result.bounds == null && !ItineraryUtils.getGeometry(result).isEmpty()) {
                result.bounds = new Bounds(ItineraryUtils.getGeometry(result));
            }
            // Runs last, since it needs the non-null sections list set above.
            link(result);
            return result;
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    /**
     * Points the sections back at the itinerary and sets the distances from its start.
     */
    public static void link(Itinerary itinerary) {
        // A running offset: section totals of 1200 and 800 give the sections offsets 0 and 1200,
        // and an elevation 300 into the second section gets 1500.
        int distanceFromItineraryStart = 0;
        // A null sections list throws NullPointerException here; read sets an empty list first.
        for (ItinerarySection section : itinerary.sections) {
            section.itinerary = itinerary;
            section.distanceFromItineraryStart = distanceFromItineraryStart;
            // Bike details win over pedestrian details. A section with neither has no elevations
            // to update.
            List<ItineraryElevation> elevations = section.bikeDetails != null ? section.bikeDetails.elevations
                    : section.pedestrianDetails != null ? section.pedestrianDetails.elevations : null;
            if (elevations != null) {
                for (ItineraryElevation elevation : elevations) {
                    elevation.distanceFromItineraryStart = distanceFromItineraryStart + elevation.distanceFromSectionStart;
                }
            }
            RoadTypeDistances distances = section.bikeDetails != null ? section.bikeDetails.distances
                    : section.pedestrianDetails != null ? section.pedestrianDetails.distances : null;
            // A section without details adds nothing, so the next one starts at the same offset.
            if (distances != null) {
                distanceFromItineraryStart += distances.total;
            }
        }
    }

    @Override
    public void write(final JsonWriter out, final Itinerary model) throws IOException {
        // An exception is handed to ExceptionsHandler and not rethrown; whatever was already
        // written stays in the output.
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            // Each key written here is one that read accepts, so read can parse this output.
            out.beginObject();
            out.name("id").value(model.id);
            out.name("estimatedDateOfArrival");
            DateGsonAdapter.getInstance().write(out, model.estimatedDateOfArrival);
            out.name("estimatedDateOfDeparture");
            DateGsonAdapter.getInstance().write(out, model.estimatedDateOfDeparture);
            out.name("duration").value(model.duration);
            out.name("type").value(model.type);
            out.name("distances");
            RoadTypeDistancesGsonAdapter.getInstance().write(out, model.distances);
            out.name("sections");
            // Null sections are passed on as null; otherwise a copy of the list is written.
            ItinerarySectionListGsonAdapter.getInstance().write(out, model.sections != null ? new ArrayList<>(model.sections) : null);
            out.name("waypoints");
            WaypointGsonAdapter.getInstance().writeList(out, model.waypoints);
            out.name("bounds");
            BoundsGsonAdapter.getInstance().write(out, model.bounds);
            out.name("nextItineraryId").value(model.nextItineraryId);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
