/*
 * Activity whose whole content is a single TextView built in code showing a fixed string; no
 * layout resource is inflated.
 */
package com.solviren.pingtai.push;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TestActivity extends Activity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView tv = new TextView(this);
            tv.setText("用户自定义打开的Activity");
            setContentView(tv);
        }
    }
