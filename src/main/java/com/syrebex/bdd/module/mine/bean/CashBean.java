/*
 * Holds two int amounts and a boolean flag; nothing here converts one amount into the other.
 */
package com.syrebex.bdd.module.mine.bean;

/**
 * 描述：金币和人民币关系的bean
 * <p></p>
 */

public class CashBean {

    /**
     * 人民币
     */
    private int rmb;

    /**
     * 金币
     */
    private int coins;

    /**
     * Defaults to false, including through the two-argument constructor, which sets only rmb and
     * coins.
     */
    private boolean isFlag;

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public CashBean() {
    }

    public CashBean(int rmb, int coins) {
        this.rmb = rmb;
        this.coins = coins;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
