/*
 * Creates a new HttpUrlConnection on each call; network availability is checked with the Context
 * when one was given.
 */
package app.http2;

import android.content.Context;

import util.NetworkUtils;

public class UrlConnectionFactory implements ConnectionFactory {

    private Context context;

    public UrlConnectionFactory() {

    }

    public UrlConnectionFactory(Context context) {
        this.context = context;
    }

    @Override
    public boolean isNetworkAvailable() {
        if(context == null) {
            // Without a Context the network is assumed available.
            return true;
        }
        return NetworkUtils.canNetworking(context);
    }

    @Override
    public HttpUrlConnection create() {
        HttpUrlConnection connection = new HttpUrlConnection();
        return connection;
    }

}
