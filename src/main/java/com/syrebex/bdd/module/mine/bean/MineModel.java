/*
 * Holds the data for the personal page, with every field kept as a string exactly as given.
 * MineFragment casts its successful result for api v1/wd to this type and shows nick name, gold
 * coins and reminbi as text. It also keeps the invitation code for copying and writes it to
 * SpUtil. The URL fields sit beside these values, with no checks or parsing here.
 */
package com.syrebex.bdd.module.mine.bean;

/**
 * 我的界面model
 * <p>
 */

public class MineModel {

    /**
     * nick_name : Coder
     * my_reminbi : 10
     * invitation_code : 12345
     * my_gold_coins : 5
     */

    private String achievement_url;
    /**
     * Each URL field is stored as given, with no check that it is well formed or non-empty.
     */
    private String qr_code_url;
    private String nick_name;
    private String head_img;
    /**
     * Kept as text and shown unchanged by MineFragment, so "10" displays as 10 with no currency
     * format; any sum needs a parse first.
     */
    private String my_reminbi;
    private String body_data_url;
    private String step_record_url;
    private String set_url;
    /**
     * A string here but an int in InvitationBean; MineFragment appends it to a label, so a null
     * value shows as the word null.
     */
    private String invitation_code;
    private String my_gold_coins;
    private String get_coins_url;
    private String withdrawal_url;


    public String getAchievement_url() {
        return achievement_url;
    }

    public void setAchievement_url(String achievement_url) {
        this.achievement_url = achievement_url;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getMy_reminbi() {
        return my_reminbi;
    }

    public void setMy_reminbi(String my_reminbi) {
        this.my_reminbi = my_reminbi;
    }

    public String getBody_data_url() {
        return body_data_url;
    }

    public void setBody_data_url(String body_data_url) {
        this.body_data_url = body_data_url;
    }

    public String getStep_record_url() {
        return step_record_url;
    }

    public void setStep_record_url(String step_record_url) {
        this.step_record_url = step_record_url;
    }

    public String getSet_url() {
        return set_url;
    }

    public void setSet_url(String set_url) {
        this.set_url = set_url;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getMy_gold_coins() {
        return my_gold_coins;
    }

    public void setMy_gold_coins(String my_gold_coins) {
        this.my_gold_coins = my_gold_coins;
    }

    public String getGet_coins_url() {
        return get_coins_url;
    }

    public void setGet_coins_url(String get_coins_url) {
        this.get_coins_url = get_coins_url;
    }

    public String getWithdrawal_url() {
        return withdrawal_url;
    }

    public void setWithdrawal_url(String withdrawal_url) {
        this.withdrawal_url = withdrawal_url;
    }
}
