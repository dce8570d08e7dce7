/*
 * Pairs an IBaseInitService subclass with an integer priority that defaults to zero.
 */
package com.talvatra.lib.arouter.vo

import com.talvatra.lib.arouter.service.IBaseInitService

data class ICService(val classType: Class<out IBaseInitService>, val priority: Int = 0)
