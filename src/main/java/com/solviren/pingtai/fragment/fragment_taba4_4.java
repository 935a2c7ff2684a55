/*
 * Builds a three-tab pager screen like the other fragment_taba4 fragments. Its three pages are
 * made with getInstance(7). onActivityCreated finds the ViewPager and TabLayout on the activity,
 * fills matching fragment and title lists, and installs a FragmentPagerAdapter on the child
 * fragment manager. It then links the TabLayout so each title becomes a tab. Before that, an
 * activity-level transaction places a plain viewpager_taba4_4, created with its constructor and
 * not with getInstance, into the pager's container id.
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
import com.solviren.pingtai.fragment.viewpager.viewpager_taba4_4;

import java.util.ArrayList;
import java.util.List;

public class fragment_taba4_4 extends Fragment {
    private ViewPager home_vp4_4;
    List<String> mTitle4_4;
    List<Fragment> mFragment4_4;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout's root params are not applied against container here.
        View rootView = inflater.inflate(R.layout.fragment_taba4_4, null);
        Window.touming(getActivity());
        return rootView;
    }
    TabLayout mytab4_4;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookup is done on the activity, not on the inflated root, and requires this
        // fragment's view to be attached by now.
        home_vp4_4= getActivity().findViewById(R.id.home_vp4_4);
        mytab4_4=getActivity().findViewById(R.id.mytab4_4);
        mFragment4_4 = new ArrayList<>();
        // The same argument, 7, goes to all three page types. The returned fragments are kept, and
        // the instances they are called on are thrown away.
        mFragment4_4.add(new viewpager_taba4_1().getInstance(7));
        mFragment4_4.add(new viewpager_taba4_2().getInstance(7));
        mFragment4_4.add(new viewpager_taba4_3().getInstance(7));

        // Three offscreen pages keep every page of this three-page pager in memory.
        home_vp4_4.setOffscreenPageLimit(3);
        FragmentTransaction tran=getActivity().getSupportFragmentManager().beginTransaction();
        // Unlike the sibling fragments, this fragment gets no getInstance argument.
        tran.replace(R.id.home_vp4_4,new viewpager_taba4_4());
        tran.commit();
        mTitle4_4 = new ArrayList<>();
        mTitle4_4.add("战队");
        mTitle4_4.add("选手");
        mTitle4_4.add("英雄");
        // FragmentPagerAdapter keeps each page's fragment once created and looks it up again by
        // tag.
        home_vp4_4.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions run 0–2 because getCount returns the list size, 3.
                return mFragment4_4.get(position);
            }

            @Override
            public int getCount() {
                return mFragment4_4.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The title list must stay parallel to mFragment4_4, or tab labels and pages fall
                // out of step.
                return mTitle4_4.get(position);
            }
        });
        // Must come after setAdapter so the tabs are created from the adapter's three titles.
        mytab4_4.setupWithViewPager(home_vp4_4);
    }
}
