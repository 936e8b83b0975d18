/*
 * FrameLayout whose onInterceptTouchEvent only returns a flag set from outside, so the owner
 * decides when the children stop receiving touches.
 */
package com.car.chebaihui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 自定义父类
 */
public class MyLayout extends FrameLayout{

	public MyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Starts false, so children get touches until setInter(true) is called.
	 */
	private boolean isInter = false;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		return isInter;
	}
	
	/**
	 * 得到拦截标志，true:拦截，false:不拦截
	 * @return
	 */
	public boolean isInter() {
		return isInter;
	}
	
	/**
	 * 设置拦截标志
	 * @param isInter
	 */
	public void setInter(boolean isInter) {
		this.isInter = isInter;
	}

}
