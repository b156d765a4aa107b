package com.syrebex.bdd.module.mine.bean;

/**
 * Reply to v1/my_withdraw. status 1 means the withdrawal was accepted; current_coins is the
 * balance after it.
 */
public class SubmitCashBean {

    private int status;
    private String current_coins;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCurrent_coins() {
        return current_coins;
    }

    public void setCurrent_coins(String current_coins) {
        this.current_coins = current_coins;
    }
}
