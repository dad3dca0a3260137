/*
 * Keeps a row of tab buttons in step with the pages of a HorizonScrollLayout. Selecting by index
 * or by button highlights that tab, shows the matching page and reports the tab id to the owning
 * ChargeStepActivity, while highlightTabOf only highlights. Whenever a handler is set, each
 * highlight sends it message 0. selectedIndex is the shared state that turns a repeat selection
 * into a no-op.
 */
package com.tencent.mpay.component;

import com.tencent.mpay.R;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.tencent.mpay.activity.ChargeStepActivity;

import unnamed.PayTabClickListener;
import unnamed.PayTabScrollListener;

public class PayTabContainer  {

	private Button [] tabs;
	private HorizonScrollLayout contentLayout;
    private int selectedIndex = -1;
    private Handler  handler;

    private Context context;
    private View.OnClickListener tabClickListener = new PayTabClickListener(this);

    /**
     * The context must be a ChargeStepActivity, since selecting tab 0 here already calls back into
     * it; no handler is set yet, so that first highlight sends no message. Listeners are bound
     * only after the initial selection.
     */
    public PayTabContainer(Context context,Button buttons[], HorizonScrollLayout contentLayout){
        this.context = context;
        this.tabs = buttons;
        this.contentLayout = contentLayout;

        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setBackgroundResource(R.drawable.pay_tab_selector);
            tabs[i].setTextColor(context.getResources().getColor(R.color.pay_channel_tab_btn_normal));
        }

        selectIndex(0);
        bindListeners();
    }

    /**
     * Exposes the private handler to callers outside the instance; it is null until setHandler is
     * called.
     */
    public static Handler getHandler(PayTabContainer p){
        return p.handler;
    }

    private void bindListeners() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(tabClickListener);
        }

        contentLayout.setOnTouchScrollListener(new PayTabScrollListener(this));
    }

    /**
     * Highlights without switching the content page or notifying the activity (a swipe).
     * Message 2 goes out when the tab of the login page is swiped to; a click reaches it
     * through showContent and selectTab instead, so that it is asked once.
     */
    public static void highlightTabOf(PayTabContainer p,int index) {
        p.highlightTab(index);
        if(p.tabs[index].getId() == R.id.qbBut && p.handler != null){
        	p.handler.sendEmptyMessage(2);
        }
    }

    private void highlightTab(int index) {
        tabs[index].setBackgroundResource(R.drawable.pay_tab_selected_bg);
        tabs[index].setTextColor(context.getResources().getColor(R.color.pay_channel_tab_btn_sel));

        selectedIndex = index;

        for (int i = 0; i < tabs.length; i++) {
            if(i == index){
                continue;
            }
            tabs[i].setBackgroundResource(R.drawable.pay_tab_selector);
            tabs[i].setTextColor(context.getResources().getColor(R.color.pay_channel_tab_btn_normal));
        }

        if(handler != null){
            handler.sendEmptyMessage(0);
        }

    }

    private void showContent(int index) {
        Log.d("PayTabContainer", "contentChange - >" + index);
        contentLayout.setDisplayedChild(index);
        //真正改变了。
        ((ChargeStepActivity)context).selectTab(tabs[index].getId());
    }

    public void setHandler(Handler h){
        this.handler = h;
    }

    /**
     * Indexes outside 0..tabs.length-1 return false with nothing changed; reselecting the current
     * tab returns true without showing its page or calling the activity again.
     */
    public boolean selectIndex(int index){
        if(index < 0 || (index + 1) > tabs.length){
            return false;
        }
        if(selectedIndex == index){
            return true;
        }else{
            highlightTab(index);
            showContent(index);
            selectedIndex = index;
            return true;
        }
    }
    /**
     * Matches the button by identity; a view that is not one of the tabs leaves position at -1,
     * which selectIndex rejects.
     */
    public boolean selectView(View view){
        int position = -1;
        for(int i = 0; i < tabs.length; i++){
            if(view == tabs[i]){
                position = i;
            }
        }
        return selectIndex(position);
    }

    public boolean isTabIdSelected(int id){
         return tabs[selectedIndex].getId() == id;
    }
}
