package com.example.monasba.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for ApiInterface. The system property monasba.api overrides the server's
 * API root.
 */
public class ApiClient {
    public static final String BASE_URL = "https://app-server.example/monasbtyAdmin/Monasbity/public/api/";
    private static Retrofit retrofit;

    public static Retrofit getRetrofitClient() {
        String url = System.getProperty("monasba.api", BASE_URL);
        // Rebuilt when the setting changes, so a cached instance never keeps an old base URL.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
