/*
 * Packs non-empty image bytes and a link into a message bundle with what set to 1, then posts it
 * to the activity's image handler, so ImageLoadHandler does the view work.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.tencent.mpay.activity.QQServiceActivity;
import com.tencent.mpay.manager.callback.UpdateCallBack;

public class	ImageUpdateCallback	implements	UpdateCallBack	{
				final QQServiceActivity activity;
	public	ImageUpdateCallback(QQServiceActivity activity	)	{
			this.activity	=	activity;
	}
	@Override
	public	void	onUpdateReceived(	byte[]	imageUrl,	String	toUrl	)	{
			// Empty data sends nothing and leaves the banner as it was.
			if	(imageUrl.length	>	0)	{
					Message	message	=	new	Message();
					Bundle	bundle	=	new	Bundle();
					bundle.putByteArray("imageUrl",	imageUrl);
					bundle.putString("toUrl",	toUrl);
					message.setData(bundle);
					message.what	=	1;
					activity.imageHandler.sendMessage(message);
			}
	}
}
