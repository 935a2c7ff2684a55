/*
 * Fills a list view with task rows taken from the public curNewsList, which callers fill directly;
 * getCount and getView both read it, so its current contents are what the list shows. Each row
 * shows a title, game name, a start time or description, a bottom tip, a red or gray state marker
 * and a Picasso-loaded banner.
 */
package com.solviren.pingtai;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solviren.pingtai.bean.HaoFangTaskInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class DataAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Read by index in getView, so positions passed there must stay below its size.
     */
    public List<HaoFangTaskInfo> curNewsList = new ArrayList<>();

    public DataAdapter(Context context){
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
        // A recycled row is reused as is and every field is set again below, so no old values
        // survive; only a null convertView is inflated, with no parent.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_haofangtask_item,null);
        }

        ImageView imageView = convertView.findViewById(R.id.image);
        TextView gameTimeView = convertView.findViewById(R.id.game_time);
        TextView gameStateView = convertView.findViewById(R.id.game_state);
        View gamestateIconView = convertView.findViewById(R.id.game_stateicon);

        HaoFangTaskInfo info = curNewsList.get(position);

        ((TextView)convertView.findViewById(R.id.title_txt)).setText(info.getName());
        ((TextView)convertView.findViewById(R.id.game_name)).setText("游戏: "+info.getGameName());
        // TextUtils.isEmpty treats null and "" alike, so a task without a start time shows its
        // description in the same text view.
        if(!TextUtils.isEmpty(info.getStartTime())) {
            gameTimeView.setText("时间: " + info.getStartTime());
        }else {
            gameTimeView.setText(info.getDescription());
        }

        gameStateView.setText(info.getBottomTip());
        // Only the exact text "-1" turns the marker red; any other type, including null, gives
        // gray.
        if("-1".equals(info.getType())){
            gamestateIconView.setBackgroundColor(Color.RED);
        }else {
            gamestateIconView.setBackgroundColor(Color.GRAY);
        }

        // The placeholder color fills the image view until the banner arrives.
        Picasso.with(mContext).load(info.getBanner()).placeholder(R.color.bg_conetnt).into(imageView);
        return convertView;
    }
}
