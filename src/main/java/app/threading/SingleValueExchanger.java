/*
 * Hands back a preset value instead of pairing threads. Each exchange call returns the stored
 * value and clears it, ignoring its argument and any timeout, so a second call yields null.
 */
package app.threading;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class SingleValueExchanger<V> extends Exchanger<V> {

    public V value;

    public void setValue(V value) {
        this.value = value;
    }

    @Override
    public V exchange(V x) {
        try {
            return value;
        } finally {
            value = null;
        }
    }

    @Override
    public V exchange(V x, long timeout, TimeUnit unit) {
        return exchange(value);
    }
}
