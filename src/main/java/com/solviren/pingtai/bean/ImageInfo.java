/*
 * Holds one image address parsed from the src key.
 */
package com.solviren.pingtai.bean;

public class ImageInfo {
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
