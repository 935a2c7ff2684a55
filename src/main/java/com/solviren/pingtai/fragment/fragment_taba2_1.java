/*
 * Sets up a ViewPager with one viewpager_taba2_1 page, after calling Window.touming on the host
 * activity. onActivityCreated finds the pager through the activity and places a separate
 * viewpager_taba2_1 in the same container id through the activity's manager. It then hands the
 * one-item list to MyFragment.
 */
package com.solviren.pingtai.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;
import com.solviren.pingtai.fragment.viewpager.viewpager_taba2_1;
import com.solviren.pingtai.until.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class fragment_taba2_1 extends Fragment {


    private ViewPager home_vp1;
    List<String> mTitle1;
    TabLayout mytab1;
    List<Fragment> mFragment1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taba2_1, null);
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        home_vp1 = getActivity().findViewById(R.id.home_vp1);
        mFragment1 = new ArrayList<>();
        mFragment1.add(new viewpager_taba2_1());
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.home_vp1,new viewpager_taba2_1()).commit();
        // The page list is given to the child manager, so its pages belong to this fragment's
        // lifecycle.
        home_vp1.setAdapter(new MyFragment(getChildFragmentManager(), mFragment1));

    }
}
