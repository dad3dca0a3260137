/*
 * Shows the signed-in account's personal center: avatar, coin and point balances, and subscribed
 * services in a pull-to-refresh list. The list's first row is a placeholder header. doRefresh
 * starts avatar and balance requests. onBalance fills the balance strings and then asks for the
 * service list, and onOpenServices rebuilds the list and signals serviceListHandler. A captcha
 * image from onVerifyPicture is stored and signalled to captchaHandler. Static fields and static
 * accessors let separate listener and handler classes read and change this screen's state, and the
 * static views belong to the last instance created.
 */
package com.tencent.mpay.activity;

import TMPS.ServiceUnit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.mpay.BaseApplicationImpl;
import com.tencent.mpay.R;
import com.tencent.mpay.adapter.QQIndividualAdapter;
import com.tencent.mpay.common.CustomDialog;
import com.tencent.mpay.component.PullRefreshView;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.DBManager;
import com.tencent.mpay.manager.FaceIconManager;
import com.tencent.mpay.manager.LogManager;
import com.tencent.mpay.manager.QueryBalanceManager;
import com.tencent.mpay.manager.QueryOpenServiceManager;
import com.tencent.mpay.manager.callback.FaceIconCallBack;
import com.tencent.mpay.manager.callback.QueryBalanceCallBack;
import com.tencent.mpay.manager.callback.QueryOpenServiceCallBack;
import com.tencent.mpay.model.ServiceInf;
import com.tencent.mpay.utils.Utility;

import java.util.ArrayList;

import unnamed.QQIndividualClickListener;
import unnamed.QQIndividualHandler;
import unnamed.BalanceCaptchaConfirmListener;
import unnamed.BalanceCaptchaCancelListener;
import unnamed.ResendCaptchaListener;
import unnamed.QQIndividualRefreshHandler;
import unnamed.QQIndividualErrorHandler;
import unnamed.QQIndividualRefreshListener;
import unnamed.SwitchUserClickListener;
import unnamed.FaceIconReceiver;
import unnamed.LogoutListener;
import unnamed.CloseDialogListener;
import unnamed.AvatarImageHandler;

public class QQIndividualActivity extends Activity implements AdapterView.OnItemClickListener, QueryBalanceCallBack, QueryOpenServiceCallBack {
	/**
	 * These static references are replaced on each onCreate, so they always point at the newest
	 * instance's views.
	 */
	private static QQIndividualAdapter adapter;
	private static PullRefreshView refreshView;
	private static ProgressBar progressBar;
	private static Button switchUserButton;

	/**
	 * doRefresh sets it, and outside classes clear it through setRefreshing. onResume uses it to
	 * choose between the spinner and the switch-user button.
	 */
	private boolean refreshing;
	/**
	 * When true, the next onResume clears the adapter, resets this flag and calls
	 * refreshView.update once.
	 */
	public static boolean needRefresh = true;
	/**
	 * doRefresh sets it to false, and outside classes change it through setDataLoaded.
	 */
	private boolean dataLoaded;
	/**
	 * Time at which showProgress opened its dialog, readable through getProgressShownTime.
	 */
	private long startTime;
	/**
	 * Element 0 is always an empty ServiceUnit header, both after initServiceList and after
	 * onOpenServices, so real services begin at position 1. The same list object is handed to the
	 * adapter constructor.
	 */
	private static ArrayList serviceList;
	private QueryBalanceManager balanceManager;
	private FaceIconManager faceIconManager;
	private ProgressDialog progressDialog;

	private Bitmap captchaBitmap;
	private EditText captchaInput = null;
	private static ListView listView;
	private ViewSwitcher viewSwitcher;
	private String balanceText;
	private String pointsText;
	/**
	 * A compile-time constant, so it can serve as a case label in onOptionsItemSelected.
	 */
	private final int logoutMenuId = 2;
	
