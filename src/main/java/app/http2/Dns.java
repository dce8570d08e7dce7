package app.http2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public interface Dns {

    /**
     * Returns the IP addresses of {@code hostname}.
     */
    List<InetAddress> lookup(String hostname) throws UnknownHostException;

    /**
     * A DNS that uses {@link InetAddress#getAllByName} to ask the underlying operating system to lookup
     * IP addresses.
     */
    Dns SYSTEM = new Dns() {
        @Override public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // Null is rejected up front with the exception type callers already handle.
            if (hostname == null) throw new UnknownHostException("hostname == null");
            try {
                return Arrays.asList(InetAddress.getAllByName(hostname));
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException =
                        new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    };

}
