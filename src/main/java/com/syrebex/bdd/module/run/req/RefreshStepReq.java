/*
 * Request body that refreshStep fills and posts to v1/step. It holds the user token plus the
 * current step count, burned calories and walked distance, all kept as strings. Each setter stores
 * its value unchanged and each getter returns it, with no validation or conversion.
 */
package com.syrebex.bdd.module.run.req;

public class RefreshStepReq {

    private String token;
    private String current_step;
    private String burn_calories;
    private String walk_miles;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCurrent_step() {
        return current_step;
    }

    public void setCurrent_step(String current_step) {
        this.current_step = current_step;
    }

    public String getBurn_calories() {
        return burn_calories;
    }

    public void setBurn_calories(String burn_calories) {
        this.burn_calories = burn_calories;
    }

    public String getWalk_miles() {
        return walk_miles;
    }

    public void setWalk_miles(String walk_miles) {
        this.walk_miles = walk_miles;
    }
}
