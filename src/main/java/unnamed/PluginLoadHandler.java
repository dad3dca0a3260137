/*
 * Acts on the plugin lookup result carried in the bundle's isUpdate value. With 0 (plugin missing
 * or too old), it sends 0 to the PluginManager's callback and builds a PluginDownLoadManager to
 * check for updates. With 1, it records the plugin package, builds a signed order request, and
 * posts it over HTTP on this handler's thread. An ack of 1 leads to decoding the pay data and
 * starting the payment plugin activity; other outcomes end in a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.PluginDownLoadManager;
import com.tencent.mpay.manager.PluginManager;
import com.tencent.mpay.utils.Base64;
import com.tencent.qphone.base.util.MD5;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PluginLoadHandler extends Handler {
	final PluginManager pluginManager;
	
	public PluginLoadHandler(PluginManager pluginManager)
	{
		super();
		this.pluginManager = pluginManager;
	}
	
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		Log.d("#loadplugin#", "loadplugin3");
		// A bundle without isUpdate reads as 0 and takes the download path.
		if (data.getInt("isUpdate") == 0) {
			PluginManager.getCallback(this.pluginManager).sendEmptyMessage(0);
			int screenWidth = ((Activity) PluginManager.getContext(this.pluginManager)).getIntent()
					.getIntExtra("screenWidth", -1);
			// A screenWidth of -1 means the extra was absent. For example, 800 builds the manager
			// with true, while 1280 or a missing value builds it with false.
			if ((screenWidth != -1) && (screenWidth < 1024)) {
				PluginManager.setDownLoadManager(this.pluginManager,
						new PluginDownLoadManager(PluginManager.getContext(this.pluginManager),
						true));
				PluginManager.getDownLoadManager(this.pluginManager).checkUpdateInfo();
			} else {
				PluginManager.setDownLoadManager(this.pluginManager,
						new PluginDownLoadManager(PluginManager.getContext(this.pluginManager),
						false));
				PluginManager.getDownLoadManager(this.pluginManager).checkUpdateInfo();
			}
		} else if (data.getInt("isUpdate") == 1) {
			PluginManager.setPluginPackageName(this.pluginManager, data.getString("packageName"));
			try {
				// The installed plugin's first signature is hashed and printed only. A missing
				// package is caught, and the order still goes ahead.
				String signatureMd5 = MD5.toMD5(PluginManager.getContext(this.pluginManager).getPackageManager()
						.getPackageInfo(data.getString("packageName"), PackageManager.GET_SIGNATURES).signatures[0]
						.toCharsString());
				System.out.println("puling signtrues = " + signatureMd5);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// The order time is the local clock as fourteen digits, from year down to second.
			String orderTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
			// orderInfo joins the open id, app id, app key, app secret and account token with
			// underscores, padded with fixed NA fields.
			String orderParams = "merId=MERCHANT_ID&memberId=" + PluginManager.getOpenId(this.pluginManager) + "&orderInfo=" + PluginManager.getOpenId(this.pluginManager) + "_" + PluginManager.getAppId(this.pluginManager)
					+ "_NA_NA_" + PluginManager.getAppKey(this.pluginManager) + "_" + PluginManager.getAppSecret(this.pluginManager) + "_"
					+ PluginManager.getAccountToken(this.pluginManager) + "_NA_NA&orderTime=" + orderTime + "&other=NA";
			String query = orderParams + "&sign=";
			// The sign is the MD5 of the parameter string plus a key suffix. Only the digest is
			// sent, appended after &sign=.
			String sign = MD5.toMD5(orderParams + "&key=SIGN_KEY_PLACEHOLDER");
			// The host comes from the mpay.pay.host system property, with a fixed fallback. All
			// parameters travel in the query string of a POST that has no body.
			HttpPost req = new HttpPost("http://" + System.getProperty("mpay.pay.host", "203.0.113.10") + "/pay/main/pay.php?" + query + sign);
			HttpClient client = new DefaultHttpClient();
			try {
				HttpResponse resp = client.execute(req);
				if (resp.getStatusLine().getStatusCode() == 200) {
					String reply = EntityUtils.toString(resp.getEntity());
					// The value from PluginManager.extractAck picks the branch; only 1 goes on to
					// decode the pay data.
					if (PluginManager.extractAck(this.pluginManager, reply).equals("1")) {
						reply = URLDecoder.decode(reply);
						// The pay data is the text between paydata= and &sign= after URL decoding.
						// If &sign= is absent, pos2 is -1 and substring throws, and the final
						// catch turns that into the network toast.
						int pos1 = reply.indexOf("paydata=");
						int pos2 = reply.indexOf("&sign=");
						reply = reply.substring(pos1 + "paydata=".length(), pos2);
						// The payload is Base64 twice: the first decode is read as gb2312 text,
						// and that text is decoded again and read as UTF-8.
						byte[] data1 = Base64.decode(reply);
						reply = new String(data1, "gb2312");
						
						// data decode for second time
						byte[] data2 = Base64.decode(reply.getBytes());
						reply = new String(data2, "UTF-8");
						Bundle payBundle = new Bundle();
						// The sid extra is added only when the account pin is not empty.
						if(!AccountManager.getInstance().pin.equals("")){
							payBundle.putString("sid", AccountManager.getInstance().pin);
						}
						// Every path through the request sends 0 to the callback; on this path it
						// is sent before the plugin starts.
						PluginManager.getCallback(this.pluginManager).sendEmptyMessage(0);
						
						payBundle.putString("paydata", reply);
						payBundle.putString("ext", "goodid=" + PluginManager.getAppType(this.pluginManager));
							Intent payIntent = new Intent();
							payIntent.putExtras(payBundle);
							// The intent is implicit and is resolved by the plugin's action
							// string. If no app handles it, startActivity throws and the generic
							// catch shows the network toast.
							payIntent.setAction("com.tencent.qqmarket.uppayplugin.action.MAIN");
							PluginManager.getContext(this.pluginManager).startActivity(payIntent);
					} else {
						PluginManager.getCallback(this.pluginManager).sendEmptyMessage(0);
						// Ack values 2 to 6 each map to a toast: order data failure, amount over
						// the 1000 limit, order failed, order timeout, data timeout. Any other
						// value shows nothing.
						if (PluginManager.extractAck(this.pluginManager, reply).equals("2")) {
							new MyToast(PluginManager.getContext(this.pluginManager), "获取订单数据失败").show();
						}else if(PluginManager.extractAck(this.pluginManager, reply).equals("3")){
							new MyToast(PluginManager.getContext(this.pluginManager), "下单金额超过1000元，超出限制").show();
						}else if(PluginManager.extractAck(this.pluginManager, reply).equals("4")){
							new MyToast(PluginManager.getContext(this.pluginManager), "下单失败").show();
						}else if(PluginManager.extractAck(this.pluginManager, reply).equals("5")){
							new MyToast(PluginManager.getContext(this.pluginManager), "下单请求超时").show();
						}else if(PluginManager.extractAck(this.pluginManager, reply).equals("6")){
							new MyToast(PluginManager.getContext(this.pluginManager), "获取订单数据超时").show();
						}
					}
				} else {
					// Any status other than 200 is treated as a failed order.
					PluginManager.getCallback(this.pluginManager).sendEmptyMessage(0);
					new MyToast(PluginManager.getContext(this.pluginManager), "下单失败").show();
				}
			} catch (ClientProtocolException e) {
				PluginManager.getCallback(this.pluginManager).sendEmptyMessage(0);
				new MyToast(PluginManager.getContext(this.pluginManager), "请检查网络连接").show();
				e.printStackTrace();
			} catch (IOException e) {
				PluginManager.getCallback(this.pluginManager).sendEmptyMessage(0);
				new MyToast(PluginManager.getContext(this.pluginManager), "请检查网络连接").show();
				e.printStackTrace();
			} catch (Exception e) {
				PluginManager.getCallback(this.pluginManager).sendEmptyMessage(0);
				new MyToast(PluginManager.getContext(this.pluginManager), "请检查网络连接").show();
				e.printStackTrace();
			}
		}
	}
}
