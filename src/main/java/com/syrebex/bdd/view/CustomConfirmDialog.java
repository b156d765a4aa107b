/*
 * Wraps an AlertDialog built from a custom layout showing a title and two buttons. The positive
 * button runs the caller's listener, while the negative button dismisses the dialog.
 */
package com.syrebex.bdd.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrebex.bdd.R;

public class CustomConfirmDialog {

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private TextView tvTitle;
    private Button btnPositive;
    private Button btnNegative;
    private Context context;

    public CustomConfirmDialog(Context context, String title, View.OnClickListener listener) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        // Reads alertDialog at click time; the field is only set by show(), before any button can
        // be seen.
        builder.setView(getCustomView(title, listener, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        }));
    }

    public void show() {
        // The dialog is built once, as its view can have only one parent; a later call shows it
        // again. The positive button does not dismiss it here.
        if (alertDialog == null) {
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    /**
     * Keeps the title and buttons in fields as well as returning the inflated view.
     */
    private View getCustomView(String title, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        btnPositive = view.findViewById(R.id.btn_positive);
        btnPositive.setOnClickListener(positiveListener);
        btnNegative = view.findViewById(R.id.btn_negative);
        btnNegative.setOnClickListener(negativeListener);
        return view;
    }
}
