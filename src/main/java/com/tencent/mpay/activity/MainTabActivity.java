package com.tencent.mpay.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.tencent.mpay.R;

import unnamed.MainTabItemClickListener;
import unnamed.MainTabAdapter;

public class MainTabActivity extends ActivityGroup {
    private int currentTab;
    private String[] tabTitles = null;
    private int[] tabIconsNormal = null;
    private int[] tabIconsSelected = null;
    private GridView tabGrid;
    private ViewFlipper viewFlipper;
    private int pendingTab;

    public static int getPendingTab(MainTabActivity activity) {
        return activity.pendingTab;
    }

    public static int setCurrentTab(MainTabActivity activity, int tab) {
        activity.currentTab = tab;
        return tab;
    }

    public static int getCurrentTab(MainTabActivity activity) {
        return activity.currentTab;
    }

    public static int setPendingTab(MainTabActivity activity, int tab) {
        activity.pendingTab = tab;
        return tab;
    }

    public static GridView getTabGrid(MainTabActivity activity) {
        return activity.tabGrid;
    }

    public static void doOpenTab(MainTabActivity activity, int position) {
        activity.openTab(position);
    }

    public static int[] getTabIconsSelected(MainTabActivity activity) {
        return activity.tabIconsSelected;
    }

    public static String[] getTabTitles(MainTabActivity activity) {
        return activity.tabTitles;
    }

    public static int[] getTabIconsNormal(MainTabActivity activity) {
        return activity.tabIconsNormal;
    }

    private void setupItemClick() {
        tabGrid.setOnItemClickListener(new MainTabItemClickListener(this));
    }

    private void openTab(int position) {
        Intent i;
        String tabId = null;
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
                i = null;
                break;
            default:
                i = null;
                break;
        }

        if (tabId != null) {
            startTabActivity(tabId, i);
        }
    }

    public void startTabActivity(String tabId, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Window window = getLocalActivityManager()
                .startActivity(tabId, intent);
        View view = window.getDecorView();
        viewFlipper.removeAllViews();
        viewFlipper.addView(view);
        viewFlipper.showNext();
    }

    private void setupGrid() {
        MainTabAdapter adapter = new MainTabAdapter(MainTabActivity.this,
                MainTabActivity.this);
        tabGrid.setAdapter(adapter);
        tabGrid.setNumColumns(4);
        tabGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        tabGrid.setGravity(Gravity.CENTER);
        tabGrid.setBackgroundResource(R.drawable.tab_bg);
        openTab(0);
    }

    private void findViews() {
        tabGrid = (GridView) findViewById(R.id.grid_view);
        viewFlipper = (ViewFlipper) findViewById(R.id.body_flipper);
    }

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
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_tab_activity);
        initTabData();
        findViews();
        setupGrid();
        setupItemClick();
    }
}
