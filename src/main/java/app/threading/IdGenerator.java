/*
 * Hands out thread-safe increasing int ids, starting at 1.
 */
package app.threading;

import java.util.concurrent.atomic.AtomicInteger;

final public class IdGenerator {

    static public final AtomicInteger counter = new AtomicInteger(1);

    public static int nextId() {
        return counter.getAndIncrement();
    }
}
