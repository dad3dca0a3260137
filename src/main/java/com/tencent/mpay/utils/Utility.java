/*
 * Gathers static helpers. Some read device facts from Build, the package manager and the window
 * manager; the rest are hard-coded tables for payment services. getOrderInfo and getPayRecord are
 * keyed by an int prePayId. getServiceInfoByCode and getServiceInf are keyed by a channel code
 * string, which is compared against app string resources. Each ServiceInf they build carries a
 * prePayId that can then be passed to the int-keyed tables. Every table returns null for a key it
 * does not list, so callers must check the result. No state is kept between calls, and each call
 * builds new objects.
 */
package com.tencent.mpay.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.mpay.BaseApplicationImpl;
import com.tencent.mpay.model.OrderInfo;
import com.tencent.mpay.model.PayRecord;
import com.tencent.mpay.model.ServiceInf;
import com.tencent.mpay.R;

public class Utility {
	/**
	 * 返回设备SDK号
	 * @return
	 */
	public static int getSdkVersion() {
		// Stays 0 when the SDK text is not a number, so callers get 0 rather than an exception.
		int version = 0;
		try {
			// Build.VERSION.SDK holds the API level as text; Integer.valueOf parses it and the
			// result is unboxed. For example, "8" gives 8.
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
		// A null release becomes an empty string, so this method never returns null; any other
		// value is returned unchanged.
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
		// Same rule as getOsVersion: a null model becomes an empty string, and any other value is
		// returned as it is.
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
		// Because devId is already a String, each following + appends text and the digits are
		// never summed. The result is "35" plus 13 single digits, one per Build field, so a
		// returned id is 15 characters long. For example, a BOARD of length 7 and a BRAND of
		// length 12 start the suffix with "72".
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
		// Only the last digit of each length is kept, so lengths 3 and 13 add the same digit, and
		// devices whose field lengths match digit by digit get the same id.
		return (devId + "");
	}

	/**
	 * 获取版本号
	 * @return
	 */
	public static String getVersionName(Context context){
		// Starts empty, so a package lookup failure returns "" instead of null.
		String versionName = "";
		PackageManager pm = context.getPackageManager();
		try {
			// Flag 0 asks for the basic PackageInfo of this app's own package, which is enough to
			// read versionName.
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
		// Looks up the default display through the window service on every call, so nothing is
		// cached; the width is in pixels.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getWidth();
	}

	/**
	 * 获取屏幕高度
	 * @return
	 */
	public static int getScreenHeight(Context context){
		// Same lookup as getScreenWidth, returning the height in pixels instead.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getHeight();
	}

	/**
	 * Maps a prePayId to an OrderInfo built from three fixed code strings. It lists 22 ids; any
	 * other id returns null, including 3055, which getPayRecord does know. No id repeats, so the
	 * branch order does not change the result, and each call builds a new object.
	 */
	public static OrderInfo getOrderInfo(int prePayId){
		if (prePayId == 1) {
			// The three strings go to OrderInfo in a fixed position per id, so keep the same
			// argument order when adding an id.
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
			// The ids are not sorted (71 sits between 6 and 4), so scan the whole chain for a
			// duplicate before adding one; a repeated id would never be reached.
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
		// Reached for any id not listed above, for example 0, 3 or 3055.
		return null;
	}
	/**
	 * Maps a prePayId to a PayRecord holding that id, a display name read from string resources,
	 * and a drawable id. It covers 23 ids: the same ones as getOrderInfo plus 3055. Names are
	 * fetched on every call, so they follow the app's current resources.
	 */
	public static PayRecord getPayRecord(int prePayId){
		// The application instance is used only to resolve the string resources below.
		BaseApplicationImpl app = BaseApplicationImpl.getInstance();
		// Ids 1 and 9 have no channel code in getServiceInfoByCode or getServiceInf, so no
		// ServiceInf from those methods carries them.
		if (prePayId == 1) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_qb), R.drawable.ser01_2x);
		} else if (prePayId == 9) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_qd), R.drawable.ser02_2x);
		} else if (prePayId == 3055) {
			// 3055 appears only in this table; getOrderInfo and both ServiceInf lookups have no
			// entry for it.
			return new PayRecord(prePayId, app.getString(R.string.service_name_yb), R.drawable.ser03_2x);
		} else if (prePayId == 2) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_LTMCLUB), R.drawable.ser12_2x);
		} else if (prePayId == 7) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_XXJZGW), R.drawable.ser1_2x);
		} else if (prePayId == 5) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_XXQQF), R.drawable.ser3_2x);
		} else if (prePayId == 8) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_XXZXYY), R.drawable.ser4_2x);
		} else if (prePayId == 11) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_XXSQQM), R.drawable.ser13_2x);
		} else if (prePayId == 6) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_XXQGAME), R.drawable.ser2_2x);
		} else if (prePayId == 71) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_PETVIP), R.drawable.ser5_2x);
		} else if (prePayId == 4) {
			return new PayRecord(prePayId, app.getString(R.string.service_name_XXQQT), R.drawable.ser6_2x);
		} else if(prePayId == 3015){
			return new PayRecord(prePayId, app.getString(R.string.service_name_DNFHZ), R.drawable.ser11_2x);
		} else if(prePayId == 3025){
			return new PayRecord(prePayId, app.getString(R.string.service_name_CFCLUB), R.drawable.ser17_2x);
		} else if(prePayId == 3017){
			return new PayRecord(prePayId, app.getString(R.string.service_name_XXVIP), R.drawable.ser18_2x);
		} else if(prePayId == 3018){
			return new PayRecord(prePayId, app.getString(R.string.service_name_QQXWZZ), R.drawable.ser15_2x);
		} else if(prePayId == 3020){
			return new PayRecord(prePayId, app.getString(R.string.service_name_QQR2BY), R.drawable.ser16_2x);
		} else if(prePayId == 3019){
			// 3019 reuses the ser6_2x drawable that id 4 uses, so these two records share one
			// image.
			return new PayRecord(prePayId, app.getString(R.string.service_name_QQFCZZ), R.drawable.ser6_2x);
		} else if(prePayId == 3016){
			return new PayRecord(prePayId, app.getString(R.string.service_name_LKWG), R.drawable.ser20_2x);
		} else if(prePayId == 3011){
			return new PayRecord(prePayId, app.getString(R.string.service_name_QQBOOKBY), R.drawable.ser21_2x);
		} else if(prePayId == 3013){
			return new PayRecord(prePayId, app.getString(R.string.service_name_AVAVIP), R.drawable.ser19_2x);
		} else if(prePayId == 3191){
			return new PayRecord(prePayId, app.getString(R.string.service_name_XXZXGP), R.drawable.ser22_2x);
		} else if(prePayId == 3195){
			return new PayRecord(prePayId, app.getString(R.string.service_name_NBAVIP), R.drawable.ser23_2x);
		} else if(prePayId == 3008){
			return new PayRecord(prePayId, app.getString(R.string.service_name_MZYFF), R.drawable.ser24_2x);
		}
		// Any id not listed above, such as 0, gives null.
		return null;
	}
	/**
	 * Compares the code with each app string in turn, and the first match wins. If two of these
	 * strings ever had the same text, the earlier branch would shadow the later one. A null code
	 * matches nothing, because String.equals(null) is false, so it returns null like an unknown
	 * code. The last argument is the prePayId used by getOrderInfo and getPayRecord, so a result
	 * can be chained into those lookups. Some ids have two codes that differ only in the fourth
	 * argument, 10 or 120. For example, prePayId 2 has codes R.string.service_id_LTMCLUB and 2131165233. For each
	 * id, the first code's first string is the same one getPayRecord uses for that id. getString
	 * is called again for each comparison until one matches.
	 */
	public static ServiceInf getServiceInfoByCode(String channelCode){
		// The app instance supplies both the codes to compare against and the strings placed in
		// the result.
		BaseApplicationImpl app = BaseApplicationImpl.getInstance();
		// Each pair of codes, such as LTMCLUB and LTCYCLUB here, shares one drawable, one info
		// string and one prePayId; only the name string and the fourth argument differ.
		if (app.getString(R.string.service_id_LTMCLUB).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_LTMCLUB),
					R.drawable.ser12_b, app.getString(R.string.service_name_LTMCLUB_INFO),
					10,2);	
		} else if (app.getString(R.string.service_id_LTCYCLUB).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_LTCYCLUB),
					R.drawable.ser12_b, app.getString(R.string.service_name_LTMCLUB_INFO),
					120,2);	
		} else if (app.getString(R.string.service_id_XXJZGW).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXJZGW),
					R.drawable.ser1_b, app.getString(R.string.service_name_XXJZGW_INFO),
					10,7);	
		} else if (app.getString(R.string.service_id_NFJZGW).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_NFJZGW),
					R.drawable.ser1_b, app.getString(R.string.service_name_XXJZGW_INFO),
					120,7);	
		} else if (app.getString(R.string.service_id_XXQQF).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXQQF),
					R.drawable.ser3_b, app.getString(R.string.service_name_NFQQF_INFO),
					10,5);	
		} else if (app.getString(R.string.service_id_NFQQF).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_NFQQF),
					R.drawable.ser3_b, app.getString(R.string.service_name_NFQQF_INFO),
					120,5);
		} else if (app.getString(R.string.service_id_XXZXYY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXZXYY),
					R.drawable.ser4_b, app.getString(R.string.service_name_XXZXYY_INFO),
					10,8);	
		} else if (app.getString(R.string.service_id_NFZXYY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_NFZXYY),
					R.drawable.ser4_b, app.getString(R.string.service_name_XXZXYY_INFO),
					120,8);	
		} else if (app.getString(R.string.service_id_XXSQQM).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXSQQM),
					R.drawable.ser13_b, app.getString(R.string.service_name_XXSQQM_INFO),
					10,11);	
		} else if (app.getString(R.string.service_id_XXSQQY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXSQQY),
					R.drawable.ser13_b, app.getString(R.string.service_name_XXSQQM_INFO),
					120,11);	
		} else if (app.getString(R.string.service_id_XXQGAME).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXQGAME),
					R.drawable.ser2_b, app.getString(R.string.service_name_XXQGAME_INFO),
					10,6);	
		} else if (app.getString(R.string.service_id_PETVIP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_PETVIP),
					R.drawable.ser5_b, app.getString(R.string.service_name_PETVIP_INFO),
					10,71);	
		} else if (app.getString(R.string.service_id_XXQQT).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXQQT),
					R.drawable.ser6_b, app.getString(R.string.service_name_XXQQT_INFO),
					10,4);	
		} else if (app.getString(R.string.service_id_DNFHZ).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_DNFHZ),
					R.drawable.ser11_b, app.getString(R.string.service_name_DNFHZ_INFO),
					20,3015);	
		} else if (app.getString(R.string.service_id_CFCLUB).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_CFCLUB),
					R.drawable.ser17_b, app.getString(R.string.service_name_CFCLUB_INFO),
					30,3025);	
		} else if (app.getString(R.string.service_id_XXVIP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXVIP),
					R.drawable.ser18_b, app.getString(R.string.service_name_XXVIP_INFO),
					20,3017);	
		} else if (app.getString(R.string.service_id_QQXWZZ).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_QQXWZZ),
					R.drawable.ser15_b, app.getString(R.string.service_name_QQXWZZ_INFO),
					20,3018);	
		} else if (app.getString(R.string.service_id_QQR2BY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_QQR2BY),
					R.drawable.ser16_b, app.getString(R.string.service_name_QQR2BY_INFO),
					10,3020);	
		} else if (app.getString(R.string.service_id_QQFCZZ).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_QQFCZZ),
					R.drawable.ser6_b, app.getString(R.string.service_name_QQFCZZ_INFO),
					10,3019);	
		} else if (app.getString(R.string.service_id_LKWG).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_LKWG),
					R.drawable.ser20_b, app.getString(R.string.service_name_LKWG_INFO),
					10,3016);	
		} else if (app.getString(R.string.service_id_QQBOOKBY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_QQBOOKBY),
					R.drawable.ser21_b, app.getString(R.string.service_name_QQBOOKBY_INFO),
					10,3011);	
		} else if (app.getString(R.string.service_id_AVAVIP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_AVAVIP),
					R.drawable.ser19_b, app.getString(R.string.service_name_AVAVIP_INFO),
					30,3013);	
		} else if (app.getString(R.string.service_id_XXZXGP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXZXGP),
					R.drawable.ser22_b, app.getString(R.string.service_name_XXZXGP_INFO),
					15,3191);	
		} else if (app.getString(R.string.service_id_NBAVIP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_NBAVIP),
					R.drawable.ser23_b, app.getString(R.string.service_name_NBAVIP_INFO),
					10,3195);	
		} else if (app.getString(R.string.service_id_MZYFF).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_MZYFF),
					R.drawable.ser24_b, app.getString(R.string.service_name_MZYFF_INFO),
					10,3008);	
		} else {
			return null;
		}
	}
	/**
	 * Same codes, strings and numbers as getServiceInfoByCode, except the second argument. Here it
	 * is the int that getPayRecord uses for the same prePayId, which is one lower than in
	 * getServiceInfoByCode. For prePayId 2 it is R.drawable.ser12_2x here and R.drawable.ser12_b there. A code
	 * added to one table should also be added to the other, or the two lookups will disagree.
	 */
	public static ServiceInf getServiceInf(String channelCode){
		// Tests the same 25 codes in the same order as getServiceInfoByCode, so the first match
		// wins here too, and the two methods pick the same branch for any input.
		BaseApplicationImpl app = BaseApplicationImpl.getInstance();
		// For a paired code such as LTCYCLUB, the name here comes from that code's own string,
		// while getPayRecord for the same id 2 uses the LTMCLUB name.
		if (app.getString(R.string.service_id_LTMCLUB).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_LTMCLUB),
					R.drawable.ser12_2x, app.getString(R.string.service_name_LTMCLUB_INFO),
					10,2);	
		} else if (app.getString(R.string.service_id_LTCYCLUB).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_LTCYCLUB),
					R.drawable.ser12_2x, app.getString(R.string.service_name_LTMCLUB_INFO),
					120,2);	
		} else if (app.getString(R.string.service_id_XXJZGW).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXJZGW),
					R.drawable.ser1_2x, app.getString(R.string.service_name_XXJZGW_INFO),
					10,7);	
		} else if (app.getString(R.string.service_id_NFJZGW).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_NFJZGW),
					R.drawable.ser1_2x, app.getString(R.string.service_name_XXJZGW_INFO),
					120,7);	
		} else if (app.getString(R.string.service_id_XXQQF).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXQQF),
					R.drawable.ser3_2x, app.getString(R.string.service_name_NFQQF_INFO),
					10,5);	
		} else if (app.getString(R.string.service_id_NFQQF).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_NFQQF),
					R.drawable.ser3_2x, app.getString(R.string.service_name_NFQQF_INFO),
					120,5);	
		} else if (app.getString(R.string.service_id_XXZXYY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXZXYY),
					R.drawable.ser4_2x, app.getString(R.string.service_name_XXZXYY_INFO),
					10,8);	
		} else if (app.getString(R.string.service_id_NFZXYY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_NFZXYY),
					R.drawable.ser4_2x, app.getString(R.string.service_name_XXZXYY_INFO),
					120,8);	
		} else if (app.getString(R.string.service_id_XXSQQM).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXSQQM),
					R.drawable.ser13_2x, app.getString(R.string.service_name_XXSQQM_INFO),
					10,11);	
		} else if (app.getString(R.string.service_id_XXSQQY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXSQQY),
					R.drawable.ser13_2x, app.getString(R.string.service_name_XXSQQM_INFO),
					120,11);	
		} else if (app.getString(R.string.service_id_XXQGAME).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXQGAME),
					R.drawable.ser2_2x, app.getString(R.string.service_name_XXQGAME_INFO),
					10,6);	
		} else if (app.getString(R.string.service_id_PETVIP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_PETVIP),
					R.drawable.ser5_2x, app.getString(R.string.service_name_PETVIP_INFO),
					10,71);	
		} else if (app.getString(R.string.service_id_XXQQT).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXQQT),
					R.drawable.ser6_2x, app.getString(R.string.service_name_XXQQT_INFO),
					10,4);	
		} else if (app.getString(R.string.service_id_DNFHZ).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_DNFHZ),
					R.drawable.ser11_2x, app.getString(R.string.service_name_DNFHZ_INFO),
					20,3015);	
		} else if (app.getString(R.string.service_id_CFCLUB).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_CFCLUB),
					R.drawable.ser17_2x, app.getString(R.string.service_name_CFCLUB_INFO),
					30,3025);	
		} else if (app.getString(R.string.service_id_XXVIP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXVIP),
					R.drawable.ser18_2x, app.getString(R.string.service_name_XXVIP_INFO),
					20,3017);	
		} else if (app.getString(R.string.service_id_QQXWZZ).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_QQXWZZ),
					R.drawable.ser15_2x, app.getString(R.string.service_name_QQXWZZ_INFO),
					20,3018);	
		} else if (app.getString(R.string.service_id_QQR2BY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_QQR2BY),
					R.drawable.ser16_2x, app.getString(R.string.service_name_QQR2BY_INFO),
					10,3020);	
		} else if (app.getString(R.string.service_id_QQFCZZ).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_QQFCZZ),
					R.drawable.ser6_2x, app.getString(R.string.service_name_QQFCZZ_INFO),
					10,3019);	
		} else if (app.getString(R.string.service_id_LKWG).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_LKWG),
					R.drawable.ser20_2x, app.getString(R.string.service_name_LKWG_INFO),
					10,3016);	
		} else if (app.getString(R.string.service_id_QQBOOKBY).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_QQBOOKBY),
					R.drawable.ser21_2x, app.getString(R.string.service_name_QQBOOKBY_INFO),
					10,3011);	
		} else if (app.getString(R.string.service_id_AVAVIP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_AVAVIP),
					R.drawable.ser19_2x, app.getString(R.string.service_name_AVAVIP_INFO),
					30,3013);	
		} else if (app.getString(R.string.service_id_XXZXGP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_XXZXGP),
					R.drawable.ser22_2x, app.getString(R.string.service_name_XXZXGP_INFO),
					15,3191);	
		} else if (app.getString(R.string.service_id_NBAVIP).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_NBAVIP),
					R.drawable.ser23_2x, app.getString(R.string.service_name_NBAVIP_INFO),
					10,3195);	
		} else if (app.getString(R.string.service_id_MZYFF).equals(channelCode)) {
			return new ServiceInf(app.getString(R.string.service_name_MZYFF),
					R.drawable.ser24_2x, app.getString(R.string.service_name_MZYFF_INFO),
					10,3008);	
		}
		// Any code not listed above, including a null code, gives null, as in
		// getServiceInfoByCode.
		return null;
	}
}
