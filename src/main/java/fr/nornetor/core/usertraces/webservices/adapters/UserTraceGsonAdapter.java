/*
 * Converts a UserTrace to and from a JSON object with Gson streaming, one key per field, through
 * one shared adapter instance. read walks the object key by key. It hands dates to
 * DateTimeGsonConverter, the geometry to GeoLineStringGsonAdapter and each per-location array to
 * the static read helpers, and turns any failure into a null result. write emits the keys in a
 * fixed order and rethrows failures as IOException. The static helpers read a JSON null as a null
 * list, and other adapters can call them because they are public.
 */
package fr.nornetor.core.usertraces.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.common.IntegerListOfList;
import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GeoLineStringGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTraceCleanStatus;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserTrace} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>. The per-location lists (datetimes, speeds,
 * accuracies, elevations, accelerometer) are plain arrays in geometry order; the geometry is a
 * GeoJSON LineString. A trace not yet stored on the server (id 0) is written without an id.
 */
public class UserTraceGsonAdapter extends TypeAdapter<UserTrace> {
    /**
     * Set by getInstance on its first call and reused afterwards; being public and non-final,
     * other code can also replace it.
     */
    public static UserTraceGsonAdapter instance;

    private UserTraceGsonAdapter() {
    }

    /**
     * Creates the adapter on the first call only and returns the same object on every later call.
     */
    public static UserTraceGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserTraceGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserTrace read(JsonReader in) throws IOException {
        try {
            // A JSON null becomes a null trace; skipValue consumes the token so the reader moves
            // on past it.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Fields whose keys are absent from the JSON keep the values a new UserTrace starts
            // with.
            UserTrace userTrace = new UserTrace();

            in.beginObject();
            while (in.hasNext()) {
                // Keys may come in any order; a repeated key overwrites the earlier value, since
                // each case only assigns.
                switch (in.nextName()) {
                    case "id":
                        userTrace.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "session_id":
                        userTrace.sessionId = GsonAdapterUtils.getString(in);
                        break;
                    case "computed_route_id":
                        userTrace.computedRouteId = GsonAdapterUtils.getString(in);
                        break;
                    case "title":
                        userTrace.title = GsonAdapterUtils.getString(in);
                        break;
                    case "record_source":
                        // The enum is parsed by GsonAdapterUtils, with UNKNOWN passed as the
                        // fallback value.
                        userTrace.recordSource = (UserTraceRecordSource) GsonAdapterUtils.getEnum(in, UserTraceRecordSource.class, UserTraceRecordSource.UNKNOWN);
                        break;
                    case "created":
                        userTrace.created = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "start_datetime":
                        userTrace.startDateTime = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "end_datetime":
                        userTrace.endDateTime = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "duration":
                        userTrace.duration = GsonAdapterUtils.getLong(in);
                        break;
                    case "distance":
                        userTrace.distance = GsonAdapterUtils.getLong(in);
                        break;
                    case "average_speed":
                        userTrace.averageSpeed = GsonAdapterUtils.getDouble(in);
                        break;
                    case "vertical_gain":
                        userTrace.verticalGain = GsonAdapterUtils.getLong(in);
                        break;
                    case "vertical_loss":
                        userTrace.verticalLoss = GsonAdapterUtils.getLong(in);
                        break;
                    case "calories":
                        userTrace.calories = GsonAdapterUtils.getLong(in);
                        break;
                    case "datetimes":
                        userTrace.datetimes = readDateTimes(in);
                        break;
                    case "speeds":
                        userTrace.speeds = readDoubles(in);
                        break;
                    case "accuracies":
                        userTrace.accuracies = readDoubles(in);
                        break;
                    case "elevations":
                        userTrace.elevations = readDoubles(in);
                        break;
                    case "accelerometer":
                        // Read as an array of integer arrays: an outer null gives a null field,
                        // and an inner null gives a null entry in the list.
                        userTrace.accelerometer = readIntegerLists(in);
                        break;
                    case "geometry":
                        userTrace.geometry = GeoLineStringGsonAdapter.getInstance().read(in);
                        break;
                    case "pause_indices":
                        userTrace.pauseIndices = readIntegers(in);
                        break;
                    case "preview":
                        userTrace.preview = GsonAdapterUtils.getString(in);
                        break;
                    case "clean_status":
                        // NO_CLEAN is passed as the fallback for this enum.
                        userTrace.cleanStatus = (UserTraceCleanStatus) GsonAdapterUtils.getEnum(in, UserTraceCleanStatus.class, UserTraceCleanStatus.NO_CLEAN);
                        break;
                    case "app_version":
                        userTrace.appVersion = GsonAdapterUtils.getString(in);
                        break;
                    case "device_info":
                        userTrace.deviceInfo = GsonAdapterUtils.getString(in);
                        break;
                    case "phone_model":
                        userTrace.phoneModel = GsonAdapterUtils.getString(in);
                        break;
                    case "os_version":
                        userTrace.osVersion = GsonAdapterUtils.getString(in);
                        break;
                    case "debug_info":
                        userTrace.debugInfo = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        // Unknown keys are consumed whole, nested objects and arrays included, so
                        // extra fields in the JSON do not stop the parse.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return userTrace;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserTrace model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            if (model.id != 0) {
                out.name("id").value(model.id);
            }
            // Keys follow a fixed order; created, preview and clean_status, which read accepts,
            // are not written by this method.
            out.name("session_id").value(model.sessionId);
            out.name("computed_route_id").value(model.computedRouteId);
            out.name("title").value(model.title);
            // The enum is written by its constant name, the text read hands to getEnum; a null
            // source is passed to value as a null string.
            out.name("record_source").value(model.recordSource == null ? null : model.recordSource.name());
            out.name("start_datetime");
            DateTimeGsonConverter.getInstance().write(out, model.startDateTime);
            out.name("end_datetime");
            DateTimeGsonConverter.getInstance().write(out, model.endDateTime);
            out.name("duration").value(model.duration);
            out.name("distance").value(model.distance);
            out.name("average_speed").value(model.averageSpeed);
            out.name("vertical_gain").value(model.verticalGain);
            out.name("vertical_loss").value(model.verticalLoss);
            out.name("calories").value(model.calories);
            out.name("datetimes");
            // A missing list is written as an explicit JSON null, which readDateTimes turns back
            // into a null list rather than an empty one.
            if (model.datetimes == null) {
                out.nullValue();
            } else {
                out.beginArray();
                for (DateTime dateTime : model.datetimes) {
                    DateTimeGsonConverter.getInstance().write(out, dateTime);
                }
                out.endArray();
            }
            out.name("speeds");
            writeNumbers(out, model.speeds);
            out.name("accuracies");
            writeNumbers(out, model.accuracies);
            out.name("elevations");
            writeNumbers(out, model.elevations);
            out.name("accelerometer");
            if (model.accelerometer == null) {
                out.nullValue();
            } else {
                out.beginArray();
                // Each inner list goes through writeNumbers, so a null inner list appears as null
                // inside the outer array, the shape readIntegerLists expects.
                for (IntegerList values : model.accelerometer) {
                    writeNumbers(out, values);
                }
                out.endArray();
            }
            out.name("geometry");
            GeoLineStringGsonAdapter.getInstance().write(out, model.geometry);
            out.name("pause_indices");
            writeNumbers(out, model.pauseIndices);
            out.name("app_version").value(model.appVersion);
            out.name("device_info").value(model.deviceInfo);
            out.name("phone_model").value(model.phoneModel);
            out.name("os_version").value(model.osVersion);
            out.name("debug_info").value(model.debugInfo);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // IOExceptions are rethrown unchanged and any other exception is wrapped, so unlike
            // read, a failed write reaches its caller after being logged.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    /**
     * Reads an array whose elements each go through DateTimeGsonConverter, keeping their order;
     * JSON null gives null and [] gives an empty list.
     */
    public static DateTimeList readDateTimes(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        DateTimeList values = new DateTimeList();
        in.beginArray();
        while (in.hasNext()) {
            values.add(DateTimeGsonConverter.getInstance().read(in));
        }
        in.endArray();
        return values;
    }

    /**
     * Reads an array of numbers in order through GsonAdapterUtils.getDouble; JSON null gives null
     * and [] gives an empty list.
     */
    public static DoubleList readDoubles(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        DoubleList values = new DoubleList();
        in.beginArray();
        while (in.hasNext()) {
            values.add(GsonAdapterUtils.getDouble(in));
        }
        in.endArray();
        return values;
    }

    /**
     * Same pattern as readDoubles, using GsonAdapterUtils.getInt: for example [3, 7] gives a
     * two-element list holding 3 then 7.
     */
    public static IntegerList readIntegers(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        IntegerList values = new IntegerList();
        in.beginArray();
        while (in.hasNext()) {
            values.add(GsonAdapterUtils.getInt(in));
        }
        in.endArray();
        return values;
    }

    /**
     * Hands each inner array to readIntegers: for example [[1,2],null] gives a list holding the
     * list 1, 2 followed by a null entry.
     */
    public static IntegerListOfList readIntegerLists(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        IntegerListOfList values = new IntegerListOfList();
        in.beginArray();
        while (in.hasNext()) {
            values.add(readIntegers(in));
        }
        in.endArray();
        return values;
    }

    /**
     * Writes any numeric list as a JSON array and a null list as JSON null. Each element goes
     * through JsonWriter.value(Number), so for example an IntegerList holding 3 and 7 gives [3,7].
     */
    public static void writeNumbers(JsonWriter out, List<? extends Number> values) throws IOException {
        if (values == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (Number value : values) {
            out.value(value);
        }
        out.endArray();
    }
}
