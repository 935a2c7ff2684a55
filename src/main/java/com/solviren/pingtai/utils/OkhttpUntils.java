/*
 * Sends asynchronous OkHttp requests, a JSON POST and a plain GET, and passes each result to the
 * given Callback on a background thread. Each call creates its own client.
 */
package com.solviren.pingtai.utils;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkhttpUntils {
    //json数据格式传递
    public static void OkHttpPost(String url, String json, Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        // json goes into the body as is, with no String.valueOf step.
        okHttpClient.newCall(new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json))
                .build())
                .enqueue(callback);
    }
    public static void OkHttpGet(String url,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        // No method is set on the builder, so OkHttp sends a GET by default.
        okHttpClient.newCall(new Request.Builder()
                .url(url)
                .build())
                .enqueue(callback);
    }
}
