/*
 * Static checks for network state, input formats and blocked words, plus recursive file deletion.
 */
package com.obnonix.util;

import java.io.File;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnonix.R;

public class CheckUtil {

	/** 当前网络类型，-1 表示没有网络 */
	public static int getNetWorkAvalible(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		// Returns a ConnectivityManager type constant such as TYPE_WIFI or TYPE_MOBILE.
		return info.getType();
	}

	/** 大陆11位手机号 */
	public static boolean isMobileNO(String str) {
		// matches() tests the whole string: a 1, then one digit from 3 to 9, then nine more
		// digits, eleven in all.
		return str.matches("1[3-9]\\d{9}");
	}

	/** 密码：6-8位字母、数字 */
	public static boolean isPassword(String str) {
		return str.matches("[A-Za-z0-9]{6,8}");
	}

	/** 只含汉字 */
	public static boolean isHanZi(String str) {
		return str.matches("[\\u4e00-\\u9fa5]+");
	}

	/** 金额：整数或最多两位小数 */
	public static boolean isJinE(String str) {
		// Accepts 12 or 12.50; rejects 12., .5 and 12.345.
		return str.matches("\\d+(\\.\\d{1,2})?");
	}

	/** 身份证号：15位数字，或18位（末位校验码） */
	public static boolean idIDCard(String str) {
		if (str.matches("\\d{15}")) {
			return true;
		}
		if (!str.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Builds a weighted sum of the first 17 digits; the sum modulo 11 selects the expected
			// last character, which is compared case-insensitively so x equals X.
			sum += (str.charAt(i) - '0') * w[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(str.charAt(17));
	}

	/** 是否含有屏蔽字（res/values/arrays.xml 的 pingdangzi） */
	public static boolean isHasPingDangZi(Context context, String str) {
		for (String word : context.getResources().getStringArray(R.array.pingdangzi)) {
			if (str.contains(word)) {
				return true;
			}
		}
		return false;
	}

	/** 删除文件或整个文件夹 */
	public static void deleteFile(File file) {
		// listFiles gives null for a plain file, so the recursion ends there; children are deleted
		// first because a directory must be empty before it can be deleted.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteFile(f);
			}
		}
		file.delete();
	}
}
