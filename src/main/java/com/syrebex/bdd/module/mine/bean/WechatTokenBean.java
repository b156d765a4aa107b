/*
 * Holds the single wechat string that the reply carries.
 */
package com.syrebex.bdd.module.mine.bean;

/**
 * Reply to v1/wx_token.
 */
public class WechatTokenBean {

    private String wechat;

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
