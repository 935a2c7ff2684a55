/*
 * Binds news items to list rows. The owner fills the public curNewsList and then calls
 * notifyDataSetChanged. Each row shows the title, a read count and a picture that Picasso loads
 * over a placeholder color.
 */
package com.solviren.pingtai.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solviren.pingtai.R;
import com.solviren.pingtai.bean.HaoFangNewsInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class DataAdapter extends BaseAdapter {

    /**
     * Public so the owning fragment can clear and append items directly; getCount reads its size,
     * so changes appear only after a notify.
     */
    public List<HaoFangNewsInfo> curNewsList = new ArrayList<>();
    private Context mContext;

    public DataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return curNewsList.size();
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
        if (null == convertView) {
            // A recycled row is reused as it is; only a null convertView inflates a new item
            // layout, and the fields below are set again either way.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_haofangnews_item, null);
        }
        HaoFangNewsInfo haoFangNewsInfo = curNewsList.get(position);

        TextView title_txt = convertView.findViewById(R.id.title_txt);
        TextView title_num = convertView.findViewById(R.id.title_num);
        ImageView haofang_head = convertView.findViewById(R.id.image);
        title_txt.setText(haoFangNewsInfo.getTitle());
        title_num.setText("已读 " + haoFangNewsInfo.getWatch_count());

        Picasso.with(mContext)
                .load(haoFangNewsInfo.getPic())
                .placeholder(R.color.bg_conetnt)
                .into(haofang_head);
        return convertView;
    }
}
