/*
 * Wraps one volatile value, so a write on one thread is seen by later reads on others. getInstance
 * hands every caller the same raw holder, whatever element type each caller asks for.
 */
package app.common;

public class Holder<T> {
    public volatile T value;

    public Holder() {
    }

    public static <T> Holder<T> getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        public static Holder instance = new Holder<>();

        public static Holder getInstance() {
            return instance;
        }
    }

    public T getValue() {
        return this.value;
    }

    public void clear() {
        this.value = null;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
