/*
 * Runtime-retained method annotation listing the event types a method accepts and the scheduler it
 * should receive them on.
 */
package com.syrebex.bdd.http.rxbus.accept;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在使用RxBus的时候，方法上加上Accept注解，
 * 使这个方法可以立即接收到RxBus的post事件。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Accept {
    // Empty by default, so no event types are listed unless given.
    AcceptType[] value() default {};

    AcceptScheduler acceptScheduler() default AcceptScheduler.MAIN_THREAD;
}
