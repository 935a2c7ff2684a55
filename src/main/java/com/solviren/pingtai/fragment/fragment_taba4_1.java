/*
 * Hosts three pages under a TabLayout, each made through getInstance(1) on a viewpager class.
 * onActivityCreated finds the pager and the tabs through the activity, builds the page list and a
 * matching title list, and sets an anonymous FragmentPagerAdapter that reads both lists by
 * position.
 */
package com.solviren.pingtai.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;
import com.solviren.pingtai.fragment.viewpager.viewpager_taba4_1;
import com.solviren.pingtai.fragment.viewpager.viewpager_taba4_2;
import com.solviren.pingtai.fragment.viewpager.viewpager_taba4_3;

import java.util.ArrayList;
import java.util.List;

public class fragment_taba4_1 extends Fragment {
    private ViewPager home_vp4_1;
    List<String> mTitle4_1;
    TabLayout mytab4_1;
    List<Fragment> mFragment4_1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_taba4_1,null);
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        home_vp4_1 = getActivity().findViewById(R.id.home_vp4_1);
        mytab4_1 = getActivity().findViewById(R.id.mytab4_1);
        mFragment4_1 = new ArrayList<>();
        mFragment4_1.add(new viewpager_taba4_1().getInstance(1));

        mFragment4_1.add(new viewpager_taba4_2().getInstance(1));

        mFragment4_1.add(new viewpager_taba4_3().getInstance(1));

        // A limit of 3 with only 3 pages keeps every page alive while swiping between them.
        home_vp4_1.setOffscreenPageLimit(3);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.home_vp4_1,new viewpager_taba4_1().getInstance(1)).commit();
        // Titles pair with mFragment4_1 by index, so the two lists must keep the same length and
        // order.
        mTitle4_1 = new ArrayList<>();
        mTitle4_1.add("战队");
        mTitle4_1.add("选手");
        mTitle4_1.add("英雄");
        // Uses this fragment's own manager, so the pager pages go and come back with it.
        home_vp4_1.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment4_1.get(position);
            }

            @Override
            public int getCount() {
                return mFragment4_1.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle4_1.get(position);
            }
        });
        // Runs after setAdapter so the tabs take their labels from getPageTitle.
        mytab4_1.setupWithViewPager(home_vp4_1);

    }
}
