/*
 * On an invalid signature, stores a toast text in the application, then sends an empty message
 * with what 0 to the application's handler.
 */
package unnamed;

import com.tencent.mpay.BaseApplicationImpl;
import com.tencent.qphone.base.util.HelperCallbacker;

public class	SignErrorCallback	extends	HelperCallbacker	{
				final BaseApplicationImpl	app;
	public	SignErrorCallback(BaseApplicationImpl	app)	{		this.app	=	app;	}
	@Override
	public	void	onInvalidSign()	{
			BaseApplicationImpl.setPendingToastText(app,	"app签名错误");
			BaseApplicationImpl.getHandler(app).sendEmptyMessage(0);
	}
}
