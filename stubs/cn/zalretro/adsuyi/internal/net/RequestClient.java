// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): sends statistics reports. The network's report
// server cannot be had here: the report goes to the log and the caller hears that it was not sent.
package cn.zalretro.adsuyi.internal.net;

import cn.zalretro.adsuyi.internal.net.callback.ReportCallback;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import java.util.HashMap;

public class RequestClient {
    private static final RequestClient INSTANCE = new RequestClient();

    public static RequestClient getInstance() {
        return INSTANCE;
    }

    public void send(Object type, HashMap<String, Object> params, ReportCallback callback) {
        ADSuyiLogUtil.d("RequestClient", "report " + type + " " + params);
        if (callback != null) {
            callback.onReport("-1", "report server not reachable");
        }
    }
}
