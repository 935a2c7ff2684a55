/*
 * Login form that always shows, with no check of saved login state at startup. The button compares
 * the typed name and password with the pair stored under name1 and name2 in the "test" preferences
 * and opens MainActivity_zy1 on a match. Otherwise it posts them as JSON to urilogin, and the HTTP
 * callbacks forward their outcome to handler. There the reply's msg field decides between storing
 * the "has" OK flag and opening MainActivity_zy1, or showing an error toast. The tv_zc link opens
 * MainActivity_zc.
 */
package com.solviren.pingtai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solviren.pingtai.until.OkhttpUntils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity_login11 extends AppCompatActivity {
    private Button button;
    private TextView tv_zc;
    public EditText et_name;
    public EditText et_password;
    String name1;
    String psw1;
    String name;
    String password;
    String savedName;
    String name11;
    String name12;
    String savedPassword;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        button=findViewById(R.id.button);
        tv_zc=findViewById(R.id.tv_zc);
        et_name=findViewById(R.id.et_name);
        et_password=findViewById(R.id.et_password);

        tv_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity_login11.this,MainActivity_zc.class);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored pair is read fresh on each click rather than once at creation.
                SharedPreferences spf = getSharedPreferences("test", MODE_PRIVATE);
                savedName=spf.getString("name1","");
                savedPassword=spf.getString("name2","");
                name=et_name.getText().toString();
                password=et_password.getText().toString();


                // With empty input rejected here, an unset stored pair, which reads as "", never
                // matches below.
                if(name.equals("") || password.equals("")){
                    Toast.makeText(getApplicationContext(),"账号或者密码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // A matching local pair logs in at once and records the flag, without contacting
                // the server.
                if(name.equals(savedName) && password.equals(savedPassword)){
                    if(!name.equals("") && !password.equals("")){
                        saveLoginState();
                    }
                    Intent intent=new Intent(MainActivity_login11.this,MainActivity_zy1.class);
                    startActivity(intent);
                    return;
                }
                JSONObject params = new JSONObject();
                try {
                    params.put("username",name);
                    params.put("password",password);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both callbacks only wrap their result in a Message; the handler does every UI
                // step.
                OkhttpUntils.OkHttpPost(urilogin, params.toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // what 0 marks a transport failure and leads to a short toast.
                        Message msg=new Message();
                        msg.what=0;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The response body is consumed to a string inside the callback before
                        // being passed on as obj.
                        String responseText=response.body().string();
                        Message msg=new Message();
                        msg.what=1;
                        msg.obj=responseText;
                        handler.sendMessage(msg);

                    }
                });

            }
        });


    }

    /**
     * Built during construction, so it runs on the main thread's looper, where toasts and activity
     * starts are allowed.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Toast.makeText(MainActivity_login11.this,"网络错误",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String responseText=(String)msg.obj;
                    JSONObject jsonObj = null;
                    try {
                        // Non-JSON text or a missing "msg" key raises JSONException, which is
                        // printed and produces no toast.
                        jsonObj = new JSONObject(responseText);
                        String code = jsonObj.getString("msg");
                        // Success requires the msg text to equal this literal exactly; anything
                        // else shows the wrong-credentials toast.
                        if(code.equals("执行成功")){
                            saveLoginState();
                            Intent intent = new Intent(MainActivity_login11.this,MainActivity_zy1.class);
                            startActivity(intent);
                        }else {
                            Toast.makeText(MainActivity_login11.this,"姓名或密码错误",Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

            }
            // False lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * commit stores the flag synchronously under "has"/OK.
     */
    private void saveLoginState() {
        SharedPreferences preferences=getSharedPreferences("has",MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("OK",true);//表示为已经登录了
        editor.commit();//提交表示数据保存了
    }

    /**
     * Endpoint that receives the username and password JSON.
     */
    String urilogin = "https://login.example/tongxunlu/index.php?a=login";
}
