// Small stand-in for the LeanCloud SDK's AVException, written for this project from its callers.
package com.avos.avoscloud;

/** A failed LeanCloud call: an error code and a message. */
public class AVException extends Exception {

    public AVException(int code, String message) {
        super(code + " " + message);
    }
}
