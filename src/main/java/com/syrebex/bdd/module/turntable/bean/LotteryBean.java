package com.syrebex.bdd.module.turntable.bean;

/**
 * Reply to v1/lottery. level 1, 2 and 3 are the first three wheel items; any other value is the
 * fourth.
 */
public class LotteryBean {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
