// Small stand-in for the Banner library's Transformer, written for this project from its callers.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** A page animation for the banner. Default is the plain slide, so it leaves each page as it is. */
public class Transformer implements ViewPager.PageTransformer {

    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
