package com.zenrimex.medgreen.RetroApi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrimex.medgreen.Constant;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the same server as the Volley calls, with Gson bodies; callbacks run on the main
 * thread, as the screens update views in them.
 */
public class ServiceBuilder {

    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads calling at once cannot build two instances. BASE_URL is
     * read only on the first call.
     */
    public static synchronized Retrofit getClient(Context context) {
        if (retrofit == null) {
            // Callbacks are posted to the main looper, so response handlers can touch views
            // directly.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
