/*
 * Builds and shows two centred custom AlertDialogs from a DialogInfo: a confirm dialog with a
 * message, a close icon and one button, and a report dialog listing three fixed reasons. The
 * dialog last shown is kept in the static dlg, which all instances share. Confirm requests that
 * arrive while it shows on a live screen go onto the static dlgStack, and every dismissal pops the
 * newest one into displayDlg. Button clicks dismiss first and then run the matching ClickEvent.
 * The tapped reason is left in the public field intro.
 */
package com.car.chebaihui.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.car.chebaihui.R;
import com.car.chebaihui.adapter.DialogBaseAdapters;

import java.util.Stack;

public class DlgFactory {
    /**
     * Static, so the check in displayDlg also sees dialogs created through other DlgFactory
     * objects.
     */
    static AlertDialog dlg;

    static Stack<DialogInfo> dlgStack = new Stack<DialogInfo>();
    String[] array = new String[]{"价格真实，车源有效", "报价绑定其他消费", "虚假车源，或过期价格"};
	/**
	 * This field must stay below array, because instance fields initialise in source order and
	 * array must already be set when array[0] is read. It keeps the first reason unless the user
	 * taps another row.
	 */
	public String intro=array[0];

    /**
     * Shows a confirm dialog without a title. Returns null when info is unusable, when another
     * dialog is showing on an open screen (the request is queued), or when the caller is not the
     * top activity.
     */
    @SuppressWarnings("deprecation")
    public AlertDialog displayDlg(final DialogInfo info) {
        if (info == null || info.ctx == null) {
            return null;
        }
        // The report dialog is also stored in dlg, so a confirm requested while it shows is queued
        // as well.
        if (dlg != null && dlg.isShowing() && !dlg.getOwnerActivity().isFinishing()) {
            // queue the dialog until the one on screen is dismissed; one left on a finished
            // screen holds nothing back
            dlgStack.push(info);
            return null;
        }
        // The caller's class name is compared with the class of the top activity in the most
        // recent task that getRunningTasks(1) reports.
        String specialName=info.ctx.getClass().getName();
        ActivityManager am = (ActivityManager)info.ctx.getSystemService(info.ctx.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String topName=cn.getClassName();
        Log.i("kkk", "topName="+topName+", specialName="+specialName);
        // only show when the requesting activity is in the foreground
        if(!TextUtils.equals(specialName, topName)){
        	return null;
        }
		dlg = new AlertDialog.Builder(info.ctx).create();
		dlg.setOwnerActivity(info.ctx);
		// The buttons close this dialog, even after dlg has moved on to a later one.
		final AlertDialog shown = dlg;
		// requestWindowFeature must come before show(). The custom view is set after show()
		// because AlertDialog installs its own layout when first shown, which would replace a view
		// set earlier.
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.show();
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dlgStack != null && dlgStack.size() > 0) {
					// If the popped request's activity is no longer on top, displayDlg returns
					// null and that request is dropped. The rest wait for the next dismissal.
					displayDlg(dlgStack.pop());
				}
				Log.i("sum", "dialog dismiss");
			}
		});

        View contentView = info.ctx.getLayoutInflater().inflate(R.layout.dlg_content, null);
        Display display = info.ctx.getWindowManager().getDefaultDisplay();
        // The width is 90% of the display width, e.g. 972 px on a 1080 px screen, and the height
        // wraps the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
		dlg.setContentView(contentView, params);
		dlg.getWindow().setGravity(Gravity.CENTER_VERTICAL);

        TextView content = (TextView) contentView.findViewById(R.id.dlg_content);
        ImageView cancelBtn= (ImageView)contentView.findViewById(R.id.dlg_cancel);
        Button submitBtn= (Button)contentView.findViewById(R.id.dlg_submit);
        content.setText(info.contentText);
        submitBtn.setText(info.rightText);
        
    	cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
    			// Dismissing fires the listener above, which may bring up the next queued dialog.
    			shown.dismiss();
				if (info.leftListener != null) {
					info.leftListener.click();
				}
			}
		});
    	
    	submitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	
    			shown.dismiss();
				if (info.rightListener != null) {
					info.rightListener.click();
				}
			}
		});	
		
		return dlg;
    } 

    /**
     * Shows the report dialog at once, without displayDlg's queueing and foreground checks, and
     * replaces dlg. It returns null only when info or its activity is missing, and its dismissal
     * also drains the confirm queue.
     */
    public AlertDialog displayReportDlg(final DialogInfo info) {

		if (info == null || info.ctx == null) {
			return null;
		}

		dlg = new AlertDialog.Builder(info.ctx).create();
		dlg.setOwnerActivity(info.ctx);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.show();
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dlgStack != null && dlgStack.size() > 0) {
                    displayDlg(dlgStack.pop());
                }
                Log.i("sum", "dialog dismiss");
            }
        });

        View contentView = info.ctx.getLayoutInflater().inflate(R.layout.report_dlg_content, null);
        Display display = info.ctx.getWindowManager().getDefaultDisplay();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
		dlg.setContentView(contentView, params);
		dlg.getWindow().setGravity(Gravity.CENTER_VERTICAL);

		ImageView cancelBtn = (ImageView) contentView
				.findViewById(R.id.report_dialog_cancle);
		Button submitBtn = (Button) contentView.findViewById(R.id.report_btn);
		ListView reportLst = (ListView) contentView.findViewById(R.id.report_listView_dialog);
		final DialogBaseAdapters dBaseAdapters=new DialogBaseAdapters(info.ctx,
				array);
		reportLst.setAdapter(dBaseAdapters);
		reportLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				HNZLog.i("dddd", position+"");
				dBaseAdapters.setPositions(position);
				// Only the last tapped row counts. Submit does not pass intro on, so callers read
				// it from this object.
				intro=array[position];
				
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				if (info.leftListener != null) {
					info.leftListener.click();
				}
			}
		});

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dlg.dismiss();
				if (info.rightListener != null) {
					info.rightListener.click();
				}
			}
		});

		return dlg;
	}

}
