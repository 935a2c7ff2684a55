/*
 * Shows a ranked list of players. Each row has a rank number, team name, KDA, score, nickname and
 * an avatar loaded by Picasso. The owner fills curList and calls notifyDataSetChanged, and
 * recycled rows have every field rebound on each call.
 */
package com.solviren.pingtai.fragment.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solviren.pingtai.R;
import com.solviren.pingtai.bean.DataPlayerBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class ViewAdapter2 extends BaseAdapter {

    private Context context;

    public List<DataPlayerBean> curList = new ArrayList<>();

    public ViewAdapter2(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_taba2, null);

        }

        TextView tv_title = convertView.findViewById(R.id.title);
        ImageView iv_image = convertView.findViewById(R.id.imageview);
        DataPlayerBean dataPlayerBean = curList.get(position);

        TextView tv_dec = convertView.findViewById(R.id.title_des);
        tv_dec.setText(dataPlayerBean.getTeam_name());

        TextView tv_lpl = convertView.findViewById(R.id.title_lpl);
        // Reads onedata with no null check, so every player entry needs it present.
        tv_lpl.setText(dataPlayerBean.getOnedata().getKDA());

        TextView tv_score = convertView.findViewById(R.id.title_score);
        tv_score.setText(dataPlayerBean.getOnedata().getScore());

        TextView tv_nickName = convertView.findViewById(R.id.nickName_des);
        tv_nickName.setText(dataPlayerBean.getNick_name());

        // The rank is one-based, so position 0 shows 1.
        tv_title.setText((position + 1) + "");
        // The first three positions each get their own round background. Later rows are set
        // transparent, so a recycled row loses any earlier badge.
        if (position == 0) {
            tv_title.setBackgroundResource(R.drawable.shape_round_red);
        } else if (position == 1) {
            tv_title.setBackgroundResource(R.drawable.shape_round_ye);
        } else if (position == 2) {
            tv_title.setBackgroundResource(R.drawable.shape_round_blue);
        } else {
            tv_title.setBackgroundColor(Color.TRANSPARENT);
        }

        // Picasso replaces any pending request on this image view, so a fast-scrolled row ends up
        // with the latest avatar.
        Picasso.with(context)
                .load(dataPlayerBean.getAvatar())
                .into(iv_image);

        return convertView;


    }
}
