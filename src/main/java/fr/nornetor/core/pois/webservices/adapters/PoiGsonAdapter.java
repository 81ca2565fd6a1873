/*
 * Reads and writes one Poi as a JSON object. Plain fields go through GsonAdapterUtils, category
 * and label ids through IdListGsonAdapter, and photos through PhotoListGsonAdapter; the start and
 * end dates travel as strings parsed by DateTimeGsonConverter. After reading, a sanitized copy of
 * the title is derived, and it is never written back out.
 */
package fr.nornetor.core.pois.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.bikestations.webservices.adapters.BikeStationGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.common.webservices.adapters.IdListGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.PhotoListGsonAdapter;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link Poi} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>; categories and labels are id lists.
 */
public class PoiGsonAdapter extends TypeAdapter<Poi> {
    public static PoiGsonAdapter instance;

    /**
     * Private constructor
     */
    private PoiGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static PoiGsonAdapter getInstance() {
        // Created on the first call; later calls return that same object.
        if (instance == null) {
            instance = new PoiGsonAdapter();
        }
        return instance;
    }

    @Override
    public Poi read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed and gives a null Poi, which leaves the reader positioned
            // after the value.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            Poi poi = new Poi();

            // Keys may arrive in any order, and each known key overwrites its field, so a repeated
            // key keeps its last value. Unknown keys are skipped along with their whole value.
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        poi.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        poi.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        poi.description = GsonAdapterUtils.getString(in);
                        break;
                    case "address":
                        poi.address = GsonAdapterUtils.getString(in);
                        break;
                    case "phone":
                        poi.phone = GsonAdapterUtils.getString(in);
                        break;
                    case "email":
                        poi.email = GsonAdapterUtils.getString(in);
                        break;
                    case "web":
                        poi.web = GsonAdapterUtils.getString(in);
                        break;
                    case "city":
                        poi.city = GsonAdapterUtils.getString(in);
                        break;
                    case "urlDetails":
                        poi.urlDetails = GsonAdapterUtils.getString(in);
                        break;
                    case "latitude":
                        poi.latitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "longitude":
                        poi.longitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "categories":
                        // The categories list read here holds the ids that
                        // DBFlowPoiRepository.getFromIdsAndCategoryCode matches against related
                        // category ids.
                        poi.categories = IdListGsonAdapter.getInstance().read(in);
                        break;
                    case "labels":
                        poi.labels = IdListGsonAdapter.getInstance().read(in);
                        break;
                    case "startDate":
                        // The date is read as a string and handed to DateTimeGsonConverter.parse.
                        // Since write produces that string with toString(), both sides must agree
                        // on the format.
                        poi.startDate = DateTimeGsonConverter.parse(GsonAdapterUtils.getString(in));
                        break;
                    case "endDate":
                        poi.endDate = DateTimeGsonConverter.parse(GsonAdapterUtils.getString(in));
                        break;
                    case "photos":
                        poi.photos = PhotoListGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            // This is derived after the whole object has been read, so the title is known wherever
            // its key appeared. A POI with no title key passes a null title here.
            poi.title_sanitized = BikeStationGsonAdapter.sanitize(poi.title);
            return poi;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // Every failure, an IOException included, is reported to ExceptionsHandler and
            // rethrown wrapped in a new IOException.
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Poi model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // Fields are written in a fixed order. title_sanitized is left out, since read derives
            // it again from the title.
            out.name("id").value(model.id);
            out.name("title").value(model.title);
            out.name("description").value(model.description);
            out.name("address").value(model.address);
            out.name("phone").value(model.phone);
            out.name("email").value(model.email);
            out.name("web").value(model.web);
            out.name("city").value(model.city);
            out.name("urlDetails").value(model.urlDetails);
            out.name("latitude").value(model.latitude);
            out.name("longitude").value(model.longitude);
            // The name is written first and the list adapter then writes the value that follows
            // it, so these two calls must stay in this order.
            out.name("categories");
            IdListGsonAdapter.getInstance().write(out, model.categories);
            out.name("labels");
            IdListGsonAdapter.getInstance().write(out, model.labels);
            // A null date goes through value(String) as a JSON null, not as the text null.
            out.name("startDate").value(model.startDate == null ? null : model.startDate.toString());
            out.name("endDate").value(model.endDate == null ? null : model.endDate.toString());
            out.name("photos");
            PhotoListGsonAdapter.getInstance().write(out, model.photos);
            out.endObject();
        } catch (Exception e) {
            // Failures while writing are reported to ExceptionsHandler and are not rethrown.
            ExceptionsHandler.handle(e);
        }
    }
}
