/*
 * Describes how a response is handled: the parser class, an optional decryption class, and the
 * Type of the data model. The nested Builder starts with DefaultResponseParser, no decryption and
 * DefaultResponseModel, and build() copies these into a new ResponseOptions.
 */
package app.response

import ib.IResponseParser
import ib.ResponseParserBase
import kb.DefaultResponseParser
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Unlike RequestOptions, these properties are vars, so they can still be reassigned after build().
 */
class ResponseOptions(builder: Builder) {
    var responseParser: KClass<out IResponseParser>
    var responseDecryption: KClass<out ResponseParserBase>?
    var responseModel: Type

    init {
        this.responseParser = builder.parser
        this.responseDecryption = builder.decryption
        this.responseModel = builder.model
    }

    override fun toString(): String {
        return "ResponseOptions(responseParser=$responseParser, responseDecryption='$responseDecryption', responseModel=$responseModel)"
    }

    class Builder{
        /*parser 数据解析器(:默认DefaultResponseParser)*/
        var parser: KClass<out IResponseParser> = DefaultResponseParser::class

        /*decryption 数据解密(:默认null)*/
        var decryption: KClass<out ResponseParserBase>? = null

        /*model 纯数据model类(:默认DefaultResponseModel::class.java)*/
        var model: Type = DefaultResponseModel::class.java


        fun build() = ResponseOptions(this)

        fun withParser(parser: KClass<out IResponseParser>): Builder {
            this.parser = parser
            return this
        }

        /**
         * Accepts null, so a decryption class set earlier can be cleared again.
         */
        fun withDecryption(decryption: KClass<out ResponseParserBase>?): Builder {
            this.decryption = decryption
            return this
        }

        /**
         * Takes a java.lang.reflect.Type rather than a KClass, so generic types can be passed as
         * well as plain classes.
         */
        fun withModel(model: Type): Builder {
            this.model = model
            return this
        }
    }
}
