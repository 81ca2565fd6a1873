// Stand-in for DBFlow's FlowManager: holds the configuration given at init and finds the database
// and adapters of a model class through the registered holders.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FlowManager {
    private static volatile FlowConfig config;
    private static final List<DatabaseHolder> holders = new ArrayList<>();

    private FlowManager() {
    }

    /** Builds the holders (and with them every database definition); a second init replaces the first. */
    public static synchronized void init(FlowConfig flowConfig) {
        destroy();
        config = flowConfig;
        // Only the holders named in the config are built here; DBFlow also loads its generated
        // default holder without it being added.
        for (Class<? extends DatabaseHolder> holderClass : flowConfig.databaseHolders) {
            try {
                holders.add(holderClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot build " + holderClass.getName(), e);
            }
        }
        if (flowConfig.openDatabasesOnInit) {
            for (DatabaseHolder holder : holders) {
                for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                    definition.getWritableDatabase();
                }
            }
        }
    }

    /** Closes every open database and forgets the configuration. */
    public static synchronized void destroy() {
        for (DatabaseHolder holder : holders) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        holders.clear();
        config = null;
    }

    public static Context getContext() {
        FlowConfig config = FlowManager.config;
        if (config == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return config.context;
    }

    static DatabaseConfig getDatabaseConfig(Class<?> databaseClass) {
        FlowConfig config = FlowManager.config;
        if (config != null) {
            for (DatabaseConfig databaseConfig : config.databaseConfigs) {
                if (databaseConfig.databaseClass == databaseClass) {
                    return databaseConfig;
                }
            }
        }
        return null;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition definition = holder.getDatabase(databaseClass);
            if (definition != null) {
                return definition;
            }
        }
        // This stub throws IllegalArgumentException where DBFlow throws its
        // InvalidDBConfiguration.
        throw new IllegalArgumentException("no database " + databaseClass.getName());
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition definition = holder.getDatabaseForTable(table);
            if (definition != null) {
                return definition;
            }
        }
        // This stub throws IllegalArgumentException where DBFlow throws its
        // InvalidDBConfiguration.
        throw new IllegalArgumentException("no database holds " + table.getName());
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            // This stub throws IllegalArgumentException where DBFlow throws its
            // InvalidDBConfiguration.
            throw new IllegalArgumentException(table.getName() + " is not a table");
        }
        return adapter;
    }

    public static <T> QueryModelAdapter<T> getQueryModelAdapter(Class<T> queryModel) {
        QueryModelAdapter<T> adapter = getDatabaseForTable(queryModel).getQueryModelAdapterForQueryClass(queryModel);
        if (adapter == null) {
            throw new IllegalArgumentException(queryModel.getName() + " is not a query model");
        }
        return adapter;
    }

    /** The converter that a holder registered for this model-side type, or null. */
    public static synchronized <D, M> TypeConverter<D, M> getTypeConverterForClass(Class<?> modelType) {
        for (DatabaseHolder holder : holders) {
            TypeConverter<D, M> converter = holder.getTypeConverterForClass(modelType);
            if (converter != null) {
                return converter;
            }
        }
        return null;
    }
}
