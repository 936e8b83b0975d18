package com.car.chebaihui;

import android.app.Activity;

/**
 * 页面基类
 */
public class BasicActivity extends Activity {
}
