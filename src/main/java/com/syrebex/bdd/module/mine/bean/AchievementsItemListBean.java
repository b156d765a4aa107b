/*
 * Carries one achievement entry. Step counts, mileage, calorie, time, coins, title, icon and ids
 * are all stored as strings exactly as set, and a single int holds completion. No field is parsed,
 * checked or tied to another, so any arithmetic, such as comparing actual_steps with target_step,
 * must parse the strings first and handle null or non-numeric text.
 */
package com.syrebex.bdd.module.mine.bean;

public class AchievementsItemListBean {
    private String step;
    private String actual_steps;
    private String mileage;
    private String target_step;
    private String title_type;
    private String time_consum;
    private String type_id;
    private String calorie;
    private String achievement_id;
    private String title;
    private String coins;
    private String icon;
    /**
     * The only non-string field: as an int it reads 0 until set, while every string field reads
     * null until set.
     */
    private int is_completed;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    /**
     * Both step values are text, so comparing them as strings misorders them, for example "900"
     * sorts after "1000"; parse them to numbers before comparing.
     */
    public String getActual_steps() {
        return actual_steps;
    }

    public void setActual_steps(String actual_steps) {
        this.actual_steps = actual_steps;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getTarget_step() {
        return target_step;
    }

    public void setTarget_step(String target_step) {
        this.target_step = target_step;
    }

    /**
     * Returns the raw int; this class gives no meaning to particular values.
     */
    public int getIs_completed() {
        return is_completed;
    }

    public void setIs_completed(int is_completed) {
        this.is_completed = is_completed;
    }

    public String getTitle_type() {
        return title_type;
    }

    public void setTitle_type(String title_type) {
        this.title_type = title_type;
    }

    public String getTime_consum() {
        return time_consum;
    }

    public void setTime_consum(String time_consum) {
        this.time_consum = time_consum;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getAchievement_id() {
        return achievement_id;
    }

    public void setAchievement_id(String achievement_id) {
        this.achievement_id = achievement_id;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
