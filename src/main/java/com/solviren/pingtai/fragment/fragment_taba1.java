/*
 * Shows a tab page that places fragment_taba1_1 into a container while the view is created. After
 * the activity is created, it looks up a text view in the activity and sets it to black at size
 * 25.
 */
package com.solviren.pingtai.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;

public class fragment_taba1 extends Fragment {
    LinearLayout linearLayout;
    private TextView tv_taba1_1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters on the layout's root element are
        // not resolved against any container.
        View view = inflater.inflate(R.layout.fragment_taba1, null);
        init(view);
        //刷新状态栏
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views are looked up through the activity, not this fragment's view, so they must
        // exist in the activity's hierarchy by now or the calls below throw.
        tv_taba1_1=getActivity().findViewById(R.id.tv_taba1_1);
        linearLayout=getActivity().findViewById(R.id.kkkk1);
        tv_taba1_1.setTextColor(Color.parseColor("#000000"));
        tv_taba1_1.setTextSize(25);
    }

    private void init(View view) {
        // Kept off the back stack: an entry would outlive maincontent1 once this tab is left.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.maincontent1, new fragment_taba1_1(),null)
                .commit();
    }

}
