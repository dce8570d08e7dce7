/*
 * Holds a table name and an ordered column list, renders them into a CREATE TABLE statement, and
 * runs delete, insert, query, update and drop calls against a caller-supplied SQLiteDatabase.
 * Setup is chained: setTableName, then addColumn calls, then buildColumnNames, so that queries
 * return the listed columns.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class SQLBuilder {

    public final ArrayList<Column> columns = new ArrayList<Column>();

    public String tableName;

    /**
     * Null until buildColumnNames runs; a null projection makes queryWhere return every column of
     * the table.
     */
    @Nullable
    public String[] columnNames;

    /**
     * Column order follows the addColumn calls. Example: id INTEGER, primary and non-null, plus
     * url TEXT, nullable, yields CREATE TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY
     * AUTOINCREMENT NOT NULL,url TEXT);. SQLite accepts AUTOINCREMENT only on an INTEGER primary
     * key.
     */
    public String buildCreateSql() {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        builder.append(tableName).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            builder.append(column.name).append(" ").append(column.type.name());
            if (column.primaryKey) {
                builder.append(" PRIMARY KEY AUTOINCREMENT");
            }
            if (!column.nullable) {
                builder.append(" NOT NULL");
            }
            if (i < columns.size() - 1) {
                builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    public SQLBuilder addColumn(String name, PropertyType type, boolean primaryKey, boolean nullable) {
        columns.add(new Column(name, type, primaryKey, nullable));
        return this;
    }

    public SQLBuilder buildColumnNames() {
        // Takes a snapshot of the current columns; columns added afterwards are missing until this
        // is called again.
        columnNames = new String[columns.size()];
        int i = 0;
        for (Column column : columns) {
            columnNames[i] = column.name;
            i++;
        }
        return this;
    }

    /**
     * The database methods are synchronized on this builder, so helpers sharing one builder
     * serialize their calls.
     */
    public synchronized void deleteAll(SQLiteDatabase db) {
        db.delete(tableName, null, null);
    }

    public synchronized void deleteWhere(SQLiteDatabase db, String colName, String value) {
        // The value is bound as an argument, while the column name is inserted into the SQL text
        // as given.
        db.delete(tableName, colName + "=?", new String[]{value});
    }

    public synchronized void dropTable(SQLiteDatabase db) {
        // Without IF EXISTS, this fails when the table is absent.
        db.execSQL("DROP TABLE " + tableName);
    }

    public synchronized void insertRow(SQLiteDatabase db, ContentValues values) {
        db.insert(tableName, null, values);
    }

    public synchronized Cursor queryWhere(SQLiteDatabase db, String colName, String value) {
        return db.query(tableName, columnNames, colName + "=?", new String[]{value}, null, null, null);
    }

    public SQLBuilder setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public synchronized void updateWhere(SQLiteDatabase db, String keyName, String key, ContentValues values) {
        db.update(tableName, values, keyName + "=?", new String[]{key});
    }

    public class Column {
        public String name;
        public PropertyType type;
        public boolean primaryKey;
        public boolean nullable;

        public Column(String name, PropertyType type, boolean primaryKey, boolean nullable) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
            this.nullable = nullable;
        }
    }

    public enum PropertyType {

        INTEGER,
        REAL,
        TEXT
    }
}
