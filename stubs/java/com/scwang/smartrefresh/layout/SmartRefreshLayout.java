// Small stand-in for the SmartRefreshLayout library's layout, written for this project from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling list. Pulling down while the list is at its top starts a refresh; pulling up
 * while it is at its end starts a load-more. The owner ends each state with finishRefresh() or
 * finishLoadmore(). Touch and tests share pullDownToRefresh() and pullUpToLoadmore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Distance in pixels a finger must travel before a pull counts. */
    private static final int PULL_THRESHOLD = 100;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private float downY;
    private boolean pulled;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    /** Starts a refresh at once, as if pulled, when refresh is enabled and none is running. */
    public void autoRefresh() {
        startRefresh();
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    /** A pull down: refreshes when enabled, idle and the list is at its top. True if it started. */
    public boolean pullDownToRefresh() {
        if (loading || canChildScroll(-1)) {
            return false;
        }
        return startRefresh();
    }

    /** A pull up: loads more when enabled, idle and the list is at its end. True if it started. */
    public boolean pullUpToLoadmore() {
        if (!enableLoadmore || refreshing || loading || canChildScroll(1)) {
            return false;
        }
        loading = true;
        if (onLoadmoreListener != null) {
            onLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    private boolean startRefresh() {
        if (!enableRefresh || refreshing) {
            return false;
        }
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        return true;
    }

    private boolean canChildScroll(int direction) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(direction);
    }

    /** Follows one gesture; true once it has become a pull (which then starts at most once). */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulled = false;
                return false;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!pulled) {
                    float dy = event.getY() - downY;
                    if (dy > PULL_THRESHOLD && !canChildScroll(-1)) {
                        pulled = true;
                        pullDownToRefresh();
                    } else if (dy < -PULL_THRESHOLD && !canChildScroll(1)) {
                        pulled = true;
                        pullUpToLoadmore();
                    }
                }
                return pulled;
            default:
                return pulled;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }
}
