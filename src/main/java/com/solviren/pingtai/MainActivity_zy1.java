/*
 * Pager version of the tab host: five fragments are built once into mFragments and served by index
 * to a ViewPager through MyFragmentPagerAdapter. A RadioGroup is kept in step with the pager in
 * both directions. Tapping a button finds its child index and moves the pager there, and swiping
 * to a page checks the button at the same index. This only lines up if the radio group's children
 * sit in the same order as mFragments, which puts fragment_taba3 first and fragment_taba5 last.
 */
package com.solviren.pingtai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solviren.pingtai.fragment.fragment_taba1;
import com.solviren.pingtai.fragment.fragment_taba2;
import com.solviren.pingtai.fragment.fragment_taba3;
import com.solviren.pingtai.fragment.fragment_taba4;
import com.solviren.pingtai.fragment.fragment_taba5;

import java.util.ArrayList;
import java.util.List;

public class MainActivity_zy1 extends AppCompatActivity {

    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private RadioGroup radio_group;
    ViewPager viewPager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zy1);

        radio_group=findViewById(R.id.radio_group);
        viewPager= findViewById(R.id.viewPager);

        // List order is page order, and page i is linked to the i-th child of radio_group.
        mFragments=new ArrayList<>();
        mFragments.add(new fragment_taba3());
        mFragments.add(new fragment_taba4());
        mFragments.add(new fragment_taba1());
        mFragments.add(new fragment_taba2());
        mFragments.add(new fragment_taba5());
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);



        viewPager.setAdapter(mAdapter);

        //注意：mPageChangeListener可以使RadioButton和ViewPager滑动保持同步的
        viewPager.addOnPageChangeListener(mPageChangeListener);

        //注意：RadioButton之所以可以和ViewPager保持同步，也是因为下面这个监听器，没有它就无法点击RadioButton就切换ViewPager
        radio_group.setOnCheckedChangeListener(mOnCheckedChangeListener);

    }
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //点击RadioButton会，切换ViewPager
            for(int i = 0; i < group.getChildCount(); i++){
                // Matches by position among the children rather than by id value; for example,
                // checking the third child sets page 2, which holds fragment_taba1.
                if(group.getChildAt(i).getId() == checkedId){
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    };
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            //这里会在滑动ViewPager页面时，切换RadioButton
            RadioButton radioButton = (RadioButton) radio_group.getChildAt(position);
            radioButton.setChecked(true);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mList;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // With a null list getCount reports 0, so the pager never asks getItem for a page.
            return mList == null?null:mList.get(position);
        }

        @Override
        public int getCount() {
            return mList == null?0:mList.size();
        }

    }
}
