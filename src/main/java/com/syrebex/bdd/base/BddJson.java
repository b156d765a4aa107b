package com.syrebex.bdd.base;

/**
 * Ad switch read from bdd.json; ads_enable 1 turns ads on.
 */
public class BddJson {
    private int ads_enable;

    public int getAds_enable() {
        return ads_enable;
    }

    public void setAds_enable(int ads_enable) {
        this.ads_enable = ads_enable;
    }
}
