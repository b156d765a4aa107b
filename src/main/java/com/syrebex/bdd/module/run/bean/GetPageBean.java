package com.syrebex.bdd.module.run.bean;

/**
 * Reply to v1/get_page. content may hold simple HTML.
 */
public class GetPageBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
