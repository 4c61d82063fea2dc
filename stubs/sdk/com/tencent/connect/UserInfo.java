// Stand-in for the Tencent open SDK (QQ sign-in): a sign-in stand-in. With no QQ sign-in there is no
// QQ profile to fetch, so getUserInfo answers onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(IUiListener listener) {
		listener.onError(new UiError(-1, "QQ sign-in is not available here", "此处不支持QQ登录"));
	}
}
