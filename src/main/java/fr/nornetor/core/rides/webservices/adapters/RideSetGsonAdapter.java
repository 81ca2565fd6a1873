/*
 * Converts a ride set to and from a JSON object holding its text fields, area, distance, theme
 * colours, an icon point, a condensed geometry and a "rides" array of compositions. Nested values
 * go to the point, multi-line-string and composition adapters, each fetched through its
 * getInstance. After the whole object is read, each composition gets the set's id, and the list of
 * ride ids is built from the compositions in array order. On writing, only the compositions are
 * sent and the id list is left out. Read failures are rethrown as IOException; write failures go
 * to ExceptionsHandler only.
 */
package fr.nornetor.core.rides.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.adapters.GeoMultiLineStringGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.GeoPointGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.RideSetCompositionList;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link RideSet} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>. "rides" holds the set's compositions; the ride
 * ids are taken from them, and they are given the set's id.
 */
public class RideSetGsonAdapter extends TypeAdapter<RideSet> {
    /**
     * Shared adapter, created by getInstance on its first call.
     */
    public static RideSetGsonAdapter instance;

    private RideSetGsonAdapter() {
    }

    public static RideSetGsonAdapter getInstance() {
        if (instance == null) {
            instance = new RideSetGsonAdapter();
        }
        return instance;
    }

    @Override
    public RideSet read(JsonReader in) throws IOException {
        try {
            // Consumes a JSON null so the reader advances, and returns null instead of an empty
            // set.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            RideSet rideSet = new RideSet();

            in.beginObject();
            while (in.hasNext()) {
                // Unknown keys have their value skipped with skipValue so the loop lands on the
                // next name.
                switch (in.nextName()) {
                    case "id":
                        rideSet.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        rideSet.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        rideSet.description = GsonAdapterUtils.getString(in);
                        break;
                    case "icon":
                        rideSet.icon = GsonAdapterUtils.getString(in);
                        break;
                    case "area_wide":
                        // The area is read by getEnum, given AreaWide as the type and null as the
                        // last argument. write sends it back by its constant name.
                        rideSet.areaWide = (AreaWide) GsonAdapterUtils.getEnum(in, AreaWide.class, null);
                        break;
                    case "distance":
                        rideSet.distance = GsonAdapterUtils.getLong(in);
                        break;
                    case "theme_primary_color":
                        rideSet.themePrimaryColor = GsonAdapterUtils.getString(in);
                        break;
                    case "theme_secondary_color":
                        rideSet.themeSecondaryColor = GsonAdapterUtils.getString(in);
                        break;
                    case "geo_point_icon":
                        rideSet.geoPointIcon = GeoPointGsonAdapter.getInstance().read(in);
                        break;
                    case "geometry_condensed":
                        rideSet.geometryCondensed = GeoMultiLineStringGsonAdapter.getInstance().read(in);
                        break;
                    // The compositions are kept as read. Their set id is filled in after the
                    // object ends, because "id" may come after "rides".
                    case "rides":
                        rideSet.rides = readRides(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            // This runs after endObject so that rideSet.id holds its final value whatever the key
            // order. Example: {"rides":[{"ride_id":7},{"ride_id":9}],"id":3} gives two
            // compositions with rideSetId 3, and ridesId 7 then 9. When "rides" is missing or
            // null, ridesId is left as the new RideSet has it.
            if (rideSet.rides != null) {
                rideSet.ridesId = new IdList();
                for (RideSetComposition composition : rideSet.rides) {
                    composition.rideSetId = rideSet.id;
                    rideSet.ridesId.add(composition.rideId);
                }
            }

            return rideSet;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    /**
     * Reads a JSON array of compositions, or returns null for a JSON null. Elements that are JSON
     * null are dropped, so the list may be shorter than the array. A failing element throws from
     * the composition adapter and ends the whole read. There is no try here, so when read calls
     * this method the failure reaches read's catch.
     */
    public RideSetCompositionList readRides(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        RideSetCompositionList rides = new RideSetCompositionList();
        in.beginArray();
        while (in.hasNext()) {
            RideSetComposition composition = RideSetCompositionGsonAdapter.getInstance().read(in);
            if (composition != null) {
                rides.add(composition);
            }
        }
        in.endArray();
        return rides;
    }

    @Override
    public void write(JsonWriter out, RideSet model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("title").value(model.title);
            out.name("description").value(model.description);
            out.name("icon").value(model.icon);
            // The area is written by its constant name, or as JSON null when unset, matching how
            // read takes it back.
            out.name("area_wide").value(model.areaWide == null ? null : model.areaWide.name());
            out.name("distance").value(model.distance);
            out.name("theme_primary_color").value(model.themePrimaryColor);
            out.name("theme_secondary_color").value(model.themeSecondaryColor);
            // Only the name is written here; the nested adapter writes the value that a JsonWriter
            // needs after every name.
            out.name("geo_point_icon");
            GeoPointGsonAdapter.getInstance().write(out, model.geoPointIcon);
            out.name("geometry_condensed");
            GeoMultiLineStringGsonAdapter.getInstance().write(out, model.geometryCondensed);
            // ridesId is not written; read rebuilds it from these compositions. A null composition
            // in the list is written as JSON null by the composition adapter and dropped again on
            // reading.
            out.name("rides");
            if (model.rides == null) {
                out.nullValue();
            } else {
                out.beginArray();
                for (RideSetComposition composition : model.rides) {
                    RideSetCompositionGsonAdapter.getInstance().write(out, composition);
                }
                out.endArray();
            }
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
