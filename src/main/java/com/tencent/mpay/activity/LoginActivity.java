/*
 * Login screen that collects account and password, prefills them from the "Login_Account"
 * preferences on resume, and keeps a local table of recent accounts through DBManager. Most
 * behaviour sits in separate listener, handler and callback classes that are given this activity
 * and reach its private state through the static get/set bridge methods at the end. LoginManager
 * is built in onCreate around a LoginCallbackImpl and also sends the custom-signature request.
 * saveAccountToDb stores the account with or without its passwordMd5 bytes, depending on the
 * remember box, and loadAccounts reads every row back and trims the table to five. The account
 * popup is dismissed on pause and on any touch-up.
 */
package com.tencent.mpay.activity;

import Security.RequestCustomSig;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.common.CustomDialog;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.DBManager;
import com.tencent.mpay.manager.LoginManager;
import com.tencent.mpay.manager.callback.LoginCallBack;
import com.tencent.mpay.model.LoginUser;
import com.tencent.mpay.protocol.ProtocolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PopupDismissListener;
import unnamed.VerifyCodeRetryListener;
import unnamed.PasswordTextWatcher;
import unnamed.RememberCheckToggleListener;
import unnamed.LoginCallbackImpl;
import unnamed.AccountDropdownClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginHandler;
import unnamed.VerifyCodeDialogListener;
import unnamed.LoginDismissClickListener;
import unnamed.LoginUserAdapter;

public class LoginActivity extends Activity {
    private static String TAG = "LoginActivity";
    public ProtocolManager protocolManager;
    private EditText accountInput, passwordInput, captchaInput;
    private Button loginButton;
    private TextView tipView;
    private String account;
    private String password;
    private String loginMessage = "";
    private String serverToken = "";
    public List<LoginUser> accountList;
    public LoginUserAdapter accountAdapter;
    public PopupWindow accountPopup;
    private ListView accountListView;
    private View popupContentView;
    private CheckBox rememberPasswordBox;
    /**
     * passwordMd5 stays null until set through setPasswordMd5; saveAccountToDb writes it to the
     * table only when the remember box is checked.
     */
    private byte[] passwordMd5 = null, captchaData;
    private ImageButton dropdownButton;
    private LoginManager loginManager;
    private ProgressDialog progressDialog;
    /**
     * skipPrefill makes onResume leave the input fields as they are; isFirstRun is set true on
     * every onCreate and changed only through the bridge methods.
     */
    private boolean accountPicked = false, skipPrefill = false, isFirstRun;
    private ImageView captchaImage;
    private Dialog captchaDialog = null;
    private View.OnClickListener dropdownListener = new AccountDropdownClickListener(this);

    /**
     * Resolves the drawable named "f" plus flag in this app's package. getIdentifier returns 0
     * when no such resource exists, and the lookup then falls back to "f1". Example: flag 7 gives
     * the id of "f7", or the id of "f1" if "f7" is absent. The result is 0 only if neither exists.
     */
    public int getFlagDrawableId(int flag) {
        Application app = this.getApplication();
        int id = LoginActivity.this.getResources().getIdentifier(
                "f" + flag, "drawable", app.getPackageName());
        if (id == 0) {
            id = LoginActivity.this.getResources().getIdentifier(
                    "f" + 1, "drawable", app.getPackageName());
        }
        return id;
    }

    private View.OnClickListener loginClickListener = new LoginClickListener(this);

    private Handler handler = new LoginHandler(this);


