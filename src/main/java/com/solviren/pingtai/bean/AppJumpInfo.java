package com.solviren.pingtai.bean;

/** Update info: the apk address and the text shown in the update dialog. */
public class AppJumpInfo {
    private String apkurl;
    private String tips;

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
