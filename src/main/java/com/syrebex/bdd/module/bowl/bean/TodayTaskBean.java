/*
 * Describes one task in the earning grid. BowlAdapter reads its title, subtitle, coins, id and the
 * two quantity counts; the other fields only pass through here.
 */
package com.syrebex.bdd.module.bowl.bean;

public class TodayTaskBean {
    private String task_title;
    private String interval;
    /**
     * BowlAdapter compares this as a string against fixed ids such as "1001" and "3", and a null
     * value makes its switch throw.
     */
    private String task_id;
    private int task_status;
    private String task_sub_title;
    /**
     * A total above 1 shows the counter, and the button stays active only while quantity_completed
     * is below this.
     */
    private int quantity_total;
    private int quantity_completed;
    private String is_newbie;
    /**
     * Kept as a string and shown as it is, with null or empty showing as blank.
     */
    private String coins;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getTask_sub_title() {
        return task_sub_title;
    }

    public void setTask_sub_title(String task_sub_title) {
        this.task_sub_title = task_sub_title;
    }

    public int getQuantity_total() {
        return quantity_total;
    }

    public void setQuantity_total(int quantity_total) {
        this.quantity_total = quantity_total;
    }

    public String getIs_newbie() {
        return is_newbie;
    }

    public void setIs_newbie(String is_newbie) {
        this.is_newbie = is_newbie;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public int getQuantity_completed() {
        return quantity_completed;
    }

    public void setQuantity_completed(int quantity_completed) {
        this.quantity_completed = quantity_completed;
    }

}
