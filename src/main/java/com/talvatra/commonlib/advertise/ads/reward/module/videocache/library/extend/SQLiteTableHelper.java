/*
 * Base class for single-table SQLite stores. A subclass supplies the table layout through
 * createSqlBuilder, row mapping through parseRow, and its own upgrade logic; this class routes its
 * row operations through that SQLBuilder. The table is created in the constructor rather than in
 * onCreate, and every public operation is synchronized on the helper.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SQLiteTableHelper<T> extends SQLiteOpenHelper {

    /**
     * 数据库版本
     */
    public static final int DATABASE_VERSION = 3;

    /**
     * Initialized after the SQLiteOpenHelper constructor and before the constructor body. So
     * createSqlBuilder runs before subclass fields are assigned and must not depend on them.
     */
    public SQLBuilder sqlBuilder = createSqlBuilder();

    public SQLiteTableHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        // Opening the database here creates or upgrades the file at once. CREATE TABLE IF NOT
        // EXISTS makes sure the table is present on every start.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sqlBuilder.buildCreateSql());
    }

    /**
     * 清空当前数据表所有数据
     */
    public synchronized void clearTable() throws SQLiteDatabaseLockedException {
        sqlBuilder.deleteAll(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public abstract SQLBuilder createSqlBuilder();

    public abstract T parseRow(Cursor cursor);

    /**
     * 在数据库中删除属性 {@param column} 和 {@param value} 相等的数据
     */
    public synchronized void deleteWhere(String column, String value) throws SQLiteDatabaseLockedException {
        sqlBuilder.deleteWhere(getWritableDatabase(), column, value);
    }

    /**
     * 根据 {@param key} 在数据库中查询属性 {@param column} 和 {@param key} 相等的数据
     */
    public synchronized T queryFirst(String column, String key) {
        // Returns null both when no row matches and when the query throws; only the first matching
        // row is parsed.
        T result = null;
        Cursor cursor = null;
        try {
            cursor = sqlBuilder.queryWhere(getWritableDatabase(), column, key);
            if (cursor != null && cursor.moveToFirst()) {
                result = parseRow(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 在本数据库插入一行数据
     */
    public synchronized void insertRow(ContentValues values) throws SQLiteDatabaseLockedException {
        sqlBuilder.insertRow(getWritableDatabase(), values);
    }

    /**
     * 重建数据表
     */
    public synchronized void recreateTable(SQLiteDatabase db) {
        try {
            // setTransactionSuccessful is reached only if the drop and the create both succeed.
            // Otherwise endTransaction rolls back and the old table stays.
            db.beginTransaction();
            sqlBuilder.dropTable(db);
            db.execSQL(sqlBuilder.buildCreateSql());
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 根据 {@param key} 在数据库中更新属性 {@param column} 和 {@param key} 相等的数据
     */
    public synchronized boolean updateWhere(String column, String key, ContentValues values) throws SQLiteDatabaseLockedException {
        // Returns false without writing when no row matches the key, so this never inserts. The
        // lookup and the update share the helper's monitor.
        T t = queryFirst(column, key);
        if (t != null) {
            sqlBuilder.updateWhere(getReadableDatabase(), column, key, values);
            return true;
        }
        return false;
    }

}
