/*
 * Part of the stand-in server (see StandInServer): the answers to the MPaySvc commands and to
 * AvatarInfoSvr.GetAvatarUrlReq, one method per command. Each reply's strings are encoded in the
 * charset the app decodes that reply with (UTF-8 or the packet default, GBK).
 * Charging requests answer UNPAID (result 20, with a message) unless StandInServer.setPaying(true).
 */
package standin;

import AvatarInfo.DestUserInfo;
import AvatarInfo.GetAvatarUrlReq;
import AvatarInfo.GetAvatarUrlResp;
import AvatarInfo.UserAvatarInfo;
import TMPS.AppRecommendUnit;
import TMPS.KeepBeatRsp;
import TMPS.MsfQQInfo;
import TMPS.OrderReq;
import TMPS.OrderRsp;
import TMPS.QueryMobileChargePriceRsp;
import TMPS.SearchBlockReq;
import TMPS.SearchHistoryUnit;
import TMPS.SearchReq;
import TMPS.SearchRsp;
import TMPS.ServiceSetUnit;
import TMPS.ServiceUnit;

import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInServer.Order;
import standin.StandInServer.Request;

import static standin.StandInServer.GBK;
import static standin.StandInServer.UTF8;
import static standin.StandInServer.reply;

/**
 * Each handler reads the decoded request through Request (r.in, r.map, r.field, r.attr), looks up
 * the accounts, cards, balances and settings kept by StandInServer, and builds one reply with
 * StandInServer.reply. Orders live in StandInServer's shared order list and counters: requestPay,
 * requestPayAccountV2 and payPhp open them with newOrder and call completeOrder only after the
 * reply is built, while requestPayAccount and mobileCharge only advance orderCount to name an
 * order in a URL. These three charging paths open an order only while StandInServer.paying is
 * true, and requestPayAccountV2 takes money off a card only then, after every card check has
 * passed. requestPay leaves a busiflow "2" order open until searchOrder has seen it twice: the
 * first search answers 1 and the second completes it. Amounts are turned into fen by cashOf, so
 * appid 1 with amount 5 gives 500 and appid 9 gives 50.
 */
class PayCommands {

	/** The result code of a charging request that the server did not let pay. */
	static final int UNPAID = 20;
	static final String UNPAID_MSG = "未付款：测试服务器未放行扣款";

	static void addAll() {
		StandInServer.addCommand("MPaySvc.KeepBeat", PayCommands::keepBeat);
		StandInServer.addCommand("MPaySvc.SearchOrder", PayCommands::searchOrder);
		StandInServer.addCommand("MPaySvc.RequestPay", PayCommands::requestPay);
		StandInServer.addCommand("MPaySvc.RequestPayAccount", PayCommands::requestPayAccount);
		StandInServer.addCommand("MPaySvc.RequestPayAccountV2", PayCommands::requestPayAccountV2);
		StandInServer.addCommand("MPaySvc.GetBalanceV3", PayCommands::getBalanceV3);
		StandInServer.addCommand("MPaySvc.GetOpenService", PayCommands::getOpenService);
		StandInServer.addCommand("MPaySvc.QCardBalance", PayCommands::qCardBalance);
		StandInServer.addCommand("MPaySvc.SearchBlock", PayCommands::searchBlock);
		StandInServer.addCommand("MPaySvc.AppRecommendReq", PayCommands::appRecommend);
		StandInServer.addCommand("MPaySvc.QueryChargeDiscountQuota", PayCommands::discountQuota);
		StandInServer.addCommand("MPaySvc.QueryDayLimit", PayCommands::dayLimit);
		StandInServer.addCommand("MPaySvc.QueryQQInfo", PayCommands::qqInfo);
		StandInServer.addCommand("MPaySvc.QueryMobileChargePrice", PayCommands::mobileChargePrice);
		StandInServer.addCommand("MPaySvc.MobileCharge", PayCommands::mobileCharge);
		StandInServer.addCommand("MPaySvc.GetServiceSet", PayCommands::getServiceSet);
		StandInServer.addCommand("AvatarInfoSvr.GetAvatarUrlReq", PayCommands::avatarUrl);
		StandInServer.addCommand("MPaySvc.CheckUpdate", PayCommands::checkUpdate);
	}

