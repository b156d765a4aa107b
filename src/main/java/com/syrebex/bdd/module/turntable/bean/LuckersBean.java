/*
 * Holds the lucky-draw screen's state: the user's coin balance, the draw fee, remaining draws
 * today, the participant count, the announcement text and two lists of winning records. The
 * balance and fee are ints, while the remaining count and participant count are strings, so any
 * arithmetic on the latter needs parsing first. The list getters return the stored lists
 * themselves, not copies. Their element types are the ones AutoPollWinningAdapter and
 * AutoPollPrizeAdapter display.
 */
package com.syrebex.bdd.module.turntable.bean;

import java.util.List;

public class LuckersBean {

    /**
     * 我的金币数
     */
    private int my_gold_coins;

    /**
     * 抽奖费用
     */
    private int raffle_fees;

    /**
     * 今日剩余次数
     */
    private String today_remaining;

    /**
     * 参与人数
     */
    private String participant_num;

    /**
     * 活动描述公告
     */
    private String active_description;

    /**
     * 我的中奖记录
     */
    private List<MyWinningRecord> my_winning_record;

    /**
     * 中奖记录
     */
    private List<WinningUser> winning_user;

    public int getMy_gold_coins() {
        return my_gold_coins;
    }

    public void setMy_gold_coins(int my_gold_coins) {
        this.my_gold_coins = my_gold_coins;
    }

    public int getRaffle_fees() {
        return raffle_fees;
    }

    public void setRaffle_fees(int raffle_fees) {
        this.raffle_fees = raffle_fees;
    }

    public String getToday_remaining() {
        return today_remaining;
    }

    public void setToday_remaining(String today_remaining) {
        this.today_remaining = today_remaining;
    }

    public String getParticipant_num() {
        return participant_num;
    }

    public void setParticipant_num(String participant_num) {
        this.participant_num = participant_num;
    }

    public String getActive_description() {
        return active_description;
    }

    public void setActive_description(String active_description) {
        this.active_description = active_description;
    }

    public List<MyWinningRecord> getMy_winning_record() {
        return my_winning_record;
    }

    public void setMy_winning_record(List<MyWinningRecord> my_winning_record) {
        this.my_winning_record = my_winning_record;
    }

    /**
     * Null until set; AutoPollPrizeAdapter calls size() on the list it is given, so pass it only a
     * non-null list.
     */
    public List<WinningUser> getWinning_user() {
        return winning_user;
    }

    public void setWinning_user(List<WinningUser> winning_user) {
        this.winning_user = winning_user;
    }
}
