package com.belvemex.developer.clearlink.api;

import android.os.Handler;
import android.os.Looper;

import com.belvemex.developer.clearlink.utility.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiListener on the vendor server at Constant.BASE_URL.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit retrofitUserProfile() {
        // BASE_URL stays "" until Constant.project() runs, and Retrofit rejects a base URL that is
        // empty or lacks the trailing '/', so the default server is used until then.
        String baseUrl = Constant.BASE_URL.isEmpty() ? Constant.serverUrl(Constant.BELVEMEX_BASE_URL) : Constant.BASE_URL;
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies are handled on the main thread, where the callers touch their views.
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
