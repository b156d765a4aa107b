/*
 * Holds an achievements summary: two values kept as strings and a list of AchievementsListBean
 * entries, each reachable through its own getter and setter pair.
 */
package com.syrebex.bdd.module.mine.bean;

import java.util.List;

public class AchievementBean {
    private String transcend_number;
    private String achievements_achieved;
    private List<AchievementsListBean> achievements_list;

    public String getTranscend_number() {
        return transcend_number;
    }

    public void setTranscend_number(String transcend_number) {
        this.transcend_number = transcend_number;
    }

    public String getAchievements_achieved() {
        return achievements_achieved;
    }

    public void setAchievements_achieved(String achievements_achieved) {
        this.achievements_achieved = achievements_achieved;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean; it is null
     * until the setter runs.
     */
    public List<AchievementsListBean> getAchievements_list() {
        return achievements_list;
    }

    public void setAchievements_list(List<AchievementsListBean> achievements_list) {
        this.achievements_list = achievements_list;
    }
}
