/*
 * Single-method callback receiving a nullable GetFunctionRequireResVO and a nullable message.
 */
package com.talvatra.lib.arouter.vo

interface OnGetFunctionRequireResVOListener {
    fun onGetFunctionRequireResVO(result: GetFunctionRequireResVO?, msg: String?)
}
