package com.syrebex.bdd.module.mine.bean;

import java.util.List;

/**
 * One achievement group: its title and the items shown in that group's grid.
 */
public class AchievementsListBean {

    private String type_title;
    private List<AchievementsItemListBean> list;

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public List<AchievementsItemListBean> getList() {
        return list;
    }

    public void setList(List<AchievementsItemListBean> list) {
        this.list = list;
    }
}
