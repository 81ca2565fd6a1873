/*
 * Registers the type converters that the DbFlow tables use for non-primitive columns, then
 * constructs the app's two databases with this holder. Date-times are stored by DateTimeConverter
 * as milliseconds. Points, line strings, waypoints and the id, media, photo and ride step lists
 * are stored as JSON text by GsonConverter.
 */
package fr.nornetor.core.common.repositories.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.DbFlowPrecachedDatabaseDbFlowPrecachedDatabase_Database;
import com.raizlabs.android.dbflow.config.DbFlowUserRelatedDatabaseDbFlowUserRelatedDatabase_Database;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.rides.RideStepList;

import org.joda.time.DateTime;

/**
 * Holds both DbFlow databases of the app and the type converters their tables ask for.
 */
public final class DbFlowDatabaseHolder extends DatabaseHolder {
    public DbFlowDatabaseHolder() {
        // The converters are registered first, so they are already in place when the two databases
        // are constructed below.
        putTypeConverter(DateTime.class, new DateTimeConverter());
        putTypeConverter(GeoPoint.class, new GsonConverter<>(GeoPoint.class));
        putTypeConverter(GeoMultiLineString.class, new GsonConverter<>(GeoMultiLineString.class));
        putTypeConverter(IdList.class, new GsonConverter<>(IdList.class));
        putTypeConverter(MediaList.class, new GsonConverter<>(MediaList.class));
        putTypeConverter(PhotoList.class, new GsonConverter<>(PhotoList.class));
        putTypeConverter(RideStepList.class, new GsonConverter<>(RideStepList.class));
        putTypeConverter(Waypoint.class, new GsonConverter<>(Waypoint.class));
        // Each database is constructed with this holder passed in, and the new objects are not
        // kept in a field here.
        new DbFlowPrecachedDatabaseDbFlowPrecachedDatabase_Database(this);
        new DbFlowUserRelatedDatabaseDbFlowUserRelatedDatabase_Database(this);
    }
}
