package fr.nornetor.core.common.repositories.dbflow;

import android.content.Context;

import java.io.IOException;

/**
 * The user's own data (favorite places, bike stations and rides, trips), kept apart from the
 * precached data.
 */
public class DbFlowUserRelatedDatabase {

    public static void cleanOldDatabaseVersion(Context context) throws IOException {

        // Deletes the files of the earlier versions of this database, keeping version 15.
        for (String databaseName : context.databaseList()) {
            if (databaseName.contains("NornetorUserRelatedDatabaseV") && !databaseName.contains("NornetorUserRelatedDatabaseV15")) {
                context.deleteDatabase(databaseName);
            }
        }
    }
}
