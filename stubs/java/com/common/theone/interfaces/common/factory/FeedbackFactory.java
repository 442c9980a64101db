/*
 * Posts the text as the form field content to feedback under the theone.server property, with the
 * token header, and reports onSuccess only for a 2xx answer, always on the main thread.
 */
package com.common.theone.interfaces.common.factory;

import android.os.Handler;
import android.os.Looper;

import com.common.theone.https.TokenRequestInterceptor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the SDK's feedback call: posts the text to "feedback" under the "theone.server"
 * system property and answers on the main thread.
 */
public class FeedbackFactory {
    private static final FeedbackFactory INSTANCE = new FeedbackFactory();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenRequestInterceptor()).build();

    public static FeedbackFactory getInstance() {
        return INSTANCE;
    }

    public void requestData(String content, FactoryCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(System.getProperty("theone.server", "http://theone.example/") + "feedback")
                .post(new FormBody.Builder().add("content", content).build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(callBack::onError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                main.post(ok ? callBack::onSuccess : callBack::onError);
            }
        });
    }
}
