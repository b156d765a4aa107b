package com.syrebex.bdd.ad.util;

import android.content.Context;

import com.syrebex.bdd.ad.AdListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Ad requests. Replies arrive on OkHttp's thread and go to the one listener set last through
 * setAdListener, which reads the response body itself.
 */
public class HttpUtil {

    /**
     * Base address of the ad server, ending with "/".
     */
    public static String AD_URL = "http://localhost:8081/";

    private static final OkHttpClient mOkHttpClient = new OkHttpClient();

    // Read when the reply arrives, so a slow reply goes to whoever set the listener last.
    private static volatile AdListener mAdListener;

    public static void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Asks whether ads are enabled; the reply is passed on with the tag "BDD_JSON".
     */
    public static void requestBddJson() {
        request(AD_URL + "bdd.json", "BDD_JSON");
    }

    /**
     * Asks for the ad of slot id; the reply is passed on with tag, not with the id.
     */
    public static void requestAd(Context context, String id, String tag) {
        request(AD_URL + "ad?id=" + id, tag);
    }

    private static void request(String url, String tag) {
        Request request = new Request.Builder().url(url).get().build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mAdListener.onAdFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                mAdListener.onAdResponse(response, tag);
            }
        });
    }
}
