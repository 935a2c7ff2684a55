// Small stand-in for the LeanCloud SDK's AVException, written for this project from its callers.
package com.avos.avoscloud;

/** A failed LeanCloud call: an error code and a message. */
public class AVException extends Exception {

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
