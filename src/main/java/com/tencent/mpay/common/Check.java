package com.tencent.mpay.common;

/**
 * 输入校验和结果码文字。
 * enabled is the "web wallet payment finished" flag: WebPageClient sets it on the success page and
 * ChargeStepActivity.onResume reads and clears it.
 */
public class Check {

	public static boolean enabled = false;

	/**
	 * A QQ number: 5 to 11 digits, not starting with 0.
	 */
	public static boolean isValidQq(String uin) {
		if (uin == null) {
			return false;
		}
		return uin.matches("[1-9][0-9]{4,10}");
	}

	/**
	 * A mobile number: 11 digits starting with 1 (surrounding spaces are ignored).
	 */
	public static boolean isValidPhoneNumber(String phone) {
		if (phone == null) {
			return false;
		}
		return phone.trim().matches("1[0-9]{10}");
	}

	/**
	 * QQ card: 1 when the number (10 digits) and the password (12 digits) fit a QQ card, else 0.
	 */
	public static int matchesLengthPair(String cardNo, String cardPwd) {
		if ((cardNo == null) || (cardPwd == null)) {
			return 0;
		}
		if (cardNo.matches("[0-9]{10}") && cardPwd.matches("[0-9]{12}")) {
			return 1;
		}
		return 0;
	}

	/**
	 * Phone prepaid card: the card type of the number/password lengths (the types of
	 * CardNumberFocusListener: 1 移动, 2 联通, 3 电信), or 0 when they fit no card.
	 */
	public static int getLengthPairCode(String cardNo, String cardPwd) {
		if ((cardNo == null) || (cardPwd == null)
				|| !cardNo.matches("[0-9]+") || !cardPwd.matches("[0-9]+")) {
			return 0;
		}
		int no = cardNo.length();
		int pwd = cardPwd.length();
		if (((no == 17) && (pwd == 18)) || ((no == 16) && (pwd == 17)) || ((no == 10) && (pwd == 8))) {
			return 1;
		}
		if ((no == 15) && (pwd == 19)) {
			return 2;
		}
		if ((no == 19) && (pwd == 18)) {
			return 3;
		}
		return 0;
	}

	/**
	 * Text for a result code of RequestPay / RequestPayAccount(V2); -1 = no code in the reply.
	 */
	public static String getErrorMessage(int result) {
		switch (result) {
		case -1:
			return "网络异常，请稍后再试";
		case 20:
			return "未付款";
		case 52:
			return "卡号或密码错误";
		case 53:
			return "短信验证码错误";
		case 54:
			return "需要短信验证码";
		case 56:
			return "卡内余额不足";
		case 57:
			return "卡已过期";
		default:
			return "系统繁忙(" + result + ")";
		}
	}

	/**
	 * Text for an order status: 2 created, 6/7 done, 3/5/8/9/10/12/13 failed, others in progress.
	 */
	public static String getOrderStatusMessage(int status) {
		switch (status) {
		case 2:
			return "订单生成";
		case 6:
		case 7:
			return "充值成功";
		case 3:
			return "订单不存在";
		case 5:
			return "支付失败";
		case 8:
			return "充值失败";
		case 9:
			return "订单已取消";
		case 10:
			return "订单已超时";
		case 12:
			return "卡号或密码错误";
		case 13:
			return "卡内余额不足";
		default:
			return "处理中";
		}
	}
}
