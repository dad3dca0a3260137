/*
 * Shows a list of recommended apps. onCreate builds the title bar and the list, binds an adapter
 * to a static list, and then asks QueryAppRecommendManager for data. Results arrive in
 * onAppRecommend, which appends them to that shared list and sends message 0 to the refresh
 * handler. Tapping an AppRecommend row opens WebViewActivity with that row's url and title, and
 * the back button finishes the activity. The progress bar, list and adapter are static, so the
 * handler classes reach them through the static getters.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.adapter.AppRecommendListAdapter;
import com.tencent.mpay.manager.QueryAppRecommendManager;
import com.tencent.mpay.manager.callback.QueryAppRecommendCallBack;
import com.tencent.mpay.model.AppRecommend;

import java.util.ArrayList;

import unnamed.AppRecommendTitleClickListener;
import unnamed.AppRecommendHandler;
import unnamed.AppRecommendRefreshHandler;

public class AppRecommendActivity extends Activity
  implements View.OnClickListener, AdapterView.OnItemClickListener, QueryAppRecommendCallBack
{
  private static ProgressBar progressBar;
  /**
   * This list is static and is recreated in each onCreate, and the adapter is built over this same
   * list object, so items appended later belong to the adapter's data.
   */
  private static ArrayList recommendList;
  private Button backButton;
  private ArrayList localList = new ArrayList();
  private RelativeLayout containerLayout;
  private QueryAppRecommendManager manager;
  private ListView listView = null;
  private static AppRecommendListAdapter listAdapter = null;
  private TextView titleView;
  private AppRecommend currentRecommend = new AppRecommend();
  private Handler queryHandler = new AppRecommendHandler(this);

  private Handler updateHandler = new AppRecommendRefreshHandler(this);

  public static ProgressBar getProgressBar()
  {
    return progressBar;
  }

  public static RelativeLayout getContainerLayout(AppRecommendActivity paramAppRecommendActivity)
  {
    return paramAppRecommendActivity.containerLayout;
  }

  public static AppRecommendListAdapter getListAdapter()
  {
    return listAdapter;
  }

  public static ArrayList getRecommendList()
  {
    return recommendList;
  }

  @Override
  public void onAppRecommend(ArrayList paramArrayList)
  {
    AppRecommendActivity.progressBar.setVisibility(View.VISIBLE);
    // A null result adds nothing, but the refresh message below is still sent.
    if (paramArrayList != null)
    {
      for (int i = 0; i < paramArrayList.size(); i++)
      {
        AppRecommendActivity.recommendList.add(paramArrayList.get(i));
      }
    }
    this.updateHandler.sendEmptyMessage(0);
  }

  @Override
  public void onClick(View view)
  {
    if (view.getId() == R.id.titlebar_button_left)
    {
        this.backButton.setBackgroundResource(R.drawable.button_bg);
        finish();
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    // This list must exist before the adapter is built over it further down.
    recommendList = new ArrayList();

    setContentView(R.layout.app_recommend_list);

    this.backButton = ((Button)findViewById(R.id.titlebar_button_left));
    this.backButton.setOnClickListener(this);
    this.backButton.setBackgroundResource(R.drawable.back_bg);

    ((TextView)findViewById(R.id.titlebar_text_center)).setText("\u5E94\u7528\u63A8\u8350");

    this.containerLayout = ((RelativeLayout)findViewById(R.id.container_layout));
    this.containerLayout.setVisibility(View.VISIBLE);

    titleView = (TextView)findViewById(R.id.app_recommend_title);
    titleView.setOnClickListener(new AppRecommendTitleClickListener(this));

    this.listView = ((ListView)findViewById(R.id.content_list));
    progressBar = (ProgressBar)findViewById(R.id.progress_bar);
    listAdapter = new AppRecommendListAdapter(this, recommendList);

    this.listView.setAdapter(listAdapter);
    this.listView.setOnItemClickListener(this);
    // The manager gets this activity both as context and as callback, plus queryHandler. The fetch
    // starts only after the list and adapter exist, so a result can be appended at once.
    this.manager = QueryAppRecommendManager.getInstance(this, this, this.queryHandler);
    this.manager.getAppRecommendInfo();
  }

  @Override
  protected void onDestroy()
  {
    // The adapter is static, so it is cleared here on destroy.
    listAdapter.clear();
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position is used directly as an index into recommendList, and only AppRecommend entries
    // open a page.
    if ((recommendList.get(paramInt) instanceof AppRecommend))
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("url", ((AppRecommend)recommendList.get(paramInt)).getUrl());
      localIntent.putExtra("title", ((AppRecommend)recommendList.get(paramInt)).getTitle());
      localIntent.setClass(this, WebViewActivity.class);
      startActivity(localIntent);
      // Slides the web page in from the right.
      overridePendingTransition(R.anim.enter_form_right, R.anim.leave_to_left);
    }
  }
}
