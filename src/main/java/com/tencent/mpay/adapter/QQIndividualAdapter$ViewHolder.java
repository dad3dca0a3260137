package com.tencent.mpay.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the header views. getView recognises the header by this tag type.
 */
public class QQIndividualAdapter$ViewHolder
{
	final QQIndividualAdapter adapter;

	public QQIndividualAdapter$ViewHolder(QQIndividualAdapter adapter)
	{
		this.adapter = adapter;
	}

	TextView titleView;
	TextView nicknameView;
	TextView accountView;
	Button coinButton;
	ImageView iconView;
	Button pointButton;
}
