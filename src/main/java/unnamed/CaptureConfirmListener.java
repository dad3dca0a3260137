/*
 * Click handler that copies the capture screen's scan result into ChargeStepActivity's static
 * cardText and then finishes the capture activity. The static field keeps the value after the
 * capture screen is gone.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.CaptureActivity;
import com.tencent.mpay.activity.ChargeStepActivity;

//扫描结果回传
public class CaptureConfirmListener implements View.OnClickListener {
	
	final CaptureActivity captureActivity;
	
	public CaptureConfirmListener(CaptureActivity captureActivity) {
		super();
		this.captureActivity = captureActivity;
	}

	public void onClick(View v) {
		//将结果放到ChargeStepActivity的静态变量中并关闭自身页面
		ChargeStepActivity.cardText=captureActivity.scanResult;
		captureActivity.finish();
	}
}
