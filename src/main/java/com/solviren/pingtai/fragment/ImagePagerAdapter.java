/*
 * Pages through an array of image URI strings. instantiateItem inflates an item layout and has
 * Picasso center-crop the image at that position into its ImageView; destroyItem removes the page
 * object from the container.
 */
package com.solviren.pingtai.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solviren.pingtai.R;
import com.squareup.picasso.Picasso;

class ImagePagerAdapter extends PagerAdapter {

    private String[] strList;
    private Context context;
    public ImagePagerAdapter(Context context, String[] imageIds) {
        this.context=context;
        this.strList=imageIds;
    }

    @Override
    public int getCount() {
        // The page count equals the array length, so an empty array gives no pages and a null
        // array throws here.
        return strList.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is matched by identity against the object that instantiateItem returned for it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_img_item,null);
        ImageView imView=view.findViewById(R.id.baselayout);
        Picasso.with(context)
                .load(strList[position])
                .centerCrop()
                .placeholder(R.color.bg_conetnt)
                .into(imView);
        container.addView(imView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
