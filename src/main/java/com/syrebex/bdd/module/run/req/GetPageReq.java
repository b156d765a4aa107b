package com.syrebex.bdd.module.run.req;

/**
 * This is the request body for v1/get_page. id selects the page, 1 being the help text.
 */
public class GetPageReq {

    private String token;
    private int id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
