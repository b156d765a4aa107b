/*
 * Runtime-retained method annotation pairing an event class with a string tag, so methods taking
 * the same class can be told apart by tag.
 */
package com.syrebex.bdd.http.rxbus.accept;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在使用RxBus的时候，方法上加上Accept注解，
 * 并且接收的事件的类型为clazz并且tag相等，就立即执行此方法。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AcceptType {
    Class clazz() default Object.class;  // 接收的事件类型

    String tag() default "";// 相当于tag的作用，解决统一类型的冲突

}
