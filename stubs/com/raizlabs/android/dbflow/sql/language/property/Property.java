// Stand-in for DBFlow's Property: a column of a table, as a `_Table` class names it, making the
// conditions, orderings and selected columns of queries.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

import java.util.Collection;

public class Property<T> {
    private final String columnName;
    private final boolean distinct;

    public Property(String columnName) {
        this(columnName, false);
    }

    private Property(String columnName, boolean distinct) {
        this.columnName = columnName;
        this.distinct = distinct;
    }

    /** As written in a select list. */
    public String getQuery() {
        return (distinct ? "DISTINCT `" : "`") + columnName + '`';
    }

    /** The column selected as DISTINCT (as the first of a select list). */
    public Property<T> distinct() {
        return new Property<>(columnName, true);
    }

    /** A null value gives IS NULL. */
    public Operator<T> eq(T value) {
        return value == null ? isNull() : Operator.op(columnName, "=", value);
    }

    /** A null value gives IS NOT NULL. */
    public Operator<T> notEq(T value) {
        return value == null ? isNotNull() : Operator.op(columnName, "!=", value);
    }

    public Operator<T> greaterThan(T value) {
        return Operator.op(columnName, ">", value);
    }

    public Operator<T> lessThan(T value) {
        return Operator.op(columnName, "<", value);
    }

    /** SQLite's LIKE: `%` and `_` are wildcards, ASCII letters match in either case. */
    public Operator<T> like(String pattern) {
        return Operator.op(columnName, "LIKE", pattern);
    }

    public Operator<T> in(Collection<? extends T> values) {
        return Operator.opList(columnName, "IN", values);
    }

    public Operator<T> notIn(Collection<? extends T> values) {
        return Operator.opList(columnName, "NOT IN", values);
    }

    public Operator<T> isNull() {
        return Operator.op(columnName, "IS NULL");
    }

    public Operator<T> isNotNull() {
        return Operator.op(columnName, "IS NOT NULL");
    }

    public OrderBy asc() {
        return new OrderBy(columnName, true);
    }

    public OrderBy desc() {
        return new OrderBy(columnName, false);
    }
}