	/**
	 * Built at field initialisation with this activity, ready before onCreate runs.
	 */
	public View.OnClickListener clickListener= new QQIndividualClickListener(this);
	FaceIconCallBack faceIconCallback = new FaceIconReceiver(this);
	public Handler faceIconHandler = new AvatarImageHandler(this);
	

	/**
	 * Builds a type-1 custom dialog with the captcha image. Tapping the image goes to
	 * ResendCaptchaListener, cancel to BalanceCaptchaCancelListener, and send to
	 * BalanceCaptchaConfirmListener, which also receives the builder.
	 */
	private void showCaptchaDialog(Bitmap bitmap) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this, 1);
		builder.setTitle("Custom title").setMessage("请输入验证码").setEditText(captchaInput)
				.setImage(bitmap).setImageListener(new ResendCaptchaListener(this))
				.setNegativeButton("取消", new BalanceCaptchaCancelListener(this))
				.setPositiveButton("发送", new BalanceCaptchaConfirmListener(this, builder));
		CustomDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Static bridge so outside classes can open the private captcha dialog.
	 */
	public static void showCaptcha(QQIndividualActivity activity, Bitmap bitmap) {
		activity.showCaptchaDialog(bitmap);
	}

	private void closeCursor(Cursor c) {
		c.close();
	}

	/**
	 * Opens the database, finds the row for the account, writes the image bytes into it, and
	 * closes the cursor and then the database.
	 */
	private void saveFaceIconToDb(String account, byte[] bytes) {
		DBManager db = new DBManager(this.getApplicationContext());
		db.open();
		String[] col = { db.getIdColumn() };
		String[] accounts = { account };
		Cursor c = null;
		c = db.queryByAccount(col, accounts);
		// The id is read without moving the cursor, so it comes from whatever row queryByAccount
		// leaves it on. A missing id column makes getColumnIndexOrThrow throw.
		int id = c.getInt(c.getColumnIndexOrThrow(db.getIdColumn()));
		db.updateFaceImg(id, bytes);
		closeCursor(c);
		closeDatabase(db);

	}

	private void closeDatabase(DBManager db) {
		db.close();
	}

	/**
	 * Static bridge for outside classes to store a downloaded avatar.
	 */
	public static void saveFaceIcon(QQIndividualActivity ca, String account, byte[] bytes) {
		ca.saveFaceIconToDb(account, bytes);
	}

	public static boolean isRefreshing(QQIndividualActivity activity) {
		return activity.refreshing;
	}
	
	public static boolean setRefreshing(QQIndividualActivity activity, boolean b) {
		activity.refreshing = b;
		return b;
	}

	public static ProgressDialog getProgressDialog(QQIndividualActivity activity) {
		return activity.progressDialog;
	}
	
	public static ProgressDialog setProgressDialog(QQIndividualActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
		return dialog;
	}
	
	public static ProgressBar getLoadingView() {
		return progressBar;
	}

	public static boolean setDataLoaded(QQIndividualActivity activity, boolean b) {
		activity.dataLoaded = b;
		return b;
	}

	
	public static long getProgressShownTime(QQIndividualActivity activity) {
		return activity.startTime;
	}

	public static Button getSwitchUserButton() {
		return switchUserButton;
	}

	public static PullRefreshView getPullRefreshView() {
		return refreshView;
	}

	public static QueryBalanceManager getQueryManager(QQIndividualActivity activity) {
		return activity.balanceManager;
	}
	
	public static ListView getBalanceListView() {
		return listView;
	}
	
	public static QQIndividualAdapter getAdapter() {
		return adapter;
	}

	private void initLayout() {
	}

	private void initListeners() {
	}
	
	/**
	 * Looks up a drawable named "f" plus num. getIdentifier returns 0 when no such resource
	 * exists.
	 */
	public int getFaceIconResId(int num) {
		Application app = getApplication();
		int resId = getResources().getIdentifier("f" + num, "drawable", app.getPackageName());
		// A missing icon falls back to "f1", so a num with no matching drawable still yields a
		// usable resource.
		if(resId==0) resId = getResources().getIdentifier("f1", "drawable", app.getPackageName());
		return resId;
	}

	/**
	 * Creates the list with its header row, attaches it to a new adapter filled with the account's
	 * name, account and icon, and shows the first child of the view switcher.
	 */
	private void initServiceList() {
		serviceList = new ArrayList(); // serviceList为列表，主要保存服务内容
		ServiceUnit headerUnit = new ServiceUnit();
		// Placeholder for position 0; onItemClick ignores that position.
		serviceList.add(headerUnit);
		listView = (ListView) findViewById(R.id.pull_refresh_list);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		adapter = new QQIndividualAdapter(this, serviceList);
		String nickname = AccountManager.getInstance().nickname;// 昵称
		String account = AccountManager.getInstance().userName;
		adapter.nickName = nickname;
		adapter.account = account;
		// Integer division groups account types in threes: types 0–2 give "f1", and type 7 gives
		// 7/3+1 = 3, so "f3".
		adapter.defaultIconRes = getFaceIconResId(AccountManager.getInstance().accountType / 3 + 1);
		adapter.coinBalance = balanceText;
		adapter.pointBalance = pointsText;

		listView.setAdapter(adapter);
		listView.setEmptyView(null);

		View v = findViewById(R.id.QQIndividualAccountSwitcherLayout);
		viewSwitcher = (ViewSwitcher) v.findViewById(R.id.RefreshAccountExceptionVSId);
		// Child 0 is the no-error state, per the existing note.
		viewSwitcher.setDisplayedChild(0);// 不报错
	}

	/**
	 * Result 1 shows "点击查询" in both fields, result 0 shows the scaled values, and result 4 shows
	 * "0.0". Any other result leaves the previous strings. The progress dialog is then closed and
	 * the open-service query always follows, whatever the result.
	 */
	@Override
	public void onBalance(int coinBalance, int pointBalance, int result) { // 获取账户信息
		if (result == 1) {
			adapter.coinBalance = "点击查询";
			adapter.pointBalance = "点击查询";
		} else if (result == 0) {
			// Coins are divided by 100 and points by 10 as doubles, so 1234 and 55 display as
			// "12.34" and "5.5".
			adapter.coinBalance = "" + (double) coinBalance / 100;
			adapter.pointBalance = "" + (double) pointBalance / 10;
		}
		else if (result == 4) {
			adapter.coinBalance = "0.0";
			adapter.pointBalance = "0.0";
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog = null;
		}
		// callbackHandler is passed to the service manager as well as to the balance manager in
		// doRefresh.
		QueryOpenServiceManager osm = QueryOpenServiceManager.getInstance(this, this,
				callbackHandler);
		osm.getOpenService(AccountManager.getInstance().userName);
	}
	
	/**
	 * Rebuilds the list as the header plus every returned service not in the excluded set. A null
	 * list leaves only the header. serviceListHandler is then signalled with message 0.
	 */
	@Override
	public void onOpenServices(ArrayList list) { // 获取服务列表
		// Clearing and re-adding the header keeps element 0 as the placeholder.
		serviceList.clear();
		ServiceUnit xunit = new ServiceUnit();
		serviceList.add(xunit);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Five service codes read from string resources are left out of the displayed
				// list.
				if(!((ServiceUnit) list.get(i)).getServiceid().equals(BaseApplicationImpl.getInstance().getString(R.string.qqgame_code)) 
						&& !((ServiceUnit) list.get(i)).getServiceid().equals(BaseApplicationImpl.getInstance().getString(R.string.qqhome_code))
						&& !((ServiceUnit) list.get(i)).getServiceid().equals(BaseApplicationImpl.getInstance().getString(R.string.weixin_code))
						&& !((ServiceUnit) list.get(i)).getServiceid().equals(BaseApplicationImpl.getInstance().getString(R.string.msn_code))
						&& !((ServiceUnit) list.get(i)).getServiceid().equals(BaseApplicationImpl.getInstance().getString(R.string.boultdimand_code))) {
					serviceList.add( list.get(i));
				}
			}
		}
		// Sent even when no services came back, so the handler runs for the header-only list too.
		serviceListHandler.sendEmptyMessage(0);
	
	}

	/**
	 * Field initialisers run at construction, so these handlers exist before onCreate even though
	 * they are declared below methods that use them.
	 */
	private Handler captchaHandler = new QQIndividualHandler(this);
	private Handler serviceListHandler = new QQIndividualRefreshHandler(this);
	private Handler callbackHandler = new QQIndividualErrorHandler(this);

	/**
	 * Closes any progress dialog first, then decodes the captcha image.
	 */
	@Override
	public void onVerifyPicture(byte[] bytes) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog = null;
		}

		// BitmapFactory returns null for bytes it cannot decode, and that null is stored as is.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		captchaBitmap = bitmap;
		captchaHandler.sendEmptyMessage(1);
	}

	/**
	 * Builds the list and adapter before onResume, which uses adapter and refreshView.
	 */
	protected void onCreate(Bundle savedInstanceState) { // Activity的生命周期
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pp_qq_individual_center_activity);
		// The tab host builds a new instance on each visit, with an empty list: it always loads.
		needRefresh = true;
		// Must run before onResume, because onResume calls adapter.clear.
		initServiceList(); // 初始化界面
		initListeners();
		initLayout();
		Log.d("@@@@@@@", "QQIndividual concreate 150");
		refreshView = (PullRefreshView) findViewById(R.id.pullToRefreshView);
		refreshView.setOnRefreshListener(new QQIndividualRefreshListener(this));
		progressBar = (ProgressBar) findViewById(R.id.QQIndividualCenterLoadingGIFId);
		// Both the spinner and the switch-user button start visible; onResume hides one of them.
		progressBar.setVisibility(View.VISIBLE);
		switchUserButton = (Button) findViewById(R.id.QQIndividualCenterRetryBtnId);
		switchUserButton.setVisibility(View.VISIBLE);
		switchUserButton.setOnClickListener(new SwitchUserClickListener(this));
		switchUserButton.setBackgroundResource(R.drawable.button);
	}

	/**
	 * Marks a refresh in progress and starts the avatar and balance requests, then updates the
	 * adapter's name, account and icon straight away. Balances arrive later through onBalance.
	 */
	public void doRefresh() {
		refreshing = true;
		dataLoaded = false;
		// 获取头像
		faceIconManager = FaceIconManager.getInstance(this, faceIconCallback, new Handler());
		// Each new Handler() binds to the Looper of the thread calling doRefresh.
		faceIconManager.requestAvatarUrl(new Handler(), AccountManager.getInstance().userName);
		// 获取余额
		balanceManager = QueryBalanceManager.getInstance(this, this, callbackHandler);
		Log.d("@@@@@@@", "QQIndividual dorefresh");
		balanceManager.queryBalance(AccountManager.getInstance().userName, 0);

		String nickname = AccountManager.getInstance().nickname;
		adapter.nickName = nickname;
		String account = AccountManager.getInstance().userName;
		adapter.account = account;
		// The same icon mapping as initServiceList, refreshed in case the account changed.
		adapter.defaultIconRes = getFaceIconResId(AccountManager.getInstance().accountType / 3 + 1);
		adapter.coinBalance = balanceText;
		adapter.pointBalance = pointsText;
	}

	/**
	 * Cancels the dialog and drops the reference.
	 */
	public void closeProgress() {
		if (progressDialog != null)
			progressDialog.cancel();
		progressDialog = null;
	}

	// 右键被按下时被调用并创建菜单
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the logout item, which onOptionsItemSelected matches by logoutMenuId.
		menu.add(0, logoutMenuId, 1, "注销");
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Position 0 is the header and does nothing. Other rows look up the service by code, and
	 * unknown codes do nothing.
	 */
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position != 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
				ServiceInf serviceInf = Utility.getServiceInfoByCode(((ServiceUnit) serviceList.get(position)).serviceid);
				if (serviceInf != null) {
					// A price of 120 becomes title without "年费" and price 10, but showPayCardPage
					// still tests the original 120, so it is false. A price of 10 gives true. Any
					// other price is passed as is with false.
					if (serviceInf.getPrice() == 120) {
						bundle.putString("title", serviceInf.getTitle().replace("年费", ""));
						bundle.putInt("appId", serviceInf.getAppId());
						bundle.putInt("price", 10);
					} else {
						bundle.putString("title", serviceInf.getTitle());
						bundle.putInt("appId", serviceInf.getAppId());
						bundle.putInt("price", serviceInf.getPrice());
					}
					// The test uses the service's own price, not the value written to the bundle.
					if (serviceInf.getPrice() != 10)
						bundle.putBoolean("showPayCardPage", false);
					else
						bundle.putBoolean("showPayCardPage", true);
					intent.putExtras(bundle);
					intent.setClass(this, com.tencent.mpay.activity.ChargeStepActivity.class);
					startActivity(intent);
					// Counted only when a known service actually opens ChargeStepActivity.
					LogManager.getInstance().serviceChargeCount+=1;
				}
		}
	}

	// opens logout dialog
	private void showLogoutDialog() {
		// The dialog is shown first, so the custom layout set next on its window replaces the
		// default content.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		// The shared confirm layout; OK goes to LogoutListener and Cancel to CloseDialogListener.
		window.setContentView(R.layout.pp_common_dialog);
		((Button) window.findViewById(R.id.DialogOK)).setOnClickListener(new LogoutListener(this, dialog));
		((Button) window.findViewById(R.id.DialogCancel)).setOnClickListener(new CloseDialogListener(this, dialog));
	}

	public static void showLogoutDialogFor(QQIndividualActivity activity) {
		activity.showLogoutDialog();
	}
	
	public static ViewSwitcher getViewFlipper(QQIndividualActivity activity) {
		return activity.viewSwitcher;
	}
	
	/**
	 * Same layout and listeners as the logout dialog, differing only in the title text.
	 */
	private void showSwitchUserDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.pp_common_dialog);
		((TextView) window.findViewById(R.id.DialogTitle)).setText("确定要切换用户吗？");
		((Button) window.findViewById(R.id.DialogOK)).setOnClickListener(new LogoutListener(this, dialog));
		((Button) window.findViewById(R.id.DialogCancel)).setOnClickListener(new CloseDialogListener(this, dialog));
	}

	public static void showSwitchUserDialogFor(QQIndividualActivity activity) {
		activity.showSwitchUserDialog();
		
	}
	
	public static Bitmap getCaptchaBitmap(QQIndividualActivity activity){
		return activity.captchaBitmap;
	}
	
	public static boolean isDataLoaded(QQIndividualActivity activity) {
		return activity.dataLoaded;
	}
	
	/**
	 * Only the logout item is handled here; every item still reaches super.
	 */
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case logoutMenuId:
			showLogoutDialog();
			break;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * A pending refresh empties the adapter and calls update on the pull view, then close is
	 * called. While refreshing, the spinner shows and the switch-user button hides; otherwise the
	 * reverse.
	 */
	protected void onResume() {
		if (needRefresh) {
			adapter.clear();
			needRefresh = false;
			refreshView.update();
		}
		refreshView.close();
		// The visibility shown here only reflects the flag at resume time.
		if (refreshing == false){
				progressBar.setVisibility(View.INVISIBLE);
				switchUserButton.setVisibility(View.VISIBLE);
		}else{
				progressBar.setVisibility(View.VISIBLE);
				switchUserButton.setVisibility(View.INVISIBLE);	
		}
		super.onResume();
	}

	/**
	 * Any existing reference is set to null first, so each call opens a new dialog with the
	 * verify-code text and records startTime.
	 */
	public void showProgress() {
		if (progressDialog != null)
			progressDialog = null;
		if (progressDialog == null) {
			startTime = System.currentTimeMillis();
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getText(R.string.getVerifyCode));
			progressDialog.show();
		}
	}

}
