/*
 * Holds the settings a manager reads when it builds its Retrofit and OkHttpClient: base URL,
 * timeouts in milliseconds, retry flag and connection pool, plus an enabled flag, a tag and a
 * response parser class. Builder mirrors each field with the same defaults and chained setters,
 * and build() copies all nine values into a new config.
 */
package com.pingan.lib_retrofit.base

import ib.IResponseParser
import kb.DefaultResponseParser
import kotlin.reflect.KClass
import okhttp3.ConnectionPool

/**
 * 基础配置参数
 */
 open class RetrofitConfig {

    /**
     * JSON content type with UTF-8 charset, kept as a plain string rather than a parsed media
     * type.
     */
    companion object {
        //json
        val JSON_MEDIA_TYPE: String = "application/json; charset=utf-8"
    }

    /**
     * Used as both the Retrofit base URL and the cache key for its Retrofit and client, so it must
     * be set to a full URL before create() is used.
     */
    var baseUrl:String
            = ""
    /**
     * 被谁使用：OkHttpClient
     */
    var readTimeout: Long
            = 10000L

    /**
     * 被谁使用：OkHttpClient
     */
    var writeTimeout: Long
            = 10000L

    /**
     * 被谁使用：OkHttpClient
     */
    var connectTimeout: Long
            = 10000L

    /**
     * 被谁使用：OkHttpClient
     */
    var retryOnConnectionFailure: Boolean
            = true

    /**
     * 被谁使用：OkHttpClient
     */
    var connectionPool: ConnectionPool
            = ConnectionPool()

    var enabled: Boolean
            = true

    var tag: String
            = RetrofitConstants.DEFAULT_TAG

    /**
     * Defaults to DefaultResponseParser; any class given must implement IResponseParser.
     */
    var parserClass: KClass<out IResponseParser>
            = DefaultResponseParser::class


    /**
     * Each Builder creates its own ConnectionPool by default; build() hands that same instance to
     * the config, so every client built from it shares one pool.
     */
    class Builder{

        var baseUrl:String
                = ""
        /**
         * 被谁使用：OkHttpClient
         */
        var readTimeout: Long
                = 10000L

        /**
         * 被谁使用：OkHttpClient
         */
        var writeTimeout: Long
                = 10000L

        /**
         * 被谁使用：OkHttpClient
         */
        var connectTimeout: Long
                = 10000L

        /**
         * 被谁使用：OkHttpClient
         */
        var retryOnConnectionFailure: Boolean
                = true

        /**
         * 被谁使用：OkHttpClient
         */
        var connectionPool: ConnectionPool
                = ConnectionPool()

        var enabled: Boolean
                = true

        var tag: String
                = RetrofitConstants.DEFAULT_TAG

        var parserClass: KClass<out IResponseParser>
                = DefaultResponseParser::class

        fun baseUrl(url: String): Builder{
            baseUrl = url
            return this;
        }


        fun connectTimeout(time: Long): Builder{
            connectTimeout = time
            return this ;
        }

        fun writeTimeout(time: Long): Builder{
            writeTimeout = time
            return this ;
        }

        fun readTimeout(time: Long): Builder{
            readTimeout = time
            return this ;
        }

        fun retryOnConnectionFailure(flag: Boolean): Builder{
            retryOnConnectionFailure = flag
            return this ;
        }

        fun connectionPool(pool: ConnectionPool): Builder{
            connectionPool = pool
            return this ;
        }

        fun enabled(enable: Boolean): Builder{
            enabled = enable
            return this ;
        }

        fun tag(tag: String): Builder{
            this.tag = tag
            return this ;
        }

        fun parserClass(cls: KClass<out IResponseParser>): Builder{
            parserClass = cls
            return this ;
        }

        /**
         * Values are copied, not linked: changing the Builder after build() does not affect a
         * config already returned.
         */
        fun build(): RetrofitConfig{
            val config = RetrofitConfig()
            config.connectTimeout = connectTimeout
            config.readTimeout = readTimeout
            config.writeTimeout = writeTimeout
            config.baseUrl = baseUrl
            config.retryOnConnectionFailure = retryOnConnectionFailure
            config.connectionPool = connectionPool
            config.enabled = enabled
            config.tag = tag
            config.parserClass = parserClass
            return config
        }

    }

}
