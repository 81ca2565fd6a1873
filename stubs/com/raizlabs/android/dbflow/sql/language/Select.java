// Stand-in for DBFlow's Select: the start of a query, all columns or the given ones.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public class Select {
    private final Property<?>[] properties;

    public Select(Property<?>... properties) {
        this.properties = properties;
    }

    public <T> Where<T> from(Class<T> table) {
        StringBuilder columns = new StringBuilder();
        for (Property<?> property : properties) {
            if (columns.length() > 0) {
                columns.append(", ");
            }
            columns.append(property.getQuery());
        }
        return new Where<>(table, columns.length() > 0 ? columns.toString() : "*");
    }
}
