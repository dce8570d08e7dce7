/*
 * Runnable that calls execute only while its weakly held target is live. Any Exception thrown by
 * execute is printed instead of rethrown.
 */
package ui.weak;

public abstract class WeakRunnable<T> extends WeakHolder<T> implements Runnable {
    public WeakRunnable(T t) {
        super(t);
    }

    public abstract void execute();

    @Override
    public void run() {
        if(isReferentGone()){
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
