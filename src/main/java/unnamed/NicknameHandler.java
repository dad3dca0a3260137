/*
 * Shows the nickname that QqInfoQueryCallback posts as a what-1 message with a "nickName" bundle
 * entry. The view's text is set and nickname marked enabled even when the name is empty, and a
 * null or empty name then hides the view. Messages that arrive while there is no nickname view are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class NicknameHandler extends Handler {
        final ChargeStepActivity activity;

        public NicknameHandler(ChargeStepActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (ChargeStepActivity.getNicknameView() != null) {
                    ChargeStepActivity.getNicknameView().setText(msg.getData().getString("nickName"));
                    ChargeStepActivity.setNicknameEnabled(true);
                    if (msg.getData().getString("nickName") == null || "".equals(msg.getData().getString("nickName"))) {
                    	ChargeStepActivity.getNicknameView().setVisibility(View.GONE);
                    }
                }
            }
        }
      }
