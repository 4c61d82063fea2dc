/*
 * Stand-in for the Tencent open SDK (QQ sign-in): a sign-in stand-in. There is no QQ sign-in here:
 * login answers the listener's onError at once, and a session is never valid.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {
	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public boolean isSessionValid() {
		return false;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		listener.onError(new UiError(-1, "QQ sign-in is not available here", "此处不支持QQ登录"));
	}

	public void logout(Context context) {
	}

	public QQToken getQQToken() {
		return token;
	}

	public void setAccessToken(String token, String expiresIn) {
	}

	public void setOpenId(String openId) {
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
