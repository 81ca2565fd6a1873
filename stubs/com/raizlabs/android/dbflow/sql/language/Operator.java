// Stand-in for DBFlow's Operator: one comparison of a column with bound values, made by Property.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String columnName;
    private final String operation;
    private final boolean list;
    private final List<Object> values;

    private Operator(String columnName, String operation, boolean list, Collection<?> values) {
        this.columnName = columnName;
        this.operation = operation;
        this.list = list;
        this.values = new ArrayList<>(values);
    }

    /** `column op ?` */
    public static <T> Operator<T> op(String columnName, String operation, Object value) {
        return new Operator<>(columnName, operation, false, Collections.singletonList(value));
    }

    /** `column op` with no value (IS NULL, IS NOT NULL) */
    public static <T> Operator<T> op(String columnName, String operation) {
        return new Operator<>(columnName, operation, false, Collections.emptyList());
    }

    /** `column op (?, ?...)` (IN, NOT IN) */
    public static <T> Operator<T> opList(String columnName, String operation, Collection<?> values) {
        return new Operator<>(columnName, operation, true, values);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append('`').append(columnName).append("` ").append(operation);
        if (list) {
            query.append(" (");
            for (int i = 0; i < values.size(); i++) {
                query.append(i == 0 ? "?" : ",?");
            }
            query.append(')');
        } else if (!values.isEmpty()) {
            query.append(" ?");
        }
        // Each value goes into args as a string and is bound to its `?`, whereas DBFlow writes
        // values, escaped, into the SQL text itself.
        for (Object value : values) {
            args.add(toArgument(value));
        }
    }

    /** The value as SQLite stores it: booleans as 1 and 0, enums by name, others through their type converter. */
    static String toArgument(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value != null && !(value instanceof Number) && !(value instanceof CharSequence)) {
            TypeConverter<Object, Object> converter = FlowManager.getTypeConverterForClass(value.getClass());
            if (converter != null) {
                return toArgument(converter.getDBValue(value));
            }
        }
        return String.valueOf(value);
    }
}
