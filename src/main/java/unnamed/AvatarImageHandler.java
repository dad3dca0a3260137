/*
 * Decodes image bytes carried in a message into a bitmap and stores it in a static adapter field,
 * so any code reading that field gets the latest avatar.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.adapter.QQIndividualAdapter;

//用户头像
public class AvatarImageHandler extends Handler {
	final QQIndividualActivity activity;

	public AvatarImageHandler(QQIndividualActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        // The bundle must hold a "dataImage" byte array, because a missing key gives null and the
        // length read throws.
        byte[] byteArray = msg.getData().getByteArray("dataImage");
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        // 头像保存在适配器的静态字段中
        QQIndividualAdapter.qqAvatar = bitmap;
    }
}
