/*
 * Flow-layout tag group. setTextViews replaces the children with one padded TextView per string.
 * onMeasure measures the tags and asks flow for the total height without placing anything.
 * onLayout calls flow again to position them. Both passes use the same wrapping rule, so the
 * measured height matches the layout.
 */
package com.car.chebaihui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签：每个词一个标签，一行放不下时换行
 */
public class MultipleTextView extends ViewGroup {

	private int margin;

	public MultipleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 6dp in pixels, used as the gap between tags, the gap between lines, and the tag padding.
		margin = (int) (6 * context.getResources().getDisplayMetrics().density);
	}

	public void setTextViews(List<String> texts) {
		// Clears the old tags so that repeated calls replace the tags instead of adding to them.
		removeAllViews();
		for (String text : texts) {
			TextView tv = new TextView(getContext());
			tv.setText(text);
			tv.setTextColor(Color.parseColor("#3b90d0"));
			tv.setBackgroundColor(Color.parseColor("#e6f0fa"));
			tv.setPadding(margin, margin / 2, margin, margin / 2);
			addView(tv);
		}
	}

	/**
	 * 依次排放各标签，返回总高度；layout为true时同时摆放
	 */
	private int flow(int width, boolean layout) {
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Wraps when the tag would pass the right edge. With width 100, margin 6 and three
			// tags 40 wide, tags sit at x 0 and 46, and the third moves to a new line. The x > 0
			// check keeps a tag wider than the line on a line of its own.
			if (x > 0 && x + w > width) {
				x = 0;
				y += lineHeight + margin;
				lineHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + w, y + h);
			}
			x += w + margin;
			lineHeight = Math.max(lineHeight, h);
		}
		// The height is the y of the last line plus that line's tallest tag. No children gives 0.
		return y + lineHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// AT_MOST caps each tag at the full width, and UNSPECIFIED lets it be as tall as its text
		// needs.
		measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(width, flow(width, false));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		flow(r - l, true);
	}
}
