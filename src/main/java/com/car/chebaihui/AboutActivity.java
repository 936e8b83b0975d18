/*
 * Shows the about page: a back button that only finishes the activity, a fixed title, and one line
 * built from the app name, " V" and the version name.
 */
package com.car.chebaihui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.car.chebaihui.push.ExampleUtil;

/**
 * 关于我们
 */
public class AboutActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText("关于我们");
		TextView about = (TextView) findViewById(R.id.about_tv);
		// If the package lookup fails, GetVersion returns "Unknown", so the line then reads the
		// app name followed by " VUnknown".
		about.setText(getString(R.string.app_name) + " V" + ExampleUtil.GetVersion(this));
	}
}
