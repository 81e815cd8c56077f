package com.galsatix.budget.networking;

import com.galsatix.budget.utils.ConstUrl;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds RestApi once, with Gson bodies and RxJava observables, on ConstUrl.BASE_URL. The system
 * property "budget.api.url" points it at another server, such as the API stand-in on this machine.
 */
public class RetroSingleton {

    private static RetroSingleton instance;
    private final RestApi restApi;

    private RetroSingleton() {
        restApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("budget.api.url", ConstUrl.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RestApi.class);
    }

    public static synchronized RetroSingleton getInstance() {
        if (instance == null) {
            instance = new RetroSingleton();
        }
        return instance;
    }

    public RestApi getRestApi() {
        return restApi;
    }
}
