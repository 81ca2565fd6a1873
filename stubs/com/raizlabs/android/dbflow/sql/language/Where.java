// Stand-in for DBFlow's From and Where: a select (or delete) on one table with its conditions, ordering,
// limit and offset, run with the values bound.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final Class<T> table;
    /** The select list, or null for a delete. */
    private final String columns;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<OrderBy> orderBy = new ArrayList<>();
    private Integer limit;
    private Integer offset;

    Where(Class<T> table, String columns) {
        this.table = table;
        this.columns = columns;
    }

    /** Adds the conditions, joined by AND. */
    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
        return this;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    /** Joins the condition with OR to all those before it (AND binds tighter, as in SQL). */
    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        this.orderBy.add(orderBy);
        return this;
    }

    public Where<T> orderBy(Property<?> property, boolean ascending) {
        return orderBy(ascending ? property.asc() : property.desc());
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private ModelAdapter<T> getModelAdapter() {
        return FlowManager.getModelAdapter(table);
    }

    private SQLiteDatabase getDatabase() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private String getSelectQuery(List<String> args, Integer limit) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns)
                .append(" FROM `").append(getModelAdapter().getTableName()).append('`');
        appendWhere(sql, args);
        for (int i = 0; i < orderBy.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orderBy.get(i).getQuery());
        }
        if (limit != null || offset != null) {
            sql.append(" LIMIT ?");
            args.add(String.valueOf(limit != null ? limit : -1));
        }
        if (offset != null) {
            sql.append(" OFFSET ?");
            args.add(String.valueOf(offset));
        }
        return sql.toString();
    }

    private void appendWhere(StringBuilder sql, List<String> args) {
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
    }

    private <M> List<M> query(RetrievalAdapter<M> adapter, Integer limit) {
        List<String> args = new ArrayList<>();
        String sql = getSelectQuery(args, limit);
        List<M> models = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            FlowCursor flowCursor = new FlowCursor(cursor);
            while (flowCursor.moveToNext()) {
                M model = adapter.newInstance();
                adapter.loadFromCursor(flowCursor, model);
                models.add(model);
            }
        }
        return models;
    }

    public List<T> queryList() {
        return query(getModelAdapter(), limit);
    }

    /** The first row, or null. */
    public T querySingle() {
        List<T> models = query(getModelAdapter(), 1);
        return models.isEmpty() ? null : models.get(0);
    }

    /** The rows loaded into a query model (see QueryModelAdapter). */
    public <Q> List<Q> queryCustomList(Class<Q> queryModel) {
        return query(FlowManager.getQueryModelAdapter(queryModel), limit);
    }

    /** The number of rows the select gives. */
    public long count() {
        List<String> args = new ArrayList<>();
        String sql = "SELECT COUNT(*) FROM (" + getSelectQuery(args, limit) + ")";
        return DatabaseUtils.longForQuery(getDatabase(), sql, args.toArray(new String[0]));
    }

    /** Runs a delete started by SQLite.delete. */
    public void execute() {
        // A select given to execute() throws here, whereas DBFlow runs it and closes the cursor
        // without using the rows.
        if (columns != null) {
            throw new IllegalStateException("execute() runs a delete; a select is run by a query method");
        }
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("DELETE FROM `").append(getModelAdapter().getTableName()).append('`');
        appendWhere(sql, args);
        try (SQLiteStatement statement = getDatabase().compileStatement(sql.toString())) {
            statement.bindAllArgsAsStrings(args.toArray(new String[0]));
            statement.executeUpdateDelete();
        }
    }
}
