/*
 * Creates OkHttpConnection instances that share the optional Dns given at construction, and checks
 * connectivity through NetworkUtils with the stored Context.
 */
package app.http2;

import android.content.Context;

import util.NetworkUtils;

public class OkHttpConnectionFactory implements ConnectionFactory {

    private Context context;

    /**
     * Null with the one-argument constructor, so connections fall back to Dns.SYSTEM.
     */
    private Dns dns;

    public OkHttpConnectionFactory(Context context) {
        this.context = context;
    }

    public OkHttpConnectionFactory(Context context, Dns dns) {
        this.context = context;
        this.dns = dns;
    }

    @Override
    public HttpConnection create() {

        return new OkHttpConnection(dns);
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.canNetworking(context);
    }

}
