/*
 * Carries one dialog request: its texts, the owning activity and the two button callbacks, as
 * public fields.
 */
package com.car.chebaihui.util;

import android.app.Activity;

public class DialogInfo {
    public String contentText;
    public String leftText;
    public String rightText;
    public String titleText;
	public Activity ctx;
	public ClickEvent rightListener;
	public ClickEvent leftListener;
}
