/*
 * Click handler that starts a scan: it shows a parsing-in-progress text in the serial number view,
 * then sends the capture activity's handler an empty message whose what is the btnscan id.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.CaptureActivity;

//开始扫描
public class CaptureScanListener implements View.OnClickListener {
	
	final CaptureActivity captureActivity;
	
	public CaptureScanListener(CaptureActivity captureActivity) {
		super();
		this.captureActivity = captureActivity;
	}

	public void onClick(View v) {
		captureActivity.serialNo.setText("当前数据正在解析中....");
		captureActivity.handler.sendEmptyMessage(R.id.btnscan);
	}

}
