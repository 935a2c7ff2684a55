// Small stand-in for the SmartRefreshLayout library's RefreshLayout, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

/** What a pull-to-refresh layout offers its listeners: ending the refresh and load-more states. */
public interface RefreshLayout {

    void setEnableRefresh(boolean enable);

    void setEnableLoadmore(boolean enable);

    /** Ends the refreshing state; safe in any state. */
    void finishRefresh();

    /** Ends the loading-more state; safe in any state. */
    void finishLoadmore();
}
