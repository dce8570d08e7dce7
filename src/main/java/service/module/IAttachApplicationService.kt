/*
 * Init service contract that receives application termination and base-context attachment, each
 * with a debug flag.
 */
package service.module

import android.app.Application
import android.content.Context

import com.talvatra.lib.arouter.service.IBaseInitService

interface IAttachApplicationService  : IBaseInitService {
   fun onTerminate(context:Application,debug: Boolean)
   fun attachBaseContext(context:Context,debug: Boolean)
}
