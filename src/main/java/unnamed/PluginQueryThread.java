/*
 * Background scan of installed applications for the payment plugin, with the result sent to
 * PluginCommon's handler as a message whose bundle holds isUpdate. An app matches when its
 * metadata has plugin_mime equal to the plugin action string, and the last match in the list wins.
 * isUpdate 0 is sent when nothing matches or the version is below 2. Otherwise isUpdate 1 is sent
 * with the package name, display name and action that PluginLoadHandler reads.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;

import com.tencent.mpay.common.PluginCommon;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PluginQueryThread extends Thread {
	
	final PluginCommon pluginCommon;
	public PluginQueryThread(PluginCommon pluginCommon)
	{
		super();
		this.pluginCommon = pluginCommon;
	}

	public void run() {
		// 获取本地插件对象
		String action = null;
		String name = null;
		int version = -1;
		String packageName = null;
		List<ApplicationInfo> installedApps = PluginCommon.getContext(this.pluginCommon).getPackageManager()
				.getInstalledApplications(PackageManager.GET_META_DATA);
		for (ApplicationInfo app : installedApps) {
			if (app.metaData != null) {
				Set<String> set = app.metaData.keySet();
				Iterator<String> iterator = set.iterator();
				while (iterator.hasNext()) {
					System.out.println(iterator.next());
				}
			}
			if (app.metaData != null && app.metaData.containsKey("plugin_mime")
					&& app.metaData.getString("plugin_mime").equals("com.tencent.qqmarket.uppayplugin")) {
				action = app.metaData.getString("plugin_mime");
				name = "银联插件";
				try {
					// A missing or non-int plugin_version reads as 0 from the Bundle, which is
					// below 2.
					version = app.metaData.getInt("plugin_version");
				} catch (Exception e) {
				}
				packageName = app.packageName;
			}
		}
		// For example, a match with plugin_version 1 sends isUpdate 0, and one with 2 or more
		// sends 1.
		if (name == null || action == null || version < 2) {
			Bundle data = new Bundle();
			data.putInt("isUpdate", 0);
			Message msgObj = pluginCommon.handler.obtainMessage();
			msgObj.setData(data);
			msgObj.sendToTarget();
		} else {

			Bundle data = new Bundle();
			data.putString("packageName", packageName);
			data.putString("name", name);
			data.putString("action", action);
			data.putInt("isUpdate", 1);
			Message msgObj = pluginCommon.handler.obtainMessage();
			msgObj.setData(data);
			msgObj.sendToTarget();
		}
	}
}
