/*
 * Builds the header map for each request: the router's account service token goes under
 * Authorization, then extra entries are copied over, so an extra Authorization key replaces it.
 */
package app.config3

import android.content.Context

import com.talvatra.lib.arouter.CarDealerRouter
import com.talvatra.lib.arouter.service.module.IModuleAccount

import okhttp3.Request

import provider.HeaderProvider

class AuthHeaderInterceptor(
    private val context: Context,
    private val extra: Map<String, String>?
) : HeaderProvider {

    override fun provideHeaders(request: Request): Map<String, String> {

        val map = mutableMapOf<String, String>()

        val moduleAccount = CarDealerRouter.getInstance().getService(IModuleAccount::class.java)

        // A missing service or null token still sends Authorization, with an empty value.
        var token = moduleAccount?.userToken?:""

        map["Authorization"] = token

        // declared extra headers
        extra?.let { map.putAll(it) }
        return map
    }
}
