/*
 * Request body whose fields default to empty strings but also accept null.
 */
package app.validate

data class ValidateImgReqVO(

    val businessType : String ?= "",
    val telephone : String ?= ""

)
