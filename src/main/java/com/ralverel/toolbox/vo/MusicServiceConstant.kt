/*
 * Names the two quality codes as string constants, "0" for normal and "1" for flac.
 */
package com.ralverel.toolbox.vo

class MusicServiceConstant {
    companion object {
        const val quality_normal = "0"
        const val quality_flac = "1"
    }
}
