/*
 * A list row whose trailing widgets are chosen by a numeric mode: once inflated it finds its
 * title, arrow, check box, prompt text and toast icon by id, and setMode shows one combination of
 * them. Callers fill the title, prompt and toast image and listen to the check box through thin
 * setters that forward to those children.
 */
package com.tencent.mpay.component;

import com.tencent.mpay.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InputBoxListItem extends RelativeLayout {
  private CheckBox checkBox;
  private TextView promptView;
  private int mode = 0;
  private ImageView arrowIcon;// 向右的箭头
  private ImageView toastIcon;// 提示
  private TextView titleView;

  public InputBoxListItem(Context paramContext) {
    super(paramContext);
  }

  public InputBoxListItem(Context context, AttributeSet set) {
    super(context, set);
  }

  /**
   * Every setter below uses these fields, so none may be called before inflation has finished; a
   * layout lacking one of the ids leaves that field null.
   */
  protected void onFinishInflate() {
    titleView = ((TextView) findViewById(R.id.item_title));
    arrowIcon = ((ImageView) findViewById(R.id.arrow_right));
    checkBox = ((CheckBox) findViewById(R.id.check_box));
    promptView = ((TextView) findViewById(R.id.prompt_text));
    toastIcon = ((ImageView) findViewById(R.id.item_toast));
  }

  public void setChecked(boolean checked) {
    checkBox.setChecked(checked);
  }

  /**
   * Modes 0 to 3 each set all four widgets: 0 shows the arrow only, 1 the check box only, 2 the
   * prompt plus arrow, 3 the prompt plus toast icon. Any other value is stored but leaves the
   * visibilities as they were.
   */
  public void setMode(int setmode) {
    this.mode = setmode;
    // 模式为选择项
    if (this.mode == 1) {
      arrowIcon.setVisibility(View.GONE);
      checkBox.setVisibility(View.VISIBLE);
      promptView.setVisibility(View.GONE);
      toastIcon.setVisibility(View.GONE);
    } else if (this.mode == 2) {
      promptView.setVisibility(View.VISIBLE);
      checkBox.setVisibility(View.GONE);
      arrowIcon.setVisibility(View.VISIBLE);
      toastIcon.setVisibility(View.GONE);
    } else if (this.mode == 3) {
      promptView.setVisibility(View.VISIBLE);
      checkBox.setVisibility(View.GONE);
      arrowIcon.setVisibility(View.GONE);
      toastIcon.setVisibility(View.VISIBLE);
    } else if (this.mode == 0) {
      arrowIcon.setVisibility(View.VISIBLE);
      promptView.setVisibility(View.GONE);
      checkBox.setVisibility(View.GONE);
      toastIcon.setVisibility(View.GONE);
    }
  }

  public void setOnCheckedChangeListener(
      CompoundButton.OnCheckedChangeListener listener) {
    checkBox.setOnCheckedChangeListener(listener);
  }

  public void setPrompt(String promptString) {
    promptView.setText(promptString);
  }

  public void setTextEnableColor(int enableColor) {
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  /**
   * The image is applied as the icon's background, and it can be seen only while mode 3 is set.
   */
  public void setToastRes(int resId) {
    toastIcon.setBackgroundResource(resId);
  }
}
