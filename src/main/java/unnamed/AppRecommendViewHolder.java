/*
 * Holds one recommendation row's icon, title and subtitle views in public fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

//记录一下视图
public class AppRecommendViewHolder {

    public ImageView icon;

    public TextView title;

    public TextView subtitle;

}
