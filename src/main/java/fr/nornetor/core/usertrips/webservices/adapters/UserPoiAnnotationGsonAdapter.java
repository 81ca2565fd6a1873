/*
 * Reads and writes a POI annotation as a flat JSON object whose snake_case keys map one to one
 * onto UserPoiAnnotation fields. Photos, geo_point and categories are handed to their own
 * adapters. Reading skips unknown keys and leaves absent fields at their defaults, except poiId,
 * which starts at -1. Writing emits every key for a non-null model.
 */
package fr.nornetor.core.usertrips.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GeoPointGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.common.webservices.adapters.IdListGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.PhotoListGsonAdapter;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserPoiAnnotation} to or from a JSON
 * using <a href="https://github.com/google/gson">Gson</a>. A missing poi_id reads as -1 (not a POI).
 */
public class UserPoiAnnotationGsonAdapter extends TypeAdapter<UserPoiAnnotation> {
    public static UserPoiAnnotationGsonAdapter instance;

    private UserPoiAnnotationGsonAdapter() {
    }

    /**
     * The instance is created on the first call and reused afterwards. The adapter keeps no
     * per-read state, so one instance serves every conversion.
     */
    public static UserPoiAnnotationGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserPoiAnnotationGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserPoiAnnotation read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed so the reader moves past it, and it yields a null
            // annotation.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserPoiAnnotation annotation = new UserPoiAnnotation();
            // Preset before the loop; the loop only overwrites it when poi_id holds a value.
            annotation.poiId = -1;

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        annotation.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "saved_itinerary_id":
                        annotation.savedItineraryId = GsonAdapterUtils.getLong(in);
                        break;
                    case "user_trip_step_id":
                        annotation.userTripStepId = GsonAdapterUtils.getLong(in);
                        break;
                    case "ride_id":
                        annotation.rideId = GsonAdapterUtils.getLong(in);
                        break;
                    case "poi_id":
                        // An explicit null is consumed and leaves the -1, so {"poi_id": null} and
                        // a missing key read the same. Any other value replaces the -1.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                        } else {
                            annotation.poiId = GsonAdapterUtils.getLong(in);
                        }
                        break;
                    case "title":
                        annotation.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        annotation.description = GsonAdapterUtils.getString(in);
                        break;
                    case "photos":
                        // Nested values are read by their own adapters from the same reader. Each
                        // must leave the reader just after its value for the loop to continue with
                        // the next key.
                        annotation.photos = PhotoListGsonAdapter.getInstance().read(in);
                        break;
                    case "geo_point":
                        annotation.geoPoint = GeoPointGsonAdapter.getInstance().read(in);
                        break;
                    case "email":
                        annotation.email = GsonAdapterUtils.getString(in);
                        break;
                    case "phone":
                        annotation.phone = GsonAdapterUtils.getString(in);
                        break;
                    case "url_details":
                        annotation.urlDetails = GsonAdapterUtils.getString(in);
                        break;
                    case "web":
                        annotation.web = GsonAdapterUtils.getString(in);
                        break;
                    case "categories":
                        annotation.categories = IdListGsonAdapter.getInstance().read(in);
                        break;
                    case "is_accommodation":
                        annotation.isAccommodation = GsonAdapterUtils.getBoolean(in);
                        break;
                    default:
                        // Unknown keys are skipped whole, nested objects included, so extra server
                        // fields do not stop the read.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return annotation;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, UserPoiAnnotation model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("saved_itinerary_id").value(model.savedItineraryId);
            out.name("user_trip_step_id").value(model.userTripStepId);
            out.name("ride_id").value(model.rideId);
            // poiId is written as it stands, so an annotation read without a POI writes poi_id as
            // -1, not null.
            out.name("poi_id").value(model.poiId);
            out.name("title").value(model.title);
            out.name("description").value(model.description);
            out.name("photos");
            PhotoListGsonAdapter.getInstance().write(out, model.photos);
            out.name("geo_point");
            GeoPointGsonAdapter.getInstance().write(out, model.geoPoint);
            out.name("email").value(model.email);
            out.name("phone").value(model.phone);
            out.name("url_details").value(model.urlDetails);
            out.name("web").value(model.web);
            out.name("categories");
            IdListGsonAdapter.getInstance().write(out, model.categories);
            out.name("is_accommodation").value(model.isAccommodation);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
