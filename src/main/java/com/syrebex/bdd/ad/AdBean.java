package com.syrebex.bdd.ad;

/**
 * One ad slot as returned by the ad server: url is the image or video to show, back the page a
 * tap on the ad opens.
 */
public class AdBean {

    private String url;
    private String back;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }
}
