/*
 * Callback that receives a content string when the luck pan animation ends.
 */
package com.syrebex.bdd.luckpan;

public interface LuckPanAnimEndCallBack {
    void onAnimEnd(String content);
}
