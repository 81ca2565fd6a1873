// Stand-in for DBFlow's QueryModelAdapter: the adapter of a query model, a class that holds the rows
// of a custom select (Where.queryCustomList) and has no table of its own.
//
// A `_QueryTable` subclass takes the DatabaseDefinition in its constructor and provides
// getModelClass(), newInstance() and loadFromCursor(FlowCursor, T) (see RetrievalAdapter).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public abstract class QueryModelAdapter<T> extends RetrievalAdapter<T> {
    protected QueryModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
