package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.session.Session;

/**
 * Handles login results. A progress dialog must be set when any message arrives, since it is
 * cancelled without a null check.
 */
public class ChargeResultHandler extends Handler {
        final ChargeStepActivity activity;

        public ChargeResultHandler(ChargeStepActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg)
        {
        	ChargeStepActivity.getProgressDialog(activity).cancel();
            ChargeStepActivity.setProgressDialog(activity, null);
            switch (msg.what) {
            	case 0:
            		new MyToast(activity, ChargeStepActivity.getToastMessage(activity)).show();
            		break;
            	case 1:
            		// The image must be non-null here. ChargeLoginCallback sends message 1 only
            		// after storing non-null bytes.
            		Bitmap btmp = BitmapFactory.decodeByteArray(ChargeStepActivity.getVerifyImage(activity), 0, ChargeStepActivity.getVerifyImage(activity).length);
            		
            		// A dialog that is already open gets the new image. Otherwise a new dialog is
            		// shown, because the dialog listeners null the view when they close.
            		if (ChargeStepActivity.getVerifyImageView(activity) != null)
            			ChargeStepActivity.getVerifyImageView(activity).setImageBitmap(btmp);
            		else
	            		ChargeStepActivity.showVerifyCodeDialog(activity, btmp);
            		
            		break;
            	// Only empty fields are filled from the session token, so numbers the user already
            	// typed are kept.
            	case 2:
            		if (ChargeStepActivity.getQqNumberEdit(activity).getText().toString().equals(""))
                  		ChargeStepActivity.getQqNumberEdit(activity).setText(Session.getInstance().getToken()); 
            		if (ChargeStepActivity.getPayQqEdit(activity).getText().toString().equals(""))
            			ChargeStepActivity.getPayQqEdit(activity).setText(Session.getInstance().getToken());
            		if (ChargeStepActivity.getCardQqEdit(activity).getText().toString().equals(""))
            			ChargeStepActivity.getCardQqEdit(activity).setText(Session.getInstance().getToken());
            		if (ChargeStepActivity.getMobileQqEdit(activity).getText().toString().equals(""))
            			ChargeStepActivity.getMobileQqEdit(activity).setText(Session.getInstance().getToken());
            		if (ChargeStepActivity.getDepositQqEdit(activity).getText().toString().equals(""))
            			ChargeStepActivity.getDepositQqEdit(activity).setText(Session.getInstance().getToken());
            		if (ChargeStepActivity.getTransferQqEdit(activity).getText().toString().equals(""))
            			ChargeStepActivity.getTransferQqEdit(activity).setText(Session.getInstance().getToken());
            		ChargeStepActivity.getLoginFlipper(activity).setDisplayedChild(0);

		          	break;
		          	
        }
      }
}
