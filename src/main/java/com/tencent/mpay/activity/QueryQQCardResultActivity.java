/*
 * Result screen that shows the queried account from the "qqNumET" extra and the balance from the
 * "QQCardBalance" extra, converted from hundredths to whole units. The back button and the Back
 * key both finish the activity.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mpay.R;

import unnamed.FinishClickListener;

public class QueryQQCardResultActivity extends Activity {

    private Button backButton;//返回按钮
    private TextView numberView;
    private TextView balanceView;
    private View.OnClickListener clickListener = new FinishClickListener(QueryQQCardResultActivity.this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.query_qq_card_result);
        backButton = (Button) findViewById(R.id.Button_back);
        backButton.setOnClickListener(clickListener);
        
        numberView = (TextView) findViewById(R.id.queryCardResult_account_txt);
        balanceView = (TextView) findViewById(R.id.queryCardResult_amout_txt);
        
        String qqNumber = getIntent().getStringExtra("qqNumET");
        qqNumber = qqNumber != null ? qqNumber : "";
        numberView.setText(qqNumber);
        
        // The balance arrives as a numeric string in hundredths, e.g. "1250" shows as 12.5. When
        // the extra is missing, the layout's own text stays in place.
        String balanceString = getIntent().getStringExtra("QQCardBalance");
        if(balanceString != null){
            float balance = Float.valueOf(balanceString)/100;
            balanceView.setText(""+balance);
        } 
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity. Other keys return false without calling super, so they are
        // left unconsumed.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            handled = true;
        }
        return handled;
    }
}
