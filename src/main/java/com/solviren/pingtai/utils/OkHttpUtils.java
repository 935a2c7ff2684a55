/*
 * Sends asynchronous HTTP requests with OkHttp: a GET, a JSON POST and a form POST with username
 * and password fields. Each method builds a new client for its one call and returns at once. The
 * response or failure reaches the caller's Callback later, on an OkHttp background thread.
 */
package com.solviren.pingtai.utils;

import android.util.Log;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtils {
    //get请求
    public static void get(String url, Callback callback){
        Log.d("tag","-------------------"+url);
        // A new client is made on every call, so no connection pool or settings are shared between
        // requests.
        OkHttpClient okHttpClient =  new OkHttpClient();
        okHttpClient.newCall(new Request.Builder().get().url(url).build()).enqueue(callback);
    }

    /**
     * post提交json 格式数据
     * @param url 请求的url
     * @param json 数据
     * @param callback  处理获得对象
     *  Callback的方法，两个 1.成功 2。失败
     */
    public static void post(String url, String json, Callback callback){

        OkHttpClient okHttpClient =  new OkHttpClient();
        // String.valueOf turns a null json into the four-character text "null", which is sent as
        // the body.
        okHttpClient.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),String.valueOf(json)))
                .build())
                .enqueue(callback);

    }
    /**
     * post提交表单
     * @param username  用户名
     * @param password  密码
     */
    public static void dopost(String url,String username,String password,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // FormBody sends the two fields url-encoded, as application/x-www-form-urlencoded.
        okHttpClient.newCall(new Request.Builder().url(url).post(new FormBody.Builder()
                .add("username",username)
                .add("password",password)
                .build())
                .build())
                .enqueue(callback);

    }
}
