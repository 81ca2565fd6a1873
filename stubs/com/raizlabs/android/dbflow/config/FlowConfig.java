// Stand-in for DBFlow's FlowConfig: the context, database configs and holders given to FlowManager.init.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlowConfig {
    final Context context;
    final List<DatabaseConfig> databaseConfigs;
    final List<Class<? extends DatabaseHolder>> databaseHolders;
    final boolean openDatabasesOnInit;

    private FlowConfig(Builder builder) {
        context = builder.context;
        databaseConfigs = new ArrayList<>(builder.databaseConfigs);
        databaseHolders = new ArrayList<>(builder.databaseHolders);
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<DatabaseConfig> databaseConfigs = new ArrayList<>();
        private final List<Class<? extends DatabaseHolder>> databaseHolders = new ArrayList<>();
        private boolean openDatabasesOnInit;

        private Builder(Context context) {
            // Keeps the context as given, where DBFlow's builder keeps its application context.
            this.context = context;
        }

        public Builder addDatabaseConfig(DatabaseConfig databaseConfig) {
            // Listed in order with duplicates kept, where DBFlow keys configs by database class,
            // so there a later config replaces an earlier one.
            databaseConfigs.add(databaseConfig);
            return this;
        }

        /** The holder class is built with its no-argument constructor by FlowManager.init. */
        public Builder addDatabaseHolder(Class<? extends DatabaseHolder> databaseHolder) {
            databaseHolders.add(databaseHolder);
            return this;
        }

        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
