// Stand-in for com.youth.banner.listener.OnBannerListener (youth Banner library).
package com.youth.banner.listener;

/**
 * Click on a banner page.
 */
public interface OnBannerListener {

    /** position is the index in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
