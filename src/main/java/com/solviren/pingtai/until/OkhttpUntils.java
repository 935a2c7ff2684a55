/*
 * Static helpers that start asynchronous HTTP requests and hand the outcome to the caller's
 * callback: two build a new OkHttp client per call for a UTF-8 JSON POST or a plain GET, and two
 * go through the xUtils http facade for a GET or a form POST built from key/value beans. None
 * returns a result, so callers only learn of success or failure through the callback.
 */
package com.solviren.pingtai.until;

import android.util.Log;

import com.solviren.pingtai.bean.WebBean;

import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class OkhttpUntils {
    //json数据格式传递
    public static void OkHttpPost(String url, String json, Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json))
                .build())
                .enqueue(callback);
    }
    public static void OkHttpGet(String url,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(new Request.Builder()
                .url(url)
                .build())
                .enqueue(callback);
    }

    /**
     * Exceptions thrown while building or submitting the request are printed and dropped, and then
     * the callback is not invoked.
     */
    public static void getValue(String url,org.xutils.common.Callback.CommonCallback<String> callback){

        //请求url方法
            try {
                RequestParams request=new RequestParams(url);
                x.http().get(request, callback);

            }catch (Exception e){
                e.printStackTrace();

            }
        }
    //遍历键值对列表，填入 RequestParams 执行post请求
    public static void postValue(String url, List<WebBean> list, org.xutils.common.Callback.CommonCallback<String> callback){
        try{
            Log.d("tag","----------------SSSSSSSSS");
            RequestParams request=new RequestParams(url);
            // Each WebBean adds one body field in list order; a null list throws inside the try,
            // which prints it and sends no request.
            for(int i = 0; i < list.size(); i++){
                request.addBodyParameter(list.get(i).getKey(),list.get(i).getValue());
            }
            Log.d("tag","----------------SSSffffSS");
            x.http().post(request,callback);
        }catch (Exception e){
            Log.d("tag","----------------SSSfllllS");
            e.printStackTrace();
        }

    }

}
