// Small stand-in for the LeanCloud SDK's AVQuery, written for this project from its callers.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Finds the rows of one LeanCloud class whose fields equal the given values:
 * GET http://leancloud.example/1.1/classes/{class}?where={JSON of the equalities}, answered with
 * {"results":[row,...]}.
 */
public class AVQuery<T extends AVObject> {

    private static final String BASE_URL = "http://leancloud.example/1.1/classes/";

    private final String className;
    private final Map<String, Object> where = new LinkedHashMap<>();

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    /** Runs the query on a background thread and hands the result to the callback on the main thread. */
    public void findInBackground(final FindCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<T> list = null;
                AVException error = null;
                try {
                    list = find();
                } catch (AVException e) {
                    error = e;
                } catch (Exception e) {
                    error = new AVException(-1, String.valueOf(e));
                }
                final List<T> result = list;
                final AVException failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.done(result, failure);
                        }
                    }
                });
            }
        }).start();
    }

    private List<T> find() throws Exception {
        String address = BASE_URL + className + "?where=" + URLEncoder.encode(JSON.toJSONString(where), "UTF-8");
        Response response = new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new AVException(response.code(), "HTTP " + response.code() + " for " + address);
            }
            JSONArray results = JSON.parseObject(response.body().string()).getJSONArray("results");
            List<T> list = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                AVObject object = new AVObject();
                object.putAll(results.getJSONObject(i));
                @SuppressWarnings("unchecked")
                T item = (T) object;
                list.add(item);
            }
            return list;
        } finally {
            response.close();
        }
    }
}
