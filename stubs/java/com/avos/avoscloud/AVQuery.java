// Small stand-in for the LeanCloud SDK's AVQuery, written for this project from its callers.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        JSONObject whereJson = new JSONObject();
        for (Map.Entry<String, Object> entry : where.entrySet()) {
            whereJson.put(entry.getKey(), entry.getValue());
        }
        String address = BASE_URL + className + "?where=" + URLEncoder.encode(whereJson.toString(), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new AVException(code, "HTTP " + code + " for " + address);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray results = new JSONObject(out.toString("UTF-8")).getJSONArray("results");
            List<T> list = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                JSONObject row = results.getJSONObject(i);
                AVObject object = new AVObject();
                Iterator<String> keys = row.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    object.put(key, plain(row.get(key)));
                }
                @SuppressWarnings("unchecked")
                T item = (T) object;
                list.add(item);
            }
            return list;
        } finally {
            connection.disconnect();
        }
    }

    /** Turns org.json values into plain maps, lists and values that Gson writes as JSON. */
    private static Object plain(Object value) throws Exception {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, plain(json.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                items.add(plain(json.get(i)));
            }
            return items;
        }
        return value;
    }
}
