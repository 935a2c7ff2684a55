// Small stand-in for the LeanCloud SDK's AVObject, written for this project from its callers.
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of a LeanCloud class. The row's fields live in serverData, so Gson turns the object
 * into {"serverData":{...}}.
 */
public class AVObject {

    private HashMap<String, Object> serverData = new HashMap<>();

    void putAll(Map<String, Object> row) {
        serverData.putAll(row);
    }
}
