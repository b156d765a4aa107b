package com.syrebex.bdd.view;

import android.app.Activity;

/**
 * PopupCenter with a title line; with isCancelButton a "取消" button next to "确定" dismisses
 * the popup without calling onConfirm.
 */
public abstract class PromptPopupCenter extends PopupCenter {

    public PromptPopupCenter(Activity activity, String title, boolean isCancelButton) {
        super(activity, title, false);
        if (isCancelButton) {
            addButton(0, "取消", v -> dismiss());
        }
    }
}
