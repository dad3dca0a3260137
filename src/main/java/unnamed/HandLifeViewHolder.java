package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.adapter.HandLifeAdapter;

/**
 * Data holder with public fields and no behaviour of its own. Besides the row's views, it stores
 * an int position and the adapter it was built for.
 */
public class HandLifeViewHolder {
	// Caches the views of one HandLifeAdapter row.
	public ImageView iconView;
	public TextView titleView;
	public int position;

	final HandLifeAdapter adapter;
	
	public HandLifeViewHolder(HandLifeAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
