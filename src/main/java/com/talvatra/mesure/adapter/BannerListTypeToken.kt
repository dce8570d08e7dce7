/*
 * Gson type token for List<BannerItem>, so the element type is kept at runtime for
 * deserialization.
 */
package com.talvatra.mesure.adapter

import banner.BannerItem
import com.google.gson.reflect.TypeToken

class BannerListTypeToken : TypeToken<List<BannerItem>>() {}
