/*
 * Binds a list of news items to list rows, each showing a title, a read count and a picture loaded
 * by Picasso. The owner fills curNewsList directly and then calls notifyDataSetChanged, and
 * getCount and getView read that list at draw time.
 */
package com.solviren.pingtai.fragment.viewpager;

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

    private Context mContext;

    /**
     * Public and changed by the owner. The row count follows its size, so an empty list shows no
     * rows.
     */
    public List<HaoFangNewsInfo> curNewsList = new ArrayList<>();

    public DataAdapter(Context context) {
        mContext = context;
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
        // Inflates only when no recycled row is given. Every field is set on each call, so a
        // reused row never keeps the previous item's title, count or picture.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_haofangnews_item, null);
        }

        HaoFangNewsInfo itemBean = curNewsList.get(position);

        TextView tv = convertView.findViewById(R.id.title_txt);
        tv.setText(itemBean.getTitle());

        TextView tv_num = convertView.findViewById(R.id.title_num);
        tv_num.setText("已读 " + itemBean.getWatch_count());

        ImageView iv = convertView.findViewById(R.id.image);
        Picasso.with(mContext)
                .load(itemBean.getPic())
                 .placeholder(R.color.bg_conetnt)
                .into(iv);

        return convertView;
    }

}
