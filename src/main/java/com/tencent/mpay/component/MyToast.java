/*
 * A Toast that shows a custom centred layout with one title line; both constructors build it
 * through initView, the two-argument one with the short duration.
 */
package com.tencent.mpay.component;

import com.tencent.mpay.R;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MyToast extends Toast {

	public MyToast(Context context, String titleStr) {
		super(context);
		this.initView(context, titleStr, LENGTH_SHORT);
	}

	public MyToast(Context context, String titleStr, int toastTime) {
		super(context);
		this.initView(context, titleStr, toastTime);
	}

	/**
	 * Replaces any earlier view, so calling it again on the same toast swaps in a fresh layout
	 * with the new text and duration.
	 */
	public void initView(Context context, String titleStr, int toastTime) {

		// No root: the context may be the application (AppToastHandler), not an Activity.
		View layout = LayoutInflater.from(context).inflate(
				R.layout.mytoast,
				null);

		TextView title = (TextView) layout.findViewById(R.id.mytoast_title);
		title.setText(titleStr);
		this.setDuration(toastTime);
		this.setView(layout);
		this.setGravity(Gravity.CENTER, 0, 0);
	}

}
