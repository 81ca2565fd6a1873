/*
 * Reads and writes a Ride as one JSON object whose keys match its field names. read() walks the
 * object name by name, handing scalars to GsonAdapterUtils, the points, id lists, medias, photos
 * and condensed geometry to their shared adapters, and the steps array to readSteps; unknown names
 * are skipped. After the object is read, it copies latitude and longitude from the parsed points.
 * write() mirrors read() key for key, with writeSteps for the steps, and leaves out those derived
 * coordinates, so a ride written and read back gets them again from its points.
 */
package fr.nornetor.core.rides.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.webservices.adapters.GeoMultiLineStringGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.GeoPointGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.common.webservices.adapters.IdListGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.MediaListGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.PhotoListGsonAdapter;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideDifficulty;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.rides.RideStepList;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link Ride}, with its steps, to or from a
 * JSON using <a href="https://github.com/google/gson">Gson</a>. Points are GeoJSON; the start, end
 * and centre latitudes and longitudes are taken from them.
 */
public class RideGsonAdapter extends TypeAdapter<Ride> {
    /**
     * Created lazily on the first getInstance() call and reused afterwards.
     */
    public static RideGsonAdapter instance;

    /**
     * Private, so getInstance() is the way to obtain the adapter.
     */
    private RideGsonAdapter() {
    }

    public static RideGsonAdapter getInstance() {
        if (instance == null) {
            instance = new RideGsonAdapter();
        }
        return instance;
    }