    /**
     * A dialog is created only while progressDialog is null. showProgress shares the same field,
     * so it must be reset through setProgressDialog before either method can show another.
     */
    public void showChangeCode() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getText(R.string.dlg_request_code_msg));
            progressDialog.show();
        }
    }

    /**
     * The positive-button listener gets the builder itself. Tapping the image goes to
     * VerifyCodeRetryListener, and cancel goes to LoginDismissClickListener.
     */
    private void showCaptchaDialog(Bitmap bmp) {
        CustomDialog.Builder confirmBuilder = new CustomDialog.Builder(this, 1);
        confirmBuilder.setTitle("Custom title").setMessage("请输入验证码")
                .setEditText(captchaInput).setImage(bmp).setImageListener(new VerifyCodeRetryListener(this))
                .setNegativeButton("取消", new LoginDismissClickListener(this)).
                setPositiveButton("发送", new VerifyCodeDialogListener
                        (this, confirmBuilder)
                );

        confirmBuilder.create().show();
    }

    private void closeCursor(Cursor cursor) {
        cursor.close();
    }

    private void closeDb(DBManager dbManager) {
        dbManager.close();
    }

    /**
     * Builds a RequestCustomSig with flag 2048, type 0, a "cid_string" parameter and empty
     * reserved bytes. It is sent under key "RequestCustomSig" as command 9 for AccountManager's
     * userName, with 30000 passed as the last argument. Any exception is printed and swallowed, so
     * a failure here is not reported to the caller.
     */
    private void requestCustomSig() {
        try {
            HashMap requestData = new HashMap<>();
            RequestCustomSig customSig = new RequestCustomSig();
            customSig.ulCustumFlag = 2048L;
            customSig.ulSType = 0L;
            customSig.customSigPara = new HashMap<>();
            customSig.customSigPara.put("cid_string", "MpayClient");
            customSig.reserved = new byte[0];
            requestData.put("RequestCustomSig", customSig);
            loginManager.sendRequest(AccountManager.getInstance().userName, 9, requestData, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row for this.account. When the remember box is checked it stores passwordMd5
     * with flag "1"; otherwise it stores null with "0". An existing row also has its face id and
     * login time updated, and a missing account is inserted. The cursor is closed before any write
     * and the database after, in each of the four branches.
     */
    private void saveAccountToDb(int face_id) {
        DBManager dbManager = new DBManager(this.getApplicationContext());
        dbManager.open();
        String[] columns = new String[]{dbManager.getIdColumn()};
        String[] whereValues = new String[]{this.account};
        Cursor cursor = dbManager.queryByAccount(columns, whereValues);
        // getColumnIndexOrThrow throws if the id column is missing from the query result.
        int idColumnIndex = cursor.getColumnIndexOrThrow(dbManager.getIdColumn());
        if (rememberPasswordBox.isChecked()) {
            if (cursor.getCount() > 0) {
                int primaryKey = cursor.getInt(idColumnIndex);
                closeCursor(cursor);
                dbManager.updatePassAndChecked(primaryKey, this.passwordMd5, "1");
                // update FaceId
                dbManager.updateFaceId(primaryKey, face_id);
                // update login time
                dbManager.updateLoginTime(primaryKey);
                closeDb(dbManager);
            } else {
                closeCursor(cursor);
                dbManager.insertAccount(this.account, this.passwordMd5,
                        "1", face_id);
                closeDb(dbManager);
            }
        } else {
            if (cursor.getCount() > 0) {
                int primaryKey = cursor.getInt(idColumnIndex);
                closeCursor(cursor);
                dbManager.updatePassAndChecked(primaryKey, null, "0");
                dbManager.updateFaceId(primaryKey, face_id);
                dbManager.updateLoginTime(primaryKey);
                closeDb(dbManager);
            } else {
                closeCursor(cursor);
                dbManager.insertAccount(this.account, null, "0",
                        face_id);
                closeDb(dbManager);
            }

        }

    }

    /**
     * Refills accountList from every stored row, then deletes rows until at most five remain.
     */
    private void loadAccounts() {
        DBManager dbManager = new DBManager(this.getApplicationContext());
        dbManager.open();
        Cursor cursor = dbManager.queryAll(dbManager.getIdColumn(), dbManager.getAccountsColumn(),
                dbManager.getPassColumn(), dbManager.getCheckedColumn(), dbManager.getFaceIdColumn(),
                dbManager.getFaceImgColumn(), dbManager.getLoginTimeColumn());
        int accountIndex = cursor.getColumnIndexOrThrow(dbManager.getAccountsColumn());
        int passwordIndex = cursor.getColumnIndexOrThrow(dbManager.getPassColumn());
        int checkedIndex = cursor.getColumnIndexOrThrow(dbManager.getCheckedColumn());
        int faceIdIndex = cursor.getColumnIndexOrThrow(dbManager.getFaceIdColumn());
        int tokenIndex = cursor.getColumnIndexOrThrow(dbManager.getFaceImgColumn());
        int loginTimeIndex = cursor.getColumnIndexOrThrow(dbManager.getLoginTimeColumn());
        // Cleared first so that repeated calls do not duplicate entries.
        accountList.clear();
        if (cursor.getCount() > 0) {
            do {
                LoginUser user = new LoginUser();
                String userAccount = cursor.getString(accountIndex);
                byte[] userPassword = cursor.getBlob(passwordIndex);
                String checked = cursor.getString(checkedIndex);
                int faceId = cursor.getInt(faceIdIndex);
                byte[] token = cursor.getBlob(tokenIndex);
                String loginTime = cursor.getString(loginTimeIndex);
                user.setAccount(userAccount);
                user.setPassword(userPassword);
                user.setChecked(checked);
                user.setFaceId(faceId);
                user.setFaceImage(token);
                user.setLoginTime(loginTime);
                accountList.add(user);
            } while (cursor.moveToNext());
        }
        // keep at most five saved accounts
        while (accountList.size() > 5) {
            // The entry removed is the last one in queryAll's order. Example: seven rows lead to
            // two passes, each deleting the current last entry's row by id and dropping it from
            // the list.
            String lastAccount = ((LoginUser) accountList.get(accountList.size() - 1)).getAccount();
            // The connection is closed and reopened before each lookup and delete, then closed
            // again.
            closeDb(dbManager);
            dbManager.open();
            Cursor lastCursor = dbManager.queryByAccount(new String[]{dbManager.getIdColumn()},
                    new String[]{lastAccount});
            dbManager.deleteById(lastCursor.getInt(lastCursor.getColumnIndexOrThrow(dbManager.getIdColumn())));
            closeCursor(lastCursor);
            closeDb(dbManager);
            accountList.remove(accountList.size() - 1);
        }
        // This closes the original cursor only after trimming, on a connection that was already
        // closed and reopened inside the loop.
        closeCursor(cursor);
        closeDb(dbManager);
    }


    // hide either of the soft keyboard and IME from user
    public void hideKeyBoard() {
        // hide the soft keyboard
        if (this.getCurrentFocus() != null) {
            // Runs only when a view has focus, since its window token is needed. HIDE_NOT_ALWAYS
            // leaves a keyboard that the user opened explicitly on screen.
            InputMethodManager inputMethodManager = (InputMethodManager)
                    this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken()
                    , InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_activity);
        accountList = new ArrayList<LoginUser>();
        tipView = (TextView) findViewById(R.id.login_title);
        accountInput = (EditText) findViewById(R.id.login_name_input);
        // Reset to true on every creation of the activity.
        isFirstRun = true;
        accountInput.setOnClickListener(new PopupDismissListener(this));

        accountInput.addTextChangedListener(new PasswordTextWatcher(this));
        passwordInput = (EditText) findViewById(R.id.login_password_input);
        rememberPasswordBox = (CheckBox) findViewById(R.id.login_cb_rememberpsd);
        loginButton = (Button) findViewById(R.id.login_login_btn);
        dropdownButton = (ImageButton) findViewById(R.id.login_username_dropdown);
        dropdownButton.setOnClickListener(dropdownListener);
        // The popup layout is inflated once here without a parent and exposed through
        // getPopupContentView and getAccountListView.
        popupContentView = getLayoutInflater().inflate(
                R.layout.top_login_rp, null, false);
        accountListView = (ListView) popupContentView
                .findViewById(R.id.top_login_rp);
        registerView = (TextView) findViewById(R.id.login_register_btn);
        registerView.setOnClickListener(new RememberCheckToggleListener(this));

        loginButton.setOnClickListener(loginClickListener);
        // The callback must exist before LoginManager is constructed, because it is passed into
        // the constructor.
        loginCallback = new LoginCallbackImpl(this);
        loginManager = new LoginManager(LoginActivity.this, loginCallback);
    }

    private LoginCallBack loginCallback;

    private TextView registerView;

    /**
     * Closes any open account popup so it does not outlive the visible screen. It restores the
     * dropdown icon, hides the list and nulls the field so later checks see no popup.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (accountPopup != null) {
            dropdownButton.setBackgroundResource(R.drawable.username_window_normal);
            accountListView.setVisibility(View.INVISIBLE);
            accountPopup.dismiss();
            accountPopup = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // auto login
        if (AccountManager.getInstance().autoLogin || skipPrefill) {
            return;
        }
        SharedPreferences loginAccount = this.getSharedPreferences("Login_Account", 0);
        this.account = loginAccount.getString("uin", null);
        this.password = loginAccount.getString("password", null);
        if (this.account != null) {
            accountInput.setText(this.account);
            accountInput.setSelection(this.account.length());
        } else {
            accountInput.setText("");
        }
        // The saved password is shown only when "rempsd" is stored as true; a missing key counts
        // as false.
        if (this.password != null && loginAccount.getBoolean("rempsd",false)) {
            passwordInput.setText(this.password);
            passwordInput.setSelection(this.password.length());
        } else {
            passwordInput.setText("");
        }


        // Here a missing "rempsd" counts as true, so the field is cleared only when the flag is
        // stored as false.
        if (!loginAccount.getBoolean("rempsd",true)){
            passwordInput.setText("");
        }

        // The box mirrors the stored flag, unchecked when none was saved.
        rememberPasswordBox.setChecked(loginAccount.getBoolean("rempsd", false));

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (accountPopup != null) {
                    dropdownButton.setBackgroundResource(R.drawable.username_window_normal);
                    accountListView.setVisibility(View.INVISIBLE);
                    accountPopup.dismiss();
                    accountPopup = null;
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Uses the same null guard and field as showChangeCode, with the login message instead.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(this.getText(R.string.dlg_login_msg));
            progressDialog.show();
        }
    }

    /**
     * The static methods from here down give the helper classes access to private fields and
     * methods; each setter returns the value it stored.
     */
    public static ProgressDialog setProgressDialog(LoginActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
        return dialog;
    }

    public static ImageButton getDropdownButton(LoginActivity activity) {
        return activity.dropdownButton;
    }

    public static ImageView setCaptchaImage(LoginActivity activity, ImageView image) {
        activity.captchaImage = image;
        return image;
    }

    public static String getTag() {
        return TAG;
    }

    public static String setLoginMessage(LoginActivity activity, String code) {
        activity.loginMessage = code;
        return code;
    }

    /**
     * Delegates to saveAccountToDb, which uses this.account and passwordMd5, so both must be set
     * before calling.
     */
    public static void saveAccountOf(LoginActivity activity, int faceId) {
        activity.saveAccountToDb(faceId);
    }

    public static void closeCursorFor(LoginActivity activity, Cursor cursor) {
        activity.closeCursor(cursor);
    }

    public static void showCaptchaDialogFor(LoginActivity activity, Bitmap bmp) {
        activity.showCaptchaDialog(bmp);
    }

    public static void closeDbFor(LoginActivity activity, DBManager dbManager) {
        activity.closeDb(dbManager);
    }

    public static boolean setFirstRun(LoginActivity activity, boolean firstRun) {
        activity.isFirstRun = firstRun;
        return firstRun;
    }

    public static byte[] setCaptchaData(LoginActivity activity, byte[] data) {
        activity.captchaData = data;
        return data;
    }

    public static ListView getAccountListView(LoginActivity activity) {
        return activity.accountListView;
    }

    public static String setServerToken(LoginActivity activity, String token) {
        activity.serverToken = token;
        return token;
    }

    public static boolean setAccountPicked(LoginActivity activity, boolean required) {
        activity.accountPicked = required;
        return required;
    }

    public static byte[] setPasswordMd5(LoginActivity activity, byte[] sig) {
        activity.passwordMd5 = sig;
        return sig;
    }

    public static EditText getPasswordInput(LoginActivity activity) {
        return activity.passwordInput;
    }

    public static String setAccount(LoginActivity activity, String account) {
        activity.account = account;
        return account;
    }

    public static boolean setSkipPrefill(LoginActivity activity, boolean skip) {
        activity.skipPrefill = skip;
        return skip;
    }

    public static CheckBox getRememberPasswordBox(LoginActivity activity) {
        return activity.rememberPasswordBox;
    }

    public static String setPassword(LoginActivity activity, String password) {
        activity.password = password;
        return password;
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }

    public static void callRequestCustomSig(LoginActivity activity) {
        activity.requestCustomSig();
    }

    public static LoginManager getLoginManager(LoginActivity activity) {
        return activity.loginManager;
    }

    public static String getAccount(LoginActivity activity) {
        return activity.account;
    }

    public static boolean isFirstRun(LoginActivity activity) {
        return activity.isFirstRun;
    }

    /**
     * Delegates to loadAccounts, which may delete stored rows beyond the fifth.
     */
    public static void triggerLoadAccountList(LoginActivity activity) {
        activity.loadAccounts();
    }

    public static boolean isAccountPicked(LoginActivity activity) {
        return activity.accountPicked;
    }

    public static View getPopupContentView(LoginActivity activity) {
        return activity.popupContentView;
    }

    public static TextView getTipView(LoginActivity activity) {
        return activity.tipView;
    }

    public static EditText getAccountInput(LoginActivity activity) {
        return activity.accountInput;
    }

    public static String getPassword(LoginActivity activity) {
        return activity.password;
    }

    public static byte[] getPasswordMd5(LoginActivity activity) {
        return activity.passwordMd5;
    }

    public static ProgressDialog getProgressDialog(LoginActivity activity) {
        return activity.progressDialog;
    }

    public static String getLoginMessage(LoginActivity activity) {
        return activity.loginMessage;
    }

    public static byte[] getCaptchaData(LoginActivity activity) {
        return activity.captchaData;
    }

    public static ImageView getCaptchaImage(LoginActivity activity) {
        return activity.captchaImage;
    }

}
