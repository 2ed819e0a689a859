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

import j.a.l_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import k.o.c.h_2;

import l.a0;
import l.d0;
import l.g0;
import l.i0;
import l.n0.e_2;
import l.n0.h.f_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints. Every call is a form-encoded POST whose fields come from the given map, and
 * each returns a type-parameterized l_2 wrapping the response model.
 */
public interface RequestInterface {
    @FormUrlEncoded
    @POST("hsa/app/appsetting")
    l_2<CommonResponse<AppSetting>> getAppSettings(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hsa/app/dashboard")
    l_2<CommonResponse<DashBoardData>> getDashBoard(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hsa/app/Appsvideo")
    l_2<CommonResponses<Songlist>> getPopularVideos(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hsa/app/songlist")
    l_2<CommonResponses<Songlist>> getSongsList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("promoapp/api/data")
    l_2<SplashResponse<PromotionData>> getPromotion(@FieldMap HashMap<String, String> params);

    RequestInterfaceFactory factory = RequestInterfaceFactory.INSTANCE;


    final  class RequestInterfaceFactory
    {
        public static final RequestInterfaceFactory INSTANCE = new RequestInterfaceFactory();

        /**
         * Read without a lock in getInstance, so it must stay volatile for the double-checked
         * locking there.
         */
        public static volatile RequestInterface instance = null;

        public final RequestInterface createRequestInterface() {
            final d0.b builder = new d0.b();
            // The same 120-second value goes into three builder fields. Change all three together
            // to keep them aligned.
            builder.y = e_2.a("timeout", 120L, TimeUnit.SECONDS);
            builder.z = e_2.a("timeout", 120L, TimeUnit.SECONDS);
            builder.A = e_2.a("timeout", 120L, TimeUnit.SECONDS);
            // Every request made through this client passes through the rebuild interceptor.
            builder.e.add(RequestRebuildInterceptor.INSTANCE);
            // Converters are tried in the order added. Gson comes first and accepts any type, so
            // it handles every body here. Lenient parsing accepts JSON that strict mode rejects.
            final Retrofit retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setLenient()
                            .create()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(ApiConstants.BASE_URL)
                    .client(new d0(builder))
                    .build();
            final Object createdRequest = retrofit.create(RequestInterface.class);
            h_2.a(createdRequest, "requestInterface.create(…estInterface::class.java)");
            return (RequestInterface) createdRequest;
        }

        /**
         * Lazily builds one shared RequestInterface. The first check skips the lock once an
         * instance exists. The second check, inside the lock, stops two threads that both saw null
         * from building two instances.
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
        public static final class RequestRebuildInterceptor implements a0 {
            public static final RequestRebuildInterceptor INSTANCE = new RequestRebuildInterceptor();

            @Override
            public final i0 a(a0.a chain) throws IOException {
                final g0 request = ((f_2) chain).e;
                final g0.a requestBuilder = request.c();
                requestBuilder.a(request.b, request.d);
                final g0 request1 = requestBuilder.a();
                final f_2 realChain = (f_2) chain;
                // Proceeds with the rebuilt request, reusing the chain's own b and c values.
                final i0 proceed = realChain.a(request1, realChain.b, realChain.c);
                return proceed;
            }
        }
    }
}
