/*
 * Carries one walk record's distance, calories, steps taken and steps aimed for, time spent and
 * date, each as a string with no unit or parsing applied here.
 */
package com.syrebex.bdd.module.mine.bean;

/**
 * One walk record. Every value is a string and is shown as sent.
 */
public class WalkRecordsBean {

    private String mileage;
    private String calorie;
    private String actual_step;
    /**
     * Both step counts are strings, so any comparison or percentage of actual to target must parse
     * them first.
     */
    private String target_step;
    private String time_consumed;
    /**
     * Kept as sent, and no date format is applied in this class.
     */
    private String date;

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getActual_step() {
        return actual_step;
    }

    public void setActual_step(String actual_step) {
        this.actual_step = actual_step;
    }

    public String getTarget_step() {
        return target_step;
    }

    public void setTarget_step(String target_step) {
        this.target_step = target_step;
    }

    public String getTime_consumed() {
        return time_consumed;
    }

    public void setTime_consumed(String time_consumed) {
        this.time_consumed = time_consumed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
