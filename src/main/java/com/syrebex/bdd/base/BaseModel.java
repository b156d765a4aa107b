/*
 * Builds network calls on the service object that RetrofitManager sets up and subscribes a caller
 * to them. Each request splits its method string into an endpoint name and an extra path part, and
 * picks the service call by request type. It then runs the response through the given
 * HttpResultFunc and passes the result to RetrofitManager.toSubscribe with the subscriber. Bean
 * objects are turned into string maps by AbstractReq.getMap.
 */
package com.syrebex.bdd.base;

import android.content.Context;

import androidx.annotation.IntDef;

import com.syrebex.bdd.http.AbstractReq;
import com.syrebex.bdd.http.HttpResultFunc;
import com.syrebex.bdd.http.manager.RetrofitManager;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class BaseModel {
    protected BaseService mBaseService;
    protected String mOperatorId;

    public BaseModel(Context context) {
        RetrofitManager.builder();
        // Read from RetrofitManager's static field right after builder runs, so it is the service
        // that call just set up.
        mBaseService = RetrofitManager.mBaseService;
    }

    public BaseModel(Context context, String baseUrl) {
        RetrofitManager.builder(baseUrl);
        mBaseService = RetrofitManager.mBaseService;
    }

    public Subscription requestForBean(Subscriber subscriber, HttpResultFunc mapResultFunc, String methodInfo, Object bean) {
        // The bean is flattened into a string map, then sent the same way as a plain map request.
        return requestForMap(subscriber, mapResultFunc, methodInfo, AbstractReq.getMap(bean));
    }

    public Subscription requestForMap(Subscriber subscriber, HttpResultFunc mapResultFunc, String methodInfo, Map<String, String> map) {
        String method = methodInfo;
        String appendParams = "";
        // For "user/list", method becomes "user" and appendParams becomes "list". For "a/b/c",
        // only "a" and "b" are used.
        if (methodInfo.contains("/")) {
            String[] infoArray = methodInfo.split("/");
            method = infoArray[0];
            appendParams = infoArray[1];
        }
        return RetrofitManager.toSubscribe(mBaseService.queryDataForToken(method, appendParams, map).map(mapResultFunc), subscriber);
    }


    public Subscription request(int requestType, Subscriber subscriber, HttpResultFunc mapResultFunc, String methodInfo, Object bean) {
        return request(requestType, subscriber, mapResultFunc, methodInfo, bean, null);
    }

    public Subscription request(int requestType, Subscriber subscriber, HttpResultFunc mapResultFunc, String methodInfo, Object bean, Object json) {
        String method = methodInfo;
        String appendParams = "";
        if (methodInfo.contains("/")) {
            String[] infoArray = methodInfo.split("/");
            method = infoArray[0];
            appendParams = infoArray[1];
        }
        Observable observable;
        // Any value outside the four constants falls to default and becomes a form POST, the same
        // as POST_ENCODED.
        switch (requestType) {
            case POST_ENCODED:
                observable = mBaseService.postData(method, appendParams, AbstractReq.getMap(bean));
                break;
            case GET_ENCODED:
                // A null bean uses the overload with no query map.
                if (bean == null)
                    observable = mBaseService.getData(method, appendParams);
                else
                    observable = mBaseService.getData(method, appendParams, AbstractReq.getMap(bean));
                break;
            case POST_JSON:
                if (json == null) {
                    // An empty array takes the place of a null json, so postDataForJson always
                    // gets a body object.
                    json = new String[]{};
                }
                observable = mBaseService.postDataForJson(method, appendParams, AbstractReq.getMap(bean), json);
                break;
            case PUT_ENCODED:
                observable = mBaseService.putData(method, appendParams, AbstractReq.getMap(bean));
                break;
            default:
                observable = mBaseService.postData(method, appendParams, AbstractReq.getMap(bean));
                break;
        }
        // mapResultFunc changes each response before the subscriber gets it.
        return RetrofitManager.toSubscribe(observable.map(mapResultFunc), subscriber);
    }

    public Subscription uploadFile(Subscriber subscriber, HttpResultFunc mapResultFunc, File file) {
        // The whole file is sent as one body typed multipart/form-data, not as a named multipart
        // part.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return RetrofitManager.toSubscribe(mBaseService.uploadFile(body).map(mapResultFunc), subscriber);
    }

    /**
     * The values are distinct but not in sequence. Code only compares them against each other in
     * the switch.
     */
    public static final int POST_ENCODED = 0;
    public static final int GET_ENCODED = 16;
    public static final int POST_JSON = 4;
    public static final int PUT_ENCODED = 32;

    /**
     * With SOURCE retention this annotation only lets lint check values where it is applied; it
     * has no effect at runtime.
     */
    @IntDef({POST_ENCODED, GET_ENCODED, POST_JSON, PUT_ENCODED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType {
    }
}
