package com.pingan.crouter.thread;

import java.util.concurrent.CountDownLatch;

/**
 * A CountDownLatch that can be released at once: cancel counts it down to zero.
 */
public class CancelableCountDownLatch extends CountDownLatch {
    public CancelableCountDownLatch(int count) {
        super(count);
    }

    public void cancel() {
        // The loop ends once the count reaches zero, and that wakes every waiter. Counting down at
        // zero has no effect.
        while (getCount() > 0) {
            countDown();
        }
    }
}
