/*
 * Shows a centred loading dialog in the CustomProgressDialog style, whose image runs a frame
 * animation. createDialog builds a fresh dialog on each call and keeps the newest one in a static
 * field, which onStop clears when that same dialog stops.
 */
package com.syrebex.bdd.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.syrebex.bdd.R;

public class AppProgressDialog extends Dialog {
    private static AppProgressDialog appProgressDialog;
    private Context context;

    public AppProgressDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AppProgressDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        this.context = context;
    }
    /**
     * Each call replaces the shared static instance with a new dialog; onStop clears it again.
     */
    public  static AppProgressDialog createDialog(Context context){
        appProgressDialog = new AppProgressDialog(context, R.style.CustomProgressDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.progressbar_layout,null);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        // The cast requires iv_img's drawable in progressbar_layout to be an AnimationDrawable,
        // otherwise a ClassCastException is thrown.
        AnimationDrawable drawable = (AnimationDrawable) ivImg.getDrawable();
        drawable.start();
        appProgressDialog.setContentView(view);
        // Edits the window attributes directly so the content sits at the screen centre.
        appProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return appProgressDialog;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so that a dismissed dialog doesn't keep its activity reachable through the
        // static field.
        if (appProgressDialog == this) {
            appProgressDialog = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Overrides the focus callback without calling super; both paths end with no further work.
        if (appProgressDialog == null){
            return;
        }
    }


}
