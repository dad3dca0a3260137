package com.tencent.mpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.tencent.mpay.R;
import com.tencent.mpay.manager.QueryQQCardManager;
import com.tencent.mpay.manager.callback.QueryQQCardCallBack;

import unnamed.QueryCardClickListener;
import unnamed.QQCardQueryErrorHandler;
import unnamed.QueryResultHandler;

/**
 * QQ卡余额查询界面
 */

public class QueryQQCardActivity extends Activity implements QueryQQCardCallBack  {

    /**
     * Static, so these are shared by all instances and point at the views of the most recently
     * created activity. getCardNumberEdit relies on this to work without an instance.
     */
    private static Button submitButton;
    private static EditText cardNumberEdit;
    private EditText cardPasswordEdit;
    
    private String toastMessage;
        
    private static ProgressBar progressBar;
    
    private Button backButton;
    
    private View.OnClickListener clickListener = new QueryCardClickListener(QueryQQCardActivity.this);
    
    private Handler errorHandler = new QQCardQueryErrorHandler(QueryQQCardActivity.this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.query_qq_card);

        submitButton = (Button) findViewById(R.id.Button_submit);
        submitButton.setOnClickListener(clickListener);

        cardNumberEdit = (EditText) findViewById(R.id.qqET);
        cardPasswordEdit = (EditText) findViewById(R.id.qqCardET);

        progressBar = (ProgressBar)findViewById(R.id.progress);
        progressBar.setIndeterminate(false);


        backButton = (Button)findViewById(R.id.queryButton);
        backButton.setOnClickListener(clickListener);        

    }
        
    /**
     * start and stop toggle the progress bar and the submit button together, so a second submit is
     * blocked while a query runs.
     */
    public void start(){
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
    }
    
    public void stop(){
        progressBar.setVisibility(View.GONE);
        submitButton.setEnabled(true);
    }
    /**
     * Results come back through this activity as the callback, and through errorHandler.
     */
    public void queryCard(String cardNumber, String password){        
        QueryQQCardManager.getInstance(QueryQQCardActivity.this, QueryQQCardActivity.this, errorHandler).queryBalance(cardNumber, password, 1);
    }

    public static EditText getCardNumberEdit() {
        return cardNumberEdit;
    }
    
    /**
     * Returns the stored value, so it can be assigned and used in one expression.
     */
    public static String setToastMessage(QueryQQCardActivity queryQQCardActivity, String message) {
        queryQQCardActivity.toastMessage = message;
        return message;
    }

    public static String getToastMessage(QueryQQCardActivity queryQQCardActivity) {
        return queryQQCardActivity.toastMessage;
    }

    public static EditText getCardPasswordEdit(QueryQQCardActivity queryQQCardActivity) {
        return queryQQCardActivity.cardPasswordEdit;
    }
    private Handler resultHandler = new QueryResultHandler(QueryQQCardActivity.this);
    /**
     * 接口callback，此界面不做处理
     */	
    @Override
    public void onQQCard(int balance, String expTime) {
    }
    
    /**
     * 将余额和有效期通过消息交给界面处理
     */
    @Override
    public void onQQCardBalance(int balance, String expTime){
        
        // The QQ number is read from the field when the callback fires, not when the query was
        // sent. The data is passed on as a message with what = 0 for resultHandler to display.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("qqNumET", cardNumberEdit.getText().toString());
        bundle.putInt("QQCardBalance", balance);
        bundle.putString("ExpTime", expTime);
        message.setData(bundle);
        message.what = 0;

        resultHandler.sendMessage(message);
    }
}
