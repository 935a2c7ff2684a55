/*
 * Reads a name and a password from two text fields and, when both are non-empty, stores them in
 * private preferences and closes the screen. onCreate binds all three views before it sets the
 * click listener, because the listener reads the two fields each time it runs.
 */
package com.solviren.pingtai;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Register screen. The account goes to preferences "test" as name1 and name2, which the login
 * screens compare against.
 */
public class MainActivity_zc extends AppCompatActivity {
    private Button button;
    public EditText et_name;
    public EditText et_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zc);
        button = findViewById(R.id.button);
        et_name = findViewById(R.id.et_name);
        et_password = findViewById(R.id.et_password);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString();
                String password = et_password.getText().toString();
                // Only the exact empty string is refused, so a name or password made only of
                // spaces is accepted and saved.
                if (name.equals("") || password.equals("")) {
                    Toast.makeText(getApplicationContext(), "账号或者密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // MODE_PRIVATE keeps the file to this app, and the keys are fixed, so a second
                // registration overwrites both values and only one account is ever kept.
                SharedPreferences.Editor editor = getSharedPreferences("test", MODE_PRIVATE).edit();
                editor.putString("name1", name);
                editor.putString("name2", password);
                // commit writes synchronously, so both values are stored before finish closes this
                // screen.
                editor.commit();
                Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                finish();//返回登录页
            }
        });
    }
}
