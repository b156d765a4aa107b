package com.syrebex.bdd.module.run.req;

/**
 * This is the request body for v1/dongdong, v1/jbp and v1/qd. The last two set only the token;
 * type is "1" for walking and "2" for running.
 */
public class RunReq {

    private String token;
    private String current_step;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
