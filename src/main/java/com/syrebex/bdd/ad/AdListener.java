/*
 * Callback pair reporting an ad request's IOException or its HTTP response.
 */
package com.syrebex.bdd.ad;

import java.io.IOException;

import okhttp3.Response;

public interface AdListener {

    void onAdFailure(IOException e);

    void onAdResponse(Response response, String tag);
}
