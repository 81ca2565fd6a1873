// Stand-in for DBFlow's RetrievalAdapter: what table and query-model adapters share, making a model
// from a row of a query.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public abstract class RetrievalAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    protected RetrievalAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    /**
     * Sets the model's fields from the current row. A query may select only some columns: read each
     * as cursor.getXOrDefault(column, model.field) so that fields without a column keep their value.
     */
    public abstract void loadFromCursor(FlowCursor cursor, T model);
}
