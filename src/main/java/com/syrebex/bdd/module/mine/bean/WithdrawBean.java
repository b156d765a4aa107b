/*
 * Holds one withdrawal's coin amount, its rmb value and its time, all as strings.
 */
package com.syrebex.bdd.module.mine.bean;

/**
 * One withdrawal record. created_at is Unix seconds as a string.
 */
public class WithdrawBean {

    private String coins;
    private String rmb;
    /**
     * TimeUtils.format turns this into "yyyy-MM-dd HH:mm" and gives "" for null or anything that
     * is not a number.
     */
    private String created_at;

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
