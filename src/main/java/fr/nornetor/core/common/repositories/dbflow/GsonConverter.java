package fr.nornetor.core.common.repositories.dbflow;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Stores a list or a small object (points, photos, ids...) as its JSON.
 */
public class GsonConverter<T> extends TypeConverter<String, T> {

    private static final Gson gson = new Gson();

    private final Class<T> type;

    public GsonConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    public String getDBValue(T model) {
        return model == null ? null : gson.toJson(model);
    }

    @Override
    public T getModelValue(String data) {
        return data == null ? null : gson.fromJson(data, type);
    }
}
