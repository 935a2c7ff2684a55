/*
 * Binds news items to rows that show a title and either three small pictures or one large picture,
 * with the description text always hidden. The owner fills curList and calls notifyDataSetChanged.
 * Each getView call rebinds a row from the item at the same position.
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
import com.solviren.pingtai.bean.HomeNewsInfo;
import com.solviren.pingtai.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class Taba1_2Adapetr extends BaseAdapter {

    private Context context;

    public List<HomeNewsInfo> curList = new ArrayList<>();

    public Taba1_2Adapetr(Context context) {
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
        // Inflates only when nothing is recycled, and sizes the three small pictures at that
        // point. Reused rows keep those heights.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_conitem, null);
            // The width less 50dp of margins, split in three. At 1080px wide and density 3, this
            // gives (1080 - 150) / 3 = 310px.
            int itemWH = (ScreenUtils.SCREEN_WIDTH - ScreenUtils.dp2px(10 + 20 + 10 + 10))/3;

            convertView.findViewById(R.id.mid_img01).getLayoutParams().height = itemWH;
            convertView.findViewById(R.id.mid_img02).getLayoutParams().height = itemWH;
            convertView.findViewById(R.id.mid_img03).getLayoutParams().height = itemWH;
        }
        ImageView iv_image1 = convertView.findViewById(R.id.mid_img01);
        ImageView iv_image2 = convertView.findViewById(R.id.mid_img02);
        ImageView iv_image3 = convertView.findViewById(R.id.mid_img03);
        ImageView iv_image4 = convertView.findViewById(R.id.mid_img04);

        // Positions map one-to-one onto curList, with no header offset.
        HomeNewsInfo tmpInfo = curList.get(position);

        TextView tv_title = convertView.findViewById(R.id.titletxt);
        tv_title.setText(tmpInfo.getTitle());

        TextView tv_dec = convertView.findViewById(R.id.intrtxt);
        // Hidden on every bind, so no row shows a description.
        tv_dec.setVisibility(View.GONE);
        // Under three addresses, only the large picture shows. Three or more fill the small
        // pictures from indices 0 to 2 and leave any further addresses unused. Visibility is set
        // in both branches, so a recycled row drops its previous layout.
        if (tmpInfo.getPurl().size() < 3) {
            iv_image1.setVisibility(View.GONE);
            iv_image2.setVisibility(View.GONE);
            iv_image3.setVisibility(View.GONE);
            iv_image4.setVisibility(View.VISIBLE);

            // An empty address list loads nothing, which clears the image.
            Picasso.with(context)
                    .load(tmpInfo.getPurl().isEmpty() ? null : tmpInfo.getPurl().get(0))
                    .into(iv_image4);

        } else {
            iv_image1.setVisibility(View.VISIBLE);
            iv_image2.setVisibility(View.VISIBLE);
            iv_image3.setVisibility(View.VISIBLE);
            iv_image4.setVisibility(View.GONE);

            Picasso.with(context)
                    .load(tmpInfo.getPurl().get(0))
                    .into(iv_image1);
            Picasso.with(context)
                    .load(tmpInfo.getPurl().get(1))
                    .into(iv_image2);
            Picasso.with(context)
                    .load(tmpInfo.getPurl().get(2))
                    .into(iv_image3);
        }


        return convertView;
    }

}
