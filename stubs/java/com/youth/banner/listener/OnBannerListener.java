// Small stand-in for the Banner library's OnBannerListener, written for this project from its callers.
package com.youth.banner.listener;

/** Called with the index of the banner page that was clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
