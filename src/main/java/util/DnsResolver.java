/*
 * Turns a host or URL into an IP address string and caches each result in a shared map keyed by
 * the exact string passed to resolve. On a cache hit the callback runs at once on the caller's
 * thread. On a miss the lookup runs on the ThreadPools executor and the callback runs on that
 * worker. A failed lookup never calls the callback and only logs a warning.
 */
package util;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DnsResolver {
    public static ConcurrentHashMap<String, String> cache = new ConcurrentHashMap();

    public static ConcurrentHashMap getCache() {
        return cache;
    }

    public static String extractHost(String url) {
        if (url == null) {
            return "";
        }
        if (url.trim().equals("")) {
            return "";
        }
        Matcher m = Pattern.compile("(?<=//|)((\\w)+\\.)+\\w+").matcher(url);
        if (m.find()) {
            return m.group();
        }
        return "";
    }

    public static abstract interface ResolveCallback {
        public abstract void onResolved(String hostAddress);
    }

    public static void resolve(final String host, final ResolveCallback callback) {
        if (cache.get(host) != null) {
            callback.onResolved((String) cache.get(host));
        } else {
            ThreadPools.execute(new Runnable() {
                public void run() {
                    long st = System.currentTimeMillis();
                    try {
                        String ip = InetAddress.getByName(DnsResolver.extractHost(host)).getHostAddress();
                        DnsResolver.cache.put(host, ip);
                        callback.onResolved(ip);
                    } catch (UnknownHostException e) {
                        if (LogUtils.isEnabled) {
                            LogDispatcher.logWarn(e.getMessage());
                        }
                    }
                    if (LogUtils.isEnabled) {
                        LogDispatcher.logDebug("dns parser use time :" + String.valueOf(System.currentTimeMillis() - st));
                    }
                }
            });
        }
    }
}
