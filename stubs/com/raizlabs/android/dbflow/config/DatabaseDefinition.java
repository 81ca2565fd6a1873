// Stand-in for DBFlow's DatabaseDefinition: one SQLite database file (named by its DatabaseConfig),
// its version, and the adapters of the tables and query models it holds. A generated `_Database`
// subclass adds its adapters in its constructor and overrides the abstract settings.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final Map<Class<?>, QueryModelAdapter<?>> queryModelAdapters = new LinkedHashMap<>();
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
    }

    protected <T> void addQueryModelAdapter(QueryModelAdapter<T> queryModelAdapter, DatabaseHolder holder) {
        queryModelAdapters.put(queryModelAdapter.getModelClass(), queryModelAdapter);
        holder.putDatabaseForTable(queryModelAdapter.getModelClass(), this);
    }

    /** The class that the DatabaseConfig names this database by. */
    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    /** Keeping a backup copy is not done by this stand-in: a database asking for it is not opened. */
    public abstract boolean backupEnabled();

    /** When true, a file that fails SQLite's integrity check is deleted and created again. */
    public abstract boolean areConsistencyChecksEnabled();

    /** Opening a file of a higher version fails (SQLiteOpenHelper refuses to downgrade). */
    public abstract int getDatabaseVersion();

    /** The name given by the DatabaseConfig, else the simple name of the database class. */
    public String getDatabaseName() {
        DatabaseConfig config = FlowManager.getDatabaseConfig(getAssociatedDatabaseClassFile());
        return config != null && config.databaseName != null
                ? config.databaseName : getAssociatedDatabaseClassFile().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    @SuppressWarnings("unchecked")
    public <T> QueryModelAdapter<T> getQueryModelAdapterForQueryClass(Class<T> queryModel) {
        return (QueryModelAdapter<T>) queryModelAdapters.get(queryModel);
    }

    /**
     * Opens the file on the first call, creating it and its tables if needed. A file that does not
     * exist yet is first copied from the app's assets when they hold a prepackaged database of its
     * name.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            if (backupEnabled()) {
                throw new UnsupportedOperationException("database backups are not supported: " + getDatabaseName());
            }
            Context context = FlowManager.getContext();
            File file = context.getDatabasePath(getDatabaseName());
            if (!file.exists()) {
                copyPrepackagedDatabase(context, file);
            }
            helper = new Helper(context, getDatabaseName(), getDatabaseVersion());
            database = helper.getWritableDatabase();
            if (areConsistencyChecksEnabled() && !database.isDatabaseIntegrityOk()) {
                helper.close();
                context.deleteDatabase(getDatabaseName());
                database = helper.getWritableDatabase();
            }
        }
        return database;
    }

    private void copyPrepackagedDatabase(Context context, File file) {
        try (InputStream prepackaged = context.getAssets().open(getDatabaseName())) {
            file.getParentFile().mkdirs();
            Files.copy(prepackaged, file.toPath());
        } catch (FileNotFoundException e) {
            // None shipped: the database is created empty.
        } catch (IOException e) {
            throw new IllegalStateException("cannot copy the prepackaged database " + getDatabaseName(), e);
        }
    }

    /** Runs the work in one SQLite transaction: all of its writes are kept, or none if it throws. */
    public void executeTransaction(Runnable transaction) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        database = null;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    private final class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No migrations are given: tables added since are created, existing ones kept.
            createTables(db);
        }
    }
}
