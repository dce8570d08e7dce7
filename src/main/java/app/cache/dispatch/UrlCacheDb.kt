/*
 * Stores per-source URL records with a time-to-live in a UrlBean table, under the same chaos.db
 * database name that FileCacheDb uses. insertUrls turns each bean into a row tagged with the
 * source. queryBySource has the base pass rows to parseRow, which drops entries whose updateTime
 * plus ttl has passed. Expired rows are filtered on read but not deleted; deleteBySource and clear
 * are the only removals here.
 */
package app.cache.dispatch

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.SQLBuilder
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.SQLiteTableHelper
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.UrlBean
import com.talvatra.commonlib.advertise.common.util.LogUtils
import java.util.ArrayList

class UrlCacheDb(context: Context) : SQLiteTableHelper<Array<UrlBean>?>(context, "chaos.db") {

    public override fun createSqlBuilder(): SQLBuilder {
        val builder = SQLBuilder()
        builder.tableName = "UrlBean"
        return builder
            .addColumn(COLUMN_ID, SQLBuilder.PropertyType.INTEGER, true, false)
            .addColumn(COLUMN_SOURCE, SQLBuilder.PropertyType.TEXT, false, false)
            .addColumn(COLUMN_URL, SQLBuilder.PropertyType.TEXT, false, false)
            .addColumn(COLUMN_TTL, SQLBuilder.PropertyType.INTEGER, false, false)
            .addColumn(COLUMN_UPDATE_TIME, SQLBuilder.PropertyType.TEXT, false, false)
            .addColumn(COLUMN_URL_PREFIX, SQLBuilder.PropertyType.TEXT, false, true)
            .buildColumnNames()
    }

    /**
     * Expired rows are skipped, so a source whose rows have all expired returns null, the same as
     * a source with no rows. Like FileCacheDb.parseRow, it reads the current row before
     * moveToNext.
     */
    override fun parseRow(cursor: Cursor): Array<UrlBean>? {
        return if (cursor.count > 0) {
            val result = ArrayList<UrlBean>()
            do {
                val url = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URL))
                val ttl = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TTL))
                val updateTime =
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_UPDATE_TIME))
                val urlPrefix =
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URL_PREFIX))
                if (!isExpired(updateTime, ttl)) {
                    val urlBean = UrlBean(url, ttl, urlPrefix, updateTime)
                    result.add(urlBean)
                }
            } while (cursor.moveToNext())
            if (result.size > 0) result.toTypedArray() else null
        } else {
            null
        }
    }

    fun queryBySource(source: String): Array<UrlBean>? {
        return queryFirst(COLUMN_SOURCE, source)
    }

    /**
     * updateTime is epoch milliseconds held as a string and ttl is seconds: updateTime 1000000
     * with ttl 60 expires once the clock passes 1060000. The 1000L keeps the product a Long, so a
     * large ttl cannot overflow Int. A non-numeric updateTime throws NumberFormatException.
     */
    fun isExpired(updateTime: String, ttl: Int): Boolean {
        return updateTime.toLong() + (ttl * 1000L) < System.currentTimeMillis()
    }

    /**
     * updateTime goes into a TEXT column, which is why isExpired parses it back with toLong.
     */
    fun toContentValues(urlBean: UrlBean, sourceUrl: String): ContentValues {
        val values = ContentValues()
        values.put(COLUMN_SOURCE, sourceUrl)
        values.put(COLUMN_URL, urlBean.url)
        values.put(COLUMN_TTL, urlBean.ttl)
        values.put(COLUMN_UPDATE_TIME, urlBean.updateTime)
        values.put(COLUMN_URL_PREFIX, urlBean.urlPrefix)
        return values
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (LogUtils.isEnabled) {
            LogUtils.d("url bean upgrade $oldVersion $newVersion")
        }
        // Every version change is handled by recreateTable, with no per-version migration.
        recreateTable(db)
    }

    /**
     * Null or empty input writes nothing; each bean becomes one row keyed by sourceUrl.
     */
    fun insertUrls(sourceUrl: String, urlBean: Array<UrlBean>?) {
        if (urlBean != null && urlBean.isNotEmpty()) {
            for (bean in urlBean) {
                insertRow(toContentValues(bean, sourceUrl))
            }
        }
    }

    fun deleteBySource(sourceUrl: String) {
        deleteWhere(COLUMN_SOURCE, sourceUrl)
    }

    fun clear() {
        clearTable()
    }

    companion object {
        const val COLUMN_ID = "id"
        const val COLUMN_SOURCE = "source"
        const val COLUMN_URL = "url"
        const val COLUMN_TTL = "ttl"
        const val COLUMN_UPDATE_TIME = "updateTime"
        const val COLUMN_URL_PREFIX = "url_prefix"
    }
}
