/*
 * Callback base: subclasses must handle results, while error messages are ignored unless onError
 * is overridden.
 */
package com.syrebex.bdd.http.subscribers;

public abstract class SubscriberOnNextListener<T> {
    public abstract void onNext(T t);
    public void onError(String msg) {}
}
