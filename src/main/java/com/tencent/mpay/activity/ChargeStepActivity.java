/*
 * Runs a multi-tab recharge screen: bindViews wires every payment page, initByBundle trims tabs
 * and pages and sets labels from the intent's appId and extras, and PayTabContainer switches
 * between the remaining pages. onClick checks the current page's inputs, builds an OrderReq or a
 * string map, locks the pay buttons via lockAndShow and hands the order to PayManager with
 * payResultHandler; stop() unlocks them. Buyer nickname and phone province lookups go through
 * QueryQQInfoManager, and static loading flags allow one lookup of each kind at a time. Listener
 * and handler classes built with this reach private state through the static accessors. Saved
 * login accounts are kept in a DBManager table trimmed to five rows.
 */
package com.tencent.mpay.activity;

import Security.RequestCustomSig;

import TMPS.OrderReq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.content.Context;

import com.qq.numberrecognition.RecognitionActivity;
import com.tencent.mpay.common.Check;
import com.tencent.mpay.common.CustomDialog;
import com.tencent.mpay.common.SmsRecevier;
import com.tencent.mpay.component.HorizonScrollLayout;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.component.PayTabContainer;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.DBManager;
import com.tencent.mpay.manager.LogManager;
import com.tencent.mpay.manager.LoginManager;
import com.tencent.mpay.manager.PayManager;
import com.tencent.mpay.manager.PluginManager;
import com.tencent.mpay.manager.QueryQQCardManager;
import com.tencent.mpay.manager.QueryQQInfoManager;
import com.tencent.mpay.manager.callback.LoginCallBack;
import com.tencent.mpay.manager.callback.PayCallBack;
import com.tencent.mpay.manager.callback.QueryQQCardCallBack;
import com.tencent.mpay.manager.callback.QueryQQInfoCallBack;
import com.tencent.mpay.model.LoginUser;
import com.tencent.mpay.session.Session;
import com.tencent.mpay.utils.Utility;
import com.tencent.mpay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.VerifyCodeConfirmListener;
import unnamed.TenpayBuyerWatcher;
import unnamed.ChargeFocusListener;
import unnamed.PhoneNumberWatcher;
import unnamed.PhoneBillBuyerFocusListener;
import unnamed.PhoneBillBuyerWatcher;
import unnamed.SmsReceiverThread;
import unnamed.ConfirmPayClickListener;
import unnamed.DialogCancelListener;
import unnamed.PayResultHandler;
import unnamed.StepMessageHandler;
import unnamed.DialogDismissListener;
import unnamed.LoginAccountWatcher;
import unnamed.RememberPwdToggleListener;
import unnamed.PayConfirmClickListener;
import unnamed.ChargeLoginCallback;
import unnamed.ProgressDismissHandler;
import unnamed.ChargeLoginHandler;
import unnamed.CaptchaConfirmListener;
import unnamed.CaptchaCancelListener;
import unnamed.RefreshCodeListener;
import unnamed.QqInfoQueryCallback;
import unnamed.SecurityCenterListener;
import unnamed.NicknameHandler;
import unnamed.ProvinceHandler;
import unnamed.QueryErrorHandler;
import unnamed.DropdownClickListener;
import unnamed.DropdownTouchListener;
import unnamed.QqCardBalanceHandler;
import unnamed.CardBuyerFocusListener;
import unnamed.CardBuyerWatcher;
import unnamed.CardNumberFocusListener;
import unnamed.CardTextWatcher;
import unnamed.ChargeCardTextWatcher;
import unnamed.UserListAdapter;
import unnamed.ChargeStepHandler;
import unnamed.QqCardBuyerFocusListener;
import unnamed.QqCardBuyerWatcher;
import unnamed.QqCardInputWatcher;
import unnamed.ItemCountSelectionListener;
import unnamed.QbAccountBuyerFocusListener;
import unnamed.QbAccountBuyerWatcher;
import unnamed.PluginBuyerFocusListener;
import unnamed.PluginBuyerWatcher;
import unnamed.TenpayBuyerFocusListener;

/**
 * Acts as its own click and touch listener for most buttons, and as the PayCallBack and
 * QueryQQCardCallBack given to PayManager and QueryQQCardManager.
 */
