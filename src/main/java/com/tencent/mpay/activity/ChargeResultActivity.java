/*
 * Shows the outcome of a charge, read from the Bundle extra named "Bundle". onCreate picks one of
 * four layouts from busiflow and result, and sets the status text, icons, amounts and an action
 * button whose tag records what a click does. onClick reads the tag back and either finishes the
 * screen or queries the order again through pressSearch, which sends a SearchReq with
 * searchHandler. For a pending charge, a one-second delayed message is queued on countdownHandler,
 * and countdown is reached through static accessors. onResume and onPause measure the visible time
 * and add it to LogManager's stayTime.
 */
package com.tencent.mpay.activity;

import TMPS.SearchReq;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.common.Check;
import com.tencent.mpay.common.CommonMethod;
import com.tencent.mpay.manager.LogManager;

import unnamed.ChargeResultHandler;
import unnamed.ChargeResultPollHandler;

public class ChargeResultActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Start of the current visible period. It is set in onCreate and onResume and subtracted from
	 * pauseTime in onPause.
	 */
	private long startTime = 0L;
	private ImageView secondaryIcon;
	private TextView statusView;
	private TextView detailView;
	private TextView amountView;
	private TextView discountView;
	private Button backButton;
	private Button actionButton;
	private ImageView statusIcon;
	private Bundle resultBundle;
	/**
	 * Remaining countdown, set to 40 in onCreate and otherwise changed only through the static
	 * accessors below.
	 */
	private int countdown;
	private long pauseTime = 0L;

	private Handler countdownHandler = new ChargeResultPollHandler(this);

	private Handler searchHandler = new ChargeResultHandler(this);

	public static int setCountdown(ChargeResultActivity chargeResultActivity,
			int paramInt) {
		chargeResultActivity.countdown = paramInt;
		return chargeResultActivity.countdown;
	}

	public static TextView getAmountView(
			ChargeResultActivity chargeResultActivity) {
		return chargeResultActivity.amountView;
	}

	private void setTitleBarText(String title) {
		((TextView) findViewById(R.id.titlebar_text_center))
				.setText(title);
	}

	public static TextView getStatusView(
			ChargeResultActivity chargeResultActivity) {
		return chargeResultActivity.statusView;
	}

	public static TextView getDetailView(
			ChargeResultActivity chargeResultActivity) {
		return chargeResultActivity.detailView;
	}

	public static ImageView getStatusIcon(
			ChargeResultActivity chargeResultActivity) {
		return chargeResultActivity.statusIcon;
	}

	public static ImageView getSecondaryIcon(
			ChargeResultActivity chargeResultActivity) {
		return chargeResultActivity.secondaryIcon;
	}

	public static Button getActionButton(
			ChargeResultActivity chargeResultActivity) {
		return chargeResultActivity.actionButton;
	}

	public static int getCountdown(ChargeResultActivity chargeResultActivity) {
		return chargeResultActivity.countdown;
	}

	public static int decrementCountdown(
			ChargeResultActivity chargeResultActivity) {
		// This is a post-decrement, so it returns the value before subtracting: with countdown at
		// 40, the call returns 40 and leaves 39.
		return chargeResultActivity.countdown--;
	}

	/**
	 * Queues a single empty message on countdownHandler after 1000 ms, and any exception is
	 * printed and swallowed. Each further delayed message needs another call.
	 */
	public void autoWaiting() {
		try {
			Message localMessage = this.countdownHandler.obtainMessage();
			this.countdownHandler.sendMessageDelayed(localMessage, 1000L);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// The tag checks and the id check run in this order. When the tag is reCharge, any click,
		// including the title bar back button, finishes the screen. When the tag is searchButton,
		// the back button still matches the id branch before reaching pressSearch.
		if (this.actionButton.getTag().toString()
				.equals(getString(R.string.reCharge))) {
			finish();
			overridePendingTransition(R.anim.enter_form_left,
					R.anim.leave_to_right);
		} else if (view.getId() == R.id.charge_result_titlebar_left) {
			backButton.setBackgroundResource(R.drawable.button_bg);

			finish();
			overridePendingTransition(R.anim.enter_form_left,
					R.anim.leave_to_right);
		} else if (this.actionButton.getTag().toString()
				.equals(getString(R.string.returnButton)))
		{
			finish();
			overridePendingTransition(R.anim.enter_form_left,R.anim.leave_to_right);
		}
		else if (this.actionButton.getTag().toString().equals(getString(R.string.searchButton)))
		{
			pressSearch();
		}
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.charge_result_view);
		// Set before any branch that may call autoWaiting.
		this.countdown = 40;

		this.backButton = ((Button) findViewById(R.id.charge_result_titlebar_left));
		this.backButton.setOnClickListener(this);
		this.backButton.setBackgroundResource(R.drawable.back_bg);
		this.detailView = ((TextView) findViewById(R.id.charge_result_detail));
		this.statusView = ((TextView) findViewById(R.id.charge_result_status));
		this.actionButton = ((Button) findViewById(R.id.charge_result_action));
		this.amountView = ((TextView) findViewById(R.id.charge_result_cash));
		this.discountView = ((TextView) findViewById(R.id.charge_result_discount));
		this.actionButton.setOnClickListener(this);
		this.statusIcon = ((ImageView) findViewById(R.id.charge_result_status_icon));
		this.secondaryIcon = ((ImageView) findViewById(R.id.charge_result_status_icon_1));
		// Every branch below reads this bundle, and busiflow must be present because equals is
		// called on it directly.
		this.resultBundle = getIntent().getBundleExtra("Bundle");
		setTitleBarText(this.resultBundle.getString("title"));
		// For the balance flow, QB is divided by 100 and QD by 10 before the unit strings are
		// appended, so QB "1500" shows as 15.0 and QD "25" shows as 2.5.
		if (this.resultBundle.getString("busiflow").equals("balance")) {
			this.actionButton.setText(getString(R.string.returnButton));
			this.statusView.setText(getString(R.string.chargeSuccess_2));
			this.amountView.setText(Float.parseFloat(this.resultBundle
					.getString("QB")) / 100.0F
					+ getString(R.string.lqb));
			this.amountView.setVisibility(View.VISIBLE);
			this.discountView.setText(Float.parseFloat(this.resultBundle
					.getString("QD")) / 10.0F
					+ getString(R.string.lqq));
			this.discountView.setVisibility(View.VISIBLE);
			this.detailView.setVisibility(View.INVISIBLE);
			this.statusIcon.setImageResource(R.drawable.icon_success_big);
			this.secondaryIcon.setVisibility(View.INVISIBLE);
			this.actionButton.setTag(getString(R.string.returnButton));

			// Replaces the title that was set from the bundle above.
			setTitleBarText(getString(R.string.accountDetail));

		} else if (this.resultBundle.getInt("result") == 0) {
			this.amountView.setVisibility(View.GONE);
			this.discountView.setVisibility(View.GONE);

			if (this.resultBundle.getString("busiflow").equals("2")) {
				this.statusView.setText(getString(R.string.chargeProcess));
				this.detailView.setText(getString(R.string.toCheckResult));
				// Only the processing case starts the delayed countdown message, and its action
				// button becomes a search button for querying the order.
				autoWaiting();
				this.statusIcon
						.setImageResource(R.drawable.icon_uncompleted_big);
				this.secondaryIcon.setVisibility(View.INVISIBLE);
				this.actionButton.setText(getString(R.string.searchButton));
				this.actionButton.setTag(getString(R.string.searchButton));
			} else {
				if (resultBundle.getString("busiflow").equals("1")) {
					statusView.setText(getString(R.string.chargeSuccess));
					detailView
							.setText(getString(R.string.gotoAccountDetail)
									+ getString(R.string.accountDetailButton));
				} else {
					statusView.setText(getString(R.string.qqcoincharge_success));
					// Other busiflow values show the order id and the cash, which is divided by
					// 100, so cash 1000 displays as 10.0.
					detailView.setText(getString(R.string.qqcoin_order_num_0)
							+ resultBundle.getString("orderid"));
					amountView.setText(resultBundle.getInt("cash") / 100.0F
							+ getString(R.string.lqb));
					amountView.setVisibility(View.VISIBLE);
				}
				this.statusIcon.setImageResource(R.drawable.icon_purchase_big);
				this.secondaryIcon
						.setImageResource(R.drawable.cg_uncompleted_small);
				this.actionButton.setText(getString(R.string.returnButton));
				this.actionButton.setTag(getString(R.string.returnButton));
			}
		} else {
			this.amountView.setVisibility(View.GONE);
			this.discountView.setVisibility(View.GONE);
			this.statusView.setText(getString(R.string.chargeFailed));

			// The failure text uses errmsg first and then msg, skipping null or empty values.
			// Otherwise it falls back to Check.getErrorMessage on the result code, using -1 when
			// result is absent.
			if ((this.resultBundle.getString("errmsg") != null)
					&& (!this.resultBundle.getString("errmsg").equals(""))) {
				this.detailView.setText(getString(R.string.failReason)
						+ this.resultBundle.getString("errmsg"));
			} else if ((this.resultBundle.getString("msg") != null)
					&& (!this.resultBundle.getString("msg").equals(""))) {
				this.detailView.setText(getString(R.string.failReason)
						+ this.resultBundle.getString("msg"));
			} else {
				this.detailView.setText(getString(R.string.failReason)
						+ Check.getErrorMessage(this.resultBundle.getInt(
								"result", -1)));
			}

			this.statusIcon.setImageResource(R.drawable.icon_failed_big);
			this.secondaryIcon.setImageResource(R.drawable.nc_uncompleted_small);
			// With the reCharge tag, the next click finishes this screen.
			this.actionButton.setTag(getString(R.string.reCharge));
			this.actionButton.setText(getString(R.string.reCharge));
		}

		this.startTime = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.pauseTime = System.currentTimeMillis();

		// Adds the time since the last onCreate or onResume to the shared stay time; for example,
		// a start at 1000 ms and a pause at 4000 ms adds 3000.
		LogManager.getInstance().stayTime = (LogManager.getInstance().stayTime + (this.pauseTime - this.startTime));
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.startTime = System.currentTimeMillis();
	}

	/**
	 * Builds the query from the bundle's orderid and uin, and the reply goes to searchHandler.
	 */
	public void pressSearch() {
		SearchReq localSearchReq = new SearchReq();
		localSearchReq.orderid = this.resultBundle.getString("orderid");
		localSearchReq.buyer = this.resultBundle.getString("uin");
		CommonMethod.getInstance(this).getProtocolManager().searchOrder(localSearchReq, this.searchHandler);
	}
}
