/*
 * Shows a version dialog for an update, then downloads the APK on a background thread into the
 * app's external Downloads folder as apk/vinstall.apk. Network and file work run on that worker
 * thread, while every dialog and toast update is posted back with runOnUiThread. The dialog and
 * the downloaded file are kept in fields, so findNewVersionUI has to create the dialog before
 * downloadUpdateApk reports progress to it.
 */
package com.solviren.pingtai.utils;

import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.solviren.pingtai.bean.AppJumpInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoaderUtils {
    public FragmentActivity mainActivity;
    private boolean isTipsFlag;
    private Call call;
    public File downFile;
    public PeepVersionDialog peepVersionDialog;
    public DownLoaderUtils(FragmentActivity mainActivity){
        this.mainActivity=mainActivity;

    }

    /**
     * Call on the UI thread, since it creates and shows the dialog; the worker waits one second
     * before downloading, and an interrupt is only printed before carrying on.
     */
    public void findNewVersionUI(final AppJumpInfo appJumpInfo){
        peepVersionDialog= new PeepVersionDialog(mainActivity);
        peepVersionDialog.setVersionInfo(appJumpInfo);
        peepVersionDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run(){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                downloadUpdateApk(appJumpInfo);
            }
        }).start();
    }

    /**
     * Blocking: the request runs synchronously with execute(), so this must run off the main
     * thread. On any exception downFile is reset to null and a failure toast is shown.
     */
    public void downloadUpdateApk(AppJumpInfo appJumpInfo){
        Log.d("tag","--------AA--------"+appJumpInfo.getApkurl());
        try{
            //1.请求网络（OKhttp）
            OkHttpClient client = new OkHttpClient.Builder().build();
            Request request = new Request.Builder()
                    .url(appJumpInfo.getApkurl())
                    .get()
                    .build();
            call = client.newCall(request);
            final Response response = call.execute();
            if(!response.isSuccessful())  //错误状态的内容不是apk
                throw new IOException("HTTP "+response.code());

            final ResponseBody responseBody = response.body();

            InputStream is = responseBody.byteStream();

            long totalLength = responseBody.contentLength();

            System.out.println("文件大小"+totalLength);

            // Size in megabytes rounded half up to two decimals, e.g. 5242880 / 1048576 = 5.00; an
            // unknown length of -1 rounds to 0.00.
            final BigDecimal fileSize=new BigDecimal(totalLength).divide(new BigDecimal(1048576),2,BigDecimal.ROUND_HALF_UP);
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    peepVersionDialog.setApkSizeTextView(fileSize.setScale(2).floatValue()+"MB");
                }
            });

            String b_path = mainActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()+"/apk/";

            // Fixed file name, so each download replaces the last one: an existing file is deleted
            // and the parent directory created before writing.
            downFile=new File(b_path+"vinstall.apk");

            if(downFile.exists())  //判断文件是否存在
                downFile.delete();

            if(!downFile.getParentFile().exists())   //如果目录不存在，则创建文件夹
            {
                downFile.getParentFile().mkdirs();
            }
            downFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(downFile);

            byte[] buf = new byte[1024];
            int len;

            int curPosition = 0;   //文件当前位置
            while ((len = is.read(buf))!=-1){
                fos.write(buf,0,len);
                curPosition +=len;
                // Fraction received, e.g. 524288 of 1048576 bytes gives 0.5, shown as 50; with
                // unknown length the bar stays at 0.
                final float  progress = totalLength>0 ? curPosition*1.0f/totalLength : 0;  //没有长度时不知道进度
                System.out.println("下载进度"+progress);
                // One Runnable is posted per chunk of up to 1024 bytes.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        peepVersionDialog.setProgressValue((int) (progress*100));
                    }
                });
            }

            fos.flush();
            is.close();
            fos.close();

        // Posted only after both streams are closed, so the file is complete before the installer
        // opens it.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(downFile.exists())
                {
                    Toast.makeText(mainActivity,"下载成功",Toast.LENGTH_SHORT).show();
                    peepVersionDialog.installApk(mainActivity,downFile);
                    peepVersionDialog.setDownLoadApkSucceed(downFile);
                }
            }
        });
        }catch (Exception e){
            downFile=null;
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mainActivity,"下载失败，稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }
    /**
     * Non-null once the target path is set, and null again after a failed download.
     */
    public File getDownFile(){
        return downFile;
    }

}
