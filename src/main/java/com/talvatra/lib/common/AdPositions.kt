/*
 * Holds the string keys that name each ad slot; the fields are mutable vars and @JvmField exposes
 * them as plain static fields to Java callers.
 */
package com.talvatra.lib.common

import kotlin.jvm.JvmField

object AdPositions {
    @JvmField
    var adOpenScreen: String =  "ad_open_screen"
    @JvmField
    var adMainKuaiShou: String =  "ad_main_kuai_shou"
    @JvmField
    var adPopUpWindow: String =  "ad_pop_up_window"
    @JvmField
    var adBannerHome: String =  "ad_banner_home"
    @JvmField
    var adRewardAddEnergyPoint: String =  "ad_reward_add_energy_point"
    @JvmField
    var adSettingPromote:String =  "ad_setting_promote"
    @JvmField
    var adBannerSettingBottom: String =  "ad_banner_setting_bottom"
}
