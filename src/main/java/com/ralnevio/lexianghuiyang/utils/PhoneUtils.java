/*
 * Checks phone numbers and postal codes with regular expressions chosen by Constant.a, and masks
 * the middle of numbers that pass. isValidPhone and the private isValidPhoneFormat share the same
 * three patterns; maskPhoneNumber goes through the latter, which rejects empty input first.
 */
package com.ralnevio.lexianghuiyang.utils;

import com.ralnevio.lexianghuiyang.config.Constant;
import com.ralnevio.lexianghuiyang.core.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

	/**
	 * 屏蔽手机中间4位
	 */
	public static String maskPhoneNumber(String phone) {
		String _phone = "";
		// Default pattern example: 13812345678 passes, giving 138 + **** + substring(7) 5678 =
		// 138****5678; any input that fails, including empty, is returned unchanged.
		if (isValidPhoneFormat(phone)) {
			_phone = phone.substring(0, 3) + "****"
					+ phone.substring(7, phone.length());
		} else {
			_phone = phone;
		}
		return _phone;
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isValidPhone(CharSequence phone) {
		Pattern p;
		// Patterns: 61 needs 04 plus 8 digits, 157 needs any 10 digits, and otherwise 11 digits
		// starting with 1 and one of 3, 4, 5, 6, 7, 8.
		if (Constant.a == 61) {
			p = Pattern.compile("^04[0-9]{8}$");
		} else if (Constant.a == 157) {
			p = Pattern.compile("^[0-9]{10}$");
		} else {
			p = Pattern.compile("^(1[345687][\\d]{9})$");
		}
		return p.matcher(phone).matches();
	}

	/**
	 * 正则表达式：验证手机号
	 */
	public static boolean isMobileNumber(String mobiles) {
		boolean flag;
		// 手机号为空
		if (StringUtils.isEmpty(mobiles)) {
			flag = false;
		}
		// 手机号不为空
		else {
			// For 61 or 157, any non-empty string counts as a mobile number; only the default case
			// is pattern-checked.
			if (Constant.a == 61
					|| Constant.a == 157) {
				flag = true;
			} else {
				Pattern p = Pattern.compile("^(1[345687][\\d]{9})$");
				Matcher m = p.matcher(mobiles);
				flag = m.matches();
			}
		}

		return flag;
	}

	/**
	 * 正则表达式：验证邮政编码
	 */
	public static boolean isValidPostalCode(String code) {
		boolean flag;
		// 有值
		if (!StringUtils.isEmpty(code)) {
			Pattern p;
			// Accepted lengths are 4 digits for 61, 7 for 157 and 6 otherwise, digits only.
			if (Constant.a == 61) {
				p = Pattern.compile("^[0-9]{4}$");
			} else if (Constant.a == 157) {
				p = Pattern.compile("^[0-9]{7}$");
			} else {
				p = Pattern.compile("^[0-9]{6}$");
			}
			flag = p.matcher(code).matches();
		}
		// 为空
		else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 验证手机格式
	 */
	private static boolean isValidPhoneFormat(String phone) {
		if (!StringUtils.isEmpty(phone)) {
			Pattern p;
			if (Constant.a == 61) {
				p = Pattern.compile("^04[0-9]{8}$");
			} else if (Constant.a == 157) {
				p = Pattern.compile("^[0-9]{10}$");
			} else {
				p = Pattern.compile("^(1[345687][\\d]{9})$");
			}
			return p.matcher(phone).matches();
		}
		return false;
	}
}
