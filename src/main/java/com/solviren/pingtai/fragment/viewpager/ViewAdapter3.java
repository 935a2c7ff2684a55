/*
 * Shows a ranked list of heroes. Each row has a rank, win, pick and ban rates as percentages, an
 * optional tier label and an avatar loaded by Picasso. The owner fills curList and calls
 * notifyDataSetChanged, and getView rebinds each recycled row in full.
 */
package com.solviren.pingtai.fragment.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solviren.pingtai.R;
import com.solviren.pingtai.bean.DataHeroBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class ViewAdapter3 extends BaseAdapter {

    private Context context;

    public List<DataHeroBean> curList = new ArrayList<>();

    public ViewAdapter3(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return curList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_taba3, null);

        }

        TextView tv_title = convertView.findViewById(R.id.title);
        TextView tv_T = convertView.findViewById(R.id.title_team);
        ImageView iv_image = convertView.findViewById(R.id.imageview);
        DataHeroBean dataHeroBean = curList.get(position);

        TextView tv_dec = convertView.findViewById(R.id.nickName_des);
        // Rates are fractions scaled to percent and cut by the int cast, not rounded. For example,
        // 0.537 becomes 53 and shows "53%".
        tv_dec.setText(((int) (dataHeroBean.getWin_rate() * 100)) + "%");

        TextView tv_lpl = convertView.findViewById(R.id.title_lpl);
        // Pick and ban rates follow the same truncation.
        tv_lpl.setText(((int) (dataHeroBean.getPick_rate() * 100)) + "%");

        TextView tv_score = convertView.findViewById(R.id.title_score);
        tv_score.setText(((int) (dataHeroBean.getBan_rate() * 100)) + "%");


        // The rank is one-based and taken from the position.
        tv_title.setText((position + 1) + "");

        // Tier text is set only when onedata exists and its echelon is non-empty. Otherwise it is
        // cleared, so a recycled row does not keep the previous hero's tier.
        if (dataHeroBean.getOnedata() != null && !TextUtils.isEmpty(dataHeroBean.getOnedata().getEchelon()))
            try {
                tv_T.setText(dataHeroBean.getOnedata().getEchelon());
            } catch (Throwable e) {
            }
        else
            tv_T.setText("");
        // Only the first three positions get a round badge background. Every other row is reset to
        // transparent, so recycled rows lose an old badge.
        if (position == 0) {
            tv_title.setBackgroundResource(R.drawable.shape_round_red);
        } else if (position == 1) {
            tv_title.setBackgroundResource(R.drawable.shape_round_ye);
        } else if (position == 2) {
            tv_title.setBackgroundResource(R.drawable.shape_round_blue);
        } else {
            tv_title.setBackgroundColor(Color.TRANSPARENT);
        }

        // Picasso drops an earlier pending load on the same view, so the row ends up with this
        // hero's avatar.
        Picasso.with(context)
                .load(dataHeroBean.getHero_avatar())
                .into(iv_image);

        return convertView;


    }
}
