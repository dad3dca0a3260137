/*
 * Turns a pushed service message into a system notification. The WUP buffer, minus a four-byte
 * prefix, is decoded as a GBK UniPacket whose NotifyData map supplies the message text. Tapping
 * the notification opens MpayTab with open_intent 3. A null buffer, or one of four bytes or fewer,
 * produces no notification.
 */
package unnamed;

import TMPS.NotifyData;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.Context;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.R;
import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.protocol.ProtocolManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

public class NotifyActionListener extends BaseActionListener {
		final ProtocolManager protocolManager;
		
		public NotifyActionListener(ProtocolManager protocolManager) {
			super();
			this.protocolManager = protocolManager;
		}

		public void onActionResult(FromServiceMsg msg) {
			byte[] wupdata = msg.getWupBuffer();
			if ((wupdata != null) && (wupdata.length > 4)) {
				// Copies bytes from index 4 to the end; a 10-byte buffer yields a 6-byte array
				// that starts at wupdata[4].
				byte[] realdata = new byte[wupdata.length - 4];//去掉前四位
				for (int i = 0; i < realdata.length; i++) {
					realdata[i] = wupdata[(i + 4)];
				}
				UniPacket packet = new UniPacket(true);
				packet.setEncodeName("GBK");
				packet.decode(realdata);

				NotifyData notifyData = (NotifyData) packet.get("NotifyData");
				String msgType =(String)notifyData.nty.get("msgtype");
				String msgContent =(String)notifyData.nty.get("msgcontent");

				NotificationManager notificationManager = (NotificationManager)ProtocolManager.getContext(protocolManager).
						getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.notice_small, ProtocolManager.getContext(protocolManager).
						getString(R.string.msg_arrived_title), System.currentTimeMillis());
				Intent notificationIntent = new Intent(ProtocolManager.getContext(protocolManager), MpayTab.class);
				// NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP
				// brings an existing MpayTab forward and removes the activities above it.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				notificationIntent.putExtra("open_intent", 3);
				PendingIntent pendingIntent = PendingIntent.getActivity(ProtocolManager.getContext(protocolManager),
						0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setLatestEventInfo(ProtocolManager.getContext(protocolManager),ProtocolManager.
						getContext(protocolManager).getString(R.string.msg_arrived_title),
                        msgContent, pendingIntent);

				notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

				// Auto-cancel removes the notification once it is tapped.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				// Because the title string id is used as the notification id, each new message
				// replaces the previous notification instead of stacking.
				notificationManager.notify(R.string.msg_arrived_title, notification);
			}
		}
	}
