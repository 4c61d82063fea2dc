/*
 * Holds a response that passed JianLiBianJiHttp.Call's checks, together with its body text, which
 * is null when the response had no entity.
 */
package com.obnonix.http;

import org.apache.http.HttpResponse;

public class MyHttpResult {

	HttpResponse _Response = null;
	String _StrResult;
	/*
	请求的结果
	 * */
	public MyHttpResult(HttpResponse response,String strResult) {
		_Response=response;
		_StrResult=strResult;
	}

	// Response,返回值,类型为：HttpResponse，可以从该参数中取各种报头的信息，还可以用它来取StatusCode
	public HttpResponse getResponse() {
		return _Response;
	}

	// Result,返回值
	public String getStrResult() {
		return _StrResult;
	}

}