	/** Money in fen for an amount of the app's unit: Q coin 1 yuan, Q point 0.1 yuan, else a 10-yuan month. */
	static int cashOf(int appid, int amount) {
		if (appid == 1) {
			return amount * 100;
		} else if (appid == 9) {
			return amount * 10;
		} else if (appid == 3055) {
			return amount;
		}
		return amount * 1000;
	}

	static int toInt(Object s) {
		try {
			return Integer.parseInt(String.valueOf(s).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static FromServiceMsg keepBeat(Request r) {
		KeepBeatRsp rsp = new KeepBeatRsp();
		rsp.rsp = "0";
		return reply(r, UTF8, "KeepBeatRsp", rsp);
	}

	/** A processing order answers 1 once, then it is finished (6); an unknown order answers 3. */
	static FromServiceMsg searchOrder(Request r) {
		SearchReq req = (SearchReq) r.in.get("SearchReq");
		SearchRsp rsp = new SearchRsp();
		rsp.orderid = req == null || req.orderid == null ? "" : req.orderid;
		Order o = StandInServer.findOrder(rsp.orderid);
		if (o == null) {
			rsp.result = 3;
			rsp.msg = "订单不存在";
		} else {
			if (o.status == 1) {
				o.searches++;
				if (o.searches > 1) {
					StandInServer.completeOrder(o);
				}
			}
			rsp.result = o.status;
			rsp.msg = o.status == 6 ? "充值成功" : "充值处理中";
		}
		return reply(r, UTF8, "SearchRsp", rsp);
	}

	/** Game card (busiflow "2": pending until searched) or phone (busiflow "1": finished at once). */
	static FromServiceMsg requestPay(Request r) {
		OrderReq req = (OrderReq) r.in.get("OrderReq");
		OrderRsp rsp = new OrderRsp();
		rsp.orderid = "";
		rsp.busiflow = req.busiflow == null ? "" : req.busiflow;
		if (!StandInServer.paying) {
			rsp.result = UNPAID;
			rsp.msg = UNPAID_MSG;
			return reply(r, UTF8, "OrderRsp", rsp);
		}
		int cash = cashOf(req.appid, req.amount);
		Order o = StandInServer.newOrder(req.buyer, req.payer, req.appid, req.amount, cash,
				String.valueOf(req.paytype), rsp.busiflow);
		rsp.orderid = o.orderid;
		rsp.result = 0;
		rsp.cash = cash;
		rsp.msg = "";
		FromServiceMsg from = reply(r, UTF8, "OrderRsp", rsp);
		if (!"2".equals(rsp.busiflow)) {
			StandInServer.completeOrder(o);
		}
		return from;
	}

	/** Web wallet: opens an order and answers its pay page URL; nothing is charged here. */
	static FromServiceMsg requestPayAccount(Request r) {
		Map req = r.map("RequestPayReq");
		int appid = toInt(req.get("appid"));
		int amount = toInt(req.get("amount"));
		String orderid = "TP" + (200000 + (++StandInServer.orderCount));
		HashMap<String, String> rsp = new HashMap<String, String>();
		rsp.put("result", "0");
		rsp.put("orderid", orderid);
		rsp.put("cash", String.valueOf(cashOf(appid, amount)));
		rsp.put("busiflow", req.get("busiflow") == null ? "7" : req.get("busiflow").toString());
		rsp.put("tenpayurl", StandInServer.url(StandInServer.data.optString("payPage")).replace("{orderid}", orderid));
		rsp.put("msg", "");
		return reply(r, UTF8, "RequestpayRsp", rsp);
	}

	/**
	 * QQ card (paytype "5") or phone bill with SMS code (paytype "8"). Result "0" paid, "20" unpaid,
	 * "52" unknown card or wrong card password, "53" wrong SMS code, "54" SMS code sent (mobext),
	 * "56" card balance too low, "57" card expired.
	 */
	static FromServiceMsg requestPayAccountV2(Request r) {
		Map req = r.map("RequestPayReq");
		HashMap<String, String> rsp = new HashMap<String, String>();
		String busiflow = req.get("busiflow") == null ? "" : req.get("busiflow").toString();
		String paytype = req.get("paytype") == null ? "" : req.get("paytype").toString();
		int appid = toInt(req.get("appid"));
		int amount = toInt(req.get("amount"));
		String buyer = req.get("buyer") == null ? "" : req.get("buyer").toString();
		String payer = req.get("payer") == null ? "" : req.get("payer").toString();
		rsp.put("busiflow", busiflow);
		rsp.put("orderid", "");
		rsp.put("cash", "0");
		rsp.put("msg", "");
		rsp.put("errmsg", "");
		rsp.put("mobext", "");
		int cash = cashOf(appid, amount);
		String card = null;
		if ("8".equals(paytype)) {
			String mobpwd = req.get("mobpwd") == null ? "" : req.get("mobpwd").toString();
			String mobext = req.get("mobext") == null ? "" : req.get("mobext").toString();
			if (mobpwd.length() == 0) {
				String code = StandInServer.newSmsCode();
				mobext = "M" + (300000 + StandInServer.smsCount);
				StandInServer.smsCodes.put(mobext, code);
				return payV2Reply(r, rsp, "54", "短信验证码已发送，请输入验证码", mobext);
			}
			String code = StandInServer.smsCodes.get(mobext);
			if (code == null || !StandInServer.md5Matches(code, mobpwd)) {
				return payV2Reply(r, rsp, "53", "短信验证码错误", mobext);
			}
		} else {
			JSONObject c = StandInServer.cards.get(payer);
			String pwd = req.get("paypwd") == null ? "" : req.get("paypwd").toString();
			if (c == null || !c.optString("password").equals(pwd)) {
				return payV2Reply(r, rsp, "52", "QQ卡卡号或密码错误", "");
			}
			if (c.optString("expTime").compareTo(StandInServer.now().substring(0, 10)) < 0) {
				return payV2Reply(r, rsp, "57", "QQ卡已过期", "");
			}
			int left = StandInServer.cardBalances.get(payer);
			if (amount == 0) {
				cash = left;
				amount = appid == 1 ? left / 100 : appid == 9 ? left / 10 : left / 1000;
			}
			if (cash > left || cash == 0) {
				return payV2Reply(r, rsp, "56", "QQ卡余额不足", "");
			}
			card = payer;
		}
		if (!StandInServer.paying) {
			return payV2Reply(r, rsp, String.valueOf(UNPAID), UNPAID_MSG, "");
		}
		if (card != null) {
			StandInServer.cardBalances.put(card, StandInServer.cardBalances.get(card) - cash);
		}
		Order o = StandInServer.newOrder(buyer, payer, appid, amount, cash, paytype, busiflow);
		rsp.put("orderid", o.orderid);
		rsp.put("cash", String.valueOf(cash));
		FromServiceMsg from = payV2Reply(r, rsp, "0", "", "");
		StandInServer.completeOrder(o);
		return from;
	}

	private static FromServiceMsg payV2Reply(Request r, HashMap<String, String> rsp, String result,
			String errmsg, String mobext) {
		rsp.put("result", result);
		rsp.put("errmsg", errmsg);
		rsp.put("mobext", mobext);
		return reply(r, UTF8, "ClientAttrRsp", StandInServer.clientAttrRsp(r), "RequestpayRsp", rsp);
	}

	/**
	 * rsp_flag "0" with QBCnt/QDCnt; "4" for an unknown account. An account marked balanceVerify
	 * first gets "2" (new pic_id and pic_url), then "3" (new picture) for a wrong pic_code.
	 * "1" (tap to query) for an automatic query while StandInServer.setBalanceOnTap(true).
	 */
	static FromServiceMsg getBalanceV3(Request r) {
		String uin = r.field("GetBalanceReq", "Uin");
		HashMap<String, String> rsp = new HashMap<String, String>();
		JSONObject a = StandInServer.accounts.get(uin);
		if (a == null) {
			rsp.put("rsp_flag", "4");
		} else if (a.optBoolean("balanceVerify") && !StandInServer.balanceVerified.contains(uin)) {
			String picId = r.field("GetBalanceReq", "pic_id");
			String picCode = r.field("GetBalanceReq", "pic_code");
			String want = StandInServer.balanceCodes.get(picId);
			if (want != null && want.equalsIgnoreCase(picCode.trim())) {
				StandInServer.balanceCodes.remove(picId);
				StandInServer.balanceVerified.add(uin);
				balance(rsp, uin);
			} else {
				rsp.put("rsp_flag", want == null ? "2" : "3");
				if (want == null) {
					picId = "P" + (400000 + StandInServer.pictureCount + 1);
				}
				StandInServer.balanceCodes.put(picId, StandInServer.newPictureCode());
				rsp.put("pic_id", picId);
				rsp.put("pic_url", StandInHttp.baseUrl() + "/verify/" + picId + "-" + StandInServer.pictureCount + ".png");
			}
		} else if (StandInServer.balanceOnTap && !"1".equals(r.field("GetBalanceReq", "req_flag"))) {
			rsp.put("rsp_flag", "1");
		} else {
			balance(rsp, uin);
		}
		return reply(r, GBK, "ClientAttrRsp", StandInServer.clientAttrRsp(r), "GetBalanceRsp", rsp);
	}

	private static void balance(HashMap<String, String> rsp, String uin) {
		int[] b = StandInServer.balances.get(uin);
		rsp.put("rsp_flag", "0");
		rsp.put("QBCnt", String.valueOf(b[0]));
		rsp.put("QDCnt", String.valueOf(b[1]));
	}

	static FromServiceMsg getOpenService(Request r) {
		Object uin = r.in.get("Uin");
		JSONObject a = StandInServer.accounts.get(uin == null ? r.uin : uin.toString());
		ArrayList<ServiceUnit> list = new ArrayList<ServiceUnit>();
		JSONArray services = a == null ? null : a.optJSONArray("services");
		for (int i = 0; services != null && i < services.length(); i++) {
			JSONObject s = services.optJSONObject(i);
			ServiceUnit u = new ServiceUnit();
			u.serviceid = s.optString("serviceid");
			u.payway = s.optInt("payway");
			u.paynum = s.optString("paynum");
			u.opentime = s.optString("opentime");
			u.closetime = s.optString("closetime");
			u.nf = s.optInt("nf");
			list.add(u);
		}
		return reply(r, GBK, "OpenServices", list);
	}

	/** An unknown card or a wrong password: balance 0 and ExpTime "" (the app shows its failure toast). */
	static FromServiceMsg qCardBalance(Request r) {
		Object no = r.in.get("QCardNo");
		Object pwd = r.in.get("QCardPwd");
		JSONObject c = no == null ? null : StandInServer.cards.get(no.toString().trim());
		if (c == null || pwd == null || !c.optString("password").equals(pwd.toString().trim())) {
			return reply(r, GBK, "QCardBalance", Integer.valueOf(0), "ExpTime", "");
		}
		return reply(r, GBK, "QCardBalance", StandInServer.cardBalances.get(c.optString("no")),
				"ExpTime", c.optString("expTime"));
	}

	/** The account's records and recorded orders, newest first; n after the given orderid ("" = from the top). */
	static FromServiceMsg searchBlock(Request r) {
		SearchBlockReq req = (SearchBlockReq) r.in.get("SearchBlockReq");
		String uin = req == null || req.uin == null ? "" : req.uin;
		ArrayList<SearchHistoryUnit> all = new ArrayList<SearchHistoryUnit>();
		JSONObject a = StandInServer.accounts.get(uin);
		JSONArray records = a == null ? null : a.optJSONArray("records");
		for (int i = 0; records != null && i < records.length(); i++) {
			JSONObject j = records.optJSONObject(i);
			SearchHistoryUnit u = new SearchHistoryUnit();
			u.status = j.optInt("status");
			u.appid = j.optInt("appid");
			u.amount = j.optInt("amount");
			u.buyer = j.optString("buyer");
			u.endtime = j.optString("endtime");
			u.orderid = j.optString("orderid");
			u.statusMsg = j.optString("statusMsg");
			u.paytype = j.optString("paytype");
			all.add(u);
		}
		for (Order o : StandInServer.orders) {
			if (uin.length() > 0 && (uin.equals(o.buyer) || uin.equals(o.payer))) {
				SearchHistoryUnit u = new SearchHistoryUnit();
				u.status = o.status;
				u.appid = o.appid;
				u.amount = o.amount;
				u.buyer = o.buyer;
				u.endtime = o.endtime;
				u.orderid = o.orderid;
				u.statusMsg = "";
				u.paytype = o.paytype;
				all.add(u);
			}
		}
		Collections.sort(all, new Comparator<SearchHistoryUnit>() {
			public int compare(SearchHistoryUnit x, SearchHistoryUnit y) {
				int c = y.endtime.compareTo(x.endtime);
				return c != 0 ? c : y.orderid.compareTo(x.orderid);
			}
		});
		int from = 0;
		if (req != null && req.orderid != null && req.orderid.length() > 0) {
			for (int i = 0; i < all.size(); i++) {
				if (all.get(i).orderid.equals(req.orderid)) {
					from = i + 1;
				}
			}
		}
		int n = req == null || req.n <= 0 ? all.size() : req.n;
		ArrayList<SearchHistoryUnit> page = new ArrayList<SearchHistoryUnit>();
		for (int i = from; i < all.size() && page.size() < n; i++) {
			page.add(all.get(i));
		}
		return reply(r, UTF8, "SearchRsp", page);
	}

	static FromServiceMsg appRecommend(Request r) {
		ArrayList<AppRecommendUnit> list = new ArrayList<AppRecommendUnit>();
		JSONArray apps = StandInServer.data.optJSONArray("appRecommends");
		for (int i = 0; apps != null && i < apps.length(); i++) {
			JSONObject j = apps.optJSONObject(i);
			AppRecommendUnit u = new AppRecommendUnit();
			u.id = j.optInt("id");
			u.platform = j.optString("platform");
			u.name = j.optString("name");
			u.comment = j.optString("comment");
			u.imageUrl = StandInServer.url(j.optString("imageUrl"));
			u.downloadUrl = StandInServer.url(j.optString("downloadUrl"));
			u.rank = j.optInt("rank");
			list.add(u);
		}
		return reply(r, GBK, "AppRecommendRsp", list);
	}

	/**
	 * CheckUpdate (UpdateManager): the data file's "update" and "updateApk"; flag 0 when the app's
	 * ClientAttr appversion is already the latest version. An empty imageUrl means no banner.
	 */
	static FromServiceMsg checkUpdate(Request r) {
		JSONObject u = StandInServer.data.optJSONObject("update");
		HashMap<String, String> rsp = new HashMap<String, String>();
		rsp.put("version", u.optString("version"));
		rsp.put("updateFlag", u.optString("version").equals(r.attr("appversion")) ? "0" : u.optString("updateFlag", "1"));
		rsp.put("apkUrl", StandInServer.url(StandInServer.data.optString("updateApk")));
		rsp.put("imageUrl", StandInServer.url(u.optString("imageUrl")));
		rsp.put("toUrl", StandInServer.url(u.optString("toUrl")));
		return reply(r, UTF8, "CheckUpdateRsp", rsp);
	}

	static FromServiceMsg discountQuota(Request r) {
		HashMap<String, String> rsp = new HashMap<String, String>();
		rsp.put("quota", StandInServer.data.optString("discountQuota", "0"));
		return reply(r, GBK, "QueryQuotaRsp", rsp);
	}

	/** The data file's entry for the phone number's prefix, or null. */
	static JSONObject phonePrefix(String mobileno) {
		JSONArray list = StandInServer.data.optJSONArray("phonePrefixes");
		for (int i = 0; list != null && mobileno != null && i < list.length(); i++) {
			JSONObject p = list.optJSONObject(i);
			if (mobileno.length() == 11 && mobileno.startsWith(p.optString("prefix"))) {
				return p;
			}
		}
		return null;
	}

	/** The account's nickname as a MsfQQInfo; an unknown number gets only a "msg". */
	static FromServiceMsg qqInfo(Request r) {
		Object uin = r.in.get("Uin");
		JSONObject a = uin == null ? null : StandInServer.accounts.get(uin.toString().trim());
		if (a == null) {
			return reply(r, UTF8, "msg", "帐号不存在");
		}
		MsfQQInfo info = new MsfQQInfo();
		info.uin = Long.parseLong(a.optString("uin"));
		info.showUin = a.optString("uin");
		info.nickName = a.optString("nickname");
		info.face = String.valueOf(a.optInt("faceId"));
		return reply(r, UTF8, "MsfQQInfo", info);
	}

	/** Province "-" and day limit "0" for a number of no known prefix. */
	static FromServiceMsg dayLimit(Request r) {
		JSONObject p = phonePrefix(r.field("QueryDayLimitReq", "mobileno"));
		HashMap<String, String> rsp = new HashMap<String, String>();
		rsp.put("province", p == null ? "-" : p.optString("province"));
		rsp.put("daylimit", p == null ? "0" : p.optString("daylimit"));
		return reply(r, GBK, "QueryDayLimitRsp", rsp);
	}

	/** prices {"1": price in fen} for the amount (fen); empty for an unknown prefix or amount. */
	static FromServiceMsg mobileChargePrice(Request r) {
		JSONObject p = phonePrefix(r.field("QueryMobileChargePriceReq", "mobileno"));
		String amount = r.field("QueryMobileChargePriceReq", "amount");
		QueryMobileChargePriceRsp rsp = new QueryMobileChargePriceRsp();
		rsp.province = p == null ? "-" : p.optString("province");
		HashMap<String, String> prices = new HashMap<String, String>();
		JSONObject table = p == null ? null : p.optJSONObject("prices");
		if (table != null && table.has(amount)) {
			prices.put("1", table.optString(amount));
		}
		rsp.prices = prices;
		return reply(r, GBK, "QueryMobileChargePriceRsp", rsp);
	}

	/** Opens a phone top-up order and answers its pay page URL; result "1" for an unknown number. */
	static FromServiceMsg mobileCharge(Request r) {
		String phone = r.field("ChargeReq", "buyer");
		String amount = r.field("ChargeReq", "amount");
		JSONObject p = phonePrefix(phone);
		HashMap<String, String> rsp = new HashMap<String, String>();
		rsp.put("busiment", r.field("ChargeReq", "busiment"));
		if (p == null) {
			rsp.put("result", "1");
			rsp.put("errmsg", "不支持该手机号码");
			rsp.put("orderid", "");
			rsp.put("payurl", "");
			rsp.put("price", "");
		} else {
			JSONObject table = p.optJSONObject("prices");
			String orderid = "MC" + (500000 + (++StandInServer.orderCount));
			rsp.put("result", "0");
			rsp.put("errmsg", "");
			rsp.put("orderid", orderid);
			rsp.put("payurl", StandInServer.url(StandInServer.data.optString("payPage")).replace("{orderid}", orderid));
			rsp.put("price", table != null && table.has(amount) ? table.optString(amount) : amount);
		}
		return reply(r, UTF8, "ChargeRsp", rsp);
	}

	/** isNeedUpdate "1" with the data file's version and units when now_setversion is older. */
	static FromServiceMsg getServiceSet(Request r) {
		JSONObject set = StandInServer.data.optJSONObject("serviceSet");
		int version = set == null ? 0 : set.optInt("version");
		HashMap<String, String> rsp = new HashMap<String, String>();
		ArrayList<ServiceSetUnit> list = new ArrayList<ServiceSetUnit>();
		if (toInt(r.field("GetServiceSetReq", "now_setversion")) >= version) {
			rsp.put("isNeedUpdate", "0");
			rsp.put("new_setversion", String.valueOf(version));
			return reply(r, GBK, "GetServiceSetRsp", rsp);
		}
		rsp.put("isNeedUpdate", "1");
		rsp.put("new_setversion", String.valueOf(version));
		JSONArray units = set.optJSONArray("units");
		for (int i = 0; units != null && i < units.length(); i++) {
			JSONObject j = units.optJSONObject(i);
			ServiceSetUnit u = new ServiceSetUnit();
			u.serviceId = j.optInt("serviceId");
			u.serviceName = j.optString("serviceName");
			u.imageUrl = StandInServer.url(j.optString("imageUrl"));
			u.linkUrlLogin = StandInServer.url(j.optString("linkUrlLogin"));
			u.linkUrlLogout = StandInServer.url(j.optString("linkUrlLogout"));
			u.rank = j.optInt("rank");
			list.add(u);
		}
		return reply(r, GBK, "GetServiceSetRsp", rsp, "ServiceSet", list);
	}

	/** The asked user's avatar URL on the loopback HTTP stand-in (result 0). */
	static FromServiceMsg avatarUrl(Request r) {
		GetAvatarUrlReq req = r.in.getByClass("GetAvatarUrlReq", new GetAvatarUrlReq());
		long uin = req == null ? 0 : req.uin;
		if (req != null && req.users != null && !req.users.isEmpty()) {
			uin = ((DestUserInfo) req.users.get(0)).uin;
		}
		UserAvatarInfo info = new UserAvatarInfo();
		info.url = StandInServer.url(StandInServer.data.optString("avatarUrl")).replace("{uin}", String.valueOf(uin));
		GetAvatarUrlResp rsp = new GetAvatarUrlResp();
		rsp.result = 0;
		rsp.c = new ArrayList<UserAvatarInfo>();
		rsp.c.add(info);
		return reply(r, UTF8, "GetAvatarUrlResp", rsp);
	}

	/**
	 * The plugin's pay.php (query of PluginLoadHandler): "ack=4&msg=unpaid" unless paying; paid,
	 * an order for the account that orderInfo names first, "ack=1&paydata=...&sign=..." where
	 * paydata is URL-encoded Base64(gb2312 bytes of Base64(UTF-8 pay data)). A query without
	 * orderInfo gets "ack=2&".
	 */
	static String payPhp(Map<String, String> query) {
		String info = query.get("orderInfo");
		if (info == null || info.length() == 0) {
			return "ack=2&msg=no+order";
		}
		if (!StandInServer.paying) {
			return "ack=4&msg=unpaid";
		}
		String[] parts = info.split("_");
		String appKey = parts.length >= 8 ? parts[parts.length - 8] : "";
		int amount = parts.length >= 3 ? toInt(parts[parts.length - 3]) : 0;
		JSONObject apps = StandInServer.data.optJSONObject("pluginApps");
		int appid = apps == null ? 0 : apps.optInt(appKey);
		Order o = StandInServer.newOrder(parts[0], StandInServer.lastUin, appid, amount,
				cashOf(appid, amount), "9", "9");
		String payData = "orderid=" + o.orderid + "&uin=" + o.buyer + "&appid=" + appKey + "&amount="
				+ amount + "&orderTime=" + query.get("orderTime");
		try {
			java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
			String inner = b64.encodeToString(payData.getBytes("UTF-8"));
			String outer = b64.encodeToString(inner.getBytes("gb2312"));
			String body = "ack=1&paydata=" + java.net.URLEncoder.encode(outer, "UTF-8") + "&sign="
					+ com.tencent.qphone.base.util.MD5.toMD5(payData);
			StandInServer.completeOrder(o);
			return body;
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
