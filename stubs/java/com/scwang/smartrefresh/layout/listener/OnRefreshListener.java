// Small stand-in for the SmartRefreshLayout library's OnRefreshListener, written for this project from its callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls the list down from its top (or autoRefresh runs). */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
