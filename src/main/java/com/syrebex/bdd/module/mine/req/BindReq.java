/*
 * Carries the token plus the nick name, invitation code, wechat, withdraw amount or code that a
 * mine request sends, all as strings. Fields a request does not set stay null.
 */
package com.syrebex.bdd.module.mine.req;

/**
 * Request body of the mine requests. Each request sets the token and at most one other field.
 */
public class BindReq {

    private String token;
    private String nick_name;
    private String invitation_code;
    private String wechat;
    /**
     * Holds the amount as text, so callers turn numbers into strings before setting it.
     */
    private String withdraw;
    private String code;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
