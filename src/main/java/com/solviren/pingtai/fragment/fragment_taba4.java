/*
 * Shows four tab labels over a content container and swaps a different fragment into that
 * container when a label is tapped. init places fragment_taba4_1 as the starting content.
 * onActivityCreated marks the first label as selected and wires up all four labels. Each click
 * restyles the labels through item and size, then replaces the container's fragment with the one
 * that matches the label.
 */
package com.solviren.pingtai.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solviren.pingtai.R;
import com.solviren.pingtai.Window;

public class fragment_taba4 extends Fragment  {
    private TextView tv_taba4_1,tv_taba4_2,tv_taba4_3,tv_taba4_4;


    LinearLayout linearLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_taba4,null);
        init(view);
        Window.touming(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity, so the first view with each id anywhere in the
        // activity's view tree is the one used.
        tv_taba4_1 = getActivity().findViewById(R.id.tv_taba4_1);
        tv_taba4_2 = getActivity().findViewById(R.id.tv_taba4_2);
        tv_taba4_3 = getActivity().findViewById(R.id.tv_taba4_3);
        tv_taba4_4 = getActivity().findViewById(R.id.tv_taba4_4);
        linearLayout = getActivity().findViewById(R.id.kkkk4);

        // The starting style matches tab 1's click: black text at size 20.
        tv_taba4_1.setTextColor(Color.parseColor("#000000"));
        tv_taba4_1.setTextSize(20);
        tv_taba4_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item(1,"#000000","#000000");
                // The selected label gets 20 and the others 18, in label order.
                size("20","18","18","18");
                // Each switch stays off the back stack, so Back never shows content the tab
                // sizes do not mark.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4,new fragment_taba4_1(),null).commit();
            }
        });
        tv_taba4_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item(0,"#000000","#000000");
                size("18","20","18","18");
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4,new fragment_taba4_2(),null).commit();
            }
        });
        tv_taba4_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item(2,"#000000","#000000");
                size("18","18","20","18");
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4,new fragment_taba4_3(),null).commit();
            }
        });
        tv_taba4_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item(3,"#000000","#000000");
                size("18","18","18","20");
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4,new fragment_taba4_4(),null).commit();
            }
        });
    }

    private void init(View view){
        // Runs from onCreateView, so the first tab's content is placed before the tab views are
        // looked up.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.maincontent4,new fragment_taba4_1(),null).commit();
    }

    /**
     * Each argument is parsed to a float and applied in order to labels 1 to 4, as a size in
     * scaled pixels. Text that is not a number throws NumberFormatException.
     */
    public void size(String num,String num1,String num2,String num3){
        tv_taba4_1.setTextSize(Float.parseFloat(num));
        tv_taba4_2.setTextSize(Float.parseFloat(num1));
        tv_taba4_3.setTextSize(Float.parseFloat(num2));
        tv_taba4_4.setTextSize(Float.parseFloat(num3));
    }

    /**
     * Labels 1 and 3 take colour s1 and labels 2 and 4 take s2, each parsed from a string like
     * #000000. Every caller passes black for both.
     */
    public void item(int i,String s1,String s2){
        tv_taba4_1.setTextColor(Color.parseColor(s1));

        tv_taba4_2.setTextColor(Color.parseColor(s2));

        tv_taba4_3.setTextColor(Color.parseColor(s1));

        tv_taba4_4.setTextColor(Color.parseColor(s2));
    }
}
