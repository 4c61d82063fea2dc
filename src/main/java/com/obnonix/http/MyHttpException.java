/*
 * Checked exception that JianLiBianJiHttp.Call throws for error replies. It carries the
 * HttpResponse, plus body text and parsed JSON that the thrower may attach through the setters.
 */
package com.obnonix.http;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/*
 请求的异常
 * */
public class MyHttpException extends Exception {

	private static final long serialVersionUID = 1L;
	HttpResponse _Response = null;

	public MyHttpException(HttpResponse response, String detailMessage) {
		super(detailMessage);
		_Response = response;
	}

	// Response,抛出异常时
	public HttpResponse getResponset() {
		return _Response;
	}

	// Result,有返回值，抛出异常时
	String _StrResult;

	public String get_StrResult() {
		return _StrResult;
	}

	public void set_StrResult(String _StrResult) {
		this._StrResult = _StrResult;
	}

	// JSONObjectResult
	JSONObject _JSONObjectResult;

	public JSONObject get_JSONObjectResult() {
		return _JSONObjectResult;
	}

	public void set_JSONObjectResult(JSONObject _JSONObjectResult) {
		this._JSONObjectResult = _JSONObjectResult;
	}
}
