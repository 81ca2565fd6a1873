// Stand-in for DBFlow's DatabaseHolder: knows which database holds each model class, and the type
// converters. A subclass registers its type converters, then builds each `_Database` with `this`.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DatabaseHolder {
    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();
    private final Map<Class<?>, TypeConverter<?, ?>> typeConverters = new HashMap<>();

    /** Called by DatabaseDefinition.addModelAdapter and addQueryModelAdapter. */
    void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        databases.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    protected void putTypeConverter(Class<?> modelType, TypeConverter<?, ?> typeConverter) {
        typeConverters.put(modelType, typeConverter);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databases.get(databaseClass);
    }

    public Collection<DatabaseDefinition> getDatabaseDefinitions() {
        return databases.values();
    }

    /** The converter registered for this model-side type, or null. */
    @SuppressWarnings("unchecked")
    public <D, M> TypeConverter<D, M> getTypeConverterForClass(Class<?> modelType) {
        return (TypeConverter<D, M>) typeConverters.get(modelType);
    }
}
