package com.common.theone.https;

import com.common.theone.utils.ConfigUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Part of the stand-in for the maker's SDK: sends the user token in the "token" header.
 */
public class TokenRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("token", ConfigUtils.getUserToken()).build());
    }
}
