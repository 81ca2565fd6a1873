// Stand-in for DBFlow's ModelAdapter: the adapter of one table, which saves, updates, deletes and
// finds its models with bound SQL.
//
// What a `_Table` subclass provides:
// - a constructor taking the DatabaseDefinition (and the DatabaseHolder first when it needs the
//   holder's type converters: holder.getTypeConverterForClass(X.class); other adapters must not be
//   looked up there, the holder is still being filled);
// - a `public static final Property<X> name = new Property<>("column");` for each column that the
//   queries name;
// - getModelClass(), newInstance(), and getTableName() (unquoted);
// - getCreationQuery(): "CREATE TABLE IF NOT EXISTS `T`(`id` INTEGER, ..., PRIMARY KEY(`id`))",
//   run when the file is created or its version grows; give every column its type (INTEGER, REAL,
//   TEXT, BLOB): query values are bound as text and compare through the column's type;
// - bindToContentValues(values, model): every column, booleans as Boolean, enums by name(), other
//   types through their TypeConverter (the same forms Property compares with);
// - loadFromCursor(cursor, model): model.x = cursor.getXOrDefault("x", model.x) for every column;
// - getPrimaryConditionClause(model): OperatorGroup.clause().and(id.eq(model.id));
// - for a key that SQLite assigns (`id` INTEGER PRIMARY KEY AUTOINCREMENT):
//   getAutoIncrementingColumnName(), getAutoIncrementingId(model) and updateAutoIncrement(model, id);
//   insert leaves a key of 0 or null for SQLite to assign and sets the new one on the model.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<T> extends RetrievalAdapter<T> {

    protected ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** The column of a key that SQLite assigns, or null when the table has none. */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    public Number getAutoIncrementingId(T model) {
        return null;
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    private SQLiteDatabase getDatabase() {
        return getDatabaseDefinition().getWritableDatabase();
    }

    private boolean hasNoAssignedKey(T model) {
        if (getAutoIncrementingColumnName() == null) {
            return false;
        }
        Number id = getAutoIncrementingId(model);
        return id == null || id.longValue() == 0;
    }

    private String primaryCondition(T model, List<String> args) {
        StringBuilder condition = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(condition, args);
        return condition.toString();
    }

    private SQLiteStatement compile(String sql, List<Object> args) {
        SQLiteStatement statement = getDatabase().compileStatement(sql);
        for (int i = 0; i < args.size(); i++) {
            DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
        }
        return statement;
    }

    /** Updates the row if it exists, else inserts it. */
    public boolean save(T model) {
        return exists(model) ? update(model) : insert(model) != -1;
    }

    /** @return the new row id; a broken constraint throws SQLiteConstraintException */
    public long insert(T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        if (hasNoAssignedKey(model)) {
            values.remove(getAutoIncrementingColumnName());
        }
        StringBuilder sql = new StringBuilder("INSERT INTO `").append(getTableName()).append('`');
        List<Object> args = new ArrayList<>();
        if (values.size() == 0) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append('(');
            for (String column : values.keySet()) {
                if (!args.isEmpty()) {
                    sql.append(',');
                    marks.append(',');
                }
                sql.append('`').append(column).append('`');
                marks.append('?');
                args.add(values.get(column));
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        long id;
        try (SQLiteStatement statement = compile(sql.toString(), args)) {
            id = statement.executeInsert();
        }
        if (id != -1 && getAutoIncrementingColumnName() != null) {
            updateAutoIncrement(model, id);
        }
        return id;
    }

    /** @return whether a row was updated */
    public boolean update(T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder sql = new StringBuilder("UPDATE `").append(getTableName()).append("` SET ");
        List<Object> args = new ArrayList<>();
        for (String column : values.keySet()) {
            if (!args.isEmpty()) {
                sql.append(',');
            }
            sql.append('`').append(column).append("`=?");
            args.add(values.get(column));
        }
        List<String> conditionArgs = new ArrayList<>();
        sql.append(" WHERE ").append(primaryCondition(model, conditionArgs));
        args.addAll(conditionArgs);
        try (SQLiteStatement statement = compile(sql.toString(), args)) {
            return statement.executeUpdateDelete() > 0;
        }
    }

    /** @return whether a row was deleted */
    public boolean delete(T model) {
        List<String> conditionArgs = new ArrayList<>();
        String sql = "DELETE FROM `" + getTableName() + "` WHERE " + primaryCondition(model, conditionArgs);
        try (SQLiteStatement statement = compile(sql, new ArrayList<Object>(conditionArgs))) {
            return statement.executeUpdateDelete() > 0;
        }
    }

    public boolean exists(T model) {
        if (hasNoAssignedKey(model)) {
            return false;
        }
        List<String> args = new ArrayList<>();
        String sql = "SELECT COUNT(*) FROM `" + getTableName() + "` WHERE " + primaryCondition(model, args);
        return DatabaseUtils.longForQuery(getDatabase(), sql, args.toArray(new String[0])) > 0;
    }
}
