/*
 * Reports failed lookups. For the nickname and the province lookup still marked as loading, it
 * shows a failure toast, hides that lookup's view, and clears both its loading and enabled flags.
 * One message can report both. A lookup that already delivered its result is skipped, because
 * QqInfoQueryCallback cleared its flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.component.MyToast;

public class QueryErrorHandler extends Handler {
        final ChargeStepActivity activity;

        public QueryErrorHandler(ChargeStepActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (ChargeStepActivity.isNicknameLoading()) {
                new MyToast(activity, "获取昵称失败").show();
                ChargeStepActivity.getNicknameView().setVisibility(View.GONE);
                ChargeStepActivity.setNicknameLoading(false);
                ChargeStepActivity.setNicknameEnabled(false);
            }
            if (ChargeStepActivity.isProvinceLoading()) {
                new MyToast(activity, "获取号码归属地失败").show();
                ChargeStepActivity.getProvinceView().setVisibility(View.GONE);
                ChargeStepActivity.setProvinceLoading(false);
                ChargeStepActivity.setProvinceEnabled(false);
            }
        }
      }
