/*
 * Runs a Runnable on a Handler's thread while the calling thread blocks until the task finishes or
 * a timeout passes. postAndWait posts this wrapper and waits on its monitor, and run executes the
 * task, then sets finished and wakes all waiters even if the task threw.
 */
package app.threading;

import android.os.Handler;
import android.os.SystemClock;

public final class BlockingTask implements Runnable {
    public final Runnable task;
    /**
     * Read and written only while holding this object's monitor.
     */
    public boolean finished;

    public BlockingTask(Runnable task) {
        this.task = task;
    }

    /**
     * Returns false if the post fails or the deadline passes first. A timeout of zero or less
     * waits with no limit.
     */
    public boolean postAndWait(final Handler handler, long timeout) {
        boolean succeeded = handler.post(this);
        if (!succeeded) {
            return false;
        }

        synchronized (this) {
            if (timeout > 0) {
                // With timeout 500 at uptime 1000, the deadline is 1500. A wake-up at 1300 waits
                // another 200.
                final long expirationTime = SystemClock.uptimeMillis() + timeout;
                while (!finished) {
                    final long delay = expirationTime - SystemClock.uptimeMillis();
                    if (delay <= 0) {
                        return false;
                    }
                    try {
                        // An interrupt just loops back and waits again for the remaining time.
                        wait(delay);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                while (!finished) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            synchronized (this) {
                finished = true;
                notifyAll();
            }
        }
    }
}
