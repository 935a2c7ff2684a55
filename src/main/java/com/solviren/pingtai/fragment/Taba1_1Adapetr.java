/*
 * Binds match entries from curList to list rows. Each row shows the name, an enrolled/maximum
 * count tagged as team or solo, the total reward, the enrollment start time, a status label, an
 * optional banner and an icon. The owner fills curList and notifies the adapter.
 */
package com.solviren.pingtai.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solviren.pingtai.R;
import com.solviren.pingtai.bean.SaiShiBean;
import com.solviren.pingtai.utils.RoundedCornersTransform;
import com.solviren.pingtai.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class Taba1_1Adapetr extends BaseAdapter {
    public List<SaiShiBean> curList = new ArrayList<>();

    private Context context;

    public Taba1_1Adapetr(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return curList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a missing view is inflated; a reused row keeps its layout, and every field is set
        // again below so no old row data stays.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_task_conitem, null);
        }
        ImageView topimg = view.findViewById(R.id.topimg);
        ImageView iconimg = view.findViewById(R.id.iconimg);
        TextView guimotxt = view.findViewById(R.id.guimotxt);
        TextView timetxt = view.findViewById(R.id.timetxt);
        TextView prasieTxt = view.findViewById(R.id.prasieTxt);
        TextView stateTxt = view.findViewById(R.id.stateTxt);

        SaiShiBean saiShiBean = curList.get(i);
        TextView titletxt = view.findViewById(R.id.titletxt);
        titletxt.setText(saiShiBean.getName());

        // For example, 12 enrolled of a 64 maximum with isTeam true shows "12/64 战队" (team);
        // otherwise the solo label follows the count.
        String renshu = saiShiBean.getEnroll_count() + "/" + saiShiBean.getMax_enroll_count();
        guimotxt.setText(saiShiBean.isTeam() ? renshu + " 战队" : renshu + " 单人");
        prasieTxt.setText(saiShiBean.getTotal_reward());
        timetxt.setText(saiShiBean.getEnroll_start_time());

        // Status is compared ignoring case: "END" shows ended, "START" shows in progress, and any
        // other value, null included, shows the enrollment label.
        if ("END".equalsIgnoreCase(saiShiBean.getStatus())) {
            stateTxt.setText("已经结束");
        } else if ("START".equalsIgnoreCase(saiShiBean.getStatus())) {
            stateTxt.setText("比赛中");
        } else {
            stateTxt.setText("正在报名");
        }


        // An empty or null banner URL hides the top image; visibility is set in both branches so a
        // recycled row that had a banner does not keep it visible.
        if (TextUtils.isEmpty(saiShiBean.getBanner_url())) {
            topimg.setVisibility(View.GONE);
        } else {
            topimg.setVisibility(View.VISIBLE);
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, ScreenUtils.dp2px(10));
            // Rounds only the corners chosen by the first two flags, with a 10 dp radius converted
            // to pixels.
            roundedCornersTransform.setNeedCorner(true, true, false, false);
            Picasso.with(context).load(saiShiBean.getBanner_url()).transform(roundedCornersTransform).into(topimg);

        }
        Picasso.with(context).load(saiShiBean.getIcon_url()).into(iconimg);

        return view;
    }
}
