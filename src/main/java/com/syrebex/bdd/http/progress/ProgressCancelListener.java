package com.syrebex.bdd.http.progress;

/**
 * Called when the user cancels the progress dialog.
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
