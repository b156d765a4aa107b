/*
 * Single process-wide bus backed by a serialized PublishSubject, so posts from several threads are
 * delivered one at a time, and observers see only the events posted after they subscribe. Tagged
 * posts are wrapped in a private TagEvent. That keeps them out of the untagged streams and lets
 * tagged streams match on both tag and type.
 */
package com.syrebex.bdd.http.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus for @Accept handlers. Events posted with a tag reach only observers of that tag.
 */
public class RxBus {
    private static final RxBus mInstance = new RxBus();
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        return mInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public void post(String tag, Object event) {
        mBus.onNext(new TagEvent(tag, event));
    }

    /**
     * Untagged events of eventType.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.filter(event -> !(event instanceof TagEvent)).ofType(eventType);
    }

    /**
     * Events of eventType posted with tag.
     */
    public <T> Observable<T> toObservable(String tag, Class<T> eventType) {
        // Example: post("a", 3) reaches toObservable("a", Integer.class), but neither
        // toObservable("a", String.class) nor toObservable(Integer.class).
        return mBus.ofType(TagEvent.class)
                .filter(tagEvent -> tag.equals(tagEvent.tag) && eventType.isInstance(tagEvent.event))
                .map(tagEvent -> eventType.cast(tagEvent.event));
    }

    private static class TagEvent {
        private final String tag;
        private final Object event;

        TagEvent(String tag, Object event) {
            this.tag = tag;
            this.event = event;
        }
    }
}
