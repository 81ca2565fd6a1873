/*
 * Opens one Room database file for location events and user traces, with their accelerometer,
 * event and info rows, and hands out its four DAOs. getDatabase builds the instance on the first
 * call and returns the same one afterwards. RoomConverters supplies the column forms of the
 * entities' date-time and list fields.
 */
package fr.nornetor.core.common.repositories.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.geolocation.history.repositories.RoomLocationEventDao;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTraceAccelerometer;
import fr.nornetor.core.usertraces.UserTraceEvent;
import fr.nornetor.core.usertraces.UserTraceInfo;
import fr.nornetor.core.usertraces.repositories.RoomUserTraceDao;
import fr.nornetor.core.usertraces.repositories.RoomUserTraceEventDao;
import fr.nornetor.core.usertraces.repositories.RoomUserTraceInfoDao;

/**
 * The device's Room database: the recorded locations and the traces made from them. One instance
 * per process; its queries may run on any thread.
 */
@Database(entities = {LocationEvent.class, UserTrace.class, UserTraceAccelerometer.class, UserTraceEvent.class,
        UserTraceInfo.class}, version = 1, exportSchema = false)
@TypeConverters(RoomConverters.class)
public abstract class NornetorRoomDatabase extends RoomDatabase {

    public static final String NAME = "nornetor_room_database";

    // The field is volatile, so a thread that sees a non-null instance also sees it fully built.
    private static volatile NornetorRoomDatabase instance;

    public abstract RoomLocationEventDao getLocationEventDao();

    public abstract RoomUserTraceDao getUserTraceDao();

    public abstract RoomUserTraceEventDao getUserTraceEventDao();

    public abstract RoomUserTraceInfoDao getUserTraceInfoDao();

    public static NornetorRoomDatabase getDatabase(Context context) {
        // The instance is checked once without the lock and again inside it, so two threads
        // arriving together build only one database.
        if (instance == null) {
            synchronized (NornetorRoomDatabase.class) {
                if (instance == null) {
                    // The application context keeps the instance from holding a shorter-lived
                    // caller context. Main-thread queries are allowed rather than rejected, and a
                    // version change without a migration drops and recreates the tables, losing
                    // their rows.
                    instance = Room.databaseBuilder(context.getApplicationContext(), NornetorRoomDatabase.class, NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
