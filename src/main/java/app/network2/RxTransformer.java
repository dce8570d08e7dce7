/*
 * Yields an RxJava transformer mapping an Observable of T to one of the same type.
 */
package app.network2;

import io.reactivex.ObservableTransformer;

public interface RxTransformer<T> {
    ObservableTransformer<T,T> apply();
}
