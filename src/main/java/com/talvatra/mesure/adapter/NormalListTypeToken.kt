/*
 * Gson type token for ArrayList<NormalHomeBean>, kept at runtime for parsing the normal feed JSON.
 */
package com.talvatra.mesure.adapter

import com.google.gson.reflect.TypeToken
import com.talvatra.lib.common.bean.NormalHomeBean

class NormalListTypeToken : TypeToken<ArrayList<NormalHomeBean>>() {}
