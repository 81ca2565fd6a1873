// Stand-in for DBFlow's SQLite: starts a select or a delete.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SQLite {
    private SQLite() {
    }

    public static Select select(Property<?>... properties) {
        return new Select(properties);
    }

    /** Deletes the rows of the table that the conditions added before execute() match (all without any). */
    public static <T> Where<T> delete(Class<T> table) {
        return new Where<>(table, null);
    }
}
