/*
 * Wraps a single wechat string value with a plain getter and setter.
 */
package com.syrebex.bdd.module.mine.bean;

public class WechatBean {

    private String wechat;

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
