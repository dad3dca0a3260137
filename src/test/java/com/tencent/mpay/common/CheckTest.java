/*
 * Checks Check's rules by direct calls: QQ and phone number formats, which card number and
 * password lengths pair up, and the texts given for order statuses and result codes.
 */
package com.tencent.mpay.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mpay.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the pay ways rest on: numbers, card number and password pairs, result texts. */
@RunWith(RobolectricTestRunner.class)
public class CheckTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void qqAndPhoneNumbers() {
		// Together these cases bound a QQ number to 5 through 11 digits with no leading zero; a
		// letter or null fails.
		assertTrue(Check.isValidQq("10001"));
		assertTrue(Check.isValidQq("12345678901"));
		assertFalse(Check.isValidQq("1000"));
		assertFalse(Check.isValidQq("123456789012"));
		assertFalse(Check.isValidQq("01234"));
		assertFalse(Check.isValidQq("1234a"));
		assertFalse(Check.isValidQq(null));
		// A phone number is 11 digits starting with 1, and the trailing space here still passes; a
		// first digit 2 or only 10 digits fail.
		assertTrue(Check.isValidPhoneNumber("13812345678 "));
		assertFalse(Check.isValidPhoneNumber("23812345678"));
		assertFalse(Check.isValidPhoneNumber("1381234567"));
		assertFalse(Check.isValidPhoneNumber(null));
	}

	@Test
	public void cardNumberAndPasswordLengths() {
		// A 10-digit card number with a 12-digit password gives 1; one digit less on either side,
		// a letter or null gives 0.
		assertEquals(1, Check.matchesLengthPair("1234567890", "123456789012"));
		assertEquals(0, Check.matchesLengthPair("123456789", "123456789012"));
		assertEquals(0, Check.matchesLengthPair("1234567890", "12345678901"));
		assertEquals(0, Check.matchesLengthPair("123456789x", "123456789012"));
		assertEquals(0, Check.matchesLengthPair(null, "123456789012"));

		// The code names the pair that matched: 17/18, 16/17 and 10/8 give 1, 15/19 gives 2 and
		// 19/18 gives 3, while 15/18, a letter or null give 0.
		assertEquals(1, Check.getLengthPairCode(digits(17), digits(18)));
		assertEquals(1, Check.getLengthPairCode(digits(16), digits(17)));
		assertEquals(1, Check.getLengthPairCode(digits(10), digits(8)));
		assertEquals(2, Check.getLengthPairCode(digits(15), digits(19)));
		assertEquals(3, Check.getLengthPairCode(digits(19), digits(18)));
		assertEquals(0, Check.getLengthPairCode(digits(15), digits(18)));
		assertEquals(0, Check.getLengthPairCode(digits(14) + "a", digits(19)));
		assertEquals(0, Check.getLengthPairCode(digits(15), null));
	}

	@Test
	public void orderStatusesAndResultCodesHaveTheirTexts() {
		assertEquals("充值成功", Check.getOrderStatusMessage(6));
		assertEquals("充值成功", Check.getOrderStatusMessage(7));
		assertEquals("订单不存在", Check.getOrderStatusMessage(3));
		assertEquals("支付失败", Check.getOrderStatusMessage(5));
		assertEquals("卡内余额不足", Check.getOrderStatusMessage(13));
		assertEquals("处理中", Check.getOrderStatusMessage(1));
		assertEquals("网络异常，请稍后再试", Check.getErrorMessage(-1));
		assertEquals("短信验证码错误", Check.getErrorMessage(53));
		// Code 99 comes back as the busy text followed by the code itself in parentheses.
		assertEquals("系统繁忙(99)", Check.getErrorMessage(99));
	}

	/**
	 * Counts 1 to 9, then 0, and repeats, so digits(12) is "123456789012" and no result starts
	 * with 0.
	 */
	private static String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append((char) ('0' + (i + 1) % 10));
		}
		return sb.toString();
	}
}
