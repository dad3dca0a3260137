package com.tencent.mpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.tencent.mpay.R;
import com.tencent.mpay.adapter.PayRecordViewListAdapter;
import com.tencent.mpay.component.PullRefreshView;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.QueryPayRecordManager;
import com.tencent.mpay.manager.callback.QueryPayRecordCallBack;
import com.tencent.mpay.model.PayRecord;

import java.util.ArrayList;

import unnamed.PayRecordCloseListener;
import unnamed.PayRecordEmptyHandler;
import unnamed.PayRecordFailHandler;
import unnamed.PayRecordRefreshListener;
import unnamed.PayRecordTimeHandler;

/**
 * Pay records of the account, grouped by month, pulled 15 at a time (MPaySvc.SearchBlock). The
 * list holds month header strings (also in specialItems), PayRecord rows and a footer string:
 * non-empty while more records can be loaded (a tap loads them), "" at the end. Views and state
 * are static so the handler and listener classes can reach them, as in QQIndividualActivity.
 */
public class PayRecordActivity extends Activity implements AdapterView.OnItemClickListener, QueryPayRecordCallBack
{
  /** Set by other screens to ask for a reload; onResume consumes it. */
  public static boolean needRefresh = true;
  public static PullRefreshView refreshView;
  private static View loadingView;
  private static ListView recordListView;
  private static PayRecordViewListAdapter recordAdapter;
  private static ArrayList records;
  /** One flag for a query in flight, set by a pull or a retry, cleared by the handlers. */
  private static boolean dragRefreshing = false;
  private ArrayList specialItems;
  private ViewSwitcher viewFlipper;
  private boolean moreRecords = false;
  private String lastOrderId = "";
  private Handler failHandler = new PayRecordFailHandler(this);

  public static View getLoadingView()
  {
    return loadingView;
  }

  public static boolean isDragRefreshing()
  {
    return dragRefreshing;
  }

  public static void setDragRefreshing(boolean paramBoolean)
  {
    dragRefreshing = paramBoolean;
  }

  public static ListView getRecordListView()
  {
    return recordListView;
  }

  public static ViewSwitcher getViewFlipper(PayRecordActivity paramPayRecordActivity)
  {
    return paramPayRecordActivity.viewFlipper;
  }

  public static PayRecordViewListAdapter getRecordAdapter()
  {
    return recordAdapter;
  }

  public static ArrayList getRecords()
  {
    return records;
  }

  public static boolean hasMoreRecords(PayRecordActivity paramPayRecordActivity)
  {
    return paramPayRecordActivity.moreRecords;
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.pay_record_activity_layout);
    ((Button) findViewById(R.id.payrecord_back)).setOnClickListener(new PayRecordCloseListener(this));
    records = new ArrayList();
    specialItems = new ArrayList();
    refreshView = (PullRefreshView) findViewById(R.id.pullrefreshview);
    refreshView.setOnRefreshListener(new PayRecordRefreshListener(this));
    recordListView = (ListView) findViewById(R.id.pull_refresh_list);
    recordAdapter = new PayRecordViewListAdapter(this, records, specialItems);
    recordListView.setAdapter(recordAdapter);
    recordListView.setOnItemClickListener(this);
    viewFlipper = (ViewSwitcher) findViewById(R.id.blank_vs);
    loadingView = findViewById(R.id.payrecord_loading);
    loadingView.setVisibility(View.VISIBLE);
    // A new screen always loads its records.
    needRefresh = true;
  }

  protected void onResume()
  {
    super.onResume();
    if (needRefresh)
    {
      needRefresh = false;
      refreshView.update();
    }
  }

  /**
   * Clears the list and asks for the first page.
   */
  public void doRefresh()
  {
    records.clear();
    specialItems.clear();
    moreRecords = false;
    lastOrderId = "";
    recordAdapter.notifyDataSetChanged();
    QueryPayRecordManager.getInstance(this, this, failHandler).search(AccountManager.getInstance().userName, "");
  }

  private void loadMore()
  {
    if (!dragRefreshing)
    {
      dragRefreshing = true;
      loadingView.setVisibility(View.VISIBLE);
      QueryPayRecordManager.getInstance(this, this, failHandler).search(AccountManager.getInstance().userName, lastOrderId);
    }
  }

  private void removeFooter()
  {
    if ((records.size() > 0) && !(records.get(records.size() - 1) instanceof PayRecord) && !specialItems.contains(records.get(records.size() - 1)))
      records.remove(records.size() - 1);
  }

  /**
   * Appends a page: a month header before the first record of each month, then the footer.
   */
  @Override
  public void onPayRecords(ArrayList paramArrayList)
  {
    if ((paramArrayList == null) || (paramArrayList.size() == 0))
    {
      moreRecords = false;
      if (records.size() > 0)
      {
        removeFooter();
        records.add("");
      }
      new PayRecordEmptyHandler(this).sendEmptyMessage(0);
      return;
    }
    removeFooter();
    for (int i = 0; i < paramArrayList.size(); i++)
    {
      PayRecord record = (PayRecord) paramArrayList.get(i);
      String yearMonth = record.getYearMonth();
      if (!specialItems.contains(yearMonth))
      {
        specialItems.add(yearMonth);
        records.add(yearMonth);
      }
      records.add(record);
      lastOrderId = record.getOrderId();
    }
    moreRecords = paramArrayList.size() >= QueryPayRecordManager.pageSize;
    if (moreRecords)
      records.add("点击加载更多");
    else
      records.add("");
    new PayRecordTimeHandler(this).sendEmptyMessage(0);
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Object item = recordAdapter.getItem(paramInt);
    if (item instanceof PayRecord)
    {
      Intent intent = new Intent(this, PayDetailActivity.class);
      intent.putExtra("payRecord", (PayRecord) item);
      startActivity(intent);
    }
    else if (!"".equals(item))
    {
      loadMore();
    }
  }
}
