package com.syrebex.bdd.http.manager;

import com.syrebex.bdd.base.BaseService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the one BaseService all models use. BASE_URL may be changed before the first request.
 */
public class RetrofitManager {
    public static String BASE_URL = "http://localhost:8080/";
    private static final int DEFAULT_TIMEOUT = 15;

    public static BaseService mBaseService;
    private static String mBuiltUrl;

    public static void builder() {
        builder(BASE_URL);
    }

    /**
     * Builds the service again only when baseUrl differs from the one it was last built for.
     */
    public static synchronized void builder(String baseUrl) {
        if (mBaseService != null && baseUrl.equals(mBuiltUrl)) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mBaseService = retrofit.create(BaseService.class);
        mBuiltUrl = baseUrl;
    }

    /**
     * Runs the request on the io thread and delivers the result on the main thread.
     */
    public static Subscription toSubscribe(Observable observable, Subscriber subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
