/*
 * Shows a list of payment entries and, when one is tapped, opens ChargeStepActivity with that
 * entry's title text and app id. onCreate must inflate the layout before the list view is looked
 * up, and the list view must exist before the adapter is attached. Taps on list rows come back to
 * this activity's onItemClick.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.adapter.QQPayAdapter;
import com.tencent.mpay.manager.LogManager;

public class QQPayActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private QQPayAdapter adapter;

	private void initListView() {
		listView = (ListView) findViewById(R.id.listAppQQPay);
	}

	private void showTitle(String payTitle) {
		((TextView) findViewById(R.id.textSystemActivityTitle))
				.setText(payTitle);
	}

	private void initAdapter() {
		adapter = new QQPayAdapter(this);
		listView.setAdapter(adapter);
		// Registering this activity as listener is what routes row taps to onItemClick below.
		listView.setOnItemClickListener(this);
	}

	private void initExtras() {

	}

	private void prepareWindow() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qqpay);
		prepareWindow();
		initListView();
		initAdapter();
		initExtras();
		showTitle("\u5145\u503c\u670d\u52a1");
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The title is turned from a resource id into text here, so the next screen receives a
		// ready string rather than an id.
		Bundle bundle = new Bundle();
		QQPayAdapter.ListViewHolder holder = (QQPayAdapter.ListViewHolder) view.getTag();
		// column 0 holds the title resource, column 4 the app id
		bundle.putString("title",
				getString(adapter.getItemValue(position, 0)));
		bundle.putInt("appId",
				adapter.getItemValue(position, 4));
		// The same app id is also passed to the shared LogManager instance before the next screen
		// starts.
		LogManager.getInstance().record(
				adapter.getItemValue(position, 4));
		intent.putExtras(bundle);
		// An explicit class target means only ChargeStepActivity receives this bundle.
		intent.setClass(this, ChargeStepActivity.class);
		startActivity(intent);
	}
}
