/*
 * Builds a three-tab pager screen. onCreateView only inflates the layout and calls Window.touming
 * on the host activity. onActivityCreated then finds the ViewPager and TabLayout, fills a list of
 * three page fragments, each made with getInstance(2), and a matching list of three titles. The
 * adapter reads both lists by position, so they must keep the same length and order. Before the
 * adapter is set, a transaction on the activity's fragment manager puts a separate
 * viewpager_taba4_2 instance, made with getInstance(7), into the pager's container id.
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

public class fragment_taba4_2 extends Fragment {
    private ViewPager home_vp4_2;
    List<String> mTitle4_2;
    List<Fragment> mFragment4_2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the layout's root params are not resolved
        // against container. The fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_taba4_2, null);
        Window.touming(getActivity());
        return rootView;
    }
    TabLayout mytab4_2;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both views are looked up on the activity rather than on rootView, so they must already
        // be in the activity's view hierarchy when this runs.
        home_vp4_2= getActivity().findViewById(R.id.home_vp4_2);
        mytab4_2=getActivity().findViewById(R.id.mytab4_2);
        mFragment4_2 = new ArrayList<>();
        // Each getInstance call is made on a throwaway new instance, and only the fragment it
        // returns is kept.
        mFragment4_2.add(new viewpager_taba4_1().getInstance(2));
        mFragment4_2.add(new viewpager_taba4_2().getInstance(2));
        mFragment4_2.add(new viewpager_taba4_3().getInstance(2));
        // With three pages and a limit of 3, every page stays alive once created.
        home_vp4_2.setOffscreenPageLimit(3);
        FragmentTransaction tran=getActivity().getSupportFragmentManager().beginTransaction();
        // This fragment is added to the activity's fragment manager, unlike the pages, which go
        // through the child manager below.
        tran.replace(R.id.home_vp4_2,new viewpager_taba4_2().getInstance(7));
        tran.commit();
        mTitle4_2 = new ArrayList<>();
        mTitle4_2.add("战队");
        mTitle4_2.add("选手");
        mTitle4_2.add("英雄");
        home_vp4_2.setOffscreenPageLimit(3);
        // getChildFragmentManager nests the page fragments under this fragment, so their lifecycle
        // follows it.
        home_vp4_2.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter first looks for an existing fragment by tag and calls
                // getItem only when none is found.
                return mFragment4_2.get(position);
            }

            @Override
            public int getCount() {
                return mFragment4_2.size();
            }
            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 of mFragment4_2 gets the first title, 1 the second, and 2 the third.
                return mTitle4_2.get(position);
            }

        });
        // This must follow setAdapter, because the tabs are built from the adapter's page titles,
        // one tab per page.
        mytab4_2.setupWithViewPager(home_vp4_2);
    }
}
