/*
 * Helper holding a PullRefreshView whose halfValue halves an int by integer division.
 */
package unnamed;

import com.tencent.mpay.component.PullRefreshView;

public class PullRefreshOffsetCalculator {
	final PullRefreshView refreshView;
	
	public PullRefreshOffsetCalculator(PullRefreshView refreshView)
	{
		super();
		this.refreshView = refreshView;
	}
	
	// the second argument is not used
	public int halfValue(int value, int unused) {
		// Division truncates toward zero: 7 gives 3, and -7 gives -3.
		return value / 2;
	}
}
