/*
 * Converts a bike station provider between JSON and BikeStationProvider with Gson's streaming API,
 * through one shared instance that is created lazily. Only the string keys "id" and "bssName" are
 * read or written. Read failures are reported to ExceptionsHandler and rethrown as IOException,
 * and write failures are only reported.
 */
package fr.nornetor.core.bikestations.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link BikeStationProvider} to or from a JSON
 * using <a href="https://github.com/google/gson">Gson</a>.
 */
public class BikeStationProviderGsonAdapter extends TypeAdapter<BikeStationProvider> {
    /**
     * Shared instance, null until getInstance first runs.
     */
    public static BikeStationProviderGsonAdapter instance;

    /**
     * Private constructor
     */
    private BikeStationProviderGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static BikeStationProviderGsonAdapter getInstance() {
        if (instance == null) {
            instance = new BikeStationProviderGsonAdapter();
        }
        return instance;
    }

    @Override
    public BikeStationProvider read(JsonReader in) throws IOException {
        try {
            // A JSON null yields a null provider, and its token is consumed so reading can go on.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            BikeStationProvider provider = new BikeStationProvider();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        // The provider id is read as a string here, unlike the numeric ids of
                        // stations and favourites.
                        provider.id = GsonAdapterUtils.getString(in);
                        break;
                    case "bssName":
                        provider.bssName = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        // Unknown keys, nested objects included, are skipped whole.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return provider;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // An IOException is rethrown unchanged, and anything else is wrapped in one.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, BikeStationProvider model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // A null id or bssName is written as JSON null.
            out.name("id").value(model.id);
            out.name("bssName").value(model.bssName);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
