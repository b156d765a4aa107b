package com.syrebex.bdd.base;

/**
 * Presenter callbacks. tag is the endpoint path of the request, e.g. "v1/wd", so one view can
 * tell the replies of several requests apart.
 */
public interface IBaseViewIsFlay {
    /**
     * data may be null when the server sent no data.
     */
    void onSuccess(Object data, String tag);

    /**
     * msg is the text to show the user.
     */
    void fail(String msg, String tag);
}
