package com.syrebex.bdd.module.mine.bean;

/**
 * One coin record. created_at is Unix seconds as a string, formatted by TimeUtils when shown.
 */
public class GetCoinsBean {

    private String created_at;
    private String explain;
    private String number;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
