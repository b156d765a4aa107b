// Stand-in for com.roughike.bottombar.BottomBar (BottomBar 1.x library): a row of fixed tabs made from
// a menu resource, attached under an activity's content view. Only the members the app calls.
package com.roughike.bottombar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.MenuRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Each menu item becomes a tab with its icon above its title. The selected tab is drawn in the
 * theme's colorPrimary, the others in grey.
 */
public class BottomBar extends LinearLayout {
    private static final String STATE_CURRENT_SELECTED_TAB = "STATE_CURRENT_SELECTED_TAB";
    private static final int INACTIVE_COLOR = 0xFF9E9E9E;

    private final List<TextView> mTabs = new ArrayList<>();
    private Menu mMenu;
    private int mCurrentTabPosition;
    private int mMaxFixedTabs;
    private OnMenuTabClickListener mListener;
    private final int mActiveColor;

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        TypedValue value = new TypedValue();
        mActiveColor = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF3F51B5;
    }

    /**
     * Puts the activity's content view (call after setContentView) in a vertical LinearLayout,
     * above a new BottomBar, and restores the tab saved by {@link #onSaveInstanceState(Bundle)}.
     */
    public static BottomBar attach(Activity activity, Bundle savedInstanceState) {
        BottomBar bottomBar = new BottomBar(activity);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View oldLayout = contentView.getChildAt(0);
        contentView.removeView(oldLayout);

        LinearLayout wrapper = new LinearLayout(activity);
        wrapper.setOrientation(VERTICAL);
        wrapper.addView(oldLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        wrapper.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (savedInstanceState != null) {
            bottomBar.mCurrentTabPosition = savedInstanceState.getInt(STATE_CURRENT_SELECTED_TAB, 0);
        }
        return bottomBar;
    }

    /** Stored only: every tab is fixed here. */
    public void setMaxFixedTabs(int count) {
        mMaxFixedTabs = count;
    }

    /** No-op: there is no tablet layout here. */
    public void noTabletGoodness() {
    }

    /** No-op: tabs are always fixed here. */
    public void useFixedMode() {
    }

    /** Makes one tab per item of the menu resource. */
    public void setItems(@MenuRes int menuRes) {
        PopupMenu popupMenu = new PopupMenu(getContext(), this);
        popupMenu.inflate(menuRes);
        mMenu = popupMenu.getMenu();

        removeAllViews();
        mTabs.clear();
        float density = getResources().getDisplayMetrics().density;
        int iconSize = (int) (24 * density);
        int padding = (int) (6 * density);
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem item = mMenu.getItem(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setText(item.getTitle());
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = icon.mutate();
                icon.setBounds(0, 0, iconSize, iconSize);
                tab.setCompoundDrawables(null, icon, null, null);
            }
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mTabs.add(tab);
        }
        if (mCurrentTabPosition >= mTabs.size()) {
            mCurrentTabPosition = 0;
        }
        updateTabColors();
    }

    /** Stores the listener and at once reports the current tab to it as selected. */
    public void setOnMenuTabClickListener(OnMenuTabClickListener listener) {
        mListener = listener;
        if (mListener != null && mMenu != null && mMenu.size() > 0) {
            mListener.onMenuTabSelected(mMenu.getItem(mCurrentTabPosition).getItemId());
        }
    }

    /** Saves the selected tab for {@link #attach(Activity, Bundle)}. */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTED_TAB, mCurrentTabPosition);
    }

    private void onTabClick(int position) {
        int itemId = mMenu.getItem(position).getItemId();
        if (position == mCurrentTabPosition) {
            if (mListener != null) {
                mListener.onMenuTabReSelected(itemId);
            }
            return;
        }
        mCurrentTabPosition = position;
        updateTabColors();
        if (mListener != null) {
            mListener.onMenuTabSelected(itemId);
        }
    }

    private void updateTabColors() {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            int color = i == mCurrentTabPosition ? mActiveColor : INACTIVE_COLOR;
            tab.setSelected(i == mCurrentTabPosition);
            tab.setTextColor(color);
            Drawable icon = tab.getCompoundDrawables()[1];
            if (icon != null) {
                icon.setTint(color);
            }
        }
    }
}
