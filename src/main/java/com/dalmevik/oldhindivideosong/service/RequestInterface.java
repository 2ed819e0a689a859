/*
 * Declares the app's form-encoded POST endpoints for Retrofit and builds one shared implementation
 * of them. Callers go through factory.getInstance(). On first use it builds an OkHttp client with
 * 120-second connect, read and write timeouts and a request-rebuilding interceptor. It wraps that
 * client in Retrofit with an RxJava2 call adapter, lenient Gson and scalar converters and
 * ApiConstants.BASE_URL, then caches the generated proxy in a volatile static. Later calls return
 * that same proxy, so every screen shares one client and its settings.
 */
package com.dalmevik.oldhindivideosong.service;

import com.google.gson.GsonBuilder;
import com.dalmevik.oldhindivideosong.model.AppSetting;
import com.dalmevik.oldhindivideosong.model.CommonResponse;
import com.dalmevik.oldhindivideosong.model.CommonResponses;
import com.dalmevik.oldhindivideosong.model.DashBoardData;
import com.dalmevik.oldhindivideosong.model.PromotionData;
import com.dalmevik.oldhindivideosong.model.Songlist;
import com.dalmevik.oldhindivideosong.model.SplashResponse;

import app.api.ApiConstants;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints. Every call is a form-encoded POST whose fields come from the given map, and
 * each returns a type-parameterized Observable wrapping the response model.
 */
public interface RequestInterface {
    @FormUrlEncoded
    @POST("hsa/app/appsetting")
    Observable<CommonResponse<AppSetting>> getAppSettings(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hsa/app/dashboard")
    Observable<CommonResponse<DashBoardData>> getDashBoard(@FieldMap HashMap<String, String> params);

    /**
     * Popular videos and the song list use the CommonResponses wrapper, while the settings and
     * dashboard calls above use CommonResponse.
     */
    @FormUrlEncoded
    @POST("hsa/app/Appsvideo")
    Observable<CommonResponses<Songlist>> getPopularVideos(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hsa/app/songlist")
    Observable<CommonResponses<Songlist>> getSongsList(@FieldMap HashMap<String, String> params);

    /**
     * Resolved against the same base URL as the other endpoints but under a different path prefix,
     * and wrapped in SplashResponse instead of the common response types.
     */
    @FormUrlEncoded
    @POST("promoapp/api/data")
    Observable<SplashResponse<PromotionData>> getPromotion(@FieldMap HashMap<String, String> params);

    /**
     * Interface fields are implicitly public static final, so callers reach the shared client as
     * RequestInterface.factory.getInstance().
     */
    RequestInterfaceFactory factory = RequestInterfaceFactory.INSTANCE;


    final  class RequestInterfaceFactory
    {
        public static final RequestInterfaceFactory INSTANCE = new RequestInterfaceFactory();

        /**
         * Volatile so that a proxy stored by one thread under the lock in getInstance is seen
         * fully built by threads that read it without taking the lock.
         */
        public static volatile RequestInterface instance = null;

        /**
         * Builds a new client and proxy on every call; getInstance calls it only while the cached
         * instance is still null.
         */
        public final RequestInterface createRequestInterface() {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(120L, TimeUnit.SECONDS);
            builder.readTimeout(120L, TimeUnit.SECONDS);
            builder.writeTimeout(120L, TimeUnit.SECONDS);
            builder.addInterceptor(RequestRebuildInterceptor.INSTANCE);
            // Retrofit tries converter factories in the order they were added, so Gson is asked
            // before the scalars converter; setLenient lets Gson accept JSON that strict parsing
            // would reject.
            final Retrofit retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setLenient()
                            .create()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(ApiConstants.BASE_URL)
                    .client(builder.build())
                    .build();
            final Object createdRequest = retrofit.create(RequestInterface.class);
            // Throws if Retrofit returned null, before the cast below.
            Intrinsics.checkExpressionValueIsNotNull(createdRequest, "requestInterface.create(…estInterface::class.java)");
            return (RequestInterface) createdRequest;
        }

        /**
         * Double-checked locking: the unlocked read skips synchronization once the proxy exists,
         * and the second read inside the lock stops two threads that both saw null from each
         * building a client.
         */
        public final RequestInterface getInstance() {
            RequestInterface inst = instance;
            if (inst == null) {
                synchronized (this) {
                    inst = instance;
                    if (inst == null) {
                        inst = createRequestInterface();
                        instance = inst;
                    }
                }
            }
            return inst;
        }

        // Rebuilds each request through its builder before passing it on down the chain
        public static final class RequestRebuildInterceptor implements Interceptor {
            public static final RequestRebuildInterceptor INSTANCE = new RequestRebuildInterceptor();

            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                final Request request = chain.request();
                final Request.Builder requestBuilder = request.newBuilder();
                // Copies the original method and body onto the builder, so the rebuilt request
                // carries the same method, URL, headers and body as the one received.
                requestBuilder.method(request.method(), request.body());
                final Request rebuiltRequest = requestBuilder.build();
                // Proceeds with the rebuilt request.
                final Response proceed = chain.proceed(rebuiltRequest);
                return proceed;
            }
        }
    }
}
