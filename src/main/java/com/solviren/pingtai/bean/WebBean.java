/*
 * One key and value pair. The no-argument constructor lets a library build it empty and fill it
 * through the setters.
 */
package com.solviren.pingtai.bean;

/** One form field for OkhttpUntils.postValue. */
public class WebBean {
    private String key;
    private String value;

    public WebBean() {
    }

    /**
     * Shortcut that builds a field in one expression.
     */
    public WebBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
