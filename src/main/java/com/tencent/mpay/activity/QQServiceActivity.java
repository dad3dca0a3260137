/*
 * Main service screen: onCreate builds a full-screen window with a title bar and banner button,
 * fills a grid through QQServerViewListAdapter, starts a silent update check and then creates the
 * log manager. A tap on a grid item packs a title, app id and page flags into a Bundle and starts
 * ChargeStepActivity. The first two positions take fixed adapter entries, and later ones are
 * looked up by service name. The static accessors let the helper listener, handler and callback
 * objects built with this activity reach its private banner fields.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.adapter.QQServerViewListAdapter;
import com.tencent.mpay.manager.LogManager;
import com.tencent.mpay.manager.UpdateManager;
import com.tencent.mpay.manager.callback.UpdateCallBack;
import com.tencent.mpay.model.ServiceInf;
import com.tencent.mpay.utils.Utility;

import unnamed.CallbackLogHandler;
import unnamed.HideViewClickListener;
import unnamed.OpenUrlClickListener;
import unnamed.ImageUpdateCallback;
import unnamed.ImageLoadHandler;

/**
 * QQ服务主界面
 */
public class QQServiceActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * layout项目网格布局
     */
    private GridView gridView;

    /**
     * 自定义的适配器
     */
    private QQServerViewListAdapter adapter;

    /**
     * 标题栏右侧按钮
     */
    private RelativeLayout bannerLayout;

    /**
     * 横幅链接
     */
    private String bannerUrl;
    
    /**
     * 提示
     */
    private TextView bannerCloseView;
    /**
     * Assigned only at the end of onCreate by initLogManager; it stays null before that.
     */
    private LogManager logManager;
    private final String tag = "ZhuoDanActivity";
    
    /**
     * These objects are built when the activity instance is constructed, before onCreate, so
     * bannerLayout and bannerCloseView are still null at that point and are only set once
     * initTitleBar runs.
     */
    private Handler logHandler = new CallbackLogHandler(QQServiceActivity.this);
    private View.OnClickListener clickListener = new OpenUrlClickListener(QQServiceActivity.this);

    /**
     * Static accessors like this one give the helper classes built with this activity access to
     * its private fields.
     */
    public static RelativeLayout getBannerLayout(QQServiceActivity activity) {
        return activity.bannerLayout;
    }

    /**
     * Stores the banner URL and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    public static String setBannerUrl(QQServiceActivity activity, String bannerUrl) {
        activity.bannerUrl = bannerUrl;
        return bannerUrl;
    }

    public static String getBannerUrl(QQServiceActivity activity) {
        return activity.bannerUrl;
    }

    public static TextView getBannerCloseView(QQServiceActivity activity) {
        return activity.bannerCloseView;
    }
    
    /**
     * 初始化标题,标题按钮
     * @param title	标题文字
     */
    private void initTitleBar(String title) {
        TextView titleView = (TextView) findViewById(R.id.title_mid_text);
        titleView.setText(title);
        
        // The banner button is made visible here and opens through clickListener, while the text
        // beside it gets its own hide listener.
        bannerLayout = (RelativeLayout) findViewById(R.id.title_right_btn);
        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.setOnClickListener(clickListener);
        bannerCloseView = (TextView) findViewById(R.id.title_right_text);
        bannerCloseView.setOnClickListener(new HideViewClickListener(QQServiceActivity.this));
    }
    
    /**
     * 初始化网格显示对象
     */
    private void initGridView() {
        gridView = (GridView) findViewById(R.id.GridView);
    }

    /**
     * 初始化适配器,设置适配器
     *
     */
    private void initAdapter() {
        // initGridView must have run first, because gridView would otherwise be null here.
        adapter = new QQServerViewListAdapter(this);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this);
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        // A Handler created without a Looper binds to the calling thread, which is the UI thread
        // since this runs from onCreate. The silent check reports through updateCallBack.
        UpdateManager updateManager = new UpdateManager(this, new Handler());
        updateManager.setSilentCheck(true);
        updateManager.setCallBack(updateCallBack);
        updateManager.checkUpdate();
    }
    
    /**
     * This field is initialised when the activity is constructed, so it is ready before
     * checkUpdate hands it over from onCreate.
     */
    UpdateCallBack updateCallBack = new ImageUpdateCallback(QQServiceActivity.this);

    /**
     * Scales the bitmap to the screen width and keeps its aspect ratio, e.g. a 240x100 image on a
     * 480-pixel-wide screen becomes 480x200.
     */
    public Bitmap scaleToScreen(Bitmap bitmap) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_width = dm.widthPixels;

        int img_size_x = screen_width;
        // Multiplying before dividing keeps integer precision: 100 * 480 / 240 = 200, whereas 480
        // / 240 * 100 would only work for exact ratios.
        int img_size_y = bitmap.getHeight() * screen_width / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(screen_width, img_size_y);
        Bitmap dst = Bitmap.createScaledBitmap(bitmap, img_size_x, img_size_y,
                true);
        // The input bitmap is recycled, so callers must use only the returned bitmap afterwards.
        bitmap.recycle();
        return dst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏顶部标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qqservice_main);

        // The order matters: the title bar and the grid must exist before initAdapter attaches the
        // adapter and the item listener to the grid.
        initTitleBar("QQ服务");
       

        // 初始化网格显示对象
        initGridView();

        // 初始化适配器,设置适配器
        initAdapter();

        checkUpdate();
        
        initLogManager();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    

    public Handler imageHandler = new ImageLoadHandler(QQServiceActivity.this);

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 此方法为AdapterView子项监听器，点击AdapterView里的item时执行它
     *
     * @param parent	父视图指针
     * @param v			子项视图指针
     * @param position	子项位置
     * @param id		子项的id
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Positions 0 and 1 use fixed adapter entries: column 1 is a string resource for the title
        // and column 2 the app id.
        if (position < 2) {
            bundle.putString("title", this.getString(adapter.getFixedItem(
                    position, 1)));
            bundle.putInt("appId", adapter.getFixedItem(position, 2));
            LogManager.getInstance().reportAppId(adapter.getFixedItem(position, 2));
            intent.putExtras(bundle);
            intent.setClass(QQServiceActivity.this, ChargeStepActivity.class);
            this.startActivity(intent);
        } else {
            // Entries whose name resource is -99 open nothing, and a name that Utility cannot
            // resolve to a ServiceInf is ignored as well.
            if(adapter.getServiceNameRes(position) != -99){
                ServiceInf serviceInf = Utility.getServiceInf(
                        this.getString(adapter.getServiceNameRes(position)));
                if (null != serviceInf) {
                    bundle.putString("title", serviceInf.getTitle());
                    bundle.putInt("appId", serviceInf.getAppId());
                    bundle.putInt("price", serviceInf.getPrice());
                    LogManager.getInstance().reportAppId(serviceInf.getAppId());
                    // Only a price of exactly 10 shows the pay card page; any other price, e.g.
                    // 30, hides it.
                    if(serviceInf.getPrice() != 10){
                        bundle.putBoolean("showPayCardPage", false);
                    } else {
                        bundle.putBoolean("showPayCardPage", true);
                    }
                    // App id 3008 is the one id that hides the phone charge page; every other id
                    // shows it.
                    if(serviceInf.getAppId() == 3008){
                        bundle.putBoolean("showTelChargePage", false);
                    } else {
                        bundle.putBoolean("showTelChargePage", true);
                    }
                    intent.putExtras(bundle);
                    intent.setClass(QQServiceActivity.this,
                            ChargeStepActivity.class);
                    this.startActivity(intent);
                }
            }
        }
    }
    /**
     * Runs last in onCreate and keeps the instance that createInstance returns, wired to
     * logHandler.
     */
    private void initLogManager(){
        logManager = LogManager.createInstance(QQServiceActivity.this, logHandler);        
    }
}
