// Stand-in for com.roughike.bottombar.OnMenuTabClickListener (BottomBar 1.x library).
package com.roughike.bottombar;

import androidx.annotation.IdRes;

/**
 * Receives the menu item id of the tab the user picked in a {@link BottomBar}.
 */
public interface OnMenuTabClickListener {

    /** A tab became the selected one (also fired once when the listener is set). */
    void onMenuTabSelected(@IdRes int menuItemId);

    /** The already selected tab was tapped again. */
    void onMenuTabReSelected(@IdRes int menuItemId);
}
