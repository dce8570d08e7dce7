/*
 * Keeps at most one HttpConnection for reuse between requests. putConnection stores a connection
 * and disconnects whichever one it replaces. takeConnection hands the stored connection back only
 * for a request starting at position zero, and only while it is still connected and its response
 * code is 200 or 206. Every call empties the slot, so the caller owns whatever is returned. Both
 * methods are synchronized, and hasConnection reads the volatile field without the lock.
 */
package app.http;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import app.http2.HttpConnection;
import util.ThreadPools;

import java.io.IOException;

public class ConnectionReuseManager {
    public volatile HttpConnection connection;

    @Nullable
    public synchronized HttpConnection takeConnection(int startPos) throws IOException {
        HttpConnection oldConnection = null;
        // Only a request from position zero may reuse the held connection; any other start
        // position disconnects it and returns null.
        if (startPos == 0) {
            oldConnection = connection;
        } else {
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }

        // Cleared on both branches, so after the call the manager holds nothing and a later
        // putConnection is needed to pool a connection again.
        connection = null;
        if (null != oldConnection && oldConnection.isDisconnected()) {
            LogUtils.w("[videocache] ConnectionReuseManager get a disConnected Connection ... ");
            oldConnection.disconnect();
            oldConnection = null;
        }

        // A stored connection whose response was neither 200 nor 206 is disconnected and not
        // reused; the code is read again only for the log message.
        if (null != oldConnection && (oldConnection.getResponseCode() != 200 && oldConnection.getResponseCode() != 206)) {
            LogUtils.w("[videocache] ConnectionReuseManager get a old Connection , Response Code is "
                    + oldConnection.getResponseCode());
            oldConnection.disconnect();
            oldConnection = null;
        }

        return oldConnection;
    }

    /**
     * Unsynchronized and based on the volatile field, so the answer can change as soon as it
     * returns.
     */
    public boolean hasConnection() {
        return null != connection;
    }

    public synchronized void putConnection(HttpConnection newConnection) {
        if (null != connection) {
            //on the main thread, disconnect the old connection on a pool thread
            if(Thread.currentThread()== Looper.getMainLooper().getThread()){
                // The replaced connection is captured in a local before the field is overwritten,
                // so the pooled task disconnects that instance and never the new one.
                HttpConnection old=connection;
                ThreadPools.execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                old.disconnect();
                            }
                        }
                );
            }else {
                this.connection.disconnect();
            }
        }
        // Passing null drops and disconnects any held connection without storing a new one.
        connection = newConnection;
    }
}
