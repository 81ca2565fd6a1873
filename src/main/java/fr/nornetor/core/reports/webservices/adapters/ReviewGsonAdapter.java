/*
 * Converts a Review to and from a JSON object with Gson's streaming API. The JSON key "report"
 * holds the review's reportId, "created" holds its creation time as text that
 * DateTimeGsonConverter parses, and "rating" may be null. getInstance hands out one shared
 * adapter; read fills a new Review key by key, and write emits a fixed list of keys. Read failures
 * are reported and rethrown as IOException, while write failures are only reported.
 */
package fr.nornetor.core.reports.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link Review} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>. A review without a rating is a plain comment.
 */
public class ReviewGsonAdapter extends TypeAdapter<Review> {
    /**
     * Created lazily by the first getInstance call and shared after that.
     */
    public static ReviewGsonAdapter instance;

    /**
     * Private constructor
     */
    private ReviewGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static ReviewGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ReviewGsonAdapter();
        }
        return instance;
    }

    @Override
    public Review read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Keys missing from the JSON leave these fields at a new Review's initial values.
            Review review = new Review();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        review.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "report":
                        // The key is named "report", but its value is read as a plain long id, not
                        // as a nested object.
                        review.reportId = GsonAdapterUtils.getLong(in);
                        break;
                    case "rating":
                        // A null rating is consumed with nextNull and leaves review.rating at its
                        // initial value, which is how a comment without a rating arrives; any
                        // other token is read as an int.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                        } else {
                            review.rating = GsonAdapterUtils.getInt(in);
                        }
                        break;
                    case "comment":
                        review.comment = GsonAdapterUtils.getString(in);
                        break;
                    case "creator":
                        review.creator = GsonAdapterUtils.getString(in);
                        break;
                    case "created":
                        // The time comes in as a string and is handed to
                        // DateTimeGsonConverter.parse; if parsing throws, the whole read fails
                        // through the catch below.
                        review.created = DateTimeGsonConverter.parse(GsonAdapterUtils.getString(in));
                        break;
                    case "isCreator":
                        review.isCreator = GsonAdapterUtils.getBoolean(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return review;
        } catch (Exception e) {
            // The cause goes to ExceptionsHandler first and is then rethrown as the IOException
            // that TypeAdapter.read declares.
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, Review model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // The reportId goes out under the key "report", mirroring read.
            out.name("id").value(model.id);
            out.name("report").value(model.reportId);
            out.name("rating").value(model.rating);
            out.name("comment").value(model.comment);
            out.name("creator").value(model.creator);
            // created is written as its toString text, or as null when unset, so toString is never
            // called on null.
            out.name("created").value(model.created == null ? null : model.created.toString());
            out.endObject();
        } catch (Exception e) {
            // Errors are reported but not rethrown, so write returns normally even if the object
            // was only partly written.
            ExceptionsHandler.handle(e);
        }
    }
}
