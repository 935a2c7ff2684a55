/*
 * Builds a three-tab pager screen. onActivityCreated finds the ViewPager and TabLayout through the
 * activity, builds three page fragments and three titles in matching order, and hands both to a
 * FragmentPagerAdapter on the child fragment manager. TabLayout.setupWithViewPager then turns each
 * page title into a tab. Before the adapter is set, a transaction on the activity's fragment
 * manager puts a viewpager_taba4_3 instance into the pager's container id. That instance is made
 * with getInstance(3), the same argument as the third page, but it is a separate object and is not
 * in mFragment4_3.
 */
package com.solviren.pingtai.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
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

/**
 * Uses the same three-page pager and tab layout as fragment_taba4_2, with the getInstance argument
 * 3 for all three pages.
 */
public class fragment_taba4_3 extends Fragment {
    private ViewPager home_vp4_3;
    List<String> mTitle4_3;
    List<Fragment> mFragment4_3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The fragment manager adds the returned view to container.
        View rootView = inflater.inflate(R.layout.fragment_taba4_3, null);
        Window.touming(getActivity());
        return rootView;
    }
    TabLayout mytab4_3;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This lookup goes through the activity, so it depends on this fragment's view already
        // being attached when onActivityCreated runs.
        home_vp4_3= getActivity().findViewById(R.id.home_vp4_3);
        mytab4_3=getActivity().findViewById(R.id.mytab4_3);
        mFragment4_3 = new ArrayList<>();
        mFragment4_3.add(new viewpager_taba4_1().getInstance(3));
        mFragment4_3.add(new viewpager_taba4_2().getInstance(3));
        mFragment4_3.add(new viewpager_taba4_3().getInstance(3));
        // A limit of 3 covers all three pages, so none of them is destroyed when the user swipes
        // away.
        home_vp4_3.setOffscreenPageLimit(3);
        FragmentTransaction tran=getActivity().getSupportFragmentManager().beginTransaction();
        // commit is asynchronous, so the replacement runs after this method returns, not before
        // setAdapter.
        tran.replace(R.id.home_vp4_3,new viewpager_taba4_3().getInstance(3));
        tran.commit();
        mTitle4_3 = new ArrayList<>();
        mTitle4_3.add("战队");
        mTitle4_3.add("选手");
        mTitle4_3.add("英雄");
        // getItem and getCount read the list fields, so changing mFragment4_3 after this point
        // changes what the adapter reports.
        home_vp4_3.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A position of 3 or more would throw IndexOutOfBoundsException, but getCount
                // limits positions to 0–2.
                return mFragment4_3.get(position);
            }
            @Override
            public int getCount() {
                return mFragment4_3.size();
            }
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are indexed the same way as mFragment4_3, so adding a page means adding a
                // title at the same position.
                return mTitle4_3.get(position);
            }
        });
        // Called last, so the tabs see the adapter and its three titles.
        mytab4_3.setupWithViewPager(home_vp4_3);
    }
}
