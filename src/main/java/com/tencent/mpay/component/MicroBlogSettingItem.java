/*
 * A settings row reduced to a title, a check box and a prompt text, found by id once inflation
 * finishes; setMode picks between showing the check box, the prompt, or neither, and the other
 * setters forward to those children.
 */
package com.tencent.mpay.component;

import com.tencent.mpay.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mpay.utils.NoConfusion;

public class MicroBlogSettingItem extends RelativeLayout implements
		NoConfusion {
	private CheckBox checkBox;
	private TextView promptView;
	private TextView titleView;
	private int mode = 0;

	public MicroBlogSettingItem(Context paramContext) {
		super(paramContext);
	}

	public MicroBlogSettingItem(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	/**
	 * The setters use these fields, so they work only after inflation.
	 */
	protected void onFinishInflate() {
		titleView = ((TextView) findViewById(R.id.item_title));
		checkBox = ((CheckBox) findViewById(R.id.check_box));
		promptView = ((TextView) findViewById(R.id.prompt_text));
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	/**
	 * Mode 1 shows only the check box, 2 and 3 both show only the prompt, and 0 hides both; other
	 * values are stored without changing visibility. Unlike InputBoxListItem there is no arrow or
	 * toast icon to toggle.
	 */
	public void setMode(int paramInt) {
		mode = paramInt;
		if (mode == 1) {
			checkBox.setVisibility(View.VISIBLE);
			promptView.setVisibility(View.GONE);
		} else if (mode == 2) {
			promptView.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
		} else if (mode == 3) {
			promptView.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
		} else if (mode == 0) {
			promptView.setVisibility(View.GONE);
			checkBox.setVisibility(View.GONE);
		}
	}

	public void setOnCheckedChangeListener(
			CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener);
	}

	public void setPrompt(String promptString) {
		promptView.setText(promptString);
	}

	public void setTextEnableColor(int paramInt) {
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setToastRes(int paramInt) {
	}

}
