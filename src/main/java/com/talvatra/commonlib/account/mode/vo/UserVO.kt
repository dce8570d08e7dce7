/*
 * Declares an empty class with no fields, constructor parameters or members.
 */
package com.talvatra.commonlib.account.mode.vo

class UserVO
