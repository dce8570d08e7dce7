/*
 * Mutable label text and enabled flag, disabled and empty by default.
 */
package app.validate

class ValidateImgState {
    var label : String = ""
    var enabled : Boolean = false
}
