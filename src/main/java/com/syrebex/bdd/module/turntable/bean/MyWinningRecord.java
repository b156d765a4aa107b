/*
 * One of the user's own winning entries, holding when it was won and what was won, both as text.
 * The no-argument constructor leaves both fields null, and the two-argument one sets them in the
 * order time, then content. AutoPollWinningAdapter formats the time and appends the content.
 */
package com.syrebex.bdd.module.turntable.bean;

public class MyWinningRecord {

    /**
     * 获奖时间
     */
    private String winning_time;

    /**
     * 中奖内容
     */
    private String winning_content;

    public MyWinningRecord() {
    }

    public MyWinningRecord(String winning_time, String winning_content) {
        this.winning_time = winning_time;
        this.winning_content = winning_content;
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
