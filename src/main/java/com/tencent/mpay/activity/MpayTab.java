/*
 * Hosts four tabs in an ActivityGroup: a four-column GridView acts as the tab bar and a
 * ViewFlipper shows the chosen tab's content. openTab maps a grid position to a child activity and
 * an id, records it as currentTab, refreshes the grid adapter and hands over to startTabActivity.
 * That method runs the child through the LocalActivityManager and puts its window's decor view in
 * the flipper. The first tab comes from the "open_intent" extra, and a new intent reopens a tab
 * the same way. Static accessors expose the private tab state and openTab to code outside the
 * class, and releasing the back key opens an exit confirmation dialog.
 */
package com.tencent.mpay.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.mpay.R;
import com.tencent.mpay.manager.AccountManager;

import unnamed.CancelExitClickListener;
import unnamed.ExitConfirmClickListener;
import unnamed.MainTabItemClickListener;
import unnamed.MainTabAdapter;

public class MpayTab extends ActivityGroup {
    /**
     * Index of the tab last opened by openTab; an out-of-range position leaves it unchanged.
     */
    private int currentTab;
    private String[] tabTitles = null;
    private int[] tabIconsNormal = null;
    private int[] tabIconsSelected = null;
    private GridView tabGrid;
    private ViewFlipper viewFlipper;
    /**
     * Never assigned inside this class except through setPreviousTab.
     */
    private int previousTab;

    /**
     * The setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static int getPreviousTab(MpayTab activity) {
        return activity.previousTab;
    }

    public static int setCurrentTab(MpayTab activity, int tab) {
        activity.currentTab = tab;
        return tab;
    }

    public static int getCurrentTab(MpayTab activity) {
        return activity.currentTab;
    }

    public static int setPreviousTab(MpayTab activity, int tab) {
        activity.previousTab = tab;
        return tab;
    }

    public static GridView getTabGrid(MpayTab activity) {
        return activity.tabGrid;
    }

    public static void doOpenTab(MpayTab activity, int position) {
        activity.openTab(position);
    }

    public static int[] getTabIconsSelected(MpayTab activity) {
        return activity.tabIconsSelected;
    }

    public static String[] getTabTitles(MpayTab activity) {
        return activity.tabTitles;
    }

    public static int[] getTabIconsNormal(MpayTab activity) {
        return activity.tabIconsNormal;
    }

    private void setupItemClick() {
        tabGrid.setOnItemClickListener(new MainTabItemClickListener(this));
    }

    private void openTab(int position) {
        Intent i;
        String tabId = null;
        // Positions 0 and 1 both open QQServiceActivity under the id "index_activity". Any
        // position outside 0-3 leaves tabId null, so nothing changes; an "open_intent" of 7, for
        // example, shows no tab at all.
        switch (position) {
            case 0:
                i = new Intent(this, QQServiceActivity.class);
                tabId = "index_activity";
                break;
            case 1:
                i = new Intent(this, QQServiceActivity.class);
                tabId = "index_activity";
                break;
            case 2:
                // 未登录时打开登录界面，否则打开个人中心
                if (AccountManager.getInstance().autoLogin) {
                    i = new Intent(this, QQIndividualActivity.class);
                } else {
                    i = new Intent(this, LoginActivity.class);
                }
                // The logged-in screen and the login screen are both started under this same id.
                tabId = "query_activity";
                break;
            case 3:
                i = new Intent(this, MyInfoActivity.class);
                tabId = "setting_activity";
                break;
            default:
                i = null;
                break;
        }

        if (tabId != null) {
            // currentTab is updated before the adapter refresh so the redraw sees the new
            // position.
            currentTab = position;
            // 选中的标签换图标和文字颜色
            ((BaseAdapter) tabGrid.getAdapter()).notifyDataSetChanged();
            startTabActivity(tabId, i);
        }
    }

    public void startTabActivity(String tabId, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Window window = getLocalActivityManager()
                .startActivity(tabId, intent);
        View view = window.getDecorView();
        // Old content is removed first so the flipper holds exactly one child, the new tab's view.
        viewFlipper.removeAllViews();
        viewFlipper.addView(view);
        viewFlipper.showNext();
    }

    private void setupGrid() {
        MainTabAdapter adapter = new MainTabAdapter(MpayTab.this,
                MpayTab.this);
        tabGrid.setAdapter(adapter);
        // Four columns match the four entries of the arrays built in initTabData.
        tabGrid.setNumColumns(4);
        tabGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        tabGrid.setGravity(Gravity.CENTER);
        tabGrid.setBackgroundResource(R.drawable.tab_bg);
        // Needs tabGrid, which findViews sets, so setupGrid must run after it; a missing extra
        // opens tab 0.
        openTab(getIntent().getIntExtra("open_intent", 0));
    }

    private void findViews() {
        tabGrid = (GridView) findViewById(R.id.grid_view);
        viewFlipper = (ViewFlipper) findViewById(R.id.body_flipper);
    }

    /**
     * Three parallel arrays indexed by tab position 0-3; their length has to stay equal to the
     * grid's column count and to the cases in openTab.
     */
    private void initTabData() {
        tabTitles = new String[4];
        tabTitles[0] = getString(R.string.main_tab_title_main);
        tabTitles[1] = getString(R.string.main_tab_title_order);
        tabTitles[2] = getString(R.string.main_tab_title_query);
        tabTitles[3] = getString(R.string.main_tab_title_setting);

        tabIconsNormal = new int[4];
        tabIconsNormal[0] = R.drawable.tab_main;
        tabIconsNormal[1] = R.drawable.tab_order_normal;
        tabIconsNormal[2] = R.drawable.tab_query_normal;
        tabIconsNormal[3] = R.drawable.tab_setting_normal;

        tabIconsSelected = new int[4];
        tabIconsSelected[0] = R.drawable.tab_main_pressed;
        tabIconsSelected[1] = R.drawable.tab_order_pressed;
        tabIconsSelected[2] = R.drawable.tab_query_pressed;
        tabIconsSelected[3] = R.drawable.tab_setting_pressed;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_tab_activity);
        initTabData();
        findViews();
        setupGrid();
        setupItemClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent rather than the launch one.
        setIntent(intent);
        // 没有open_intent时重新打开当前标签（如登录后）
        openTab(intent.getIntExtra("open_intent", currentTab));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键先到这里：否则子界面finish会直接关闭整个标签页
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the release opens the dialog, so one press gives one dialog; returning true for
            // both down and up keeps the event away from child screens.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 退出确认对话框
     */
    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window gets the custom layout, so that layout replaces
        // the content AlertDialog builds when it is first shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog);
        ((TextView) window.findViewById(R.id.alerttitle)).setText("退出");
        ((TextView) window.findViewById(R.id.alerttext)).setText("确定要退出手机支付吗？");
        ((Button) window.findViewById(R.id.alertok)).setOnClickListener(new ExitConfirmClickListener(this, dialog));
        ((Button) window.findViewById(R.id.alertcancel)).setOnClickListener(new CancelExitClickListener(this, dialog));
    }
}
