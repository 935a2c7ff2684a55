/*
 * Builds a four-tab category pager. After the activity is created it finds the pager and the
 * TabLayout in the activity, gives the pager a FragmentPagerAdapter over four viewpager fragments
 * with matching titles, and links the tab strip to it. A separate transaction through the
 * activity's fragment manager also places a viewpager_taba1_2 into the pager's own view id.
 */
package com.solviren.pingtai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;
import com.solviren.pingtai.fragment.viewpager.viewpager_taba1_1;
import com.solviren.pingtai.fragment.viewpager.viewpager_taba1_2;
import com.solviren.pingtai.fragment.viewpager.viewpager_taba1_3;
import com.solviren.pingtai.fragment.viewpager.viewpager_taba1_4;

import java.util.ArrayList;
import java.util.List;

public class fragment_taba1_1 extends Fragment {

    private ViewPager home_vp;
    TabLayout mytab;
    List<String> mTitle;
    List<Fragment> mFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taba1_1, null);
        //刷新状态栏
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        home_vp = getActivity().findViewById(R.id.home_vp);
        mytab = getActivity().findViewById(R.id.mytab);
        mFragment = new ArrayList<>();
        mFragment.add(new viewpager_taba1_1());
        mFragment.add(new viewpager_taba1_2());
        mFragment.add(new viewpager_taba1_3());
        mFragment.add(new viewpager_taba1_4());
        // With four pages, every page lies within four of the selected one, so none is destroyed
        // while swiping.
        home_vp.setOffscreenPageLimit(4);//设置预加载的数目
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_vp, new viewpager_taba1_2())
                .commit();
        // Titles match mFragment by index, so both lists need the same length and order;
        // getPageTitle throws for a position past the end of mTitle.
        mTitle = new ArrayList<>();
        mTitle.add("全部");
        mTitle.add("英雄联盟");
        mTitle.add("王者荣耀");
        mTitle.add("CSGO");

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        home_vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's four page titles.
        mytab.setupWithViewPager(home_vp);
    }
}
