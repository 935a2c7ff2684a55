/*
 * Hosts a ViewPager whose MyFragment adapter gets one child fragment, news_gaoxiao, and calls
 * Window.touming on the activity once the view is built. A page selection calls item, which moves
 * home_vp to the chosen position, and size, whose body is empty. A Handler field moves
 * topviewpager one page ahead every five seconds once a message reaches it.
 * getStringFromDrawableRes turns a drawable id into an android.resource URI string.
 */
package com.solviren.pingtai.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;
import com.solviren.pingtai.news_gaoxiao;
import com.solviren.pingtai.until.MyFragment;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class fragment_2 extends Fragment implements View.OnClickListener {
    private ViewPager home_vp;
    private MyFragment myFragment;
    private List<Fragment> list;
    private ImagePagerAdapter imagePagerAdapter;
    public ViewPager topviewpager;
    private Banner banner;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_2, container, false);
        init(view);
        Window.touming(getActivity());
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 通过drawable获取uri
     */
    public static String getStringFromDrawableRes(Context context, int drawableId) {
        Resources resources = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(drawableId) + '/' + resources.getResourceTypeName(drawableId) + '/' + resources.getResourceEntryName(drawableId);
    }


    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //根据当前的位置 + 1 , 滚动到下一页  实现自动轮播
            int currentPosition = topviewpager.getCurrentItem();
            int nextPosition = currentPosition + 1;
            // Pages run from 0 to 3. From page 3 the next index, 4, is past that bound, so the
            // pager jumps straight back to 0 without animation; other steps scroll smoothly.
            if (nextPosition > 3) {
                topviewpager.setCurrentItem(0);
            } else {
                topviewpager.setCurrentItem(nextPosition, true);
            }
            // Each handled message queues the next one 5000 ms later, so once started the rotation
            // goes on until the queued message is removed.
            sendEmptyMessageDelayed(0, 5000);
        }
    };


    private void init(View view) {
        home_vp = view.findViewById(R.id.home_vp);


        list = new ArrayList<>();
        list.add(new news_gaoxiao());
        myFragment = new MyFragment(getChildFragmentManager(), list);
        home_vp.setAdapter(myFragment);
        // The offscreen limit equals the page count, so every page in the list is kept alive
        // instead of being recreated when scrolled away.
        home_vp.setOffscreenPageLimit(list.size());
        home_vp.setCurrentItem(0);


        home_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each index from 0 to 4 passes that same index to item, with the highlight color
                // in the matching slot; an index outside that range changes nothing.
                if (i == 0) {
                    item(0, "#4682B4", "#6F6D6D", "#6F6D6D", "#6F6D6D", "#6F6D6D");
                    size("17", "12", "12", "12");
                } else if (i == 1) {
                    item(1, "#6F6D6D", "#4682B4", "#6F6D6D", "#6F6D6D", "#6F6D6D");
                    size("12", "17", "12", "12");
                } else if (i == 2) {
                    item(2, "#6F6D6D", "#6F6D6D", "#4682B4", "#6F6D6D", "#6F6D6D");
                    size("12", "12", "17", "12");
                } else if (i == 3) {
                    item(3, "#6F6D6D", "#6F6D6D", "#6F6D6D", "#4682B4", "#6F6D6D");
                    size("12", "12", "12", "17");
                } else if (i == 4) {
                    item(4, "#6F6D6D", "#6F6D6D", "#6F6D6D", "#6F6D6D", "#4682B4");
                    size("12", "12", "12", "12");
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public void item(int position, String color1, String color2, String color3, String color4, String color5) {
        // The color arguments only travel along; moving the pager to position is the one effect.
        home_vp.setCurrentItem(position);

    }

    public void size(String size1, String size2, String size3, String size4) {

    }


    @Override
    public void onClick(View v) {

    }
}
