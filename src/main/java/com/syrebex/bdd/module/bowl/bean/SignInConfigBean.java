/*
 * Describes one sign-in day: its day number, shown as "N天" while unsigned, and the coin count that
 * SignInAdapter writes into the cell.
 */
package com.syrebex.bdd.module.bowl.bean;

public class SignInConfigBean {
    private int which_day;
    private int gold_coin_number;
    private int tomorrow_coins;

    public int getWhich_day() {
        return which_day;
    }

    public void setWhich_day(int which_day) {
        this.which_day = which_day;
    }

    public int getGold_coin_number() {
        return gold_coin_number;
    }

    public void setGold_coin_number(int gold_coin_number) {
        this.gold_coin_number = gold_coin_number;
    }

    public int getTomorrow_coins() {
        return tomorrow_coins;
    }

    public void setTomorrow_coins(int tomorrow_coins) {
        this.tomorrow_coins = tomorrow_coins;
    }
}
