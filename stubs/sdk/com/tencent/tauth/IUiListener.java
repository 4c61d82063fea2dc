// Stand-in for the Tencent open SDK (QQ sign-in): a sign-in stand-in. Answers of the sign-in calls.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
