package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class IconTextViewHolder {
	// Caches an icon and a label of one list row.
	public ImageView iconView;
	public TextView labelView;
}
