/*
 * Turns the codes posted by ChargeLoginCallback into screen changes on the thread that created it.
 * Code 0 shows the stored login message as a toast, 1 shows the captcha image, and 2 fills the
 * buyer fields and returns the login flipper to its first view. Every message first closes the
 * progress dialog. An open captcha dialog's image view is reused when there is one; otherwise a
 * new dialog is opened. The captcha listeners clear that view, which forces a fresh dialog the
 * next time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.session.Session;

public class ChargeLoginHandler extends Handler {
        final ChargeStepActivity activity;

        public ChargeLoginHandler(ChargeStepActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg)
        {
        	// This is cancelled without a null check, so a progress dialog must be set before any
        	// code is posted here.
        	ChargeStepActivity.getProgressDialog(activity).cancel();
            ChargeStepActivity.setProgressDialog(activity, null);
            switch (msg.what) {
            	case 0:
            		new MyToast(activity, ChargeStepActivity.getLoginMessage(activity)).show();
            		break;
            	case 1:
            		// Decodes the whole stored byte array; BitmapFactory returns null if the bytes
            		// are not a decodable image.
            		Bitmap btmp = BitmapFactory.decodeByteArray(ChargeStepActivity.getCaptchaData(activity), 0, ChargeStepActivity.getCaptchaData(activity).length);
            		
            		if (ChargeStepActivity.getCaptchaImage(activity) != null)
            			ChargeStepActivity.getCaptchaImage(activity).setImageBitmap(btmp);
            		else
	            		ChargeStepActivity.callShowCaptchaDialog(activity, btmp);
            		
            		break;
            	case 2:
            		// Each empty buyer field gets the session token set in onLoginSuccess, and
            		// fields the user already filled are kept.
            		if (ChargeStepActivity.getCardBuyerInput(activity).getText().toString().equals(""))
                  		ChargeStepActivity.getCardBuyerInput(activity).setText(Session.getInstance().getToken()); 
            		if (ChargeStepActivity.getQqCardBuyerInput(activity).getText().toString().equals(""))
            			ChargeStepActivity.getQqCardBuyerInput(activity).setText(Session.getInstance().getToken());
            		if (ChargeStepActivity.getQbAccountBuyerInput(activity).getText().toString().equals(""))
            			ChargeStepActivity.getQbAccountBuyerInput(activity).setText(Session.getInstance().getToken());
            		if (ChargeStepActivity.getPhoneBillBuyerInput(activity).getText().toString().equals(""))
            			ChargeStepActivity.getPhoneBillBuyerInput(activity).setText(Session.getInstance().getToken());
            		if (ChargeStepActivity.getTenpayBuyerInput(activity).getText().toString().equals(""))
            			ChargeStepActivity.getTenpayBuyerInput(activity).setText(Session.getInstance().getToken());
            		if (ChargeStepActivity.getPluginBuyerInput(activity).getText().toString().equals(""))
            			ChargeStepActivity.getPluginBuyerInput(activity).setText(Session.getInstance().getToken());
            		// Switches the login flipper back to its first child.
            		ChargeStepActivity.getLoginFlipper(activity).setDisplayedChild(0);

		          	break;
		          	
        }
      }
}
