/*
 * Retrofit interface in which each method maps one HTTP call to a path built from two path
 * segments and returns the reply as an RxJava Observable of raw JSON. The methods differ in HTTP
 * verb, in whether a query map is sent and in whether an object body is sent. uploadFile alone
 * uses a fixed path and takes a ready-made RequestBody. RetrofitManager creates the one instance
 * the models share.
 */
package com.syrebex.bdd.base;

import com.google.gson.JsonElement;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Requests go to {method}/{appendParams} under the base url, e.g. "v1" and "qbz" give v1/qbz.
 * The map is sent as the query. Every reply is the raw JSON envelope that HttpResultFunc unwraps.
 */
public interface BaseService {
    /**
     * encoded = true keeps a "/" inside a segment, e.g. method "v1/user", as a path separator
     * instead of escaping it. Apart from its name, this matches the three-argument getData.
     */
    @GET("{method}/{appendParams}")
    Observable<JsonElement> queryDataForToken(@Path(value = "method", encoded = true) String method,
                                              @Path(value = "appendParams", encoded = true) String appendParams,
                                              @QueryMap Map<String, String> map);

    /**
     * POST with the parameters in the query string, not in the body.
     */
    @POST("{method}/{appendParams}")
    Observable<JsonElement> postData(@Path(value = "method", encoded = true) String method,
                                     @Path(value = "appendParams", encoded = true) String appendParams,
                                     @QueryMap Map<String, String> map);

    /**
     * Overload without a query map: only the path is sent.
     */
    @GET("{method}/{appendParams}")
    Observable<JsonElement> getData(@Path(value = "method", encoded = true) String method,
                                    @Path(value = "appendParams", encoded = true) String appendParams);

    @GET("{method}/{appendParams}")
    Observable<JsonElement> getData(@Path(value = "method", encoded = true) String method,
                                    @Path(value = "appendParams", encoded = true) String appendParams,
                                    @QueryMap Map<String, String> map);

    /**
     * json is sent as the body, serialized by its runtime type.
     */
    @POST("{method}/{appendParams}")
    Observable<JsonElement> postDataForJson(@Path(value = "method", encoded = true) String method,
                                            @Path(value = "appendParams", encoded = true) String appendParams,
                                            @QueryMap Map<String, String> map,
                                            @Body Object json);

    /**
     * PUT, again with the map as the query and no body.
     */
    @PUT("{method}/{appendParams}")
    Observable<JsonElement> putData(@Path(value = "method", encoded = true) String method,
                                    @Path(value = "appendParams", encoded = true) String appendParams,
                                    @QueryMap Map<String, String> map);

    /**
     * Fixed path; the body is sent as given, with its own content type.
     */
    @POST("v1/upload")
    Observable<JsonElement> uploadFile(@Body RequestBody file);
}
