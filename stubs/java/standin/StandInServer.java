/*
 * The stand-in server: a stand-in for the payment service and its sign-in service, run in the
 * app's own process. BusinessHelper, LoginHelper and PushRegistry (com.tencent.qphone.base.*)
 * hand their requests to it; it answers from the request and its data file
 * (stubs/resources/standin/server.json, read with org.json). The MPaySvc commands live in
 * PayCommands, the loopback HTTP stand-in in StandInHttp.
 *
 * Test hooks (nothing in the app calls them): setPaying(boolean) lets charging requests pay,
 * setLatestVersion(String, int) sets the version CheckUpdate reports, setAppId(int) the app id the
 * sign-in service expects, setBalanceOnTap(boolean) makes GetBalanceV3 ask for a tap,
 * setTimingOut(String) lets a command's requests time out, reset() restores the data file's
 * state, lastPictureCode() and lastSmsCode() give the code of the last verify picture and SMS code sent (they cycle through
 * "verifyCodes" and "smsCodes").
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import Security.CustomSigContent;
import Security.RespondCustomSig;
import TMPS.NotifyData;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;
import com.tencent.qphone.base.util.MD5;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

	public static final int CODE_OK = 1000;
	public static final int CODE_UNKNOWN_COMMAND = 1404;
	public static final int CODE_SERVER_ERROR = 1500;

	public static final String UTF8 = "UTF-8";
	/** The packet's default charset: replies the app decodes without setEncodeName. */
	public static final String GBK = "GBK";

	public static final String PUSH_CMD = "MPaySvc.KeepBeat";

	/** One business command; it runs with the server's lock held. */
	public interface Command {
		FromServiceMsg run(Request r) throws Exception;
	}

	/** A decoded request. */
	public static class Request {
		public final String uin;
		public final String cmd;
		public final UniPacket in;

		Request(String uin, String cmd, UniPacket in) {
			this.uin = uin;
			this.cmd = cmd;
			this.in = in;
		}

		/** A String-to-String map put under key, or an empty map. */
		public Map map(String key) {
			Object o = in.get(key);
			return o instanceof Map ? (Map) o : new HashMap();
		}

		/** A value of a map put under key, or "". */
		public String field(String key, String name) {
			Object v = map(key).get(name);
			return v == null ? "" : v.toString();
		}

		public String attr(String name) {
			return field("ClientAttr", name);
		}
	}

	/** An order the server recorded. status: 1 processing, 6 finished. */
	static class Order {
		String orderid;
		String buyer;
		String payer;
		int appid;
		int amount;
		int cash;
		String paytype;
		String busiflow;
		String endtime;
		int status;
		int searches;
	}

	private static final HashMap<String, Command> commands = new HashMap<String, Command>();
	private static final HashMap<String, IBaseActionListener> pushes = new HashMap<String, IBaseActionListener>();
	/** Pushes made while answering a request; flushPushes() posts them after the reply. */
	private static final ArrayList<Runnable> pendingPushes = new ArrayList<Runnable>();

	static JSONObject data;
	static boolean paying;
	/** setBalanceOnTap / setTimingOut (until reset()). */
	static boolean balanceOnTap;
	static String timingOut;
	static final HashMap<String, JSONObject> accounts = new HashMap<String, JSONObject>();
	/** uin -> {qb, qd} */
	static final HashMap<String, int[]> balances = new HashMap<String, int[]>();
	static final HashMap<String, JSONObject> cards = new HashMap<String, JSONObject>();
	static final HashMap<String, Integer> cardBalances = new HashMap<String, Integer>();
	/** sid -> uin, vkey -> uin */
	static final HashMap<String, String> sids = new HashMap<String, String>();
	static final HashMap<String, String> vkeys = new HashMap<String, String>();
	/** uin -> code of the login picture it was sent */
	static final HashMap<String, String> loginCodes = new HashMap<String, String>();
	/** pic_id -> code of the balance picture sent under it */
	static final HashMap<String, String> balanceCodes = new HashMap<String, String>();
	static final ArrayList<String> balanceVerified = new ArrayList<String>();
	/** mobext -> SMS code */
	static final HashMap<String, String> smsCodes = new HashMap<String, String>();
	static final ArrayList<Order> orders = new ArrayList<Order>();
	static int pictureCount;
	static int smsCount;
	static int orderCount;
	static int tokenCount;
	static String lastPictureCode;
	static String lastSmsCode;
	/** The account that signed in last; the plugin's pay.php carries no buyer. */
	static String lastUin = "";

	// ---- test hooks ----

	/** Whether charging requests pay (true) or answer unpaid (false, the default). */
	public static synchronized void setPaying(boolean pay) {
		init();
		paying = pay;
	}

	public static synchronized boolean isPaying() {
		return paying;
	}

	/**
	 * While on, GetBalanceV3 answers rsp_flag "1" (tap to query) to an automatic query (req_flag
	 * "0") and the balance to a tap (req_flag "1").
	 */
	public static synchronized void setBalanceOnTap(boolean on) {
		init();
		balanceOnTap = on;
	}

	/**
	 * Requests of this command (null: none) get no answer: the messaging client (BusinessHelper)
	 * reports that the wait timed out instead.
	 */
	public static synchronized void setTimingOut(String serviceCmd) {
		init();
		timingOut = serviceCmd;
	}

	public static synchronized boolean timesOut(String serviceCmd) {
		return serviceCmd != null && serviceCmd.equals(timingOut);
	}

	/** Back to the data file's state: not paying, no sign-ins, orders, codes or pushes. */
	public static synchronized void reset() {
		data = null;
		init();
	}

	/**
	 * The latest version and update flag (1 optional, 2 forced) CheckUpdate reports (the data
	 * file's "update", until reset()); it answers flag 0 while the app's version is the latest.
	 */
	public static synchronized void setLatestVersion(String version, int updateFlag) {
		init();
		try {
			data.getJSONObject("update").put("version", version).put("updateFlag", updateFlag);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The app id the sign-in service expects (the data file's "appId", until reset()):
	 * BaseApplication.onCreate tells the app's HelperCallbacker when its getAppid() differs.
	 */
	public static synchronized void setAppId(int appId) {
		init();
		try {
			data.put("appId", appId);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The code of the last verify picture sent (sign-in or balance query), or null. */
	public static synchronized String lastPictureCode() {
		return lastPictureCode;
	}

	/** The last SMS code sent for a phone-bill payment, or null. */
	public static synchronized String lastSmsCode() {
		return lastSmsCode;
	}

	// ---- set-up ----

	/** Loads the data and starts the loopback HTTP stand-in (which sets "mpay.pay.host"). */
	public static void start() {
		synchronized (StandInServer.class) {
			init();
		}
		StandInHttp.start();
	}

	public static synchronized int appId() {
		init();
		return data.optInt("appId");
	}

	/** Adds or replaces a business command. */
	public static synchronized void addCommand(String serviceCmd, Command command) {
		commands.put(serviceCmd, command);
	}

	static void init() {
		if (data != null) {
			return;
		}
		try {
			data = new JSONObject(readData());
			accounts.clear();
			balances.clear();
			JSONArray list = data.getJSONArray("accounts");
			for (int i = 0; i < list.length(); i++) {
				JSONObject a = list.getJSONObject(i);
				accounts.put(a.getString("uin"), a);
				balances.put(a.getString("uin"), new int[] { a.optInt("qb"), a.optInt("qd") });
			}
			cards.clear();
			cardBalances.clear();
			list = data.getJSONArray("qqCards");
			for (int i = 0; i < list.length(); i++) {
				JSONObject c = list.getJSONObject(i);
				cards.put(c.getString("no"), c);
				cardBalances.put(c.getString("no"), c.optInt("balance"));
			}
		} catch (JSONException e) {
			throw new IllegalStateException("bad standin/server.json", e);
		}
		paying = false;
		balanceOnTap = false;
		timingOut = null;
		sids.clear();
		vkeys.clear();
		loginCodes.clear();
		balanceCodes.clear();
		balanceVerified.clear();
		smsCodes.clear();
		orders.clear();
		pushes.clear();
		pendingPushes.clear();
		pictureCount = 0;
		smsCount = 0;
		orderCount = 0;
		tokenCount = 0;
		lastPictureCode = null;
		lastSmsCode = null;
		lastUin = "";
		if (commands.isEmpty()) {
			PayCommands.addAll();
		}
	}

	private static String readData() {
		InputStream is = StandInServer.class.getResourceAsStream("/standin/server.json");
		if (is == null) {
			throw new IllegalStateException("standin/server.json is not on the class path");
		}
		try {
			try {
				return new String(is.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs r on the main looper. */
	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	// ---- business requests ----

	/** Answers one request; an unknown command gets CODE_UNKNOWN_COMMAND. */
	public static synchronized FromServiceMsg handle(ToServiceMsg to) {
		init();
		Command c = commands.get(to.serviceCmd);
		if (c == null) {
			return new FromServiceMsg(to.serviceCmd, CODE_UNKNOWN_COMMAND, new byte[0]);
		}
		try {
			UniPacket in = new UniPacket(true);
			in.decode(to.getWupBuffer());
			return c.run(new Request(to.uin, to.serviceCmd, in));
		} catch (Exception e) {
			e.printStackTrace();
			return new FromServiceMsg(to.serviceCmd, CODE_SERVER_ERROR, new byte[0]);
		}
	}

	/** A successful reply holding the given name/value pairs, its strings in charset. */
	static FromServiceMsg reply(Request r, String charset, Object... namesAndValues) {
		UniPacket out = new UniPacket(true);
		out.setEncodeName(charset);
		out.setRequestId(r.in.getRequestId());
		out.setServantName(r.in.getServantName());
		out.setFuncName(r.in.getFuncName());
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			out.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return new FromServiceMsg(r.cmd, CODE_OK, out.encode());
	}

	/**
	 * ClientAttrRsp: "1" when the request carries a sid or vkey that this server did not issue; a
	 * request from no signed-in account (empty ones) is not overdue.
	 */
	static HashMap<String, String> clientAttrRsp(Request r) {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("VkeyOverdue", overdue(vkeys, r.attr("vkey")));
		m.put("SidOverdue", overdue(sids, r.attr("sid")));
		return m;
	}

	private static String overdue(Map<String, ?> issued, String key) {
		return key == null || key.length() == 0 || issued.containsKey(key) ? "0" : "1";
	}

	/** A data-file text with {http} replaced by the loopback HTTP stand-in's base URL. */
	static String url(String s) {
		return s == null ? "" : s.replace("{http}", StandInHttp.baseUrl());
	}

	/** Sends a new verify picture; returns its code. */
	static String newPictureCode() {
		JSONArray codes = data.optJSONArray("verifyCodes");
		String code = codes == null || codes.length() == 0 ? "abcd"
				: codes.optString(pictureCount % codes.length());
		pictureCount++;
		lastPictureCode = code;
		return code;
	}

	static String newSmsCode() {
		JSONArray codes = data.optJSONArray("smsCodes");
		String code = codes == null || codes.length() == 0 ? "123456"
				: codes.optString(smsCount % codes.length());
		smsCount++;
		lastSmsCode = code;
		return code;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- orders and pushes ----

	static Order newOrder(String buyer, String payer, int appid, int amount, int cash, String paytype,
			String busiflow) {
		Order o = new Order();
		orderCount++;
		o.orderid = "MP" + (100000 + orderCount);
		o.buyer = buyer == null ? "" : buyer;
		o.payer = payer == null ? "" : payer;
		o.appid = appid;
		o.amount = amount;
		o.cash = cash;
		o.paytype = paytype;
		o.busiflow = busiflow;
		o.endtime = now();
		o.status = 1;
		orders.add(o);
		return o;
	}

	static Order findOrder(String orderid) {
		for (Order o : orders) {
			if (o.orderid.equals(orderid)) {
				return o;
			}
		}
		return null;
	}

	/** Marks the order finished, credits Q coins / Q points, and pushes a NotifyData. */
	static void completeOrder(Order o) {
		o.status = 6;
		o.endtime = now();
		int[] b = balances.get(o.buyer);
		if (b != null && o.appid == 1) {
			b[0] += o.amount * 100;
		} else if (b != null && o.appid == 9) {
			b[1] += o.amount * 10;
		}
		push("1", "订单" + o.orderid + "充值成功，金额" + (o.cash / 100.0f) + "元");
	}

	public static synchronized void registerPush(String pushCommand, IBaseActionListener listener) {
		init();
		pushes.put(pushCommand, listener);
	}

	public static synchronized void unRegisterPush(String pushCommand) {
		pushes.remove(pushCommand);
	}

	public static synchronized void clearPushes() {
		pushes.clear();
	}

	/**
	 * Queues a NotifyData {msgtype, msgcontent} for the listener registered for MPaySvc.KeepBeat
	 * (sent by flushPushes): 4 prefix bytes (the whole length) and a UniPacket encoded with GBK.
	 */
	static void push(String msgtype, String msgcontent) {
		final IBaseActionListener l = pushes.get(PUSH_CMD);
		if (!(l instanceof BaseActionListener)) {
			return;
		}
		NotifyData nd = new NotifyData();
		HashMap<String, String> nty = new HashMap<String, String>();
		nty.put("msgtype", msgtype);
		nty.put("msgcontent", msgcontent);
		nd.nty = nty;
		UniPacket out = new UniPacket(true);
		out.setEncodeName(GBK);
		out.setServantName("Tmps.MSFServer.MSFPayObj");
		out.setFuncName("NotifyData");
		out.put("NotifyData", nd);
		byte[] body = out.encode();
		byte[] wup = new byte[body.length + 4];
		int n = wup.length;
		wup[0] = (byte) (n >>> 24);
		wup[1] = (byte) (n >>> 16);
		wup[2] = (byte) (n >>> 8);
		wup[3] = (byte) n;
		System.arraycopy(body, 0, wup, 4, body.length);
		final FromServiceMsg from = new FromServiceMsg(PUSH_CMD, CODE_OK, wup);
		pendingPushes.add(new Runnable() {
			public void run() {
				((BaseActionListener) l).onActionResult(from);
			}
		});
	}

	/** Posts the pushes made while answering the last request (after its reply was posted). */
	public static void flushPushes() {
		ArrayList<Runnable> list;
		synchronized (StandInServer.class) {
			list = new ArrayList<Runnable>(pendingPushes);
			pendingPushes.clear();
		}
		for (Runnable r : list) {
			post(r);
		}
	}

	/** The plugin's pay.php, answered by PayCommands.payPhp; called by StandInHttp. */
	static String payPhp(Map<String, String> query) {
		String body;
		synchronized (StandInServer.class) {
			init();
			body = PayCommands.payPhp(query);
		}
		flushPushes();
		return body;
	}

	// ---- sign-in ----

	public static synchronized LoginReply login(String uin, byte[] md5Password) {
		init();
		JSONObject a = accounts.get(uin);
		if (a == null) {
			LoginReply r = new LoginReply(LoginReply.FAILED, uin);
			r.code = LoginReply.CODE_NO_ACCOUNT;
			r.tip = "帐号不存在";
			return r;
		}
		if (!hex(md5Password).equalsIgnoreCase(a.optString("password"))) {
			LoginReply r = new LoginReply(LoginReply.PASS_ERROR, uin);
			r.tip = "密码错误，请重新输入";
			return r;
		}
		if (a.optBoolean("loginVerify")) {
			return loginPicture(uin, "请输入验证码");
		}
		return signedIn(a);
	}

	/** An empty code asks for a new picture; a wrong one gets a new picture too. */
	public static synchronized LoginReply sendVerifyCode(String uin, String code) {
		init();
		String want = loginCodes.get(uin);
		if (want == null) {
			LoginReply r = new LoginReply(LoginReply.FAILED, uin);
			r.code = LoginReply.CODE_NO_PICTURE;
			r.tip = "请先输入密码登录";
			return r;
		}
		if (code == null || code.trim().length() == 0) {
			return loginPicture(uin, "请输入验证码");
		}
		if (!code.trim().equalsIgnoreCase(want)) {
			return loginPicture(uin, "验证码错误，请重新输入");
		}
		loginCodes.remove(uin);
		return signedIn(accounts.get(uin));
	}

	private static LoginReply loginPicture(String uin, String tip) {
		String code = newPictureCode();
		loginCodes.put(uin, code);
		LoginReply r = new LoginReply(LoginReply.VERIFY_CODE, uin);
		r.picture = Png.make(72, 28, "login-" + pictureCount);
		r.tip = tip;
		return r;
	}

	private static LoginReply signedIn(JSONObject a) {
		String uin = a.optString("uin");
		tokenCount++;
		String sid = "S" + uin + "-" + tokenCount;
		sids.put(sid, uin);
		lastUin = uin;
		byte[] a2 = ("A2-" + uin + "-" + tokenCount).getBytes(StandardCharsets.UTF_8);
		LoginReply r = new LoginReply(LoginReply.SUCCESS, uin);
		r.account = new SimpleAccount(uin, a.optString("nickname"), a2, a.optInt("faceId"), sid);
		return r;
	}

	/**
	 * The login.chgTok answer for an account that has signed in: a RespondCustomSig whose SigList
	 * holds the vkey as signature type 14. Null for an account that has not signed in.
	 */
	public static synchronized FromServiceMsg changeToken(String uin, Map tokens) {
		init();
		if (uin == null || !sids.containsValue(uin)) {
			return null;
		}
		tokenCount++;
		String vkey = "V" + uin + "-" + tokenCount;
		vkeys.put(vkey, uin);
		CustomSigContent sig = new CustomSigContent();
		sig.ulSigType = 14;
		sig.SigContent = vkey.getBytes(StandardCharsets.UTF_8);
		RespondCustomSig rsp = new RespondCustomSig();
		rsp.SigList = new ArrayList<CustomSigContent>();
		rsp.SigList.add(sig);
		FromServiceMsg from = new FromServiceMsg("login.chgTok", CODE_OK, new byte[0]);
		from.addAttribute("login.chgTok", rsp);
		return from;
	}

	static String hex(byte[] b) {
		if (b == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(Character.forDigit((x >> 4) & 0xf, 16));
			sb.append(Character.forDigit(x & 0xf, 16));
		}
		return sb.toString();
	}

	static boolean md5Matches(String plain, String md5Hex) {
		return md5Hex != null && MD5.toMD5(plain).equalsIgnoreCase(md5Hex);
	}
}
