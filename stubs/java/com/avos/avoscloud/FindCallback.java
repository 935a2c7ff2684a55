// Small stand-in for the LeanCloud SDK's FindCallback, written for this project from its callers.
package com.avos.avoscloud;

import java.util.List;

/** Receives, on the main thread, the rows a query found, or the error that stopped it. */
public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
