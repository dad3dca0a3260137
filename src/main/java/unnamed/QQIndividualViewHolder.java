package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.adapter.QQIndividualAdapter;

/**
 * Data holder for one list row's views (avatar, name, detail, balance and arrow) plus the adapter
 * it was built for. It has no behaviour of its own.
 */
public class QQIndividualViewHolder {
	// Caches the views of one QQIndividualAdapter row.
	public ImageView avatarView;
	public TextView nameView;
	public TextView detailView;
	public TextView balanceView;
	public ImageView arrowView;
	
	final QQIndividualAdapter adapter;
	
	public QQIndividualViewHolder(QQIndividualAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
	
}
