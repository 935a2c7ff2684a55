/*
 * Adapts a list of DataTeamBean to a list view: callers fill curList, and getView inflates or
 * reuses a row, writes name, KDA and score, numbers the row from its position and loads the logo
 * with Picasso. Each call sets every view it touches, the rank background included, so a recycled
 * row keeps no state from its last use.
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
import com.solviren.pingtai.bean.DataTeamBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Team ranking list where each row shows rank number, name, KDA, score and logo of one team.
 */
class ViewAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and as the context Picasso loads into.
     */
    private Context context;

    /**
     * Must already be in rank order, because the shown rank comes from the row position.
     */
    public List<DataTeamBean> curList = new ArrayList<>();

    public ViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return curList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so rows cannot be read through getItem; read curList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent the layout params of the row XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_taba2, null);
        }
        TextView tv_title = convertView.findViewById(R.id.title);
        ImageView iv_image = convertView.findViewById(R.id.imageview);
        DataTeamBean dataTeamBean = curList.get(position);

        TextView tv_nickName = convertView.findViewById(R.id.nickName_des);
        tv_nickName.setText(dataTeamBean.getName());

        TextView tv_lpl = convertView.findViewById(R.id.title_lpl);
        // Throws when onedata is null, and the score line below does too.
        tv_lpl.setText(dataTeamBean.getOnedata().getKDA());

        TextView tv_score = convertView.findViewById(R.id.title_score);
        tv_score.setText(dataTeamBean.getOnedata().getScore());

        // Rank is position + 1, so position 0 shows 1 and position 3 shows 4.
        tv_title.setText((position + 1) + "");
        // The top three rows get the three round badge drawables; from the fourth row on the
        // background is cleared, which is needed because a recycled row may still carry a badge.
        if (position == 0) {
            tv_title.setBackgroundResource(R.drawable.shape_round_red);
        } else if (position == 1) {
            tv_title.setBackgroundResource(R.drawable.shape_round_ye);
        } else if (position == 2) {
            tv_title.setBackgroundResource(R.drawable.shape_round_blue);
        } else {
            tv_title.setBackgroundColor(Color.TRANSPARENT);
        }

        // Picasso loads asynchronously; for a reused ImageView it drops the earlier request for
        // that view.
        Picasso.with(context)
                .load(dataTeamBean.getLogo())
                .into(iv_image);

        return convertView;
    }
}
