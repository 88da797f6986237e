/*
 * Home screen whose whole content is one button that opens SetPwdActivity. goHome starts this
 * screen from the given Context.
 */
package io.virtualapp.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import io.virtualapp.abs.ui.VActivity;

public class HomeActivity extends VActivity {
	public static void goHome(Context context) {
		context.startActivity(new Intent(context, HomeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The button is built in code and becomes the entire content view, so no layout resource
		// is involved.
		Button setPwd = new Button(this);
		setPwd.setText("设置密码");
		setPwd.setOnClickListener(v -> startActivity(new Intent(this, SetPwdActivity.class)));
		setContentView(setPwd);
	}
}
