/*
 * Receives banner image bytes and a link on the handler's thread and saves the link for later
 * clicks. It then scales the image to the screen and shows it as the banner background. The banner
 * and its close view are made visible only after the layout has been sized to the scaled bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.tencent.mpay.activity.QQServiceActivity;

public class	ImageLoadHandler	extends	Handler	{
				final QQServiceActivity activity;
	public	ImageLoadHandler(QQServiceActivity activity	)	{
			this.activity	=	activity;
	}
	public	void	handleMessage(Message	msg)	{
					// Despite its name, the "imageUrl" key holds raw image bytes, as
					// ImageUpdateCallback puts them.
					byte[]	imageData	=	msg.getData().getByteArray("imageUrl");
					QQServiceActivity.setBannerUrl(activity,	(msg.getData().getString("toUrl")));
					Bitmap	bitmap	=	BitmapFactory.decodeByteArray(imageData,	0,	imageData.length);
					Bitmap	bm	=	activity.scaleToScreen(bitmap);
					BitmapDrawable	bd	=	new	BitmapDrawable(bm);
					// The banner is sized to the scaled bitmap's exact width and height in pixels.
					LinearLayout.LayoutParams	params	=	new	LinearLayout.LayoutParams(bm.getWidth(),	bm.getHeight());
					QQServiceActivity.getBannerLayout(activity).setLayoutParams(params);
					QQServiceActivity.getBannerLayout(activity).setBackgroundDrawable(bd);
					QQServiceActivity.getBannerLayout(activity).setVisibility(android.view.View.VISIBLE);
					QQServiceActivity.getBannerCloseView(activity).setVisibility(android.view.View.VISIBLE); 
		}
}
