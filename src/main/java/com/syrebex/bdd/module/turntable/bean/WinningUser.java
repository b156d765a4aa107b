/*
 * One winning entry from the shared list, naming the winner by nickname along with the time and
 * the prize, all as strings. It differs from MyWinningRecord only by the nickname field. The
 * no-argument constructor leaves every field null. The three-argument one takes nickname, time and
 * content in that order, and swapping these string arguments still compiles because they share a
 * type.
 */
package com.syrebex.bdd.module.turntable.bean;

public class WinningUser {

    /**
     * 中奖用户昵称
     */
    private String user_nick_name;

    /**
     * 获奖时间
     */
    private String winning_time;

    /**
     * 中奖内容
     */
    private String winning_content;

    public WinningUser() {
    }

    public WinningUser(String user_nick_name, String winning_time, String winning_content) {
        this.user_nick_name = user_nick_name;
        this.winning_time = winning_time;
        this.winning_content = winning_content;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    public String getWinning_time() {
        return winning_time;
    }

    public void setWinning_time(String winning_time) {
        this.winning_time = winning_time;
    }

    public String getWinning_content() {
        return winning_content;
    }

    public void setWinning_content(String winning_content) {
        this.winning_content = winning_content;
    }

}
