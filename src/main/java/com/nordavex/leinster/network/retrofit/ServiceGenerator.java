/*
 * Builds Retrofit API clients from settings kept in static fields. init records the base URL, the
 * Gson date pattern and an optional extra TypeAdapterFactory, and createService reads them, so
 * init must run first. Every createService call assembles a new OkHttpClient and Retrofit instance
 * instead of reusing one. getGson supplies the converter that turns request and response bodies
 * into and out of JSON, with UserSerializer registered for User in both of its branches.
 */
package com.nordavex.leinster.network.retrofit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.nordavex.leinster.models.User;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Connect, write and read limits, each applied as seconds through TimeUnit.SECONDS in
     * createService.
     */
    private static final int CONNECT_TIMEOUT = 15;
    private static final int WRITE_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 15;

    /**
     * Shared by every later createService call and null until one of the init overloads runs.
     */
    private static String sBaseUrl;
    private static String sServerDateFormat;
    private static TypeAdapterFactory sTypeAdapterFactory;

    /**
     * Call this in the Application initialization, to use it later for building api service.
     */
    public static void init(@NonNull String baseUrl, @NonNull String serverDateFormat,
            @Nullable TypeAdapterFactory typeAdapterFactory) {
        sBaseUrl = baseUrl;
        sServerDateFormat = serverDateFormat;
        sTypeAdapterFactory = typeAdapterFactory;
    }

    /**
     * Call this in the Application initialization, to use it later for building api service.
     */
    public static void init(@NonNull String baseUrl, @NonNull String serverDateFormat) {
        // Leaves sTypeAdapterFactory untouched, so a factory set by an earlier three-argument call
        // stays in effect.
        sBaseUrl = baseUrl;
        sServerDateFormat = serverDateFormat;
    }

    /**
     * Returns a Retrofit proxy for serviceClass whose Observable-returning methods go through the
     * RxJava call adapter and whose bodies go through the Gson converter.
     */
    public static <S> S createService(Class<S> serviceClass) {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // Headers and bodies are not logged, so the api key and user data stay out of the log
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(logInterceptor);
        // Lets OkHttp retry a request after a connection problem instead of failing at once.
        okHttpClient.retryOnConnectionFailure(true);
        okHttpClient.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        okHttpClient.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        final Retrofit retrofit =
                new Retrofit.Builder().baseUrl(sBaseUrl).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(getGson())).client(okHttpClient.build())
                        .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Dates use sServerDateFormat and field names map from camelCase to lower case with
     * underscores, so a field firstName becomes first_name; the branches differ only in
     * registering sTypeAdapterFactory when one was given.
     */
    private static Gson getGson() {

        if (sTypeAdapterFactory == null) {
            return new GsonBuilder().setDateFormat(sServerDateFormat)
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(User.class, new UserSerializer()).create();
        } else {
            return new GsonBuilder().setDateFormat(sServerDateFormat)
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapterFactory(sTypeAdapterFactory)
                    .registerTypeAdapter(User.class, new UserSerializer()).create();
        }
    }
}
