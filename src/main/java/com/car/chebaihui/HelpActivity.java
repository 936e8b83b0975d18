/*
 * First-run guide page. Its start button stores, under this activity's class name, the flag that
 * LoginActivity checks, then opens the login page.
 */
package com.car.chebaihui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.car.chebaihui.util.MyPreferences;

/**
 * 首次启动的引导页
 */
public class HelpActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);
		Button startBtn = (Button) findViewById(R.id.startBtn);
		startBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 记录引导已看过，LoginActivity下次不再跳到这里
				MyPreferences.setIsGuided(HelpActivity.this, HelpActivity.class.getName());
				startActivity(new Intent(HelpActivity.this, LoginActivity.class));
				// Finishing after starting LoginActivity takes the guide off the back stack, so
				// pressing back from login does not show it again.
				finish();
			}
		});
	}
}
