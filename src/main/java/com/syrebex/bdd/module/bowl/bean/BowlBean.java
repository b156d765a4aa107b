/*
 * Holds the data for the bowl earning page. Its task list feeds BowlAdapter's grid, and its
 * sign-in config list and the seven per-day statuses feed SignInAdapter. The balance, renminbi,
 * tomorrow's coins and running days are kept as strings. Every member is a plain field with a
 * getter and setter, and no checks are made.
 */
package com.syrebex.bdd.module.bowl.bean;

import java.util.List;

/**
 * Description：赚元宝页面数据
 */
public class BowlBean {

    /**
     * Tasks in the order the grid shows them, one row each.
     */
    private List<TodayTaskBean> today_task;
    /**
     * Sign-in entries, read in list order by SignInAdapter, where entry i is paired with
     * days_(i+1)_status.
     */
    private List<SignInConfigBean> sing_in_config;

    private String my_gold_coins;//我的余额
    private String my_reminbi;//等值人民币
    private String tomorrow_coins;//明日签到可获得
    private String running_days;//累计签到

    /**
     * Per-day sign-in statuses for days 1 to 7. SignInAdapter treats 1 as signed and every other
     * value as unsigned, and an unset field defaults to 0, which means unsigned.
     */
    private int days_1_status;
    private int days_2_status;
    private int days_3_status;
    private int days_4_status;
    private int days_5_status;
    private int days_6_status;
    private int days_7_status;
    /**
     * A separate status for today; like the day fields it is 0 until set.
     */
    private int today_sign_status;

    public int getToday_sign_status() {
        return today_sign_status;
    }

    public void setToday_sign_status(int today_sign_status) {
        this.today_sign_status = today_sign_status;
    }

        public int getDays_7_status() {
            return days_7_status;
        }

        public void setDays_7_status(int days_7_status) {
            this.days_7_status = days_7_status;
        }

        public int getDays_5_status() {
            return days_5_status;
        }

        public void setDays_5_status(int days_5_status) {
            this.days_5_status = days_5_status;
        }

        public int getDays_4_status() {
            return days_4_status;
        }

        public void setDays_4_status(int days_4_status) {
            this.days_4_status = days_4_status;
        }

        public int getDays_2_status() {
            return days_2_status;
        }

        public void setDays_2_status(int days_2_status) {
            this.days_2_status = days_2_status;
        }

        public int getDays_1_status() {
            return days_1_status;
        }

        public void setDays_1_status(int days_1_status) {
            this.days_1_status = days_1_status;
        }

    public int getDays_6_status() {
        return days_6_status;
    }

    public void setDays_6_status(int days_6_status) {
        this.days_6_status = days_6_status;
    }

    public int getDays_3_status() {
        return days_3_status;
    }

    public void setDays_3_status(int days_3_status) {
        this.days_3_status = days_3_status;
    }

    public String getMy_gold_coins() {
        return my_gold_coins;
    }

    public void setMy_gold_coins(String my_gold_coins) {
        this.my_gold_coins = my_gold_coins;
    }

    public String getMy_reminbi() {
        return my_reminbi;
    }

    public void setMy_reminbi(String my_reminbi) {
        this.my_reminbi = my_reminbi;
    }

    public String getTomorrow_coins() {
        return tomorrow_coins;
    }

    public void setTomorrow_coins(String tomorrow_coins) {
        this.tomorrow_coins = tomorrow_coins;
    }

    public String getRunning_days() {
        return running_days;
    }

    public void setRunning_days(String running_days) {
        this.running_days = running_days;
    }

    public List<TodayTaskBean> getToday_task() {
        return today_task;
    }

    public void setToday_task(List<TodayTaskBean> today_task) {
        this.today_task = today_task;
    }

    public List<SignInConfigBean> getSing_in_config() {
        return sing_in_config;
    }

    public void setSing_in_config(List<SignInConfigBean> sing_in_config) {
        this.sing_in_config = sing_in_config;
    }
}
