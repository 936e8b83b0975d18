/*
 * Single-choice group for RadioButtons placed anywhere beneath this LinearLayout, including inside
 * nested layouts. After inflation it walks the subtree once, attaches one shared listener to each
 * RadioButton and records the one already checked. When a button becomes checked, the listener
 * unchecks the previous button by id and reports the new id. Only buttons present when inflation
 * finishes are watched.
 */
package com.car.chebaihui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：RadioButton可以放在子布局里（每个按钮旁边有角标），选中一个时取消其它的
 */
public class MyRadioGroup extends LinearLayout {

	public interface OnCheckedChangeListener {
		public void onCheckedChanged(MyRadioGroup group, int checkedId);
	}

	/**
	 * Id of the checked button, or NO_ID before any is checked. It is used with findViewById, so
	 * buttons need distinct ids.
	 */
	private int mCheckedId = View.NO_ID;
	/**
	 * Set while the old button is being unchecked, so that callbacks fired during that change do
	 * nothing.
	 */
	private boolean mProtectFromCheckedChange = false;
	private OnCheckedChangeListener mOnCheckedChangeListener;

	private CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecking events are ignored. Only a button that becomes checked drives the group.
			if (mProtectFromCheckedChange || !isChecked) {
				return;
			}
			mProtectFromCheckedChange = true;
			// Checking the button that is already current skips the uncheck. A button without an
			// id gives NO_ID here, so it is never unchecked later.
			if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
				CompoundButton old = (CompoundButton) findViewById(mCheckedId);
				if (old != null) {
					old.setChecked(false);
				}
			}
			mProtectFromCheckedChange = false;
			mCheckedId = buttonView.getId();
			if (mOnCheckedChangeListener != null) {
				// Called after mCheckedId is updated, so a listener that reads the group state
				// sees the new selection.
				mOnCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, mCheckedId);
			}
		}
	};

	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Must run after the children are inflated, or there would be no RadioButtons to find.
		watchRadioButtons(this);
	}

	private void watchRadioButtons(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				((RadioButton) child).setOnCheckedChangeListener(mChildListener);
				// If several buttons start checked, the last one found wins, and the others stay
				// checked until one is toggled.
				if (((RadioButton) child).isChecked()) {
					mCheckedId = child.getId();
				}
			} else if (child instanceof ViewGroup) {
				watchRadioButtons((ViewGroup) child);
			}
		}
	}
}
