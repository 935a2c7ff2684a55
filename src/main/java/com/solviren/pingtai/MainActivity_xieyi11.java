/*
 * Shows the user agreement as a single list row. It builds ClothesBean items from paired title and
 * body arrays and binds them to list1 through an inner adapter whose count and rows come from that
 * list. The layout and row views are the same ones the privacy policy screen uses.
 */
package com.solviren.pingtai;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solviren.pingtai.utils.ClothesBean;

import java.util.ArrayList;
import java.util.List;

public class MainActivity_xieyi11 extends AppCompatActivity {
    private ListView list1;
    ClothAdapter clothAdapter;
    ArrayList<ClothesBean> beanArrayList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_xieyi);
        list1 = findViewById(R.id.list1);
        Window.touming(MainActivity_xieyi11.this);
        // Title and body arrays are matched by index, and the loop below runs names.length times,
        // so names1 needs at least as many entries.
        String names[] ={"用户协议"};
        String names1[]={"请您本产品之前，请务必仔细阅读并理解《用户许可使用协议》（以下简称“本协议”）中规定的多有权利和限制。 \n" +
                "我们一向尊重并会严格保护用户在使用本产品时的合法权益（包括用户隐私、用户数据等）不受到任何侵犯。 \n" +
                "本协议（包括本文最后部分的隐私政策）是用户（包括通过各种合法途径获取到本产品的自然人、法人或其他组织机构，以下简称“用户”或“您”）与我们之间针对本产品相关事项最终的、完整的且排他的协议，并取代、合并之前的当事人之间关于上述事项的讨论和协议。\n" +
                "                本协议将对用户使用本产品的行为产生法律约束力，您已承诺和保证有权利和能力订立本协议。用户开始使用本产品将视为已经接受本协议，请认真阅读并理解本协议中各种条款，包括免除和限制我们的免责条款和对用户的权利限制（未成年人审阅时应由法定监护人陪同），如果您不能接受本协议中的全部条款，请勿开始使用本产品。"};
        beanArrayList =new ArrayList<>();
        for (int i = 0;i<names.length;i++){
            ClothesBean clothesBean = new ClothesBean();
            clothesBean.name=names[i];
            clothesBean.name1=names1[i];
            beanArrayList.add(clothesBean);
        }
        list1 = findViewById(R.id.list1);
        clothAdapter =new ClothAdapter(getApplicationContext(),R.layout.item_xieyi,beanArrayList);
        list1.setAdapter(clothAdapter);
    }


    /**
     * The superclass is given only the layout, so its own item list stays empty. The two overrides
     * below supply the count and the views from data instead.
     */
    class ClothAdapter extends ArrayAdapter {
        private final int layoutId;
        Context context;
        List<ClothesBean> data;
        public ClothAdapter(Context context, int layoutId,List<ClothesBean> data) {
            super(context, layoutId);
            this.layoutId = layoutId;
            this.context=context;
            this.data=data;
        }

        @Override
        public int getCount() {
            // This returns 1 here, one row for the single agreement entry; an empty data list
            // would give an empty ListView.
            return data.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for each position, with convertView ignored, and the title
            // and body are copied into tv_name and tv_name1.
            ClothesBean clothesBean = data.get(position);
            View view = View.inflate(context,R.layout.item_xieyi,null);
            TextView textView = view.findViewById(R.id.tv_name);
            textView.setText(clothesBean.name);
            TextView textView1 = view.findViewById(R.id.tv_name1);
            textView1.setText(clothesBean.name1);
            return view;
        }
    }

}
