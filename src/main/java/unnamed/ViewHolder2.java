package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

//记录一下视图
public class ViewHolder2 {

    public ImageView icon;

    public TextView title;

    public TextView subtitle;

}
