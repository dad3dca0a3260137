/*
 * Runs a prepaid phone top-up screen. The user types a number or picks one from the contacts,
 * presses a 30, 50 or 100 amount button, and submits. onCreate gets a QueryHandlifeManager with
 * this screen's callback and failure handler and asks it for the discount quota. Each amount press
 * asks for a price for the number, and a submit sends mobileCharge with the amount multiplied by
 * 100. Views, the chosen amount and the province-query flags are static and reached through static
 * accessors by separate listener and handler classes, so they always refer to the most recently
 * created instance.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.common.Check;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.LogManager;
import com.tencent.mpay.manager.QueryHandlifeManager;
import com.tencent.mpay.manager.callback.QueryHandlifeCallBack;

import unnamed.PrepaidRechargeFocusListener;
import unnamed.PrepaidPhoneTextWatcher;
import unnamed.PrepaidRechargeHandler;
import unnamed.PrepaidQueryCallback;
import unnamed.PrepaidProvinceHandler;
import unnamed.PrepaidBalanceHandler;

public class PrepaidRechargeActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Chosen face value; 0 means none. onTouch sets it, onStart resets it, and onClick refuses to
	 * submit while it is 0.
	 */
	public static int selectedAmount = 0;
	/**
	 * First of the two gates in sendNumberInfo. onCreate sets it to true, and outside code changes
	 * it through setNeedQueryProvince.
	 */
	private static boolean needQueryProvince = false;
	/**
	 * Set once queryDayLimit has been sent. While it is true, sendNumberInfo does nothing until
	 * setQueryingProvince(false) clears it.
	 */
	private static boolean queryingProvince = false;
	/**
	 * Assigned in onCreate and handed out through static getters, so a newer instance of this
	 * screen replaces what older code sees.
	 */
	private static TextView phoneInfoView;
	private static TextView quotaView;
	private static TextView priceView;
	private ImageView contactsButton;
	private Button amount30Button;
	private Button amount50Button;
	private Button amount100Button;
	private Button submitButton;
	private EditText phoneInput;
	private ProgressDialog progressDialog;
	/**
	 * Written and read only through the static setQuota and getQuota, starting empty; priceText
	 * works the same way through its own pair.
	 */
	private String quotaText = "";
	private static TextView provinceView;
	private String errorMessage;
	private String priceText = "";
	private QueryHandlifeManager queryManager;
	
	/**
	 * Built during field initialisation with this screen as argument, so all four exist before
	 * onCreate. Only failureHandler and queryCallback go to the manager here; the other two are
	 * reached through getters.
	 */
	private Handler rechargeHandler = new PrepaidRechargeHandler(this);
	private QueryHandlifeCallBack queryCallback = new PrepaidQueryCallback(this);
	private Handler provinceHandler = new PrepaidProvinceHandler(this);
	private Handler failureHandler = new PrepaidBalanceHandler(this);

	/**
	 * Each call makes a new dialog and overwrites the reference, so stop() cancels only the most
	 * recent one.
	 */
	public void showLoading(String text) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(text);
		progressDialog.show();
	}

	/**
	 * Disabling submit blocks a second charge request until stop() turns it back on.
	 */
	public void startTransaction(String text) {
		showLoading(text);
		submitButton.setEnabled(false);
	}

	/**
	 * Request code 1 is the contact pick started from onClick. The value of any column whose name
	 * matches "number", ignoring case, is copied into the phone field. With no returned intent the
	 * cursor stays null and nothing changes, and any exception is only logged.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 1:
			Cursor c = null;
			try {
				if (intent != null) {
					Uri uri = intent.getData();
					// The whole row of the returned item is read, with no projection or filter.
					c = this.getContentResolver().query(uri, null, null, null, null);
				}
				if (c != null) {
					c.moveToFirst();
					// Only the first row is read, and every column is checked by name rather than
					// fetched by index.
					for (int i = 0; i < c.getColumnCount(); i++) {
						String name = c.getColumnName(i);
						String value = c.getString(i);
						if (name.equalsIgnoreCase("number")) {
							phoneInput.setText(value);
						}
					}
					// The finally block also closes the cursor when the query or a read throws.
					c.close();
				}
			} catch (Exception e) {
				Log.e("abcd", e.getMessage());
			} finally {
				if (c != null)
					c.close();
			}
		}
	}

	/**
	 * errorMessage is cleared first so a toast from an earlier click is not shown again. Both
	 * branches end at the shared toast check.
	 */
	public void onClick(View v) {
		errorMessage = null;
		if (v.getId() == R.id.PrepaidRechargeButton) { // 充值
			// The number is checked before the amount, so only the first failing rule produces a
			// message.
			if (!Check.isValidPhoneNumber(phoneInput.getText().toString()))
				errorMessage = "请输入正确的手机号码";
			else if (selectedAmount == 0)
				errorMessage = "请输入所需要充值的数量";
			else {
				startTransaction("交易中...");
				String num = phoneInput.getText().toString();
				// The chosen amount is sent times 100 as text, so 50 becomes "5000".
				String worth = String.valueOf(selectedAmount * 100);
				queryManager.mobileCharge(num, worth);
				// Counted when the request is sent, whether or not the charge later succeeds.
				LogManager.getInstance().rechargeSubmitCount += 1;				
			}
		} else if (v.getId() == R.id.PrepaidRechargeButton2) { // 选择手机号码
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setData(ContactsContract.Contacts.CONTENT_URI);
			intent.setType("vnd.android.cursor.item/phone");
			// Result code 1 brings the picked contact back to onActivityResult.
			startActivityForResult(intent, 1);
			LogManager.getInstance().contactPickCount += 1;
		}
		if (errorMessage != null) {
			MyToast toast = new MyToast(this, errorMessage);
			toast.show();
		}
	}

	/**
	 * Sets the layout, wires the buttons, the field listeners and the manager, and asks it for the
	 * discount quota.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pp_prepaid_recharge_activity);
		// Re-enables the province lookup so the first number typed on this screen can trigger it.
		needQueryProvince = true;
		// The manager must exist before any query below, and before onTouch or onClick can reach
		// it.
		queryManager = QueryHandlifeManager.getInstance(this, queryCallback, failureHandler);
		queryManager.queryChargeDiscountQuota();
		// Amount buttons use touch rather than click listeners, so selection happens on
		// press-down.
		amount30Button = (Button) findViewById(R.id.PrepaidRechargeFaceValue30);
		amount30Button.setOnTouchListener(this);
		amount50Button = (Button) findViewById(R.id.PrepaidRechargeFaceValue50);
		amount50Button.setOnTouchListener(this);
		amount100Button = (Button) findViewById(R.id.PrepaidRechargeFaceValue100);
		amount100Button.setOnTouchListener(this);
		submitButton = (Button) findViewById(R.id.PrepaidRechargeButton);
		submitButton.setOnClickListener(this);
		contactsButton = (ImageView) findViewById(R.id.PrepaidRechargeButton2);
		contactsButton.setOnClickListener(this);
		quotaView = (TextView) findViewById(R.id.PrepaidRechargeBalance);
		priceView = (TextView) findViewById(R.id.PrepaidRechargeTimes);
		phoneInfoView = (TextView) findViewById(R.id.PrepaidRechargeState);
		phoneInput = (EditText) findViewById(R.id.PrepaidRechargePhone);
		// Both listeners get this instance so they can call back into its static helpers.
		phoneInput.setOnFocusChangeListener(new PrepaidRechargeFocusListener(this));
		phoneInput.addTextChangedListener(new PrepaidPhoneTextWatcher(this));
	}

	/**
	 * Each time the screen becomes visible, the amount choice and the three button styles are
	 * reset and the phone info text is cleared.
	 */
	protected void onStart() {
		super.onStart();
		selectedAmount = 0;
		amount30Button.setBackgroundResource(R.drawable.button_homepage);
		amount50Button.setBackgroundResource(R.drawable.button_homepage);
		amount100Button.setBackgroundResource(R.drawable.button_homepage);
		amount30Button.setTextColor(this.getResources().getColor(R.color.black));
		amount50Button.setTextColor(this.getResources().getColor(R.color.black));
		amount100Button.setTextColor(this.getResources().getColor(R.color.black));
		phoneInfoView.setText("");
		// Closes a progress dialog left from an earlier transaction and re-enables submit.
		stop();
	}

	/**
	 * Static bridge that lets separate listener classes reach the private sendNumberInfo.
	 */
	public static void queryPhoneInfo(PrepaidRechargeActivity ca, String num, TextView view) { // 显示num信息
		ca.sendNumberInfo(num, view);
	}

	/**
	 * Sends a day-limit query for the number and remembers the view passed in, for later reading
	 * through getProvinceView.
	 */
	private void sendNumberInfo(String num, TextView view) {
		if (!queryingProvince && needQueryProvince) { 
			Log.d("@#", "numinfo");
			queryManager.queryDayLimit(num);
			// The view is recorded only when a query is actually sent; blocked calls leave the
			// earlier view in place.
			provinceView = view;
			queryingProvince = true;
		}
	}

	/**
	 * Handles press-down on any of the three amount buttons. It records the amount, highlights the
	 * pressed button with the selected background and white text, and resets the other two to
	 * black. It then asks for the price, or shows a toast if the number is invalid.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (v.getId() == R.id.PrepaidRechargeFaceValue30) {
				selectedAmount = 30;
				amount30Button.setBackgroundResource(R.drawable.button_homepage_02);
				amount50Button.setBackgroundResource(R.drawable.button_homepage);
				amount100Button.setBackgroundResource(R.drawable.button_homepage);
				amount30Button.setTextColor(this.getResources().getColor(R.color.white));
				amount50Button.setTextColor(this.getResources().getColor(R.color.black));
				amount100Button.setTextColor(this.getResources().getColor(R.color.black));
			} else if (v.getId() == R.id.PrepaidRechargeFaceValue50) {
				selectedAmount = 50;
				amount30Button.setBackgroundResource(R.drawable.button_homepage);
				amount50Button.setBackgroundResource(R.drawable.button_homepage_02);
				amount100Button.setBackgroundResource(R.drawable.button_homepage);
				amount30Button.setTextColor(this.getResources().getColor(R.color.black));
				amount50Button.setTextColor(this.getResources().getColor(R.color.white));
				amount100Button.setTextColor(this.getResources().getColor(R.color.black));
			} else if (v.getId() == R.id.PrepaidRechargeFaceValue100) {
				selectedAmount = 100;
				amount30Button.setBackgroundResource(R.drawable.button_homepage);
				amount50Button.setBackgroundResource(R.drawable.button_homepage);
				amount100Button.setBackgroundResource(R.drawable.button_homepage_02);
				amount30Button.setTextColor(this.getResources().getColor(R.color.black));
				amount50Button.setTextColor(this.getResources().getColor(R.color.black));
				amount100Button.setTextColor(this.getResources().getColor(R.color.white));
			}
			// Price lookup runs only for the amount buttons. For 100 with a valid number it sends
			// "10000".
			if (v.getId() == R.id.PrepaidRechargeFaceValue30 || v.getId() == R.id.PrepaidRechargeFaceValue50 || v.getId() == R.id.PrepaidRechargeFaceValue100) {
				// The number is trimmed here before checking and sending, while onClick checks the
				// untrimmed text.
				boolean isValidNumber = Check.isValidPhoneNumber(phoneInput.getText().toString().trim());
				if (isValidNumber)
					queryManager.queryMobileChargePrice(phoneInput.getText().toString().trim(), String.valueOf(selectedAmount * 100));
				else {
					MyToast toast = new MyToast(this, "请输入正确的手机号码");
					toast.show();
				}
				// Returning false leaves the event unconsumed, so the button's normal touch
				// handling still runs.
				return false;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Only acts once showLoading has created a dialog. The reference is kept, so later calls
	 * cancel the same dialog again and re-enable submit.
	 */
	public void stop() {
		if (progressDialog != null) {
			progressDialog.cancel();
			submitButton.setEnabled(true);
		}
	}

	/**
	 * Returns the value it sets, so callers can use it inside an expression.
	 */
	public static boolean setNeedQueryProvince(boolean b) {
		PrepaidRechargeActivity.needQueryProvince = b;
		return b;
	}
	
	public static String getQuota(PrepaidRechargeActivity activity) {
		return activity.quotaText;
	}
	
	public static String setQuota(PrepaidRechargeActivity activity, String quotaText) {
		activity.quotaText = quotaText;
		return quotaText;
	}
	
	public static boolean isQueryingProvince() {
		return queryingProvince;
	}
	
	/**
	 * Passing false is the only way shown here to let sendNumberInfo send again.
	 */
	public static boolean setQueryingProvince(boolean queryingProvince) {
		PrepaidRechargeActivity.queryingProvince = queryingProvince;
		return queryingProvince;
	}
	
	/**
	 * Stays null until sendNumberInfo sends its first query.
	 */
	public static TextView getProvinceView() {
		return provinceView;
	}
	/**
	 * Gives outside classes access to the price text stored on this instance.
	 */
	public static String getPriceText(PrepaidRechargeActivity activity) {
		return activity.priceText;
	}
	
	public static String setPriceText(PrepaidRechargeActivity activity, String priceText) {
		activity.priceText = priceText;
		return priceText;
	}

	public static TextView getPhoneInfoView() {
		return phoneInfoView;
	}

	public static EditText getPhoneEdit(PrepaidRechargeActivity activity) {
		return activity.phoneInput;
	}

	public static Handler getProvinceHandler(PrepaidRechargeActivity activity) {
		return activity.provinceHandler;
	}

	public static Handler getRechargeHandler(PrepaidRechargeActivity activity) {
		return activity.rechargeHandler;
	}

	public static TextView getQuotaView() {
		return quotaView;
	}

	public static TextView getPriceView() {
		return priceView;
	}
}
