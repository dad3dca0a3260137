package com.tencent.mpay.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.mpay.BaseApplicationImpl;
import com.tencent.mpay.model.OrderInfo;
import com.tencent.mpay.model.PayRecord;
import com.tencent.mpay.model.ServiceInf;

/**
 * Static helpers for device details and fixed lookup tables keyed by prePayId or channel code.
 */
public class Utility {
	/**
	 * 返回设备SDK号
	 * @return
	 */
	public static int getSdkVersion() {
		// Stays 0 if Build.VERSION.SDK does not parse as an integer; the exception is only
		// printed.
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 返回设备系统版本
	 * @return
	 */
	public static String getOsVersion() {
		String version = Build.VERSION.RELEASE;
		// A null RELEASE becomes an empty string, so this method never returns null.
		if (null == version || "" == version) {
			version = "";
		}
		return version;
	}

	/**
	 * 返回设备型号
	 * @return
	 */
	public static String getDeviceModel() {
		String model = Build.MODEL;
		// A null MODEL becomes an empty string, so this method never returns null.
		if (null == model || "" == model) {
			model = "";
		}
		return model;
	}

	/**
	 * 获取设备id
	 * @return
	 */
	public static String getDeviceId(){
		// Because the left operand is a String, each "% 10" result is appended as one digit rather
		// than summed. The result is "35" followed by 13 digits, 15 characters in all. For
		// example, a BRAND of length 12 adds the digit 2. Reordering, adding or removing a field
		// changes every id already produced.
		String devId = "35";
		// 每个字段长度的个位数依次拼接
		devId = devId + Build.BOARD.length() % 10 +
				 Build.BRAND.length() % 10 +
				 Build.CPU_ABI.length() % 10 +
				 Build.DEVICE.length() % 10 +
				 Build.DISPLAY.length() % 10 +
				 Build.HOST.length() % 10 +
				 Build.ID.length() % 10 +
				 Build.MANUFACTURER.length() % 10 +
				 Build.MODEL.length() % 10 +
				 Build.PRODUCT.length() % 10 +
				 Build.TAGS.length() % 10 +
				 Build.TYPE.length() % 10 +
				 Build.USER.length() % 10 ; 
		return (devId + "");
	}

	/**
	 * 获取版本号
	 * @return
	 */
	public static String getVersionName(Context context){
		// Stays empty when the package lookup throws NameNotFoundException.
		String versionName = "";
		PackageManager pm = context.getPackageManager();
		try {
			versionName=pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		};
		return versionName;
	}

	/**
	 * 获取屏幕宽度
	 * @return
	 */
	public static int getScreenWidth(Context context){
		// "window" is the value of Context.WINDOW_SERVICE. The width of the default display is
		// returned in pixels.
		Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
		new DisplayMetrics();
		return display.getWidth();
	}

	/**
	 * 获取屏幕高度
	 * @return
	 */
	public static int getScreenHeight(Context context){
		// Reads the same default display as getScreenWidth and returns its height in pixels.
		Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
		new DisplayMetrics();
		return display.getHeight();
	}

	/**
	 * Maps a prePayId to a fixed OrderInfo. Any id not listed returns null, so callers must check
	 * the result. The ids are distinct, so branch order does not matter. getPayRecord handles the
	 * same ids plus 3055, which has a PayRecord but no OrderInfo.
	 */
	public static OrderInfo getOrderInfo(int prePayId){
		if (prePayId == 1) {
			return new OrderInfo("g0007", "00009", "00104");
		} else if (prePayId == 9) {
			return new OrderInfo("g0196", "00212", "00217");
		} else if (prePayId == 2) {
			return new OrderInfo("g0166","00182","00040");
		} else if(prePayId == 7) {
			return new OrderInfo("g0194","00210","00022");
		} else if (prePayId == 5) {
			return new OrderInfo("g0185","00201","00067");
		} else if (prePayId == 8) {
			return new OrderInfo("g0169","00185","00005");
		} else if (prePayId == 11) {
			return new OrderInfo("g0017", "00018", "00150");
		} else if (prePayId == 6) {
			return new OrderInfo("g0167", "00183", "00118");
		} else if (prePayId == 71) {
			return new OrderInfo("g0174", "00190", "00026");
		} else if (prePayId == 4) {
			return new OrderInfo("g0173","00189","00155");
		} else if(prePayId == 3015){
			return new OrderInfo("g0387", "00460", "00230");
		} else if(prePayId == 3025){
			return new OrderInfo("g0030", "00032", "00011");
		} else if(prePayId == 3017){
			return new OrderInfo("g0281", "00300", "00245");
		} else if(prePayId == 3018){
			return new OrderInfo("g0187", "00203", "00092");
		} else if(prePayId == 3020){
			return new OrderInfo("g0190", "00206", "00185");
		} else if(prePayId == 3019){
			return new OrderInfo("g0170", "00186", "00049");
		} else if(prePayId == 3016){
			return new OrderInfo("g0128", "00139", "00120");
		} else if(prePayId == 3011){
			return new OrderInfo("g0231", "00248", "00112");
		} else if(prePayId == 3013){
			return new OrderInfo("g0302", "00321", "00055");
		} else if(prePayId == 3191){
			return new OrderInfo("g0320", "00343", "00172");
		} else if(prePayId == 3195){
			return new OrderInfo("g0389", "00462", "00044");
		} else if(prePayId == 3008){
			return new OrderInfo("g0388", "00461", "00266");
		}
		return null;
	}
	/**
	 * Pairs the id with a string from getString and an int that is passed through unchanged. Ids
	 * not listed, including 0 and negatives, return null. Adding an id here usually needs matching
	 * rows in getOrderInfo and both ServiceInf tables.
	 */
	public static PayRecord getPayRecord(int prePayId){
		BaseApplicationImpl app = BaseApplicationImpl.getInstance();
		if (prePayId == 1) {
			return new PayRecord(prePayId, app.getString(2131165228), 2130837888);
		} else if (prePayId == 9) {
			return new PayRecord(prePayId, app.getString(2131165229), 2130837889);
		} else if (prePayId == 3055) {
			return new PayRecord(prePayId, app.getString(2131165230), 2130837890);
		} else if (prePayId == 2) {
			return new PayRecord(prePayId, app.getString(2131165232), 2130837893);
		} else if (prePayId == 7) {
			return new PayRecord(prePayId, app.getString(2131165236), 2130837909);
		} else if (prePayId == 5) {
			return new PayRecord(prePayId, app.getString(2131165240), 2130837923);
		} else if (prePayId == 8) {
			return new PayRecord(prePayId, app.getString(2131165244), 2130837925);
		} else if (prePayId == 11) {
			return new PayRecord(prePayId, app.getString(2131165248), 2130837895);
		} else if (prePayId == 6) {
			return new PayRecord(prePayId, app.getString(2131165252), 2130837921);
		} else if (prePayId == 71) {
			return new PayRecord(prePayId, app.getString(2131165254), 2130837927);
		} else if (prePayId == 4) {
			return new PayRecord(prePayId, app.getString(2131165256), 2130837929);
		} else if(prePayId == 3015){
			return new PayRecord(prePayId, app.getString(2131165258), 2130837891);
		} else if(prePayId == 3025){
			return new PayRecord(prePayId, app.getString(2131165260), 2130837903);
		} else if(prePayId == 3017){
			return new PayRecord(prePayId, app.getString(2131165262), 2130837905);
		} else if(prePayId == 3018){
			return new PayRecord(prePayId, app.getString(2131165264), 2130837899);
		} else if(prePayId == 3020){
			return new PayRecord(prePayId, app.getString(2131165266), 2130837901);
		} else if(prePayId == 3019){
			return new PayRecord(prePayId, app.getString(2131165268), 2130837929);
		} else if(prePayId == 3016){
			return new PayRecord(prePayId, app.getString(2131165270), 2130837911);
		} else if(prePayId == 3011){
			return new PayRecord(prePayId, app.getString(2131165272), 2130837913);
		} else if(prePayId == 3013){
			return new PayRecord(prePayId, app.getString(2131165274), 2130837907);
		} else if(prePayId == 3191){
			return new PayRecord(prePayId, app.getString(2131165278), 2130837915);
		} else if(prePayId == 3195){
			return new PayRecord(prePayId, app.getString(2131165276), 2130837917);
		} else if(prePayId == 3008){
			return new PayRecord(prePayId, app.getString(2131165282), 2130837919);
		}
		return null;
	}
	/**
	 * Compares the code with each app string in turn, and the first match wins. If two of these
	 * strings ever had the same text, the earlier branch would shadow the later one. A null code
	 * matches nothing, because String.equals(null) is false, so it returns null like an unknown
	 * code. The last argument is the prePayId used by getOrderInfo and getPayRecord, so a result
	 * can be chained into those lookups. Some ids have two codes that differ only in the fourth
	 * argument, 10 or 120. For example, prePayId 2 has codes 2131165231 and 2131165233. For each
	 * id, the first code's first string is the same one getPayRecord uses for that id. getString
	 * is called again for each comparison until one matches.
	 */
	public static ServiceInf getServiceInfoByCode(String channelCode){
		BaseApplicationImpl app = BaseApplicationImpl.getInstance();
		if (app.getString(2131165231).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165232),
					2130837894, app.getString(2131165283),
					10,2);	
		} else if (app.getString(2131165233).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165234),
					2130837894, app.getString(2131165283),
					120,2);	
		} else if (app.getString(2131165235).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165236),
					2130837910, app.getString(2131165284),
					10,7);	
		} else if (app.getString(2131165237).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165238),
					2130837910, app.getString(2131165284),
					120,7);	
		} else if (app.getString(2131165239).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165240),
					2130837924, app.getString(2131165286),
					10,5);	
		} else if (app.getString(2131165241).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165242),
					2130837924, app.getString(2131165286),
					120,5);
		} else if (app.getString(2131165243).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165244),
					2130837926, app.getString(2131165287),
					10,8);	
		} else if (app.getString(2131165245).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165246),
					2130837926, app.getString(2131165287),
					120,8);	
		} else if (app.getString(2131165247).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165248),
					2130837896, app.getString(2131165289),
					10,11);	
		} else if (app.getString(2131165249).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165250),
					2130837896, app.getString(2131165289),
					120,11);	
		} else if (app.getString(2131165251).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165252),
					2130837922, app.getString(2131165285),
					10,6);	
		} else if (app.getString(2131165253).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165254),
					2130837928, app.getString(2131165288),
					10,71);	
		} else if (app.getString(2131165255).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165256),
					2130837930, app.getString(2131165291),
					10,4);	
		} else if (app.getString(2131165257).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165258),
					2130837892, app.getString(2131165292),
					20,3015);	
		} else if (app.getString(2131165259).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165260),
					2130837904, app.getString(2131165293),
					30,3025);	
		} else if (app.getString(2131165261).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165262),
					2130837906, app.getString(2131165295),
					20,3017);	
		} else if (app.getString(2131165263).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165264),
					2130837900, app.getString(2131165294),
					20,3018);	
		} else if (app.getString(2131165265).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165266),
					2130837902, app.getString(2131165296),
					10,3020);	
		} else if (app.getString(2131165267).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165268),
					2130837930, app.getString(2131165297),
					10,3019);	
		} else if (app.getString(2131165269).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165270),
					2130837912, app.getString(2131165290),
					10,3016);	
		} else if (app.getString(2131165271).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165272),
					2130837914, app.getString(2131165298),
					10,3011);	
		} else if (app.getString(2131165273).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165274),
					2130837908, app.getString(2131165299),
					30,3013);	
		} else if (app.getString(2131165277).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165278),
					2130837916, app.getString(2131165301),
					15,3191);	
		} else if (app.getString(2131165275).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165276),
					2130837918, app.getString(2131165300),
					10,3195);	
		} else if (app.getString(2131165281).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165282),
					2130837920, app.getString(2131165303),
					10,3008);	
		} else {
			return null;
		}
	}
	/**
	 * Same codes, strings and numbers as getServiceInfoByCode, except the second argument. Here it
	 * is the int that getPayRecord uses for the same prePayId, which is one lower than in
	 * getServiceInfoByCode. For prePayId 2 it is 2130837893 here and 2130837894 there. A code
	 * added to one table should also be added to the other, or the two lookups will disagree.
	 */
	public static ServiceInf getServiceInf(String channelCode){
		BaseApplicationImpl app = BaseApplicationImpl.getInstance();
		if (app.getString(2131165231).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165232),
					2130837893, app.getString(2131165283),
					10,2);	
		} else if (app.getString(2131165233).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165234),
					2130837893, app.getString(2131165283),
					120,2);	
		} else if (app.getString(2131165235).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165236),
					2130837909, app.getString(2131165284),
					10,7);	
		} else if (app.getString(2131165237).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165238),
					2130837909, app.getString(2131165284),
					120,7);	
		} else if (app.getString(2131165239).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165240),
					2130837923, app.getString(2131165286),
					10,5);	
		} else if (app.getString(2131165241).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165242),
					2130837923, app.getString(2131165286),
					120,5);	
		} else if (app.getString(2131165243).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165244),
					2130837925, app.getString(2131165287),
					10,8);	
		} else if (app.getString(2131165245).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165246),
					2130837925, app.getString(2131165287),
					120,8);	
		} else if (app.getString(2131165247).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165248),
					2130837895, app.getString(2131165289),
					10,11);	
		} else if (app.getString(2131165249).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165250),
					2130837895, app.getString(2131165289),
					120,11);	
		} else if (app.getString(2131165251).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165252),
					2130837921, app.getString(2131165285),
					10,6);	
		} else if (app.getString(2131165253).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165254),
					2130837927, app.getString(2131165288),
					10,71);	
		} else if (app.getString(2131165255).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165256),
					2130837929, app.getString(2131165291),
					10,4);	
		} else if (app.getString(2131165257).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165258),
					2130837891, app.getString(2131165292),
					20,3015);	
		} else if (app.getString(2131165259).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165260),
					2130837903, app.getString(2131165293),
					30,3025);	
		} else if (app.getString(2131165261).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165262),
					2130837905, app.getString(2131165295),
					20,3017);	
		} else if (app.getString(2131165263).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165264),
					2130837899, app.getString(2131165294),
					20,3018);	
		} else if (app.getString(2131165265).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165266),
					2130837901, app.getString(2131165296),
					10,3020);	
		} else if (app.getString(2131165267).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165268),
					2130837929, app.getString(2131165297),
					10,3019);	
		} else if (app.getString(2131165269).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165270),
					2130837911, app.getString(2131165290),
					10,3016);	
		} else if (app.getString(2131165271).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165272),
					2130837913, app.getString(2131165298),
					10,3011);	
		} else if (app.getString(2131165273).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165274),
					2130837907, app.getString(2131165299),
					30,3013);	
		} else if (app.getString(2131165277).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165278),
					2130837915, app.getString(2131165301),
					15,3191);	
		} else if (app.getString(2131165275).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165276),
					2130837917, app.getString(2131165300),
					10,3195);	
		} else if (app.getString(2131165281).equals(channelCode)) {
			return new ServiceInf(app.getString(2131165282),
					2130837919, app.getString(2131165303),
					10,3008);	
		}
		// Unknown or null codes return null.
		return null;
	}
}
