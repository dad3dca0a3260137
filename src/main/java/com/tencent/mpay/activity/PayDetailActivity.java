/*
 * Shows one payment record: the PayRecord read from the intent fills seven text views, and the
 * back button gets its listener first.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.model.PayRecord;

import unnamed.PayDetailFinishClickListener;

/**
 * One pay record in detail: the PayRecord that PayRecordActivity puts in the extra "payRecord".
 */
public class PayDetailActivity extends Activity
{
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.paydetail);
    ((Button) findViewById(R.id.paydetail_back)).setOnClickListener(new PayDetailFinishClickListener(this));
    // Without a record, e.g. a start without the extra, the views keep their layout texts, while
    // the back button still works because it was wired first.
    PayRecord record = (PayRecord) getIntent().getSerializableExtra("payRecord");
    if (record == null)
      return;
    ((TextView) findViewById(R.id.status_detail)).setText(record.getResultText());
    ((TextView) findViewById(R.id.buyer_detail)).setText(record.getServiceName());
    ((TextView) findViewById(R.id.failreason_detail)).setText(record.getStatusDesc());
    ((TextView) findViewById(R.id.appid_detail)).setText(record.getName());
    ((TextView) findViewById(R.id.amount_detail)).setText(record.getTitle());
    ((TextView) findViewById(R.id.endtime_detail)).setText(record.getDate());
    ((TextView) findViewById(R.id.orderid_detail)).setText(record.getOrderId());
  }
}
