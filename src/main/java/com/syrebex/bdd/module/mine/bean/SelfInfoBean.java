/*
 * Holds personal profile values: head image, nick name, invitation code, and the telephone_bd and
 * wechat_bd values. All are strings, read and written through plain accessors with no checks.
 */
package com.syrebex.bdd.module.mine.bean;

/**
 * 描述：个人信息
 * <p>
 */

public class SelfInfoBean {

    /**
     * user_nick_name : Coder
     * invitation_code: 8282
     */

    private String head_img;
    /**
     * telephone_bd and wechat_bd are stored verbatim; this class gives no meaning to their
     * content.
     */
    private String telephone_bd;
    private String user_nick_name;
    private String wechat_bd;
    /**
     * Held as a string, as in MineModel, unlike the int in InvitationBean; it is null until set.
     */
    private String invitation_code;

    public String getWechat_bd() {
        return wechat_bd;
    }

    public void setWechat_bd(String wechat_bd) {
        this.wechat_bd = wechat_bd;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getTelephone_bd() {
        return telephone_bd;
    }

    public void setTelephone_bd(String telephone_bd) {
        this.telephone_bd = telephone_bd;
    }
}
