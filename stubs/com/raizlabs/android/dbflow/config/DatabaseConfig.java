// Stand-in for DBFlow's DatabaseConfig: the file name of one database, keyed by its database class.
package com.raizlabs.android.dbflow.config;

/**
 * Keeps only the database class and name; DBFlow's builder takes further settings, such as an open
 * helper, that this stub lacks.
 */
public final class DatabaseConfig {
    final Class<?> databaseClass;
    final String databaseName;

    private DatabaseConfig(Builder builder) {
        databaseClass = builder.databaseClass;
        databaseName = builder.databaseName;
    }

    public static Builder builder(Class<?> databaseClass) {
        return new Builder(databaseClass);
    }

    public static final class Builder {
        private final Class<?> databaseClass;
        private String databaseName;

        private Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder databaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
