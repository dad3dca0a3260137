package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.adapter.HandLifeAdapter;

public class HandLifeViewHolder {
	// Caches the views of one HandLifeAdapter row.
	public ImageView iconView;
	public TextView titleView;
	public int position;

	final HandLifeAdapter adapter;
	
	private HandLifeViewHolder(HandLifeAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
	
	// the tag argument is not used
	public HandLifeViewHolder(HandLifeAdapter adapter, HandLifeHolderTag tag)
	{
		this(adapter);
	}
}
