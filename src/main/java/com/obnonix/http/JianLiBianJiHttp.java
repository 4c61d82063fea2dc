/*
 * Sends one form-encoded POST that sets a single column of the record with the given Id to a new
 * value, and turns the reply into a MyHttpResult or a MyHttpException. Call picks the column name
 * from columnName by index, attaches the caller's cookie, and reads the body before it checks the
 * status. It runs the request on a new client and shuts that client down in every path. A 500 or
 * 404 status, or an X-Responded-JSON header whose status is "401", ends in an exception; any other
 * reply, 2xx or not, is returned with its body text.
 */
package com.obnonix.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.obnonix.util.PublicStatic;

public class JianLiBianJiHttp {
	private static JianLiBianJiHttp _Instance = null;
	/**
	 * The index into this array is the type argument of Call; for example, type 2 sends
	 * ColumnName=WorkExp. An index outside 0..9 throws ArrayIndexOutOfBoundsException before any
	 * request is built.
	 */
	final String[] columnName = { 
			"HeadPortraitUrl", 
			"Trades", 
			"WorkExp", 
			"LianXiFangShi", 
			"WeixinHao", 
			"XingMing", 
			"XingBie", 
			"ChuShengRiQi", 
			"Remark", 
			"NengLiZhanShi" };

	/**
	 * Lazily creates one shared instance; Call keeps its client and request in locals, so the
	 * instance holds only columnName.
	 */
	public static JianLiBianJiHttp getInstance() throws Exception {
		if (_Instance == null) {
			_Instance = new JianLiBianJiHttp();
		}
		return _Instance;
	}

	/**
	 * type为columnName中的下标：
	 * {"HeadPortraitUrl","Trades","WorkExp","LianXiFangShi","WeixinHao","XingMing"
	 * ,"XingBie","ChuShengRiQi","Remark","NengLiZhanShi"}
	 */
	public MyHttpResult Call(String Cookie, String strid, int type,
			String columnValue) throws ClientProtocolException, IOException,
			JSONException, MyHttpException {
		
		String httpUrl = PublicStatic.JIANLIBIANJI;
		// HttpPost连接对象
		HttpPost httpPost = new HttpPost(httpUrl);
		// 使用NameValuePair来保存要传递的Post参数
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// 添加要传递的参数
		params.add(new BasicNameValuePair("Id", strid));
		params.add(new BasicNameValuePair("ColumnName", columnName[type]));
		params.add(new BasicNameValuePair("ColumnValue", columnValue));
		httpPost.addHeader("Cookie", Cookie);

		// 设置字符集
		httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		// 创建一个HttpClient实例（客户端的HTTP传输）
		HttpClient client = new DefaultHttpClient();
		// Both timeouts are in milliseconds, so the connect and each socket read wait at most 20
		// seconds.
		client.getParams()
				.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
		try {
		// 执行请求
		HttpResponse httpResponse = client.execute(httpPost);
		String strResult = null;
		if (httpResponse.getEntity() != null) {
			strResult = EntityUtils.toString(httpResponse.getEntity());
		}

		// StatusCode=500时从返回的JSON中取出错误信息
		if (httpResponse.getStatusLine().getStatusCode() == 500) {
			JSONObject jSONObject = new JSONObject(strResult);
			MyHttpException apiException = new MyHttpException(httpResponse,
					jSONObject.getString("Message"));
			apiException.set_JSONObjectResult(jSONObject);
			throw apiException;
		}

		// 找不到页面时抛出异常
		if (httpResponse.getStatusLine().getStatusCode() == 404) {
			throw new MyHttpException(httpResponse, "找不到页面");
		}

		// X-Responded-JSON中status为401表示未授权
		if (httpResponse.containsHeader("X-Responded-JSON")) {
			// 取出Header
			String notAuthStr = httpResponse.getFirstHeader("X-Responded-JSON")
					.getValue();
			// 把Header转换为JSON
			JSONObject notAuthJSONObject = new JSONObject(notAuthStr);
			if (notAuthJSONObject != null && notAuthJSONObject.has("status")) {
				if (notAuthJSONObject.getString("status").equals("401")) {
					// Here the exception message is the raw response body, not a parsed field.
					throw new MyHttpException(httpResponse, strResult);
				}
			}
		}
		return new MyHttpResult(httpResponse, strResult);
		} finally {
			// Shutdown runs after the body has been read into strResult, so the returned result
			// does not depend on an open connection.
			client.getConnectionManager().shutdown();
		}
	}
}
