/*
 * Shows the privacy policy as a one-row list. onCreate pairs titles with body texts by index into
 * ClothesBean objects and binds that list to list1 through the inner ClothAdapter. The adapter
 * reads the list it was given rather than ArrayAdapter's own storage, so both the row count and
 * the row content come from beanArrayList.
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

public class MainActivity_xieyi extends AppCompatActivity {
    private ListView list1;
    ClothAdapter clothAdapter;
    ArrayList<ClothesBean> beanArrayList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_xieyi);
        list1 = findViewById(R.id.list1);
        Window.touming(MainActivity_xieyi.this);
        // Titles and bodies are parallel arrays: entry i of each forms row i, so a new section
        // must be added to both at the same index.
        String names[] ={"隐私政策"};
        String names1[]={" 九游会非常重视用户隐私政策并严格遵守相关的法律规定。请您仔细阅读《隐私政策》后再继续使用。如果您继续使用我们的服务，表示您已经充分阅读和理细我们 协议的全部内容：\n" +
                "九游会尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更优质的服务，九游会会按照本隐私权政策的规定使用和披露您的个人信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，九游会不会将这些信息对外披露或向第三方提供。九游会会不时更新本隐私权政策。您在同意九游会服务使用协议之时，即视为您已经同意本隐私权政策全部内容。\n" +
                " 1.适用范围\n" +
                "(a)在您注册九游会app帐号时，您根据九游会app要求提供的个人注册信息;\n"+
                "  (b)在您使用九游会app网络服务，或访问九游会app平台网页时，九游会app自动接收并记录的您的浏览器和计算机.上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据;\n" +
                "(c)九游会app通过合法途径从商业伙伴处取得的用户个人数据。\n" +
                "(d)九游会app严禁用户发布不良信息，如裸露、色情和亵渎内容，发布的内容我们会进行审核，一经发现不良信息，会禁用该用户的所有权限，予以封号处理。 \n      2.信息使用 \n" +
                "(a)九游会app不会向任何无关第三方提供、出售、出租、分享或交易您的个人登录信息。如果我们存储发生维修或升级，我们会事先发出推送消息来通知您，请您提前允许九游会app消息通知。\n" +
                "(b)九游会app亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何九游会app平台用户如从事上述活动，一-经发现，九游会app有权立即终止与该用户的服务协议。\n" +
                "(c)为服务用户的目的，九游会app可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与九游会app合作伙伴共享信息以便他们向您发送有关其产品和服务的信息( 后者需要您的事先同意)。 \n" +
                "    3.信息披露 \n" +
                "在如下情况下，九游会app将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息: \n" +
                "(a)未经您事先同意，我们不会向第三方披露;\n" +
                "(b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息; \n" +
                "(C)根据法律的有关规定，或者 行政或司法机构的要求，向第三方或者行政、司法机构披露; \n" +
                "(d)如您出现违反中国有关法律、法规或者九游会app服务协议或相关规则的情况，需要向第三方披露; \n" +
                "(e)如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉大披露，以便双方处理可能的权利纠纷; \n" +
                "4.信息存储和交换 \n" +
                "九游会app收集的有关您的信息和资料将保存在九游会app及(或)其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。"};
        beanArrayList =new ArrayList<>();
        // The loop is bounded by names alone, so names1 must be at least as long. With one entry
        // each, it runs once and yields exactly one row.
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
     * The superclass gets no items, and getCount and getView are overridden to read the data list
     * instead.
     */
    class ClothAdapter extends ArrayAdapter{
        private final int layoutId;
        Context context;
        List<ClothesBean> data;
        /**
         * The list is stored by reference, so it is the same object the activity built.
         */
        public ClothAdapter(Context context, int layoutId,List<ClothesBean> data) {
            super(context, layoutId);
            this.layoutId = layoutId;
            this.context=context;
            this.data=data;
        }

        @Override
        public int getCount() {
            // This override is needed because the superclass constructor received no items.
            // Without it, ArrayAdapter would report its own empty list and the ListView would show
            // nothing.
            return data.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item_xieyi row and does not reuse convertView. tv_name gets
            // the title and tv_name1 the body for this position.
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
