/*
 * Header of a pull-to-refresh list that swaps its status text, arrow and progress spinner as the
 * pull state changes. The constructor prepares two 100 ms arrow rotations and reads the header
 * height; onFinishInflate then finds the child views and applies colours and images, which are
 * applied again on attach and detach. Every show method relies on inflation having finished.
 */
package com.tencent.mpay.component;

import com.tencent.mpay.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.animation.Animation;

public class PullRefreshHeader extends RelativeLayout
{
  private ProgressBar progressBar;
  private TextView timeText;
  private TextView statusText;
  private ImageView statusIcon;
  private ImageView arrowIcon;
  private Context context;
  private RotateAnimation rotateUp;
  private RotateAnimation rotateDown;
  int headerHeight;

  public PullRefreshHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    
    // fillAfter keeps the arrow at its end angle, so after rotateUp it stays pointing up until
    // rotateDown turns it back from -180 to 0 about its centre.
    this.rotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.rotateUp.setDuration(100L);
    this.rotateUp.setFillAfter(true);

    this.rotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.rotateDown.setDuration(100L);
    this.rotateDown.setFillAfter(true);
    
    headerHeight = context.getResources().getDimensionPixelSize(R.dimen.px100);
  }

  /**
   * The argument is ignored; the text always comes from a resource. The arrow is hidden and its
   * animation cleared, so a later showLastUpdated starts from an unrotated arrow.
   */
  public void showLoading(String infoString)
  {
    this.statusText.setText(R.string.loading);
    this.arrowIcon.setVisibility(View.GONE);
    arrowIcon.clearAnimation();
    this.progressBar.setVisibility(View.VISIBLE);
  }

  public void applySkin() {
    this.arrowIcon.setImageResource(R.drawable.pull_to_refresh_arrow);
    this.statusText.setTextColor(getResources().getColor(R.color.pull_to_refresh_text));
    this.timeText.setTextColor(getResources().getColor(R.color.pull_to_refresh_updated_at));
    this.statusIcon.setImageResource(R.drawable.pull_to_refresh_image);
  }

  /**
   * Clearing first stops a rotation in progress or held by fillAfter before the new one starts.
   */
  public void showReleaseHint(String infoString)
  {
    this.arrowIcon.clearAnimation();
    this.arrowIcon.startAnimation(this.rotateUp);
    this.statusText.setText(R.string.release_to_refresh);
  }

  public void showPullHint(String infoString)
  {
    this.arrowIcon.clearAnimation();
    this.arrowIcon.startAnimation(this.rotateDown);
    this.statusText.setText(R.string.pull_fee_once);
  }

  /**
   * Returns to the idle state. dateString must not be null; an empty string keeps the time text as
   * it was, otherwise the text is shown, filled with the date through the last_refresh_info
   * format.
   */
  public void showLastUpdated(String dateString)
  {
    this.progressBar.setVisibility(View.GONE);
    this.arrowIcon.setVisibility(View.VISIBLE);
    this.arrowIcon.clearAnimation();
    this.statusText.setText(R.string.pull_fee_once);
    if (!dateString.equals(""))
    {
      this.timeText.setVisibility(View.VISIBLE);
      this.timeText.setText(String.format(this.context.getString(R.string.last_refresh_info, new Object[] { dateString })));
    }
  }

  protected void onAttachedToWindow()
  {
    onSkinChanged();
  }

  protected void onDetachedFromWindow()
  {
    onSkinChanged();

    super.onDetachedFromWindow();
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();

    this.progressBar = ((ProgressBar)findViewById(R.id.pull_to_refresh_progress));
    this.arrowIcon = ((ImageView)findViewById(R.id.pull_to_refresh_image));

    this.statusText = ((TextView)findViewById(R.id.pull_to_refresh_text));
    this.timeText = ((TextView)findViewById(R.id.pull_to_refresh_updated_at));
    this.statusIcon = ((ImageView)findViewById(R.id.pull_to_refresh_status_image));

    applySkin();
  }

  public void onSkinChanged() {
    applySkin();
  }
}
