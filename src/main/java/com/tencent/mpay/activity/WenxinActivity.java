/*
 * Tip screen whose text depends on the integer "typeId" intent extra. onCreate finds the four text
 * views, sets a default title bar, then a switch fills the heading, the main tip and an optional
 * second heading and tip from string resources. The close button finishes the activity with a
 * slide transition.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mpay.R;

public class WenxinActivity extends Activity implements View.OnClickListener {

    private Button closeButton;
    private int tipType;
    private TextView titleView;
    private TextView textView;
    private TextView textView2;
    private TextView textView3;
    /**
     * The local textView shadows the field of the same name, so this changes only the title bar
     * view, not the main tip view.
     */
    private void setTitleBar(String title){
        
        TextView textView = (TextView)findViewById(R.id.title_mid_text);
        textView.setText(title);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wenxin_main);
        final Intent intent = getIntent();

        // A missing extra gives 0, which goes to the default branch.
        tipType = intent.getIntExtra("typeId", 0);

        titleView  = (TextView)findViewById(R.id.wenxin_title_txt);       
        textView =  (TextView)findViewById(R.id.wenxin_mid_txt);
        textView2 = (TextView)findViewById(R.id.wenxin_txt_1);  
        textView3 = (TextView)findViewById(R.id.wenxin_txt_2);
        
       
        // This default title is set before the switch, so cases 20 and 21 overwrite it with their
        // own titles.
        setTitleBar("温馨提示");

        closeButton = (Button) findViewById(R.id.Button_close);
        closeButton.setOnClickListener(this);
        closeButton.setBackgroundResource(R.drawable.title_btn_back);

        // Handled ids are 1, 2, 3, 5, 7, 10, 20 and 21. Most of them fill only the heading and the
        // main tip and blank the second pair of views.
        switch (tipType) {
            case 1: {
                titleView.setText("【温馨提示】");                
                textView.setText(getString(R.string.wxTips1));
                
                textView2.setText("");
                
                textView3.setText("");
                break;
            }
            case 2: {
                titleView.setText("【温馨提示】");
                textView.setText(getString(R.string.wxTips2));
                textView2.setText("");
                textView3.setText("");
                textView2.setText("");
                textView3.setText("");
                break;
            }
            case 3: {
                titleView.setText("【温馨提示】");
                textView.setText(getString(R.string.wxTips3));
                textView2.setText("");
                textView3.setText("");
                break;
            }
            case 5: {
                titleView.setText("【温馨提示】");
                textView.setText(getString(R.string.wxTips5));
                textView2.setText("");
                textView3.setText("");
                break;
            }
            case 7: {
                titleView.setText("【温馨提示】");
                textView.setText(getString(R.string.wxTips7));
                textView2.setText("");
                textView3.setText("");
                break;
            }
            case 10: {
                titleView.setText("【温馨提示】");
                textView.setText(getString(R.string.wxTips10));
                textView2.setText("");
                textView3.setText("");
                break;
            }
            // Id 20 is the only case that fills the second heading and tip.
            case 20: {                                
                setTitleBar("手机声讯充值");
                titleView.setText("【Q币派发】");
                textView.setText(getString(R.string.phoneTips));
                textView2.setText("【温馨提示】");
                textView3.setText(getString(R.string.phoneTips2));                
                break;
            }
            case 21: {                                
                setTitleBar("固定电话充值");
                titleView.setText("【固定电话充值】");
                textView.setText(getString(R.string.fixedTelTips));
                textView2.setText("");
                textView3.setText("");
                break;
            }
            // Unknown ids, including 0, blank only the second pair, so the heading and main tip
            // keep the text from the layout.
            default: {
                textView2.setText("");
                textView3.setText("");
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The pressed background is set just before finish. overridePendingTransition is called
        // right after finish so the exit uses the slide animations.
        if (v.getId() == R.id.Button_close) {
            closeButton.setBackgroundResource(R.drawable.title_btn_back_down);
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }
}
