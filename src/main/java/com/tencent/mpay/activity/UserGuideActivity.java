/*
 * First-run guide: onCreate reads a "first_time" flag from the default shared preferences. On
 * later launches it jumps straight to MpayTab and finishes. On the first launch it clears the flag
 * and shows a ViewFlipper of guide pages. Touch events go to a GestureDetector whose onFling
 * callback flips between pages 1 to 4, and a skip button is wired to UserGuideSkipListener.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.tencent.mpay.R;

import unnamed.UserGuideSkipListener;

/**
 * 用户引导界面提供简单的软件功能介绍
 */

public class UserGuideActivity extends Activity implements GestureDetector.OnGestureListener {
    private final int guideVersion = 106; 
    private SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 隐藏顶部标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // 首次启动时显示用户引导,否则跳转到MpayTab
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key counts as a first launch.
        boolean isFirstTime = prefs.getBoolean("first_time", true);

        // The return stops onCreate before any layout is inflated for a guide that is not shown.
        if (!isFirstTime) {
            this.startActivity(new Intent().setClass(UserGuideActivity.this, MpayTab.class));
            this.finish();
            return;
        }else{
            // The flag is cleared before the guide appears, so leaving the guide part way still
            // counts as having seen it.
            markFirstTimeDone();
        }

        View mView = LayoutInflater.from(this).inflate(R.layout.userguide, null);
        mView.setBackgroundDrawable(null);
        setContentView(mView);
        
        skipButton = (Button) findViewById(R.id.skip_btn);
        skipButton.setVisibility(View.VISIBLE);

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        gestureDetector = new GestureDetector(this);

        
        skipButton.setOnClickListener(clickListener);
       
    }

    private void markFirstTimeDone() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_time", false);
        editor.commit();
    }
    private GestureDetector gestureDetector;

    private ViewFlipper flipper;

    private Button skipButton;
    
    /**
     * 当前页码
     */
    int currentPage = 1;
    
    /**
     * Built when the instance is constructed, so it exists by the time onCreate attaches it to
     * skipButton.
     */
    private View.OnClickListener clickListener = new UserGuideSkipListener(UserGuideActivity.this);

    /**
     * Sets a six-colour diagonal gradient from top-left to bottom-right as the window background.
     */
    public void drawBackground() {
        GradientDrawable shap = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {
                Color.rgb(0, 0, 127),Color.rgb(0, 0, 255),Color.rgb(127, 0, 255),Color.rgb(127, 127, 255),Color.rgb(127, 255, 255),Color.rgb(255, 255, 255 )});
        getWindow().setBackgroundDrawable(shap);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.i("Fling", "Fling Happened!");
        // A horizontal move of more than 6 pixels counts as a swipe. For example, a fling from
        // x=300 to x=100 gives 200 and shows the next page, and one from 100 to 300 gives -200 and
        // shows the previous page.
        if(e1.getX()-e2.getX()>6){
            flipper.setInAnimation(AnimationUtils.loadAnimation(UserGuideActivity.this, R.anim.left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(UserGuideActivity.this, R.anim.left_out));
            // currentPage is kept within 1 to 4. At either end the animations are still set, but
            // no page changes.
            if(currentPage<4){
                flipper.showNext();
                currentPage++;
            }
        }else if(e1.getX()-e2.getX()<-6){
            flipper.setInAnimation(AnimationUtils.loadAnimation(UserGuideActivity.this, R.anim.right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(UserGuideActivity.this, R.anim.right_out));
            if(currentPage>1){
                flipper.showPrevious();
                currentPage--;
            }
        }
        return true;
    }
    

    @Override
    public void onLongPress(MotionEvent e) {
    
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * All touch events that reach the activity go to the gesture detector, which calls back into
     * onFling above.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
