/*
 * Limits the standard exchange calls to the thread that built the exchanger, whose id and name are
 * recorded at construction. exchange throws a RuntimeException when called from any other thread,
 * while exchangeOnAnyThread skips that check. Every call still blocks until another thread pairs
 * with it, as with a plain Exchanger.
 */
package app.threading;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadBoundExchanger<V> extends java.util.concurrent.Exchanger<V> {
    /**
     * Captured from whichever thread runs the constructor, so construction must happen on the
     * thread meant to own the exchanger.
     */
    public final long ownerThreadId = Thread.currentThread().getId();
    public final String ownerThreadName = Thread.currentThread().getName();

    @Override
    public V exchange(V x) throws InterruptedException {
        final long threadId = Thread.currentThread().getId();
        if (threadId != this.ownerThreadId) {
            throw new RuntimeException("you must call exchange in the thread id:"
                    + threadId + " thread name:" + this.ownerThreadName);
        }
        return super.exchange(x);
    }

    @Override
    public V exchange(V x, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        final long threadId = Thread.currentThread().getId();
        if (threadId != this.ownerThreadId) {
            throw new RuntimeException("you must call exchange in the thread id:"
                    + threadId + " thread name:" + this.ownerThreadName);
        }
        return super.exchange(x, timeout, unit);
    }

    /**
     * Skips the owner check, so any thread can pair with the owner's exchange call.
     */
    public V exchangeOnAnyThread(V x) throws InterruptedException {
        return super.exchange(x);
    }

    public V exchangeOnAnyThread(V x, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return super.exchange(x, timeout, unit);
    }
}
