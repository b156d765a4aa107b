/*
 * Thread choices an Accept annotation can name for receiving events; Accept defaults to
 * MAIN_THREAD.
 */
package com.syrebex.bdd.http.rxbus.accept;

/**
 * 在使用RxBus的时候，接收事件请求指定的线程
 */
public enum AcceptScheduler {
    /**
     * 以下可以自己选择线程
     */
    MAIN_THREAD,
    NEW_THREAD,
    IO,
    COMPUTATION,
    TRAMPOLINE,
    IMMEDIATE,
    EXECUTOR,
    HANDLER
}
