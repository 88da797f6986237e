/*
 * Screen for setting a new password: the user types it twice and, if no reset password has been
 * stored yet, also types a reset password. On the OK button the inputs are checked in a fixed
 * order and compared against the passwords already stored. A new password is saved through SpUtils
 * and then LockActivity is opened with it.
 */
package io.virtualapp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.virtualapp.R;
import io.virtualapp.utils.SpUtils;

public class SetPwdActivity extends Activity {
    private EditText pwd_tv;
    private EditText pwd_tv1;
    private EditText reset_pwd;
    private Button sure;
    private ImageView back;
    private TextView title;
    private SpUtils utils;
    private LinearLayout reset_layout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psd);
        utils=SpUtils.getInstance();
        reset_layout=findViewById(R.id.et_resetPsd_layout);
        back =findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_title);
        pwd_tv=findViewById(R.id.et_psd);
        pwd_tv1=findViewById(R.id.et_psd2);
        reset_pwd=findViewById(R.id.et_resetPsd);
        sure=findViewById(R.id.btn_ok);
        // The reset field is shown only while the stored reset password is empty, so the user
        // gives one only the first time.
        if(utils.getRESETPWD().equals("")){
            reset_layout.setVisibility(View.VISIBLE);
        }else{
            reset_layout.setVisibility(View.GONE);
        }
        title.setText("设置密码");
        back.setOnClickListener(v -> finish());
        // Check order matters. If both fields are empty they still match, so the mismatch test
        // passes and the empty-password message is shown next.
        sure.setOnClickListener(v -> {
            String pwd1=pwd_tv.getText().toString();
            String pwd2=pwd_tv1.getText().toString();
            String reset=reset_pwd.getText().toString();
            // Stored passwords are kept as one string joined by this separator. An empty store
            // splits to a single empty entry, which can never match here because pwd1 is already
            // known to be non-empty.
            String [] pwds=utils.getPWD().split("&&zzn&&");
            if(!pwd1.equals(pwd2)){
                Toast.makeText(SetPwdActivity.this,"两次密码输入不一致，请重新输入！",Toast.LENGTH_SHORT).show();
            }else if(pwd1.equals("")||pwd2.equals("")){
                Toast.makeText(SetPwdActivity.this,"密码不能为空！",Toast.LENGTH_SHORT).show();
            }else{
                // A visible reset field means no reset password is saved yet, so one is required
                // before anything is stored.
                if(reset_layout.getVisibility()==View.VISIBLE&&reset.equals("")){
                    Toast.makeText(SetPwdActivity.this,"密码不能为空！",Toast.LENGTH_SHORT).show();
                }else{
                    // If the password already exists in the stored list, the method stops with a
                    // message and saves nothing.
                    for (int i = 0; i <pwds.length ; i++) {
                        if(pwds[i].equals(pwd1)){
                            Toast.makeText(SetPwdActivity.this,"该空间已存在！",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    utils.setPWD(pwd1);
                    // By this point the reset text is non-empty whenever the field is shown, so
                    // the reset password is stored exactly when it was asked for.
                    if(reset_layout.getVisibility()==View.VISIBLE&&!reset.equals("")){
                        utils.setRESETPWD(reset);
                    }
                    // LockActivity receives the new password under the "pwd" extra. This screen is
                    // then finished so Back does not return to it.
                    Intent intent = new Intent(SetPwdActivity.this, LockActivity.class);
                    intent.putExtra("pwd",pwd1);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
