/*
 * Handler bound to the main looper, so messages sent from any thread show or dismiss one
 * AppProgressDialog there. The dialog is created lazily on a show message and cleared on dismiss,
 * so the next show builds a fresh one. When the dialog is cancelable, a user cancel is forwarded
 * to the ProgressCancelListener.
 */
package com.syrebex.bdd.http.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syrebex.bdd.view.AppProgressDialog;

/**
 * Shows (message 1) and dismisses (message 2) the progress dialog on the main thread.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private AppProgressDialog mProgressDialog;
    private Context mContext;
    private boolean mCancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener progressCancelListener, boolean cancelable) {
        // The main looper is used rather than the caller's, so the dialog is only touched on the
        // UI thread even when messages come from a worker thread.
        super(Looper.getMainLooper());
        mContext = context;
        mProgressCancelListener = progressCancelListener;
        mCancelable = cancelable;
    }

    /**
     * A dialog needs a live Activity window, so nothing is shown for any other context.
     */
    private void initProgressDialog() {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        // Repeated show messages reuse the existing dialog.
        if (mProgressDialog == null) {
            mProgressDialog = AppProgressDialog.createDialog(mContext);
            mProgressDialog.setCancelable(mCancelable);
            mProgressDialog.setOnCancelListener(dialog -> mProgressCancelListener.onCancelProgress());
        }
        // Without this check, a second show message would call show again on a dialog that is
        // already visible.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Reset even when the dialog was not showing, so the next show message creates a new
        // dialog.
        mProgressDialog = null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
