/*
 * Data holder for a nullable list of MusiclistVO items, so callers must handle null.
 */
package com.ralverel.toolbox.vo

data class SimplVO(
        val musiclist: List<MusiclistVO>?
)
