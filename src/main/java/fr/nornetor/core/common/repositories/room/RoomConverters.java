/*
 * Turns the Room entities' field types into column values and back. Date-times become epoch
 * milliseconds, while integer lists, nested integer lists, double lists and line strings become
 * JSON through one shared Gson. A date-time list becomes the JSON array of its milliseconds, and
 * every converter maps null to null.
 */
package fr.nornetor.core.common.repositories.room;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.common.IntegerListOfList;
import fr.nornetor.core.engine.GeoLineString;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Column forms of the Room entities' field types: date-times as milliseconds since the epoch,
 * lists as JSON (a list of date-times as the JSON of their milliseconds).
 */
public class RoomConverters {

    private static final Gson gson = new Gson();

    @TypeConverter
    public static Long fromDateTime(DateTime value) {
        return value == null ? null : value.getMillis();
    }

    @TypeConverter
    public static DateTime toDateTime(Long value) {
        // The time zone is not stored, so a value comes back in the default time zone with the
        // same instant.
        return value == null ? null : new DateTime(value.longValue());
    }

    @TypeConverter
    public static String fromIntegerList(IntegerList value) {
        return value == null ? null : gson.toJson(value);
    }

    @TypeConverter
    public static IntegerList toIntegerList(String value) {
        // Reads back the JSON array written by fromIntegerList; for example, "[1,2,3]" gives a
        // list holding 1, 2 and 3.
        return value == null ? null : gson.fromJson(value, IntegerList.class);
    }

    @TypeConverter
    public static String fromIntegerListOfList(IntegerListOfList value) {
        return value == null ? null : gson.toJson(value);
    }

    @TypeConverter
    public static IntegerListOfList toIntegerListOfList(String value) {
        return value == null ? null : gson.fromJson(value, IntegerListOfList.class);
    }

    @TypeConverter
    public static String fromDoubleList(DoubleList value) {
        return value == null ? null : gson.toJson(value);
    }

    @TypeConverter
    public static DoubleList toDoubleList(String value) {
        return value == null ? null : gson.fromJson(value, DoubleList.class);
    }

    @TypeConverter
    public static String fromGeoLineString(GeoLineString value) {
        return value == null ? null : gson.toJson(value);
    }

    @TypeConverter
    public static GeoLineString toGeoLineString(String value) {
        return value == null ? null : gson.fromJson(value, GeoLineString.class);
    }

    @TypeConverter
    public static String fromDateTimeList(DateTimeList value) {
        if (value == null) {
            return null;
        }
        // Each date-time is reduced to its milliseconds first, and a null entry stays null. For
        // example, a date-time 1000 ms after the epoch followed by a null entry gives
        // "[1000,null]".
        ArrayList<Long> millis = new ArrayList<>();
        for (DateTime dateTime : value) {
            millis.add(fromDateTime(dateTime));
        }
        return gson.toJson(millis);
    }

    @TypeConverter
    public static DateTimeList toDateTimeList(String value) {
        if (value == null) {
            return null;
        }
        DateTimeList dateTimes = new DateTimeList();
        // The JSON is read as a Long array, so null entries come back as null and become null
        // date-times, and "[]" gives an empty list.
        for (Long millis : gson.fromJson(value, Long[].class)) {
            dateTimes.add(toDateTime(millis));
        }
        return dateTimes;
    }
}
