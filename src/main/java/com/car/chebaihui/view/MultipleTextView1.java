/*
 * Adds nothing to MultipleTextView; it only forwards the inflation constructor, so its tags are
 * laid out the same way.
 */
package com.car.chebaihui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 特价车辆的标签，与MultipleTextView排法相同
 */
public class MultipleTextView1 extends MultipleTextView {

	public MultipleTextView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
