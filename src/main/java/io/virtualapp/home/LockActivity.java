/*
 * Screen showing one line of text: the 空间： label followed by the launching Intent's pwd extra.
 */
package io.virtualapp.home;

import android.os.Bundle;
import android.widget.TextView;

import io.virtualapp.abs.ui.VActivity;

public class LockActivity extends VActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView space = new TextView(this);
		// Without a pwd extra, getStringExtra gives null and the concatenation shows the text
		// null.
		space.setText("空间：" + getIntent().getStringExtra("pwd"));
		setContentView(space);
	}
}
