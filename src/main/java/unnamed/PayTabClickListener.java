/*
 * Click listener that passes every clicked view to its PayTabContainer's selectView, so the
 * container decides what selecting it means.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.component.PayTabContainer;

public class PayTabClickListener implements View.OnClickListener {
	final PayTabContainer payTabContainer;
	
	public PayTabClickListener(PayTabContainer payTabContainer)
	{
		this.payTabContainer = payTabContainer;
	}
	
	public void onClick(View view) {
		this.payTabContainer.selectView(view);
	}
}
