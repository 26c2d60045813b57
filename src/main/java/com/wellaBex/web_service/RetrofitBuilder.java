package com.wellaBex.web_service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {
    /** The API's address; the start and the tests point it at the API stand-in. */
    public static String baseUrl = "https://www.service-portal.example/ApiServices/Mobile/";

    public static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