public class ChargeStepActivity extends Activity
  implements View.OnClickListener, View.OnTouchListener, PayCallBack, QueryQQCardCallBack
{
  /**
   * Scanned card text is read in onResume, written into scanTarget, then reset to "" so it is
   * applied once.
   */
  public static String cardText;
  /**
   * Amount from the pressed amount button on the card page (10, 20, 30, 50 or 100); bindViews
   * starts it at 30, and the card order scales it per appId.
   */
  public static int selectedAmount;
  /**
   * Static, so it is shared by every instance; bindViews points it at the balance result text and
   * getTipView exposes it.
   */
  private static TextView tipView;
  /**
   * The TextView waiting for a nickname result; checkNickname sets it before posting, and
   * getNicknameView lets the handler find it.
   */
  private static TextView nicknameView;
  /**
   * The TextView waiting for a province result; queryProvince sets it and getProvinceView exposes
   * it.
   */
  private static TextView provinceView;
  /**
   * Gate for checkNickname; onCreate and selectTab set it to true, and setNicknameEnabled can turn
   * it off for every instance.
   */
  private static boolean nicknameEnabled = false;
  private static boolean provinceEnabled = false;
  /**
   * True while a nickname query is in flight; checkNickname skips new lookups until
   * setNicknameLoading(false) clears it.
   */
  private static boolean nicknameLoading = false;
  private static boolean provinceLoading = false;
  /**
   * Labels for the card-page spinner set up in bindViews; onClick takes the text before "个" as the
   * number, so "12个月" gives "12".
   */
  private static final String[] monthItems19 = { "1个月", "2个月", "3个月", "4个月", "5个月", "6个月", "7个月", "8个月", "9个月", "10个月", "11个月", "12个月", "13个月", "14个月", "15个月", "16个月", "17个月", "18个月", "19个月" };
  /**
   * Labels for the longer spinner that initByBundle puts on every non-card page when appId is
   * neither 1 nor 9.
   */
  private static final String[] monthItems24 = { "1个月", "2个月", "3个月", "4个月", "5个月", "6个月", "7个月", "8个月", "9个月", "10个月", "11个月", "12个月", "13个月", "14个月", "15个月", "16个月", "17个月", "18个月", "19个月", "20个月", "21个月", "22个月", "23个月", "24个月" };
  /**
   * The six payment pages; initByBundle pairs a subset of them with tab buttons in the same order.
   */
  private RelativeLayout pageCard;
  private RelativeLayout pageQbAccount;
  private RelativeLayout pageQqCard;
  private RelativeLayout pageTenpay;
  private RelativeLayout pagePhoneBill;
  private RelativeLayout pagePlugin;
  /**
   * Row shown or hidden by the allin and notallin radio buttons on the pageQqCard page.
   */
  private RelativeLayout pageToggle;
  /**
   * Each of these opens WenxinActivity with a typeId chosen in onClick.
   */
  private Button menuButton1;
  private Button menuButton2;
  private Button menuButton3;
  private Button menuButton4;
  private Button menuButton5;
  /**
   * When radioHide is checked the QQ card order is sent with amount 0 and pageToggle is hidden.
   */
  private RadioButton radioHide;
  private RadioButton radioShow;
  /**
   * Tab buttons; initByBundle hides the ones whose pages it removes, and their ids are compared
   * with lastClickedId.
   */
  private Button tabQbAccount;
  private Button tabCard;
  private Button tabQqCard;
  private Button tabTenpay;
  private Button tabPhoneBill;
  private Button tabPlugin;
  /**
   * Amount buttons on the card page; onTouch highlights the pressed one and stores its value in
   * selectedAmount.
   */
  private Button amountBtn1;
  private Button amountBtn2;
  private Button amountBtn3;
  private Button amountBtn4;
  private Button amountBtn5;
  /**
   * lockAndShow disables these pay buttons and stop() enables them again.
   */
  private Button qqCoinPayButton;
  private Button cardPayButton;
  private Button qqPayButton;
  /**
   * Set by any failed check in onClick and shown as a toast at the end of onClick; reset to null
   * at the start of each click.
   */
  private String toastMessage;
  /**
   * Bound to R.id.qbCommitBut, the account-balance pay button, though the name suggests otherwise.
   */
  private Button phoneInputHolder;
  private Button phonePayButton;
  private LoginManager loginManager;
  private QueryQQInfoManager qqInfoManager;
  private PayManager payManager;
  /**
   * Sent as busiment in OrderReq orders; the map-based orders write "3" or "2999" as literal
   * strings.
   */
  private static int busimentCode = 2999;
  private String titleText;
  /**
   * Read from the intent in initByBundle (default 1); it picks tabs, labels, discount, input
   * limits and amount scaling.
   */
  private int appId;
  private int screenWidth;
  private int screenHeight;
  private Button backButton;
  private Button qqBalanceButton;
  /**
   * Built at the end of initByBundle from the surviving tab buttons and horizonScrollLayout, so it
   * is null before then.
   */
  private PayTabContainer payTabContainer;
  /**
   * Flips the account-balance page between child 0 (logged in) and child 1 (login form); found
   * lazily in selectTab.
   */
  private ViewFlipper loginFlipper;

  /**
   * Value sent as the "typeId" extra to WenxinActivity; set by the menu button tapped.
   */
  private int typeId = 2;
  private Button scanCardPwdButton;
  private EditText qqCardBuyerInput;
  private EditText qqCardNumberInput;
  private EditText qqCardPwdInput;
  private EditText qbAccountBuyerInput;
  private EditText qbAccountAmountInput;
  private EditText pluginBuyerInput;
  private EditText pluginAmountInput;
  private EditText tenpayBuyerInput;
  private EditText tenpayAmountInput;
  private EditText qqCardAmountInput;
  private TextView cardBuyerTip;
  private TextView qqCardBuyerTip;
  private TextView qbAccountBuyerTip;
  private TextView pluginBuyerTip;
  private TextView tenpayBuyerTip;
  private EditText cardPwdInput;

  /**
   * Saved uin and password taken from the Login_Account preferences in selectTab and used to fill
   * the login form.
   */
  private String loginUin;

  private String loginPwd;

  /**
   * Captcha bytes kept between login steps; handlers set and read them through the static
   * accessors.
   */
  private byte[] captchaData;

  private CheckBox rememberPwdBox;

  private TextView forgetPwdView;

  private EditText loginAccountInput;

  private EditText loginPasswordInput;

  private Button loginButton;

  private boolean pendingLogin;

  private LoginCallBack loginCallback;

  private Button cardScanBtnA;

  private TextView phoneProvinceTip;

  private TextView phoneBillBuyerTip;

  private EditText phoneInput;

  private Button cardScanBtnC;

  /**
   * Card password with every space removed; it is checked and sent instead of the raw text.
   */
  private String cardPwdClean;

  /**
   * Buyer of the most recent card order, kept for the result handler through getLastBuyer.
   */
  private String lastBuyer;

  private EditText phoneBillBuyerInput;

  private EditText phoneBillAmountInput;

  /**
   * Single progress dialog shared by showChangeCode, showPluginProgress and showProgress; each
   * creates one only while this is null.
   */
  private ProgressDialog progressDialog;

  private ImageButton dropdownButton;

  /**
   * Holds the 19-month adapter from bindViews until initByBundle may replace it with a 24-month
   * one.
   */
  private ArrayAdapter amountAdapter;

  private Spinner amountSpinner;

  /**
   * The EditText that receives scanned text in onResume; chosen by the scan button that was
   * tapped.
   */
  private EditText scanTarget;

  /**
   * Saved accounts loaded by loadAccountList for the dropdown popup; it must exist before
   * loadAccountList runs.
   */
  public List<LoginUser> userList;

  public PopupWindow popupWindow;
  private ListView popupList;
  private ImageView captchaImage;
  public UserListAdapter userAdapter;
  /**
   * Id of the last tab passed to selectTab; checkInputs uses it to decide which page's fields to
   * look up.
   */
  private int lastClickedId;
  private int pendingAmount;
  private EditText cardBuyerInput;
  private EditText cardNumberInput;
  /**
   * Cursor positions kept for the text watchers; addCursorAfter and subtractCursorAfter adjust
   * cursorAfter in place.
   */
  private int cursorBefore;
  private int cursorAfter;
  private View popupContentView;
  private String pendingText;
  private TextView qrHintView;
  private String loginMessage = "";

  private String lastTextB = "";
  private EditText captchaInput = null;
  private boolean accountPicked = false;
  private boolean keyHandled = false;
  private HorizonScrollLayout horizonScrollLayout;
  private SmsRecevier smsReceiver = new SmsRecevier();

  /**
   * Dialog from showLoadingDialog; stop() cancels whichever one was created last.
   */
  private ProgressDialog loadingDialog;

  /**
   * Wallet price factor set in initByBundle: 0.93 for appId 1 and 9, 1.0 for appId 3018, 0.91
   * otherwise.
   */
  private double discountRate;

  /**
   * Time of the last scan launch; a second scan within 2000 ms of it is ignored.
   */
  private long scanStartTime = 0L;

  private boolean fromDropdown = false;

  /**
   * Password digest stored by saveAccount when the remember box is checked; set by the login flow.
   */
  private byte[] passwordMd5 = null;

  private boolean showWalletFlag = false;

  /**
   * Set only when showPluginProgress creates a new dialog; plugin taps within 2000 ms of it return
   * early.
   */
  private long pluginStartTime;

  private EditText verifyCodeInput;

  private boolean cardNumberChanged = false;

  private int cardType;

  private boolean formatting = false;

  private String mobExt = "";

  private boolean skipNext = false;

  private boolean smallScreen = false;

  /**
   * Given to PayManager and QueryQQCardManager at creation time.
   */
  private Handler chargeStepHandler = new ChargeStepHandler(this);

    /**
     * QueryQQCardCallBack result: packs the card number typed, the balance and the expiry into a
     * what=1 message for qqCardBalanceHandler, so the UI update runs on the thread that owns that
     * handler instead of the caller's.
     */
    @Override
    public void onQQCard(int amount, String expireDate) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("qqNumET", this.qqCardNumberInput.getText().toString());
        bundle.putInt("QQCardBalance", amount);
        bundle.putString("ExpTime", expireDate);
        message.setData(bundle);
        message.what = 1;
        this.qqCardBalanceHandler.sendMessage(message);
    }

  /**
   * Passed with every pay request and re-registered with PayManager in onResume.
   */
  private Handler payResultHandler = new PayResultHandler(this);

  /**
   * Given to PayTabContainer so tab changes come back to this activity.
   */
  private Handler stepMessageHandler = new StepMessageHandler(this);

  /**
   * Passed to PluginManager.
   */
  private Handler progressDismissHandler = new ProgressDismissHandler(this);

  private Handler chargeLoginHandler = new ChargeLoginHandler(this);

  /**
   * Callback given to QueryQQInfoManager in onCreate for nickname and province results.
   */
  private QueryQQInfoCallBack qqInfoQueryCallback = new QqInfoQueryCallback(this);

  /**
   * Receives what=1 messages carrying "nickName"; checkNickname posts one directly for the
   * logged-in account.
   */
  private Handler nicknameHandler = new NicknameHandler(this);

  private Handler provinceHandler = new ProvinceHandler(this);

  private Handler queryErrorHandler = new QueryErrorHandler(this);

  private static String TAG = "LoginActivity";

  private static String emptyText = "";

    private View.OnClickListener dropdownClickListener = new DropdownClickListener(this);

   private View.OnTouchListener dropdownTouchListener = new DropdownTouchListener(this);

   /**
    * Receives the balance messages built in onQQCard.
    */
   private Handler qqCardBalanceHandler = new QqCardBalanceHandler(this);

  /**
   * Static accessors like this one let the listener and handler classes built with this read and
   * write private state; each setter returns the value it stored.
   */
  public static boolean isCardNumberChanged(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.cardNumberChanged;
  }

  public static boolean setCardNumberChanged(ChargeStepActivity paramChargeStepActivity, boolean paramBoolean)
  {
    paramChargeStepActivity.cardNumberChanged = paramBoolean;
    return paramBoolean;
  }

  public static int getCardType(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.cardType;
  }

  public static int setCardType(ChargeStepActivity paramChargeStepActivity, int paramInt)
  {
    paramChargeStepActivity.cardType = paramInt;
    return paramInt;
  }

  public static boolean isFormatting(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.formatting;
  }

  public static boolean setFormatting(ChargeStepActivity paramChargeStepActivity, boolean paramBoolean)
  {
    paramChargeStepActivity.formatting = paramBoolean;
    return paramBoolean;
  }

  public static String getMobExt(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.mobExt;
  }

  public static String setMobExt(ChargeStepActivity paramChargeStepActivity, String paramString)
  {
    paramChargeStepActivity.mobExt = paramString;
    return paramString;
  }

  public static boolean isSkipNext(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.skipNext;
  }

  public static boolean setSkipNext(ChargeStepActivity paramChargeStepActivity, boolean paramBoolean)
  {
    paramChargeStepActivity.skipNext = paramBoolean;
    return paramBoolean;
  }

  /**
   * Lets listeners run the same nickname and province lookups that a click triggers.
   */
  public static void performNext(ChargeStepActivity paramChargeStepActivity)
  {
    paramChargeStepActivity.checkInputs();
  }

  public static boolean setSmallScreen(ChargeStepActivity paramChargeStepActivity, boolean paramBoolean)
  {
    paramChargeStepActivity.smallScreen = paramBoolean;
    return paramBoolean;
  }

  public static TextView getPhoneProvinceTip(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.phoneProvinceTip;
  }

  public static EditText getPhoneInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.phoneInput;
  }

  public static EditText getPhoneBillBuyerInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.phoneBillBuyerInput;
  }

  public static TextView getPhoneBillBuyerTip(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.phoneBillBuyerTip;
  }

  public static SmsRecevier getSmsReceiver(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.smsReceiver;
  }

  public static EditText getQbAccountAmountInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.qbAccountAmountInput;
  }

  public static String getLastBuyer(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.lastBuyer;
  }

  public static String getTitleText(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.titleText;
  }

  public static PayTabContainer getPayTabContainer(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.payTabContainer;
  }

  public static void callShowConfirmDialog(ChargeStepActivity paramChargeStepActivity)
  {
    paramChargeStepActivity.showConfirmDialog();
  }

  public static boolean isShowWalletFlag(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.showWalletFlag;
  }

  public static void callDismissPopup(ChargeStepActivity paramChargeStepActivity)
  {
    paramChargeStepActivity.dismissPopup();
  }

  public static ViewFlipper getLoginFlipper(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.loginFlipper;
  }

  public static void callInitLoginViews(ChargeStepActivity paramChargeStepActivity)
  {
    paramChargeStepActivity.initLoginViews();
  }

  public static String getLoginUin(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.loginUin;
  }

  public static EditText getLoginAccountInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.loginAccountInput;
  }

  public static String getLoginPwd(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.loginPwd;
  }

  public static EditText getLoginPasswordInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.loginPasswordInput;
  }

  public static CheckBox getRememberPwdBox(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.rememberPwdBox;
  }

  public static byte[] getPasswordMd5(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.passwordMd5;
  }

  public static LoginManager getLoginManager(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.loginManager;
  }

  public static Handler getChargeLoginHandler(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.chargeLoginHandler;
  }

  public static void callRequestCustomSig(ChargeStepActivity paramChargeStepActivity)
  {
    paramChargeStepActivity.requestCustomSig();
  }

  public static ProgressDialog getProgressDialog(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.progressDialog;
  }

  public static String getLoginMessage(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.loginMessage;
  }

  public static byte[] getCaptchaData(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.captchaData;
  }

  public static int setPendingAmount(ChargeStepActivity paramChargeStepActivity, int paramInt)
  {
    paramChargeStepActivity.pendingAmount = paramInt;
    return paramInt;
  }

  public static ProgressDialog getLoadingDialog(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.loadingDialog;
  }

  public static ProgressDialog setProgressDialog(ChargeStepActivity paramChargeStepActivity, ProgressDialog paramProgressDialog)
  {
    paramChargeStepActivity.progressDialog = paramProgressDialog;
    return paramProgressDialog;
  }

  public static ImageView setCaptchaImage(ChargeStepActivity paramChargeStepActivity, ImageView paramImageView)
  {
    paramChargeStepActivity.captchaImage = paramImageView;
    return paramImageView;
  }

  /**
   * No instance argument: the field is static, so this returns the view set by the most recent
   * checkNickname in any instance.
   */
  public static TextView getNicknameView()
  {
    return nicknameView;
  }

  public static ViewFlipper setLoginFlipper(ChargeStepActivity paramChargeStepActivity, ViewFlipper paramViewFlipper)
  {
    paramChargeStepActivity.loginFlipper = paramViewFlipper;
    return paramViewFlipper;
  }

  public static String setPendingText(ChargeStepActivity paramChargeStepActivity, String paramString)
  {
    paramChargeStepActivity.pendingText = paramString;
    return paramString;
  }

  public static void callCloseCursor(ChargeStepActivity paramChargeStepActivity, Cursor paramCursor)
  {
    paramChargeStepActivity.closeCursor(paramCursor);
  }

  public static void callShowCaptchaDialog(ChargeStepActivity paramChargeStepActivity, Bitmap paramBitmap)
  {
    paramChargeStepActivity.showCaptchaDialog(paramBitmap);
  }

  public static void callCloseDb(ChargeStepActivity paramChargeStepActivity, DBManager paramDBManager)
  {
    paramChargeStepActivity.closeDb(paramDBManager);
  }

  public static void callCheckNickname(ChargeStepActivity paramChargeStepActivity, String paramString, TextView paramTextView)
  {
    paramChargeStepActivity.checkNickname(paramString, paramTextView);
  }

  public static void callSaveAccount(ChargeStepActivity paramChargeStepActivity, String paramString1, String paramString2, int paramInt)
  {
    paramChargeStepActivity.saveAccount(paramString1, paramString2, paramInt);
  }

  public static boolean setAccountPicked(ChargeStepActivity paramChargeStepActivity, boolean paramBoolean)
  {
    paramChargeStepActivity.accountPicked = paramBoolean;
    return paramBoolean;
  }

  /**
   * Static flag shared by all instances; turning it off makes checkNickname do nothing until
   * selectTab or onCreate turns it back on.
   */
  public static boolean setNicknameEnabled(boolean paramBoolean)
  {
    nicknameEnabled = paramBoolean;
    return paramBoolean;
  }

  public static byte[] setPasswordMd5(ChargeStepActivity paramChargeStepActivity, byte[] paramArrayOfByte)
  {
    paramChargeStepActivity.passwordMd5 = paramArrayOfByte;
    return paramArrayOfByte;
  }

  public static ImageView getCaptchaImage(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.captchaImage;
  }

  public static Handler getNicknameHandler(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.nicknameHandler;
  }

  public static Handler getProvinceHandler(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.provinceHandler;
  }

  public static boolean isFromDropdown(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.fromDropdown;
  }

  public static ListView getPopupList(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.popupList;
  }

  public static View getPopupContentView(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.popupContentView;
  }

  public static TextView getQrHintView(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.qrHintView;
  }

  public static void callLoadAccountList(ChargeStepActivity paramChargeStepActivity)
  {
    paramChargeStepActivity.loadAccountList();
  }

  public static ImageButton getDropdownButton(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.dropdownButton;
  }

  public static int setCursorBefore(ChargeStepActivity paramChargeStepActivity, int paramInt)
  {
    paramChargeStepActivity.cursorBefore = paramInt;
    return paramInt;
  }

  public static RelativeLayout getPageQbAccount(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.pageQbAccount;
  }

  public static TextView getProvinceView()
  {
    return provinceView;
  }

  public static String setLoginUin(ChargeStepActivity paramChargeStepActivity, String paramString)
  {
    paramChargeStepActivity.loginUin = paramString;
    return paramString;
  }

  public static void callQueryProvince(ChargeStepActivity paramChargeStepActivity, String paramString, TextView paramTextView)
  {
    paramChargeStepActivity.queryProvince(paramString, paramTextView);
  }

  public static boolean setKeyHandled(ChargeStepActivity paramChargeStepActivity, boolean paramBoolean)
  {
    paramChargeStepActivity.keyHandled = paramBoolean;
    return paramBoolean;
  }

  public static boolean setProvinceEnabled(boolean paramBoolean)
  {
    provinceEnabled = paramBoolean;
    return paramBoolean;
  }

  public static byte[] setCaptchaData(ChargeStepActivity paramChargeStepActivity, byte[] paramArrayOfByte)
  {
    paramChargeStepActivity.captchaData = paramArrayOfByte;
    return paramArrayOfByte;
  }

  public static int getAppId(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.appId;
  }

  public static int setCursorAfter(ChargeStepActivity paramChargeStepActivity, int paramInt)
  {
    paramChargeStepActivity.cursorAfter = paramInt;
    return paramInt;
  }

  public static String setLoginPwd(ChargeStepActivity paramChargeStepActivity, String paramString)
  {
    paramChargeStepActivity.loginPwd = paramString;
    return paramString;
  }

  public static boolean isNicknameLoading()
  {
    return nicknameLoading;
  }

  public static boolean setPendingLogin(ChargeStepActivity paramChargeStepActivity, boolean paramBoolean)
  {
    paramChargeStepActivity.pendingLogin = paramBoolean;
    return paramBoolean;
  }

  public static boolean setNicknameLoading(boolean paramBoolean)
  {
    nicknameLoading = paramBoolean;
    return paramBoolean;
  }

  /**
   * Compound assignment, so the returned value is the updated cursorAfter, e.g. 3 plus 2 returns
   * 5.
   */
  public static int addCursorAfter(ChargeStepActivity paramChargeStepActivity, int paramInt)
  {
    return paramChargeStepActivity.cursorAfter += paramInt;
  }

  public static EditText getQbAccountBuyerInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.qbAccountBuyerInput;
  }

  public static String setLastBuyer(ChargeStepActivity paramChargeStepActivity, String paramString)
  {
    paramChargeStepActivity.lastBuyer = paramString;
    return paramString;
  }

  public static boolean isProvinceLoading()
  {
    return provinceLoading;
  }

  public static boolean setShowWalletFlag(ChargeStepActivity paramChargeStepActivity, boolean paramBoolean)
  {
    paramChargeStepActivity.showWalletFlag = paramBoolean;
    return paramBoolean;
  }

  public static boolean setProvinceLoading(boolean paramBoolean)
  {
    provinceLoading = paramBoolean;
    return paramBoolean;
  }

  /**
   * Returns the reduced cursorAfter, e.g. 5 minus 2 returns 3.
   */
  public static int subtractCursorAfter(ChargeStepActivity paramChargeStepActivity, int paramInt)
  {
    return paramChargeStepActivity.cursorAfter -= paramInt;
  }

  public static TextView getTipView()
  {
    return tipView;
  }

  public static String getPendingText(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.pendingText;
  }

  public static String setLoginMessage(ChargeStepActivity paramChargeStepActivity, String paramString)
  {
    paramChargeStepActivity.loginMessage = paramString;
    return paramString;
  }

  public static boolean setFromDropdown(ChargeStepActivity paramChargeStepActivity, boolean paramBoolean)
  {
    paramChargeStepActivity.fromDropdown = paramBoolean;
    return paramBoolean;
  }

  public static Handler getPayResultHandler(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.payResultHandler;
  }

  public static String setLastTextB(ChargeStepActivity paramChargeStepActivity, String paramString)
  {
    paramChargeStepActivity.lastTextB = paramString;
    return paramString;
  }

  public static EditText getCardBuyerInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.cardBuyerInput;
  }

  public static TextView getCardBuyerTip(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.cardBuyerTip;
  }

  public static EditText getCardNumberInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.cardNumberInput;
  }

  public static boolean isAccountPicked(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.accountPicked;
  }

  public static EditText getCardPwdInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.cardPwdInput;
  }

  public static int getPendingAmount(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.pendingAmount;
  }

  public static boolean isKeyHandled(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.keyHandled;
  }

  public static int getCursorAfter(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.cursorAfter;
  }

  public static int getCursorBefore(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.cursorBefore;
  }

  public static EditText getQqCardBuyerInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.qqCardBuyerInput;
  }

  public static TextView getQqCardBuyerTip(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.qqCardBuyerTip;
  }

  public static EditText getQqCardNumberInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.qqCardNumberInput;
  }

  public static EditText getQqCardPwdInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.qqCardPwdInput;
  }

  public static EditText getQqCardAmountInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.qqCardAmountInput;
  }

  public static TextView getQbAccountBuyerTip(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.qbAccountBuyerTip;
  }

  public static EditText getPluginBuyerInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.pluginBuyerInput;
  }

  public static TextView getPluginBuyerTip(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.pluginBuyerTip;
  }

  public static EditText getTenpayBuyerInput(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.tenpayBuyerInput;
  }

  public static TextView getTenpayBuyerTip(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.tenpayBuyerTip;
  }

  private void closeCursor(Cursor paramCursor)
  {
    paramCursor.close();
  }

  /**
   * Dialog type 1 with the captcha image; tapping the image runs RefreshCodeListener, and the
   * confirm listener receives the builder so it can read the entered code.
   */
  private void showCaptchaDialog(Bitmap paramBitmap)
  {
    CustomDialog.Builder localBuilder = new CustomDialog.Builder(this, 1);
    localBuilder.setTitle("Custom title").setMessage("请输入验证码").setEditText(this.captchaInput).setImage(paramBitmap).setImageListener(new RefreshCodeListener(this)).setNegativeButton("取消", new CaptchaCancelListener(this)).setPositiveButton("发送", new CaptchaConfirmListener(this, localBuilder));
    localBuilder.create().show();
  }

  /**
   * Must run after bindViews, since it needs the tab and page fields. It trims tabs and pages to a
   * matching set, sets price labels and discount, and only then builds PayTabContainer and fetches
   * PayManager.
   */
  private void initByBundle(Bundle paramBundle)
  {
    // With no extras an empty bundle is used, so defaults apply: appId 1, both optional pages
    // shown, price 0.
    if (paramBundle == null)
      paramBundle = new Bundle();

    String title = paramBundle.getString("title");
    setTitleBar(title);
    appId = paramBundle.getInt("appId", 1);
    boolean showCardPage = paramBundle.getBoolean("showPayCardPage", true);
    boolean showMobilePage = paramBundle.getBoolean("showTelChargePage", true);
    // For appId 3018 the wallet discount label is hidden and the price is not discounted.
    if (appId == 3018)
    {
      ((TextView)pageTenpay.findViewById(R.id.cao)).setVisibility(View.INVISIBLE);
      discountRate = 1.0;
    }
    Button[] buttons = null;
    RelativeLayout[] pages = null;
    int i;
    // Each branch fills buttons and pages in the same order; PayTabContainer depends on that
    // match, and each tab it hides also has its page view removed.
    if (showCardPage)
    {
        // appId 9 keeps four tabs: card, QQ card, wallet and phone bill.
        if (appId == 9)
        {
            Button[] arrayOfButton1 = { tabCard, tabQqCard, tabTenpay, tabPhoneBill };
            buttons = arrayOfButton1;
            RelativeLayout[] arrayOfRelativeLayout1 = { pageCard, pageQqCard, pageTenpay, pagePhoneBill };
            pages = arrayOfRelativeLayout1;
            tabQbAccount.setVisibility(View.GONE);
            tabPlugin.setVisibility(View.GONE);
            // Indices shift after a removal, so removeViewAt(2) removes what was child 3 before;
            // with children ordered as in the six-page arrays, that is the plugin page, matching
            // the hidden tabPlugin.
            horizonScrollLayout.removeViewAt(1);
            horizonScrollLayout.removeViewAt(2);
            if (appId != 1)
            {
                String unitName = appId == 9 ? "Q点" : "易贝";
                String defaultAmount = appId == 9 ? "100" : "1000";
                String cardTip = appId == 9 ? "(1元=10Q点)" : "(1元=100易贝)";
                ((TextView)pageCard.findViewById(R.id.gmMountTV)).setText(cardTip);
                String billTip = appId == 9 ? "价格(0.93元=10Q点)" : "价格(0.93元=100易贝)";
                ((TextView)pageTenpay.findViewById(R.id.tenPriceTV)).setText(billTip);
                String mobileTip = appId == 9 ? "价格(1元=10Q点)" : "价格(1元=100易贝)";
                ((TextView)pagePhoneBill.findViewById(R.id.telPriceTV)).setText(mobileTip);
                // Every page except the card page gets the unit label and a default amount of
                // "100".
                for (i = 0; i < pages.length; ++i)
                {
                    if (pageCard != pages[i])
                    {
                        ((TextView)pages[i].findViewById(R.id.carshTV)).setText(unitName);
                        ((EditText)pages[i].findViewById(R.id.mountET)).setText(defaultAmount);
                    }
                }
            }
        }
        else if (appId == 1)
        {
            // appId 1 keeps five tabs, dropping only the account-balance tab and its page at index
            // 1.
            Button[] arrayOfButton2 = { tabCard, tabQqCard, tabPlugin, tabTenpay, tabPhoneBill };
            buttons = arrayOfButton2;
            RelativeLayout[] arrayOfRelativeLayout2 = { pageCard, pageQqCard, pagePlugin, pageTenpay, pagePhoneBill };
            pages = arrayOfRelativeLayout2;
            tabQbAccount.setVisibility(View.GONE);
            horizonScrollLayout.removeViewAt(1);
        }
        else
        {
            // Other appIds keep all six tabs unless showTelChargePage is false, which removes the
            // last page at index 5.
            if (showMobilePage)
            {
                Button[] arrayOfButton3 = { tabCard, tabQbAccount, tabQqCard, tabPlugin, tabTenpay, tabPhoneBill };
                buttons = arrayOfButton3;
                RelativeLayout[] arrayOfRelativeLayout3 = { pageCard, pageQbAccount, pageQqCard, pagePlugin, pageTenpay, pagePhoneBill };
                pages = arrayOfRelativeLayout3;
            }
            else
            {
                Button[] arrayOfButton4 = { tabCard, tabQbAccount, tabQqCard, tabPlugin, tabTenpay };
                buttons = arrayOfButton4;
                RelativeLayout[] arrayOfRelativeLayout4 = { pageCard, pageQbAccount, pageQqCard, pagePlugin, pageTenpay };
                pages = arrayOfRelativeLayout4;
                tabPhoneBill.setVisibility(View.GONE);
                horizonScrollLayout.removeViewAt(5);
            }
            // A non-zero price extra replaces the price labels, e.g. price 15 becomes "15元/月";
            // with price 0 they stay unchanged.
            i = paramBundle.getInt("price", 0);
            if (i != 0)
            {
                String str8 = i + "元/月";
                ((TextView)pageCard.findViewById(R.id.gmMountTV)).setText(str8);
                ((TextView)pageTenpay.findViewById(R.id.tenPriceTV)).setText(str8);
                ((TextView)pagePhoneBill.findViewById(R.id.telPriceTV)).setText(str8);
                ((TextView)pageQbAccount.findViewById(R.id.qbPriceTV)).setText(str8);
            }
        }
    }
    else
    {
        // With showPayCardPage false the card tab and page (child 0) go first, whatever the appId.
        Button[] arrayOfButton5 = { tabQbAccount, tabQqCard, tabPlugin, tabTenpay, tabPhoneBill };
        buttons = arrayOfButton5;
        RelativeLayout[] arrayOfRelativeLayout5 = { pageQbAccount, pageQqCard, pagePlugin, pageTenpay, pagePhoneBill };
        pages = arrayOfRelativeLayout5;
        tabCard.setVisibility(View.GONE);
        horizonScrollLayout.removeViewAt(0);
    }

    String str2;
    String str4;
    // This branch covers every appId except 1 and 9: the wallet label shows the 91% tag and the
    // price labels are set again with the discount applied.
    if ((appId != 1) && (appId != 9))
    {
      TextView localTextView5 = (TextView)pageTenpay.findViewById(R.id.cao);
      localTextView5.setText("(财付通91折)");
      if (appId == 3018)
      {
          discountRate = 1.0;
      }
      else
      {
          discountRate = 0.91;
      }
        i = paramBundle.getInt("price", 0);
        if(i != 0)
        {
            String str8 = i + "元/月";
            ((TextView)pageCard.findViewById(R.id.gmMountTV)).setText(str8);
            // The double product is concatenated as is, e.g. price 100 at 0.91 prints
            // "价格(91.0元/月)".
            str2 = "价格(" + i * discountRate + "元/月)";
            ((TextView)pageTenpay.findViewById(R.id.tenPriceTV)).setText(str2);
            str4 = "价格(" + i + "元/月)";
            ((TextView)pagePhoneBill.findViewById(R.id.telPriceTV)).setText(str4);
            ((TextView)pageQbAccount.findViewById(R.id.qbPriceTV)).setText(str4);
        }

        // The 24-month adapter replaces the 19-month one and is shared by the spinners on every
        // non-card page.
        this.amountAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, monthItems24);
        this.amountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      for(i = 0; i < pages.length; ++i)
      {
          if(pageCard != pages[i])
          {
              // Each non-card page flips its details view to the next child, blanks the unit label
              // and forwards spinner touches to onTouch, which runs checkInputs.
              ViewFlipper flipper = (ViewFlipper)pages[i].findViewById(R.id.details);
              Spinner spinner = (Spinner)pages[i].findViewById(R.id.spinner);
              spinner.setOnTouchListener(this);
              TextView textView = (TextView)pages[i].findViewById(R.id.carshTV);
              textView.setText("    ");
              // With appId 3195 the phone-bill spinner cannot be opened, so it keeps its first
              // item.
              if((appId == 3195) && (pagePhoneBill == pages[i]))
              {
                  spinner.setClickable(false);
              }
              spinner.setAdapter(this.amountAdapter);
              flipper.showNext();
          }
      }
    }
    else
    {
      // appId 1 and 9 keep typed amounts: the wallet shows 93% and amount fields are limited to 5
      // characters, or 3 for appId 1 (at most "999").
      TextView localTextView6 = (TextView)pageTenpay.findViewById(R.id.cao);
      localTextView6.setText("(财付通93折)");
      discountRate = 0.93;
        i = 5;
        if(appId == 1)
        {
            i = 3;
        }
        ((EditText)pageQqCard.findViewById(R.id.mountET)).setFilters(new InputFilter[] { new InputFilter.LengthFilter(i) });
        ((EditText)pageTenpay.findViewById(R.id.mountET)).setFilters(new InputFilter[] { new InputFilter.LengthFilter(i) });
        ((EditText)pagePhoneBill.findViewById(R.id.mountET)).setFilters(new InputFilter[] { new InputFilter.LengthFilter(i) });
        ((EditText)pagePlugin.findViewById(R.id.mountET)).setFilters(new InputFilter[] { new InputFilter.LengthFilter(i) });
    }

    // Requires buttons to be non-null, which the branches above ensure in every case.
    payTabContainer = new PayTabContainer(this, buttons, horizonScrollLayout);
    payTabContainer.setHandler(this.stepMessageHandler);

    this.payManager = PayManager.getInstance(this, this, this.chargeStepHandler);
  }

  private void closeDb(DBManager paramDBManager)
  {
    paramDBManager.close();
  }

  /**
   * Only one nickname lookup at a time: it runs when enabled and not already loading. A buyer
   * other than the logged-in userName starts a network query and sets nicknameLoading; the own
   * account skips the network and posts the cached nickname straight to nicknameHandler.
   */
  private void checkNickname(String paramString, TextView paramTextView)
  {
    if (!(nicknameLoading)&& (nicknameEnabled))
    {
      paramTextView.setVisibility(View.VISIBLE);
      String s1 = AccountManager.getInstance().userName;
      // Throws if paramString is null; callers pass trimmed, non-empty text.
      if (!(paramString.equals(AccountManager.getInstance().userName)))
      {
        this.qqInfoManager.queryNickName(paramString);
        nicknameView = paramTextView;
        nicknameView.setText("正在加载昵称...");
        nicknameLoading = true;
      }
      else
      {
        nicknameView = paramTextView;
        nicknameView.setText("正在加载昵称...");
        // Loading stays false here because the answer is posted at once instead of awaited.
        nicknameLoading = false;
        Message localMessage = new Message();
        Bundle localBundle = new Bundle();
        localBundle.putString("nickName", AccountManager.getInstance().nickname);
        localMessage.setData(localBundle);
        localMessage.what = 1;
        this.nicknameHandler.sendMessage(localMessage);
      }
    }
  }

  /**
   * Inserts or updates the account's row by account name. With the remember box checked it stores
   * passwordMd5 and checked "1"; otherwise a null password and "0". Existing rows also get the new
   * face id and login time. Each path closes the cursor before writing and closes the database
   * afterwards.
   */
  private void saveAccount(String paramString1, String paramString2, int paramInt)
  {
    DBManager localDBManager = new DBManager(getApplicationContext());
    localDBManager.open();
    String[] arrayOfString1 = { localDBManager.getIdColumn() };
    String[] arrayOfString2 = { paramString1 };
    Cursor localCursor = localDBManager.queryByAccount(arrayOfString1, arrayOfString2);
    int j = localCursor.getColumnIndexOrThrow(localDBManager.getIdColumn());
    if (this.rememberPwdBox.isChecked())
    {
      if (localCursor.getCount() > 0)
      {
        int k = localCursor.getInt(j);
        closeCursor(localCursor);
        localDBManager.updatePassAndChecked(k, this.passwordMd5, "1");
        localDBManager.updateFaceId(k, paramInt);
        localDBManager.updateLoginTime(k);
        closeDb(localDBManager);
      }
      else
      {
        closeCursor(localCursor);
        localDBManager.insertAccount(paramString1, this.passwordMd5, "1", paramInt);
        closeDb(localDBManager);
      }
    }
    else if (localCursor.getCount() > 0)
    {
      int k = localCursor.getInt(j);
      closeCursor(localCursor);
      localDBManager.updatePassAndChecked(k, null, "0");
      localDBManager.updateFaceId(k, paramInt);
      localDBManager.updateLoginTime(k);
      closeDb(localDBManager);
    }
    else
    {
      closeCursor(localCursor);
      localDBManager.insertAccount(paramString1, null, "0", paramInt);
      closeDb(localDBManager);
    }
  }

  /**
   * Same one-at-a-time gate as checkNickname, with the province flags; there is no local shortcut,
   * so every accepted call goes to the network.
   */
  private void queryProvince(String paramString, TextView paramTextView)
  {
    if (!provinceLoading && provinceEnabled)
    {
      this.qqInfoManager.queryMobileInfo(paramString);
      provinceView = paramTextView;
      provinceView = paramTextView;
      provinceLoading = true;
    }
  }

  /**
   * Keeps the title in titleText so handlers can read it through getTitleText.
   */
  private void setTitleBar(String paramString)
  {
    TextView localTextView = (TextView)findViewById(R.id.title);
    this.titleText = paramString;
    localTextView.setText(paramString);
  }

  /**
   * Starts a balance query of type 2 for the given card; any exception is dropped, and results
   * come back through the QueryQQCardCallBack methods of this class.
   */
  public void queryQqCard(String paramString1, String paramString2)
  {
    QueryQQCardManager localQueryQQCardManager = QueryQQCardManager.getInstance(this, this, this.chargeStepHandler);
    try
    {
      localQueryQQCardManager.queryBalance(paramString1, paramString2, 2);
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Shows a loading dialog and disables every pay button so a pending order cannot be submitted
   * twice; stop() undoes both.
   */
  public void lockAndShow(String paramString)
  {
    showLoadingDialog(paramString);
    this.cardPayButton.setEnabled(false);
    this.qqCoinPayButton.setEnabled(false);
    this.phoneInputHolder.setEnabled(false);
    this.qqPayButton.setEnabled(false);
    this.phonePayButton.setEnabled(false);
  }

  /**
   * Needs the content view, since it looks up views. It creates userList before loadAccountList
   * fills it, and inflates the popup content now so the dropdown listeners can use it later.
   */
  private void initPopup()
  {
    this.userList = new ArrayList();
    this.qrHintView = ((TextView)findViewById(R.id.qqTip));
    this.dropdownButton = ((ImageButton)findViewById(R.id.popupwindow));
    this.dropdownButton.setOnClickListener(this.dropdownClickListener);

    this.dropdownButton.setOnTouchListener(this.dropdownTouchListener);
    this.popupContentView = getLayoutInflater().inflate(R.layout.account_list_popup, null, false);
    this.popupList = ((ListView)this.popupContentView.findViewById(R.id.popList));

    loadAccountList();
  }

  public static PayManager getPayManager(ChargeStepActivity paramChargeStepActivity)
  {
    return paramChargeStepActivity.payManager;
  }

  /**
   * Dialog type 0 showing the logged-in account and nickname; tapping the message runs
   * SecurityCenterListener, and the send listener receives the builder so it can read
   * verifyCodeInput.
   */
  private void showConfirmDialog()
  {
    CustomDialog.Builder localBuilder = new CustomDialog.Builder(this, 0);
    String str = "QQ:" + AccountManager.getInstance().userName.toString() + "(" + AccountManager.getInstance().nickname.toString() + ")";
    localBuilder.setTitle("Custom title").setMessage(str).setEditText(this.verifyCodeInput).setMessageClickListener(new SecurityCenterListener(this)).setNegativeButton("取消", new DialogDismissListener(this)).setPositiveButton("发送", new VerifyCodeConfirmListener(this, localBuilder));
    localBuilder.create().show();
  }

  /**
   * Binds and wires every page; onCreate calls it right after setContentView and before initPopup
   * and initByBundle, which use the fields set here.
   */
  private void bindViews()
  {
    this.pageCard = (RelativeLayout)findViewById(R.id.gmRL);
    this.pageQbAccount = (RelativeLayout)findViewById(R.id.qbRL);
    this.pageQqCard = (RelativeLayout)findViewById(R.id.qqRL);
    this.pageTenpay = (RelativeLayout)findViewById(R.id.tenRL);
    this.pagePhoneBill = (RelativeLayout)findViewById(R.id.telRL);
    this.pagePlugin = (RelativeLayout)findViewById(R.id.moreRL);
    this.pageToggle = (RelativeLayout)findViewById(R.id.inputcountLL);
    this.menuButton1 = ((Button)findViewById(R.id.WenXinqqBut));
    this.menuButton2 = ((Button)findViewById(R.id.WenXingmBut));
    this.menuButton3 = ((Button)findViewById(R.id.WenXintelBut));
    this.menuButton4 = ((Button)findViewById(R.id.WenXintenBut));
    this.menuButton5 = ((Button)findViewById(R.id.WenXinmoreBut));
    this.radioHide = ((RadioButton)this.pageQqCard.findViewById(R.id.allin));
    this.radioShow = ((RadioButton)this.pageQqCard.findViewById(R.id.notallin));
    this.radioHide.setOnClickListener(this);
    this.radioShow.setOnClickListener(this);
    tipView = (TextView)findViewById(R.id.balanceResultText);
    this.menuButton1.setOnClickListener(this);
    this.menuButton2.setOnClickListener(this);
    this.menuButton3.setOnClickListener(this);
    this.menuButton4.setOnClickListener(this);
    this.menuButton5.setOnClickListener(this);
    this.backButton = ((Button)findViewById(R.id.blackBut));
    this.backButton.setOnClickListener(this);
    this.backButton.setBackgroundResource(R.drawable.qx);
    // The five amount buttons use touch rather than click listeners, so onTouch can update
    // selectedAmount on the press.
    this.amountBtn1 = ((Button)this.pageCard.findViewById(R.id.gm10But));
    this.amountBtn1.setOnTouchListener(this);
    this.amountBtn2 = ((Button)this.pageCard.findViewById(R.id.gm20But));
    this.amountBtn2.setOnTouchListener(this);
    this.amountBtn3 = ((Button)this.pageCard.findViewById(R.id.gm30But));
    this.amountBtn3.setTextColor(getResources().getColor(R.color.white));
    this.amountBtn3.setOnTouchListener(this);
    this.amountBtn4 = ((Button)this.pageCard.findViewById(R.id.gm50But));
    this.amountBtn4.setOnTouchListener(this);
    this.amountBtn5 = ((Button)this.pageCard.findViewById(R.id.gm100But));
    this.amountBtn5.setOnTouchListener(this);
    this.cardPayButton = ((Button)this.pageCard.findViewById(R.id.gmCommitBut));
    this.cardPayButton.setOnClickListener(this);
    this.qqBalanceButton = ((Button)findViewById(R.id.setupBtn));
    this.qqBalanceButton.setOnClickListener(this);
    this.cardScanBtnA = ((Button)this.pageCard.findViewById(R.id.gmNumBtn));
    this.cardScanBtnA.setOnClickListener(this);
    // The field is reassigned, so it ends up holding the password scan button; both scan buttons
    // still use this as click listener.
    this.cardScanBtnA = ((Button)this.pageCard.findViewById(R.id.gmPsdBtn));
    this.cardScanBtnA.setOnClickListener(this);
    this.cardBuyerInput = ((EditText)findViewById(R.id.gmQQET));
    // Each buyer field starts with the session token, so the current account is the default buyer.
    this.cardBuyerInput.setText(Session.getInstance().getToken());
    this.cardBuyerTip = ((TextView)findViewById(R.id.qqName));
    this.cardBuyerInput.setOnFocusChangeListener(new CardBuyerFocusListener(this));
    this.cardBuyerInput.addTextChangedListener(new CardBuyerWatcher(this));
    this.cardNumberInput = ((EditText)findViewById(R.id.gmNumET));
    this.cardPwdInput = ((EditText)findViewById(R.id.gmPsdET));
    this.cardNumberInput.setOnFocusChangeListener(new CardNumberFocusListener(this));
    this.cardNumberInput.addTextChangedListener(new CardTextWatcher(this));
    this.cardPwdInput.addTextChangedListener(new ChargeCardTextWatcher(this));
    this.qqCoinPayButton = ((Button)findViewById(R.id.qqCommitBut));
    this.cardBuyerInput = ((EditText)findViewById(R.id.gmQQET));
    this.qqCoinPayButton.setOnClickListener(this);
    this.qqCardBuyerInput = ((EditText)findViewById(R.id.qqQQET));
    this.qqCardBuyerInput.setText(Session.getInstance().getToken());
    this.qqCardBuyerTip = ((TextView)findViewById(R.id.qCardQQName));
    this.qqCardBuyerInput.setOnFocusChangeListener(new QqCardBuyerFocusListener(this));
    this.qqCardBuyerInput.addTextChangedListener(new QqCardBuyerWatcher(this));
    this.qqCardNumberInput = ((EditText)findViewById(R.id.qqNumET));
    this.qqCardNumberInput.addTextChangedListener(new QqCardInputWatcher(this));
    this.qqCardPwdInput = ((EditText)findViewById(R.id.qqPsdET));
    this.qqCardPwdInput.addTextChangedListener(new QqCardInputWatcher(this));
    this.amountSpinner = ((Spinner)findViewById(R.id.qqSP));
    // The QQ card spinner starts hidden with 19 month labels.
    this.amountAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, monthItems19);
    this.amountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.amountSpinner.setVisibility(View.INVISIBLE);
    this.amountSpinner.setAdapter(this.amountAdapter);
    this.amountSpinner.setOnTouchListener(this);
    this.qqCardAmountInput = ((EditText)this.pageQqCard.findViewById(R.id.mountET));
    this.qqCardAmountInput.setText("10");
    this.scanCardPwdButton = ((Button)this.pageQqCard.findViewById(R.id.qqNumBtn));
    this.scanCardPwdButton.setOnClickListener(this);
    this.cardScanBtnC = ((Button)this.pageQqCard.findViewById(R.id.qqPsdBtn));
    this.cardScanBtnC.setOnClickListener(this);
    this.amountSpinner.setOnItemSelectedListener(new ItemCountSelectionListener(this));
    this.qbAccountBuyerInput = ((EditText)findViewById(R.id.qbQQET));
    this.qbAccountBuyerInput.setText(Session.getInstance().getToken());
    this.qbAccountBuyerTip = ((TextView)findViewById(R.id.qbQQName));
    this.qbAccountBuyerInput.setOnFocusChangeListener(new QbAccountBuyerFocusListener(this));
    this.qbAccountBuyerInput.addTextChangedListener(new QbAccountBuyerWatcher(this));
    this.qbAccountAmountInput = ((EditText)this.pageQbAccount.findViewById(R.id.mountET));
    this.qbAccountAmountInput.setText("10");
    this.phoneInputHolder = ((Button)findViewById(R.id.qbCommitBut));
    this.phoneInputHolder.setOnClickListener(this);
    this.pluginBuyerInput = ((EditText)findViewById(R.id.moreQQET));
    this.pluginAmountInput = ((EditText)this.pagePlugin.findViewById(R.id.mountET));
    this.pluginAmountInput.setText("10");
    this.pluginBuyerInput.setText(Session.getInstance().getToken());
    this.pluginBuyerTip = ((TextView)findViewById(R.id.moreQQName));
    this.pluginBuyerInput.setOnFocusChangeListener(new PluginBuyerFocusListener(this));
    this.pluginBuyerInput.addTextChangedListener(new PluginBuyerWatcher(this));
    this.tenpayBuyerInput = ((EditText)findViewById(R.id.tenQQET));
    this.tenpayBuyerInput.setText(Session.getInstance().getToken());
    this.tenpayBuyerTip = ((TextView)findViewById(R.id.tenQQName));
    this.tenpayBuyerInput.setOnFocusChangeListener(new TenpayBuyerFocusListener(this));
    this.tenpayBuyerInput.addTextChangedListener(new TenpayBuyerWatcher(this));
    this.tenpayAmountInput = ((EditText)this.pageTenpay.findViewById(R.id.mountET));
    this.tenpayAmountInput.setText("10");
    this.qqPayButton = ((Button)findViewById(R.id.tenCommitBut));
    this.qqPayButton.setOnClickListener(this);
    this.phoneInput = ((EditText)findViewById(R.id.telET));
    // getLine1Number may return null or ""; the phone field is filled only when a number is
    // returned.
    String s1 = getPhoneNumber();
    if ((s1 != null) && (!("".equals(s1))))
      this.phoneInput.setText(s1);
    this.phoneBillBuyerInput = ((EditText)findViewById(R.id.telQQET));
    this.phoneBillBuyerInput.setText(Session.getInstance().getToken());
    this.phoneBillBuyerTip = ((TextView)findViewById(R.id.telQQName));
    this.phoneProvinceTip = ((TextView)findViewById(R.id.telNumAttr));
    this.phoneInput.setOnFocusChangeListener(new ChargeFocusListener(this));
    this.phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
    this.phoneBillBuyerInput.setOnFocusChangeListener(new PhoneBillBuyerFocusListener(this));
    this.phoneBillBuyerInput.addTextChangedListener(new PhoneBillBuyerWatcher(this));
    this.phoneBillAmountInput = ((EditText)this.pagePhoneBill.findViewById(R.id.mountET));
    this.phoneBillAmountInput.setText("10");
    this.phonePayButton = ((Button)findViewById(R.id.telCommitBut));
    this.phonePayButton.setOnClickListener(this);
    // Matches the highlighted third button (30), so the card page opens on a consistent selection.
    selectedAmount = 30;
    this.amountBtn1.setBackgroundResource(R.drawable.button);
    this.amountBtn2.setBackgroundResource(R.drawable.button);
    this.amountBtn3.setBackgroundResource(R.drawable.prepaidrecharge_price_button_active);
    this.amountBtn4.setBackgroundResource(R.drawable.button);
    this.amountBtn5.setBackgroundResource(R.drawable.button);
    // Tab buttons are bound last; initByBundle and selectTab need them, so this method must run
    // first.
    this.tabCard = ((Button)findViewById(R.id.gmBut));
    this.tabQbAccount = ((Button)findViewById(R.id.qbBut));
    this.tabQqCard = ((Button)findViewById(R.id.qqcardBut));
    this.tabTenpay = ((Button)findViewById(R.id.tenBut));
    this.tabPhoneBill = ((Button)findViewById(R.id.telBut));
    this.tabPlugin = ((Button)findViewById(R.id.moreBut));
    this.horizonScrollLayout = ((HorizonScrollLayout)findViewById(R.id.tab_content_viewflipper));
  }

  /**
   * Triggers lookups only for the page named by lastClickedId and only for non-empty fields; the
   * plugin page gets none.
   */
  private void checkInputs()
  {
    if ((this.lastClickedId == this.tabCard.getId()) && (!(this.cardBuyerInput.getText().toString().trim().equals(""))))
      checkNickname(this.cardBuyerInput.getText().toString().trim(), this.cardBuyerTip);
    if ((this.lastClickedId == this.tabQqCard.getId()) && (!(this.qqCardBuyerInput.getText().toString().trim().equals(""))))
      checkNickname(this.qqCardBuyerInput.getText().toString().trim(),this. qqCardBuyerTip);
    if ((this.lastClickedId == this.tabPhoneBill.getId()) && (!(this.phoneBillBuyerInput.getText().toString().trim().equals(""))))
      checkNickname(this.phoneBillBuyerInput.getText().toString().trim(), this.phoneBillBuyerTip);
    // Province lookup only for 11-character input starting with "1", e.g. "12345678901"; shorter
    // input is ignored.
    if ((this.lastClickedId == this.tabPhoneBill.getId()) && (!(this.phoneInput.getText().toString().trim().equals(""))) && (this.phoneInput.getText().toString().trim().startsWith("1")) && (this.phoneInput.getText().toString().trim().length() == 11))
      queryProvince(this.phoneInput.getText().toString().trim(), this.phoneProvinceTip);
    if ((this.lastClickedId == this.tabTenpay.getId()) && (!(this.tenpayBuyerInput.getText().toString().trim().equals(""))))
      checkNickname(this.tenpayBuyerInput.getText().toString().trim(), this.tenpayBuyerTip);
    if ((this.lastClickedId == this.tabQbAccount.getId()) && (!(this.qbAccountBuyerInput.getText().toString().trim().equals(""))))
      checkNickname(this.qbAccountBuyerInput.getText().toString().trim(), this.qbAccountBuyerTip);
  }

  /**
   * Runs its body once, guarded by loginAccountInput being null. loginManager is created here, so
   * getLoginManager and requestCustomSig need this to have run first.
   */
  private void initLoginViews()
  {
    if (this.loginAccountInput == null)
    {
      this.loginAccountInput = ((EditText)findViewById(R.id.qqNumber));
      this.loginAccountInput.addTextChangedListener(new LoginAccountWatcher(this));
      this.loginPasswordInput = ((EditText)findViewById(R.id.qqPassword));
      this.rememberPwdBox = ((CheckBox)findViewById(R.id.rememberPaw));
      this.forgetPwdView = ((TextView)findViewById(R.id.rememberPswText));
      this.forgetPwdView.setOnClickListener(new RememberPwdToggleListener(this));
      this.loginButton = ((Button)findViewById(R.id.login));
      this.loginButton.setOnClickListener(new PayConfirmClickListener(this));
      this.loginCallback = new ChargeLoginCallback(this);
      this.loginManager = new LoginManager(this, this.loginCallback);
    }
  }

  /**
   * Builds a RequestCustomSig (flag 2048, sType 0, a "cid_string" parameter, empty reserved bytes)
   * and sends it for the current userName through loginManager, with command 9 and 30000 as the
   * last argument. Exceptions are only printed.
   */
  private void requestCustomSig()
  {
    try
    {
      HashMap localHashMap = new HashMap();
      RequestCustomSig localRequestCustomSig = new RequestCustomSig();
      localRequestCustomSig.ulCustumFlag = 2048L;
      localRequestCustomSig.ulSType = 0L;
      localRequestCustomSig.customSigPara = new HashMap();
      localRequestCustomSig.customSigPara.put("cid_string", "MpayClient");
      localRequestCustomSig.reserved = new byte[0];
      localHashMap.put("RequestCustomSig", localRequestCustomSig);
      AccountManager accountManager = AccountManager.getInstance();
      String s = accountManager.userName;
      this.loginManager.sendRequest(s, 9, localHashMap, 30000);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Needs phone state permission; the result may be null.
   */
  private String getPhoneNumber()
  {
    TelephonyManager localTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
    String str = localTelephonyManager.getLine1Number();
    return str;
  }

  /**
   * Rebuilds userList from every saved row, then trims the table to five accounts.
   */
  private void loadAccountList()
  {
    DBManager localDBManager = new DBManager(getApplicationContext());
    localDBManager.open();
    Cursor localCursor = localDBManager.queryAll(localDBManager.getIdColumn(), localDBManager.getAccountsColumn(), localDBManager.getPassColumn(), localDBManager.getCheckedColumn(), localDBManager.getFaceIdColumn(), localDBManager.getFaceImgColumn(), localDBManager.getLoginTimeColumn());
    int i4 = localCursor.getColumnIndexOrThrow(localDBManager.getAccountsColumn());
    int i5 = localCursor.getColumnIndexOrThrow(localDBManager.getPassColumn());
    int i6 = localCursor.getColumnIndexOrThrow(localDBManager.getCheckedColumn());
    int i7 = localCursor.getColumnIndexOrThrow(localDBManager.getFaceIdColumn());
    int i8 = localCursor.getColumnIndexOrThrow(localDBManager.getFaceImgColumn());
    int i9 = localCursor.getColumnIndexOrThrow(localDBManager.getLoginTimeColumn());
    this.userList.clear();
    // A do-while reads the current row before moving on, so it relies on the cursor already being
    // on the first row whenever the count is positive.
    if (localCursor.getCount() > 0)
    {
      do
      {
        LoginUser localLoginUser = new LoginUser();
        String str1 = localCursor.getString(i4);
        byte[] arrayOfByte1 = localCursor.getBlob(i5);
        String str2 = localCursor.getString(i6);
        int i10 = localCursor.getInt(i7);
        byte[] arrayOfByte2 = localCursor.getBlob(i8);
        String str3 = localCursor.getString(i9);
        localLoginUser.setAccount(str1);
        localLoginUser.setPassword(arrayOfByte1);
        localLoginUser.setChecked(str2);
        localLoginUser.setFaceId(i10);
        localLoginUser.setFaceImage(arrayOfByte2);
        localLoginUser.setLoginTime(str3);
        this.userList.add(localLoginUser);
      } while (localCursor.moveToNext());
    }
    // keep at most five saved accounts, dropping the last ones
    while (this.userList.size() > 5)
    {
      // Each pass looks up the id of the last listed account, deletes that row, closes the cursor
      // and database, and removes the entry; seven saved rows mean two passes.
      String str4 = ((LoginUser)this.userList.get(this.userList.size() - 1)).getAccount();
      new DBManager(getApplicationContext());
      localDBManager.open();
      String[] arrayOfString3 = { localDBManager.getIdColumn() };
      String[] arrayOfString4 = { str4 };
      Cursor localCursor2 = localDBManager.queryByAccount(arrayOfString3, arrayOfString4);
      localDBManager.deleteById(localCursor2.getInt(localCursor2.getColumnIndexOrThrow(localDBManager.getIdColumn())));
      closeCursor(localCursor2);
      closeDb(localDBManager);
      this.userList.remove(this.userList.size() - 1);
    }
    // Closes the full-table cursor and database last; the trimming loop reopens localDBManager at
    // the start of each pass.
    closeCursor(localCursor);
    closeDb(localDBManager);
  }

  /**
   * Resets the dropdown button, hides the list and clears popupWindow, so a second call does
   * nothing.
   */
  private void dismissPopup()
  {
    if (this.popupWindow != null)
    {
      this.dropdownButton.setBackgroundResource(R.drawable.button2_down);
      this.popupList.setVisibility(View.INVISIBLE);
      this.popupWindow.dismiss();
      this.popupWindow = null;
    }
  }

  /**
   * Records the tab for checkInputs and turns lookups back on. For the account-balance tab it
   * shows the balance view when auto-login is set; otherwise it shows the login form filled from
   * the Login_Account preferences. It always closes the account popup.
   */
  public void selectTab(int paramInt)
  {
    this.lastClickedId = paramInt;
    nicknameEnabled = true;
    provinceEnabled = true;
    if ((paramInt == this.tabQbAccount.getId()))
    {
      if (this.loginFlipper == null)
      {
        this.loginFlipper = ((ViewFlipper)findViewById(R.id.qbViewFlipper));
      }
      if (AccountManager.getInstance().autoLogin)
      {
          this.loginFlipper.setDisplayedChild(0);
      }
      else
      {
        // Shows "please log in first", then the login form.
        new MyToast(this, "请先登录！").show();
        this.loginFlipper.setDisplayedChild(1);
        initLoginViews();
        SharedPreferences localSharedPreferences = getSharedPreferences("Login_Account", 0);
        this.loginUin = localSharedPreferences.getString("uin", null);
        this.loginPwd = localSharedPreferences.getString("password", null);
        if (this.loginUin != null)
          this.loginAccountInput.setText(this.loginUin);
        // The saved password is filled in only when "rempsd" is true; otherwise the field is
        // cleared even if a password is stored.
        if ((this.loginPwd == null) || (!(localSharedPreferences.getBoolean("rempsd", false))))
        {
            this.loginPasswordInput.setText("");
        }

        else
        {
            this.loginPasswordInput.setText(this.loginPwd);
        }

        this.rememberPwdBox.setChecked(localSharedPreferences.getBoolean("rempsd", false));
      }
    }
    dismissPopup();
  }

  @Override
  public void onQQCardBalance(int paramInt, String paramString)
  {
  }

    /**
     * Looks up the drawable named "f" plus the code, e.g. 11 gives "f11"; getIdentifier returns 0
     * when it is missing, and the result falls back to "f1".
     */
    public int getFlagDrawableId(int provinceCode) {
        Application application = this.getApplication();
        String name = "f" + provinceCode;
        int identifier = this.getResources().getIdentifier(name, "drawable", application.getPackageName());
        if(identifier == 0) {
            Resources resources = this.getResources();
            identifier = resources.getIdentifier("f1", "drawable", application.getPackageName());
        }

        return identifier;
    }

  /**
   * Each call creates a new dialog and overwrites loadingDialog, so stop() cancels only the newest
   * one.
   */
  public void showLoadingDialog(String paramString)
  {
    this.loadingDialog = new ProgressDialog(this);
    this.loadingDialog.setMessage(paramString);
    this.loadingDialog.show();
  }

    public void hideKeyBoard() {
        if(this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = this.getCurrentFocus().getWindowToken();
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            inputMethodManager.hideSoftInputFromWindow(token, 2);
        }
    }

  /**
   * Central click router. It first runs checkInputs, then handles back, menu, pay, scan and radio
   * buttons by view id. Pay branches store the first failed check in toastMessage, which is shown
   * at the end; early debounce returns skip that toast.
   */
  @Override
  public void onClick(View paramView)
  {
    checkInputs();
    this.toastMessage = null;
    // 0 is View.VISIBLE: the keyboard is hidden unless the plugin page is showing.
    if (this.pagePlugin.getVisibility() != 0)
    {
      hideKeyBoard();
    }
    if (paramView.getId() == R.id.blackBut)
    {
      this.backButton.setBackgroundResource(R.drawable.qx_down);
      finish();
    }
    else if ((paramView.getId() == R.id.WenXinqqBut) || (paramView.getId() == R.id.WenXingmBut) || (paramView.getId() == R.id.WenXintenBut) || (paramView.getId() == R.id.WenXintelBut) || (paramView.getId() == R.id.WenXinmoreBut))
    {
      // Each menu button sends its own typeId to WenxinActivity.
      if (paramView.getId() == R.id.WenXinqqBut)
      {
        this.typeId = 5;
      }
      else if (paramView.getId() == R.id.WenXingmBut)
      {
        this.typeId = 10;
      }
      else if (paramView.getId() == R.id.WenXintenBut)
      {
        this.typeId = 7;
      }
      else if (paramView.getId() == R.id.WenXintelBut)
      {
        this.typeId = 1;
      }
      else if (paramView.getId() == R.id.WenXinmoreBut)
      {
        this.typeId = 3;
      }

      Intent localIntent2 = new Intent();
      localIntent2.putExtra("typeId", this.typeId);
      localIntent2.setClass(this, WenxinActivity.class);
      startActivity(localIntent2);
      LogManager.getInstance().wenxinClickCount += 1;
      overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    else
    {
      if (paramView.getId() == R.id.gmCommitBut)
      {
          // Card password with spaces removed, e.g. "1234 5678" becomes "12345678"; the pair check
          // and the order both use it.
          this.cardPwdClean = this.cardPwdInput.getText().toString().trim().replace(" ", "");
          if (!(Check.isValidQq(this.cardBuyerInput.getText().toString().trim())))
          {
              this.toastMessage = "请输入正确的qq号";
          }
          else if (this.cardPwdInput.getText().toString().trim().length() == 0)
          {
              this.toastMessage = "请输入正确的充值卡号和卡密";
          }
          else if (Check.getLengthPairCode(this.cardNumberInput.getText().toString().trim(), this.cardPwdClean) == 0)
          {
              this.toastMessage = "请输入正确的充值卡号和卡密";
          }
          else
          {
              OrderReq localOrderReq5 = new OrderReq();
              localOrderReq5.buyer = this.cardBuyerInput.getText().toString();
              this.lastBuyer = localOrderReq5.buyer;
              localOrderReq5.payer = this.cardNumberInput.getText().toString();
              localOrderReq5.paywd = this.cardPwdClean;
              localOrderReq5.paytype = 2;
              // selectedAmount is scaled by appId: for 30, appId 3055 sends 3000, appId 9 sends
              // 300, appId 1 sends 30, and others send 30/10 = 3 by integer division.
              if (this.appId == 3055)
              {
                  localOrderReq5.amount = 100 * selectedAmount;
              }
              else if (this.appId == 9)
              {
                  localOrderReq5.amount = 10 * selectedAmount;
              }
              else if (this.appId == 1)
              {
                  localOrderReq5.amount = selectedAmount;
              }
              else
              {
                  localOrderReq5.amount = (selectedAmount / 10);
              }

              localOrderReq5.busiflow = "2";
              localOrderReq5.busiment = busimentCode;
              localOrderReq5.appid = this.appId;
              lockAndShow("交易中...");
              // Result arrives on payResultHandler; the button lock stays until stop() is called.
              this.payManager.requestPay(this.payResultHandler, localOrderReq5);
              LogManager.getInstance().cardPayCount += 1;
          }
      }
      else if (paramView.getId() == R.id.setupBtn)
      {
          if (!(Check.isValidQq(this.pluginBuyerInput.getText().toString().trim())))
          {
              this.toastMessage = "请输入正确的qq号";
          }
          else
          {
              // Amounts must be non-empty and at least 1 before any request is built.
              if ((this.pluginAmountInput.getText().toString().trim().length() == 0) || (Integer.parseInt(this.pluginAmountInput.getText().toString().trim()) < 1))
              {
                  this.toastMessage = "请输入所需要充值的数量";
              }
              else
              {
                  if ((this.appId == 9) || (this.appId == 1))
                  {
                      // Ignores a tap within 2000 ms of the last plugin dialog; pluginStartTime
                      // only changes when showPluginProgress creates a new dialog.
                      if (System.currentTimeMillis() - this.pluginStartTime < 2000L)
                          return;
                      showPluginProgress();
                      // PluginManager does its work from the constructor, so no reference is kept.
                      new PluginManager(this, this.progressDismissHandler, this.pluginBuyerInput.getText().toString(), this.pluginAmountInput.getText().toString(), this.appId);
                  }
                  else
                  {
                      if (System.currentTimeMillis() - this.pluginStartTime < 2000L)
                          return;
                      showPluginProgress();
                      // For other appIds the count comes from the spinner label, cut before "个",
                      // e.g. "3个月" gives "3".
                      new PluginManager(this, this.progressDismissHandler, this.pluginBuyerInput.getText().toString(), ((Spinner)this.pagePlugin.findViewById(R.id.spinner)).getSelectedItem().toString().substring(0, ((Spinner)this.pagePlugin.findViewById(R.id.spinner)).getSelectedItem().toString().lastIndexOf("个")), this.appId);
                      Log.d("devuser", "second = " + ((Spinner)this.pagePlugin.findViewById(R.id.spinner)).getSelectedItem().toString().substring(0, ((Spinner)this.pagePlugin.findViewById(R.id.spinner)).getSelectedItem().toString().lastIndexOf("个")));
                  }

              }

          }

      }
      else if (paramView.getId() == R.id.qqCommitBut)
      {
          if (!(Check.isValidQq(this.qqCardBuyerInput.getText().toString().trim())))
          {
              this.toastMessage = "请输入正确的qq号";
          }
          else if (this.qqCardPwdInput.getText().toString().trim().length() == 0)
          {
              this.toastMessage = "请输入QQ卡密码";
          }
          else
          {
              if ((this.qqCardAmountInput.getText().toString().length() == 0) || (Integer.parseInt(this.qqCardAmountInput.getText().toString()) < 1))
              {
                  this.toastMessage = "请输入所需要充值的数量";
              }
              else
              {
                  // Card number and password must pass the length-pair check, which must return
                  // exactly 1.
                  if (Check.matchesLengthPair(this.qqCardNumberInput.getText().toString().trim(), this.qqCardPwdInput.getText().toString().trim())!= 1)
                  {
                      this.toastMessage = "请输入正确的QQ卡号和密码";
                  }
                  else if (((this.appId == 9) && (Integer.parseInt(this.qqCardAmountInput.getText().toString()) < 10)) || ((this.appId == 3055) && (Integer.parseInt(this.qqCardAmountInput.getText().toString()) < 100)))
                  {
                      this.toastMessage = "单笔充值不能小于1元";
                  }
                  else
                  {
                      HashMap localHashMap = new HashMap();
                      localHashMap.put("buyer", this.qqCardBuyerInput.getText().toString());
                      localHashMap.put("payer", this.qqCardNumberInput.getText().toString());
                      localHashMap.put("paypwd", this.qqCardPwdInput.getText().toString());
                      localHashMap.put("paytype", String.valueOf(5));
                      int j;
                      // A checked radioHide forces amount 0; otherwise appId 9 and 1 use the typed
                      // amount, and other appIds use the spinner's month count.
                      if ((this.radioHide != null) && (this.radioHide.isChecked()))
                      {
                          j = 0;
                      }
                      else if (this.appId == 9)
                      {
                          j = Integer.parseInt(this.qqCardAmountInput.getText().toString().trim());
                      }
                      else if (this.appId == 1)
                      {
                          j = Integer.parseInt(this.qqCardAmountInput.getText().toString().trim());
                      }
                      else
                      {
                          j = Integer.parseInt(((Spinner)this.pageQqCard.findViewById(R.id.spinner)).getSelectedItem().toString().substring(0, ((Spinner)this.pageQqCard.findViewById(R.id.spinner)).getSelectedItem().toString().lastIndexOf("个")).trim());
                          Log.d("devuser", "third = " + j);
                      }
                      localHashMap.put("version", "3.07");
                      localHashMap.put("busiment", "3");
                      localHashMap.put("busiflow", "5");
                      localHashMap.put("appid", String.valueOf(this.appId));
                      localHashMap.put("ip", "");
                      localHashMap.put("amount", String.valueOf(j));
                      localHashMap.put("mobpwd", "");
                      localHashMap.put("mobext", "");
                      localHashMap.put("busiext", "");
                      localHashMap.put("sourceid", "2999");
                      localHashMap.put("platform", "IND");
                      localHashMap.put("appversion", Utility.getVersionName(this));
                      localHashMap.put("sid", AccountManager.getInstance().pin);
                      localHashMap.put("IMEI", Utility.getDeviceId());
                      lockAndShow("交易中...");
                      // This path sends a string map through sendPayAccountV2 instead of an
                      // OrderReq.
                      this.payManager.sendPayAccountV2(this.payResultHandler, localHashMap);
                      LogManager.getInstance().qqCardPayCount += 1;
                  }
              }
          }
      }
      else if (paramView.getId() != R.id.qbBut)
      {
    if (paramView.getId() == R.id.tenCommitBut)
    {
        if (!(Check.isValidQq(this.tenpayBuyerInput.getText().toString().trim())))
        {
            this.toastMessage = "请输入正确的qq号";
        }
        else
        {
            if ((this.tenpayAmountInput.getText().toString().trim().length() == 0) || (Integer.parseInt(this.tenpayAmountInput.getText().toString().trim()) < 1))
            {
                this.toastMessage = "请输入所需要充值的数量";
            }
            else
            {
                String str2;
                // Other appIds take the spinner's month count; appId 1 and 9 send the typed amount
                // text unchanged.
                if ((this.appId != 1) && (this.appId != 9)) {
                    str2 = ((Spinner)this.pageTenpay.findViewById(R.id.spinner)).getSelectedItem().toString().substring(0, ((Spinner)this.pageTenpay.findViewById(R.id.spinner)).getSelectedItem().toString().lastIndexOf("个"));
                    Log.d("devuser", "a = " + ((Spinner)this.pageTenpay.findViewById(R.id.spinner)).getSelectedItem().toString());
                    Log.d("devuser", "forth = " + str2);
                } else {
                    str2 = this.tenpayAmountInput.getText().toString();
                }
                HashMap localHashMap = new HashMap();
                localHashMap.put("buyer", this.tenpayBuyerInput.getText().toString());
                // The buyer field is sent as both buyer and payer.
                localHashMap.put("payer", this.tenpayBuyerInput.getText().toString());
                localHashMap.put("amount", str2);
                localHashMap.put("version", "3.07");
                localHashMap.put("sessionkey", "");
                localHashMap.put("busiflow", "7");
                localHashMap.put("appid", String.valueOf(this.appId));
                localHashMap.put("busiment", "2999");
                localHashMap.put("actcode", "");
                localHashMap.put("mode", "CLI");
                localHashMap.put("paytype", "7");
                localHashMap.put("provider", "6");
                localHashMap.put("ClientVersion", "1.1");
                localHashMap.put("IMEI", Utility.getDeviceId());
                localHashMap.put("platform", "IND");
                localHashMap.put("appversion", Utility.getVersionName(this));
                localHashMap.put("sid", AccountManager.getInstance().pin);
                lockAndShow("交易中...");
                // The wallet order uses the older sendPayAccount map call.
                this.payManager.sendPayAccount(this.payResultHandler, localHashMap);
                LogManager.getInstance().tenpayPayCount += 1;
            }
        }

    }

    else if (paramView.getId() == R.id.telCommitBut)
    {
        if (!(Check.isValidPhoneNumber(this.phoneInput.getText().toString())))
        {
            this.toastMessage = "请输入正确的手机号码";
        }
        else if (!(Check.isValidQq(this.phoneBillBuyerInput.getText().toString().trim())))
        {
            this.toastMessage = "请输入正确的qq号";
        }
        else
        {
            if ((this.phoneBillAmountInput.getText().toString().length() == 0) || (Integer.parseInt(this.phoneBillAmountInput.getText().toString()) < 1))
            {
                this.toastMessage = "请输入所需要充值的数量";
            }
            else
            {
                // Maximum per order is 50 for appId 1 and 500 units for appId 9, which at 10 units
                // per yuan is the same 50 in the message.
                if (((this.appId == 1) && (Integer.parseInt(this.phoneBillAmountInput.getText().toString()) > 50)) || ((this.appId == 9) && (Integer.parseInt(this.phoneBillAmountInput.getText().toString()) > 500)))
                {
                    this.toastMessage = "单笔充值不能大于50元";
                }
                else if ((this.appId == 9) && (Integer.parseInt(this.phoneBillAmountInput.getText().toString()) < 10))
                {
                    this.toastMessage = "单笔充值不能小于1元";
                }
                else if ((this.appId == 9) && (Integer.parseInt(this.phoneBillAmountInput.getText().toString()) % 10 != 0))
                {
                    this.toastMessage = "请输入10的倍数数量";
                }
                else {
                    OrderReq localOrderReq4 = new OrderReq();
                    localOrderReq4.buyer = this.phoneBillBuyerInput.getText().toString();
                    localOrderReq4.payer = this.phoneInput.getText().toString();
                    localOrderReq4.paytype = 1;
                    if (this.appId == 9)
                    {
                        localOrderReq4.amount = Integer.parseInt(this.phoneBillAmountInput.getText().toString().trim());
                    }
                    else if (this.appId == 1)
                    {
                        localOrderReq4.amount = Integer.parseInt(this.phoneBillAmountInput.getText().toString().trim());
                    }
                    else
                    {
                        String str4 = ((Spinner)this.pagePhoneBill.findViewById(R.id.spinner)).getSelectedItem().toString();
                        String str5 = ((Spinner)this.pagePhoneBill.findViewById(R.id.spinner)).getSelectedItem().toString();
                        int i4 = str5.lastIndexOf("个");
                        // The month count is cut from the spinner label before "个", e.g. "6个月"
                        // gives 6.
                        localOrderReq4.amount = Integer.parseInt(str4.substring(0, i4));
                        Log.d("devuser", "fifth = " + localOrderReq4.amount);
                    }
                    localOrderReq4.busiflow = "1";
                    localOrderReq4.busiment = busimentCode;
                    localOrderReq4.appid = this.appId;
                    lockAndShow("交易中...");
                    this.payManager.requestPay(this.payResultHandler, localOrderReq4);
                    LogManager.getInstance().mobilePayCount += 1;
                }
            }
        }
        // Started after the whole validation chain, whatever its outcome, each time the phone-bill
        // pay button is tapped.
        SmsReceiverThread localSmsReceiverThread = new SmsReceiverThread(this);
        localSmsReceiverThread.start();

    }

    else if (paramView.getId() == R.id.qbCommitBut)
    {
        if (!(Check.isValidQq(this.qbAccountBuyerInput.getText().toString().trim())))
        {
          this.toastMessage = "请输入正确的qq号";
        }
        else
        {
            // setContentView runs after show(), once the dialog window exists; the ok and cancel
            // listeners receive the dialog so they can close it.
            AlertDialog localAlertDialog = new AlertDialog.Builder(this).create();
            localAlertDialog.show();
            Window localWindow = localAlertDialog.getWindow();
            localWindow.setContentView(R.layout.alertdialog);
            ((TextView)localWindow.findViewById(R.id.alerttitle)).setText("友情提示");
            ((TextView)localWindow.findViewById(R.id.alerttext)).setText("您是否用Q币账户支付？");
            ((Button)localWindow.findViewById(R.id.alertok)).setOnClickListener(new ConfirmPayClickListener(this, localAlertDialog));
            ((Button)localWindow.findViewById(R.id.alertcancel)).setOnClickListener(new DialogCancelListener(this, localAlertDialog));
        }

    }
    else if (paramView.getId() == R.id.gmNumBtn)
    {
        // The scan result is later written into this field by onResume through cardText.
        this.scanTarget = this.cardNumberInput;
        // SDK levels above 7 use RecognitionActivity with a 2000 ms debounce; older ones use
        // CaptureActivity, with a "key" extra of 0 to 3 naming the field being scanned.
        if (Utility.getSdkVersion() > 7)
        {
            if (System.currentTimeMillis() - this.scanStartTime < 2000L)
                return;
            this.scanStartTime = System.currentTimeMillis();
            Intent localIntent1 = new Intent().setClass(this, RecognitionActivity.class);
            startActivity(localIntent1);
        }
        else
        {
            Intent localIntent1 = new Intent().setClass(this, CaptureActivity.class);
            Bundle localBundle2 = new Bundle();
            localBundle2.putInt("key", 0);
            localIntent1.putExtras(localBundle2);
            startActivity(localIntent1);
        }
        // This counter increments on both paths; the other three scan buttons count only on the
        // CaptureActivity path.
        LogManager.getInstance().scanCardNumberCount += 1;
    }
    else if (paramView.getId() == R.id.gmPsdBtn)
    {
        this.scanTarget = this.cardPwdInput;
        if (Utility.getSdkVersion() > 7)
        {
            if (System.currentTimeMillis() - this.scanStartTime < 2000L)
                return;
            this.scanStartTime = System.currentTimeMillis();
            Intent localIntent1 = new Intent().setClass(this, RecognitionActivity.class);
            startActivity(localIntent1);
        }
        else
        {
            Intent localIntent1 = new Intent().setClass(this, CaptureActivity.class);
            Bundle localBundle1 = new Bundle();
            localBundle1.putInt("key", 1);
            localIntent1.putExtras(localBundle1);
            startActivity(localIntent1);
            LogManager.getInstance().scanCardPasswordCount += 1;
        }
    }
    else if (paramView.getId() == R.id.qqNumBtn)
    {
        this.scanTarget = this.qqCardNumberInput;
        if (Utility.getSdkVersion() > 7)
        {
            if (System.currentTimeMillis() - this.scanStartTime < 2000L)
                return;
            this.scanStartTime = System.currentTimeMillis();
            Intent localIntent1 = new Intent().setClass(this, RecognitionActivity.class);
            startActivity(localIntent1);
        }
        else
        {
            Intent localIntent1 = new Intent().setClass(this, CaptureActivity.class);
            Bundle localBundle1 = new Bundle();
            localBundle1.putInt("key", 2);
            localIntent1.putExtras(localBundle1);
            startActivity(localIntent1);
            LogManager.getInstance().scanQQCardNumberCount += 1;
        }
    }
    else if (paramView.getId() == R.id.qqPsdBtn)
    {
        this.scanTarget = this.qqCardPwdInput;
        if (Utility.getSdkVersion() > 7)
        {
            if (System.currentTimeMillis() - this.scanStartTime < 2000L)
                return;
            this.scanStartTime = System.currentTimeMillis();
            Intent localIntent1 = new Intent().setClass(this, RecognitionActivity.class);
            startActivity(localIntent1);
        }
        else
        {
            Intent localIntent1 = new Intent().setClass(this, CaptureActivity.class);
            Bundle localBundle1 = new Bundle();
            localBundle1.putInt("key", 3);
            localIntent1.putExtras(localBundle1);
            startActivity(localIntent1);
            LogManager.getInstance().scanQQCardPasswordCount += 1;
        }
    }

    else if (paramView.getId() == R.id.allin)
    {
        // Hides the amount row; with radioHide checked the QQ card order sends amount 0.
        this.pageToggle.setVisibility(View.GONE);
    }

    else if(paramView.getId() == R.id.notallin){
        this.pageToggle.setVisibility(View.VISIBLE);
    }
      }
  }

    // Shows the first validation failure recorded by any pay branch above.
    if(this.toastMessage != null){
        new MyToast(this, this.toastMessage).show();
    }
}

  /**
   * Order matters: the layout must be set before bindViews, initByBundle needs the bound views,
   * and qqInfoManager must exist before listeners can trigger lookups.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.charge_step_layout);
    bindViews();
    initPopup();
    setPixels();
    nicknameEnabled = true;
    provinceEnabled = true;
    Bundle bundle = getIntent().getExtras();
    initByBundle(bundle);
    this.qqInfoManager = QueryQQInfoManager.getInstance(this, this.qqInfoQueryCallback, this.queryErrorHandler);
  }

  /**
   * Key code 4 is KeyEvent.KEYCODE_BACK: it finishes and returns true. Other keys return false
   * even though super.onKeyDown already ran.
   */
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean handled = false;
    this.keyHandled = false;
    super.onKeyDown(paramInt, paramKeyEvent);
    if ((paramInt == 4))
    {
      finish();
      handled = true;
    }
    return handled;
  }

  @Override
  protected void onPause()
  {
    // Closes the account popup so it does not outlive the paused window.
    super.onPause();
    dismissPopup();
  }

  /**
   * Applies a pending scan result to scanTarget once, then clears it. A failure, including a null
   * scanTarget, only shows a "card info format wrong, please retry" toast.
   */
  @Override
  protected void onResume()
  {
    if ((cardText != null) && (!"".equals(cardText)))
    {
      try
      {
        this.scanTarget.setText(cardText);
      }
      catch (Exception localException)
      {
        new MyToast(this, "卡片信息格式有误，请重试").show();
      }
      cardText = "";
    }

      super.onResume();
      // Check.enabled is a one-shot static flag: it is cleared first, then the activity finishes.
      if (Check.enabled)
      {
          Check.enabled = false;
        finish();
      }
      // Re-registers this screen's result handler with PayManager each time the activity comes
      // back to the front.
      if (this.payManager != null)
          this.payManager.setHandler(this.payResultHandler);
  }

  /**
   * Acts on ACTION_DOWN (0) only. The five amount buttons set selectedAmount and highlight the
   * pressed one; other touched views, such as the spinners, run checkInputs. It returns false so
   * the normal click or spinner handling still happens.
   */
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    int i = paramMotionEvent.getAction();
    if (i == 0)
    {
      if (paramView.getId() == R.id.gm10But)
      {
        selectedAmount = 10;
        Button localButton1 = this.amountBtn1;
        int j = R.drawable.prepaidrecharge_price_button_active;
        localButton1.setBackgroundResource(j);
        Button localButton2 = this.amountBtn2;
        int k = R.drawable.button;
        localButton2.setBackgroundResource(k);
        Button localButton3 = this.amountBtn3;
        int l = R.drawable.button;
        localButton3.setBackgroundResource(l);
        Button localButton4 = this.amountBtn4;
        int i1 = R.drawable.button;
        localButton4.setBackgroundResource(i1);
        Button localButton5 = this.amountBtn5;
        int i2 = R.drawable.button;
        localButton5.setBackgroundResource(i2);
        Button localButton6 = this.amountBtn1;
        Resources localResources1 = getResources();
        int i3 = R.color.white;
        int i4 = localResources1.getColor(i3);
        localButton6.setTextColor(i4);
        Button localButton7 = this.amountBtn2;
        Resources localResources2 = getResources();
        int i5 = R.color.prepaid_botton_black;
        int i6 = localResources2.getColor(i5);
        localButton7.setTextColor(i6);
        Button localButton8 = this.amountBtn3;
        Resources localResources3 = getResources();
        int i7 = R.color.prepaid_botton_black;
        int i8 = localResources3.getColor(i7);
        localButton8.setTextColor(i8);
        Button localButton9 = this.amountBtn4;
        Resources localResources4 = getResources();
        int i9 = R.color.prepaid_botton_black;
        int localColor = localResources4.getColor(i9);
        localButton9.setTextColor(localColor);
        Button localButton10 = this.amountBtn5;
        Resources localResources5 = getResources();
        int i10 = R.color.prepaid_botton_black;
        int  i11 = localResources5.getColor(i10);
        localButton10.setTextColor(i11);
      }
      else if (paramView.getId() == R.id.gm20But)
      {
        selectedAmount = 20;
        Button localButton1 = this.amountBtn1;
        int j = R.drawable.button;
        localButton1.setBackgroundResource(j);
        Button localButton2 = this.amountBtn2;
        int k = R.drawable.prepaidrecharge_price_button_active;
        localButton2.setBackgroundResource(k);
        Button localButton3 = this.amountBtn3;
        int l = R.drawable.button;
        localButton3.setBackgroundResource(l);
        Button localButton4 = this.amountBtn4;
        int i1 = R.drawable.button;
        localButton4.setBackgroundResource(i1);
        Button localButton5 = this.amountBtn5;
        int i2 = R.drawable.button;
        localButton5.setBackgroundResource(i2);
        Button localButton6 = this.amountBtn1;
        Resources localResources1 = getResources();
        int i3 = R.color.prepaid_botton_black;
        int i4 = localResources1.getColor(i3);
        localButton6.setTextColor(i4);
        Button localButton7 = this.amountBtn2;
        Resources localResources2 = getResources();
        int i5 = R.color.white;
        int i6 = localResources2.getColor(i5);
        localButton7.setTextColor(i6);
        Button localButton8 = this.amountBtn3;
        Resources localResources3 = getResources();
        int i7 = R.color.prepaid_botton_black;
        int i8 = localResources3.getColor(i7);
        localButton8.setTextColor(i8);
        Button localButton9 = this.amountBtn4;
        Resources localResources4 = getResources();
        int i9 = R.color.prepaid_botton_black;
        int localColor = localResources4.getColor(i9);
        localButton9.setTextColor(localColor);
        Button localButton10 = this.amountBtn5;
        Resources localResources5 = getResources();
        int i10 = R.color.prepaid_botton_black;
        int  i11 = localResources5.getColor(i10);
        localButton10.setTextColor(i11);
      }
      else if (paramView.getId() == R.id.gm30But)
      {
        selectedAmount = 30;
        Button localButton1 = this.amountBtn1;
        int j = R.drawable.button;
        localButton1.setBackgroundResource(j);
        Button localButton2 = this.amountBtn2;
        int k = R.drawable.button;
        localButton2.setBackgroundResource(k);
        Button localButton3 = this.amountBtn3;
        int l = R.drawable.prepaidrecharge_price_button_active;
        localButton3.setBackgroundResource(l);
        Button localButton4 = this.amountBtn4;
        int i1 = R.drawable.button;
        localButton4.setBackgroundResource(i1);
        Button localButton5 = this.amountBtn5;
        int i2 = R.drawable.button;
        localButton5.setBackgroundResource(i2);
        Button localButton6 = this.amountBtn1;
        Resources localResources1 = getResources();
        int i3 = R.color.prepaid_botton_black;
        int i4 = localResources1.getColor(i3);
        localButton6.setTextColor(i4);
        Button localButton7 = this.amountBtn2;
        Resources localResources2 = getResources();
        int i5 = R.color.prepaid_botton_black;
        int i6 = localResources2.getColor(i5);
        localButton7.setTextColor(i6);
        Button localButton8 = this.amountBtn3;
        Resources localResources3 = getResources();
        int i7 = R.color.white;
        int i8 = localResources3.getColor(i7);
        localButton8.setTextColor(i8);
        Button localButton9 = this.amountBtn4;
        Resources localResources4 = getResources();
        int i9 = R.color.prepaid_botton_black;
        int localColor = localResources4.getColor(i9);
        localButton9.setTextColor(localColor);
        Button localButton10 = this.amountBtn5;
        Resources localResources5 = getResources();
        int i10 = R.color.prepaid_botton_black;
        int  i11 = localResources5.getColor(i10);
        localButton10.setTextColor(i11);
      }
      else if (paramView.getId() == R.id.gm50But)
      {
        selectedAmount = 50;
        Button localButton1 = this.amountBtn1;
        int j = R.drawable.button;
        localButton1.setBackgroundResource(j);
        Button localButton2 = this.amountBtn2;
        int k = R.drawable.button;
        localButton2.setBackgroundResource(k);
        Button localButton3 = this.amountBtn3;
        int l = R.drawable.button;
        localButton3.setBackgroundResource(l);
        Button localButton4 = this.amountBtn4;
        int i1 = R.drawable.prepaidrecharge_price_button_active;
        localButton4.setBackgroundResource(i1);
        Button localButton5 = this.amountBtn5;
        int i2 = R.drawable.button;
        localButton5.setBackgroundResource(i2);
        Button localButton6 = this.amountBtn1;
        Resources localResources1 = getResources();
        int i3 = R.color.prepaid_botton_black;
        int i4 = localResources1.getColor(i3);
        localButton6.setTextColor(i4);
        Button localButton7 = this.amountBtn2;
        Resources localResources2 = getResources();
        int i5 = R.color.prepaid_botton_black;
        int i6 = localResources2.getColor(i5);
        localButton7.setTextColor(i6);
        Button localButton8 = this.amountBtn3;
        Resources localResources3 = getResources();
        int i7 = R.color.prepaid_botton_black;
        int i8 = localResources3.getColor(i7);
        localButton8.setTextColor(i8);
        Button localButton9 = this.amountBtn4;
        Resources localResources4 = getResources();
        int i9 = R.color.white;
        int localColor = localResources4.getColor(i9);
        localButton9.setTextColor(localColor);
        Button localButton10 = this.amountBtn5;
        Resources localResources5 = getResources();
        int i10 = R.color.prepaid_botton_black;
        int  i11 = localResources5.getColor(i10);
        localButton10.setTextColor(i11);
      }
      else if (paramView.getId() == R.id.gm100But)
      {
        selectedAmount = 100;
        Button localButton1 = this.amountBtn1;
        int j = R.drawable.button;
        localButton1.setBackgroundResource(j);
        Button localButton2 = this.amountBtn2;
        int k = R.drawable.button;
        localButton2.setBackgroundResource(k);
        Button localButton3 = this.amountBtn3;
        int l = R.drawable.button;
        localButton3.setBackgroundResource(l);
        Button localButton4 = this.amountBtn4;
        int i1 = R.drawable.button;
        localButton4.setBackgroundResource(i1);
        Button localButton5 = this.amountBtn5;
        int i2 = R.drawable.prepaidrecharge_price_button_active;
        localButton5.setBackgroundResource(i2);
        Button localButton6 = this.amountBtn1;
        Resources localResources1 = getResources();
        int i3 = R.color.prepaid_botton_black;
        int i4 = localResources1.getColor(i3);
        localButton6.setTextColor(i4);
        Button localButton7 = this.amountBtn2;
        Resources localResources2 = getResources();
        int i5 = R.color.prepaid_botton_black;
        int i6 = localResources2.getColor(i5);
        localButton7.setTextColor(i6);
        Button localButton8 = this.amountBtn3;
        Resources localResources3 = getResources();
        int i7 = R.color.prepaid_botton_black;
        int i8 = localResources3.getColor(i7);
        localButton8.setTextColor(i8);
        Button localButton9 = this.amountBtn4;
        Resources localResources4 = getResources();
        int i9 = R.color.prepaid_botton_black;
        int localColor = localResources4.getColor(i9);
        localButton9.setTextColor(localColor);
        Button localButton10 = this.amountBtn5;
        Resources localResources5 = getResources();
        int i10 = R.color.white;
        int  i11 = localResources5.getColor(i10);
        localButton10.setTextColor(i11);
      }
      else
      {
        // Spinners from initByBundle and bindViews land here, so opening a spinner also triggers
        // the buyer lookups.
        checkInputs();
      }

    }

    return false;
  }

  /**
   * Stores the display size in screenWidth and screenHeight.
   */
  public void setPixels()
  {
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    this.screenWidth = localDisplayMetrics.widthPixels;
    this.screenHeight = localDisplayMetrics.heightPixels;
  }

  /**
   * The shared progressDialog is created only while the field is null, so nothing new appears
   * until some handler clears it through setProgressDialog.
   */
  public void showChangeCode()
  {
    if (this.progressDialog == null)
    {
      this.progressDialog = new ProgressDialog(this);
      int i = R.string.changeCode;
      this.progressDialog.setMessage(getText(i));
      this.progressDialog.show();
    }
  }

  /**
   * Starting the dialog also starts the 2000 ms plugin debounce; if a dialog is already showing,
   * neither changes.
   */
  public void showPluginProgress()
  {
    if (this.progressDialog == null)
    {
        this.pluginStartTime = System.currentTimeMillis();
      this.progressDialog = new ProgressDialog(this);
      int i = R.string.getVerifyCode;
      this.progressDialog.setMessage(getText(i));
      this.progressDialog.show();
    }
  }

  /**
   * Login wait dialog; it uses the same shared progressDialog and null check as the two methods
   * above.
   */
  public void showProgress()
  {
    if (this.progressDialog == null)
    {
      this.progressDialog = new ProgressDialog(this);
      int i = R.string.loginWaiting;
      this.progressDialog.setMessage(getText(i));
      this.progressDialog.show();
    }
  }

  /**
   * Counterpart of lockAndShow: cancels the latest loading dialog, if any, and enables all five
   * pay buttons again.
   */
  public void stop()
  {
    if (this.loadingDialog != null)
      this.loadingDialog.cancel();
    this.cardPayButton.setEnabled(true);
    this.phoneInputHolder.setEnabled(true);
    this.qqCoinPayButton.setEnabled(true);
    this.qqPayButton.setEnabled(true);
    this.phonePayButton.setEnabled(true);
  }

}
