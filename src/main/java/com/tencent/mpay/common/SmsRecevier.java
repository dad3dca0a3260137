package com.tencent.mpay.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered for "android.provider.Telephony.SMS_RECEIVED" when a phone-bill payment is sent
 * (SmsReceiverThread); only messages that arrive after the start time are logged.
 */
public class SmsRecevier extends BroadcastReceiver {
	private long startTime = 0L;

	public SmsRecevier() {
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (System.currentTimeMillis() >= startTime) {
			Log.d("SmsRecevier", "sms received");
		}
	}
}