    @Override
    public Ride read(JsonReader in) throws IOException {
        try {
            // A JSON null gives a null ride rather than an empty one; skipValue consumes the token
            // so the reader stays in step.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            Ride ride = new Ride();

            in.beginObject();
            while (in.hasNext()) {
                // Each name is read once, and exactly one branch must then consume its value,
                // otherwise the next nextName() would fail.
                switch (in.nextName()) {
                    case "id":
                        ride.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "difficulty":
                        // getEnum is given null as the default, and write() emits null for an
                        // unset difficulty, so both sides accept a missing value.
                        ride.difficulty = (RideDifficulty) GsonAdapterUtils.getEnum(in, RideDifficulty.class, null);
                        break;
                    case "route_atob":
                        ride.route_atob = GsonAdapterUtils.getString(in);
                        break;
                    case "route_btoa":
                        ride.route_btoa = GsonAdapterUtils.getString(in);
                        break;
                    case "distance":
                        ride.distance = GsonAdapterUtils.getInt(in);
                        break;
                    case "duration":
                        ride.duration = GsonAdapterUtils.getInt(in);
                        break;
                    case "route_duration":
                        ride.route_duration = GsonAdapterUtils.getInt(in);
                        break;
                    case "title":
                        ride.title = GsonAdapterUtils.getString(in);
                        break;
                    case "title_sanitized":
                        ride.title_sanitized = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        ride.description = GsonAdapterUtils.getString(in);
                        break;
                    case "is_loop":
                        ride.is_loop = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "is_highlighted":
                        ride.is_highlighted = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "url_details":
                        ride.url_details = GsonAdapterUtils.getString(in);
                        break;
                    case "icon":
                        ride.icon = GsonAdapterUtils.getString(in);
                        break;
                    case "area_wide":
                        ride.area_wide = (AreaWide) GsonAdapterUtils.getEnum(in, AreaWide.class, null);
                        break;
                    case "geo_point_a_title":
                        ride.geo_point_a_title = GsonAdapterUtils.getString(in);
                        break;
                    case "geo_point_a":
                        // Only the point is kept here; its latitude and longitude fields are set
                        // after the loop, so the order of keys in the JSON does not matter.
                        ride.geo_point_a = GeoPointGsonAdapter.getInstance().read(in);
                        break;
                    case "geo_point_b_title":
                        ride.geo_point_b_title = GsonAdapterUtils.getString(in);
                        break;
                    case "geo_point_b":
                        ride.geo_point_b = GeoPointGsonAdapter.getInstance().read(in);
                        break;
                    case "geo_point_center":
                        ride.geo_point_center = GeoPointGsonAdapter.getInstance().read(in);
                        break;
                    case "themes":
                        ride.themes = IdListGsonAdapter.getInstance().read(in);
                        break;
                    case "theme_primary_color":
                        ride.theme_primary_color = GsonAdapterUtils.getString(in);
                        break;
                    case "theme_secondary_color":
                        ride.theme_secondary_color = GsonAdapterUtils.getString(in);
                        break;
                    case "pois":
                        ride.pois = IdListGsonAdapter.getInstance().read(in);
                        break;
                    case "steps":
                        // Steps are parsed inline by readSteps rather than by a separate adapter.
                        ride.steps = readSteps(in);
                        break;
                    case "medias":
                        ride.medias = MediaListGsonAdapter.getInstance().read(in);
                        break;
                    case "photos":
                        ride.photos = PhotoListGsonAdapter.getInstance().read(in);
                        break;
                    case "geometry_condensed":
                        ride.geometry_condensed = GeoMultiLineStringGsonAdapter.getInstance().read(in);
                        break;
                    // Any other key, latitude_a and the like included, is skipped whole with any
                    // nested content, so the point fields stay the only source of those
                    // coordinates.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            // The latitude and longitude columns mirror the points.
            if (ride.geo_point_a != null) {
                // A missing or null point leaves its two fields as new Ride() set them; a
                // geo_point_center at latitude 48.85 and longitude 2.35 sets latitude_center to
                // 48.85 and longitude_center to 2.35.
                ride.latitude_a = ride.geo_point_a.getLatitude();
                ride.longitude_a = ride.geo_point_a.getLongitude();
            }
            if (ride.geo_point_b != null) {
                ride.latitude_b = ride.geo_point_b.getLatitude();
                ride.longitude_b = ride.geo_point_b.getLongitude();
            }
            if (ride.geo_point_center != null) {
                ride.latitude_center = ride.geo_point_center.getLatitude();
                ride.longitude_center = ride.geo_point_center.getLongitude();
            }

            return ride;
        } catch (Exception e) {
            // Any failure, even a runtime one from a helper, is reported to ExceptionsHandler and
            // then rethrown as IOException, wrapped when needed, so callers only ever get that
            // exception type.
            ExceptionsHandler.handle(e);
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    /**
     * Reads the steps array in JSON order into a RideStepList, parsing each step object field by
     * field as the ride is parsed. The order field is stored but not used for sorting, and a null
     * array gives null rather than an empty list.
     */
    public RideStepList readSteps(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        RideStepList steps = new RideStepList();
        in.beginArray();
        while (in.hasNext()) {
            RideStep step = new RideStep();
            in.beginObject();
            // Keys inside one step are read here; unknown ones are skipped, so extra step data
            // does not stop the parse.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        step.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "order":
                        step.order = GsonAdapterUtils.getInt(in);
                        break;
                    case "poi_id":
                        step.poiId = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        step.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        step.description = GsonAdapterUtils.getString(in);
                        break;
                    case "photos":
                        step.photos = PhotoListGsonAdapter.getInstance().read(in);
                        break;
                    case "medias":
                        step.medias = MediaListGsonAdapter.getInstance().read(in);
                        break;
                    case "geo_point":
                        step.geoPoint = GeoPointGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // A step is added only after its endObject, so a malformed step ends the whole read
            // with an exception rather than adding a partial step.
            steps.add(step);
        }
        in.endArray();
        return steps;
    }

    @Override
    public void write(JsonWriter out, Ride model) throws IOException {
        try {
            // A null ride is written as JSON null, matching the null case in read().
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            // Enums are written by name(), or as null when unset.
            out.name("difficulty").value(model.difficulty == null ? null : model.difficulty.name());
            out.name("route_atob").value(model.route_atob);
            out.name("route_btoa").value(model.route_btoa);
            out.name("distance").value(model.distance);
            out.name("duration").value(model.duration);
            out.name("route_duration").value(model.route_duration);
            out.name("title").value(model.title);
            out.name("title_sanitized").value(model.title_sanitized);
            out.name("description").value(model.description);
            out.name("is_loop").value(model.is_loop);
            out.name("is_highlighted").value(model.is_highlighted);
            out.name("url_details").value(model.url_details);
            out.name("icon").value(model.icon);
            out.name("area_wide").value(model.area_wide == null ? null : model.area_wide.name());
            out.name("geo_point_a_title").value(model.geo_point_a_title);
            // The key is written on its own and the sub-adapter then writes the value, so each
            // sub-adapter must produce exactly one JSON value, null included.
            out.name("geo_point_a");
            GeoPointGsonAdapter.getInstance().write(out, model.geo_point_a);
            out.name("geo_point_b_title").value(model.geo_point_b_title);
            out.name("geo_point_b");
            GeoPointGsonAdapter.getInstance().write(out, model.geo_point_b);
            out.name("geo_point_center");
            GeoPointGsonAdapter.getInstance().write(out, model.geo_point_center);
            out.name("themes");
            IdListGsonAdapter.getInstance().write(out, model.themes);
            out.name("theme_primary_color").value(model.theme_primary_color);
            out.name("theme_secondary_color").value(model.theme_secondary_color);
            out.name("pois");
            IdListGsonAdapter.getInstance().write(out, model.pois);
            out.name("steps");
            // writeSteps emits the same keys readSteps expects, so a step list keeps its entries
            // and their order fields through a round trip.
            writeSteps(out, model.steps);
            out.name("medias");
            MediaListGsonAdapter.getInstance().write(out, model.medias);
            out.name("photos");
            PhotoListGsonAdapter.getInstance().write(out, model.photos);
            out.name("geometry_condensed");
            GeoMultiLineStringGsonAdapter.getInstance().write(out, model.geometry_condensed);
            // No latitude or longitude keys are written; read() rebuilds them from the three
            // points.
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public void writeSteps(JsonWriter out, RideStepList steps) throws IOException {
        // Null steps become JSON null, which readSteps turns back into null.
        if (steps == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        // Steps are written in list order, and each order field is written as stored.
        for (RideStep step : steps) {
            out.beginObject();
            out.name("id").value(step.id);
            out.name("order").value(step.order);
            out.name("poi_id").value(step.poiId);
            out.name("title").value(step.title);
            out.name("description").value(step.description);
            out.name("photos");
            PhotoListGsonAdapter.getInstance().write(out, step.photos);
            out.name("medias");
            MediaListGsonAdapter.getInstance().write(out, step.medias);
            out.name("geo_point");
            GeoPointGsonAdapter.getInstance().write(out, step.geoPoint);
            out.endObject();
        }
        out.endArray();
    }
}
