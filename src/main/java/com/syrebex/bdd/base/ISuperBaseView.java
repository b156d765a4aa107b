package com.syrebex.bdd.base;

import android.content.Context;

/**
 * What every screen offers its helpers: a progress dialog, closing itself and its context.
 */
public interface ISuperBaseView {
    void showProgress(boolean cancelable, String message);

    void showProgress(String message);

    void showProgress();

    void showProgress(boolean cancelable);

    void hideProgress();

    void close();

    Context getContext();
}
