package com.syrebex.bdd.http.rxbus;

import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;

import com.syrebex.bdd.http.rxbus.accept.Accept;
import com.syrebex.bdd.http.rxbus.accept.AcceptScheduler;
import com.syrebex.bdd.http.rxbus.accept.AcceptType;

import java.lang.reflect.Method;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Subscribes the @Accept methods of one subscriber to RxBus. Each AcceptType of a method is one
 * subscription; the method is called with the event on the scheduler the annotation names.
 */
public class RxBusAnnotationManager {
    private final Object mSubscriber;
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public RxBusAnnotationManager(Object subscriber) {
        mSubscriber = subscriber;
    }

    public void parserObservableEventAnnotations(Method method) {
        Accept accept = method.getAnnotation(Accept.class);
        if (accept == null) {
            return;
        }
        Scheduler scheduler = getScheduler(accept.acceptScheduler());
        for (AcceptType acceptType : accept.value()) {
            Observable<?> observable = TextUtils.isEmpty(acceptType.tag())
                    ? RxBus.getInstance().toObservable(acceptType.clazz())
                    : RxBus.getInstance().toObservable(acceptType.tag(), acceptType.clazz());
            mCompositeSubscription.add(observable.observeOn(scheduler)
                    .subscribe(event -> invoke(method, event), Throwable::printStackTrace));
        }
    }

    /**
     * A method without parameters is called without the event.
     */
    private void invoke(Method method, Object event) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(mSubscriber);
            } else {
                method.invoke(mSubscriber, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * HANDLER uses the looper of the thread that parses the annotation (the main one if it has none).
     */
    private Scheduler getScheduler(AcceptScheduler acceptScheduler) {
        switch (acceptScheduler) {
            case NEW_THREAD:
                return Schedulers.newThread();
            case IO:
                return Schedulers.io();
            case COMPUTATION:
                return Schedulers.computation();
            case TRAMPOLINE:
                return Schedulers.trampoline();
            case IMMEDIATE:
                return Schedulers.immediate();
            case EXECUTOR:
                return Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR);
            case HANDLER:
                return AndroidSchedulers.from(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            default:
                return AndroidSchedulers.mainThread();
        }
    }

    public void unSubscribe() {
        mCompositeSubscription.unsubscribe();
    }
}
