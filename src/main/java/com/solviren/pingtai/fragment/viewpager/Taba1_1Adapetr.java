/*
 * Backs a list whose first row is a banner header and whose other rows are news items, each
 * showing a title and either three small pictures or one large one. The header view is inflated
 * once in the constructor and returned for position 0, so news positions are shifted down by one.
 * updateTopUI fills and starts the banner inside that header, and the nested loader fetches each
 * banner picture with Glide. curList is filled by the owner before it calls notifyDataSetChanged.
 */
package com.solviren.pingtai.fragment.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solviren.pingtai.R;
import com.solviren.pingtai.bean.HomeLunBoInfo;
import com.solviren.pingtai.bean.HomeNewsInfo;
import com.solviren.pingtai.utils.ScreenUtils;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class Taba1_1Adapetr extends BaseAdapter implements OnBannerListener {

    private Context context;

    /**
     * The single header instance, created once and returned for every position-0 request.
     */
    private View topView;

    public List<HomeNewsInfo> curList = new ArrayList<>();

    public Taba1_1Adapetr(Context context) {
        this.context = context;
        topView = LayoutInflater.from(this.context).inflate(R.layout.layout_home_item, null);
    }

    @Override
    public int getCount() {
        // One extra row for the header, so an empty news list still gives a count of 1.
        return curList.size() + 1;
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
        if (position == 0) {
            return topView;
        }
        // The list can hand the header back as a recycled view. Comparing against it means the
        // header is never rebound as a news row, and a fresh news row is inflated instead.
        if (convertView == null || convertView.hashCode() == topView.hashCode()) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_conitem, null);
            // Three equal squares across the screen width less 50dp of margins. At 1080px wide and
            // density 3, (1080 - 150) / 3 = 310px. Heights are set only on fresh inflation and
            // stay with the recycled view.
            int itemWH = (ScreenUtils.SCREEN_WIDTH - ScreenUtils.dp2px(10 + 20 + 10 + 10)) / 3;

            convertView.findViewById(R.id.mid_img01).getLayoutParams().height = itemWH;
            convertView.findViewById(R.id.mid_img02).getLayoutParams().height = itemWH;
            convertView.findViewById(R.id.mid_img03).getLayoutParams().height = itemWH;
        }
        ImageView iv_image1 = convertView.findViewById(R.id.mid_img01);
        ImageView iv_image2 = convertView.findViewById(R.id.mid_img02);
        ImageView iv_image3 = convertView.findViewById(R.id.mid_img03);
        ImageView iv_image4 = convertView.findViewById(R.id.mid_img04);
        // Undoes the header offset, so position 1 reads index 0.
        HomeNewsInfo tmpInfo = curList.get(position - 1);

        TextView tv_title = convertView.findViewById(R.id.titletxt);
        tv_title.setText(tmpInfo.getTitle());

        TextView tv_dec = convertView.findViewById(R.id.intrtxt);
        tv_dec.setVisibility(View.GONE);
        // Fewer than three addresses shows one large picture. Three or more shows the first three
        // and ignores the rest.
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


    /**
     * Needs a non-null list. Feed image addresses come first, in order, followed by four fixed
     * addresses, so an empty feed still gives the banner four pictures.
     */
    public void updateTopUI(List<HomeLunBoInfo> newsInfos) {

        Banner banner = topView.findViewById(R.id.viewpager);

        //设置图片网址或地址的集合
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < newsInfos.size(); i++) {
            images.add(newsInfos.get(i).getImg_url());
        }
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg");

        banner.setBannerStyle(5);
        banner.setImageLoader(new MyLoader());

        //设置图片网址或地址的集合
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.setOnBannerListener(this);
        // Runs last, once the images, loader, 3000 ms delay, autoplay and click listener are in
        // place.
        banner.start();
    }

    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * Casts each path to String, so every entry put in the image list has to be a String.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Glide.with(context)
                    .load((String) path)
                    .into(imageView);
        }

    }
}
