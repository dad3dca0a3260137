/*
 * Shows the about screen with no title bar and wires its back button to a listener built from this
 * activity. The listener is created when the field is initialized, so it already exists when
 * onCreate attaches it.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.view.Window;

import com.tencent.mpay.R;

import unnamed.AboutCloseListener;

public class AboutActivity extends Activity
{
	private View.OnClickListener clickListener = new AboutCloseListener(this);
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		backButton = (ImageButton)findViewById(R.id.about_back);
		backButton.setOnClickListener(clickListener);
	}
}
