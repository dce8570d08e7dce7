/*
 * Stores per-source file records (filename, codec, resolution, bitrate) as rows of a FileBean
 * table in chaos.db, through the SQLiteTableHelper base. Writes go through insertFiles, which
 * turns each bean into ContentValues tagged with the source URL. Reads go through queryBySource,
 * and the base passes the resulting cursor to parseRow to build an array. deleteBySource and clear
 * remove rows by source or all at once, and any schema version change rebuilds the table.
 */
package app.cache.dispatch

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.SQLBuilder
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.SQLiteTableHelper
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean
import com.talvatra.commonlib.advertise.common.util.LogUtils
import java.util.ArrayList

class FileCacheDb(context: Context) : SQLiteTableHelper<Array<FileBean>?>(context, "chaos.db") {

    /**
     * Defines the FileBean table as an integer id column plus source and the four file fields;
     * these column names must match the constants used by toContentValues and parseRow.
     */
    public override fun createSqlBuilder(): SQLBuilder {
        val builder = SQLBuilder()
        builder.tableName = "FileBean"
        return builder
            .addColumn(COLUMN_ID, SQLBuilder.PropertyType.INTEGER, true, false)
            .addColumn(COLUMN_SOURCE, SQLBuilder.PropertyType.TEXT, false, false)
            .addColumn(COLUMN_FILENAME, SQLBuilder.PropertyType.TEXT, false, false)
            .addColumn(COLUMN_CODEC, SQLBuilder.PropertyType.TEXT, false, false)
            .addColumn(COLUMN_RESOLUTION, SQLBuilder.PropertyType.INTEGER, false, false)
            .addColumn(COLUMN_BITRATE, SQLBuilder.PropertyType.INTEGER, false, false)
            .buildColumnNames()
    }

    /**
     * Leaves id out and takes source from the argument rather than from the bean, so the same bean
     * can be stored under any source URL.
     */
    fun toContentValues(fileBean: FileBean, sourceUrl: String): ContentValues {
        val values = ContentValues()
        values.put(COLUMN_SOURCE, sourceUrl)
        values.put(COLUMN_FILENAME, fileBean.filename)
        values.put(COLUMN_CODEC, fileBean.codec)
        values.put(COLUMN_RESOLUTION, fileBean.resolution)
        values.put(COLUMN_BITRATE, fileBean.bitrate)
        return values
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (LogUtils.isEnabled) {
            LogUtils.d("url bean upgrade $oldVersion $newVersion")
        }
        // Every version change is handled by recreateTable, with no per-version migration of
        // existing rows.
        recreateTable(db)
    }

    /**
     * Reads the current row before calling moveToNext, so the cursor must already sit on its first
     * row. An empty cursor yields null rather than an empty array.
     */
    override fun parseRow(cursor: Cursor): Array<FileBean>? {
        return if (cursor.count > 0) {
            val result = ArrayList<FileBean>()
            do {
                val filename = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILENAME))
                val codec = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CODEC))
                val resolution = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_RESOLUTION))
                val bitrate = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BITRATE))

                val fileBean = FileBean(filename, codec, resolution, bitrate)
                result.add(fileBean)
            } while (cursor.moveToNext())
            if (result.size > 0) result.toTypedArray() else null
        } else {
            null
        }
    }

    fun queryBySource(source: String): Array<FileBean>? {
        return queryFirst(COLUMN_SOURCE, source)
    }

    /**
     * A null or empty array writes nothing. Otherwise one row is inserted per bean, all keyed by
     * sourceUrl so that queryBySource and deleteBySource treat them as one group.
     */
    fun insertFiles(sourceUrl: String, fileBean: Array<FileBean>?) {
        if (fileBean != null && fileBean.isNotEmpty()) {
            for (bean in fileBean) {
                insertRow(toContentValues(bean, sourceUrl))
            }
        }
    }

    fun deleteBySource(sourceUrl: String) {
        deleteWhere(COLUMN_SOURCE, sourceUrl)
    }

    fun clear(){
        clearTable()
    }

    companion object {
        const val COLUMN_ID = "id"
        const val COLUMN_SOURCE = "source"
        const val COLUMN_FILENAME = "filename"
        const val COLUMN_CODEC = "codec"
        const val COLUMN_RESOLUTION = "resolution"
        const val COLUMN_BITRATE = "bitrate"
    }
}
