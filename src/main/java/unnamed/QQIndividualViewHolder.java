package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.adapter.QQIndividualAdapter;

public class QQIndividualViewHolder {
	// Caches the views of one QQIndividualAdapter row.
	public ImageView avatarView;
	public TextView nameView;
	public TextView detailView;
	public TextView balanceView;
	public ImageView arrowView;
	
	final QQIndividualAdapter adapter;
	
	private QQIndividualViewHolder(QQIndividualAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
	
	// the tag argument is not used
	public QQIndividualViewHolder(QQIndividualAdapter adapter, QQIndividualHolderTag tag)
	{
		this(adapter);
	}
	
}
