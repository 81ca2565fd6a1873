/*
 * Deletes app databases left from earlier precached builds: any database whose name contains
 * "NornetorPrecachedDatabaseV" but not the digits 105020 is removed, so only the matching one
 * stays.
 */
package fr.nornetor.core.common.repositories.dbflow;

import android.content.Context;

import java.io.IOException;

public class DbFlowPrecachedDatabase {

    public static void cleanOldDatabaseVersion(Context context) throws IOException {

        // clean old database version
        for(String databaseName : context.databaseList()){
            if(databaseName.contains("NornetorPrecachedDatabaseV") && !databaseName.contains(String.valueOf(105020))){
                context.deleteDatabase(databaseName);
            }
        }
    }
}
